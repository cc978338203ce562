/*
 * Holds one seller's line within a funding plan: the seller's identity, the plan amounts, payment
 * progress, executor users and the related plan record. It has no logic of its own and only
 * carries data between layers.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Data
public class PlanSellerEntity {

  /**
   * Nothing here ties this model to planId, so callers must keep the two consistent.
   */
  private PlanInfoModel planInfoModel;
  /**
   * 组织信息
   */
  private String departmentCode;

  /**
   * id
   */
  private Long id;

  /**
   * 资金计划单id
   */
  private Long planId;

  /**
   * 资金计划单no
   */
  private String planSellerNo;

  /**
   * 纳税人识别号
   */
  private String sellerTaxNo;

  /**
   * 客户/供应商编号
   */
  private String sellerNo;

  /**
   * 客户/供应商代码
   */
  private String sellerCode;

  private String sellerName;

  /**
   * 付款截止额度
   */
  private BigDecimal payEndAmount;

  /**
   * 付款后剩余额度
   */
  private BigDecimal payRemainAmount;

  /**
   * 供应商单独预付款
   */
  private BigDecimal prePayAmount;

  /**
   * 回款汇总
   */
  private BigDecimal receiveAmount;

  /**
   * 执行动作（1申请付款，2预付款（据实后付），3申请付款/预付款（据实后付）
   */
  private Integer operation;

  /**
   * 计划初始金额
   */
  private BigDecimal planInitAmount;

  /**
   * 调整金额
   */
  private BigDecimal adjustAmount;

  /**
   * 计划实时金额
   */
  private BigDecimal planAmount;

  /**
   * 支付方式
   */
  private Integer payWay;

  /**
   * 资金用途
   */
  private Integer fundPurpose;

  /**
   * Starts empty so a new entity returns a non-null list, though a setter can still replace it
   * with null.
   */
  private List<ExecutorUserDTO> executorUsers = new ArrayList<>();

  /**
   * 备注
   */
  private String comments;

  private String companyCode;

  private String business;

  /**
   * 支付金额
   */
  private BigDecimal hasPayAmount;

  /**
   * 支付中的金额
   */
  private BigDecimal payIngAmount;
}
