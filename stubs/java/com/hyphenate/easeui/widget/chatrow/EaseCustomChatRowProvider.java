// Stand-in for the EaseUI kit's com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider (the
// IM UI kit can't be had here): what a chat page subclass hands to EaseChatFragment to show its own
// kinds of rows. A type of 0 means the kit's own text row.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
