package com.evtera.trb.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.evtera.trb.R;

/**
 * The bubble of a conference invite, marked as one, with the invite's text; its presenter joins the
 * conference on a tap.
 */
public class ChatRowConferenceInvite extends EaseChatRow {

    public ChatRowConferenceInvite(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        super.onSetUpView();
        contentView.setText(context.getString(R.string.chat_conference_invite, contentView.getText()));
    }
}
