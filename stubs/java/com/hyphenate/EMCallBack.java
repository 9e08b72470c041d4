// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMCallBack (the IM service can't be had here):
// the callback of an IM call such as EMClient.login.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
