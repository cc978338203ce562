/*
 * Groups one capital plan's full detail into a single JSON response: the plan header as a
 * CapitalPlanDTO, the advance data as a CapitalPlanAdvance, and an invoice section as a
 * CapitalPlanInvoice. Each part is bound by its @JsonProperty name and left out of the output when
 * null. The class only holds references set through the fluent methods or setters, and equals,
 * hashCode and toString pass through to the nested objects' own methods.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 资金计划结果
 */
@ApiModel(description = "资金计划结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanDetailResult {

    @JsonProperty("capitalPlan")
    private CapitalPlanDTO capitalPlan = null;

    /**
     * Holds the nested object itself, not a copy, so a change made through it later is seen
     * through this result.
     */
    @JsonProperty("advance")
    private CapitalPlanAdvance advance = null;

    /**
     * Serialized as a nested JSON object under the invoice key and omitted when null.
     */
    @JsonProperty("invoice")
    private CapitalPlanInvoice invoice = null;

    @JsonIgnore
    public CapitalPlanDetailResult capitalPlan(CapitalPlanDTO capitalPlan) {
        this.capitalPlan = capitalPlan;
        return this;
    }

    /**
     * 资金计划基础信息
     *
     * @return capitalPlan
     **/
    @ApiModelProperty("资金计划基础信息")


    public CapitalPlanDTO getCapitalPlan() {
        return capitalPlan;
    }

    public void setCapitalPlan(CapitalPlanDTO capitalPlan) {
        this.capitalPlan = capitalPlan;
    }

    @JsonIgnore
    public CapitalPlanDetailResult advance(CapitalPlanAdvance advance) {
        this.advance = advance;
        return this;
    }

    /**
     * Get advance
     *
     * @return advance
     **/
    @ApiModelProperty(value = "")

    public CapitalPlanAdvance getAdvance() {
        return advance;
    }

    public void setAdvance(CapitalPlanAdvance advance) {
        this.advance = advance;
    }

    @JsonIgnore
    public CapitalPlanDetailResult invoice(CapitalPlanInvoice invoice) {
        this.invoice = invoice;
        return this;
    }

    /**
     * Get invoice
     *
     * @return invoice
     **/
    @ApiModelProperty(value = "")


    public CapitalPlanInvoice getInvoice() {
        return invoice;
    }

    public void setInvoice(CapitalPlanInvoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CapitalPlanDetailResult capitalPlanDetailResult = (CapitalPlanDetailResult) o;
        // Relies on each nested type's own equals, so two results are equal only when their plan,
        // advance and invoice parts compare equal field by field, or are both null.
        return Objects.equals(this.capitalPlan, capitalPlanDetailResult.capitalPlan) &&
                Objects.equals(this.advance, capitalPlanDetailResult.advance) &&
                Objects.equals(this.invoice, capitalPlanDetailResult.invoice);
    }

    @Override
    public int hashCode() {
        // Uses the nested objects' hash codes, so it changes if any field inside them changes
        // after the result is put into a hash-based collection.
        return Objects.hash(capitalPlan, advance, invoice);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CapitalPlanDetailResult {\n");

        // A nested plan's own lines gain four extra spaces through toIndentedString: its line "
        // id: 5" appears as "        id: 5", and its closing brace sits at four spaces.
        sb.append("    capitalPlan: ").append(toIndentedString(capitalPlan)).append("\n");
        sb.append("    advance: ").append(toIndentedString(advance)).append("\n");
        sb.append("    invoice: ").append(toIndentedString(invoice)).append("\n");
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
        // Shifts every line after the first by four spaces, which is what nests the inner objects'
        // text; a missing part prints as null.
        return o.toString().replace("\n", "\n    ");
    }
}
