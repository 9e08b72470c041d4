/*
 * Wraps one SharedPreferences file in static methods; init opens it once, and every other method
 * reads mPreferences, so they throw NullPointerException until init has run. Each setter commits
 * its own edit synchronously. Three string entries also hold newest-first lists: recent codes
 * joined by "_" and capped at 15, self codes joined by "|" with no cap, and search keywords joined
 * by spiltStr and capped at 10. Each save removes an earlier copy of the value and puts it at the
 * front.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 封装的SP数据保存
 **/

public class PreferencesService {
    /**
     * 当前引用的实例
     */
    private static PreferencesService mPreferencesService;
    /**
     * Shared by all static methods and assigned only in init.
     */
    private static SharedPreferences mPreferences;
    private static String mShareName = "app_mike";
    private static Context mContext;

    public static void init(Context context) {
        // Once an instance exists, later calls are ignored, even with a different context, until
        // removeContext clears it.
        if(mPreferencesService == null){
            mContext = context;
            mPreferencesService = new PreferencesService();
            mPreferences = mContext.getSharedPreferences(mShareName, Context.MODE_PRIVATE);
        }
    }

    /**
     * 释放context
     */
    public static void removeContext(){
        mContext = null;
        // mPreferences is left set, so reads and writes keep working after this call, and the next
        // init reopens the file.
        mPreferencesService = null;
    }
    /**
     * 批量保存信息
     */
    public static void saveInfo(Map<String, String> array){
        // All pairs go into one edit and are written by a single commit.
        Editor mEditor = mPreferences.edit();
        Iterator<String> it = array.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            mEditor.putString(key, array.get(key));
        }
        // commit writes on the calling thread and returns a success flag, which is ignored here.
        mEditor.commit();
    }

    /***************本地存储部分**********************/
    public static void setPreferences(String key, String value) {
        Editor mEditor = mPreferences.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }
    public static void setLong(String key, long value) {
        Editor mEditor = mPreferences.edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }
    public static void setInt(String key, int value) {
        Editor mEditor = mPreferences.edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }
    public static void clearAllData() {
        Editor mEditor = mPreferences.edit();
        mEditor.clear();
        mEditor.commit();
    }

    public static void setFloat(String key, float value) {
        Editor mEditor = mPreferences.edit();
        mEditor.putFloat(key, value);
        mEditor.commit();
    }

    public static void setBoolean(String key, boolean b) {
        Editor mEditor = mPreferences.edit();
        mEditor.putBoolean(key, b);
        mEditor.commit();
    }
    public static long getLong(String key) {
        // Missing numbers read as -1 and missing strings as "", so a stored -1 cannot be told
        // apart from an absent key.
        return mPreferences.getLong(key, -1);
    }
    public static float getFloat(String key) {
        return mPreferences.getFloat(key, -1f);
    }
    public static int getInt(String key) {
        return mPreferences.getInt(key, -1);
    }
    public static String getStr(String key) {
        return mPreferences.getString(key, "");
    }
    public static boolean getBoolean(String key, boolean value) {
        return mPreferences.getBoolean(key, value);
    }

    public static void removeValue(String key) {
        mPreferences.edit().remove(key).commit();
    }
    /**
     * Splitting uses String.split, which takes a regex; "!#" has no special characters, so it
     * matches literally.
     */
    private static String lately_key = "mike_android_lately_key";
    private static String history_key = "mike_android_history_key";
    private static String spiltStr="!#";
    /**
     * Synchronized on the class, so concurrent calls cannot interleave this read-modify-write;
     * getlately shares the lock but the other list methods do not.
     */
    public static synchronized void savelately(String authorCode) {
        String str = getStr(lately_key);
        if (str != null&&!str.equals("")) {
            // Codes are stored joined by "_", so a code containing "_" reads back as several
            // entries.
            String[] codes = str.split("_");
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < codes.length; i++) {
                // Dropping the earlier copy moves a repeated code to the front instead of storing
                // it twice.
                if (!codes[i].equals(authorCode)) {
                    list.add(codes[i]);
                }
            }
            List<String> currentList = new ArrayList<String>();
            currentList.add(authorCode);
            currentList.addAll(list);
            String currentStr = "";
            for (int i = 0; i < currentList.size(); i++) {
                if (i == 0) {
                    currentStr = currentList.get(0);
                } else if (i < 15) {
                    currentStr += "_" + currentList.get(i);
                }
            }
            PreferencesService.setPreferences(lately_key, currentStr);
        }else{
            // With no list stored yet, the code alone becomes the whole entry.
            PreferencesService.setPreferences(lately_key, authorCode);
        }
    }

    public static synchronized String getlately()
    {
        return getStr(lately_key);
    }
    public static String SELFCODE= "SELFCODE";
    public static void saveSelfCode(String authorCode) {
        // Null or empty codes are ignored so they never enter the list.
        if(authorCode==null||authorCode.equals("")) {
            return;
        }
        String str = getStr(SELFCODE);
        if (str != null && !str.equals("")) {
            // The pipe is escaped because split takes a regex and a bare "|" matches the empty
            // string, which would split between every character.
            String[] codes = str.split("\\|");
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < codes.length; i++) {
                if (!codes[i].equals(authorCode)) {
                    list.add(codes[i]);
                }
            }
            List<String> currentList = new ArrayList<String>();
            currentList.add(authorCode);
            currentList.addAll(list);
            String currentStr = "";
            // No cap applies here; saving "y" into "x|y" stores "y|x".
            for (int i = 0; i < currentList.size(); i++) {
                if (i == 0) {
                    currentStr = currentList.get(0);
                } else {
                    currentStr += "|" + currentList.get(i);
                }
            }
            PreferencesService.setPreferences(SELFCODE, currentStr);
        }else{
            PreferencesService.setPreferences(SELFCODE, authorCode);
        }
    }
    public static void delSelfCode(String authorCode)
    {
        if(authorCode==null||authorCode.equals("")) {
            return;
        }
        String str = getStr(SELFCODE);
        // With nothing stored there is nothing to remove, and the entry is left untouched.
        if (str != null&&!str.equals("")) {
            String[] codes = str.split("\\|");
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < codes.length; i++) {
                if (!codes[i].equals(authorCode)) {
                    list.add(codes[i]);
                }
            }
            list.remove(authorCode);
            String currentStr = "";
            // Removing the last code writes an empty string instead of deleting the key, so
            // getSelfCode then returns "".
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    currentStr = list.get(0);
                } else {
                    currentStr += "|" + list.get(i);
                }
            }
            PreferencesService.setPreferences(SELFCODE, currentStr);
        }
    }
    /**
     * 获取保存的所有SELFCODE，以"|"分隔
     */
    public static String getSelfCode()
    {
        return getStr(SELFCODE);
    }

    public static void saveSearchHistory(String keyword) {
        String str = getStr(history_key);
        // Same newest-first scheme as savelately, but joined by spiltStr and capped at 10 entries.
        if (str != null&&!str.equals("")) {
            String[] codes = str.split(spiltStr);
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < codes.length; i++) {
                if (!codes[i].equals(keyword)) {
                    list.add(codes[i]);
                }
            }
            List<String> currentList = new ArrayList<String>();
            currentList.add(keyword);
            currentList.addAll(list);
            String currentStr = "";
            for (int i = 0; i < currentList.size(); i++) {
                if (i == 0) {
                    currentStr = currentList.get(0);
                } else if (i < 10) {//记录十条搜索记录
                    currentStr += spiltStr + currentList.get(i);
                }
            }
            PreferencesService.setPreferences(history_key, currentStr);
        }else{
            PreferencesService.setPreferences(history_key, keyword);
        }
    }

    /**
     * Returns a new list each call, empty when no history is stored, in newest-first order.
     */
    public static List<String> getSearchHistory()
    {
        List<String> list = new ArrayList<String>();
        String str = getStr(history_key);
        if (str != null&&!str.equals("")){
            String[] codes = str.split(spiltStr);
            for(int i=0;i< codes.length;i++)
            {
                list.add(codes[i]);
            }
        }
        return list;
    }
}
