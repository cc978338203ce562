/*
 * Builds a plan number as the creation time in 14 digits, an underscore and the plan ID, and
 * parses the ID back from after the first underscore.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;

import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

public class PlanEntity {

  private PlanInfoModel planInfoModel;

  public PlanEntity(PlanInfoModel planInfoModel) {
    this.planInfoModel = planInfoModel;

  }

  /**
   * 计划编号：创建时间(yyyyMMddHHmmss) + "_" + 计划ID
   */
  public static String getPlanNo(Date date, long planId) {

    return DateFormatUtils.format(date, "yyyyMMddHHmmss") + "_" + planId;

  }

  /**
   * 从计划编号中取出 "_" 之后的计划ID
   */
  public static Long getPlanIdFromPlanNo(String planNo) {

    // Without an underscore, indexOf returns -1, so the whole string is parsed as the ID.
    return Long.valueOf(planNo.substring(planNo.indexOf("_") + 1));
  }


}
