package com.calnelor.chaos.fundingplan.common.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * 金额: digits with at most two decimals, e.g. "0", "12", "12.5", "12.50". Signs and exponent
     * forms such as "1E+3" do not match.
     */
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    /**
     * 合同编号: letters, digits, "-" and "_".
     */
    private static final Pattern CONTRACT_NUMBER = Pattern.compile("^[A-Za-z0-9_\\-]+$");

    /**
     * 固定电话: area code starting with 0, optional "-", then 7 or 8 digits, e.g. 021-12345678.
     */
    private static final Pattern PHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    /**
     * 手机号: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isAmount(String text) {
        return matches(AMOUNT, text);
    }

    public static boolean isContractNumber(String text) {
        return matches(CONTRACT_NUMBER, text);
    }

    public static boolean isPhone(String text) {
        return matches(PHONE, text);
    }

    public static boolean isMobile(String text) {
        return matches(MOBILE, text);
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }
}
