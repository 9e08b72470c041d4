/*
 * Named accessors for the app's saved user profile, session values and one-time flags. Each one
 * maps a fixed preference key to a typed read or write in the base class. One shared instance is
 * created on the first getInstance call and reused after that, so a Context passed on later calls
 * is ignored. String getters differ in their defaults: some return empty text or "0" when the key
 * is absent, while those that call the one-argument getValue return null.
 */
package com.evtera.trb.base.app;

import android.content.Context;

import com.evtera.trb.base.utils.StringUtils;

import java.util.HashSet;

public class XNSp extends XNSpBase {

    /**
     * These strings are the keys actually stored on disk. Renaming a constant is harmless, but
     * changing its text hides values already saved under the old key.
     */
    private static final String FAMOUS_RACE = "famous_race";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String ZZMM = "zzmm";
    private static final String ZGXL = "zgxl";
    private static final String ZY = "zy";
    private static final String ISYJ = "isyj";
    private static final String JCFW = "jcfw";
    private static final String GZJY = "gzjy";
    private static final String XLLX = "xllx";
    private static final String ZYZGZS = "zyzgzs";
    private static final String LAST_LOGIN_DATE = "last_login_date";
    private static final String PUSH_NUM = "push_num";
    private static final String ORDER_NUM = "order_num";
    private static final String LIKE_NUM = "like_num";
    private static final String FOLLOW_N = "follow_n";
    private static final String FOLLOW_U = "follow_u";
    /**
     * The stored key text differs from the constant name; saved data goes by the text.
     */
    private static final String FRIST_MENCUN_OPEN_APP = "frist_nengcun_open_app";
    private static final String DIALOG_DAY_ISOPEN = "dialogisopen";
    private static final String FRIST_OPEN_APP = "frist_open_app";
    private static final String FRIST_SROCL_APP = "frist_srocl_app";
    private static final String FRIST_GUIDEPAGE_OPEN_APP = "frist_guide_open_app";
    private static final String FRIST_GUIDEPAGE_XSYDY = "frist_guide_open_xsydy";
    private static final String LEARN_PLAN = "learn_plan";
    private static final String LEARN_TIME = "learn_time";
    private static final String BKADDRESS = "bkaddress";
    private static final String BKADDRESSID = "bkaddressid";
    private static final String IS_FRISTMAIN = "is_fristmain";
    private static final String IS_NEWHAND = "is_newhand";
    private static final String GG_IMG = "ggImg";
    private static final String MD5_TIME = "md5_time";
    private static final String PUSH_IS_SEE = "push_is_see";
    private static final String USR_NAME = "usrName";
    private static final String USR_ID = "usrId";
    private static final String USR_IMG = "usrImg";
    private static final String TOKEN_ID = "tokenId";
    /**
     * The key text stays as written, since changing it would lose saved text sizes.
     */
    private static final String TEXT_SIZE = "txetsize";
    private static final String DAYNIGHT = "daynight";
    private static final String BIRTHDAY = "birthday";
    private static final String SHENLUN_INT = "shenlun_int";
    private static final String USR_PHONE = "usrPhone";
    private static final String USR_SEX = "sex";
    private static final String SCHOOL = "school_name";
    private static final String COOKIES = "cookies";

    /**
     * Held for the process lifetime together with the Context it was created with.
     */
    private static XNSp setting;

    private XNSp(Context context) {
        super(context);
    }

    public static XNSp getInstance(Context context) {
        if (setting == null) {
            // Only the first Context given is kept, for as long as the instance lives.
            setting = new XNSp(context);
        }
        return setting;
    }

    public static XNSp getInstance() {
        if (setting == null) {
            // When no instance exists yet, it falls back to the application context obtained from
            // XNServant.
            setting = new XNSp(XNServant.getApplicationContext());
        }
        return setting;
    }

    /**
     * 设置tokenId
     */
    public void setTokenId(String tokenId) {
        setKeyValue(TOKEN_ID, tokenId);
    }

    /**
     * 获取tokenId
     */
    public String getTokenId() {
        // Returns empty text, not null, when no token has been saved.
        return getValue(TOKEN_ID, "");
    }

    public void setUsrId(String usrId) {
        setKeyValue(USR_ID, usrId);
    }

    public String getUsrId() {
        // An absent user id reads as "0"; sex and birthday below use the same "0" default.
        return getValue(USR_ID, "0");
    }

