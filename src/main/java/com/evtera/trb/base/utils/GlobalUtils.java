/*
 * Holds constant keys and request codes shared by other classes, and reads a single value from the
 * application's manifest meta-data.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GlobalUtils {
    public final static String EVENT_TO_ADDRESS_LIST = "eventAddressList";
    public final static String EVENT_TO_ADDRESS_EDIT = "eventAddressEdit";
    public final static String EVENT_TO_ADDRESS_SELECT = "eventAddressSelect";

    public final static String KEY_CODE = "code";
    public final static String KEY_USER_INFO = "userInfo";
    public final static String KEY_USER_INFO_BOUNDER = "userInfoBounder";
    public final static String KEY_MEMBER_INFO = "memberInfo";
    public final static String KEY_VIP_PRICE = "vipPrice";
    public final static String KEY_COURSE = "course";
    public final static String KEY_TIKU = "tiku";
    public final static String KEY_ORDER = "order";
    public static final String KEY_ADDRESS_ID = "address_id";


    public static final String KEY_COURSE_TYPE = "course_type";
    public static final String KEY_COURSE_NAME = "course_name";
    public static final String KEY_COURSE_ID = "course_id";
    public static final String KEY_COURSE_IS_PLAY = "course_isPlay";



    public static final int CODE_AVATAR = 1001;
    public static final int CODE_FEEDBACK = 1002;
    public static final int ORDER_COUPON = 1003;


    public static final String URL_BASE = "URL_BASE";
    public static final String LOG_ENABLE = "LOG_ENABLE";
    public static final String URL_BASE_REQ = "URL_BASE_REQ";
    public static final String SP_NAME = "xn_setting";

    public static final String XN_API_CHECK = "ti22";

    /**
     * 获取指定 key 的元数据值
     *
     * @param cxt  上下文
     * @param name key
     * @return value
     */
    public static String getMetaValue(Context cxt, String name) {
        // Starts as null and is set only when a value for name is found.
        String metaValue = null;
        try {
            // GET_META_DATA must be passed, otherwise appInfo.metaData is left null.
            ApplicationInfo appInfo =
                    cxt.getPackageManager().getApplicationInfo(cxt.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(name);
            // Any value type is turned into text, so an integer meta-data value 5 comes back as
            // "5".
            if (null != value) metaValue = value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        } catch (NullPointerException e) {
            // do nothing
        } catch (Exception e) {
            // do nothing
        }
        // null when the key is absent, the app has no meta-data bundle (the NullPointerException
        // is caught), or any other exception occurs.
        return metaValue;
    }
}
