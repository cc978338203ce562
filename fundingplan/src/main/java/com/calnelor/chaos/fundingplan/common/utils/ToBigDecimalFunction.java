/*
 * A functional interface that reads a BigDecimal from a value, for example a property getter, for
 * use in calculations.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import java.math.BigDecimal;

/**
 * 取得某个属性类型为bigdecimal的函数,便于做计算
 * @param <T>
 */
@FunctionalInterface
public interface ToBigDecimalFunction<T> {

     BigDecimal applyAsBigDecimal(T value);
}
