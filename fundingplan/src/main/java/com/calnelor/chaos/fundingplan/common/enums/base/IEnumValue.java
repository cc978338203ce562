/*
 * Base contract for enums that expose a typed value, compared through Objects.equals so that two
 * nulls count as equal.
 */
package com.calnelor.chaos.fundingplan.common.enums.base;

import java.util.Objects;

/**
 * 基础接口，用于枚举接口.
 */
public interface IEnumValue<T>
{

    T value();

    default boolean isValueEquals(T anotherValue)
    {

        return Objects.equals(value(), anotherValue);
    }

    default boolean isValueNotEquals(T anotherValue)
    {

        return !isValueEquals(anotherValue);
    }
}
