/*
 * Exercises the post details screen against the seeded backend: the header and comments, the
 * author link, liking the post and a comment, commenting through the popup, the share sheet, the
 * login gates and recovery after failed loads. open() builds the screen for a post id and waits
 * until the author name is bound. row() finds a comment among laid-out views, while shows()
 * searches the adapter's data, which also covers rows not on screen. likeNum() reads the like
 * count straight from the API, so the like test checks the server's count and not only the
 * checkbox.
 */
package com.evtera.trb.home;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.group.GroupCommentAdapter;
import com.evtera.trb.group.bean.CommentListRsp;
import com.evtera.trb.home.activity.PostDetailssActivity;
import com.evtera.trb.home.bean.CommentNodeReq;
import com.evtera.trb.home.bean.CommunDetaliReq;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.UserHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** On a post's details: header and comments, like, comment, comment like, share; the login gates. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

    /**
     * Passes the post id as the "id" extra. A non-empty tvName is taken as the sign that the
     * detail response has been bound.
     */
    static PostDetailssActivity open(String id) {
        PostDetailssActivity a = Robolectric.buildActivity(PostDetailssActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailssActivity.class).putExtra("id", id)).setup().get();
        until(() -> ((TextView) a.findViewById(R.id.tvName)).length() > 0); // the post is shown
        return a;
    }

    /** The comment row whose text is this, or null. */
    static View row(View root, String comment) {
        // all() walks the tree in layout order, so the first matching tv_comment wins. Its parent
        // row is returned so that siblings such as tv_zan can be found. A comment whose row is not
        // laid out yields null.
        for (View v : all(root, R.id.tv_comment)) {
            if (comment.equals(((TextView) v).getText().toString())) {
                return (View) v.getParent();
            }
        }
        return null;
    }

    /**
     * Calls the detail endpoint with note_id and parses like_num, so a non-numeric value throws
     * NumberFormatException.
     */
    private static int likeNum(String id) {
        CommunDetaliReq req = new CommunDetaliReq();
        req.setNote_id(id);
        return Integer.parseInt(RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService()
                .getCommunDetali(req).blockingFirst().getData().getLike_num());
    }

    @Test
    public void detailShowsPostAndCommentsAndOpensTheAuthor() {
        logIn("13800000003");
        PostDetailssActivity a = open("101");
        View root = a.getWindow().getDecorView();
        until(() -> row(root, "写得很好，收藏了！") != null);
        // Post 101 is seeded with a comment that has a reply. text() reads the first tv_commentHis
        // under the decor view.
        assertEquals("谢谢支持～", text(root, R.id.tv_commentHis)); // the reply under it

        // Tapping the first avatar in layout order must open the user home page with id "2".
        tap(all(root, R.id.civ_mine_icon).get(0));
        Intent author = started(a);
        assertEquals(UserHomePageActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("id"));
    }

    @Test
    public void postWithoutCommentsShowsTheEmptyHint() {
        logOut();
        // Built by hand, without open()'s wait on tvName.
        PostDetailssActivity a = Robolectric.buildActivity(PostDetailssActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailssActivity.class).putExtra("id", "104")).setup().get();
        until(() -> {
            // The clock is idled inside the condition, so each poll advances it by 1.1 s and the
            // delayed hint arrives however often until polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the hint comes a second after the empty page
            return a.findViewById(R.id.llEmp).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void likeAndUnlikeThePost() {
        logIn("13800000004");
        PostDetailssActivity a = open("107");
        CheckBox like = a.findViewById(R.id.cbLike);
        // before is read from the server after the screen opens. The expected server count is
        // before + 1 after the like and before again after the unlike.
        int before = likeNum("107");
        assertFalse(like.isChecked());
        tap(like);
        until(() -> "点赞成功".equals(toast()));
        assertTrue(like.isChecked());
        assertEquals(before + 1, likeNum("107"));
        tap(like);
        until(() -> "已取消点赞".equals(toast()));
        assertEquals(before, likeNum("107"));
    }

    @Test
    public void commentThenLikeTheComment() {
        logIn("13800000004");
        PostDetailssActivity a = open("103");
        tap(a.findViewById(R.id.llPl));
        Dialog popup = dialog();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("好吃！");
        // The test waits for both the toast and the new row, because the comment list reloads
        // after posting.
        tap(popup.findViewById(R.id.btn_finish));
        until(() -> "评论成功".equals(toast()) && row(a.getWindow().getDecorView(), "好吃！") != null);

        // A new comment starts with a tv_zan count of "0".
        TextView zan = row(a.getWindow().getDecorView(), "好吃！").findViewById(R.id.tv_zan);
        assertEquals("0", zan.getText().toString());
        tap(zan);
        until(() -> "点赞成功".equals(toast()));
        // The row is looked up again on every poll, because the list can rebind after the like and
        // replace the row view.
        until(() -> "1".equals(((TextView) row(a.getWindow().getDecorView(), "好吃！").findViewById(R.id.tv_zan)).getText().toString()));
    }

    @Test
    public void loggedOutLikeAndCommentGoToLogin() {
        logOut();
        PostDetailssActivity a = open("101");
        CheckBox like = a.findViewById(R.id.cbLike);
        // While logged out, the tap must leave the box unchecked and start LoginActivity.
        // started() consumes each intent, so the second check sees only the comment tap's own
        // start.
        tap(like);
        assertFalse(like.isChecked());
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        tap(a.findViewById(R.id.llPl));
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void shareOffersWeChatAndReportsWhenItIsMissing() {
        logOut();
        PostDetailssActivity a = open("101");
        tap(a.findViewById(R.id.llZf));
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        // The share result is matched only by the toast's prefix.
        tap(sheet.findViewById(R.id.tv_share_wechat));
        until(() -> toast() != null && toast().startsWith("分享失败"));
    }

    @Test
    public void authorTapAfterTheDetailFailedDoesNothing() {
        logOut();
        // The network is dropped before the screen is built, so the detail load fails with the net
        // error toast. The avatar tap after that must start nothing.
        offline();
        PostDetailssActivity a = Robolectric.buildActivity(PostDetailssActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailssActivity.class).putExtra("id", "101")).setup().get();
        until(() -> a.getString(R.string.text_net_error).equals(toast()));
        tap(all(a.getWindow().getDecorView(), R.id.civ_mine_icon).get(0));
        assertNull(started(a));
    }

    /**
     * Checks the adapter's data rather than its views, so comments scrolled off screen still
     * count. The cast requires the list to use GroupCommentAdapter.
     */
    private static boolean shows(RecyclerView list, String comment) {
        for (CommentListRsp.Data.DataBean c : ((GroupCommentAdapter) list.getAdapter()).getData()) {
            if (comment.equals(c.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void failedCommentLoadsEndTheirSpinnerAndTheMissedPageComesNext() {
        logIn("13800000004");
        // Ten comments are posted through the API on note 102 with type 1 before the screen opens.
        for (int i = 1; i <= 10; i++) { // with the one there: a page of 10 and one more
            CommentNodeReq req = new CommentNodeReq();
            req.setNote_id("102");
            req.setType(1);
            req.setContent("第" + i + "条");
            RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService().commentNode(req).blockingFirst();
        }
        PostDetailssActivity a = open("102");
        RecyclerView list = a.findViewById(R.id.rv_ztyl);
        View refresh = a.findViewById(R.id.refresh_layout);
        until(() -> shows(list, "第1条"));

        offline();
        // The offline pull-down must end with the net error toast and with no in-progress line
        // left showing.
        drag(refresh, 400);
        until(() -> a.getString(R.string.text_net_error).equals(toast()));
        assertFalse(busy(refresh));
        // The list is scrolled to its last item and the test waits until it cannot scroll further
        // down. Only then does the pull-up reach load-more, which fails while offline and must
        // still end its spinner.
        list.scrollToPosition(count(list) - 1);
        until(() -> !list.canScrollVertically(1));
        drag(refresh, -400);
        until(() -> !busy(refresh));

        // online() restores the NetworkInfo saved by offline(). The next pull-up must then load
        // the page that failed, which holds the one comment beyond the first page of 10.
        online();
        drag(refresh, -400);
        until(() -> shows(list, "先做常识还是先做言语？"));
    }
}
