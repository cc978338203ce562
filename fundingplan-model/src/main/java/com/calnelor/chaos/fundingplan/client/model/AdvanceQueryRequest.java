/*
 * Carries the filters and paging values of an advance search: a status code, four text fields, a
 * list of Long values for the pay-date filter, and a page number and size. Every scalar field
 * starts null and is omitted from JSON while null, so only the criteria a caller sets are sent.
 * The list starts empty and can be set whole through payDateRegion or setPayDateRegion, or grown
 * one value at a time through addPayDateRegionItem.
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
 * 预付单查询请求
 */
@ApiModel(description = "预付单查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceQueryRequest {
  /**
   * Status is a bare Integer, and nothing in this class limits which values it accepts.
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("advanceNo")
  private String advanceNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  /**
   * Starts as an empty list, so an unfilled request still sends this key with an empty array. The
   * null-initialized fields, by contrast, are omitted.
   */
  @JsonProperty("payDateRegion")
  private List<Long> payDateRegion = new ArrayList<>();

  /**
   * Paging values are not checked here, so null, zero or negative numbers are passed on unchanged
   * to whatever reads the request.
   */
  @JsonProperty("pageNum")
  private Integer pageNum = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  @JsonIgnore
  public AdvanceQueryRequest status(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * 状态
   * @return status
  **/
  @ApiModelProperty("状态")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @JsonIgnore
  public AdvanceQueryRequest advanceNo(String advanceNo) {
    this.advanceNo = advanceNo;
    return this;
  }

  /**
   * 预付单号
   * @return advanceNo
  **/
  @ApiModelProperty("预付单号")
  public String getAdvanceNo() {
    return advanceNo;
  }

  public void setAdvanceNo(String advanceNo) {
    this.advanceNo = advanceNo;
  }

  @JsonIgnore
  public AdvanceQueryRequest contractNo(String contractNo) {
    this.contractNo = contractNo;
    return this;
  }

  /**
   * 合同编号
   * @return contractNo
  **/
  @ApiModelProperty("合同编号")
  public String getContractNo() {
    return contractNo;
  }

  public void setContractNo(String contractNo) {
    this.contractNo = contractNo;
  }

  @JsonIgnore
  public AdvanceQueryRequest sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  /**
   * 供应商名称
   * @return sellerName
  **/
  @ApiModelProperty("供应商名称")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public AdvanceQueryRequest sellerNo(String sellerNo) {
    this.sellerNo = sellerNo;
    return this;
  }

  /**
   * 供应商编码
   * @return sellerNo
  **/
  @ApiModelProperty("供应商编码")
  public String getSellerNo() {
    return sellerNo;
  }

  public void setSellerNo(String sellerNo) {
    this.sellerNo = sellerNo;
  }

  @JsonIgnore
  public AdvanceQueryRequest payDateRegion(List<Long> payDateRegion) {
    // Keeps the given list by reference. A null argument removes the key from JSON and makes a
    // later addPayDateRegionItem throw NullPointerException.
    this.payDateRegion = payDateRegion;
    return this;
  }

  public AdvanceQueryRequest addPayDateRegionItem(Long payDateRegionItem) {
    // Nothing here limits how many values are added or checks their order. Any such rule is left
    // to the caller and to the code that reads the request.
    this.payDateRegion.add(payDateRegionItem);
    return this;
  }

  /**
   * 付款到期日区间
   * @return payDateRegion
  **/
  @ApiModelProperty("付款到期日区间")
  public List<Long> getPayDateRegion() {
    return payDateRegion;
  }

  public void setPayDateRegion(List<Long> payDateRegion) {
    this.payDateRegion = payDateRegion;
  }

  @JsonIgnore
  public AdvanceQueryRequest pageNum(Integer pageNum) {
    this.pageNum = pageNum;
    return this;
  }

  /**
   * 页码
   * @return pageNum
  **/
  @ApiModelProperty("页码")
  public Integer getPageNum() {
    return pageNum;
  }

  public void setPageNum(Integer pageNum) {
    this.pageNum = pageNum;
  }

  @JsonIgnore
  public AdvanceQueryRequest pageSize(Integer pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  /**
   * 每页数据量
   * @return pageSize
  **/
  @ApiModelProperty("每页数据量")
  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceQueryRequest advanceQueryRequest = (AdvanceQueryRequest) o;
    // All eight fields must match for two requests to be equal. The pay-date list is compared
    // element by element, and order matters.
    return Objects.equals(this.status, advanceQueryRequest.status) &&
        Objects.equals(this.advanceNo, advanceQueryRequest.advanceNo) &&
        Objects.equals(this.contractNo, advanceQueryRequest.contractNo) &&
        Objects.equals(this.sellerName, advanceQueryRequest.sellerName) &&
        Objects.equals(this.sellerNo, advanceQueryRequest.sellerNo) &&
        Objects.equals(this.payDateRegion, advanceQueryRequest.payDateRegion) &&
        Objects.equals(this.pageNum, advanceQueryRequest.pageNum) &&
        Objects.equals(this.pageSize, advanceQueryRequest.pageSize);
  }

  @Override
  public int hashCode() {
    // The list's elements feed into the hash, so adding a value after the request has been used as
    // a hash key changes its hash code.
    return Objects.hash(status, advanceNo, contractNo, sellerName, sellerNo, payDateRegion, pageNum, pageSize);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceQueryRequest {\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    advanceNo: ").append(toIndentedString(advanceNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    // The list prints through its own toString on one line, for example [1, 2].
    sb.append("    payDateRegion: ").append(toIndentedString(payDateRegion)).append("\n");
    sb.append("    pageNum: ").append(toIndentedString(pageNum)).append("\n");
    sb.append("    pageSize: ").append(toIndentedString(pageSize)).append("\n");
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
    // Single-line values pass through unchanged. A text field that contains a line break gets four
    // spaces after each break, so the debug output keeps its layout.
    return o.toString().replace("\n", "\n    ");
  }
}
