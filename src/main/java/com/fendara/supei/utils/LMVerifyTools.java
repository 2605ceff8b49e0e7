/*
 * Checks that a string has the shape of a mainland China mobile number.
 */
package com.fendara.supei.utils;

public class LMVerifyTools {

    /**
     * 中国大陆手机号
     */
    public static boolean phoneValid(String phone) {
        // Exactly 11 digits, starting with 1 and a second digit from 3 to 9; a number starting 12,
        // or one of 10 or 12 digits, fails, and null is rejected.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
