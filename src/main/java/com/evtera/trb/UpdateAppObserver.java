/*
 * Handles the server's update response for MainNewActivity. It compares the installed version name
 * with the server's, stores the notes and APK URL on the activity and shows an update dialog. The
 * force field decides whether the dialog can be dismissed or is non-cancellable. Tapping update
 * calls activity.downloadApk and switches the dialog to its progress section; errors are only
 * printed.
 */
package com.evtera.trb;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.evtera.trb.base.bean.req.UpdateAppRsp;
import com.evtera.trb.base.ui.dialog.UpDataDialog;
import com.evtera.trb.base.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdateAppObserver implements Observer<UpdateAppRsp> {

    final MainNewActivity activity;

    UpdateAppObserver(MainNewActivity mainNewActivity) {
        this.activity = mainNewActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UpdateAppRsp updateAppRsp) {

        // Stays empty if the package lookup fails or returns no name, and then any server version
        // counts as different.
        String localversion = "";
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            localversion = info.versionName;
            if (localversion == null || localversion.length() <= 0) {
                localversion = "";
            }
        } catch (Exception e) {
        }


        // Stored even when no dialog is shown.
        XNServantApp.versionName = updateAppRsp.getData().getVersion();

        // 服务器版本号 1.0.0
        if (!TextUtils.isEmpty(XNServantApp.versionName) && XNServantApp.versionName.equals("1.0.0")) {
            // A server version of "1.0.0" renames bottom menu item index 3, and by the check below
            // it also suppresses the dialog.
            activity.bnve.getMenu().getItem(3).setTitle("信息");
        }

        // Shown only when the strings differ and the server version is not "1.0.0". For example,
        // local "1.2.0" against server "1.2.1" shows it, and equal strings skip it.
        if (!localversion.equals(updateAppRsp.getData().getVersion()) && !"1.0.0".equals(updateAppRsp.getData().getVersion())) {
            activity.description = updateAppRsp.getData().getContent();
            activity.apkUrl = updateAppRsp.getData().getUrl();

            UpDataDialog updataDialog = new UpDataDialog(activity, R.style.MyDialog, true);

            // Without notes the dialog keeps its default message.
            if (activity.description != null && !activity.description.equals("")) {
                updataDialog.setMessage(activity.description);
            }

            updataDialog.show();

            // Force "2": close only dismisses. Any other value, null included, takes the
            // non-cancellable branch.
            if ("2".equals(updateAppRsp.getData().getForce())) {
                updataDialog.getClose().setOnClickListener(view -> updataDialog.dismiss());
                updataDialog.getUpdate().setOnClickListener(view -> {
                    // If StringUtils.isNull reports the URL missing, the dialog closes without a
                    // download.
                    if (StringUtils.isNull(activity.apkUrl)) {
                        updataDialog.dismiss();
                        return;
                    }
                    activity.downloadApk();

                    // The download is started before the dialog hides its info area and image and
                    // shows the progress section.
                    updataDialog.getRl_apk().setVisibility(View.GONE);
                    updataDialog.getIv_image().setVisibility(View.GONE);
                    updataDialog.getRl_proges().setVisibility(View.VISIBLE);
                });
            } else {
                // Back presses and outside taps are ignored and close is hidden; its listener
                // would also finish the activity.
                updataDialog.setCanceledOnTouchOutside(false);
                updataDialog.setCancelable(false);
                updataDialog.getClose().setVisibility(View.GONE);
                updataDialog.getClose().setOnClickListener(view -> {
                    updataDialog.dismiss();
                    activity.finish();
                });
                updataDialog.getUpdate().setOnClickListener(view -> {
                    if (StringUtils.isNull(activity.apkUrl)) {
                        updataDialog.dismiss();
                        return;
                    }
                    activity.downloadApk();
                    updataDialog.getRl_apk().setVisibility(View.GONE);
                    updataDialog.getRl_proges().setVisibility(View.VISIBLE);
                    updataDialog.getIv_image().setVisibility(View.GONE);

                });

                updataDialog.setTextVisibility();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The failure is only printed; no dialog appears and the main screen stays usable.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
