/*
 * Carries an edit to one plan-seller record, identified by planSellerNo, with a fund purpose code,
 * executor users, comments and business, for Jackson to serialize with null fields omitted. Each
 * field has a fluent method returning this plus a plain getter and setter over the same storage.
 * equals, hashCode and toString cover all five fields, so a change to the fields means updating
 * all three.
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
 * 资金计划供应商视图修改请求
 */
@ApiModel(description = "资金计划供应商视图修改请求")

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlanSellerRequest   {
  /**
   * Names the record the edit applies to; equals compares it like the other fields, with no
   * special key handling.
   */
  @JsonProperty("planSellerNo")
  private String planSellerNo = null;

  /**
   * Integer code with no meaning assigned here; left null it is omitted from JSON, so a receiver
   * sees it as absent.
   */
  @JsonProperty("fundPurpose")
  private Integer fundPurpose = null;

  /**
   * Initialized empty so addExecutorUsersItem can append at once; element equality and printing
   * come from ExecutorUserDTO.
   */
  @JsonProperty("executorUsers")
  private List<ExecutorUserDTO> executorUsers = new ArrayList<>();

  @JsonProperty("comments")
  private String comments = null;

  @JsonProperty("business")
  private String business = null;

  @JsonIgnore
  public PlanSellerRequest planSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
    return this;
  }

   /**
   * 序列号
   * @return planSellerNo
  **/
  @ApiModelProperty("序列号")


  public String getPlanSellerNo() {
    return planSellerNo;
  }

  public void setPlanSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
  }

  @JsonIgnore
  public PlanSellerRequest fundPurpose(Integer fundPurpose) {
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
  public PlanSellerRequest executorUsers(List<ExecutorUserDTO> executorUsers) {
    // Keeps the given list by reference, so later changes by the caller show up in this request;
    // null here makes addExecutorUsersItem throw NullPointerException.
    this.executorUsers = executorUsers;
    return this;
  }

  public PlanSellerRequest addExecutorUsersItem(ExecutorUserDTO executorUsersItem) {
    this.executorUsers.add(executorUsersItem);
    return this;
  }

   /**
   * 执行人列表
   * @return executorUsers
  **/
  @ApiModelProperty("执行人列表")


  public List<ExecutorUserDTO> getExecutorUsers() {
    // Returns the live list, not a copy; adding to it changes this request's equals and hashCode
    // results.
    return executorUsers;
  }

  public void setExecutorUsers(List<ExecutorUserDTO> executorUsers) {
    this.executorUsers = executorUsers;
  }

  @JsonIgnore
  public PlanSellerRequest comments(String comments) {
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
  public PlanSellerRequest business(String business) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means a subclass instance never equals a PlanSellerRequest, even
    // with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanSellerRequest planSellerRequest = (PlanSellerRequest) o;
    // List comparison is order-sensitive, so the same executor users in a different order make the
    // requests unequal.
    return Objects.equals(this.planSellerNo, planSellerRequest.planSellerNo) &&
        Objects.equals(this.fundPurpose, planSellerRequest.fundPurpose) &&
        Objects.equals(this.executorUsers, planSellerRequest.executorUsers) &&
        Objects.equals(this.comments, planSellerRequest.comments) &&
        Objects.equals(this.business, planSellerRequest.business);
  }

  @Override
  public int hashCode() {
    // Built from the same five fields equals compares, so equal requests hash alike; such an
    // object should not be mutated while it is a key in a hash-based collection.
    return Objects.hash(planSellerNo, fundPurpose, executorUsers, comments, business);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanSellerRequest {\n");
    
    sb.append("    planSellerNo: ").append(toIndentedString(planSellerNo)).append("\n");
    sb.append("    fundPurpose: ").append(toIndentedString(fundPurpose)).append("\n");
    sb.append("    executorUsers: ").append(toIndentedString(executorUsers)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
    sb.append("    business: ").append(toIndentedString(business)).append("\n");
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
    // Example: a value printing as "a\nb" becomes "a\n    b", so continuation lines line up under
    // the field's indent.
    return o.toString().replace("\n", "\n    ");
  }

}
