/*
 * Holds a page of payable invoice rows for a funding plan, with a row count and three money
 * totals, and Jackson reads and writes it as JSON. Nothing here works out the count or the totals
 * from the rows; whoever fills the object sets each one separately. Null values are dropped from
 * the JSON, the row list starts empty, and the fluent methods change this object and return it.
 * equals, hashCode and toString use all five fields.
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
 * 应付发票列表
 */
@ApiModel(description = "应付发票列表")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanInvoiceResult {
    /**
     * Set separately from the list; nothing here checks it against invoicePayables.size().
     */
    @JsonProperty("total")
    private Long total = null;

    /**
     * Amounts use BigDecimal so sums keep exact decimal digits. BigDecimal equality also compares
     * scale, so 100.0 in one result and 100.00 in another make the two results unequal.
     */
    @JsonProperty("planCancelAmountSum")
    private BigDecimal planCancelAmountSum = null;

    @JsonProperty("waitPayAmountSum")
    private BigDecimal waitPayAmountSum = null;

    @JsonProperty("planPaySumAmount")
    private BigDecimal planPaySumAmount = null;

    /**
     * Uses the same capital-I JSON key as the request, but each item here is an InvoiceDTO rather
     * than the request's item type.
     */
    @JsonProperty("InvoicePayables")
    private List<InvoiceDTO> invoicePayables = new ArrayList<>();

    /**
     * Returns this same instance for chaining. The JSON ignore marker leaves the get/set pair as
     * the only JSON mapping.
     */
    @JsonIgnore
    public CapitalPlanInvoiceResult total(Long total) {
        this.total = total;
        return this;
    }

    /**
     * 总条数
     * @return total
     **/
    @ApiModelProperty("总条数")
    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    @JsonIgnore
    public CapitalPlanInvoiceResult planCancelAmountSum(BigDecimal planCancelAmountSum) {
        this.planCancelAmountSum = planCancelAmountSum;
        return this;
    }

    /**
     * 计划核销合计
     * @return planCancelAmountSum
     **/
    @ApiModelProperty("计划核销合计")
    public BigDecimal getPlanCancelAmountSum() {
        return planCancelAmountSum;
    }

    public void setPlanCancelAmountSum(BigDecimal planCancelAmountSum) {
        this.planCancelAmountSum = planCancelAmountSum;
    }

    @JsonIgnore
    public CapitalPlanInvoiceResult waitPayAmountSum(BigDecimal waitPayAmountSum) {
        this.waitPayAmountSum = waitPayAmountSum;
        return this;
    }

    /**
     * 剩余待付合计
     * @return waitPayAmountSum
     **/
    @ApiModelProperty("剩余待付合计")
    public BigDecimal getWaitPayAmountSum() {
        return waitPayAmountSum;
    }

    public void setWaitPayAmountSum(BigDecimal waitPayAmountSum) {
        this.waitPayAmountSum = waitPayAmountSum;
    }

    @JsonIgnore
    public CapitalPlanInvoiceResult planPaySumAmount(BigDecimal planPaySumAmount) {
        this.planPaySumAmount = planPaySumAmount;
        return this;
    }

    /**
     * 计划付款合计
     * @return planPaySumAmount
     **/
    @ApiModelProperty("计划付款合计")
    public BigDecimal getPlanPaySumAmount() {
        return planPaySumAmount;
    }

    public void setPlanPaySumAmount(BigDecimal planPaySumAmount) {
        this.planPaySumAmount = planPaySumAmount;
    }

    /**
     * Keeps the caller's list itself, not a copy. Setting null here makes a later
     * addInvoicePayablesItem throw NullPointerException.
     */
    @JsonIgnore
    public CapitalPlanInvoiceResult invoicePayables(List<InvoiceDTO> invoicePayables) {
        this.invoicePayables = invoicePayables;
        return this;
    }

    /**
     * Appends to the list currently held and returns this, so rows can be added one at a time in a
     * chain.
     */
    public CapitalPlanInvoiceResult addInvoicePayablesItem(InvoiceDTO invoicePayablesItem) {
        this.invoicePayables.add(invoicePayablesItem);
        return this;
    }

    /**
     * 应付发票基础信息
     * @return invoicePayables
     **/
    @ApiModelProperty("应付发票基础信息")
    public List<InvoiceDTO> getInvoicePayables() {
        return invoicePayables;
    }

    public void setInvoicePayables(List<InvoiceDTO> invoicePayables) {
        this.invoicePayables = invoicePayables;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Only an object of exactly this class can be equal. After that check, all five fields are
        // compared null-safely, and the order of rows in the list matters.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CapitalPlanInvoiceResult capitalPlanInvoiceResult = (CapitalPlanInvoiceResult) o;
        return Objects.equals(this.total, capitalPlanInvoiceResult.total) &&
                Objects.equals(this.planCancelAmountSum, capitalPlanInvoiceResult.planCancelAmountSum) &&
                Objects.equals(this.waitPayAmountSum, capitalPlanInvoiceResult.waitPayAmountSum) &&
                Objects.equals(this.planPaySumAmount, capitalPlanInvoiceResult.planPaySumAmount) &&
                Objects.equals(this.invoicePayables, capitalPlanInvoiceResult.invoicePayables);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal results always share a hash.
        return Objects.hash(total, planCancelAmountSum, waitPayAmountSum, planPaySumAmount, invoicePayables);
    }


    @Override
    public java.lang.String toString()  {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class CapitalPlanInvoiceResult {\n");

        sb.append("    total: ").append(toIndentedString(total)).append("\n");
        sb.append("    planCancelAmountSum: ").append(toIndentedString(planCancelAmountSum)).append("\n");
        sb.append("    waitPayAmountSum: ").append(toIndentedString(waitPayAmountSum)).append("\n");
        sb.append("    planPaySumAmount: ").append(toIndentedString(planPaySumAmount)).append("\n");
        sb.append("    invoicePayables: ").append(toIndentedString(invoicePayables)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private java.lang.String toIndentedString(java.lang.Object o) {
        // Null prints as the word null, so toString works on a half-filled object.
        if (o == null) {
            return "null";
        }
        // Indents the continuation lines of each nested value by four spaces, so a multi-line
        // InvoiceDTO stays nested under its field name.
        return o.toString().replace("\n", "\n    ");
    }

}
