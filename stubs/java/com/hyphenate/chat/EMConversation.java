// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMConversation (the IM service can't be
// had here): one conversation's messages, in memory on this device.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }
}
