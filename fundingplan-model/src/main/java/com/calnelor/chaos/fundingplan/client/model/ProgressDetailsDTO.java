/*
 * Holds one in-plan detail row of a funding-plan progress view for an invoice or advance payment:
 * identifiers, party names, a due date, a payment-method code and five money amounts. Jackson
 * reads and writes JSON through the annotated fields and the getter/setter pairs, and Swagger
 * documents each property from its getter. The fluent single-argument methods set a field and
 * return the same instance so a row can be built in one chain, and they are hidden from JSON.
 * Instances are mutable, and equals, hashCode and toString each cover all eighteen fields.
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
 * 资金计划进度-发票-计划内明细
 */
@ApiModel(description = "资金计划进度-发票-计划内明细")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProgressDetailsDTO {
  /**
   * Every field starts null, and the class-level NON_NULL rule drops any still-null field from
   * serialized JSON, so a row built with only invoiceId set writes just that one key. The
   * JsonProperty names match the field names, so renaming a field keeps the old JSON key only if
   * the annotation keeps it.
   */
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * Nothing in this class links advanceId or invoiceId to the value of type, so both ids may be
   * set, or neither.
   */
  @JsonProperty("advanceId")
  private Long advanceId = null;

  @JsonProperty("type")
  private String type = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  @JsonProperty("sapVoucher")
  private String sapVoucher = null;

  @JsonProperty("advanceNo")
  private String advanceNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  /**
   * payDate is a Long, not a date object, so Jackson writes it as a plain JSON number and its unit
   * is decided by whoever fills it.
   */
  @JsonProperty("payDate")
  private Long payDate = null;

  /**
   * payWay is an Integer code whose allowed values are not checked here; any integer, or null, is
   * kept.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * The five amounts are BigDecimal, so scale travels with the value: 100 and 100.00 are written
   * as different JSON numbers and compare unequal in equals below.
   */
  @JsonProperty("waitPayAmount")
  private BigDecimal waitPayAmount = null;

  @JsonProperty("planAmount")
  private BigDecimal planAmount = null;

  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonProperty("payingAmount")
  private BigDecimal payingAmount = null;

  /**
   * planWaitPayAmount is only stored; the class never derives it from the other amounts, so the
   * formula in its getter's doc holds only if the caller computed it before setting.
   */
  @JsonProperty("planWaitPayAmount")
  private BigDecimal planWaitPayAmount = null;

  /**
   * JsonIgnore stops Jackson from treating this fluent method as a property accessor; it assigns
   * the same field as setInvoiceId and returns this, so calls such as new
   * ProgressDetailsDTO().invoiceId(1L).type("x") chain.
   */
  @JsonIgnore
  public ProgressDetailsDTO invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

   /**
   * 发票Id
   * @return invoiceId
  **/
  @ApiModelProperty("发票Id")
  public Long getInvoiceId() {
    return invoiceId;
  }

  /**
   * Jackson uses this plain setter when deserializing; it returns void, so it cannot take the
   * fluent form's place in a chain.
   */
  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @JsonIgnore
  public ProgressDetailsDTO advanceId(Long advanceId) {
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
  public ProgressDetailsDTO type(String type) {
    this.type = type;
    return this;
  }

   /**
   * 明细类型
   * @return type
  **/
  @ApiModelProperty("明细类型")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  @JsonIgnore
  public ProgressDetailsDTO invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

   /**
   * 发票代码
   * @return invoiceCode
  **/
  @ApiModelProperty("发票代码")
  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  @JsonIgnore
  public ProgressDetailsDTO invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

   /**
   * 发票号码
   * @return invoiceNo
  **/
  @ApiModelProperty("发票号码")
  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  @JsonIgnore
  public ProgressDetailsDTO businessNo(String businessNo) {
    this.businessNo = businessNo;
    return this;
  }

   /**
   * 业务单号
   * @return businessNo
  **/
  @ApiModelProperty("业务单号")
  public String getBusinessNo() {
    return businessNo;
  }

  public void setBusinessNo(String businessNo) {
    this.businessNo = businessNo;
  }

  @JsonIgnore
  public ProgressDetailsDTO sapVoucher(String sapVoucher) {
    this.sapVoucher = sapVoucher;
    return this;
  }

   /**
   * sap凭证号
   * @return sapVoucher
  **/
  @ApiModelProperty("sap凭证号")
  public String getSapVoucher() {
    return sapVoucher;
  }

  public void setSapVoucher(String sapVoucher) {
    this.sapVoucher = sapVoucher;
  }

  @JsonIgnore
  public ProgressDetailsDTO advanceNo(String advanceNo) {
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
  public ProgressDetailsDTO contractNo(String contractNo) {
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
  public ProgressDetailsDTO sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

   /**
   * 销方名称
   * @return sellerName
  **/
  @ApiModelProperty("销方名称")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public ProgressDetailsDTO purchaserName(String purchaserName) {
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

  /**
   * Passing null clears payDate, which then disappears from JSON output under NON_NULL rather than
   * appearing as null.
   */
  @JsonIgnore
  public ProgressDetailsDTO payDate(Long payDate) {
    this.payDate = payDate;
    return this;
  }

   /**
   * 付款到期日
   * @return payDate
  **/
  @ApiModelProperty("付款到期日")
  public Long getPayDate() {
    return payDate;
  }

  public void setPayDate(Long payDate) {
    this.payDate = payDate;
  }

  @JsonIgnore
  public ProgressDetailsDTO payWay(Integer payWay) {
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

  /**
   * No method checks the sign or scale of an amount; a negative or null value is kept as given.
   */
  @JsonIgnore
  public ProgressDetailsDTO waitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
    return this;
  }

   /**
   * 剩余待付金额
   * @return waitPayAmount
  **/
  @ApiModelProperty("剩余待付金额")
  public BigDecimal getWaitPayAmount() {
    return waitPayAmount;
  }

  public void setWaitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
  }

  @JsonIgnore
  public ProgressDetailsDTO planAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
    return this;
  }

   /**
   * 计划金额
   * @return planAmount
  **/
  @ApiModelProperty("计划金额")
  public BigDecimal getPlanAmount() {
    return planAmount;
  }

  public void setPlanAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
  }

  @JsonIgnore
  public ProgressDetailsDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

   /**
   * 已执行额度
   * @return payAmount
  **/
  @ApiModelProperty("已执行额度")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  @JsonIgnore
  public ProgressDetailsDTO payingAmount(BigDecimal payingAmount) {
    this.payingAmount = payingAmount;
    return this;
  }

   /**
   * 执行中额度
   * @return payingAmount
  **/
  @ApiModelProperty("执行中额度")
  public BigDecimal getPayingAmount() {
    return payingAmount;
  }

  public void setPayingAmount(BigDecimal payingAmount) {
    this.payingAmount = payingAmount;
  }

  /**
   * Setting this does not recompute or check it against waitPayAmount, planAmount, payAmount or
   * payingAmount; each of the five is independent state.
   */
  @JsonIgnore
  public ProgressDetailsDTO planWaitPayAmount(BigDecimal planWaitPayAmount) {
    this.planWaitPayAmount = planWaitPayAmount;
    return this;
  }

   /**
   * 计划内剩余待付=剩余待付金额-资金计划额度-已执行-执行中
   * @return planWaitPayAmount
  **/
  @ApiModelProperty("计划内剩余待付=剩余待付金额-资金计划额度-已执行-执行中")
  public BigDecimal getPlanWaitPayAmount() {
    return planWaitPayAmount;
  }

  public void setPlanWaitPayAmount(BigDecimal planWaitPayAmount) {
    this.planWaitPayAmount = planWaitPayAmount;
  }


  /**
   * Equality is value-based across all eighteen fields, each compared by Objects.equals, which
   * treats two nulls as equal, so two rows with every field null are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means a subclass instance never equals a plain
    // ProgressDetailsDTO, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgressDetailsDTO progressDetailsDTO = (ProgressDetailsDTO) o;
    // BigDecimal fields compare with BigDecimal.equals, which counts scale: a planAmount of 1.0 on
    // one side and 1.00 on the other makes the rows unequal, though compareTo would call the
    // amounts equal.
    return Objects.equals(this.invoiceId, progressDetailsDTO.invoiceId) &&
        Objects.equals(this.advanceId, progressDetailsDTO.advanceId) &&
        Objects.equals(this.type, progressDetailsDTO.type) &&
        Objects.equals(this.invoiceCode, progressDetailsDTO.invoiceCode) &&
        Objects.equals(this.invoiceNo, progressDetailsDTO.invoiceNo) &&
        Objects.equals(this.businessNo, progressDetailsDTO.businessNo) &&
        Objects.equals(this.sapVoucher, progressDetailsDTO.sapVoucher) &&
        Objects.equals(this.advanceNo, progressDetailsDTO.advanceNo) &&
        Objects.equals(this.contractNo, progressDetailsDTO.contractNo) &&
        Objects.equals(this.sellerName, progressDetailsDTO.sellerName) &&
        Objects.equals(this.purchaserName, progressDetailsDTO.purchaserName) &&
        Objects.equals(this.payDate, progressDetailsDTO.payDate) &&
        Objects.equals(this.payWay, progressDetailsDTO.payWay) &&
        Objects.equals(this.waitPayAmount, progressDetailsDTO.waitPayAmount) &&
        Objects.equals(this.planAmount, progressDetailsDTO.planAmount) &&
        Objects.equals(this.payAmount, progressDetailsDTO.payAmount) &&
        Objects.equals(this.payingAmount, progressDetailsDTO.payingAmount) &&
        Objects.equals(this.planWaitPayAmount, progressDetailsDTO.planWaitPayAmount);
  }

  /**
   * Hashes the same eighteen fields that equals checks, which keeps equal rows on equal hashes;
   * because every field is mutable, changing one after the row is put into a HashSet or used as a
   * HashMap key leaves it filed under its old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(invoiceId, advanceId, type, invoiceCode, invoiceNo, businessNo, sapVoucher, advanceNo, contractNo, sellerName, purchaserName, payDate, payWay, waitPayAmount, planAmount, payAmount, payingAmount, planWaitPayAmount);
  }


  /**
   * Builds multi-line debug text with one "name: value" line per field, indented four spaces, in
   * declaration order and wrapped in "class ProgressDetailsDTO {" and "}".
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProgressDetailsDTO {\n");
    
    // Each value goes through toIndentedString, so a null field prints as the word null and a
    // multi-line value stays indented under its label.
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    sapVoucher: ").append(toIndentedString(sapVoucher)).append("\n");
    sb.append("    advanceNo: ").append(toIndentedString(advanceNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    purchaserName: ").append(toIndentedString(purchaserName)).append("\n");
    sb.append("    payDate: ").append(toIndentedString(payDate)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    waitPayAmount: ").append(toIndentedString(waitPayAmount)).append("\n");
    sb.append("    planAmount: ").append(toIndentedString(planAmount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    payingAmount: ").append(toIndentedString(payingAmount)).append("\n");
    sb.append("    planWaitPayAmount: ").append(toIndentedString(planWaitPayAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }


  /**
   * Turns any value into text for toString: null becomes "null"; otherwise each line break in its
   * toString result is followed by four spaces, so "a\nb" becomes "a\n    b" and lines up under
   * the field label.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Only "\n" is replaced; a "\r" in the text is left as it is.
    return o.toString().replace("\n", "\n    ");
  }

}
