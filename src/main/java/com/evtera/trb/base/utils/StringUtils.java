/*
 * Static helpers used across an Android app for HTML cleanup, string and date formatting, list and
 * map serialization, regex highlighting, screenshots and small device checks. The class cannot be
 * instantiated, so every public entry point is a static method. Shared state is limited to the
 * static SimpleDateFormat instances, which several date methods reuse, and the lastClickTime
 * counter read and written by isFastClick. Some methods come in pairs that reverse each other:
 * getStrFromList with getListFromStr, and getStringFromMap with getMapFromString. viewSaveToImage
 * draws its bitmap through getScrollScreenShot before writing it to external storage.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.google.gson.Gson;
import com.evtera.trb.home.bean.HomeListRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title : String工具类
 * Description: 主要用于String的处理以及转换
 */
public class StringUtils {
    private StringUtils() {
    }

    /**
     * Compact 14-digit timestamp format, used only by formatDate.
     */
    private static SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Month-day plus time with three spaces between them, used by dateFormat.
     */
    private static SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd   HH:mm");


    public static String subString(String description) {
        // Strips CR, LF and tab, then rewrites a fixed span/div opener into a paragraph with a
        // line break. Each later replace matches one exact run of non-breaking spaces and spaces
        // between a br and an img tag, and collapses it. Runs of any other shape are left as they
        // are.
        String subStr = description.
                replace("\r", "").replace("\n", "")
                .replace("\t", "")
                .replace("<span class=\"topic-type\">复合题</span><div class=\"can-popup-material\"><p>", "<p>复合题" +
                        "<br>")

                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 <img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 <img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 <img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 <img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0 <img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0 <img", "<br><img")
                .replace("<br>\u00a0 \u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 \u00a0 <img", "<br><img")
                .replace("<br>\u00a0 \u00a0<img", "<br><img")
                .replace("<br>\u00a0 <img", "<br><img")
                .replace("<br>  <img", "<br><img");
        return subStr;
    }

    /**
     * True for null, for blank text, or for the literal text "null" after trimming, so the "null"
     * fallbacks of the date methods also count as empty here.
     */
    public static boolean isNull(String str) {
        if (str == null) {
            return true;
        }

        if (str.trim().equals("")) {
            return true;
        }

        if (str.trim().equals("null")) {
            return true;
        }

        return false;
    }

    /**
     * Uses the same three cases as isNull(String) and returns "" for each; any other input is
     * returned untrimmed.
     */
    public static String getNull(String str) {
        if (str == null) {
            return "";
        }

        if (str.trim().equals("")) {
            return "";
        }

        if (str.trim().equals("null")) {
            return "";
        }

        return str;
    }

    /**
     * 判断List集合是否为空
     *
     * @return
     */
    public static boolean isNull(List<?> list) {
        // A null list and a zero-size list are treated alike.
        if (list == null) {
            return true;
        }
        int count = list.size();
        if (count == 0) {
            return true;
        }

        return false;
    }