    public void setCookies(HashSet<String> stringValue) {
        putStringSet(COOKIES, stringValue);
    }

    public HashSet<String> getCookies() {
        // Returns an empty set when no cookies are saved.
        return getStringSetValue(COOKIES);
    }

    public String getSex() {
        return getValue(USR_SEX, "0");
    }

    public void setBIRTHDAY(String birthday) {
        setKeyValue(BIRTHDAY, birthday);
    }

    public String getBIRTHDAY() {
        return getValue(BIRTHDAY, "0");
    }

    public void setSex(String sex) {
        setKeyValue(USR_SEX, sex);
    }

    public void setGgImg(String url) {
        setKeyValue(GG_IMG, url);
    }

    public String getGgImg() {
        return getValue(GG_IMG, "");
    }

    public void setUsrImg(String imagUlr) {
        if (!StringUtils.isNull(imagUlr)) {
            if (!imagUlr.startsWith("http")) {
                imagUlr = "http:"+imagUlr;
            }
        }else{
            imagUlr=null;
        }
        setKeyValue(USR_IMG, imagUlr);
    }

    public String getUsrImg() {
        return getValue(USR_IMG, "");
    }

    public void setUsrName(String usrName) {
        setKeyValue(USR_NAME, usrName);
    }

    public String getUsrName() {
        return getValue(USR_NAME, "");
    }

    public void setFollowU(String usrName) {
        setKeyValue(FOLLOW_U, usrName);
    }

    public String getFollowU() {
        return getValue(FOLLOW_U, "");
    }

    public void setFollowN(String usrName) {
        setKeyValue(FOLLOW_N, usrName);
    }

    public String getFollowN() {
        return getValue(FOLLOW_N, "");
    }

    public void setLikeNum(String usrName) {
        // Counters like this are kept as strings and read as empty text when unset.
        setKeyValue(LIKE_NUM, usrName);
    }

    public String getLikeNum() {
        return getValue(LIKE_NUM, "");
    }

    public void setOrderNum(String usrName) {
        setKeyValue(ORDER_NUM, usrName);
    }

    public String getOrderNum() {
        return getValue(ORDER_NUM, "");
    }

    public void setPushNum(String usrName) {
        setKeyValue(PUSH_NUM, usrName);
    }

    public String getPushNum() {
        return getValue(PUSH_NUM, "");
    }

    public void setPUSH_IS_SEE(int switcher) {
        // Stored as an int and read as 0 when never set.
        setIntKeyValue(PUSH_IS_SEE, switcher);
    }

    public int getPUSH_IS_SEE() {
        return getIntValue(PUSH_IS_SEE, 0);
    }

    public void setSchool(String school) {
        setKeyValue(SCHOOL, school);
    }

    public String getSchool() {
        return getValue(SCHOOL, "");
    }

    public void setUsrPhone(String usrPhone) {
        setKeyValue(USR_PHONE, usrPhone);
    }

    public String getUsrPhone() {
        return getValue(USR_PHONE, "");
    }

    public void setLastLoginDate(String date) {
        // The date is kept as whatever string the caller passes.
        setKeyValue(LAST_LOGIN_DATE, date);
    }

    public String getLastLoginDate() {
        return getValue(LAST_LOGIN_DATE, "");
    }

    public void setFriatOpenApp(String istrue) {
        // First-use flags are strings, not booleans, and an unset flag reads as empty text.
        setKeyValue(FRIST_OPEN_APP, istrue);
    }

    public String getFriatOpenApp() {
        return getValue(FRIST_OPEN_APP, "");
    }

    public void setIsOpenDialogDay(String istrue) {
        setKeyValue(DIALOG_DAY_ISOPEN, istrue);
    }

    public String getIsOpenDialogDay() {
        return getValue(DIALOG_DAY_ISOPEN, "");
    }

    public void setGuideOpenApp(String istrue) {
        setKeyValue(FRIST_GUIDEPAGE_OPEN_APP, istrue);
    }

    /**
     * Reads the key that setMencunOpenApp writes.
     */
    public String getMencunOpenApp() {
        return getValue(FRIST_MENCUN_OPEN_APP, "");
    }

    public void setMencunOpenApp(String istrue) {
        setKeyValue(FRIST_MENCUN_OPEN_APP, istrue);
    }

    public String getGuideOpenApp() {
        return getValue(FRIST_GUIDEPAGE_OPEN_APP, "");
    }

