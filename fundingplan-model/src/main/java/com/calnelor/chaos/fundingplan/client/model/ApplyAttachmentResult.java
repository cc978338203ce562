/*
 * Holds the list of attachments returned for a pay application. The list starts as an empty
 * ArrayList, so an unfilled result serializes as an empty array and addAttachmentsItem can be
 * called at once. Equality and hashing depend on the list's elements in order.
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
 * 付款申请附件结果
 */
@ApiModel(description = "付款申请附件结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApplyAttachmentResult {
  @JsonProperty("attachments")
  private List<ApplyAttachmentDTO> attachments = new ArrayList<>();

  @JsonIgnore
  public ApplyAttachmentResult attachments(List<ApplyAttachmentDTO> attachments) {
    // Stores the caller's list itself rather than a copy. Passing null removes the field from JSON
    // and makes addAttachmentsItem throw NullPointerException.
    this.attachments = attachments;
    return this;
  }

  public ApplyAttachmentResult addAttachmentsItem(ApplyAttachmentDTO attachmentsItem) {
    // Appends to the current list, whether the initial one or a replacement. If that list is
    // unmodifiable, the add fails.
    this.attachments.add(attachmentsItem);
    return this;
  }

  /**
   * 附件列表
   * @return attachments
  **/
  @ApiModelProperty("附件列表")
  public List<ApplyAttachmentDTO> getAttachments() {
    // Returns the live list, so changes a caller makes to it change this result.
    return attachments;
  }

  public void setAttachments(List<ApplyAttachmentDTO> attachments) {
    this.attachments = attachments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ApplyAttachmentResult applyAttachmentResult = (ApplyAttachmentResult) o;
    // Lists compare element by element in order, so the same attachments in another order make two
    // results unequal.
    return Objects.equals(this.attachments, applyAttachmentResult.attachments);
  }

  @Override
  public int hashCode() {
    return Objects.hash(attachments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ApplyAttachmentResult {\n");
    sb.append("    attachments: ").append(toIndentedString(attachments)).append("\n");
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
