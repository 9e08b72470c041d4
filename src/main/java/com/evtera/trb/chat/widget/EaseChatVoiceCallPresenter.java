/*
 * Shows voice and video call records in the chat list by building a ChatRowVoiceCall for each
 * message handed to this presenter.
 */
package com.evtera.trb.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {

    /**
     * create chat row
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVoiceCall(cxt, message, position, adapter);
    }
}
