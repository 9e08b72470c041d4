package com.evtera.trb.base.service;

/**
 * A screen that can bind DownloadService to fetch a new version of the app.
 */
public interface VersionUpdateImpl {

    void bindService(String url, String fileName);
}
