/*
 * Holds one supplier's row of a funding plan's execution progress as a Jackson/Swagger model:
 * identifiers, seller details, four BigDecimal amounts, a payment-way code and a list of executor
 * users. Each field can be set through a fluent method that returns this for chaining, or through
 * a plain getter and setter pair. Neither path validates or derives anything, so the amounts are
 * stored exactly as given and are never checked against each other. equals, hashCode and toString
 * each cover all twelve fields, so any added field must be added to all three.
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
 * NON_NULL drops every null field from the JSON output, so a freshly built instance serializes
 * only executorUsers; that list starts empty rather than null and so appears as [].
 */
@ApiModel(description = "查询执行进度详情-供应商视图")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanSupplierViewDTO {
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("pkgId")
  private Long pkgId = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("planSellerNo")
  private String planSellerNo = null;

  @JsonProperty("sellerCode")
  private String sellerCode = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  /**
   * The four amount fields are independent; nothing in this class computes one from the others, so
   * each holds whatever the last setter or fluent call stored.
   */
  @JsonProperty("totalAmount")
  private BigDecimal totalAmount = null;

  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonProperty("payingAmount")
  private BigDecimal payingAmount = null;

  @JsonProperty("remainingAmount")
  private BigDecimal remainingAmount = null;

  /**
   * Integer code kept exactly as given; this class defines no meaning for its values, and null is
   * left out of the JSON.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * Starts as a mutable ArrayList so addExecutorUsersItem works on a new instance; if the setter
   * or fluent method later stores null, addExecutorUsersItem throws NullPointerException.
   */
  @JsonProperty("executorUsers")
  private List<ExecutorUserDTO> executorUsers = new ArrayList<>();

  /**
   * Fluent setter: it assigns and returns this so calls chain, e.g. new
   * CapitalPlanSupplierViewDTO().id(1L).pkgId(2L).sellerName("s").
   */
  @JsonIgnore
  public CapitalPlanSupplierViewDTO id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * Get id
   * @return id
   **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO pkgId(Long pkgId) {
    this.pkgId = pkgId;
    return this;
  }

  /**
   * Get pkgId
   * @return pkgId
   **/
  @ApiModelProperty(value = "")
  public Long getPkgId() {
    return pkgId;
  }

  public void setPkgId(Long pkgId) {
    this.pkgId = pkgId;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

  /**
   * 税号
   * @return sellerTaxNo
   **/
  @ApiModelProperty(value = "税号")
  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO planSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
    return this;
  }

  /**
   * 计划流水ID
   * @return planSellerNo
   **/
  @ApiModelProperty(value = "计划流水ID")
  public String getPlanSellerNo() {
    return planSellerNo;
  }

  public void setPlanSellerNo(String planSellerNo) {
    this.planSellerNo = planSellerNo;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO sellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
    return this;
  }

  /**
   * 供应商代码
   * @return sellerCode
   **/
  @ApiModelProperty(value = "供应商代码")
  public String getSellerCode() {
    return sellerCode;
  }

  public void setSellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  /**
   * 供应商名称
   * @return sellerName
   **/
  @ApiModelProperty(value = "供应商名称")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO totalAmount(BigDecimal totalAmount) {
    this.totalAmount = totalAmount;
    return this;
  }

  /**
   * 申请总额度
   * @return totalAmount
   **/
  @ApiModelProperty(value = "申请总额度")
  public BigDecimal getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(BigDecimal totalAmount) {
    this.totalAmount = totalAmount;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 已执行额度
   * @return payAmount
   **/
  @ApiModelProperty(value = "已执行额度")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO payingAmount(BigDecimal payingAmount) {
    this.payingAmount = payingAmount;
    return this;
  }

  /**
   * 执行中额度
   * @return payingAmount
   **/
  @ApiModelProperty(value = "执行中额度")
  public BigDecimal getPayingAmount() {
    return payingAmount;
  }

  public void setPayingAmount(BigDecimal payingAmount) {
    this.payingAmount = payingAmount;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO remainingAmount(BigDecimal remainingAmount) {
    this.remainingAmount = remainingAmount;
    return this;
  }

  /**
   * 剩余额度
   * @return remainingAmount
   **/
  @ApiModelProperty(value = "剩余额度")
  public BigDecimal getRemainingAmount() {
    return remainingAmount;
  }

  public void setRemainingAmount(BigDecimal remainingAmount) {
    this.remainingAmount = remainingAmount;
  }

  @JsonIgnore
  public CapitalPlanSupplierViewDTO payWay(Integer payWay) {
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

  /**
   * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
   * that list show up here and in the JSON.
   */
  @JsonIgnore
  public CapitalPlanSupplierViewDTO executorUsers(List<ExecutorUserDTO> executorUsers) {
    this.executorUsers = executorUsers;
    return this;
  }

  /**
   * Appends to whatever list is currently held; after executorUsers(List.of()) or any other
   * unmodifiable list, this throws UnsupportedOperationException.
   */
  public CapitalPlanSupplierViewDTO addExecutorUsersItem(ExecutorUserDTO executorUsersItem) {
    this.executorUsers.add(executorUsersItem);
    return this;
  }

  /**
   * Get executorUsers
   * @return executorUsers
   **/
  @ApiModelProperty(value = "")
  public List<ExecutorUserDTO> getExecutorUsers() {
    // Returns the live list rather than a copy, so adding to the result changes this object, its
    // equals result and its hashCode.
    return executorUsers;
  }

  public void setExecutorUsers(List<ExecutorUserDTO> executorUsers) {
    this.executorUsers = executorUsers;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means an instance of a subclass never equals an instance of this
    // class, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CapitalPlanSupplierViewDTO capitalPlanSupplierViewDTO = (CapitalPlanSupplierViewDTO) o;
    // BigDecimal equality includes scale, so totalAmount 100.0 on one DTO and 100.00 on another
    // makes the two unequal; executorUsers compares element by element, in order.
    return Objects.equals(this.id, capitalPlanSupplierViewDTO.id) &&
        Objects.equals(this.pkgId, capitalPlanSupplierViewDTO.pkgId) &&
        Objects.equals(this.sellerTaxNo, capitalPlanSupplierViewDTO.sellerTaxNo) &&
        Objects.equals(this.planSellerNo, capitalPlanSupplierViewDTO.planSellerNo) &&
        Objects.equals(this.sellerCode, capitalPlanSupplierViewDTO.sellerCode) &&
        Objects.equals(this.sellerName, capitalPlanSupplierViewDTO.sellerName) &&
        Objects.equals(this.totalAmount, capitalPlanSupplierViewDTO.totalAmount) &&
        Objects.equals(this.payAmount, capitalPlanSupplierViewDTO.payAmount) &&
        Objects.equals(this.payingAmount, capitalPlanSupplierViewDTO.payingAmount) &&
        Objects.equals(this.remainingAmount, capitalPlanSupplierViewDTO.remainingAmount) &&
        Objects.equals(this.payWay, capitalPlanSupplierViewDTO.payWay) &&
        Objects.equals(this.executorUsers, capitalPlanSupplierViewDTO.executorUsers);
  }

  @Override
  public int hashCode() {
    // Hashes the same twelve fields as equals, so equal DTOs share a hash; the hash changes
    // whenever any field or the list contents change, so an instance should not be mutated while
    // it is a HashMap key or a HashSet member.
    return Objects.hash(id, pkgId, sellerTaxNo, planSellerNo, sellerCode, sellerName, totalAmount, payAmount, payingAmount, remainingAmount, payWay, executorUsers);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CapitalPlanSupplierViewDTO {\n");
    
    // Each field goes on its own line, indented four spaces; values pass through toIndentedString
    // so that their own inner lines stay aligned.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    pkgId: ").append(toIndentedString(pkgId)).append("\n");
    sb.append("    sellerTaxNo: ").append(toIndentedString(sellerTaxNo)).append("\n");
    sb.append("    planSellerNo: ").append(toIndentedString(planSellerNo)).append("\n");
    sb.append("    sellerCode: ").append(toIndentedString(sellerCode)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    payingAmount: ").append(toIndentedString(payingAmount)).append("\n");
    sb.append("    remainingAmount: ").append(toIndentedString(remainingAmount)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    executorUsers: ").append(toIndentedString(executorUsers)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, e.g. "a\nb" becomes "a\n    b", so each nested
    // ExecutorUserDTO printed inside the list stays one level deeper.
    return o.toString().replace("\n", "\n    ");
  }
}
