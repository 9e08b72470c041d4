package com.evtera.trb.base.utils;

/**
 * Labels shown on screen to the codes the server keeps.
 */
public class TypeUtils {

    /** 男 is "1", 女 is "2" (the server's sex codes; "0" is unset). */
    public static String getSexPosition(String sex) {
        if ("男".equals(sex)) {
            return "1";
        }
        if ("女".equals(sex)) {
            return "2";
        }
        return "0";
    }
}
