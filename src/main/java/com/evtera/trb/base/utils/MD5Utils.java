/*
 * Computes the MD5 digest of a string and renders it as lowercase hex, two characters per byte, so
 * a successful result is 32 characters.
 */
package com.evtera.trb.base.utils;

import java.security.MessageDigest;

public class MD5Utils {
    private MD5Utils(){}

    /**
     * 获取String的MD5
     */
    public static String getMD5(String str) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] srcBytes = str.getBytes();
            //使用srcBytes更新摘要
            md.update(srcBytes);
            //完成哈希计算，得到result
            byte[] resultBytes =md.digest();
            result  = bytesToHex(resultBytes);
        } catch (Exception e) {
            // Any failure, including a null str, is only printed and the method returns the empty
            // string.
            e.printStackTrace();
        }
        return result;

    }


    //二进制转十六进制
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hexstr = new StringBuffer();
        int num;
        for (int i = 0; i < bytes.length; i++) {
            num = bytes[i];
            // Java bytes are signed, so -1 becomes 255 and prints as "ff".
            if (num < 0) {
                num += 256;
            }
            // Pads single-digit values so 0x0a becomes "0a" and each byte always gives two
            // characters.
            if (num < 16) {
                hexstr.append("0");
            }
            hexstr.append(Integer.toHexString(num));
        }
        return hexstr.toString().toLowerCase();
    }
}
