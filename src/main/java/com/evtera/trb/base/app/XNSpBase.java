/*
 * Typed wrapper over one SharedPreferences file whose name comes from the SP_NAME configuration
 * entry. Each method reopens the file by that name and either reads with a fixed or caller-given
 * default or writes through an editor. Most writes use apply, which updates memory at once and
 * saves in the background; setDataList uses commit, which writes before returning.
 */
package com.evtera.trb.base.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;

public class XNSpBase {

    protected Context mContext = null;

    public XNSpBase(Context context) {
        this.mContext = context;
    }

    private SharedPreferences getSharedPreferences() {
        // The name is looked up on every access and no preferences object is cached, so each read
        // and write resolves the file again.
        return mContext.getSharedPreferences((String) XNServant.getConfiguration(ConfigType.SP_NAME.name()), Context.MODE_PRIVATE);
    }

    /**
     * 清空配置信息
     */
    public void clear() {
        // Removes every key in this file, not just those XNSp defines.
        SharedPreferences.Editor eidtor = getSharedPreferences().edit();
        eidtor.clear();
        eidtor.apply();
    }

    public void setDataList(String tag, List<String> datalist) {
        // A null or empty list is ignored, so any list saved earlier stays in place rather than
        // being cleared.
        if (null == datalist || datalist.size() <= 0)
            return;
        SharedPreferences mSharedPreferences = getSharedPreferences();
        SharedPreferences.Editor sp = mSharedPreferences.edit();
        Gson gson = new Gson();
        // 转换成json数据，再保存
        sp = mSharedPreferences.edit();
        // Saved as one JSON array string; for example ["a","b"] is stored as that text, and
        // getDataList parses it back with Gson.
        String strJson = gson.toJson(datalist);
        sp.putString(tag, strJson);
        sp.commit();
    }

    public List<String> getDataList(String tag) {
        List<String> datalist = null;
        SharedPreferences mSharedPreferences = getSharedPreferences();
        String strJson = mSharedPreferences.getString(tag, null);
        // A missing entry returns null rather than an empty list.
        if (strJson == null) {
            return null;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());
        return datalist;
    }

    public String getValue(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public String getValue(String key, String defaultStr) {
        return getSharedPreferences().getString(key, defaultStr);
    }

    public int getIntValue(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    /**
     * 应用程序设置 - 读取Int设置，默认值为1
     */
    protected int getIntValue(String key) {
        // Single-argument getters default to int 1, long 0, float 1 and boolean false.
        return getSharedPreferences().getInt(key, 1);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public boolean getBooleanValue(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * 应用程序设置 － 读取Long，默认值为0
     */
    protected long getLongValue(String key) {
        return getSharedPreferences().getLong(key, 0);
    }

    /**
     * 保存String类型配置信息，value为null时删除该项
     */
    public void setKeyValue(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // A null value removes the key, so the next read returns the getter's default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    /**
     * 保存float类型配置信息
     */
    public void setKeyValue(String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloatValue(String key) {
        return getSharedPreferences().getFloat(key, 1);
    }

    /**
     * 保存Long类型配置信息
     */
    protected void setLongKeyValue(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 保存boolean类型配置信息
     */
    public void setBooleanKeyValue(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // A null key makes the call a no-op, and the editor is discarded without applying.
        if (key == null) {
            return;
        }
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 保存int类型配置信息
     */
    public void setIntKeyValue(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (key == null) {
            return;
        }
        editor.putInt(key, value);
        editor.apply();
    }

    protected void putStringSet(String key, HashSet<String> value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (key == null) {
            return;
        }
        editor.putStringSet(key, value);
        editor.apply();
    }

    protected HashSet<String> getStringSetValue(String key) {
        // A missing key yields a fresh empty HashSet.
        return (HashSet<String>) getSharedPreferences().getStringSet(key, new HashSet<String>());
    }
}
