package com.calnelor.chaos.fundingplan.common.utils;

import java.math.BigDecimal;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public class CollectorUtil {

    /**
     * 求和BigDecimal属性. Null amounts count as zero, and no elements give ZERO.
     */
    public static <T> Collector<T, ?, BigDecimal> summingBigDecimal(ToBigDecimalFunction<? super T> mapper) {
        return Collectors.reducing(BigDecimal.ZERO,
                t -> BigDecimalUtil.getDecimal(mapper.applyAsBigDecimal(t), BigDecimal.ZERO), BigDecimal::add);
    }
}
