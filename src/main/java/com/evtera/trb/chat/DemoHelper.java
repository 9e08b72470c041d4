package com.evtera.trb.chat;

import com.hyphenate.chat.EMClient;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.utils.ToastUtils;

/**
 * The app's side of the IM client: the name of the user signed in to IM, whether IM is signed in,
 * the current user's profile, and joining a conference someone invited this user to.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private String username;
    private final UserProfileManager userProManager = new UserProfileManager();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Set before each IM login. */
    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public String getCurrentUsernName() {
        return username;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    /**
     * Joins the conference of an invite. The IM service here has no audio or video conferences, so
     * the user is told that the invite can't be joined on this device.
     */
    public void goConference(String confId, String password, String inviter) {
        ToastUtils.show(XNServantApp.getApplication().getString(R.string.chat_conference_unavailable, inviter, confId),
                XNServantApp.getApplication());
    }

    /** The signed-in user's nickname and avatar, as the app's profile holds them. */
    public static class UserProfileManager {

        private volatile String currentUserNick;
        private volatile String currentUserAvatar;

        /** Reads the current user's profile off the main thread. */
        public void asyncGetCurrentUserInfo() {
            new Thread(() -> {
                currentUserNick = XNSp.getInstance().getUsrName();
                currentUserAvatar = XNSp.getInstance().getUsrImg();
            }).start();
        }
    }
}
