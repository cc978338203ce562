/*
 * Bundles a plan with its invoice lines, advance lines and an adjustment note into one request
 * body. The two lists start as empty ArrayLists, so the addInvoicesItem and addAdvancesItem
 * helpers work on a new instance without setup. Because @JsonInclude is NON_NULL rather than
 * NON_EMPTY, untouched lists are still written as [] while a null note or plan is left out.
 * equals, hashCode and toString cover all four fields.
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
 * 资金计划请求
 */
@ApiModel(description = "资金计划请求")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class CapitalPlanRequest   {
  /**
   * Adjustment note; per its description it is not sent on create or edit, and while null it is
   * omitted from JSON.
   */
  @JsonProperty("adjustComments")
  private String adjustComments = null;

  @JsonProperty("plan")
  private CapitalPlanDTO plan = null;

  /**
   * Starts as an empty mutable list so addInvoicesItem can append immediately; serialized as []
   * when empty.
   */
  @JsonProperty("invoices")
  private List<CapitalPlanInvoiceDTO> invoices = new ArrayList<>();

  @JsonProperty("advances")
  private List<CapitalPlanRequestAdvances> advances = new ArrayList<>();

  @JsonIgnore
  public CapitalPlanRequest adjustComments(String adjustComments) {
    this.adjustComments = adjustComments;
    return this;
  }

   /**
   * 调整说明(新建和编辑无需传)
   * @return adjustComments
  **/
  @ApiModelProperty("调整说明(新建和编辑无需传)")
  public String getAdjustComments() {
    return adjustComments;
  }

  public void setAdjustComments(String adjustComments) {
    this.adjustComments = adjustComments;
  }

  @JsonIgnore
  public CapitalPlanRequest plan(CapitalPlanDTO plan) {
    this.plan = plan;
    return this;
  }

   /**
   * Get plan
   * @return plan
  **/
  @ApiModelProperty("")
  public CapitalPlanDTO getPlan() {
    return plan;
  }

  public void setPlan(CapitalPlanDTO plan) {
    this.plan = plan;
  }

  /**
   * Stores the caller's list itself, so later addInvoicesItem calls append to that same list;
   * passing null or an unmodifiable list makes those appends throw.
   */
  @JsonIgnore
  public CapitalPlanRequest invoices(List<CapitalPlanInvoiceDTO> invoices) {
    this.invoices = invoices;
    return this;
  }

  /**
   * Appends to whatever list is currently held and returns this, e.g.
   * request.addInvoicesItem(a).addInvoicesItem(b) leaves the list with a then b.
   */
  public CapitalPlanRequest addInvoicesItem(CapitalPlanInvoiceDTO invoicesItem) {
    this.invoices.add(invoicesItem);
    return this;
  }

   /**
   * Get invoices
   * @return invoices
  **/
  @ApiModelProperty("")
  public List<CapitalPlanInvoiceDTO> getInvoices() {
    return invoices;
  }

  public void setInvoices(List<CapitalPlanInvoiceDTO> invoices) {
    this.invoices = invoices;
  }

  @JsonIgnore
  public CapitalPlanRequest advances(List<CapitalPlanRequestAdvances> advances) {
    this.advances = advances;
    return this;
  }

  /**
   * Same as addInvoicesItem for advances; requires advances to be non-null and modifiable.
   */
  public CapitalPlanRequest addAdvancesItem(CapitalPlanRequestAdvances advancesItem) {
    this.advances.add(advancesItem);
    return this;
  }

   /**
   * Get advances
   * @return advances
  **/
  @ApiModelProperty("")
  public List<CapitalPlanRequestAdvances> getAdvances() {
    return advances;
  }

  public void setAdvances(List<CapitalPlanRequestAdvances> advances) {
    this.advances = advances;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanRequest capitalPlanRequest = (CapitalPlanRequest) o;
    // List fields compare element by element in order, so the same invoices in a different order
    // make two requests unequal.
    return Objects.equals(this.adjustComments, capitalPlanRequest.adjustComments) &&
        Objects.equals(this.plan, capitalPlanRequest.plan) &&
        Objects.equals(this.invoices, capitalPlanRequest.invoices) &&
        Objects.equals(this.advances, capitalPlanRequest.advances);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals; since the lists are mutable, adding items changes the
    // hash.
    return Objects.hash(adjustComments, plan, invoices, advances);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanRequest {\n");
    
    sb.append("    adjustComments: ").append(toIndentedString(adjustComments)).append("\n");
    // The nested plan and lists print through their own toString, with continuation lines indented
    // by toIndentedString.
    sb.append("    plan: ").append(toIndentedString(plan)).append("\n");
    sb.append("    invoices: ").append(toIndentedString(invoices)).append("\n");
    sb.append("    advances: ").append(toIndentedString(advances)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null plan or list prints as the text null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
