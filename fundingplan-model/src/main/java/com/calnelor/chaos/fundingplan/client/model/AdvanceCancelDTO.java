/*
 * Request body for voiding several records at once by id, with one shared free-text remark. ids is
 * filled either by replacing the list through ids or setIds or by appending one value at a time
 * with addIdsItem. equals and hashCode cover both fields.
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
 * 预付单作废
 */
@ApiModel(description = "预付单作废")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceCancelDTO {
  /**
   * Initialized to an empty list so addIdsItem works immediately; duplicates are not removed,
   * order is kept, and equals compares in that order.
   */
  @JsonProperty("ids")
  private List<Long> ids = new ArrayList<>();

  @JsonProperty("comments")
  private String comments = null;

  @JsonIgnore
  public AdvanceCancelDTO ids(List<Long> ids) {
    // Stores the caller's list reference rather than a copy, so later appends through addIdsItem
    // modify that same list.
    this.ids = ids;
    return this;
  }

  public AdvanceCancelDTO addIdsItem(Long idsItem) {
    // Throws NullPointerException if ids was replaced with null, and UnsupportedOperationException
    // if the stored list is unmodifiable.
    this.ids.add(idsItem);
    return this;
  }

  /**
   * 预付单ID列表
   * @return ids
  **/
  @ApiModelProperty("预付单ID列表")
  public List<Long> getIds() {
    return ids;
  }

  public void setIds(List<Long> ids) {
    this.ids = ids;
  }

  @JsonIgnore
  public AdvanceCancelDTO comments(String comments) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceCancelDTO advanceCancelDTO = (AdvanceCancelDTO) o;
    return Objects.equals(this.ids, advanceCancelDTO.ids) &&
        Objects.equals(this.comments, advanceCancelDTO.comments);
  }

  @Override
  public int hashCode() {
    return Objects.hash(ids, comments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceCancelDTO {\n");
    sb.append("    ids: ").append(toIndentedString(ids)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
