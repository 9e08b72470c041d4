/*
 * Validates an 18-character ID number in a fixed order: length, 17 leading digits, a two-digit
 * area prefix from a fixed list, an eight-digit birth date, then a check character. It returns the
 * message of the first failing check, or an empty string when all pass.
 */
package com.evtera.trb.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks a mainland resident ID number (18 characters: area, birth date, sequence, check char).
 */
public class JunitIDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36",
            "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
            "63", "64", "65", "71", "81", "82", "91");

    /** "" when the number is valid, else why it is not. */
    public static String IdentityCardVerification(String idStr) {
        if (idStr == null || idStr.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = idStr.substring(0, 17);
        // Only the first 17 must be digits; the last may be a letter and is checked below.
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应该都为数字";
        }
        if (!PROVINCES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        String birth = body.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a day such as 19900230 instead of rolling it into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each digit is multiplied by its weight, and the sum mod 11 picks the expected character;
        // a remainder of 2 expects 'X', and a lowercase 'x' is accepted through the upper-casing.
        if (Character.toUpperCase(idStr.charAt(17)) != CHECK_CODES[sum % 11]) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }
}
