// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMPushManager (the IM service can't be had
// here): keeps the nickname shown in push notices on this device.
package com.hyphenate.chat;

public class EMPushManager {

    private String pushNickname;

    public boolean updatePushNickname(String nickname) {
        if (nickname == null || nickname.isEmpty()) {
            return false;
        }
        pushNickname = nickname;
        return true;
    }
}
