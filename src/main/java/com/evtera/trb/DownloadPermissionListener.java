/*
 * Handles the result of the storage-permission request that MainNewActivity.downloadApk starts. On
 * grant it starts the APK download through VersionUpdate.bind, using the activity's apkUrl at that
 * moment. On denial it shows a dialog whose button can open the permission settings screen for
 * request code RC_FILE.
 */
package com.evtera.trb;

import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.evtera.trb.base.service.VersionUpdate;
import com.evtera.trb.base.ui.dialog.DialogUtils;

import java.util.List;

class DownloadPermissionListener implements PermissionListener {

    final MainNewActivity activity;

    DownloadPermissionListener(MainNewActivity mainNewActivity) {
        this.activity = mainNewActivity;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        VersionUpdate.bind(activity, activity.apkUrl, "tairibao.apk");
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        DialogUtils.createDialog(
                activity, 0, "需要获文件下载相关权限，请您到设置页面手动授权，否则功能无法正常使用！",
                "",
                "确定",
                (dialogInterface, which) -> {
                    // Any button index other than 0 opens the settings dialog, and index 0 only
                    // closes.
                    if (which != 0) {
                        AndPermission.defineSettingDialog(activity, MainNewActivity.RC_FILE).execute();
                    }
                });

    }
}
