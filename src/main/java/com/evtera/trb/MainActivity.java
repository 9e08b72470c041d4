/*
 * Hosts the four bottom tabs and, on start, asks the server for the latest app version. If the
 * returned version string differs from the installed versionName, an update dialog appears. Its
 * update button checks storage permissions, then downloadApk passes the URL and a timestamped file
 * name to VersionUpdate.bind. bindService, this class's VersionUpdateImpl method, binds
 * DownloadService with those values. Progress arrives through the ServiceConnection and is
 * rebroadcast on EventBus as ProEvent, and the service is unbound when progress reaches 2. The
 * back key uses a two-press exit with a 2000 ms window kept in the static isExit flag.
 */
package com.evtera.trb;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.evtera.trb.base.bean.ProEvent;
import com.evtera.trb.base.bean.TabEntity;
import com.evtera.trb.base.bean.req.UpdateAppReq;
import com.evtera.trb.base.bean.req.UpdateAppRsp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.service.DownloadService;
import com.evtera.trb.base.service.VersionUpdate;
import com.evtera.trb.base.service.VersionUpdateImpl;
import com.evtera.trb.base.ui.dialog.DialogUtils;
import com.evtera.trb.base.ui.dialog.NetStateDialog;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.home.HomeFragment;
import com.evtera.trb.my.MyHomeFragment;
import com.evtera.trb.shop.ShopFragment;
import com.evtera.trb.welfare.WelfareHomeFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements VersionUpdateImpl {
    @BindView(R.id.tl_1)
    CommonTabLayout mTabLayout;

    /**
     * Static, so every MainActivity instance shares it and it survives recreation. The first back
     * press sets it, and a background thread resets it 2000 ms later.
     */
    private static Boolean isExit = false;

    public static String[] FILE_PERMS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code used both for the storage permission request and for the settings dialog shown
     * when that request fails.
     */
    public static final Integer RC_FILE = 997;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static int REQUEST_PERMISSION_CODE = 2;

    /**
     * Set from the update response before the dialog's buttons can run. downloadApk and its
     * permission callback read it when the user taps update.
     */
    String apkUrl = "";
    String description = "";

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initData() {
        upDateApp();
    }


    @Override
    protected void initView() {
        initTabLayout();
    }

    private void initTabLayout() {
        // Tabs and fragments are matched by index, so both lists need the same length and order.
        // fr_main is the container into which the tab layout swaps fragments.
        mTabEntities.add(new TabEntity("首页", R.mipmap.main_bottom_home, R.mipmap.main_bottom_home_un));
        mTabEntities.add(new TabEntity("福利", R.mipmap.main_bottom_welfare, R.mipmap.main_bottom_welfare_un));
        mTabEntities.add(new TabEntity("商城", R.mipmap.main_bottom_welfare, R.mipmap.main_bottom_welfare_un));
        mTabEntities.add(new TabEntity("我的", R.mipmap.main_bottom_my, R.mipmap.main_bottom_my_un));

        mFragments.add(new HomeFragment());
        mFragments.add(new WelfareHomeFragment());
        mFragments.add(new ShopFragment());
        mFragments.add(new MyHomeFragment());

        mTabLayout.setTabData(mTabEntities, this, R.id.fr_main, mFragments);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key runs the exit logic. Every key returns false, and super.onKeyDown is
        // never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByDoubleClick();
        }
        return false;
    }

    private void exitByDoubleClick() {
        // The first press arms the flag, shows the hint and schedules the reset. For example,
        // presses at 0 ms and 1500 ms finish the activity, but presses at 0 ms and 2500 ms each
        // show the hint, because the reset ran at 2000 ms.
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort("再按一次退出程序", this);
            ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
            scheduledExecutorService.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        isExit = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000, TimeUnit.MILLISECONDS);
        } else {
            finish();
        }
    }

    public void upDateApp() {
        UpdateAppReq updateAppRep = new UpdateAppReq();
        // Type "1" is the only request field set. The base class's resp_filter is applied before
        // results move to the main thread, where the dialog must be built.
        updateAppRep.setType("1");
        RetrofitClient.getInstance(this).getApiService()
                .updateAPP(updateAppRep)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateAppRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateAppRsp updateAppRep) {
                        // Falls back to an empty string when versionName is missing or the lookup
                        // throws, so the local side of the comparison below is never null.
                        String localVersion = "";
                        try {
                            PackageInfo packageInfo = MainActivity.this.getPackageManager()
                                    .getPackageInfo(getPackageName(), 0);
                            localVersion = packageInfo.versionName;
                            if (null == localVersion || localVersion.length() <= 0) {
                                localVersion = "";
                            }
                        } catch (Exception e) {
                            localVersion = "";
                        }

                        // This is plain string inequality, not an ordering. Any difference shows
                        // the dialog, including a server version older than the installed one or a
                        // null server version; equal strings show nothing.
                        if (!localVersion.equals(updateAppRep.getData().getVersion())) {

                            final NetStateDialog dialog = new NetStateDialog(MainActivity.this, R.style.MyDialog, true);
                            description = updateAppRep.getData().getContent();//获取从服务器返回的内容
                            apkUrl = updateAppRep.getData().getUrl();
                            if (null != description && !description.equals("")) {
                                dialog.setMessage(description);

                            }

                            dialog.show();
                            // A force value of "2" makes the update optional, and the close button
                            // just dismisses. Any other value, including null, takes the mandatory
                            // branch below.
                            if ("2".equals(updateAppRep.getData().getForce())) {
                                dialog.getClose().setOnClickListener(v -> dialog.dismiss());
                                dialog.getUpdate().setOnClickListener(v -> {
                                    // With no URL there is nothing to download, so the dialog just
                                    // closes. Otherwise the download starts and the dialog swaps
                                    // its prompt area for the progress area.
                                    if (StringUtils.isNull(apkUrl)) {
                                        dialog.dismiss();
                                        return;
                                    }
                                    downloadApk();
                                    dialog.getRl_apk().setVisibility(View.GONE);
                                    dialog.getRl_proges().setVisibility(View.VISIBLE);
                                });
                            } else {
                                // Mandatory update: outside taps and back cannot dismiss the
                                // dialog, and the close button is hidden. Its listener, which
                                // would also close the activity, is still attached.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.getClose().setVisibility(View.GONE);
                                //暂不升级
                                dialog.getClose().setOnClickListener(v -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                //立即升级
                                dialog.getUpdate().setOnClickListener(v -> {
                                    if (StringUtils.isNull(apkUrl)) {
                                        dialog.dismiss();
                                        return;
                                    }
                                    downloadApk();
                                    dialog.getRl_apk().setVisibility(View.GONE);
                                    dialog.getRl_proges().setVisibility(View.VISIBLE);
                                });
                                dialog.setTextVisibility();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    final void downloadApk() {
        boolean hasPermission = AndPermission.hasPermission(this, FILE_PERMS);
        if (hasPermission) {
            // The current epoch milliseconds in the name give each download its own file name.
            VersionUpdate.bind(this, apkUrl, "xiniao_" + System.currentTimeMillis() + ".apk");
        } else {
            AndPermission.with(MainActivity.this)
                    .requestCode(RC_FILE.intValue())
                    .permission(FILE_PERMS)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int n, @NonNull List<String> perms) {
                            // Same call as the granted branch, run only once the permission
                            // request succeeds.
                            VersionUpdate.bind(MainActivity.this, apkUrl, "xiniao_" + System.currentTimeMillis() + ".apk");
                        }

                        @Override
                        public void onFailed(int n, @NonNull List<String> perms) {
                            String message = "需要获文件下载相关权限，请您到设置页面手动授权，否则功能无法正常使用！";
                            DialogUtils.createDialog(MainActivity.this, 0, message, "", "确定", (dialog, which) -> {
                                // Any button index other than 0 opens the settings prompt so the
                                // user can grant access by hand.
                                if (which != 0) {
                                    AndPermission.defineSettingDialog(MainActivity.this, RC_FILE).execute();
                                }
                            });
                        }
                    })
                    .start();
        }
    }

    /**
     * True only between a successful bind and the unbind at completion; it stops a second unbind.
     */
    private boolean isBindService;

    @Override
    public void bindService(String apkUrl, String fileName) {
        Intent intent = new Intent(MainActivity.this, DownloadService.class);
        intent.putExtra("download_url", apkUrl);
        intent.putExtra("download_path", fileName);
        // bindService returns false when the service cannot be bound, which leaves the flag false
        // so the completion handler does not try to unbind.
        isBindService = bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only if the service's binder is a DownloadService.DownloadBinder; any
            // other binder makes it throw.
            DownloadService.DownloadBinder downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.getService().setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float progress) {
                    // progress is multiplied by 100, and the int cast truncates, so 0.425 becomes
                    // 42.5 and is posted as 42. The value 2 marks completion and is also posted,
                    // as 200, before the unbind.
                    float fraction = progress * 100;
                    LogUtil.i("fraction", "下载进度：" + fraction);
                    EventBus.getDefault().post(new ProEvent("proges", (int) fraction));
                    // isBindService is cleared right after unbinding, so a repeated completion
                    // report does not unbind again.
                    if (progress == 2 && isBindService) {
                        unbindService(conn);
                        isBindService = false;
                        ToastUtils.show("下载完成！", MainActivity.this);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_main;
    }


}
