/*
 * Hosts UserInfoDelegate as the root fragment, passing it the "userInfo" serializable extra from
 * the launching intent. Results of media picks arrive here and are posted on the default EventBus.
 * For CODE_AVATAR and CODE_FEEDBACK with RESULT_OK, the picked items go out as a LocalMediaEvent
 * tagged with that code, so subscribers can tell the two apart.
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
import com.evtera.trb.my.delegate.UserInfoDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 完善个人信息
 * Activity代理
 */
public class UserInfoActivity extends ProxyActivity {
    /**
     * Latest picker selection, replaced on each handled result.
     */
    private List<LocalMedia> selectList=new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes post nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GlobalUtils.CODE_AVATAR:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    EventBus.getDefault().post(new LocalMediaEvent(selectList, GlobalUtils.CODE_AVATAR));
                    break;
                    case GlobalUtils.CODE_FEEDBACK:
                        // 图片、视频、音频选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        EventBus.getDefault().post(new LocalMediaEvent(selectList, GlobalUtils.CODE_FEEDBACK));
                        break;
            }
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public XNServantDelegate setRootFragment() {
        //跳转代理
        Intent intent=getIntent();
        Bundle bundle=new Bundle();
        // Copied into the fragment's arguments under the same key; if the intent lacks the extra,
        // null is stored.
        bundle.putSerializable("userInfo",intent.getSerializableExtra("userInfo"));
        UserInfoDelegate userInfoDelegate=new UserInfoDelegate();
        userInfoDelegate.setArguments(bundle);
       return userInfoDelegate;
    }


}
