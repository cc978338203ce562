/*
 * Carries one advance record as a flat JSON-bound bean of 25 nullable fields: identifiers,
 * contract and payment amounts, integer codes, long timestamps, department, purchaser and seller
 * details. Jackson reads and writes each field under its @JsonProperty name. The class-level
 * NON_NULL rule drops every field that is still null from serialized output, so a fresh instance
 * serializes to an empty object. Each field has a getter, a void setter and a chainable writer
 * that returns this, and the two writers have the same effect. equals, hashCode and toString all
 * walk the same 25 fields in declaration order.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 预付单
 */
@ApiModel(description = "预付单")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceDTO {
  /**
   * Null until set, like every field here; under NON_NULL a null id is left out of the JSON rather
   * than written as null.
   */
  @JsonProperty("id")
  private Long id = null;

  /**
   * advanceNo is text kept apart from the numeric id, so two objects with the same id but
   * different advanceNo are unequal under equals.
   */
  @JsonProperty("advanceNo")
  private String advanceNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  /**
   * This and the four amounts after it are BigDecimal, so decimal amounts keep exact digits. This
   * class computes none of them from the others and checks neither sign nor consistency between
   * contract, advance, paid, cancelled and waiting amounts.
   */
  @JsonProperty("contractAmount")
  private BigDecimal contractAmount = null;

  @JsonProperty("advanceAmount")
  private BigDecimal advanceAmount = null;

  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonProperty("cancelAmount")
  private BigDecimal cancelAmount = null;

  @JsonProperty("waitPayAmount")
  private BigDecimal waitPayAmount = null;

  /**
   * payWay and status are raw Integer codes. No range or allowed set is checked here, and a JSON
   * number is stored into them unchanged.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("status")
  private Integer status = null;

  /**
   * payDate, cancelDate, finishPayTime and createTime are plain Long values. No unit or time zone
   * is applied, so whatever number the JSON carries is stored as is.
   */
  @JsonProperty("payDate")
  private Long payDate = null;

  @JsonProperty("cancelDate")
  private Long cancelDate = null;

  @JsonProperty("finishPayTime")
  private Long finishPayTime = null;

  @JsonProperty("createTime")
  private Long createTime = null;

  @JsonProperty("department")
  private String department = null;

  /**
   * departmentId is independent of the department text; setting one leaves the other unchanged,
   * and nothing here keeps them in step.
   */
  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  /**
   * Tax numbers are held as String, so any leading zeros survive a JSON round trip, unlike with a
   * numeric type.
   */
  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("purchaserAddress")
  private String purchaserAddress = null;

  @JsonProperty("purchaserTel")
  private String purchaserTel = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("sellerAddress")
  private String sellerAddress = null;

  @JsonProperty("sellerTel")
  private String sellerTel = null;

  @JsonIgnore
  public AdvanceDTO id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * 预付单ID
   * @return id
  **/
  @ApiModelProperty("预付单ID")
  public Long getId() {
    return id;
  }

  /**
   * Same effect as id(Long) but returns void, the shape bean tools expect for a setter.
   */
  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public AdvanceDTO advanceNo(String advanceNo) {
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
  public AdvanceDTO contractNo(String contractNo) {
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
  public AdvanceDTO contractAmount(BigDecimal contractAmount) {
    this.contractAmount = contractAmount;
    return this;
  }

  /**
   * 合同金额
   * @return contractAmount
  **/
  @ApiModelProperty("合同金额")
  public BigDecimal getContractAmount() {
    // Returns the stored reference; BigDecimal is immutable, so callers cannot change the amount
    // through it.
    return contractAmount;
  }

  public void setContractAmount(BigDecimal contractAmount) {
    this.contractAmount = contractAmount;
  }

  @JsonIgnore
  public AdvanceDTO advanceAmount(BigDecimal advanceAmount) {
    this.advanceAmount = advanceAmount;
    return this;
  }

  /**
   * 预付金额
   * @return advanceAmount
  **/
  @ApiModelProperty("预付金额")
  public BigDecimal getAdvanceAmount() {
    return advanceAmount;
  }

  public void setAdvanceAmount(BigDecimal advanceAmount) {
    this.advanceAmount = advanceAmount;
  }

  @JsonIgnore
  public AdvanceDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 已付款金额
   * @return payAmount
  **/
  @ApiModelProperty("已付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  @JsonIgnore
  public AdvanceDTO cancelAmount(BigDecimal cancelAmount) {
    this.cancelAmount = cancelAmount;
    return this;
  }

  /**
   * 核销金额
   * @return cancelAmount
  **/
  @ApiModelProperty("核销金额")
  public BigDecimal getCancelAmount() {
    return cancelAmount;
  }

  public void setCancelAmount(BigDecimal cancelAmount) {
    this.cancelAmount = cancelAmount;
  }

  @JsonIgnore
  public AdvanceDTO waitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
    return this;
  }

  /**
   * 剩余待付
   * @return waitPayAmount
  **/
  @ApiModelProperty("剩余待付")
  public BigDecimal getWaitPayAmount() {
    return waitPayAmount;
  }

  public void setWaitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
  }

  @JsonIgnore
  public AdvanceDTO payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

  /**
   * 付款方式
   * @return payWay
  **/
  @ApiModelProperty("付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public AdvanceDTO status(Integer status) {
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
  public AdvanceDTO payDate(Long payDate) {
    this.payDate = payDate;
    return this;
  }

  /**
   * 付款日期
   * @return payDate
  **/
  @ApiModelProperty("付款日期")
  public Long getPayDate() {
    return payDate;
  }

  public void setPayDate(Long payDate) {
    this.payDate = payDate;
  }

  @JsonIgnore
  public AdvanceDTO cancelDate(Long cancelDate) {
    this.cancelDate = cancelDate;
    return this;
  }

  /**
   * 核销日期
   * @return cancelDate
  **/
  @ApiModelProperty("核销日期")
  public Long getCancelDate() {
    return cancelDate;
  }

  public void setCancelDate(Long cancelDate) {
    this.cancelDate = cancelDate;
  }

  @JsonIgnore
  public AdvanceDTO finishPayTime(Long finishPayTime) {
    this.finishPayTime = finishPayTime;
    return this;
  }

  /**
   * 付款完成时间
   * @return finishPayTime
  **/
  @ApiModelProperty("付款完成时间")
  public Long getFinishPayTime() {
    return finishPayTime;
  }

  public void setFinishPayTime(Long finishPayTime) {
    this.finishPayTime = finishPayTime;
  }

  @JsonIgnore
  public AdvanceDTO createTime(Long createTime) {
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
  public AdvanceDTO department(String department) {
    this.department = department;
    return this;
  }

  /**
   * 付款部门
   * @return department
  **/
  @ApiModelProperty("付款部门")
  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  @JsonIgnore
  public AdvanceDTO departmentId(Long departmentId) {
    this.departmentId = departmentId;
    return this;
  }

  /**
   * 部门ID
   * @return departmentId
  **/
  @ApiModelProperty("部门ID")
  public Long getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(Long departmentId) {
    this.departmentId = departmentId;
  }

  @JsonIgnore
  public AdvanceDTO purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  /**
   * 购方名称
   * @return purchaserName
  **/
  @ApiModelProperty("购方名称")
  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  @JsonIgnore
  public AdvanceDTO purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  /**
   * 购方公司税号
   * @return purchaserTaxNo
  **/
  @ApiModelProperty("购方公司税号")
  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  @JsonIgnore
  public AdvanceDTO purchaserAddress(String purchaserAddress) {
    this.purchaserAddress = purchaserAddress;
    return this;
  }

  /**
   * 购方地址
   * @return purchaserAddress
  **/
  @ApiModelProperty("购方地址")
  public String getPurchaserAddress() {
    return purchaserAddress;
  }

  public void setPurchaserAddress(String purchaserAddress) {
    this.purchaserAddress = purchaserAddress;
  }

  @JsonIgnore
  public AdvanceDTO purchaserTel(String purchaserTel) {
    this.purchaserTel = purchaserTel;
    return this;
  }

  /**
   * 购方电话
   * @return purchaserTel
  **/
  @ApiModelProperty("购方电话")
  public String getPurchaserTel() {
    return purchaserTel;
  }

  public void setPurchaserTel(String purchaserTel) {
    this.purchaserTel = purchaserTel;
  }

  @JsonIgnore
  public AdvanceDTO sellerName(String sellerName) {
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
  public AdvanceDTO sellerNo(String sellerNo) {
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
  public AdvanceDTO sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

  /**
   * 供应商税号
   * @return sellerTaxNo
  **/
  @ApiModelProperty("供应商税号")
  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  @JsonIgnore
  public AdvanceDTO sellerAddress(String sellerAddress) {
    this.sellerAddress = sellerAddress;
    return this;
  }

  /**
   * 供应商地址
   * @return sellerAddress
  **/
  @ApiModelProperty("供应商地址")
  public String getSellerAddress() {
    return sellerAddress;
  }

  public void setSellerAddress(String sellerAddress) {
    this.sellerAddress = sellerAddress;
  }

  @JsonIgnore
  public AdvanceDTO sellerTel(String sellerTel) {
    this.sellerTel = sellerTel;
    return this;
  }

  /**
   * 供应商电话
   * @return sellerTel
  **/
  @ApiModelProperty("供应商电话")
  public String getSellerTel() {
    return sellerTel;
  }

  public void setSellerTel(String sellerTel) {
    this.sellerTel = sellerTel;
  }


  /**
   * Two instances are equal only when they are of exactly the same class and all 25 fields match.
   * Comparing getClass() rather than using instanceof means a subclass instance never equals an
   * AdvanceDTO.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The null test runs first so getClass() is never called on null; any other type returns
    // false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceDTO advanceDTO = (AdvanceDTO) o;
    // Objects.equals treats two nulls as equal and never dereferences null. Amounts use
    // BigDecimal.equals, which also compares scale: contractAmount 100.0 versus 100.00 makes two
    // otherwise identical objects unequal.
    return Objects.equals(this.id, advanceDTO.id) &&
        Objects.equals(this.advanceNo, advanceDTO.advanceNo) &&
        Objects.equals(this.contractNo, advanceDTO.contractNo) &&
        Objects.equals(this.contractAmount, advanceDTO.contractAmount) &&
        Objects.equals(this.advanceAmount, advanceDTO.advanceAmount) &&
        Objects.equals(this.payAmount, advanceDTO.payAmount) &&
        Objects.equals(this.cancelAmount, advanceDTO.cancelAmount) &&
        Objects.equals(this.waitPayAmount, advanceDTO.waitPayAmount) &&
        Objects.equals(this.payWay, advanceDTO.payWay) &&
        Objects.equals(this.status, advanceDTO.status) &&
        Objects.equals(this.payDate, advanceDTO.payDate) &&
        Objects.equals(this.cancelDate, advanceDTO.cancelDate) &&
        Objects.equals(this.finishPayTime, advanceDTO.finishPayTime) &&
        Objects.equals(this.createTime, advanceDTO.createTime) &&
        Objects.equals(this.department, advanceDTO.department) &&
        Objects.equals(this.departmentId, advanceDTO.departmentId) &&
        Objects.equals(this.purchaserName, advanceDTO.purchaserName) &&
        Objects.equals(this.purchaserTaxNo, advanceDTO.purchaserTaxNo) &&
        Objects.equals(this.purchaserAddress, advanceDTO.purchaserAddress) &&
        Objects.equals(this.purchaserTel, advanceDTO.purchaserTel) &&
        Objects.equals(this.sellerName, advanceDTO.sellerName) &&
        Objects.equals(this.sellerNo, advanceDTO.sellerNo) &&
        Objects.equals(this.sellerTaxNo, advanceDTO.sellerTaxNo) &&
        Objects.equals(this.sellerAddress, advanceDTO.sellerAddress) &&
        Objects.equals(this.sellerTel, advanceDTO.sellerTel);
  }

  @Override
  public int hashCode() {
    // Hashes the same 25 fields as equals, so equal objects hash alike; BigDecimal.hashCode also
    // depends on scale, staying consistent with the 100.0 versus 100.00 case. Changing a field
    // while the object is a HashSet element or HashMap key changes this value, and the entry can
    // no longer be found.
    return Objects.hash(id, advanceNo, contractNo, contractAmount, advanceAmount, payAmount, cancelAmount, waitPayAmount, payWay, status, payDate, cancelDate, finishPayTime, createTime, department, departmentId, purchaserName, purchaserTaxNo, purchaserAddress, purchaserTel, sellerName, sellerNo, sellerTaxNo, sellerAddress, sellerTel);
  }


  /**
   * Builds a multi-line dump with one "name: value" line per field, each indented four spaces,
   * closed by a brace; unset fields print as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The header is a fixed string literal, so it does not follow a rename of the class.
    sb.append("class AdvanceDTO {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    advanceNo: ").append(toIndentedString(advanceNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    contractAmount: ").append(toIndentedString(contractAmount)).append("\n");
    sb.append("    advanceAmount: ").append(toIndentedString(advanceAmount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    cancelAmount: ").append(toIndentedString(cancelAmount)).append("\n");
    sb.append("    waitPayAmount: ").append(toIndentedString(waitPayAmount)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    payDate: ").append(toIndentedString(payDate)).append("\n");
    sb.append("    cancelDate: ").append(toIndentedString(cancelDate)).append("\n");
    sb.append("    finishPayTime: ").append(toIndentedString(finishPayTime)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    purchaserName: ").append(toIndentedString(purchaserName)).append("\n");
    sb.append("    purchaserTaxNo: ").append(toIndentedString(purchaserTaxNo)).append("\n");
    sb.append("    purchaserAddress: ").append(toIndentedString(purchaserAddress)).append("\n");
    sb.append("    purchaserTel: ").append(toIndentedString(purchaserTel)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    sb.append("    sellerTaxNo: ").append(toIndentedString(sellerTaxNo)).append("\n");
    sb.append("    sellerAddress: ").append(toIndentedString(sellerAddress)).append("\n");
    sb.append("    sellerTel: ").append(toIndentedString(sellerTel)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the literal text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Shifts every line after the first right by four spaces so a nested object's own multi-line
    // toString stays aligned under its parent; "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }
}
