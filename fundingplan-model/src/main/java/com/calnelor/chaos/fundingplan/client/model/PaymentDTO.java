/*
 * Describes one payment application exchanged as JSON. It has thirteen independent fields covering
 * identifiers, seller, pay-way codes, amount, status, bookkeeping text, creation time and a
 * remark, each null until set. Every field has a chaining method that sets it and returns the same
 * object, so new PaymentDTO().id(1L).payAmount(amount) fills it in one expression, plus a getter
 * and setter pair. NON_NULL inclusion drops any field still null when serialising, so a partly
 * filled object yields a short JSON body. Nothing here validates values or ties fields to one
 * another.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "付款申请")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentDTO  {
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("payNo")
  private String payNo = null;

  @JsonProperty("payType")
  private String payType = null;

  @JsonProperty("department")
  private String department = null;

  @JsonProperty("sellerCode")
  private String sellerCode = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * Kept apart from payWay; setting one never changes the other, so any link between the two codes
   * is up to the caller.
   */
  @JsonProperty("payWayReal")
  private Integer payWayReal = null;

  /**
   * Exact decimal amount whose scale counts in equals, so 5.0 and 5.00 are different values here.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  /**
   * No set of allowed codes is defined in this class; any Integer, including null, is accepted.
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("bookkeepingResult")
  private String bookkeepingResult = null;

  /**
   * Held as a plain Long; no unit or time zone is applied here, and the number passes through as
   * is.
   */
  @JsonProperty("createDate")
  private Long createDate = null;

  @JsonProperty("remark")
  private String remark = null;

  @JsonIgnore
  public PaymentDTO id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * 付款计划主键
   * @return id
  */
  @ApiModelProperty("付款计划主键")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public PaymentDTO payNo(String payNo) {
    this.payNo = payNo;
    return this;
  }

  /**
   * 付款申请号
   * @return payNo
  */
  @ApiModelProperty("付款申请号")
  public String getPayNo() {
    return payNo;
  }

  public void setPayNo(String payNo) {
    this.payNo = payNo;
  }

  @JsonIgnore
  public PaymentDTO payType(String payType) {
    this.payType = payType;
    return this;
  }

  /**
   * 付款类型
   * @return payType
  */
  @ApiModelProperty("付款类型")
  public String getPayType() {
    return payType;
  }

  public void setPayType(String payType) {
    this.payType = payType;
  }

  @JsonIgnore
  public PaymentDTO department(String department) {
    this.department = department;
    return this;
  }

  /**
   * 付款部门
   * @return department
  */
  @ApiModelProperty("付款部门")
  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  @JsonIgnore
  public PaymentDTO sellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
    return this;
  }

  /**
   * 供应商代码
   * @return sellerCode
  */
  @ApiModelProperty("供应商代码")
  public String getSellerCode() {
    return sellerCode;
  }

  public void setSellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
  }

  @JsonIgnore
  public PaymentDTO sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  /**
   * 供应商名称
   * @return sellerName
  */
  @ApiModelProperty("供应商名称")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public PaymentDTO payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

  /**
   * 付款方式
   * @return payWay
  */
  @ApiModelProperty("付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public PaymentDTO payWayReal(Integer payWayReal) {
    this.payWayReal = payWayReal;
    return this;
  }

  /**
   * 实际支付方式
   * @return payWayReal
  */
  @ApiModelProperty("实际支付方式")
  public Integer getPayWayReal() {
    return payWayReal;
  }

  public void setPayWayReal(Integer payWayReal) {
    this.payWayReal = payWayReal;
  }

  @JsonIgnore
  public PaymentDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 付款金额
   * @return payAmount
  */
  @ApiModelProperty("付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  @JsonIgnore
  public PaymentDTO status(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * 状态
   * @return status
  */
  @ApiModelProperty("状态")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @JsonIgnore
  public PaymentDTO bookkeepingResult(String bookkeepingResult) {
    this.bookkeepingResult = bookkeepingResult;
    return this;
  }

  /**
   * 记账结果
   * @return bookkeepingResult
  */
  @ApiModelProperty("记账结果")
  public String getBookkeepingResult() {
    return bookkeepingResult;
  }

  public void setBookkeepingResult(String bookkeepingResult) {
    this.bookkeepingResult = bookkeepingResult;
  }

  @JsonIgnore
  public PaymentDTO createDate(Long createDate) {
    this.createDate = createDate;
    return this;
  }

  /**
   * 创建时间
   * @return createDate
  */
  @ApiModelProperty("创建时间")
  public Long getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Long createDate) {
    this.createDate = createDate;
  }

  @JsonIgnore
  public PaymentDTO remark(String remark) {
    this.remark = remark;
    return this;
  }

  /**
   * 备注
   * @return remark
  */
  @ApiModelProperty("备注")
  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }


  /**
   * Equal only for the same runtime class with all thirteen fields equal by Objects.equals.
   * Comparing getClass means a subclass instance is never equal. payAmount compares scale, so
   * 100.0 against 100.00 gives false.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentDTO paymentDTO = (PaymentDTO) o;
    return Objects.equals(this.id, paymentDTO.id) &&
        Objects.equals(this.payNo, paymentDTO.payNo) &&
        Objects.equals(this.payType, paymentDTO.payType) &&
        Objects.equals(this.department, paymentDTO.department) &&
        Objects.equals(this.sellerCode, paymentDTO.sellerCode) &&
        Objects.equals(this.sellerName, paymentDTO.sellerName) &&
        Objects.equals(this.payWay, paymentDTO.payWay) &&
        Objects.equals(this.payWayReal, paymentDTO.payWayReal) &&
        Objects.equals(this.payAmount, paymentDTO.payAmount) &&
        Objects.equals(this.status, paymentDTO.status) &&
        Objects.equals(this.bookkeepingResult, paymentDTO.bookkeepingResult) &&
        Objects.equals(this.createDate, paymentDTO.createDate) &&
        Objects.equals(this.remark, paymentDTO.remark);
  }

  /**
   * Built from the same thirteen fields as equals, so equal objects get equal hashes; all fields
   * are mutable, so an object used as a hash key must not be changed.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, payNo, payType, department, sellerCode, sellerName, payWay, payWayReal, payAmount, status, bookkeepingResult, createDate, remark);
  }

  /**
   * Prints each field on its own line in declaration order; a remark of "x\ny" shows as "
   * remark: x" followed by "    y".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentDTO {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    payNo: ").append(toIndentedString(payNo)).append("\n");
    sb.append("    payType: ").append(toIndentedString(payType)).append("\n");
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    sellerCode: ").append(toIndentedString(sellerCode)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    payWayReal: ").append(toIndentedString(payWayReal)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    bookkeepingResult: ").append(toIndentedString(bookkeepingResult)).append("\n");
    sb.append("    createDate: ").append(toIndentedString(createDate)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // An unset field prints as the word null, so it still appears in toString even though the JSON
    // omits it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
