/*
 * Maps business-scope codes to constants with descriptions. Lookup is by the code string, not the
 * constant name, and YWBM's code is "0001". fromValue rejects unknown codes, while
 * fromValueWithDefault falls back to BA01, so callers choose between failing and defaulting.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumValue;

import java.util.stream.Stream;

/**
 * 申请业务范围枚举.
 */
public enum BusinessEnum implements IEnumValue<String> {

    /**
     * 业务部门 1.
     **/
    YWBM("0001", "业务部门 1"),

    /**
     * 系统设备制造.
     */
    BA01("BA01", "系统设备制造"),
    /**
     * 工程集成.
     */
    BA02("BA02", "工程集成"),
    /**
     * 光纤部.
     */
    BA03("BA03", "光纤部"),

    /**
     * 线缆部.
     */
    BA04("BA04", "线缆部"),

    /**
     * 微电子设计中心.
     */
    BA05("BA05", "微电子设计中心"),
    /**
     * 金工部.
     */
    BA06("BA06", "金工部"),
    /**
     * 光配线系统部.
     */
    BA07("BA07", "光配线系统部"),
    /**
     * 安全网络产品.
     */
    BA08("BA08", "安全网络产品"),
    /**
     * 数据中心和云计算.
     */
    BA09("BA09", "数据中心和云计算"),
    /**
     * 集成-阿拉尔市分公司业务.
     */
    BA10("BA10", "示例集成-阿拉尔市分公司业务"),
    /**
     * 工会.
     */
    FHGH("FHGH", "示例工会"),
    /**
     * 网络.
     */
    FHWL("FHWL", "示例网络"),
    /**
     * 管理业务.
     */
    FI00("FI00", "管理业务"),
    /**
     * 进口业务.
     */
    FI01("FI01", "进口业务"),
    /**
     * 出口业务.
     */
    FI02("FI02", "出口业务");

    private final String business;

    private final String description;

    BusinessEnum(final String business, final String description) {
        this.business = business;
        this.description = description;
    }

    /**
     * Returns the business code, which is the field that both lookups compare against.
     */
    @Override
    public String value() {
        return this.business;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * 根据传入的 business 值返回对应的枚举类型.
     *
     * @param business 业务范围、经营范围
     * @return BusinessEnum
     */
    public static BusinessEnum fromValue(final String business) {
        // Exact, case-sensitive match on the code. "BA03" returns BA03, while "ba03", "YWBM" or
        // null throw a RuntimeException.
        return Stream.of(BusinessEnum.values()).filter(
                p -> p.business.equals(business)).findFirst().orElseThrow(
                () -> new RuntimeException("业务范围不正确"));
    }

    /**
     * 根据传入的 business 值返回对应的枚举类型.
     *
     * @param business 业务范围、经营范围
     * @return BusinessEnum
     */
    public static BusinessEnum fromValueWithDefault(final String business) {
        // Uses the same scan, but an unmatched or null code such as "XYZ" returns BA01 instead of
        // throwing, so a bad value is quietly treated as BA01.
        return Stream.of(BusinessEnum.values()).filter(
                p -> p.business.equals(business)).findFirst().orElse(BA01);
    }

}
