/*
 * Checks the coin screen's balance, history and store button, and the feedback form, as the
 * LoggedInTest user against the server's seeded data. The photo test first writes two small PNGs
 * into the public pictures directory so the picker has files to offer. It then picks them through
 * MineKit.pickInGallery, submits, and reads the single stored feedback entity back from the
 * server. Asynchronous results are polled with until; a refusal is asserted directly after the
 * tap.
 */
package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.my.activity.CoinActivity;
import com.evtera.trb.my.activity.FeedbackActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;


/** Coins and feedback with photos. */
@RunWith(RobolectricTestRunner.class)
public class CoinFeedbackTest extends LoggedInTest {

    @Test
    public void coinsShowBalanceHistoryAndThePartnerAppButton() {
        CoinActivity a = Robolectric.buildActivity(CoinActivity.class).setup().get();
        TextView value = a.findViewById(R.id.tv_coin_value);
        // The balance arrives asynchronously, so it is polled rather than read once.
        until(() -> "580".equals(value.getText().toString()));
        RecyclerView rv = a.findViewById(R.id.rv_coin_detail);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Laid out by hand so that position 0 has a bound view holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日签到", ((TextView) row.findViewById(R.id.tv_coin_type)).getText().toString());
        assertEquals("+680", ((TextView) row.findViewById(R.id.tv_coin_valueDetail)).getText().toString());
        assertEquals("2026.02.01 10:00:00", ((TextView) row.findViewById(R.id.tv_coin_date)).getText().toString());
        // the partner app is not installed here: the store page opens
        tap(a.findViewById(R.id.btn));
        // The intent the button started, recorded by Robolectric and never launched.
        Intent market = started(a);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.xiniaogongkao.xnservant", market.getData().toString());
    }

    @Test
    public void feedbackWithPhotosIsStoredWithTheUploadedPaths() throws Exception {
        // mkdirs creates the directory if it is missing, so the two files can be written before
        // the activity opens.
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        // One 30 by 30 bitmap is written to both files; their content is the same, but they are
        // picked and uploaded as two images.
        Bitmap bmp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        for (String n : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pics, n))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        RecyclerView grid = a.findViewById(R.id.rv_feedBack_photo);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);          // the add tile
        Intent pick = started(a);
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        pickInGallery(a, pick, "a.png", "b.png");
        assertEquals(3, grid.getAdapter().getItemCount());          // two photos and the add tile

        ((EditText) a.findViewById(R.id.et_feedBack_content)).setText("希望增加夜间模式");
        tap(a.findViewById(R.id.btn_setting_submit));
        // A successful submit closes the screen; the toast is read after that.
        until(a::isFinishing);
        assertEquals("提交成功", toast());
        JsonArray all = server.entities("feedback");
        // Exactly one entity: the test expects no feedback to exist on the server before this
        // submit.
        assertEquals(1, all.size());
        JsonObject f = all.get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", f.get("opinion").getAsString());
        assertEquals(2, f.getAsJsonArray("images").size());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        // Nothing was typed, so the form refuses locally; the screen stays open and the server
        // stores nothing.
        tap(a.findViewById(R.id.btn_setting_submit));
        assertEquals("请输入反馈意见", toast());
        assertFalse(a.isFinishing());
        assertEquals(0, server.entities("feedback").size());
    }
}
