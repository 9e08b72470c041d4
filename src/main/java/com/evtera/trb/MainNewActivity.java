/*
 * Hosts the main screen: four fragments in a ViewPager, kept in step with a bottom navigation bar
 * that has a placeholder slot, plus a floating button that opens an action sheet and a
 * press-back-twice exit. At startup initData requests update info, and UpdateAppObserver fills
 * apkUrl and description and may call downloadApk. downloadApk either binds the download directly
 * or goes through a permission request handled by DownloadPermissionListener. bindService, the
 * VersionUpdateImpl callback, binds DownloadService, and the ServiceConnection posts progress to
 * EventBus as ProEvent until it unbinds.
 */
package com.evtera.trb;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.yanzhenjie.permission.AndPermission;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.ProEvent;
import com.evtera.trb.base.bean.req.UpdateAppReq;
import com.evtera.trb.base.dialog.WebDialog;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.service.DownloadService;
import com.evtera.trb.base.service.VersionUpdate;
import com.evtera.trb.base.service.VersionUpdateImpl;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.group.BottomView;
import com.evtera.trb.group.GroupAddActivity;
import com.evtera.trb.group.GroupFragment;
import com.evtera.trb.home.HomeFragment;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.MyHomeFragment;
import com.evtera.trb.shop.ShopFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 * <p>
 */
