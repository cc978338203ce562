/*
 * Wraps the list of reserved packages for a funding plan together with one grand total of planned
 * payment amounts, for JSON exchange through Jackson. The total is stored on its own; nothing here
 * adds up the packages' totalAmount values, so the total and the list can disagree unless the code
 * filling them keeps them in step. The list starts empty, the fluent methods return this same
 * object, and equals, hashCode and toString cover both fields.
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
 * 资金计划预留包列表
 */
@ApiModel(description = "资金计划预留包列表")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanPackageResult {
    /**
     * A null total is dropped from the JSON rather than written as zero.
     */
    @JsonProperty("totalAmounts")
    private BigDecimal totalAmounts = null;

    @JsonProperty("capitalPlanPackages")
    private List<CapitalPlanPackageDTO> capitalPlanPackages = new ArrayList<>();

    @JsonIgnore
    public CapitalPlanPackageResult totalAmounts(BigDecimal totalAmounts) {
        this.totalAmounts = totalAmounts;
        return this;
    }

    /**
     * 计划付款金额合计
     * @return totalAmounts
     **/
    @ApiModelProperty("计划付款金额合计")
    public BigDecimal getTotalAmounts() {
        return totalAmounts;
    }

    public void setTotalAmounts(BigDecimal totalAmounts) {
        this.totalAmounts = totalAmounts;
    }

    /**
     * Keeps the caller's list itself, not a copy. Setting null makes a later
     * addCapitalPlanPackagesItem throw NullPointerException.
     */
    @JsonIgnore
    public CapitalPlanPackageResult capitalPlanPackages(List<CapitalPlanPackageDTO> capitalPlanPackages) {
        this.capitalPlanPackages = capitalPlanPackages;
        return this;
    }

    /**
     * Appends one package to the list currently held and returns this; it does not change
     * totalAmounts.
     */
    public CapitalPlanPackageResult addCapitalPlanPackagesItem(CapitalPlanPackageDTO capitalPlanPackagesItem) {
        this.capitalPlanPackages.add(capitalPlanPackagesItem);
        return this;
    }

    /**
     * 资金计划预留包明细
     * @return capitalPlanPackages
     **/
    @ApiModelProperty("资金计划预留包明细")
    public List<CapitalPlanPackageDTO> getCapitalPlanPackages() {
        return capitalPlanPackages;
    }

    public void setCapitalPlanPackages(List<CapitalPlanPackageDTO> capitalPlanPackages) {
        this.capitalPlanPackages = capitalPlanPackages;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // Only an object of exactly this class can be equal. Both fields are then compared
            // null-safely, and the package order in the list matters.
            return false;
        }
        CapitalPlanPackageResult capitalPlanPackageResult = (CapitalPlanPackageResult) o;
        return Objects.equals(this.totalAmounts, capitalPlanPackageResult.totalAmounts) &&
                Objects.equals(this.capitalPlanPackages, capitalPlanPackageResult.capitalPlanPackages);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so any change to the package list changes the
        // hash.
        return Objects.hash(totalAmounts, capitalPlanPackages);
    }


    @Override
    public java.lang.String toString()  {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class CapitalPlanPackageResult {\n");

        sb.append("    totalAmounts: ").append(toIndentedString(totalAmounts)).append("\n");
        sb.append("    capitalPlanPackages: ").append(toIndentedString(capitalPlanPackages)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private java.lang.String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents each nested package's multi-line text by four more spaces, so the packages print
        // inside this object's braces.
        return o.toString().replace("\n", "\n    ");
    }

}
