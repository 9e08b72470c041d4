// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMGroupManager (the IM service can't be
// had here). Groups are the group conversations kept on this device, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
