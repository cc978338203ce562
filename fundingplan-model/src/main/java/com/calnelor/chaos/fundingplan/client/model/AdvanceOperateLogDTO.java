/*
 * Holds one operation-log entry for an advance as a Jackson-mapped bean with seven nullable
 * fields. Each field is read and written under the name in its @JsonProperty, and the NON_NULL
 * rule drops any field that is still null from the JSON. A caller can fill fields through the
 * plain setters or through the chained methods, which return this so an entry can be built in one
 * expression.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 预付单操作日志
 */
@ApiModel(description = "预付单操作日志")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceOperateLogDTO {
  /**
   * Every field starts as null, so a new entry serializes to an empty JSON object until something
   * is set.
   */
  @JsonProperty("advanceId")
  private Long advanceId = null;

  @JsonProperty("operate")
  private Integer operate = null;

  @JsonProperty("comments")
  private String comments = null;

  @JsonProperty("userId")
  private Long userId = null;

  @JsonProperty("userName")
  private String userName = null;

  @JsonProperty("createTime")
  private Long createTime = null;

  @JsonProperty("updateTime")
  private Long updateTime = null;

  @JsonIgnore
  public AdvanceOperateLogDTO advanceId(Long advanceId) {
    this.advanceId = advanceId;
    return this;
  }

  /**
   * 预付单ID
   * @return advanceId
  **/
  @ApiModelProperty("预付单ID")
  public Long getAdvanceId() {
    return advanceId;
  }

  public void setAdvanceId(Long advanceId) {
    this.advanceId = advanceId;
  }

  @JsonIgnore
  public AdvanceOperateLogDTO operate(Integer operate) {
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
  public AdvanceOperateLogDTO comments(String comments) {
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
  public AdvanceOperateLogDTO userId(Long userId) {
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
  public AdvanceOperateLogDTO userName(String userName) {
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

  @JsonIgnore
  public AdvanceOperateLogDTO createTime(Long createTime) {
    this.createTime = createTime;
    return this;
  }

  /**
   * 创建时间
   * @return createTime
  **/
  @ApiModelProperty("创建时间")
  public Long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  @JsonIgnore
  public AdvanceOperateLogDTO updateTime(Long updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  /**
   * 更新时间
   * @return updateTime
  **/
  @ApiModelProperty("更新时间")
  public Long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Two entries are equal only when they have exactly this class and all seven fields match by
    // Objects.equals, where two nulls count as equal. Because of the getClass check, an instance
    // of a subclass never equals an instance of this class.
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceOperateLogDTO advanceOperateLogDTO = (AdvanceOperateLogDTO) o;
    return Objects.equals(this.advanceId, advanceOperateLogDTO.advanceId) &&
        Objects.equals(this.operate, advanceOperateLogDTO.operate) &&
        Objects.equals(this.comments, advanceOperateLogDTO.comments) &&
        Objects.equals(this.userId, advanceOperateLogDTO.userId) &&
        Objects.equals(this.userName, advanceOperateLogDTO.userName) &&
        Objects.equals(this.createTime, advanceOperateLogDTO.createTime) &&
        Objects.equals(this.updateTime, advanceOperateLogDTO.updateTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal entries give equal hash codes.
    // If a field changes after the entry is placed in a hash-based collection, its hash changes
    // and the collection can no longer find it.
    return Objects.hash(advanceId, operate, comments, userId, userName, createTime, updateTime);
  }


  @Override
  public String toString() {
    // Builds a multi-line debug text with one labelled field per line, so an entry with only
    // advanceId set prints six lines reading null.
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceOperateLogDTO {\n");
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
    sb.append("    operate: ").append(toIndentedString(operate)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    userName: ").append(toIndentedString(userName)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    updateTime: ").append(toIndentedString(updateTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null is printed as the text null instead of throwing, so toString works on a partly filled
    // entry.
    if (o == null) {
      return "null";
    }
    // Each line break in a value is followed by four spaces, so a nested value stays aligned under
    // its label. For example, a string spanning two lines, a and b, comes out as a, then a second
    // line of four spaces followed by b. A single-line value is unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
