/*
 * Holds the advance-payment part of a capital plan: three BigDecimal amounts and a list of
 * AdvanceDTO entries, read and written as JSON under the names given by @JsonProperty, with null
 * fields left out of the output. Callers fill it through the fluent methods, which return the same
 * instance so calls can be chained, or through the plain setters. The getters hand back the stored
 * references, not copies. equals, hashCode and toString cover the same four fields, and toString
 * uses toIndentedString to nest the text of contained values.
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
 * 预付单信息
 */
@ApiModel(description = "预付单信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanAdvance {

    @JsonProperty("needPaySumAmount")
    private BigDecimal needPaySumAmount = null;

    @JsonProperty("expirePlanPayAmount")
    private BigDecimal expirePlanPayAmount = null;

    @JsonProperty("planPaySumAmount")
    private BigDecimal planPaySumAmount = null;

    /**
     * Starts as an empty list rather than null, so addAdvancesItem works on a new instance;
     * NON_NULL drops only nulls, so an empty list is still written as an empty JSON array.
     */
    @JsonProperty("advances")
    private List<AdvanceDTO> advances = new ArrayList<>();

    @JsonIgnore
    public CapitalPlanAdvance needPaySumAmount(BigDecimal needPaySumAmount) {
        this.needPaySumAmount = needPaySumAmount;
        return this;
    }

    /**
     * 应付总额
     *
     * @return needPaySumAmount
     **/
    @ApiModelProperty("应付总额")

    public BigDecimal getNeedPaySumAmount() {
        return needPaySumAmount;
    }

    public void setNeedPaySumAmount(BigDecimal needPaySumAmount) {
        this.needPaySumAmount = needPaySumAmount;
    }

    @JsonIgnore
    public CapitalPlanAdvance expirePlanPayAmount(BigDecimal expirePlanPayAmount) {
        this.expirePlanPayAmount = expirePlanPayAmount;
        return this;
    }

    /**
     * 到期计划付款
     *
     * @return expirePlanPayAmount
     **/
    @ApiModelProperty("到期计划付款")

    public BigDecimal getExpirePlanPayAmount() {
        return expirePlanPayAmount;
    }

    public void setExpirePlanPayAmount(BigDecimal expirePlanPayAmount) {
        this.expirePlanPayAmount = expirePlanPayAmount;
    }

    @JsonIgnore
    public CapitalPlanAdvance planPaySumAmount(BigDecimal planPaySumAmount) {
        this.planPaySumAmount = planPaySumAmount;
        return this;
    }

    /**
     * 计划付款合计
     *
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
     * Keeps the caller's list itself, so later addAdvancesItem calls also change that list;
     * passing null here makes a later addAdvancesItem throw NullPointerException.
     */
    @JsonIgnore
    public CapitalPlanAdvance advances(List<AdvanceDTO> advances) {
        this.advances = advances;
        return this;
    }

    /**
     * Appends to whatever list is held now and returns this; it needs advances to be non-null, and
     * a list supplied through advances or setAdvances must support add.
     */
    public CapitalPlanAdvance addAdvancesItem(AdvanceDTO advancesItem) {
        this.advances.add(advancesItem);
        return this;
    }

    /**
     * 预付单列表
     *
     * @return advances
     **/
    @ApiModelProperty("预付单列表")

    public List<AdvanceDTO> getAdvances() {
        return advances;
    }

    public void setAdvances(List<AdvanceDTO> advances) {
        this.advances = advances;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CapitalPlanAdvance capitalPlanAdvance = (CapitalPlanAdvance) o;
        // BigDecimal.equals compares scale as well as value, so amounts of 1.0 and 1.00 make two
        // otherwise identical objects unequal; the getClass check above also keeps any subclass
        // instance from equaling this class.
        return Objects.equals(this.needPaySumAmount, capitalPlanAdvance.needPaySumAmount) &&
                Objects.equals(this.expirePlanPayAmount, capitalPlanAdvance.expirePlanPayAmount) &&
                Objects.equals(this.planPaySumAmount, capitalPlanAdvance.planPaySumAmount) &&
                Objects.equals(this.advances, capitalPlanAdvance.advances);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, in the same order, so equal objects get equal
        // hashes; 1.0 and 1.00 also hash differently here.
        return Objects.hash(needPaySumAmount, expirePlanPayAmount, planPaySumAmount, advances);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CapitalPlanAdvance {\n");

        sb.append("    needPaySumAmount: ").append(toIndentedString(needPaySumAmount)).append("\n");
        sb.append("    expirePlanPayAmount: ").append(toIndentedString(expirePlanPayAmount)).append("\n");
        sb.append("    planPaySumAmount: ").append(toIndentedString(planPaySumAmount)).append("\n");
        sb.append("    advances: ").append(toIndentedString(advances)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Inserts four spaces after every line break, so a nested value's later lines sit one
        // level deeper than its label; a null field prints as the word null.
        return o.toString().replace("\n", "\n    ");
    }
}
