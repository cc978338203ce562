/*
 * Normalises placeholder strings and joins lists into a delimited string.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringExtUtil {

    private static final Logger log = LoggerFactory.getLogger(StringExtUtil.class);

    /**
     * The private constructor keeps this class static-only.
     */
    private StringExtUtil(){
    }

    /**
     * 概要：空值占位符转换为null
     *
     * @param str
     * @return
     */
    public static String placeHolderToNull(String str) {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        // Trimming is used only for the comparison. For example, " -- " gives null, while " a " is
        // returned untrimmed as " a ".
        String strTrim = str.trim();
        String[] placeHolders = {"--", "——"};
        for (String placeHolder : placeHolders) {
            if (strTrim.equals(placeHolder)) {
                return null;
            }
        }
        return str;
    }

    public static String listToString(List list, char separator) {
        // Elements are joined by their string forms, and StringUtils.join writes null elements as
        // empty text.
        return StringUtils.join(list.toArray(), separator);
    }
}
