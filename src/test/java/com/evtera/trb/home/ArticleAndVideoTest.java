package com.evtera.trb.home;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtera.trb.R;
import com.evtera.trb.base.dialog.VideoPinLunPop;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.widgets.MyVideoPlayer;
import com.evtera.trb.home.activity.ImagetTextDetailsActivity;
import com.evtera.trb.home.activity.VideoDetailsActivity;
import com.evtera.trb.home.activity.VideoDetailsActivity2;
import com.evtera.trb.home.bean.CommentRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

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

/** Jobs H12 (an image-text article: read, like, comment, like a comment, share) and H13 (vertical video pages). */
@RunWith(RobolectricTestRunner.class)
public class ArticleAndVideoTest {

    private static View commentRow(View root, String text) {
        for (View v : all(root, R.id.tv_expandable_long)) {
            if (text.equals(((TextView) v).getText().toString())) {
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
        assertEquals("1", up.getText().toString());
        tap(up);
        until(() -> "2".equals(up.getText().toString()) && up.isChecked());

        tap(a.findViewById(R.id.llZf));
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.tv_share_wechat));
    }

    private static ArrayList<HomeListRsp.DataBeanX.DataBean> videos() {
        ArrayList<HomeListRsp.DataBeanX.DataBean> list = new ArrayList<>();
        for (String id : new String[]{"303", "304"}) {
            HomeListRsp.DataBeanX.DataBean v = new HomeListRsp.DataBeanX.DataBean();
            v.setId(id);
            v.setTitle("视频" + id);
            v.setSub_title("小标题" + id);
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
        new XPopup.Builder(a).asCustom(pop).show();
        until(() -> rows(pop).size() == 10);
        return pop;
    }

    private static List<CommentRsp.DataBeanX.DataBean> rows(VideoPinLunPop pop) {
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<CommentRsp.DataBeanX.DataBean, ?>) list.getAdapter()).getData();
    }

    private static int distinct(List<CommentRsp.DataBeanX.DataBean> rows) {
        HashSet<String> ids = new HashSet<>();
        for (CommentRsp.DataBeanX.DataBean row : rows) {
            ids.add(row.getId());
        }
        return ids.size();
    }

    /** The user scrolls the list to its end and pulls up there, where the popup loads the next page. */
    private static void scrollToEnd(VideoPinLunPop pop) {
        ((RecyclerView) pop.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        drag(pop.findViewById(R.id.refresh_layout), -400);
    }

    /** Whether the refresh layout still shows its load-more indicator. */
    private static boolean loadingShown(VideoPinLunPop pop) {
        for (View v : all(pop.findViewById(R.id.refresh_layout), View.NO_ID)) {
            if (v instanceof TextView && v.isShown() && "正在加载...".equals(((TextView) v).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void commentsPopupLoadsThePageAgainAfterAFailedLoadMore() {
        VideoPinLunPop pop = commentsPopup();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollToEnd(pop);
        until(() -> "网络错误，请稍后再试".equals(toast()));
        assertFalse(loadingShown(pop));

        shadowOf(cm).setActiveNetworkInfo(online);
        scrollToEnd(pop);
        until(() -> rows(pop).size() == 20);
        assertEquals(20, distinct(rows(pop)));
    }

    private static boolean posted(String content) {
        for (JsonElement e : StubServer.start().entities("comments")) {
            JsonObject k = e.getAsJsonObject();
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
        assertEquals(20, distinct(rows(pop)));
    }
}