    /**
     * 正则匹配String字符串
     *
     * @return
     */
    public static List<String> getRegEx(String paString, String paStringPatter) {
        // Collects every full match in order of appearance, and returns an empty list when nothing
        // matches. An invalid pattern makes Pattern.compile throw.
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(paStringPatter);
        Matcher m = pattern.matcher(paString);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    /**
     * 格式化金额,保留两位小数
     *
     * @param string
     * @return
     */
    public static String getMoneyFormat(String string) {
        // Parses the text and delegates with a null pattern, so "#0.00" applies; "12.5" gives
        // "12.50". Text that does not parse, including null, is returned unchanged.
        try {
            return StringUtils.getMoneyFormat(null, Double.valueOf(string));
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }


    /**
     * Shared by dateFormatCourse and dateFormatOverTime as their output format.
     */
    public static final SimpleDateFormat timeFormatCourse = new SimpleDateFormat(
            "yyyy.MM.dd");
    public static final SimpleDateFormat timeFormatCourse1 = new SimpleDateFormat(
            "HH:mm");

       public static final SimpleDateFormat timeFormatCourse2 = new SimpleDateFormat(
            "yyyy.MM.dd HH:mm");

    /***
     * 格式化时间显示
     *
     * @param //通用日期格式
     * @return
     */
    public static String dateFormatCourse(String timeStr) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // parse reads from the start of the text and ignores trailing characters. A null or
            // unparseable input goes to the catch block and returns the fixed fallback string.
            Date courseTime = dateFormat.parse(timeStr);
            return timeFormatCourse.format(courseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1970-01-01 00:00";
    }

    /***
     * 格式化时间显示
     *
     * @param //通用日期格式
     * @return
     */
    public static String dateFormatCourse1(String timeStr) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date courseTime = dateFormat.parse(timeStr);
            // Keeps only hours and minutes, so an input ending in 08:05:30 gives 08:05.
            return timeFormatCourse1.format(courseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "00:00";
    }

    /***
     * 格式化时间显示
     *
     * @param //通用日期格式
     * @return
     */
    public static String dateFormatOverTime(String timeStr) {
        try {
            // Only the date part is parsed, so a trailing time is ignored. Failure returns the
            // literal text "null", not a null reference.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date courseTime = dateFormat.parse(timeStr);
            return timeFormatCourse.format(courseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "null";
    }


    /***
     * 格式化时间显示
     *
     * @param //通用日期格式
     * @return
     */
    public static String dateFormat(String timeStr) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date courseTime = dateFormat.parse(timeStr);
            // Formats through the shared month-day pattern; any parse failure yields the text
            // "null".
            return dateFormat2.format(courseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "null";
    }

    /***
     * 格式化时间显示
     *
     * @param //通用日期格式
     * @return
     */
    public static String dateFormat1(String timeStr) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date courseTime = dateFormat.parse(timeStr);
            return timeFormatCourse2.format(courseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "null";
    }

    /**
     * 格式化时间字符串
     *
     * @param date
     * @return
     */
    public static Date formatDate(String date) {
        try {
            // Expects 14 contiguous digits. Any failure, null included, returns the current time
            // instead of throwing.
            return dateFormat1.parse(date);
        } catch (Exception e) {
            e.getMessage();
            return new Date();
        }
    }

    /**
     * DecimalFormatPATTERN格式
     */
    private static final String PATTERN = "#0.00";

    public static String getMoneyFormat(double money) {
        // Delegates with a null pattern so the default "#0.00" is used.
        return StringUtils.getMoneyFormat(null, money);
    }

    /**
     * 金额类型格式化
     *
     * @param pattern
     * @param money
     * @return
     */
    public static String getMoneyFormat(String pattern, double money) {
        // Both null and "" select the default pattern. With "#0.00", 0.5 gives "0.50", because the
        // 0 before the point forces a leading digit. An invalid pattern makes the DecimalFormat
        // constructor throw IllegalArgumentException.
        if (TextUtils.isEmpty(pattern)) {
            pattern = PATTERN;
        }
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(money);
    }

    /**
     * 该方法即可将一个字符串数组的值转成字符串
     */
    public static String getStrFromList(List<String> list) {
        // Joins the elements with commas, so ["a","b","c"] gives "a,b,c". A null element is
        // appended as "null", and a null or empty list gives "".
        if (list != null && list.size() > 0) {
            String str = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                str += "," + list.get(i);
            }
            return str;
        } else {
            return "";
        }
    }

    /**
     * 该方法即可将一个字符串数组的值转成字符串
     */
    public static String getStrFromListDDCommunity(List<String> list) {
        // Same join as getStrFromList, but with '|' as the separator.
        if (list != null && list.size() > 0) {
            String str = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                str += "|" + list.get(i);
            }
            return str;
        } else {
            return "";
        }
    }

    public static List<String> getListFromStr(String s) {
        // Reverses getStrFromList. String.split drops trailing empty parts, so "a,b," gives [a,
        // b]. Null or "" returns null rather than an empty list.
        if (!TextUtils.isEmpty(s)) {
            List<String> list = new ArrayList<String>();
            Collections.addAll(list, s.split(","));
            return list;
        }
        return null;
    }

    /**
     * 得到字符串
     *
     * @param map
     * @return
     */
    public static String getStringFromMap(Map<String, String> map) {
        // Emits key,value pairs joined by '|', for example "k1,v1|k2,v2", in the map's iteration
        // order. A null map throws NullPointerException.
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            buffer.append(key).append(",").append(value).append("|");
        }
        // Removes only the trailing '|' and leaves an empty map as "".
        if (buffer.length() > 0)
            buffer.delete(buffer.length() - 1, buffer.length());
        return buffer.toString();
    }

    /**
     * 将字符串解析成Map
     *
     * @param string
     * @return
     */
    public static Map<String, String> getMapFromString(String string) {
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(string)) {
            // '|' must be escaped because split takes a regex. Each part is split on commas and
            // only the first two fields are used, so "k,v,w" stores "v". A part without a comma
            // makes fields[1] throw ArrayIndexOutOfBoundsException, and a repeated key keeps its
            // last value.
            String[] parts = string.split("\\|");
            for (String str : parts) {
                String[] fields = str.split(",");
                map.put(fields[0], fields[1]);
            }
        }
        return map;
    }

