/*
 * Checks a boxed Long for null or zero, so callers can treat both as unset.
 */
package com.calnelor.chaos.fundingplan.common.utils;

public class LongUtil {

    /**
     * long值是否是0或者null
     *
     * @param number
     * @return
     */
    public static boolean isNullOrZero(Long number) {
        // The null check comes first so that comparing with 0 never unboxes null.
        return number == null || number == 0;
    }

    /**
     * long值不能是0,而且不能是null
     *
     * @param number
     * @return
     */
    public static boolean notNullAndNotZero(Long number) {
        return !isNullOrZero(number);
    }
}
