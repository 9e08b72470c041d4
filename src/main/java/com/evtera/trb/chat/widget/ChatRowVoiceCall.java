package com.evtera.trb.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.evtera.trb.R;

/**
 * The bubble that records a voice call, marked as one, with the call's text.
 */
public class ChatRowVoiceCall extends EaseChatRow {

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        super.onSetUpView();
        contentView.setText(context.getString(R.string.chat_voice_call, contentView.getText()));
    }
}