    /**
     * @param mobiles
     * @return验证手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        // Checks length only: any 11-character string passes and null throws.
        return mobiles.length() == 11;
    }

    /**
     * @param IdCard
     * @return 是否匹配手机号码格式
     */
    public static boolean isIdCrad(String IdCard) {
        // Accepts an optional prefix of 0, 86 or 17951, then a two-digit block from 13, 14, 15, 17
        // or 18, then exactly 8 digits. matches() requires the whole input to fit.
        Pattern p = Pattern
                .compile("^(0|86|17951)?(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(IdCard);
        return m.matches();
    }


    /**
     * 获取网页中图片
     *
     * @param content
     * @return
     */
    public static ArrayList<String> getImgs(String content) {
        ArrayList<String> list = new ArrayList<String>();
        // The greedy ".*" can stretch one match across several img tags on a single line. The
        // inner loop still collects every quoted src inside that match, so no source is lost. "."
        // stops at line breaks.
        String regex = "(<img.*src\\s*=\\s*(.*?)[^>]*?>)";
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(content);
        String tempSrc;
        while (matcher.find()) {
            tempSrc = matcher.group();
            // group(1) is the quoted src value. The lines below then drop its quotes.
            // When one tag holds several matches, the map entry keyed by that tag keeps the last
            // one.
            Matcher matchers = Pattern.compile("src\\s*=\\s*(\".*?\"|'.*?')").matcher(tempSrc);
            while (matchers.find()) {
                tempSrc = matchers.group(1);
                StringBuffer stringBuffer = new StringBuffer(tempSrc);
                stringBuffer.delete(0, 1);
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                list.add(stringBuffer.toString());
            }
        }
        return list;
    }

    //获取网页中图片, key为整个img标签
    public static Map<String, String> getImageWithMap(String content) {
        Map<String, String> map = new HashMap<>();
        // The lazy ".*?" makes each match end at the first '>' after its src, so each match
        // roughly covers one tag. Identical tags share one map key.
        String regex = "(<img.*?src\\s*=\\s*(.*?)[^>]*?>)";
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(content);
        String tempSrc;
        while (matcher.find()) {
            String imgTag = matcher.group();
            Matcher matchers = Pattern.compile("src\\s*=\\s*(\".*?\"|'.*?')").matcher(imgTag);
            while (matchers.find()) {
                tempSrc = matchers.group(1);
                StringBuffer stringBuffer = new StringBuffer(tempSrc);
                stringBuffer.delete(0, 1);
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                map.put(imgTag, stringBuffer.toString());
            }
        }
        return map;
    }

    /**
     * 匹配搜索的文字，并改变字体颜色
     *
     * @param color
     * @param str
     * @param pttern
     * @return
     */
    public static SpannableString matcherSearchTitle(int color, String str, String pttern) {
        // The search text is compiled as a regex, so characters such as '.' or '(' act as regex
        // syntax.
        SpannableString s = new SpannableString(str);
        //正则判断是否适配
        Pattern p = Pattern.compile(pttern);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of a match is not
            // colored.
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * 匹配搜索的文字，并改变字体颜色
     *
     * @param color
     * @param str
     * @param patterns
     * @return
     */
    public static SpannableString matcherSearchTitle(int color, String str, String[] patterns) {
        SpannableString s = new SpannableString(str);
        //正则判断是否适配
        for (int i = 0; i <patterns.length; i++) {
            Pattern p = Pattern.compile(patterns[i]);
            Matcher m = p.matcher(s);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return s;
    }

    /**
     * 转一下百分号和加号
     *
     * @param val
     * @return
     */
    public static String replacer(String val) {
        // "5%+1" becomes "5<percentage><plus>1". A null input throws inside the try, and that null
        // is returned.
        try {
            val = val.replaceAll("%", "<percentage>");
            return val.replaceAll("\\+", "<plus>");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * 将 data字符串 数据 xxxxxxx=xxxxxxx&ddddddd=ddddddd 转换成json字符串
     *
     * @return
     */
    public static String Fromdata2Json(String data) {
        Map<String, Object> map = new HashMap<String, Object>();
        // A field with no '=' leaves params with one element, so params[1] throws. A repeated key
        // keeps the last value. Gson serializes the HashMap, so key order in the JSON is not
        // guaranteed.
        String[] field = data.split("&");
        for (String temp : field) {
            // Split at the first '=' only, so "a=" gives an empty value and "a=b=c" keeps "b=c".
            String[] params = temp.split("=", 2);
            map.put(params[0], params[1]);
        }

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 不足前置补0
     *
     * @param number
     * @param length
     * @return
     */
    public static String frontCompWithZore(int number, int length) {
        // length 5 builds "%05d", so 42 gives "00042". Numbers with more digits than length are
        // not cut.
        return String.format("%0" + length + "d", number);
    }


    /**
     * 消除标签
     *
     * @param oldstr
     * @return
     */
    public static String deleteHtml(String oldstr) {
        try {
            //处理换行符号
            String tempStr = oldstr.replace("<br>", "\r\n");
            Pattern p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(tempStr);
            return m.replaceAll("");
        } catch (Exception e) {
            return "";
        }
    }

    private String leftTime(long times) {
        String leftTimes = "";
        try {

            Date today = new Date(System.currentTimeMillis());
            Date week = new Date(times);
            // Elapsed time since times, split into whole days, hours, minutes and seconds.
            long leftTime = today.getTime() - week.getTime();
            long dayC = leftTime / (24 * 60 * 60 * 1000);
            leftTime = leftTime - dayC * 24 * 60 * 60 * 1000;
            long hourC = leftTime / (60 * 60 * 1000);
            leftTime = leftTime - hourC * 60 * 60 * 1000;
            long minC = leftTime / (60 * 1000);
            leftTime = leftTime - minC * 60 * 1000;
            long sendC = leftTime / 1000;

            // Each unit is subtracted from its maximum, minus one, against a two-day window. With
            // an elapsed time of 1 d 3 h 10 m 5 s, this gives 0 days, 20 hours, 49 minutes and 54
            // seconds.
            leftTimes = "订单将在" + (2 - (dayC + 1) < 0 ? "0" : (2 - (dayC + 1))) + "天" + (24 - (hourC + 1)) + "小时" + (60 - (minC + 1)) + "分" + (60 - (sendC + 1)) + "秒自动关闭";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return leftTimes;
    }

    // 判断是否快速点击
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 400;  // 两次点击间隔不能少于400ms

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call returns false. The time is updated even
        // when the click is rejected, so taps every 300 ms keep returning true until a 400 ms gap
        // occurs.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 检查app是否安装
     *
     * @param context  上下文
     * @param PackName app包名
     * @return 返回是否安装
     */
    public static boolean checkPackInfo(Context context, String PackName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leaves packageInfo null and the result false.
            packageInfo = packageManager.getPackageInfo(PackName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * @param view NestedScrollView
     *             将NestedScrollView转成bitmap
     */
    public static String viewSaveToImage(NestedScrollView view) {
        // The bitmap is drawn before the storage check, so it is built even when saving fails.
        Bitmap cacheBitmap = getScrollScreenShot(view);
        String pathDir = "";
        try {
            String storeageState = Environment.getExternalStorageState();
            // Without mounted external storage, the thrown exception skips the write and leaves
            // pathDir as "".
            if (!storeageState.equals(Environment.MEDIA_MOUNTED)) {
                throw new Exception("创建文件失败!");
            }
            File mSaveFile = Environment.getExternalStorageDirectory();
            File file = new File(mSaveFile, Calendar.getInstance().getTimeInMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(file);
            pathDir = file.getAbsolutePath();
            Log.e("======图片路径=======", pathDir);
            cacheBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File file = new File(pathDir);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
        // The media-scan broadcast is sent even when saving failed, with a Uri built from the path
        // "". It goes through the activity returned by ForegroundCallbacks.getActivity().
        ForegroundCallbacks.getActivity().sendBroadcast(intent);

        return pathDir;
    }

    /**
     * @param view@return 获得ScrollView的截图
     */
    public static Bitmap getScrollScreenShot(NestedScrollView view) {
        int h = 0;
        Bitmap iBmp;
        // The bitmap height is the sum of the child heights, so it covers the full scrollable
        // content and not just the visible viewport. The width is the view's own width.
        for (int i = 0; i < view.getChildCount(); i++) {
            h += view.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap, 根据scrollView的高度生成
        iBmp = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas iCanvas = new Canvas(iBmp);
        view.draw(iCanvas);
        return iBmp;
    }

    static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        // A null bitmap yields null. Otherwise a new rotated bitmap is returned, with filtering
        // applied because the last argument is true.
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * 保留小数点后两位
     *
     * @param doubleString
     * @return
     */
    public static String decimal(String doubleString) {
        // Non-numeric or null text throws here, with no catch. DecimalFormat rounds with HALF_EVEN
        // by default, so "3.14159" gives "3.14".
        double data = new Double(doubleString);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(data) + "";
    }

    /**
     * 生成由小写字母和数字组成的随机字符串
     *
     * @param length
     * @return
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        // Each character is picked uniformly from these 36 symbols. A length of zero or less gives
        // "".
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * 判断手机屏幕是横屏还是竖屏
     *
     * @param mContext
     * @return
     */
    public static boolean isScreenOriatationPortrait(Context mContext) {
        // Only ORIENTATION_PORTRAIT returns true; landscape and undefined orientations both return
        // false.
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
//首页课程
    public static List<HomeListRsp.DataBeanX.DataBean> listSort2(List<HomeListRsp.DataBeanX.DataBean> list, String id) {
        // Moves the item whose id matches into index 0 by swapping, in place, and returns the same
        // list; a null or empty list returns null. For ids [A,B,C] and id C, i=2 swaps to give
        // [C,B,A]. When several items match, each match is swapped to the front in turn, so the
        // last match ends at index 0. A null id throws on a non-empty list.
        if (list != null && list.size() > 0) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if (id.equals(list.get(i).getId())) {
                    HomeListRsp.DataBeanX.DataBean tmpInfo = list.get(0);
                    list.set(0, list.get(i));
                    list.set(i, tmpInfo);
                }
            }
            return list;
        } else {
            return null;
        }
    }


}
