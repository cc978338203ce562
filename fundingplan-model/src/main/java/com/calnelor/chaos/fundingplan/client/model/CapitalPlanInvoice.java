/*
 * Groups a list of invoices with three payment totals: the amount due, the planned payment for
 * items coming due, and the planned payment sum. The totals are only stored here, since nothing in
 * the class derives them from the invoice list, so keeping them consistent with the list falls to
 * whoever fills the object. Jackson maps each field by its @JsonProperty name and drops null
 * totals. The list can be replaced whole or built up one item at a time.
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
 * 发票信息
 */
@ApiModel(description = "发票信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanInvoice  {
  
  /**
   * Each total is a separate BigDecimal, so equals compares scale as well as value: 5.0 and 5.00
   * differ.
   */
  @JsonProperty("needPaySumAmount")
  private BigDecimal needPaySumAmount = null;

  @JsonProperty("expirePlanPayAmount")
  private BigDecimal expirePlanPayAmount = null;

  @JsonProperty("planPaySumAmount")
  private BigDecimal planPaySumAmount = null;

  /**
   * Starts as an empty ArrayList rather than null, so addInvoicesItem works on a new instance and
   * JSON output shows invoices as [] instead of leaving the key out.
   */
  @JsonProperty("invoices")
  private List<InvoiceDTO> invoices = new ArrayList<>();

  @JsonIgnore
  public CapitalPlanInvoice needPaySumAmount(BigDecimal needPaySumAmount) {
    this.needPaySumAmount = needPaySumAmount;
    return this;
  }

   /**
   * 应付总额
   * @return needPaySumAmount
  **/
  @ApiModelProperty(value = "应付总额")
  public BigDecimal getNeedPaySumAmount() {
    return needPaySumAmount;
  }

  public void setNeedPaySumAmount(BigDecimal needPaySumAmount) {
    this.needPaySumAmount = needPaySumAmount;
  }

  @JsonIgnore
  public CapitalPlanInvoice expirePlanPayAmount(BigDecimal expirePlanPayAmount) {
    this.expirePlanPayAmount = expirePlanPayAmount;
    return this;
  }

   /**
   * 到期计划付款
   * @return expirePlanPayAmount
  **/
  @ApiModelProperty(value = "到期计划付款")
  public BigDecimal getExpirePlanPayAmount() {
    return expirePlanPayAmount;
  }

  public void setExpirePlanPayAmount(BigDecimal expirePlanPayAmount) {
    this.expirePlanPayAmount = expirePlanPayAmount;
  }

  @JsonIgnore
  public CapitalPlanInvoice planPaySumAmount(BigDecimal planPaySumAmount) {
    this.planPaySumAmount = planPaySumAmount;
    return this;
  }

   /**
   * 计划付款合计
   * @return planPaySumAmount
  **/
  @ApiModelProperty(value = "计划付款合计")
  public BigDecimal getPlanPaySumAmount() {
    return planPaySumAmount;
  }

  public void setPlanPaySumAmount(BigDecimal planPaySumAmount) {
    this.planPaySumAmount = planPaySumAmount;
  }

  /**
   * Stores the caller's list reference, not a copy, so later addInvoicesItem calls append to that
   * same list; after passing null, addInvoicesItem throws NullPointerException.
   */
  @JsonIgnore
  public CapitalPlanInvoice invoices(List<InvoiceDTO> invoices) {
    this.invoices = invoices;
    return this;
  }

  /**
   * Appends one entry at the end; the initial ArrayList accepts duplicates and null items.
   */
  public CapitalPlanInvoice addInvoicesItem(InvoiceDTO invoicesItem) {
    this.invoices.add(invoicesItem);
    return this;
  }

   /**
   * 发票列表
   * @return invoices
  **/
  @ApiModelProperty(value = "发票列表")
  public List<InvoiceDTO> getInvoices() {
    // Returns the live list, so changes made through it alter this object's state and its equals
    // and hashCode results.
    return invoices;
  }

  public void setInvoices(List<InvoiceDTO> invoices) {
    this.invoices = invoices;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanInvoice capitalPlanInvoice = (CapitalPlanInvoice) o;
    // List equality is order-sensitive: the same invoices in a different order make two objects
    // unequal.
    return Objects.equals(this.needPaySumAmount, capitalPlanInvoice.needPaySumAmount) &&
        Objects.equals(this.expirePlanPayAmount, capitalPlanInvoice.expirePlanPayAmount) &&
        Objects.equals(this.planPaySumAmount, capitalPlanInvoice.planPaySumAmount) &&
        Objects.equals(this.invoices, capitalPlanInvoice.invoices);
  }

  @Override
  public int hashCode() {
    return Objects.hash(needPaySumAmount, expirePlanPayAmount, planPaySumAmount, invoices);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanInvoice {\n");
    
    sb.append("    needPaySumAmount: ").append(toIndentedString(needPaySumAmount)).append("\n");
    sb.append("    expirePlanPayAmount: ").append(toIndentedString(expirePlanPayAmount)).append("\n");
    sb.append("    planPaySumAmount: ").append(toIndentedString(planPaySumAmount)).append("\n");
    // The list prints through its own toString, and any newlines inside element output are
    // indented to stay under this field.
    sb.append("    invoices: ").append(toIndentedString(invoices)).append("\n");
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
