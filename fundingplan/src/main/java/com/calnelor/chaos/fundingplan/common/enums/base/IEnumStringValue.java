/*
 * Narrows the enum value contract to strings and adds case-insensitive comparison against the
 * enum's value, with the negative form inverting the positive check.
 */
package com.calnelor.chaos.fundingplan.common.enums.base;

/**
 * 基础接口，用于字符串的枚举接口.
 */
public interface IEnumStringValue extends IEnumValue<String>
{

    default boolean isValueEqualIgnoreCase(String anotherValue)
    {

        return value().equalsIgnoreCase(anotherValue);
    }

    default boolean isValueNotEqualIgnoreCase(String anotherValue)
    {

        return !isValueEqualIgnoreCase(anotherValue);
    }
}
