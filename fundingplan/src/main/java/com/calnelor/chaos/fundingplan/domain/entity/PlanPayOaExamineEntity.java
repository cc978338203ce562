/*
 * Holds payment details for a plan; Lombok generates the accessors, except the month setter, which
 * also fills in the year.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import java.math.BigDecimal;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
public class PlanPayOaExamineEntity {
    private String payNo;// 支付单id
    private String planNo;
    private String planYear;
    private String planMonth;
    private String sellerNo;
    private String sellerName;
    private String payWay;
    private String fundPurpose;
    private String payWayReal;
    private String comments;
    private BigDecimal payRemainAmount;
    private BigDecimal payAmount;
    private String executorName;
    private String department;


    /**
     * Stores the value as given, then copies its first four characters into planYear; a blank or
     * shorter value leaves planYear unchanged.
     */
    public void setPlanMonth(String planDate){
        this.planMonth = planDate;
        if(!StringUtils.isBlank(planDate) && planDate.length() >= 4){
            setPlanYear(planDate.substring(0,4));
        }
    }
}
