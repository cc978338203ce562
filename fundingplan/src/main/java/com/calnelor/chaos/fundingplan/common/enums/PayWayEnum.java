/*
 * Defines the payment ways as a two-level tree: BANK_PAY alone, plus the SILVER_PAY and
 * BUSINESS_PAY groups, whose month entries 1 to 12 point to their group through parent, with -1
 * marking a top-level entry. The lookups scan values() in declaration order and return null when
 * nothing matches, except fromDescriptionWithDefault, which falls back to BANK_PAY. The parent,
 * children and child checks are all worked out from the parent field, so a new term entry needs
 * its group's value as parent.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum PayWayEnum implements IEnumIntValue {
    /**
     * 预付款方式
     */
    BANK_PAY(0, "现金",false,-1),
    SILVER_PAY(100, "银票",true,-1),
    SILVER_PAY1(101, "银票1个月",true,100),
    SILVER_PAY2(102, "银票2个月",true,100),
    SILVER_PAY3(103, "银票3个月",true,100),
    SILVER_PAY4(104, "银票4个月",true,100),
    SILVER_PAY5(105, "银票5个月",true,100),
    SILVER_PAY6(106, "银票6个月",true,100),
    SILVER_PAY7(107, "银票7个月",true,100),
    SILVER_PAY8(108, "银票8个月",true,100),
    SILVER_PAY9(109, "银票9个月",true,100),
    SILVER_PAY10(110, "银票10个月",true,100),
    SILVER_PAY11(111, "银票11个月",true,100),
    SILVER_PAY12(112, "银票12个月",true,100),
    BUSINESS_PAY(200, "商票",true,-1),
    BUSINESS_PAY1(201, "商票1个月",true,200),
    BUSINESS_PAY2(202, "商票2个月",true,200),
    BUSINESS_PAY3(203, "商票3个月",true,200),
    BUSINESS_PAY4(204, "商票4个月",true,200),
    BUSINESS_PAY5(205, "商票5个月",true,200),
    BUSINESS_PAY6(206, "商票6个月",true,200),
    BUSINESS_PAY7(207, "商票7个月",true,200),
    BUSINESS_PAY8(208, "商票8个月",true,200),
    BUSINESS_PAY9(209, "商票9个月",true,200),
    BUSINESS_PAY10(210, "商票10个月",true,200),
    BUSINESS_PAY11(211, "商票11个月",true,200),
    BUSINESS_PAY12(212, "商票12个月",true,200);

    private final Integer value;
    private final String description;
    /**
     * True for every entry except BANK_PAY.
     */
    private final boolean needSplit;
    /**
     * Value of the group entry this one belongs to, or -1 for the top-level entries BANK_PAY,
     * SILVER_PAY and BUSINESS_PAY.
     */
    private final Integer parent;

    PayWayEnum(Integer value, String description,boolean needSplit,Integer parent) {
        this.value = value;
        this.description = description;
        this.needSplit = needSplit;
        this.parent = parent;
    }

    @Override
    public Integer value() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNeedSplit() {
        return needSplit;
    }

    public Integer getParent() {
        return parent;
    }

    /**
     * Resolves parent through fromValue; for a top-level entry -1 matches nothing, so the result
     * is null.
     */
    public PayWayEnum getParentEnum(){
        return fromValue(getParent());
    }

    /**
     * Collects the values of entries whose parent equals this value, in declaration order;
     * SILVER_PAY gives 101 through 112, while BANK_PAY and every month entry give an empty list.
     */
    public List<Integer> getChildrenValue(){
        return Stream.of(values()).filter(p -> Objects.equals(p.parent , value)).map(PayWayEnum::value).collect(Collectors.toList());
    }

    /**
     * Also true for BANK_PAY, since it carries parent -1 as well.
     */
    public boolean isParent(){
        return parent.equals(-1);
    }

    /**
     * BANK_PAY is checked first because its parent is -1 and would otherwise give false;
     * SILVER_PAY gives false, SILVER_PAY3 gives true.
     */
    public boolean isChildOrIsBankPay(){
        if (value.equals(0)){
            return true;
        } else {
            return !parent.equals(-1);
        }
    }

    /**
     * Cash paired with cash passes directly; otherwise the child value must resolve to an entry
     * whose parent equals parentValue, so (100, 103) is true, (100, 203) is false and an unknown
     * child value is false.
     */
    public static boolean isChildrenOrAllBankPay(Integer parentValue,Integer childrenValue){
        if (parentValue == 0 && childrenValue == 0){
            return true;
        }
        PayWayEnum payWayEnum = fromValue(childrenValue);
        return Objects.nonNull(payWayEnum) && Objects.equals(payWayEnum.getParent(),parentValue);
    }


    /**
     * Returns null for a value that matches no entry, including null.
     */
    public static PayWayEnum fromValue(Integer value) {
        PayWayEnum payWayEnum = Stream.of(values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
        return payWayEnum;
    }

    /**
     * Exact, case-sensitive match on the description; null when none matches.
     */
    public static PayWayEnum fromDescription(String description) {
        return Stream.of(values())
                .filter(p -> p.description.equals(description))
                .findFirst()
                .orElse(null);
    }
    /**
     * Same match as fromDescription, but an unmatched description yields BANK_PAY, so the result
     * is never null.
     */
    public static PayWayEnum fromDescriptionWithDefault(String description) {
        PayWayEnum payWayEnum = Stream.of(values())
                .filter(p -> p.description.equals(description))
                .findFirst()
                .orElse(BANK_PAY);
        return payWayEnum;
    }
}