    public String getXsydy() {
        return getValue(FRIST_GUIDEPAGE_XSYDY, "");
    }

    public void setXsydy(String istrue) {
        setKeyValue(FRIST_GUIDEPAGE_XSYDY, istrue);
    }

    public void setMd5Time(String istrue) {
        setKeyValue(MD5_TIME, istrue);
    }

    public String getMd5Time() {
        return getValue(MD5_TIME, "");
    }

    public void setFriatScorlApp(String istrue) {
        setKeyValue(FRIST_SROCL_APP, istrue);
    }

    public String getFriatScorlApp() {
        return getValue(FRIST_SROCL_APP, "");
    }

    public void setLearnPlan(String plan) {
        setKeyValue(LEARN_PLAN, plan);
    }

    public String getLearnPlan() {
        return getValue(LEARN_PLAN, "");
    }

    public void setLearnTime(long time) {
        // Stored as a long and read as 0 when unset.
        setLongKeyValue(LEARN_TIME, time);
    }

    public long getLearnTime() {
        return getLongValue(LEARN_TIME);
    }

    public void setNewHand(String mark) {
        setKeyValue(IS_NEWHAND, mark);
    }

    public String getNewHand() {
        // From here on, string getters use the one-argument getValue and return null when unset,
        // unlike the empty-text defaults above.
        return getValue(IS_NEWHAND);
    }

    public void setIsFristMain(String mark) {
        setKeyValue(IS_FRISTMAIN, mark);
    }

    public String getIsFristMain() {
        return getValue(IS_FRISTMAIN);
    }

    public void setBkAddress(String address) {
        setKeyValue(BKADDRESS, address);
    }

    public String getBkAddress() {
        return getValue(BKADDRESS);
    }

    public void setBkAddressID(String address) {
        setKeyValue(BKADDRESSID, address);
    }

    public String getBkAddressID() {
        return getValue(BKADDRESSID);
    }

    public void setFAMOUS_RACE(String race) {
        setKeyValue(FAMOUS_RACE, race);
    }

    public String getFAMOUS_RACE() {
        return getValue(FAMOUS_RACE);
    }

    public void setPROVINCE(String data) {
        setKeyValue(PROVINCE, data);
    }

    public String getPROVINCE() {
        return getValue(PROVINCE);
    }

    public void setCITY(String data) {
        setKeyValue(CITY, data);
    }

    public String getCITY() {
        return getValue(CITY);
    }

    public void setZZMM(String data) {
        setKeyValue(ZZMM, data);
    }

    public String getZZMM() {
        return getValue(ZZMM);
    }

    public void setZGXL(String data) {
        setKeyValue(ZGXL, data);
    }

    public String getZGXL() {
        return getValue(ZGXL);
    }

    public void setZY(String data) {
        setKeyValue(ZY, data);
    }

    public String getZY() {
        return getValue(ZY);
    }

    public void setISYJ(String data) {
        setKeyValue(ISYJ, data);
    }

    public String getISYJ() {
        return getValue(ISYJ);
    }

    public void setJCFW(String data) {
        setKeyValue(JCFW, data);
    }

    public String getJCFW() {
        return getValue(JCFW);
    }

    public void setGZJY(String data) {
        setKeyValue(GZJY, data);
    }

    public String getGZJY() {
        return getValue(GZJY);
    }

    public void setXLLX(String data) {
        setKeyValue(XLLX, data);
    }

    public String getXLLX() {
        return getValue(XLLX);
    }

    public void setZYZGZS(String data) {
        setKeyValue(ZYZGZS, data);
    }

    public String getZYZGZS() {
        return getValue(ZYZGZS);
    }

    public void setTextSize(float size) {
        // Float overload of setKeyValue; getTextSize reads 1 when unset.
        setKeyValue(TEXT_SIZE, size);
    }

    public float getTextSize() {
        return getFloatValue(TEXT_SIZE);
    }

    public void setDaynight(int daynight) {
        setIntKeyValue(DAYNIGHT, daynight);
    }

    public int getDaynight() {
        // Reads 1 when unset, through the base class's int default; getShenlunInt behaves the
        // same.
        return getIntValue(DAYNIGHT);
    }

    public void setShenlunInt(int shenlun_int) {
        setIntKeyValue(SHENLUN_INT, shenlun_int);
    }

    public int getShenlunInt() {
        return getIntValue(SHENLUN_INT);
    }

}