public class MainNewActivity extends BaseActivity implements VersionUpdateImpl {
    private static final String TAG = "MainNewActivity";
    /**
     * Static, so it is shared by every instance, and it is reset from a scheduler thread. It is
     * true during the 2-second window after the first back press, when a second press finishes the
     * activity.
     */
    private static Boolean isExit = false;
    /**
     * Set by UpdateAppObserver and read by downloadApk and DownloadPermissionListener, so it stays
     * empty until an update response arrives.
     */
    String apkUrl = "";
    /**
     * Release notes from the update response, shown in the update dialog only when non-empty.
     */
    String description = "";
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.activity_with_view_pager)
    RelativeLayout activityWithViewPager;

    /**
     * Built by initFragment in page order HomeFragment, GroupFragment, ShopFragment,
     * MyHomeFragment, and VpAdapter keeps this same list.
     */
    private List<Fragment> fragments;
    private VpAdapter adapter;
    /**
     * Holds the bindService result, so the progress callback unbinds conn only if binding started,
     * and only once.
     */
    private boolean isBindService;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_main_new2;
    }

    @Override
    protected void initData() {
        // The result arrives later in UpdateAppObserver on the main thread.
        upDateApp();
    }

    @Override
    protected void initView() {
        // Must run before the adapter is built, because VpAdapter keeps the fragments list it
        // receives.
        initFragment();
        bnve.enableItemShiftingMode(false);
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);

        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // With four pages, a limit of 3 on each side keeps every page alive, so switching tabs
        // does not recreate fragments.
        vp.setOffscreenPageLimit(3);
        initEvent();

        XNSp xnSp = XNSp.getInstance();
        // The guide dialog shows only while the stored flag is null or empty; setting it first
        // makes later launches skip it.
        if (xnSp.getGuideOpenApp() == null || xnSp.getGuideOpenApp().equals("")) {
            xnSp.setGuideOpenApp("guide");
            showWebfen();
        }
    }

    /**
     * Both buttons run the WebDialog base action and then dismiss.
     */
    private void showWebfen() {
        new WebDialog(this) {
            public void ok() {
                super.ok();
                dismiss();
            }

            public void no() {
                super.no();
                dismiss();
            }
        }.show();
    }

    /**
     * Back goes to the double-press exit logic, and every key, back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitByDoubleClick();
                break;
        }


        return false;
    }

    /**
     * First press: sets isExit, shows a hint and schedules a reset to false after 2000 ms on a new
     * single-thread scheduled pool. A second press inside that window finishes the activity; after
     * the reset the cycle starts over.
     */
    private void exitByDoubleClick() {
        if (isExit == false) {
            isExit = true;
            ToastUtils.showShort("再按一次退出程序", this);
            Executors.newScheduledThreadPool(1).schedule(new TimerTask() {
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

    /**
     * 版本更新
     */
    public void upDateApp() {
        // The request carries type "1". The response passes through resp_filter, and observeOn
        // moves delivery to the main thread, where UpdateAppObserver touches views.
        UpdateAppReq updateAppReq = new UpdateAppReq();
        updateAppReq.setType("1");
        RetrofitClient.getInstance(this).getApiService()
                .updateAPP(updateAppReq)
                .compose(resp_filter())
                .doOnNext(rsp -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateAppObserver(this));
    }


    /**
     * Both storage permissions must be held before the download starts.
     */
    public static String[] FILE_PERMS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The same code is used for the permission request and for the settings dialog opened on
     * denial.
     */
    public static final Integer RC_FILE = 997;

    /**
     * 开始下载apk文件
     */
    final void downloadApk() {
        // 先判断权限，6.0+非常有必要。
        if (AndPermission.hasPermission(this, FILE_PERMS)) {
            // Permissions are already granted, so the download starts at once.
            VersionUpdate.bind(this, apkUrl, "tairibao.apk");
        } else {
            // Asks for both permissions. DownloadPermissionListener then runs the same bind on
            // grant, or offers settings on denial.
            AndPermission
                    .with(this)
                    .requestCode(RC_FILE)
                    .permission(FILE_PERMS)
                    .callback(new DownloadPermissionListener(this))
                    .start();
        }

    }

    /**
     * Passes the URL and file name as extras and binds with BIND_AUTO_CREATE, which creates the
     * service if it is not running.
     */
    @Override
    public void bindService(String url, String name) {
        Intent fileIntent = new Intent(this, DownloadService.class);
        fileIntent.putExtra("download_url", url);
        fileIntent.putExtra("download_path", name);
        isBindService = bindService(fileIntent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * On connect it registers a progress listener on the service, which reports until the
     * completion check below unbinds this connection.
     */
    private ServiceConnection conn = new ServiceConnection() {   //开始连接服务对象
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
            DownloadService service = binder.getService();
            service.setOnProgressListener(new DownloadService.OnProgressListener() {

                @Override
                public void onProgress(float fraction) {
                    // Scales to a percentage: 0.42 becomes 42.0 and is posted as 42 after the int
                    // cast.
                    float p = fraction * 100;
                    LogUtil.i("fraction", "下载进度：" + p);
                    EventBus.getDefault().post(new ProEvent("proges", (int) p));
                    // Unbinds only when fraction equals 2 while still bound. Clearing
                    // isBindService stops later callbacks from unbinding again.
                    if (fraction == 2 && isBindService) {
                        unbindService(conn);
                        isBindService = false;
                        ToastUtils.show("下载完成！", MainNewActivity.this);
                    }

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    //选项的初始化
    private void initFragment() {
        // Each fragment gets a title argument, and the add order fixes the page indexes 0 to 3.
        fragments = new ArrayList<>(4);
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", "首页");
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("title", "社区");
        GroupFragment groupFragment = new GroupFragment();
        groupFragment.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("title", "卡券");
        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("title", "我的");
        MyHomeFragment myHomeFragment = new MyHomeFragment();
        myHomeFragment.setArguments(bundle4);

        fragments.add(homeFragment);
        fragments.add(groupFragment);
        fragments.add(shopFragment);
        fragments.add(myHomeFragment);
    }

    //选项事件
    private void initEvent() {
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1, so the first selection always moves the pager.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Ids not matched below fall through to page 0.
                int position = 0;
                switch (item.getItemId()) {
                    case R.id.i_visibility: {
                        position = 3;
                        break;
                    }
                    case R.id.i_favor: {
                        position = 2;
                        break;
                    }
                    // Placeholder item: returning false leaves it unselected and the pager
                    // unchanged.
                    case R.id.i_empty: {

                        return false;
                    }
                    case R.id.i_backup: {
                        position = 1;
                        break;
                    }
                }

                // Reselecting the current page does nothing. When the page does change, the pager
                // jumps there without a smooth scroll.
                if (previousPosition != position) {

                    vp.setCurrentItem(position, false);

                    previousPosition = position;

                    Log.i(TAG, "-----bnve-------- previous item:" + bnve.getCurrentItem() + " current item:" + position + " ------------------");
                }

                return true;

            }

        });


        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "-----ViewPager-------- previous item:" + bnve.getCurrentItem() + " current item:" + position + " ------------------");
                // 底部菜单的第3项是占位项，页面下标从2起要跳过它
                int tempP = position;
                if (tempP >= 2) {
                    tempP++;
                }
                // Example: pages 0 and 1 keep their index, page 2 selects menu index 3 and page 3
                // selects index 4.
                bnve.setCurrentItem(tempP);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Opens a bottom sheet with a close button and an add-group entry.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final BottomView bottomView = new BottomView(MainNewActivity.this, R.style.BottomDialog, R.layout.dialog_center);
                bottomView.showBottomView(true);
                View view = bottomView.getView();
                View iv_close = view.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomView.dismissBottomView();
                    }
                });

                View tv_addGroup = view.findViewById(R.id.tv_addGroup);
                tv_addGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user goes to login and the sheet stays open. A logged-in
                        // user opens GroupAddActivity and the sheet closes.
                        if (XNServantApp.getApplication().isUnLogin()) {
                            startActivity(new Intent(MainNewActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(MainNewActivity.this, GroupAddActivity.class));
                            bottomView.dismissBottomView();
                        }


                    }
                });

            }
        });
    }


    //viewPager的适配器
    private static class VpAdapter extends FragmentPagerAdapter {
        /**
         * The list instance passed in by the activity; the page count follows its size.
         */
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }


        @Override
        public int getCount() {
            return data.size();
        }

    }


}
