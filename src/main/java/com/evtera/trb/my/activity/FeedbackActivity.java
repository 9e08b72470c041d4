/*
 * Hosts FeedbackDelegate, passing on the launching intent's "ID" extra, and relays
 * picture-selection results to it through EventBus. onActivityResult first hands every result to
 * UMShareAPI. For RESULT_OK with request code CODE_AVATAR or CODE_FEEDBACK, it then reads the
 * picked media and posts a LocalMediaEvent tagged with that code.
 */
package com.evtera.trb.my.activity;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.evtera.trb.base.activitys.ProxyActivity;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.utils.GlobalUtils;
import com.evtera.trb.my.bean.LocalMediaEvent;
import com.evtera.trb.my.delegate.FeedbackDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackActivity extends ProxyActivity {
    /**
     * Holds only the latest selection; each matching result replaces the list rather than adding
     * to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public XNServantDelegate setRootFragment() {
        Bundle bundle=new Bundle();
        // Copies the extra as is, so the bundle holds null under "ID" when the launching intent
        // has none.
        bundle.putSerializable("ID",getIntent().getSerializableExtra("ID"));
        FeedbackDelegate feedbackDelegate = new FeedbackDelegate();
        feedbackDelegate.setArguments(bundle);
        return feedbackDelegate;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including cancelled ones and unrelated request codes, before the
        // code below filters anything.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Cancelled results and request codes other than the two below post no event.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GlobalUtils.CODE_AVATAR:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Subscribers tell avatar picks from feedback picks by the code carried in the
                    // event.
                    EventBus.getDefault().post(new LocalMediaEvent(selectList,GlobalUtils.CODE_AVATAR));
                    break;
                case GlobalUtils.CODE_FEEDBACK:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    EventBus.getDefault().post(new LocalMediaEvent(selectList,GlobalUtils.CODE_FEEDBACK));
                    break;
            }
        }

    }
}
