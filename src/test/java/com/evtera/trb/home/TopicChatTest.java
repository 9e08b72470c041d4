/*
 * Follows one flow from the Home tab into a topic's group chat. Tapping the first hot topic shows
 * a join dialog, and joining follows the topic and starts ChatActivity. The topic's posts page
 * inside the chat then opens a post and must end its spinner when an offline refresh fails. The
 * test reuses HomeTabTest.home() and the HomeTestSupport helpers.
 */
package com.evtera.trb.home;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtera.trb.MainNewActivity;
import com.evtera.trb.R;
import com.evtera.trb.chat.ui.ChatActivity;
import com.evtera.trb.home.activity.PostDetailssActivity;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.home.fragment.HotFragment;
import com.evtera.trb.home.fragment.TopicPostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Join a hot topic, enter its group chat, browse the topic's posts there. */
@RunWith(RobolectricTestRunner.class)
public class TopicChatTest {

    @Test
    public void joinTopicEnterItsChatAndBrowseItsPosts() {
        logIn("13800000003");
        MainNewActivity a = HomeTabTest.home();
        RecyclerView topics = fragmentView(a, HotFragment.class).findViewById(R.id.rv_hot_topic);
        until(() -> topics.getChildCount() > 0);
        // The title is read before the tap, because the chat's userName extra must match it.
        String name = text(topics.getChildAt(0), R.id.tv_title);
        tap(topics.getChildAt(0));

        // The wait also requires tv_callphone to exist, so the latest dialog taken below is the
        // join dialog.
        until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_callphone) != null);
        Dialog join = dialog();
        assertEquals("加入房间", text(join.getWindow().getDecorView(), R.id.tv_callphone));
        tap(join.findViewById(R.id.tv_callphone));

        // peekNextStartedActivity leaves the intent in place, so started() can still pop it below.
        until(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("已关注", toast());
        Intent chat = started(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // chatType must be 2, and the serialized topic must show is_follow 1, which reflects the
        // join.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        TopicDetailRsp topic = (TopicDetailRsp) chat.getSerializableExtra("bean");
        assertEquals(name, chat.getStringExtra("userName"));
        assertEquals(1, topic.getData().getIs_follow());

        // The chat is built from the captured intent, and its posts page is found through nested
        // fragment managers.
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View page = fragmentView(room, TopicPostFragment.class);
        RecyclerView posts = page.findViewById(R.id.rv_daily_optimal);
        // The test waits for adapter items and a laid-out child, so getChildAt(0) exists when it
        // is tapped.
        until(() -> count(posts) >= 1 && posts.getChildCount() >= 1);
        tap(posts.getChildAt(0));
        Intent post = started(room);
        assertEquals(PostDetailssActivity.class.getName(), post.getComponent().getClassName());
        assertNotNull(post.getStringExtra("id"));

        // pulled down without a network: the spinner ends
        offline();
        // With the network dropped, the pull-down must show the net error toast and then leave no
        // in-progress line.
        View refresh = page.findViewById(R.id.refresh_layout);
        drag(refresh, 400);
        until(() -> room.getString(R.string.text_net_error).equals(toast()));
        assertFalse(busy(refresh));
    }
}
