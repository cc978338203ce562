/*
 * Holds one plan-seller row: the seller's identity and tax numbers, a set of BigDecimal amounts,
 * Integer codes for operation, pay way and fund purpose, executor users, comments, company code
 * and business. Jackson maps each field by its @JsonProperty name and, under NON_NULL, drops
 * fields still null, so a partly filled DTO gives compact JSON. Fluent methods, bean setters and
 * getters share the same fields. equals, hashCode and toString each list their fields by name, so
 * a new field is covered only if it is added to each of them.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 供应商视图
 */
@ApiModel(description = "供应商视图")

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlanSellerDTO   {
  /**
   * Null until assigned and then left out of the JSON; equals treats it like any other field, not
   * as the sole identity.
   */
  @JsonProperty("id")
  private Long id = null;

  /**
   * String key of the row; two DTOs with the same number but different amounts are still unequal.
   */
  @JsonProperty("planSellerNo")
  private String planSellerNo = null;

  /**
   * Tax numbers and codes are plain Strings, so leading zeros and letters survive, and no format
   * is checked here.
   */
  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("sellerCode")
  private String sellerCode = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  /**
   * Amounts are BigDecimal, so values are exact, but BigDecimal.equals also compares scale: 100.0
   * and 100.00 in the same field make two DTOs unequal.
   */
  @JsonProperty("payEndAmount")
  private BigDecimal payEndAmount = null;

  @JsonProperty("payRemainAmount")
  private BigDecimal payRemainAmount = null;

  @JsonProperty("prePayAmount")
  private BigDecimal prePayAmount = null;

  @JsonProperty("receiveAmount")
  private BigDecimal receiveAmount = null;

  @JsonProperty("planInitAmount")
  private BigDecimal planInitAmount = null;

  /**
   * Unlike the other fields, payPercent has only a getter and setter, declared near the end of the
   * class, with no fluent method.
   */
  @JsonProperty("payPercent")
  private BigDecimal payPercent = null;

  @JsonProperty("adjustAmount")
  private BigDecimal adjustAmount = null;

  @JsonProperty("planAmount")
  private BigDecimal planAmount = null;

  /**
   * Integer codes with no meaning assigned in this class; null means not set and the field is
   * omitted from JSON.
   */
  @JsonProperty("operation")
  private Integer operation = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("fundPurpose")
  private Integer fundPurpose = null;

  /**
   * Starts empty so addExecutorUsersItem works on a new DTO; an empty list is still serialized,
   * since NON_NULL drops only nulls.
   */
  @JsonProperty("executorUsers")
  private List<ExecutorUserDTO> executorUsers = new ArrayList<>();

  /**
   * Free-text fields with no length or content check; equals compares them case-sensitively.
   */
  @JsonProperty("comments")
  private String comments = null;

  @JsonProperty("companyCode")
  private String companyCode = null;

  @JsonProperty("business")
  private String business = null;

  @JsonIgnore
  public PlanSellerDTO id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * id
   * @return id
  **/
  @ApiModelProperty("id")


  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public PlanSellerDTO planSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
    return this;
  }

   /**
   * planseller序列号
   * @return planSellerNo
  **/
  @ApiModelProperty("planseller序列号")


  public String getPlanSellerNo() {
    return planSellerNo;
  }

  public void setPlanSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
  }

  @JsonIgnore
  public PlanSellerDTO purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

   /**
   * 购方税号
   * @return purchaserTaxNo
  **/
  @ApiModelProperty("购方税号")


  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  @JsonIgnore
  public PlanSellerDTO sellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
    return this;
  }

   /**
   * 供应商代码
   * @return sellerCode
  **/
  @ApiModelProperty("供应商代码")


  public String getSellerCode() {
    return sellerCode;
  }

  public void setSellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
  }

  @JsonIgnore
  public PlanSellerDTO sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

   /**
   * 供应商税号
   * @return sellerTaxNo
  **/
  @ApiModelProperty("供应商税号")


  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  @JsonIgnore
  public PlanSellerDTO sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

   /**
   * 供应商名称
   * @return sellerName
  **/
  @ApiModelProperty("供应商名称")


  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public PlanSellerDTO payEndAmount(BigDecimal payEndAmount) {
    this.payEndAmount = payEndAmount;
    return this;
  }

   /**
   * 应付到期款
   * @return payEndAmount
  **/
  @ApiModelProperty("应付到期款")


  public BigDecimal getPayEndAmount() {
    return payEndAmount;
  }

  public void setPayEndAmount(BigDecimal payEndAmount) {
    this.payEndAmount = payEndAmount;
  }

  @JsonIgnore
  public PlanSellerDTO payRemainAmount(BigDecimal payRemainAmount) {
    this.payRemainAmount = payRemainAmount;
    return this;
  }

   /**
   * 应付款余额
   * @return payRemainAmount
  **/
  @ApiModelProperty("应付款余额")


  public BigDecimal getPayRemainAmount() {
    return payRemainAmount;
  }

  public void setPayRemainAmount(BigDecimal payRemainAmount) {
    this.payRemainAmount = payRemainAmount;
  }

  @JsonIgnore
  public PlanSellerDTO prePayAmount(BigDecimal prePayAmount) {
    this.prePayAmount = prePayAmount;
    return this;
  }

   /**
   * 预付款余额
   * @return prePayAmount
  **/
  @ApiModelProperty("预付款余额")


  public BigDecimal getPrePayAmount() {
    return prePayAmount;
  }

  public void setPrePayAmount(BigDecimal prePayAmount) {
    this.prePayAmount = prePayAmount;
  }

  @JsonIgnore
  public PlanSellerDTO receiveAmount(BigDecimal receiveAmount) {
    this.receiveAmount = receiveAmount;
    return this;
  }

   /**
   * 应收抵款额
   * @return receiveAmount
  **/
  @ApiModelProperty("应收抵款额")


  public BigDecimal getReceiveAmount() {
    return receiveAmount;
  }

  public void setReceiveAmount(BigDecimal receiveAmount) {
    this.receiveAmount = receiveAmount;
  }

  @JsonIgnore
  public PlanSellerDTO planInitAmount(BigDecimal planInitAmount) {
    this.planInitAmount = planInitAmount;
    return this;
  }

   /**
   * 计划初稿
   * @return planInitAmount
  **/
  @ApiModelProperty("计划初稿")


  public BigDecimal getPlanInitAmount() {
    return planInitAmount;
  }

  public void setPlanInitAmount(BigDecimal planInitAmount) {
    this.planInitAmount = planInitAmount;
  }

  @JsonIgnore
  public PlanSellerDTO adjustAmount(BigDecimal adjustAmount) {
    this.adjustAmount = adjustAmount;
    return this;
  }

   /**
   * 计划调整金额
   * @return adjustAmount
  **/
  @ApiModelProperty("计划调整金额")


  public BigDecimal getAdjustAmount() {
    return adjustAmount;
  }

  public void setAdjustAmount(BigDecimal adjustAmount) {
    this.adjustAmount = adjustAmount;
  }

  @JsonIgnore
  public PlanSellerDTO planAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
    return this;
  }

   /**
   * 计划付款金额
   * @return planAmount
  **/
  @ApiModelProperty("计划付款金额")


  public BigDecimal getPlanAmount() {
    return planAmount;
  }

  public void setPlanAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
  }

  @JsonIgnore
  public PlanSellerDTO operation(Integer operation) {
    this.operation = operation;
    return this;
  }

   /**
   * 操作标记
   * @return operation
  **/
  @ApiModelProperty("操作标记")


  public Integer getOperation() {
    return operation;
  }

  public void setOperation(Integer operation) {
    this.operation = operation;
  }

  @JsonIgnore
  public PlanSellerDTO payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

   /**
   * 付款方式
   * @return payWay
  **/
  @ApiModelProperty("付款方式")


  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public PlanSellerDTO fundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
    return this;
  }

   /**
   * 款项用途
   * @return fundPurpose
  **/
  @ApiModelProperty("款项用途")


  public Integer getFundPurpose() {
    return fundPurpose;
  }

  public void setFundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
  }

  @JsonIgnore
  public PlanSellerDTO executorUsers(List<ExecutorUserDTO> executorUsers) {
    // Keeps the caller's list by reference, so later changes by the caller show through here;
    // passing null makes addExecutorUsersItem throw NullPointerException.
    this.executorUsers = executorUsers;
    return this;
  }

  public PlanSellerDTO addExecutorUsersItem(ExecutorUserDTO executorUsersItem) {
    // Appends to whatever list is current, possibly one a caller passed in; if that list is
    // unmodifiable, add throws UnsupportedOperationException.
    this.executorUsers.add(executorUsersItem);
    return this;
  }

   /**
   * 执行人名字
   * @return executorUsers
  **/
  @ApiModelProperty("执行人名字")


  public List<ExecutorUserDTO> getExecutorUsers() {
    // Returns the live list, not a copy, so edits through it change this DTO's equals and hashCode
    // results.
    return executorUsers;
  }

  public void setExecutorUsers(List<ExecutorUserDTO> executorUsers) {
    this.executorUsers = executorUsers;
  }

  @JsonIgnore
  public PlanSellerDTO comments(String comments) {
    this.comments = comments;
    return this;
  }

   /**
   * 备注
   * @return comments
  **/
  @ApiModelProperty("备注")


  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  @JsonIgnore
  public PlanSellerDTO companyCode(String companyCode) {
    this.companyCode = companyCode;
    return this;
  }

   /**
   * 公司代码
   * @return companyCode
  **/
  @ApiModelProperty("公司代码")


  public String getCompanyCode() {
    return companyCode;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  @JsonIgnore
  public PlanSellerDTO business(String business) {
    this.business = business;
    return this;
  }

   /**
   * 业务范围
   * @return business
  **/
  @ApiModelProperty("业务范围")


  public String getBusiness() {
    return business;
  }

  public void setBusiness(String business) {
    this.business = business;
  }

   /**
   * 付款比例
   * @return payPercent
  **/
  @ApiModelProperty("付款比例")
  public BigDecimal getPayPercent() {
    // Returns the value exactly as set; nothing in this class derives it from the other amounts.
    return payPercent;
  }

  public void setPayPercent(BigDecimal payPercent) {
    this.payPercent = payPercent;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means a subclass instance never equals a PlanSellerDTO, which keeps
    // equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanSellerDTO planSellerDTO = (PlanSellerDTO) o;
    // Fields are compared in declaration order with short-circuit &&, so the first difference ends
    // the check; Objects.equals makes two nulls match.
    return Objects.equals(this.id, planSellerDTO.id) &&
        Objects.equals(this.planSellerNo, planSellerDTO.planSellerNo) &&
        Objects.equals(this.purchaserTaxNo, planSellerDTO.purchaserTaxNo) &&
        Objects.equals(this.sellerCode, planSellerDTO.sellerCode) &&
        Objects.equals(this.sellerTaxNo, planSellerDTO.sellerTaxNo) &&
        Objects.equals(this.sellerName, planSellerDTO.sellerName) &&
        Objects.equals(this.payEndAmount, planSellerDTO.payEndAmount) &&
        Objects.equals(this.payRemainAmount, planSellerDTO.payRemainAmount) &&
        Objects.equals(this.prePayAmount, planSellerDTO.prePayAmount) &&
        Objects.equals(this.receiveAmount, planSellerDTO.receiveAmount) &&
        Objects.equals(this.planInitAmount, planSellerDTO.planInitAmount) &&
        Objects.equals(this.adjustAmount, planSellerDTO.adjustAmount) &&
        Objects.equals(this.planAmount, planSellerDTO.planAmount) &&
        Objects.equals(this.operation, planSellerDTO.operation) &&
        Objects.equals(this.payWay, planSellerDTO.payWay) &&
        Objects.equals(this.fundPurpose, planSellerDTO.fundPurpose) &&
        Objects.equals(this.executorUsers, planSellerDTO.executorUsers) &&
        Objects.equals(this.comments, planSellerDTO.comments) &&
        Objects.equals(this.companyCode, planSellerDTO.companyCode) &&
        Objects.equals(this.business, planSellerDTO.business);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, so equal DTOs hash alike; changing a field of a DTO
    // held in a HashSet or as a HashMap key changes its hash and it can no longer be found there.
    return Objects.hash(id, planSellerNo, purchaserTaxNo, sellerCode, sellerTaxNo, sellerName, payEndAmount, payRemainAmount, prePayAmount, receiveAmount, planInitAmount, adjustAmount, planAmount, operation, payWay, fundPurpose, executorUsers, comments, companyCode, business);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Each field goes on its own line with a four-space indent; null fields print as "null" rather
    // than being skipped as they are in JSON.
    sb.append("class PlanSellerDTO {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    planSellerNo: ").append(toIndentedString(planSellerNo)).append("\n");
    sb.append("    purchaserTaxNo: ").append(toIndentedString(purchaserTaxNo)).append("\n");
    sb.append("    sellerCode: ").append(toIndentedString(sellerCode)).append("\n");
    sb.append("    sellerTaxNo: ").append(toIndentedString(sellerTaxNo)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    payEndAmount: ").append(toIndentedString(payEndAmount)).append("\n");
    sb.append("    payRemainAmount: ").append(toIndentedString(payRemainAmount)).append("\n");
    sb.append("    prePayAmount: ").append(toIndentedString(prePayAmount)).append("\n");
    sb.append("    receiveAmount: ").append(toIndentedString(receiveAmount)).append("\n");
    sb.append("    planInitAmount: ").append(toIndentedString(planInitAmount)).append("\n");
    sb.append("    adjustAmount: ").append(toIndentedString(adjustAmount)).append("\n");
    sb.append("    planAmount: ").append(toIndentedString(planAmount)).append("\n");
    sb.append("    operation: ").append(toIndentedString(operation)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    fundPurpose: ").append(toIndentedString(fundPurpose)).append("\n");
    // The list prints through its own toString, and any newlines in element output are re-indented
    // by toIndentedString.
    sb.append("    executorUsers: ").append(toIndentedString(executorUsers)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
    sb.append("    companyCode: ").append(toIndentedString(companyCode)).append("\n");
    sb.append("    business: ").append(toIndentedString(business)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null is handled here so each append needs no check; o.toString() would throw on null.
    if (o == null) {
      return "null";
    }
    // Example: "x\ny" becomes "x\n    y", so multi-line values stay under the field's indent.
    return o.toString().replace("\n", "\n    ");
  }

}
