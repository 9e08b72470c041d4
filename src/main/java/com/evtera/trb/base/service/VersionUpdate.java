package com.evtera.trb.base.service;

/**
 * Starts the download of a new version through the screen that asks for it.
 */
public class VersionUpdate {

    public static void bind(VersionUpdateImpl impl, String apkUrl, String fileName) {
        impl.bindService(apkUrl, fileName);
    }
}
