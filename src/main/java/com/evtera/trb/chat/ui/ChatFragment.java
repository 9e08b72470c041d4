package com.evtera.trb.chat.ui;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.evtera.trb.chat.widget.ChatRowConferenceInvitePresenter;
import com.evtera.trb.chat.widget.EaseChatRecallPresenter;
import com.evtera.trb.chat.widget.EaseChatVoiceCallPresenter;

/**
 * The room's chat page: the kit's chat page, plus the app's own rows for recalled messages, voice
 * calls and conference invites, told apart by the message's attributes.
 */
public class ChatFragment extends EaseChatFragment {

    /** "true" on a message that its sender took back. */
    public static final String MESSAGE_ATTR_IS_RECALL = "message_recall";
    /** "true" on the message that records a voice call. */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /** The conference a conference invite asks to join. */
    public static final String MESSAGE_ATTR_CONFERENCE_ID = "conferenceId";

    private static final int ROW_RECALL = 1;
    private static final int ROW_VOICE_CALL = 2;
    private static final int ROW_CONFERENCE_INVITE = 3;

    @Override
    protected EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    private static final class CustomChatRowProvider implements EaseCustomChatRowProvider {

        @Override
        public int getCustomChatRowTypeCount() {
            return 3;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if ("true".equals(message.getStringAttribute(MESSAGE_ATTR_IS_RECALL, ""))) {
                return ROW_RECALL;
            } else if ("true".equals(message.getStringAttribute(MESSAGE_ATTR_IS_VOICE_CALL, ""))) {
                return ROW_VOICE_CALL;
            } else if (!message.getStringAttribute(MESSAGE_ATTR_CONFERENCE_ID, "").isEmpty()) {
                return ROW_CONFERENCE_INVITE;
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            switch (getCustomChatRowType(message)) {
                case ROW_RECALL:
                    return new EaseChatRecallPresenter();
                case ROW_VOICE_CALL:
                    return new EaseChatVoiceCallPresenter();
                case ROW_CONFERENCE_INVITE:
                    return new ChatRowConferenceInvitePresenter();
                default:
                    return null;
            }
        }
    }
}
