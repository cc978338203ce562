/*
 * Marks enums whose value is an Integer and renders that value as text.
 */
package com.calnelor.chaos.fundingplan.common.enums.base;

/** 此接口，用于整型的枚举接口. */
public interface IEnumIntValue extends IEnumValue<Integer> {

  default String getValueString() {

    return value().toString();
  }
}
