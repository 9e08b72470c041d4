/*
 * General settings screen that shows the app's cache size and clears it. showCacheData reads the
 * size through CleanDataUtils into mTotalCacheSize, turning "0" into an empty string, and shows it
 * on the label. Tapping the cache row either shows a toast when there is nothing to clear or asks
 * for confirmation, then clears the internal and external caches with CleanUtils and reads the
 * size again. showLogoutDialog clears the stored preferences and closes every activity except
 * MainNewActivity.
 */
package com.evtera.trb.my.delegate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CleanUtils;
import com.evtera.trb.MainNewActivity;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.ActivityStackManager;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.ui.dialog.DialogUtils;
import com.evtera.trb.base.utils.CleanDataUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.TitleBar;

/***
 *  通用
 */

public class CurrencyDelegate extends XNServantDelegate {

    @BindView(R.id.tb_settting_title)
    TitleBar mTitleBar;
    @BindView(R.id.tv_setting_cache_size)
    TextView tvCacheSize;

    private String mVersionNum;
    /**
     * Empty after a "0" result; null if the size could not be read on the first call.
     */
    private String mTotalCacheSize;

    @Override
    public Object setLayout() {
        return R.layout.delegate_currency;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTitleBar.setImmersive(true);
        mTitleBar.setTitle("通用");
        mTitleBar.setTitleColor(Color.BLACK);

        initData();
    }

    private void initData() {
        showCacheData();
    }

    @OnClick(R.id.rl_setting_cache)
    public void onSettingClick(View view) {
        if(view.getId() ==R.id.rl_setting_cache){
            // The toast covers both the empty and the null case of mTotalCacheSize.
            if (StringUtils.isNull(mTotalCacheSize)) {
                ToastUtils.show("缓存已被清除干净了哦！",_mActivity);
            } else {
                // For a size string such as "3.2MB" the message reads "有3.2MB缓存，确认清除吗？".
                DialogUtils.createDialog(_mActivity, 0, "清除缓存", String.format("有%s缓存，确认清除吗？", mTotalCacheSize), "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CleanUtils.cleanInternalCache();
                        CleanUtils.cleanExternalCache();
                        // Reading the size again updates the label; if it is now "0" the next tap
                        // shows the toast instead.
                        showCacheData();
                    }
                });
            }
        }
    }

    private void showLogoutDialog() {
        // Clears the app's stored preferences, then closes every activity except MainNewActivity.
        Dialog dialog = DialogUtils.createDialog(_mActivity, -1, "温馨提示", "是否确认退出登录?", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                showToast("退出登录成功");
                XNServantApp.getApplication().clearSP();
                //关闭除主页外的所有界面
                ActivityStackManager.getInstance().clearAppExcept(MainNewActivity.class);
            }
        });
        // Back and outside taps can't dismiss it, so only the dialog's buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showCacheData() {
        try {
            // If this throws, the stack trace is printed and the previous value is kept.
            mTotalCacheSize = CleanDataUtils.getTotalCacheSize(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A "0" result is turned into an empty string so the label is blank and the click path
        // shows the toast.
        if ("0".equals(mTotalCacheSize)) {
            mTotalCacheSize = "";
        }
        tvCacheSize.setText(mTotalCacheSize);
    }
}
