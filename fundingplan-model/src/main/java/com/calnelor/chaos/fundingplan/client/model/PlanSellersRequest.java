/*
 * Sends one plan ID together with a list of PlanSellerRequest entries as a JSON body. The planId
 * is null and left out of the JSON until set. The sellers list starts empty and is sent as [] when
 * nothing is added. Entries can be appended with addSellersItem, or the whole list can be replaced
 * through the fluent method or the setter.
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
 * 资金计划销方请求
 */
@ApiModel(description = "资金计划销方请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlanSellersRequest {
  /**
   * Nothing here checks that planId is set before sending; a request without it simply has no
   * planId key.
   */
  @JsonProperty("planId")
  private Long planId = null;

  @JsonProperty("sellers")
  private List<PlanSellerRequest> sellers = new ArrayList<>();

  @JsonIgnore
  public PlanSellersRequest planId(Long planId) {
    this.planId = planId;
    return this;
  }

  /**
   * 计划ID
   * @return planId
  **/
  @ApiModelProperty("计划ID")
  public Long getPlanId() {
    return planId;
  }

  public void setPlanId(Long planId) {
    this.planId = planId;
  }

  /**
   * Keeps the caller's list, not a copy; null here makes a later addSellersItem throw
   * NullPointerException.
   */
  @JsonIgnore
  public PlanSellersRequest sellers(List<PlanSellerRequest> sellers) {
    this.sellers = sellers;
    return this;
  }

  /**
   * Order is kept as added, and the same entry may be added twice, since the list does not reject
   * duplicates.
   */
  public PlanSellersRequest addSellersItem(PlanSellerRequest sellersItem) {
    this.sellers.add(sellersItem);
    return this;
  }

  /**
   * 销方列表
   * @return sellers
  **/
  @ApiModelProperty("销方列表")
  public List<PlanSellerRequest> getSellers() {
    return sellers;
  }

  public void setSellers(List<PlanSellerRequest> sellers) {
    this.sellers = sellers;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanSellersRequest planSellersRequest = (PlanSellersRequest) o;
    // Equal only when planId matches and the sellers lists hold equal entries in the same order;
    // [a, b] and [b, a] differ.
    return Objects.equals(this.planId, planSellersRequest.planId) &&
        Objects.equals(this.sellers, planSellersRequest.sellers);
  }

  @Override
  public int hashCode() {
    // Hashes planId and sellers, the fields equals compares; editing the list afterwards changes
    // the hash.
    return Objects.hash(planId, sellers);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanSellersRequest {\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    sellers: ").append(toIndentedString(sellers)).append("\n");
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
