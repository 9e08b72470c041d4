// Stand-in for the UMeng share SDK's com.umeng.socialize.UMAuthListener (the share/sign-in service
// can't be had here): the outcome of a sign-in (action 2, the user's data) or of dropping it
// (action 1).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
