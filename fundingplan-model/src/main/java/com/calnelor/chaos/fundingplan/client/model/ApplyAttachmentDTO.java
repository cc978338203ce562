/*
 * Describes one attachment of a pay application as a Jackson-mapped bean: its own id, the id of
 * the application it belongs to, a file id, the file location, two file names and an upload time.
 * Every field starts null and is omitted from JSON until set. Each field can be filled through a
 * plain setter or through a chained method that returns this, and equality, hashing and the debug
 * text cover all seven fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 付款申请附件
 */
@ApiModel(description = "付款申请附件")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApplyAttachmentDTO {
  /**
   * The attachment's own id is stored apart from payId and fileId, and none of the three is
   * checked against the others here.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("payId")
  private Long payId = null;

  @JsonProperty("fileId")
  private Long fileId = null;

  @JsonProperty("fileUrl")
  private String fileUrl = null;

  /**
   * Filename and newFileName are set independently; nothing in this class derives one from the
   * other.
   */
  @JsonProperty("filename")
  private String filename = null;

  @JsonProperty("newFileName")
  private String newFileName = null;

  @JsonProperty("createTime")
  private Long createTime = null;

  @JsonIgnore
  public ApplyAttachmentDTO id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * 附件ID
   * @return id
  **/
  @ApiModelProperty("附件ID")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public ApplyAttachmentDTO payId(Long payId) {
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
  public ApplyAttachmentDTO fileId(Long fileId) {
    this.fileId = fileId;
    return this;
  }

  /**
   * 文件ID
   * @return fileId
  **/
  @ApiModelProperty("文件ID")
  public Long getFileId() {
    return fileId;
  }

  public void setFileId(Long fileId) {
    this.fileId = fileId;
  }

  @JsonIgnore
  public ApplyAttachmentDTO fileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
    return this;
  }

  /**
   * 文件地址
   * @return fileUrl
  **/
  @ApiModelProperty("文件地址")
  public String getFileUrl() {
    return fileUrl;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  @JsonIgnore
  public ApplyAttachmentDTO filename(String filename) {
    this.filename = filename;
    return this;
  }

  /**
   * 文件名
   * @return filename
  **/
  @ApiModelProperty("文件名")
  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  @JsonIgnore
  public ApplyAttachmentDTO newFileName(String newFileName) {
    this.newFileName = newFileName;
    return this;
  }

  /**
   * 存储文件名
   * @return newFileName
  **/
  @ApiModelProperty("存储文件名")
  public String getNewFileName() {
    return newFileName;
  }

  public void setNewFileName(String newFileName) {
    this.newFileName = newFileName;
  }

  @JsonIgnore
  public ApplyAttachmentDTO createTime(Long createTime) {
    this.createTime = createTime;
    return this;
  }

  /**
   * 上传时间
   * @return createTime
  **/
  @ApiModelProperty("上传时间")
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
    ApplyAttachmentDTO applyAttachmentDTO = (ApplyAttachmentDTO) o;
    // All seven fields must match, including id, so two records for the same file under different
    // ids are unequal.
    return Objects.equals(this.id, applyAttachmentDTO.id) &&
        Objects.equals(this.payId, applyAttachmentDTO.payId) &&
        Objects.equals(this.fileId, applyAttachmentDTO.fileId) &&
        Objects.equals(this.fileUrl, applyAttachmentDTO.fileUrl) &&
        Objects.equals(this.filename, applyAttachmentDTO.filename) &&
        Objects.equals(this.newFileName, applyAttachmentDTO.newFileName) &&
        Objects.equals(this.createTime, applyAttachmentDTO.createTime);
  }

  @Override
  public int hashCode() {
    // Uses the same seven fields as equals, keeping equal attachments on equal hash codes.
    return Objects.hash(id, payId, fileId, fileUrl, filename, newFileName, createTime);
  }


  @Override
  public String toString() {
    // Produces one labelled line per field, so an attachment with only fileUrl set prints that
    // value and six lines reading null.
    StringBuilder sb = new StringBuilder();
    sb.append("class ApplyAttachmentDTO {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    payId: ").append(toIndentedString(payId)).append("\n");
    sb.append("    fileId: ").append(toIndentedString(fileId)).append("\n");
    sb.append("    fileUrl: ").append(toIndentedString(fileUrl)).append("\n");
    sb.append("    filename: ").append(toIndentedString(filename)).append("\n");
    sb.append("    newFileName: ").append(toIndentedString(newFileName)).append("\n");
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
      // Returning the text null here lets toString run on an attachment that has only some fields
      // set.
      return "null";
    }
    // Indents every continuation line by four spaces. A filename containing a line break therefore
    // prints its second part indented under the label instead of at the left margin.
    return o.toString().replace("\n", "\n    ");
  }
}
