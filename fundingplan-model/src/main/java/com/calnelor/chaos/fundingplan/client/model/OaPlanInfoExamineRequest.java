/*
 * Carries an OA approval callback for a funding plan: the plan number it refers to, an integer
 * outcome code, the approver and the approver's remarks. Each field is nullable, with a fluent
 * method, a getter and a setter over the same field, and unset fields are left out of the JSON.
 * equals, hashCode and toString all use the same four fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * OA资金计划审批回调请求
 */
@ApiModel(description = "OA资金计划审批回调请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OaPlanInfoExamineRequest {
  @JsonProperty("planNo")
  private String planNo = null;

  /**
   * Stored as a raw Integer. Nothing here restricts it to the codes documented on getStatus, so
   * unknown values and null pass through unchanged.
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("username")
  private String username = null;

  @JsonProperty("comments")
  private String comments = null;

  @JsonIgnore
  public OaPlanInfoExamineRequest planNo(String planNo) {
    this.planNo = planNo;
    return this;
  }

  /**
   * 资金计划编号
   * @return planNo
  **/
  @ApiModelProperty("资金计划编号")
  public String getPlanNo() {
    return planNo;
  }

  public void setPlanNo(String planNo) {
    this.planNo = planNo;
  }

  /**
   * Chainable form of setStatus. For example, new OaPlanInfoExamineRequest().planNo(p).status(2)
   * sets both fields on the same instance and returns it.
   */
  @JsonIgnore
  public OaPlanInfoExamineRequest status(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * 1.通过2.驳回3.终止
   * @return status
  **/
  @ApiModelProperty("1.通过2.驳回3.终止")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @JsonIgnore
  public OaPlanInfoExamineRequest username(String username) {
    this.username = username;
    return this;
  }

  /**
   * 审批人
   * @return username
  **/
  @ApiModelProperty("审批人")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @JsonIgnore
  public OaPlanInfoExamineRequest comments(String comments) {
    this.comments = comments;
    return this;
  }

  /**
   * 审批意见
   * @return comments
  **/
  @ApiModelProperty("审批意见")
  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OaPlanInfoExamineRequest oaPlanInfoExamineRequest = (OaPlanInfoExamineRequest) o;
    // Compares all four fields with Objects.equals, so two callbacks for the same plan that differ
    // in outcome code, approver or comments are not equal.
    return Objects.equals(this.planNo, oaPlanInfoExamineRequest.planNo) &&
        Objects.equals(this.status, oaPlanInfoExamineRequest.status) &&
        Objects.equals(this.username, oaPlanInfoExamineRequest.username) &&
        Objects.equals(this.comments, oaPlanInfoExamineRequest.comments);
  }

  @Override
  public int hashCode() {
    // Builds the hash from the same four fields as equals, so equal callbacks hash alike.
    return Objects.hash(planNo, status, username, comments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OaPlanInfoExamineRequest {\n");
    sb.append("    planNo: ").append(toIndentedString(planNo)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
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
    // A comments value containing line breaks has its later lines indented four spaces here; other
    // values pass through as their plain string form.
    return o.toString().replace("\n", "\n    ");
  }
}
