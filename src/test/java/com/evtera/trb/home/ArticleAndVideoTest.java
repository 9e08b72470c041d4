/*
 * Covers ImagetTextDetailsActivity and the two vertical video screens. Helpers post comments
 * straight through the API client with blockingFirst, so the server holds a known number of
 * comments before a screen opens. Comment lists are read from adapter data rather than from views.
 * loadMore and scrollToEnd scroll to the end and then drag upward to ask for the next page; after
 * offline() the tests expect the network error toast, and after online() the page loads. The video
 * tests build both screens from the two-item list made by videos() and check the starting
 * position, comment paging after failures and posts, and that a short drag keeps the same player.
 */
package com.evtera.trb.home;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.dialog.VideoPinLunPop;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.widgets.MyVideoPlayer;
import com.evtera.trb.home.activity.ImagetTextDetailsActivity;
import com.evtera.trb.home.activity.VideoDetailsActivity;
import com.evtera.trb.home.activity.VideoDetailsActivity2;
import com.evtera.trb.home.adpter.ImagetTextDetailsAdapter;
import com.evtera.trb.home.bean.CommentRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.StubServer;

/** An image-text article (read, like, comment, like a comment, share) and the vertical video pages. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAndVideoTest {

    private static View commentRow(View root, String text) {
        for (View v : all(root, R.id.tv_expandable_long)) {
            if (text.equals(((TextView) v).getText().toString())) {
                // The comment's row is two levels above its expandable text view.
                return (View) v.getParent().getParent();
            }
        }
        return null;
    }

    @Test
    public void readLikeCommentAndLikeACommentOfAnArticle() {
        logIn("13800000004");
        ImagetTextDetailsActivity a = Robolectric.buildActivity(ImagetTextDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagetTextDetailsActivity.class)
                        .putExtra("id", "301").putExtra("title", "文章")).setup().get();
        View root = a.getWindow().getDecorView();
        until(() -> commentRow(root, "很实用的文章。") != null);

        CheckBox like = a.findViewById(R.id.cbLike);
        assertFalse(like.isChecked());
        tap(like);
        until(() -> "已添加到喜欢".equals(toast()));

        tap(a.findViewById(R.id.llPl));
        Dialog popup = dialog();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("学到了");
        tap(popup.findViewById(R.id.btn_finish));
        until(() -> commentRow(root, "学到了") != null);

        CheckBox up = commentRow(root, "很实用的文章。").findViewById(R.id.cbUp);
        // The seeded comment starts with one up-vote; tapping it must raise the count to 2 and
        // check the box.
        assertEquals("1", up.getText().toString());
        tap(up);
        until(() -> "2".equals(up.getText().toString()) && up.isChecked());

        tap(a.findViewById(R.id.llZf));
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.tv_share_wechat));
    }

    private static ImagetTextDetailsActivity open(String id) {
        return Robolectric.buildActivity(ImagetTextDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagetTextDetailsActivity.class).putExtra("id", id)).setup().get();
    }

    /** Comments "第1条" to "第n条" on an article, as the logged-in user. */
    private static void comments(String id, int n) {
        // Posts 1 to n inclusive, each awaited with blockingFirst, so all of them exist before a
        // screen opens.
        for (int i = 1; i <= n; i++) {
            HomeListReq req = new HomeListReq();
            req.setId(id);
            req.setContent("第" + i + "条");
            RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService().getComment(req).blockingFirst();
        }
    }

    /** The comments the list holds, in order. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Adapter data also holds items with no bound view, so the result covers the whole loaded
        // list.
        for (CommentRsp.DataBeanX.DataBean c : ((ImagetTextDetailsAdapter) list.getAdapter()).getData()) {
            out.add(c.getContent());
        }
        return out;
    }

    private static void loadMore(RecyclerView list, View refresh) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The drag is made only once the list can scroll no further down, so it counts as a pull
        // at the end.
        until(() -> !list.canScrollVertically(1));
        drag(refresh, -400);
    }

    @Test
    public void failedCommentLoadsEndTheirSpinnerAndTheMissedPageComesNext() {
        logIn("13800000004");
        // Ten new comments plus the existing one make 11: a first page of 10 and a second page of
        // 1.
        comments("303", 10); // with the one there: a page of 10 and one more
        ImagetTextDetailsActivity a = open("303");
        RecyclerView list = a.findViewById(R.id.rv_ztyl);
        View refresh = a.findViewById(R.id.refresh_layout);
        until(() -> shown(list).size() == 10);

        offline();
        // A pull-down refresh while offline must show the error toast and leave the spinner
        // stopped.
        drag(refresh, 400);
        until(() -> a.getString(R.string.text_net_error).equals(toast()));
        assertFalse(busy(refresh));
        // A load-more while offline also fails, and its spinner must stop as well.
        loadMore(list, refresh);
        until(() -> !busy(refresh));

        online();
        loadMore(list, refresh);
        // The existing comment is the oldest, so it arrives on the page that failed.
        until(() -> shown(list).contains("视频讲得很清楚。"));
    }

    @Test
    public void commentingAfterLoadingMoreRepeatsNoComment() {
        logIn("13800000004");
        // With 21 comments, newest first, page 2 ends at "第2条". A further page would hold only
        // "第1条" and the existing one.
        comments("303", 20); // with the one there: three pages of 10
        ImagetTextDetailsActivity a = open("303");
        RecyclerView list = a.findViewById(R.id.rv_ztyl);
        View refresh = a.findViewById(R.id.refresh_layout);
        until(() -> shown(list).size() == 10);
        loadMore(list, refresh);
        until(() -> shown(list).size() == 20);

        tap(a.findViewById(R.id.llPl));
        ((EditText) dialog().findViewById(R.id.et_comment)).setText("学到了");
        tap(dialog().findViewById(R.id.btn_finish));
        // Posting reloads page 1: the new comment and "第20条" to "第12条". The next page is then
        // "第11条" to "第2条"; had paging moved on to page 3, "第2条" would be missing.
        until(() -> shown(list).size() == 10 && "学到了".equals(shown(list).get(0))); // page 1 again, the comment on top
        loadMore(list, refresh);
        until(() -> shown(list).contains("第2条"));
        // Comment texts are all different, so a repeated row would make the set smaller than the
        // list.
        assertEquals(shown(list).size(), new HashSet<>(shown(list)).size());
    }

    @Test
    public void aReusedCommentRowShowsItsNewCommentsLengthAndAvatar() {
        logOut();
        ImagetTextDetailsActivity a = open("301");
        RecyclerView list = a.findViewById(R.id.rv_ztyl);
        // Adapter position 1 is bound to data item 0, so position 0 holds something other than a
        // comment.
        until(() -> shown(list).size() == 1 && list.findViewHolderForAdapterPosition(1) != null);
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(1);
        ImagetTextDetailsAdapter adapter = (ImagetTextDetailsAdapter) list.getAdapter();
        // two expanded comments of different lengths, the second by a user with no avatar
        CommentRsp.DataBeanX.DataBean first = adapter.getData().get(0);
        // The first comment is marked expanded with an 8-line limit, so a stale limit on the
        // reused row would show up as 8.
        first.setCheckZK(true);
        first.setMaxLinens(8);
        CommentRsp.DataBeanX.DataBean other = new CommentRsp.DataBeanX.DataBean();
        other.setContent("第二条评论");
        other.setUp_num("0");
        other.setHasLike("0");
        other.setCreate_time(first.getCreate_time());
        other.setCheckZK(true);
        CommentRsp.DataBeanX.DataBean.UserBean user = new CommentRsp.DataBeanX.DataBean.UserBean();
        user.setNickname("新用户");
        user.setAvatar_url("");
        other.setUser(user);
        adapter.addData(other);

        // Binding is called by hand to reuse one holder for two items, as recycling does.
        adapter.onBindViewHolder(row, 1); // the row shows the first comment
        ImageView avatar = row.getView(R.id.civ_mine_icon);
        // The first avatar must load before the holder is rebound, so the change below is measured
        // against it.
        until(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Drawable firstAvatar = avatar.getDrawable();
        other.setMaxLinens(5);
        adapter.onBindViewHolder(row, 2); // the same row, reused for the other comment
        // Rebinding for a comment with a 5-line limit must replace the 8-line limit.
        assertEquals(5, ((TextView) row.getView(R.id.tv_expandable_long)).getMaxLines());
        // the first user's avatar gives way to the default picture
        until(() -> avatar.getDrawable() != firstAvatar);
    }

    private static ArrayList<HomeListRsp.DataBeanX.DataBean> videos() {
        ArrayList<HomeListRsp.DataBeanX.DataBean> list = new ArrayList<>();
        for (String id : new String[]{"303", "304"}) {
            HomeListRsp.DataBeanX.DataBean v = new HomeListRsp.DataBeanX.DataBean();
            v.setId(id);
            v.setTitle("视频" + id);
            v.setSub_title("小标题" + id);
            // The URLs are placeholders on a reserved example domain; no test here plays them.
            v.setVideo("http://api.backend.example/video/" + id + ".mp4");
            v.setCovers(Arrays.asList("http://api.backend.example/img/article" + id + ".png"));
            list.add(v);
        }
        return list;
    }

    @Test
    public void videoPagesOpenAtTheGivenPosition() {
        logOut();
        VideoDetailsActivity2 list = Robolectric.buildActivity(VideoDetailsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity2.class)
                        .putExtra("list", videos()).putExtra("position", "1")).setup().get();
        RecyclerView pages = list.findViewById(R.id.rv_page2);
        until(() -> pages.getChildCount() > 0);
        assertEquals(2, pages.getAdapter().getItemCount());

        VideoDetailsActivity pager = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                        .putExtra("list", videos()).putExtra("position", "1")).setup().get();
        android.support.v4.view.ViewPager vp = pager.findViewById(R.id.vvp_back_play);
        until(() -> vp.getAdapter() != null);
        assertEquals(2, vp.getAdapter().getCount());
        // Position "1" must open the pager on the second video.
        assertEquals(1, vp.getCurrentItem());
        // the pager's pages hide their swipe hint, not the video's titles
        until(() -> all(vp, R.id.txv_video).size() == 2);
        boolean titleShown = false;
        for (View v : all(vp, R.id.txv_video)) {
            TextView title = ((MyVideoPlayer) v).tvMaxTitle;
            titleShown |= "视频304".equals(title.getText().toString()) && title.isShown();
        }
        assertTrue(titleShown);
    }

    /** The comments popup of video 303 over its page, for a logged-in user; the video has 25 comments, pages of 10, 10 and 5. */
    private static VideoPinLunPop commentsPopup() {
        logIn("13800000004");
        ApiService api = RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService();
        // Posts 24 comments, i from 1 to 24; with the existing one the video has 25. Each post
        // must report success.
        for (int i = 1; i < 25; i++) {
            HomeListReq req = new HomeListReq();
            req.setId("303");
            req.setContent("评论" + i);
            assertTrue(api.getComment(req).blockingFirst().isSuccess());
        }
        VideoDetailsActivity2 a = Robolectric.buildActivity(VideoDetailsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity2.class)
                        .putExtra("list", videos()).putExtra("position", "0")).setup().get();
        VideoPinLunPop pop = new VideoPinLunPop(a, "303");
        // The popup is shown directly over the page with XPopup, and the helper returns once its
        // first page of 10 has loaded.
        new XPopup.Builder(a).asCustom(pop).show();
        until(() -> rows(pop).size() == 10);
        return pop;
    }

    private static List<CommentRsp.DataBeanX.DataBean> rows(VideoPinLunPop pop) {
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        // An unchecked cast of the popup list's adapter, read for its data.
        return ((BaseQuickAdapter<CommentRsp.DataBeanX.DataBean, ?>) list.getAdapter()).getData();
    }

    private static int distinct(List<CommentRsp.DataBeanX.DataBean> rows) {
        HashSet<String> ids = new HashSet<>();
        for (CommentRsp.DataBeanX.DataBean row : rows) {
            // Ids are counted through a set, so any row loaded twice makes the result smaller than
            // the list size.
            ids.add(row.getId());
        }
        return ids.size();
    }

    /** The user scrolls the list to its end and pulls up there, where the popup loads the next page. */
    private static void scrollToEnd(VideoPinLunPop pop) {
        ((RecyclerView) pop.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        drag(pop.findViewById(R.id.refresh_layout), -400);
    }

    @Test
    public void commentsPopupLoadsThePageAgainAfterAFailedLoadMore() {
        VideoPinLunPop pop = commentsPopup();
        offline();
        scrollToEnd(pop);
        // A failed load-more must show the toast and stop the spinner.
        until(() -> "网络错误，请稍后再试".equals(toast()));
        assertFalse(busy(pop.findViewById(R.id.refresh_layout)));

        online();
        scrollToEnd(pop);
        // The retry must load page 2, not skip to page 3: 20 rows, all distinct.
        until(() -> rows(pop).size() == 20);
        assertEquals(20, distinct(rows(pop)));
    }

    private static boolean posted(String content) {
        for (JsonElement e : StubServer.start().entities("comments")) {
            JsonObject k = e.getAsJsonObject();
            // A match needs both the video's id and the exact text.
            if ("303".equals(k.get("note_id").getAsString()) && content.equals(k.get("content").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void commentsPopupPostsOnlyWhatIsSentThenPagesOn() {
        VideoPinLunPop pop = commentsPopup();
        scrollToEnd(pop);
        until(() -> rows(pop).size() == 20);

        // typed, then closed without sending
        tap(pop.findViewById(R.id.llTemp));
        ((EditText) dialog().findViewById(R.id.et_comment)).setText("不发了");
        // Closing the comment dialog with back must send nothing; this is checked against the
        // server's records below.
        dialog().onBackPressed();
        tap(pop.findViewById(R.id.llTemp));
        ((EditText) dialog().findViewById(R.id.et_comment)).setText("好看");
        tap(dialog().findViewById(R.id.btn_finish));
        until(() -> posted("好看") && "好看".equals(rows(pop).get(0).getContent()));
        assertFalse(posted("不发了"));

        // paging goes on from the list as it is now, with no row twice
        until(() -> rows(pop).size() == 10);
        scrollToEnd(pop);
        until(() -> rows(pop).size() == 20);
        // With 26 comments, page 2 after the reload must bring 10 new rows and no repeats, for 20
        // distinct ids.
        assertEquals(20, distinct(rows(pop)));
    }

    @Test
    public void aVideoPageDraggedAndLetGoKeepsPlaying() {
        logOut();
        VideoDetailsActivity2 a = Robolectric.buildActivity(VideoDetailsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity2.class)
                        .putExtra("list", videos()).putExtra("position", "0")).setup().get();
        RecyclerView pages = a.findViewById(R.id.rv_page2);
        until(() -> pages.getChildCount() > 0);
        // Jzvd.CURRENT_JZVD is the active player, which starts on video 303 at position "0".
        assertEquals("303", ((MyVideoPlayer) Jzvd.CURRENT_JZVD).mId);

        // a slow quarter-page drag towards the next video, held, let go: the page settles back
        long t = SystemClock.uptimeMillis();
        float x = pages.getWidth() / 2f;
        float y = pages.getHeight() / 2f;
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - pages.getHeight() / 40f * i, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y - pages.getHeight() / 4f, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y - pages.getHeight() / 4f, 0));
        // The page must settle back to its start and the list must come to rest.
        until(() -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && pages.getChildAt(0).getTop() == 0);
        // The same player, for video 303, is still the current one after settling.
        assertEquals("303", ((MyVideoPlayer) Jzvd.CURRENT_JZVD).mId);
    }
}
