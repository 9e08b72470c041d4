/*
 * Drives the main screen's Home tab against the seeded backend and checks five things: switching
 * between the Hot and Follow pages, Hot feed paging and refresh, the topic square opened from
 * either page, the Follow page's login gate, and the followed-topic strip after an unfollow. Each
 * test first resets the backend and session through logIn or logOut. It then builds the activity,
 * waits on asynchronous loads with until, and acts through tap, drag and offline. The assertions
 * depend on the seeded counts, such as six hot topics and eight posts on the first page.
 */
package com.evtera.trb.home;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtera.trb.MainNewActivity;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.home.activity.TopicSquareActivity;
import com.evtera.trb.home.bean.TopicUserFollowReq;
import com.evtera.trb.home.fragment.FollowFragment;
import com.evtera.trb.home.fragment.HotFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Home tab's Hot and Follow pages and the topic square. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Builds and sets up the main activity, then waits until the tab strip rv_week exists and has
     * laid out both tab rows. The null check runs first because the strip may not be inflated on
     * the first poll.
     */
    static MainNewActivity home() {
        MainNewActivity a = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        until(() -> a.findViewById(R.id.rv_week) != null && ((RecyclerView) a.findViewById(R.id.rv_week)).getChildCount() == 2);
        return a;
    }

    @Test
    public void hotAndFollowSwitchByTapAndBySwipe() {
        logOut();
        MainNewActivity a = home();
        RecyclerView tabs = a.findViewById(R.id.rv_week);
        ViewPager pager = a.findViewById(R.id.vp_course_detail_info);
        // Index 0 is the Hot tab and index 1 the Follow tab, and the later taps and pager
        // positions rely on this order.
        assertEquals("热门", text(tabs.getChildAt(0), R.id.tv_name));
        assertEquals("关注", text(tabs.getChildAt(1), R.id.tv_name));

        // Tapping the second tab must move both the underline tv_line and the pager. The test
        // waits on the underline and then checks that the pager is on page 1.
        tap(tabs.getChildAt(1));
        until(() -> tabs.getChildAt(1).findViewById(R.id.tv_line).getVisibility() == View.VISIBLE);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.tv_line).getVisibility());

        // The strip must also follow a page change made by the pager itself, not only one made by
        // a tap, so tab 0's underline is awaited and tab 1's must be gone.
        pager.setCurrentItem(0, true); // where a swipe back ends
        until(() -> tabs.getChildAt(0).findViewById(R.id.tv_line).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.tv_line).getVisibility());
    }

    @Test
    public void hotFeedShowsBannerTopicsAndPostsThenEndsPaging() {
        logOut();
        MainNewActivity a = home();
        View hot = fragmentView(a, HotFragment.class);
        RecyclerView topics = hot.findViewById(R.id.rv_hot_topic);
        RecyclerView posts = hot.findViewById(R.id.rv_daily_optimal);
        // count() returns adapter item counts, so footers are included. On page 1 the seed yields
        // 6 topics and 8 posts.
        until(() -> count(topics) == 6 && count(posts) == 8);
        View banner = hot.findViewById(R.id.banner_view);
        assertTrue(banner.getHeight() > 0);

        // pulled up at the end: page 2 is empty, so the "no more" footer shows and load-more stops
        View refresh = hot.findViewById(R.id.refresh_layout);
        ((NestedScrollView) posts.getParent().getParent()).scrollTo(0, 100000);
        // The NestedScrollView two levels above the list is first scrolled to its bottom (100000
        // is clamped), so the upward drag reaches load-more. The count goes from 8 to 9 because
        // the footer row counts as an item.
        drag(refresh, -400);
        until(() -> count(posts) == 9);
        // A second pull-up must neither load again nor add another footer, so the count stays at
        // 9.
        drag(refresh, -400);
        assertEquals(9, count(posts));

        // pulled down at the top: page 1 again, without the footer
        ((NestedScrollView) posts.getParent().getParent()).scrollTo(0, 0);
        // The list was first scrolled back to the top, so this pull-down reloads page 1 and drops
        // the footer, bringing the count from 9 back to 8.
        drag(refresh, 400);
        until(() -> count(posts) == 8);

        // pulled down without a network: the spinner ends and the posts stay
        offline();
        // offline() clears the shadow ConnectivityManager's active network. busy() then reports
        // whether any visible status line still starts with the in-progress prefix.
        drag(refresh, 400);
        until(() -> a.getString(R.string.text_net_error).equals(toast()));
        assertFalse(busy(refresh));
        assertEquals(8, count(posts));
    }

    @Test
    public void topicSquareListsAllTopicsOrMineByCategory() {
        // A logged-in user is needed because the Follow page's more link is tapped later. Logged
        // out, that page shows its not-logged-in panel instead.
        logIn("13800000001");
        MainNewActivity a = home();
        tap(fragmentView(a, HotFragment.class).findViewById(R.id.tv_more));
        // started() pops the next captured intent. The Hot page's link must ask for type 0.
        Intent all = started(a);
        assertEquals(TopicSquareActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(0, all.getIntExtra("type", -1));

        // Robolectric does not launch started intents, so the square is built by hand from the
        // captured one.
        TopicSquareActivity square = Robolectric.buildActivity(TopicSquareActivity.class, all).setup().get();
        RecyclerView cats = square.findViewById(R.id.rv_topic_tit);
        RecyclerView grid = square.findViewById(R.id.rv_topic);
        // The seed gives three categories and two topics. Tapping the third category reloads the
        // grid, which is awaited through its first title.
        until(() -> cats.getChildCount() == 3 && grid.getChildCount() == 2);
        assertEquals("考试", text(cats.getChildAt(0), R.id.tv_title));
        tap(cats.getChildAt(2));
        until(() -> grid.getChildCount() == 2 && "读书会".equals(text(grid.getChildAt(0), R.id.tv_title)));

        // The same main activity still holds the Follow fragment, whose link must start the square
        // with type 1. That user's square has two categories.
        tap(fragmentView(a, FollowFragment.class).findViewById(R.id.tv_more));
        Intent minePage = started(a);
        assertEquals(1, minePage.getIntExtra("type", -1));
        TopicSquareActivity mine = Robolectric.buildActivity(TopicSquareActivity.class, minePage).setup().get();
        RecyclerView myCats = mine.findViewById(R.id.rv_topic_tit);
        until(() -> myCats.getChildCount() == 2);
        assertEquals("生活", text(myCats.getChildAt(1), R.id.tv_title));
        // The back button must finish the square.
        tap(mine.findViewById(R.id.iv_back));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void followPageAsksToLogInThenShowsFollowedTopicsAndPosts() {
        logOut();
        // fragmentView searches child fragment managers too, so it finds the Follow page nested in
        // the Home pager.
        View out = fragmentView(home(), FollowFragment.class);
        until(() -> out.findViewById(R.id.rl_not_log).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, out.findViewById(R.id.refresh_layout).getVisibility());

        // The earlier activity is not reused. A fresh one is built after login so that the Follow
        // page loads with the new token.
        logIn("13800000001");
        View in = fragmentView(home(), FollowFragment.class);
        RecyclerView topics = in.findViewById(R.id.rv_hot_topic);
        RecyclerView posts = in.findViewById(R.id.rv_daily_optimal);
        until(() -> count(topics) == 2 && count(posts) >= 6);
        assertEquals(View.GONE, in.findViewById(R.id.rl_not_log).getVisibility());

        // pulled down without a network: the spinner ends
        offline();
        View refresh = in.findViewById(R.id.refresh_layout);
        drag(refresh, 400);
        until(() -> in.getContext().getString(R.string.text_net_error).equals(toast()));
        assertFalse(busy(refresh));
    }

    @Test
    public void leavingTheLastFollowedTopicEmptiesTheStripOnReturn() {
        logIn("13800000002"); // follows one topic
        // The controller is kept, unlike in home(), so the activity can later be paused and
        // resumed.
        ActivityController<MainNewActivity> c = Robolectric.buildActivity(MainNewActivity.class).setup();
        RecyclerView topics = fragmentView(c.get(), FollowFragment.class).findViewById(R.id.rv_hot_topic);
        until(() -> topics.getChildCount() == 1);

        TopicUserFollowReq leave = new TopicUserFollowReq(); // as the chat screen's unfollow does
        leave.setIsfollow("2");
        leave.setTopic_id("1");
        // The unfollow goes straight to the API and blocks for its first response, so the screen
        // itself is not told of the change.
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService().getTopicUserFollow(leave).blockingFirst();
        // The pause and resume cycle must make the Follow page reload its followed topics from the
        // backend.
        c.pause().resume();
        until(() -> topics.getChildCount() == 0); // no stale row left to tap
    }
}
