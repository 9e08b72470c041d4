// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessage (the IM service can't be had
// here): a message of a conversation on this device, with its text body and string attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private final Map<String, String> attributes = new HashMap<>();
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private EMTextMessageBody body;

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.to = to;
        message.from = EMClient.getInstance().getCurrentUser();
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }
}
