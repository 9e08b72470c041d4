/*
 * Drives the chat room screens under Robolectric against the test server reached through
 * ShopChatSupport. Each test builds a ChatActivity from a topic fetched through the app's own API
 * client, taps views, and waits with TestWaits.until until the screen and the server's stored
 * records agree. setUp resets the server and logs in both the app and the chat client before any
 * screen is built, so every room is seen by the same user. follows() reads the server's
 * topic_follows records to check that a follow change reached the server and not only the label.
 * receive() puts group messages into the chat client before a room opens, so the room lists them
 * when it loads.
 */
package com.evtera.trb.chat;

import static com.evtera.trb.shop.ShopChatSupport.find;
import static com.evtera.trb.shop.ShopChatSupport.login;
import static com.evtera.trb.shop.ShopChatSupport.server;
import static com.evtera.trb.shop.ShopChatSupport.tap;
import static com.evtera.trb.shop.ShopChatSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.evtera.trb.R;
import com.evtera.trb.TestWaits;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.chat.ui.ChatActivity;
import com.evtera.trb.chat.ui.ChatRoomDetailsActivity;
import com.evtera.trb.home.bean.TopicDetailReq;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.my.activity.UserHomePageActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The chat room, following it, its details, the app's own message rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        // The tests assume the seeded follow of topic 1 is present;
        // leavingWhileTheUnfollowRunsIsQuiet leaves it removed, so later tests depend on this
        // reset.
        server().reset();
        login("13800000001");
        // Storage and microphone were granted before: the chat screen asks only when they are not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ChatActivity.FILE_PERMS);
        // The callbacks are empty and nothing waits on them; the sender name "1i" expected in
        // chatPageSendsAndShowsAMessage is the name used here.
        EMClient.getInstance().login("1i", "pwd", new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /** The topic as the screens that open the room fetch it. */
    private static TopicDetailRsp topic(String id) {
        // blockingFirst waits on the calling thread for the first response, so the Intent built
        // from it carries a fully loaded topic.
        TopicDetailReq req = new TopicDetailReq();
        req.setId(id);
        return RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService().getTopicDetail(req).blockingFirst();
    }

    /** Opens the room as HotFragment, FollowFragment, TopicSquareActivity and ChatRoomDetailsActivity do. */
    private static ActivityController<ChatActivity> open(TopicDetailRsp rsp) {
        // userId carries the topic's group id, so topic 1 opens the conversation later looked up
        // as "g101". The whole response also travels as "bean".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", rsp.getData().getGroup_id())
                .putExtra("userName", rsp.getData().getName()).putExtra("bean", rsp);
        // setup() takes the activity through create, start and resume, so the views exist when
        // this returns.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private static ChatActivity room(TopicDetailRsp rsp) {
        return open(rsp).get();
    }

    /**
     * This is a linear scan comparing both ids as strings. An empty table or no matching pair
     * gives false.
     */
    private static boolean follows(String userId, String topicId) {
        for (JsonElement e : server().entities("topic_follows")) {
            if (userId.equals(e.getAsJsonObject().get("user_id").getAsString())
                    && topicId.equals(e.getAsJsonObject().get("topic_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chatPageSendsAndShowsAMessage() {
        ChatActivity activity = room(topic("1"));
        String shown = texts(activity);
        // texts() is expected to end each view's text with "|", so this checks that the room name
        // and its slogan appear as adjacent views, in this order.
        assertTrue(shown, shown.contains("公考上岸|一起备考，互相监督|"));
        // The seeded follow makes the label start as the "already followed" text.
        assertEquals(activity.getString(R.string.already_folow), ((TextView) activity.findViewById(R.id.tv_attention)).getText().toString());

        RecyclerView tabs = activity.findViewById(R.id.rv_week);
        // The week tab at index 1 switches the pager to page 1, the chat page that holds the
        // input.
        tap(tabs.getChildAt(1));
        ViewPager pager = activity.findViewById(R.id.vp_chat_room);
        assertEquals(1, pager.getCurrentItem());
        EditText input = find(pager, EditText.class);
        input.setText("大家好，一起加油");
        // The send Button is searched only inside the input's parent, so it must sit next to the
        // EditText in the same layout.
        tap(find((View) input.getParent(), android.widget.Button.class));
        // Sending is asynchronous; the row must show the sender then the text as adjacent views.
        TestWaits.until(() -> texts(pager).contains("1i|大家好，一起加油|"));
        // With false as the last argument no conversation is created, so a null here would mean
        // the message never reached the chat client.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("g101", EMConversation.EMConversationType.GroupChat, false);
        // Only the newest message in the conversation is checked.
        assertEquals("大家好，一起加油", conversation.getAllMessages().get(conversation.getAllMessages().size() - 1).getBody().getMessage());
    }

    @Test
    public void aRecreatedRoomStillLeavesOnBack() {
        // recreate() rebuilds the activity the way a configuration change does, and get() then
        // returns the new instance.
        ActivityController<ChatActivity> c = open(topic("1")); // e.g. turned to landscape
        c.recreate();
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void unfollowAndFollowFromTheChatScreen() {
        ChatActivity activity = room(topic("1"));
        TextView label = activity.findViewById(R.id.tv_attention);
        // The room starts followed, so this first tap unfollows and the toast carries the cancel
        // text.
        tap(label);
        TestWaits.until(() -> activity.getString(R.string.add_folow).equals(label.getText().toString()));
        assertEquals(activity.getString(R.string.cancel_folow), ShadowToast.getTextOfLatestToast());
        assertFalse(follows("1", "1"));
        // The second tap follows again, and the server must hold the record once more.
        tap(label);
        TestWaits.until(() -> activity.getString(R.string.already_folow).equals(label.getText().toString()));
        assertTrue(follows("1", "1"));
    }

    @Test
    public void leavingWhileTheUnfollowRunsIsQuiet() throws Exception {
        // Errors RxJava cannot deliver go to this list instead of the default handler. The handler
        // is global, so the finally block restores it for other tests.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<ChatActivity> c = open(topic("1"));
            tap(c.get().findViewById(R.id.tv_attention));
            // The screen is torn down right after the tap, while the unfollow request is still in
            // flight.
            c.pause().stop().destroy();
            // The unfollow still completes on the server even though the screen is gone.
            TestWaits.until(() -> !follows("1", "1"));
            // A further second of wall time gives late replies and any calls they trigger time to
            // fail; none may reach the error list.
            long end = System.currentTimeMillis() + 1000; // and the replies it would ask for
            TestWaits.until(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void roomDetailsAdministratorAndRecommendedRooms() {
        ChatActivity chat = room(topic("1"));
        tap(chat.findViewById(R.id.iv_image));
        // getNextStartedActivity removes the Intent from the queue, so each started screen is
        // checked once.
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatRoomDetailsActivity.class.getName(), started.getComponent().getClassName());
        ChatRoomDetailsActivity activity = Robolectric.buildActivity(ChatRoomDetailsActivity.class, started).setup().get();
        assertTrue(texts(activity), texts(activity).contains("阿鸟"));

        tap(activity.findViewById(R.id.ll_administrator));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The administrator row opens the user home page of user "2".
        assertEquals("2", home.getStringExtra("id"));

        // The first recommended room (每日一练, not followed yet) is followed from its row.
        RecyclerView rooms = activity.findViewById(R.id.rv_recommended);
        TextView follow = rooms.getChildAt(0).findViewById(R.id.tv_attention);
        assertEquals(activity.getString(R.string.add_folow), follow.getText().toString());
        tap(follow);
        // The server record is checked first, then the label. The row is fetched again on each
        // check because the list may rebind it.
        TestWaits.until(() -> follows("1", "2"));
        TestWaits.until(() -> activity.getString(R.string.already_folow).equals(
                ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_attention)).getText().toString()));

        // Entering a followed room opens its chat.
        tap(rooms.getChildAt(1));
        TestWaits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g103", next.getStringExtra("userId"));
    }

    private static void receive(String from, String text, String key, String value) {
        // The message is built as an outgoing one to "g102", the group of topic 2, and then
        // re-marked with another sender and the group chat type.
        EMMessage message = EMMessage.createTxtSendMessage(text, "g102");
        message.setFrom(from);
        message.setChatType(EMMessage.ChatType.GroupChat);
        // A null key sends a plain message with no extra attribute.
        if (key != null) {
            message.setAttribute(key, value);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Test
    public void customRowsRender() {
        // The order matters: the conference invite is the third message, so it is child 2 of the
        // list tapped below.
        receive("2i", "今晚八点语音", "is_voice_call", "true");
        receive("2i", "hidden", "message_recall", "true");
        receive("4i", "模拟面试会议", "conferenceId", "c-88");
        receive("2i", "普通消息", null, null);
        ChatActivity activity = room(topic("2"));
        ViewPager pager = activity.findViewById(R.id.vp_chat_room);
        // Here the pager page is set directly rather than through the week tab.
        pager.setCurrentItem(1);
        TestWaits.until(() -> texts(pager).contains("普通消息"));
        String shown = texts(pager);
        assertTrue(shown, shown.contains("[语音通话] 今晚八点语音"));
        // The recall attribute replaces the message body with a notice naming the sender, so the
        // body text must not appear.
        assertTrue(shown, shown.contains("2i 撤回了一条消息"));
        assertFalse(shown, shown.contains("hidden"));
        assertTrue(shown, shown.contains("[会议邀请] 模拟面试会议"));

        android.widget.ListView list = find(pager, android.widget.ListView.class);
        View invite = list.getChildAt(2);
        // Child 1 of the invite row is the part that reacts, and its toast carries the conference
        // id.
        tap(((ViewGroup) invite).getChildAt(1));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("c-88"));
    }
}
