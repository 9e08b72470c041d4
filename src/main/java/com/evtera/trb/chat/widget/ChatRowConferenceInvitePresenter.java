/*
 * Shows conference-invite messages as their own chat row, and on a bubble tap joins the conference
 * named in the message.
 */
package com.evtera.trb.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.evtera.trb.chat.DemoHelper;

public class ChatRowConferenceInvitePresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Each missing attribute falls back to an empty string, so an invite without a password or
        // inviter still reaches goConference.
        String confId = message.getStringAttribute("conferenceId", "");
        String password = message.getStringAttribute("password", "");
        String inviter = message.getStringAttribute("msg_extension", "");
        DemoHelper.getInstance().goConference(confId, password, inviter);
    }
}
