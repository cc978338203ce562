/*
 * Represents one operation-log entry: a plan id and a payment-application id, an integer operation
 * code, remarks, the operator's id and name, and a Long creation time. Every field is a nullable
 * wrapper type with a fluent method, a getter and a setter over the same field, and unset fields
 * are left out of the JSON. equals, hashCode and toString all cover the seven fields, so two
 * entries match only when every recorded detail, including the time, is the same.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 操作日志
 */
@ApiModel(description = "操作日志")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OperationLogDTO {
  /**
   * planId and payId are independent nullable Longs. Nothing here requires either one to be set,
   * and with NON_NULL an unset id is simply absent from the JSON.
   */
  @JsonProperty("planId")
  private Long planId = null;

  @JsonProperty("payId")
  private Long payId = null;

  /**
   * The operation type is an unconstrained Integer code; this class does no mapping or validation
   * to named operations.
   */
  @JsonProperty("operate")
  private Integer operate = null;

  @JsonProperty("comments")
  private String comments = null;

  /**
   * userId and userName are stored separately, and nothing here checks that they refer to the same
   * operator.
   */
  @JsonProperty("userId")
  private Long userId = null;

  @JsonProperty("userName")
  private String userName = null;

  /**
   * A raw Long whose unit and time zone are not fixed by this class; it is stored, compared and
   * hashed as a plain number.
   */
  @JsonProperty("createTime")
  private Long createTime = null;

  @JsonIgnore
  public OperationLogDTO planId(Long planId) {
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

  @JsonIgnore
  public OperationLogDTO payId(Long payId) {
    this.payId = payId;
    return this;
  }

  /**
   * 付款申请的ID
   * @return payId
  **/
  @ApiModelProperty("付款申请的ID")
  public Long getPayId() {
    return payId;
  }

  public void setPayId(Long payId) {
    this.payId = payId;
  }

  @JsonIgnore
  public OperationLogDTO operate(Integer operate) {
    this.operate = operate;
    return this;
  }

  /**
   * 操作类型
   * @return operate
  **/
  @ApiModelProperty("操作类型")
  public Integer getOperate() {
    return operate;
  }

  public void setOperate(Integer operate) {
    this.operate = operate;
  }

  @JsonIgnore
  public OperationLogDTO comments(String comments) {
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
  public OperationLogDTO userId(Long userId) {
    this.userId = userId;
    return this;
  }

  /**
   * 操作人ID
   * @return userId
  **/
  @ApiModelProperty("操作人ID")
  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @JsonIgnore
  public OperationLogDTO userName(String userName) {
    this.userName = userName;
    return this;
  }

  /**
   * 操作人
   * @return userName
  **/
  @ApiModelProperty("操作人")
  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Sets the raw Long time and returns this; no conversion, defaulting to the current time, or
   * range check is done.
   */
  @JsonIgnore
  public OperationLogDTO createTime(Long createTime) {
    this.createTime = createTime;
    return this;
  }

  /**
   * 操作时间
   * @return createTime
  **/
  @ApiModelProperty("操作时间")
  public Long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OperationLogDTO operationLogDTO = (OperationLogDTO) o;
    // Includes createTime, so two entries recording the same action by the same user at different
    // times are not equal.
    return Objects.equals(this.planId, operationLogDTO.planId) &&
        Objects.equals(this.payId, operationLogDTO.payId) &&
        Objects.equals(this.operate, operationLogDTO.operate) &&
        Objects.equals(this.comments, operationLogDTO.comments) &&
        Objects.equals(this.userId, operationLogDTO.userId) &&
        Objects.equals(this.userName, operationLogDTO.userName) &&
        Objects.equals(this.createTime, operationLogDTO.createTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields as equals, so entries differing only in createTime usually hash
    // differently as well.
    return Objects.hash(planId, payId, operate, comments, userId, userName, createTime);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OperationLogDTO {\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    payId: ").append(toIndentedString(payId)).append("\n");
    sb.append("    operate: ").append(toIndentedString(operate)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    userName: ").append(toIndentedString(userName)).append("\n");
    // Prints createTime as the raw number, not as a formatted date.
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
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
