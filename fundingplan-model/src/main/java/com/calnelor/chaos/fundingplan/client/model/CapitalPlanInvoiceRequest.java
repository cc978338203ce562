/*
 * Carries a request that changes the payable invoices under one funding plan, along with paging
 * fields, and Jackson converts it to and from JSON through the get/set pairs. The fluent methods
 * are marked ignored for JSON, and each one changes this object and returns it, so code can chain
 * calls. Null fields are left out of the JSON output. The invoice list starts empty, so it is
 * written as an empty array. equals, hashCode and toString all cover the same six fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 修改应付发票
 */
@ApiModel(description = "修改应付发票")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanInvoiceRequest {
    @JsonProperty("planId")
    private Long planId = null;

    /**
     * Held as plain text and passed through unchanged; nothing here checks its format.
     */
    @JsonProperty("planSellerNo")
    private String planSellerNo = null;

    @JsonProperty("payWay")
    private String payWay = null;

    /**
     * There are no defaults for paging here: a field the caller never sets stays null and is
     * dropped from the JSON rather than sent as zero.
     */
    @JsonProperty("pageNum")
    private Integer pageNum = null;

    @JsonProperty("pageSize")
    private Integer pageSize = null;

    /**
     * The JSON key starts with a capital I, unlike the field name, so clients must use that exact
     * spelling. Starting with an empty list lets addInvoicePayablesItem work on a new object
     * without a null check.
     */
    @JsonProperty("InvoicePayables")
    private List<CapitalPlanInvoiceDTO> invoicePayables = new ArrayList<>();

    /**
     * Returns this same instance, so calls chain, e.g. new
     * CapitalPlanInvoiceRequest().planId(7L).pageNum(1). The JSON ignore marker keeps the property
     * mapped only through getPlanId and setPlanId.
     */
    @JsonIgnore
    public CapitalPlanInvoiceRequest planId(Long planId) {
        this.planId = planId;
        return this;
    }

    /**
     * 资金计划ID
     * @return planId
     **/
    @ApiModelProperty("资金计划ID")
    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    @JsonIgnore
    public CapitalPlanInvoiceRequest planSellerNo(String planSellerNo) {
        this.planSellerNo = planSellerNo;
        return this;
    }

    /**
     * 计划流水ID
     * @return planSellerNo
     **/
    @ApiModelProperty("计划流水ID")
    public String getPlanSellerNo() {
            return planSellerNo;
    }

    public void setPlanSellerNo(String planSellerNo) {
        this.planSellerNo = planSellerNo;
    }

    @JsonIgnore
    public CapitalPlanInvoiceRequest payWay(String payWay) {
        this.payWay = payWay;
        return this;
    }

    /**
     * 付款方式
     * @return payWay
     **/
    @ApiModelProperty("付款方式")
    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    @JsonIgnore
    public CapitalPlanInvoiceRequest pageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /**
     * 页码
     * @return pageNum
     **/
    @ApiModelProperty("页码")
    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    @JsonIgnore
    public CapitalPlanInvoiceRequest pageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * 每页数据量
     * @return pageSize
     **/
    @ApiModelProperty("每页数据量")
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show in
     * this request. Passing null makes a later addInvoicePayablesItem throw NullPointerException.
     */
    @JsonIgnore
    public CapitalPlanInvoiceRequest invoicePayables(List<CapitalPlanInvoiceDTO> invoicePayables) {
        this.invoicePayables = invoicePayables;
        return this;
    }

    /**
     * Appends to whichever list is currently held, including one handed in by a caller; an
     * unmodifiable list throws UnsupportedOperationException here.
     */
    public CapitalPlanInvoiceRequest addInvoicePayablesItem(CapitalPlanInvoiceDTO invoicePayablesItem) {
        this.invoicePayables.add(invoicePayablesItem);
        return this;
    }

    /**
     * Get invoicePayables
     * @return invoicePayables
     **/
    @ApiModelProperty("")
    public List<CapitalPlanInvoiceDTO> getInvoicePayables() {
        return invoicePayables;
    }

    public void setInvoicePayables(List<CapitalPlanInvoiceDTO> invoicePayables) {
        this.invoicePayables = invoicePayables;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // Requires the exact same class, so a subclass instance is never equal. It then compares
        // the six fields with null-safe equality, where the invoice lists must hold equal items in
        // the same order.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CapitalPlanInvoiceRequest capitalPlanInvoiceRequest = (CapitalPlanInvoiceRequest) o;
        return Objects.equals(this.planId, capitalPlanInvoiceRequest.planId) &&
                Objects.equals(this.planSellerNo, capitalPlanInvoiceRequest.planSellerNo) &&
                Objects.equals(this.payWay, capitalPlanInvoiceRequest.payWay) &&
                Objects.equals(this.pageNum, capitalPlanInvoiceRequest.pageNum) &&
                Objects.equals(this.pageSize, capitalPlanInvoiceRequest.pageSize) &&
                Objects.equals(this.invoicePayables, capitalPlanInvoiceRequest.invoicePayables);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal requests always get the same
        // hash.
        return Objects.hash(planId, planSellerNo, payWay, pageNum, pageSize, invoicePayables);
    }


    @Override
    public java.lang.String toString()  {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class CapitalPlanInvoiceRequest {\n");

        sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
        sb.append("    planSellerNo: ").append(toIndentedString(planSellerNo)).append("\n");
        sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
        sb.append("    pageNum: ").append(toIndentedString(pageNum)).append("\n");
        sb.append("    pageSize: ").append(toIndentedString(pageSize)).append("\n");
        sb.append("    invoicePayables: ").append(toIndentedString(invoicePayables)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private java.lang.String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null instead of failing.
        if (o == null) {
            return "null";
        }
        // Shifts every line after the first four spaces to the right, so a nested item printed as
        // "class X {\n    a: 1\n}" sits one level deeper inside this object's output.
        return o.toString().replace("\n", "\n    ");
    }

}
