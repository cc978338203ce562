/*
 * Fund purposes coded 1 to 8 with descriptions. fromValue looks up a constant by code and
 * fromDescription by exact description text. Both throw the same RuntimeException when nothing
 * matches.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * 款项用途枚举.
 */
public enum FundPurposeEnum implements IEnumIntValue {

    /**
     * 材料款.
     */
    CAILIAO(1, "材料款"),
    /**
     * 预付款.
     */
    YUFUKUAN(2, "预付款"),
    /**
     * 运费.
     */
    YUNFEI(3, "运费"),
    /**
     * 工段外协.
     */
    GONGDUAN(4, "工段外协"),

    /**
     * 进口代理费.
     */
    JINGKOU(5, "进口代理费"),

    /**
     * 低值易耗.
     */
    DIZHI(6, "低值易耗"),

    /**
     * 工程服务.
     */
    GONGCHENG(7, "工程服务"),

    /**
     * 光纤.
     */
    GUANGQIAN(8, "光纤");

    FundPurposeEnum(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * A boxed code, compared with equals in fromValue.
     */
    private final Integer value;

    private final String description;

    public String getDescription() {
        return this.description;
    }

    @Override
    public Integer value() {
        return this.value;
    }

    /**
     * 根据传入的 fundPurpose 值返回对应的枚举类型.
     *
     * @param fundPurpose 款项用途
     * @return FundPurposeEnum
     */
    public static FundPurposeEnum fromValue(final Integer fundPurpose) {
        // Integer.equals(null) is false, so null never matches, and the extra checks also require
        // a positive code. fromValue(3) returns YUNFEI, while fromValue(0) or fromValue(9) throws.
        return Stream.of(FundPurposeEnum.values()).filter(
                p -> p.value.equals(fundPurpose) && fundPurpose != null && fundPurpose > 0).findFirst().orElseThrow(
                () -> new RuntimeException("款项用途不正确"));
    }

    /**
     * 根据传入的 fundPurpose 描述返回对应的枚举类型.
     *
     * @param fundPurpose 款项用途
     * @return FundPurposeEnum
     */
    public static FundPurposeEnum fromDescription(final String fundPurpose) {
        // Exact, case-sensitive description match: "运费" returns YUNFEI. Null, blank text or text
        // with extra spaces throws, and the isNotBlank check rejects blank text.
        return Stream.of(FundPurposeEnum.values()).filter(
                p -> p.description.equals(fundPurpose) && StringUtils.isNotBlank(fundPurpose)
        ).findFirst().orElseThrow(
                () -> new RuntimeException("款项用途不正确"));
    }

}
