package com.evtera.trb.chat.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the runtime permissions the chat screen was granted or refused, as the activity reports
 * them from onRequestPermissionsResult.
 */
public class PermissionsManager {

    private static final PermissionsManager mInstance = new PermissionsManager();

    private final Set<String> granted = new HashSet<>();

    public static PermissionsManager getInstance() {
        return mInstance;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                granted.remove(permissions[i]);
            }
        }
    }
}
