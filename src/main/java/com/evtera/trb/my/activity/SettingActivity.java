/*
 * Hosts SettingDelegate as its root fragment and republishes picked images. The userInfo extra is
 * copied into the delegate's arguments. Successful PictureSelector results for the avatar or
 * feedback request codes are posted on the default EventBus as a LocalMediaEvent tagged with that
 * code, for any subscriber.
 */
package com.evtera.trb.my.activity;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.evtera.trb.base.activitys.ProxyActivity;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.utils.GlobalUtils;
import com.evtera.trb.my.bean.LocalMediaEvent;
import com.evtera.trb.my.delegate.SettingDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends ProxyActivity {
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public XNServantDelegate setRootFragment() {
        Bundle bundle = new Bundle();
        // The extra is passed through as it is; if absent, the delegate finds null under
        // "userInfo".
        bundle.putSerializable("userInfo", getIntent().getSerializableExtra("userInfo"));
        SettingDelegate settingDelegate = new SettingDelegate();
        settingDelegate.setArguments(bundle);
        return settingDelegate;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and so are results for request codes other than the two
        // below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GlobalUtils.CODE_AVATAR:
                    // The two cases differ only in the code the event carries, which lets a
                    // subscriber tell an avatar pick from a feedback pick; selectList keeps the
                    // latest result.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMediaEvent event = new LocalMediaEvent(selectList, GlobalUtils.CODE_AVATAR);
                    EventBus.getDefault().post(event);
                    break;
                case GlobalUtils.CODE_FEEDBACK:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMediaEvent event2 = new LocalMediaEvent(selectList, GlobalUtils.CODE_FEEDBACK);
                    EventBus.getDefault().post(event2);
                    break;
            }
        }
    }
}
