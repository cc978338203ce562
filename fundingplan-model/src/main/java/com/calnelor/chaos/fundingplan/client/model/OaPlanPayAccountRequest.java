/*
 * Carries the accounting result for one payment plan as a mutable JSON request body: seven
 * nullable scalar fields plus a list of OaBill items, all bound by Jackson under their
 * @JsonProperty names. Fields are filled through setters or chainable fluent methods, and bills
 * can also grow one item at a time through addBillsItem. The NON_NULL rule drops null fields from
 * the output, but the bills list starts empty rather than null, so it is written as an empty array
 * unless it is replaced with null. equals, hashCode and toString cover all eight fields in the
 * same order, including each bill.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 付款计划OA记账结果
 */
@ApiModel(description = "付款计划OA记账结果")
        
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OaPlanPayAccountRequest   {
  @JsonProperty("payNo")
  private String payNo = null;

  /**
   * Accepted as any Integer; this class does not check it against the codes listed on getStatus.
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("accountNo")
  private String accountNo = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * Held as plain text; nothing here parses or validates its format.
   */
  @JsonProperty("accountTime")
  private String accountTime = null;

  /**
   * BigDecimal equality is scale-sensitive, so an amount of 5.0 and one of 5.00 make two otherwise
   * identical requests unequal.
   */
  @JsonProperty("amount")
  private BigDecimal amount = null;

  /**
   * Starting with an empty ArrayList lets addBillsItem work on a new instance without first
   * setting a list.
   */
  @JsonProperty("bills")
  private List<OaBill> bills = new ArrayList<>();

  @JsonProperty("comments")
  private String comments = null;

  @JsonIgnore
  public OaPlanPayAccountRequest payNo(String payNo) {
    this.payNo = payNo;
    return this;
  }

   /**
   * 付款计划编号
   * @return payNo
  **/
  @ApiModelProperty(value = "付款计划编号")
  public String getPayNo() {
    return payNo;
  }

  public void setPayNo(String payNo) {
    this.payNo = payNo;
  }

  @JsonIgnore
  public OaPlanPayAccountRequest status(Integer status) {
    this.status = status;
    return this;
  }

   /**
   * 1.通过2.驳回3.终止
   * @return status
  **/
  @ApiModelProperty(value = "1.通过2.驳回3.终止")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @JsonIgnore
  public OaPlanPayAccountRequest accountNo(String accountNo) {
    this.accountNo = accountNo;
    return this;
  }

   /**
   * 记账凭证号
   * @return accountNo
  **/
  @ApiModelProperty(value = "记账凭证号")
  public String getAccountNo() {
    return accountNo;
  }

  public void setAccountNo(String accountNo) {
    this.accountNo = accountNo;
  }

  @JsonIgnore
  public OaPlanPayAccountRequest payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

   /**
   * 付款方式
   * @return payWay
  **/
  @ApiModelProperty(value = "付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public OaPlanPayAccountRequest accountTime(String accountTime) {
    this.accountTime = accountTime;
    return this;
  }

   /**
   * 记账时间
   * @return accountTime
  **/
  @ApiModelProperty(value = "记账时间")
  public String getAccountTime() {
    return accountTime;
  }

  public void setAccountTime(String accountTime) {
    this.accountTime = accountTime;
  }

  @JsonIgnore
  public OaPlanPayAccountRequest amount(BigDecimal amount) {
    this.amount = amount;
    return this;
  }

   /**
   * 金额
   * @return amount
  **/
  @ApiModelProperty(value = "金额")
  public BigDecimal getAmount() {
    return amount;
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  /**
   * Like setBills, this keeps a reference to the caller's list instead of copying it, so later
   * changes to that list show up here; passing null leaves the field null, and Jackson then omits
   * bills.
   */
  @JsonIgnore
  public OaPlanPayAccountRequest bills(List<OaBill> bills) {
    this.bills = bills;
    return this;
  }

  /**
   * Appends to whatever list is currently held, so it throws NullPointerException once bills has
   * been set to null, and UnsupportedOperationException if the held list is unmodifiable, such as
   * one from List.of.
   */
  public OaPlanPayAccountRequest addBillsItem(OaBill billsItem) {
    this.bills.add(billsItem);
    return this;
  }

   /**
   * 票号
   * @return bills
  **/
  @ApiModelProperty(value = "票号")
  public List<OaBill> getBills() {
    // Returns the held list itself, so changes made through it alter this request.
    return bills;
  }

  public void setBills(List<OaBill> bills) {
    this.bills = bills;
  }

  @JsonIgnore
  public OaPlanPayAccountRequest comments(String comments) {
    this.comments = comments;
    return this;
  }

   /**
   * 备注
   * @return comments
  **/
  @ApiModelProperty(value = "备注")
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
    OaPlanPayAccountRequest oaPlanPayAccountRequest = (OaPlanPayAccountRequest) o;
    // List equality runs element by element in order using OaBill.equals, so the same bills in a
    // different order make the requests unequal.
    return Objects.equals(this.payNo, oaPlanPayAccountRequest.payNo) &&
        Objects.equals(this.status, oaPlanPayAccountRequest.status) &&
        Objects.equals(this.accountNo, oaPlanPayAccountRequest.accountNo) &&
        Objects.equals(this.payWay, oaPlanPayAccountRequest.payWay) &&
        Objects.equals(this.accountTime, oaPlanPayAccountRequest.accountTime) &&
        Objects.equals(this.amount, oaPlanPayAccountRequest.amount) &&
        Objects.equals(this.bills, oaPlanPayAccountRequest.bills) &&
        Objects.equals(this.comments, oaPlanPayAccountRequest.comments);
  }

  @Override
  public int hashCode() {
    // The bills term hashes the whole list, so adding a bill changes the hash of an instance that
    // may already be stored in a hash-based collection.
    return Objects.hash(payNo, status, accountNo, payWay, accountTime, amount, bills, comments);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OaPlanPayAccountRequest {\n");
    
    sb.append("    payNo: ").append(toIndentedString(payNo)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    accountNo: ").append(toIndentedString(accountNo)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    accountTime: ").append(toIndentedString(accountTime)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    // The list's own toString renders each OaBill through its toString, and toIndentedString then
    // indents any newlines inside that text.
    sb.append("    bills: ").append(toIndentedString(bills)).append("\n");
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
