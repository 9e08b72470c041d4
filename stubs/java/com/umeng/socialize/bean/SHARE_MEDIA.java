// Stand-in for the UMeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (the share/sign-in service
// can't be had here): the platforms to share to or sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
