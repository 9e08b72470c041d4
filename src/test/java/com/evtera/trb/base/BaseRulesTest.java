/*
 * Checks the shared helpers in base with plain inputs and outputs. The ID-number verifier answers
 * an empty string for a valid number and a non-empty one otherwise. The other tests cover the
 * mobile-number check, image extraction and form parsing, the animator's endpoints, text views
 * made in code, and relative-time text. The last one checks the cache-size text, built from files
 * written into the app's cache directories.
 */
package com.evtera.trb.base;

import android.content.Context;

import com.evtera.trb.base.ui.TextSizeEditText;
import com.evtera.trb.base.ui.TextSizeTextView;
import com.evtera.trb.base.utils.CleanDataUtils;
import com.evtera.trb.base.utils.JunitIDCard;
import com.evtera.trb.base.utils.KickBackAnimator;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.TimeUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The base rules: ID number check, mobile number check, relative times, cache size text, content and form helpers, base views. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void idNumberCheck() {
        // Valid numbers pass with either an upper or lower case check letter, and the date
        // 20000229 is real because 2000 is a leap year.
        assertEquals("", JunitIDCard.IdentityCardVerification("11010519491231002X"));
        assertEquals("", JunitIDCard.IdentityCardVerification("11010519491231002x"));
        assertEquals("", JunitIDCard.IdentityCardVerification("440301200002291237"));
        // wrong check character, wrong length, impossible birth date, unknown area, letters
        assertNotEquals("", JunitIDCard.IdentityCardVerification("110105194912310021"));
        assertNotEquals("", JunitIDCard.IdentityCardVerification("11010519491231002"));
        // The same number with 2001: 20010229 is no date, since 2001 is not a leap year.
        assertNotEquals("", JunitIDCard.IdentityCardVerification("440301200102291237"));
        assertNotEquals("", JunitIDCard.IdentityCardVerification("00010519491231002X"));
        assertNotEquals("", JunitIDCard.IdentityCardVerification("1101051949123A002X"));
    }

    @Test
    public void mobileNumberCheck() {
        // Eleven digits pass while ten and twelve fail, so the length is checked exactly.
        assertTrue(StringUtils.isMobileNO("13800000001"));
        assertFalse(StringUtils.isMobileNO("1380000000"));
        assertFalse(StringUtils.isMobileNO("138000000012"));
    }

    @Test
    public void imageSourcesOfContent() {
        // One tag uses double quotes; the other uses single quotes, has an attribute before src
        // and ends with a self-closing slash. Both sources are found, in order.
        String a = "<img src=\"http://api.backend.example/img/a.png\">";
        String b = "<img alt='b' src='http://api.backend.example/img/b.png' />";
        assertEquals(Arrays.asList("http://api.backend.example/img/a.png", "http://api.backend.example/img/b.png"),
                StringUtils.getImgs("<p>" + a + b + "</p>"));
        // The map is keyed by each whole tag's text as it appears in the content.
        Map<String, String> byTag = StringUtils.getImageWithMap("<p>" + a + b + "</p>");
        assertEquals(2, byTag.size());
        assertEquals("http://api.backend.example/img/a.png", byTag.get(a));
        assertEquals("http://api.backend.example/img/b.png", byTag.get(b));
    }

    @Test
    public void formDataWithAnEmptyField() {
        // sign has nothing after its equals sign, yet it still comes back as an empty string
        // rather than a missing key.
        JsonObject form = new JsonParser().parse(StringUtils.Fromdata2Json("sign=&nickname=tom")).getAsJsonObject();
        assertEquals("", form.get("sign").getAsString());
        assertEquals("tom", form.get("nickname").getAsString());
    }

    @Test
    public void kickBackRunsFromStartToEnd() {
        KickBackAnimator kick = new KickBackAnimator();
        kick.setDuration(300);
        // At fractions 0 and 1 the evaluator gives the start and end values within 0.01, whatever
        // it does in between.
        assertEquals(0f, kick.evaluate(0f, 0f, 100f), 0.01f);
        assertEquals(100f, kick.evaluate(1f, 0f, 100f), 0.01f);
    }

    @Test
    public void sizedTextViewsMadeInCodeShowText() {
        Context context = RuntimeEnvironment.getApplication();
        // Built with only a context and no attributes, both views still get a positive text size.
        assertTrue(new TextSizeTextView(context).getTextSize() > 0);
        assertTrue(new TextSizeEditText(context).getTextSize() > 0);
    }

    @Test
    public void timeFormatting() {
        long now = System.currentTimeMillis();
        // Each offset sits inside its band with 5 s to spare, because the formatted string drops
        // milliseconds and the clock moves while the test runs. 65 days reads as two months and
        // 400 days as one year.
        assertEquals("刚刚", TimeUtils.getTimeFormatText(ago(now, 10 * 1000L)));
        assertEquals("5分钟前", TimeUtils.getTimeFormatText(ago(now, 5 * 60 * 1000L + 5000)));
        assertEquals("3小时前", TimeUtils.getTimeFormatText(ago(now, 3 * 3600 * 1000L + 5000)));
        assertEquals("2天前", TimeUtils.getTimeFormatText(ago(now, 2 * 86400 * 1000L + 5000)));
        assertEquals("2个月前", TimeUtils.getTimeFormatText(ago(now, 65 * 86400 * 1000L)));
        assertEquals("1年前", TimeUtils.getTimeFormatText(ago(now, 400 * 86400 * 1000L)));
        // A string that isn't a date comes back unchanged, and null gives an empty string.
        assertEquals("昨天", TimeUtils.getTimeFormatText("昨天"));
        assertEquals("", TimeUtils.getTimeFormatText(null));
    }

    private static String ago(long now, long millis) {
        // Formats the moment millis before now in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now - millis));
    }

    @Test
    public void cacheSizeText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both cache directories are emptied first; clear accepts a null external cache directory.
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
        // An empty cache is reported as a bare 0, with no unit.
        assertEquals("0", CleanDataUtils.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "a.bin"), 512);
        assertEquals("512B", CleanDataUtils.getTotalCacheSize(context));

        File sub = new File(context.getCacheDir(), "img");
        assertTrue(sub.mkdirs());
        write(new File(sub, "b.bin"), 1536);
        // 512 + 1536 = 2048 bytes, so the file in the subdirectory is counted and the total is
        // 2.00KB.
        assertEquals("2.00KB", CleanDataUtils.getTotalCacheSize(context));

        write(new File(sub, "c.bin"), 3 * 1024 * 1024 / 2);
        // 2048 + 1572864 = 1574912 bytes, about 1.502 MB, shown with two decimals as 1.50MB.
        assertEquals("1.50MB", CleanDataUtils.getTotalCacheSize(context));
    }

    private static void clear(File dir) {
        // Depth first: a directory's children are deleted before it, since File.delete removes
        // only an empty directory.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                clear(f);
                f.delete();
            }
        }
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes; only the length matters to the size text.
            out.write(new byte[size]);
        }
    }

}
