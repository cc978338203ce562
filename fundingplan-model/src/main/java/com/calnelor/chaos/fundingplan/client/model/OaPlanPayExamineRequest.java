/*
 * Carries an OA approval callback for a payment application: the application number it refers to,
 * an integer outcome code, the approver and the approver's remarks. Its shape matches the
 * funding-plan callback, but it is keyed by payNo instead of planNo. Each field is nullable, has
 * fluent, getter and setter forms, and is dropped from the JSON when null. equals, hashCode and
 * toString use the four fields in the same order.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * OA付款申请审批回调请求
 */
@ApiModel(description = "OA付款申请审批回调请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OaPlanPayExamineRequest {
  @JsonProperty("payNo")
  private String payNo = null;

  /**
   * A raw Integer with no check against the documented codes, so any value, including null, is
   * stored and serialized unchanged.
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("username")
  private String username = null;

  @JsonProperty("comments")
  private String comments = null;

  /**
   * Assigns payNo and returns this so that the other fluent setters can be chained onto the same
   * object.
   */
  @JsonIgnore
  public OaPlanPayExamineRequest payNo(String payNo) {
    this.payNo = payNo;
    return this;
  }

  /**
   * 付款申请号
   * @return payNo
  **/
  @ApiModelProperty("付款申请号")
  public String getPayNo() {
    return payNo;
  }

  public void setPayNo(String payNo) {
    this.payNo = payNo;
  }

  @JsonIgnore
  public OaPlanPayExamineRequest status(Integer status) {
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
  public OaPlanPayExamineRequest username(String username) {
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
  public OaPlanPayExamineRequest comments(String comments) {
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
    OaPlanPayExamineRequest oaPlanPayExamineRequest = (OaPlanPayExamineRequest) o;
    // Field-by-field null-safe comparison. The getClass check above means that, even with
    // identical fields, this class never equals the funding-plan callback class.
    return Objects.equals(this.payNo, oaPlanPayExamineRequest.payNo) &&
        Objects.equals(this.status, oaPlanPayExamineRequest.status) &&
        Objects.equals(this.username, oaPlanPayExamineRequest.username) &&
        Objects.equals(this.comments, oaPlanPayExamineRequest.comments);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, keeping hash codes consistent with equality.
    return Objects.hash(payNo, status, username, comments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OaPlanPayExamineRequest {\n");
    sb.append("    payNo: ").append(toIndentedString(payNo)).append("\n");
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
    // Leaves single-line values as they are and indents the later lines of a multi-line value by
    // four spaces.
    return o.toString().replace("\n", "\n    ");
  }
}
