package com.calnelor.chaos.fundingplan.common.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {


    /**
     * 固定值2位，四舍五入
     * @param bigDecimal
     * @return
     */
    public  static BigDecimal convertScale2(BigDecimal bigDecimal){
        // Rounds half up to two places: 1.005 becomes 1.01 and -1.005 becomes -1.01. Null input
        // throws.
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 构造一个Decimal对象
     * @param originDecimal 原始Decimal(可能为null)
     * @param defaultValue 默认值
     * @return
     */
    public static BigDecimal getDecimal(BigDecimal originDecimal,BigDecimal defaultValue){
        return originDecimal==null?defaultValue:originDecimal;
    }

}
