/*
 * Describes one invoice line in a funding-plan request: the invoice id, its payment method, the
 * amount planned against it, an original payment method and a difference amount. originalPayWay
 * starts at 0 and differenceAmount at BigDecimal.ZERO, so both appear in JSON even when never set.
 * The other three fields start null and are dropped by NON_NULL. differenceAmount is bound only
 * through its getter and setter and takes no part in equals, hashCode or toString.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "资金计划发票请求参数")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanInvoiceDTO  {
  
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * 原始付款方式
   */
  @JsonProperty("originalPayWay")
  private Integer originalPayWay = 0;

  /**
   * Starts null, so it is absent from JSON until set; no sign or range check is applied to the
   * amount.
   */
  @JsonProperty("planAmount")
  private BigDecimal planAmount = null;

  /**
   * 差额
   */
  private BigDecimal differenceAmount = BigDecimal.ZERO;

  @JsonIgnore
  public CapitalPlanInvoiceDTO invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

   /**
   * 发票Id
   * @return invoiceId
  **/
  @ApiModelProperty(value = "发票Id")
  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @JsonIgnore
  public CapitalPlanInvoiceDTO payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

   /**
   * 付款方式
   * @return payWay
  **/
  @ApiModelProperty(value = "付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public CapitalPlanInvoiceDTO planAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
    return this;
  }

   /**
   * 计划付款金额
   * @return planAmount
  **/
  @ApiModelProperty(value = "计划付款金额")
  public BigDecimal getPlanAmount() {
    return planAmount;
  }

  public void setPlanAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
  }

  public BigDecimal getDifferenceAmount() {
    return differenceAmount;
  }

  public void setDifferenceAmount(BigDecimal differenceAmount) {
    this.differenceAmount = differenceAmount;
  }

  /**
   * Returns 0 on a new instance rather than null, so callers need no null check unless something
   * set it to null.
   */
  public Integer getOriginalPayWay() {
    return originalPayWay;
  }

  public void setOriginalPayWay(Integer originalPayWay) {
    this.originalPayWay = originalPayWay;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanInvoiceDTO capitalPlanInvoiceDTO = (CapitalPlanInvoiceDTO) o;
    // differenceAmount is not compared, so two lines whose other four fields match are equal even
    // if their differences are not.
    return Objects.equals(this.invoiceId, capitalPlanInvoiceDTO.invoiceId) &&
        Objects.equals(this.payWay, capitalPlanInvoiceDTO.payWay) &&
        Objects.equals(this.originalPayWay, capitalPlanInvoiceDTO.originalPayWay) &&
        Objects.equals(this.planAmount, capitalPlanInvoiceDTO.planAmount);
  }

  @Override
  public int hashCode() {
    // Hashes a subset of the fields equals compares, leaving out originalPayWay, which still gives
    // equal objects equal hashes; lines differing only in originalPayWay land on the same hash.
    return Objects.hash(invoiceId, payWay, planAmount);
  }

  @Override
  public String toString() {
    // differenceAmount is not printed, so it never shows in logged output of this object.
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanInvoiceDTO {\n");
    
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    originalPayWay: ").append(toIndentedString(originalPayWay)).append("\n");
    sb.append("    planAmount: ").append(toIndentedString(planAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
