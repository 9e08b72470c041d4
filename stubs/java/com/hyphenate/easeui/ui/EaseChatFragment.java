// Stand-in for the EaseUI kit's com.hyphenate.easeui.ui.EaseChatFragment (the IM UI kit can't be
// had here): the chat page of the conversation named in its arguments ("userId", and "chatType":
// 1 one-to-one, 2 group, 3 chat room). It lists the conversation's messages and has an input whose
// send adds a text message to the conversation and shows it. A subclass shows its own kinds of rows
// by returning a provider from onSetCustomChatRowProvider.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected ListView listView;
    protected EditText inputView;
    protected Button sendButton;
    private MessageAdapter messageAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getContext());
        listView.setDivider(null);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new EditText(getContext());
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(getContext());
        sendButton.setText("发送");
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments this stub falls back to an empty bundle, so the page opens a
        // one-to-one chat with a null id. The library reads getArguments() directly and so needs
        // them.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = args.getString("userId");
        EMConversation.EMConversationType type = chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : chatType == CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        messageAdapter = new MessageAdapter(onSetCustomChatRowProvider());
        listView.setAdapter(messageAdapter);
        sendButton.setOnClickListener(v -> {
            String text = inputView.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                inputView.setText("");
                sendTextMessage(text);
            }
        });
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** The provider of this page's own kinds of rows; none by default. */
    protected EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        sendMessage(message);
    }

    protected void sendMessage(EMMessage message) {
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // The stub's chat manager only adds the message to the in-memory conversation, and the
        // list is refreshed at once. The library's fragment sends it over the IM service and
        // updates the row as the send succeeds or fails.
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** Shows the conversation's messages again, the latest at the bottom. */
    public void refresh() {
        if (messageAdapter == null || conversation == null) {
            return;
        }
        messageAdapter.messages = conversation.getAllMessages();
        messageAdapter.notifyDataSetChanged();
        listView.setSelection(messageAdapter.getCount() - 1);
    }

    /** Back from the chat page leaves the chat screen. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private static final EaseChatRowPresenter TEXT_PRESENTER = new EaseChatRowPresenter() {
        @Override
        protected EaseChatRow onCreateChatRow(android.content.Context cxt, EMMessage message, int position, BaseAdapter adapter) {
            return new EaseChatRow(cxt, message, position, adapter);
        }
    };

    private class MessageAdapter extends BaseAdapter {

        private final EaseCustomChatRowProvider provider;
        private List<EMMessage> messages = new ArrayList<>();

        MessageAdapter(EaseCustomChatRowProvider provider) {
            this.provider = provider;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (provider != null ? provider.getCustomChatRowTypeCount() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return provider != null ? provider.getCustomChatRowType(getItem(position)) : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // Only type-0 rows are reused here, and a custom row is built anew by its presenter on
            // every call. The library's adapter keeps each row's presenter with the row and reuses
            // rows of every type.
            if (convertView instanceof EaseChatRow && getItemViewType(position) == 0) {
                ((EaseChatRow) convertView).setUpView(message, position);
                return convertView;
            }
            EaseChatRowPresenter presenter = null;
            if (provider != null && getItemViewType(position) > 0) {
                presenter = provider.getCustomChatRow(message, position, this);
            }
            if (presenter == null) {
                presenter = TEXT_PRESENTER;
            }
            return presenter.createChatRow(parent.getContext(), message, position, this);
        }
    }
}
