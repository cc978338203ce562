/*
 * Holds one OA bill record: a bill number, a BigDecimal amount, and issue and due dates carried as
 * plain strings. Each field is nullable and has a chainable fluent method, a getter and a setter
 * over the same field. Null fields are omitted from JSON, and equals, hashCode and toString all
 * cover the four fields.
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
 * OA票据
 */
@ApiModel(description = "OA票据")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OaBill {
  @JsonProperty("billNo")
  private String billNo = null;

  /**
   * Kept as BigDecimal so amounts keep exact decimal digits. equals uses BigDecimal.equals, which
   * also compares scale, so bills with 100.0 and 100.00 are not equal even though compareTo treats
   * them as the same amount.
   */
  @JsonProperty("billAmount")
  private BigDecimal billAmount = null;

  /**
   * Dates are free-form strings: no format is parsed or checked here, and equals compares them as
   * text, so the same day written two different ways counts as different.
   */
  @JsonProperty("billDate")
  private String billDate = null;

  @JsonProperty("billEndDate")
  private String billEndDate = null;

  @JsonIgnore
  public OaBill billNo(String billNo) {
    this.billNo = billNo;
    return this;
  }

  /**
   * 票号
   * @return billNo
  **/
  @ApiModelProperty("票号")
  public String getBillNo() {
    return billNo;
  }

  public void setBillNo(String billNo) {
    this.billNo = billNo;
  }

  /**
   * Stores the given BigDecimal as is, with no sign, scale or rounding applied.
   */
  @JsonIgnore
  public OaBill billAmount(BigDecimal billAmount) {
    this.billAmount = billAmount;
    return this;
  }

  /**
   * 票据金额
   * @return billAmount
  **/
  @ApiModelProperty("票据金额")
  public BigDecimal getBillAmount() {
    return billAmount;
  }

  public void setBillAmount(BigDecimal billAmount) {
    this.billAmount = billAmount;
  }

  @JsonIgnore
  public OaBill billDate(String billDate) {
    this.billDate = billDate;
    return this;
  }

  /**
   * 出票日期
   * @return billDate
  **/
  @ApiModelProperty("出票日期")
  public String getBillDate() {
    return billDate;
  }

  public void setBillDate(String billDate) {
    this.billDate = billDate;
  }

  @JsonIgnore
  public OaBill billEndDate(String billEndDate) {
    this.billEndDate = billEndDate;
    return this;
  }

  /**
   * 票据到期日
   * @return billEndDate
  **/
  @ApiModelProperty("票据到期日")
  public String getBillEndDate() {
    return billEndDate;
  }

  public void setBillEndDate(String billEndDate) {
    this.billEndDate = billEndDate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OaBill oaBill = (OaBill) o;
    // Null-safe field-by-field comparison, so two bills with every field unset are equal.
    return Objects.equals(this.billNo, oaBill.billNo) &&
        Objects.equals(this.billAmount, oaBill.billAmount) &&
        Objects.equals(this.billDate, oaBill.billDate) &&
        Objects.equals(this.billEndDate, oaBill.billEndDate);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals; the BigDecimal hash depends on scale, so it agrees
    // with the scale-sensitive equals.
    return Objects.hash(billNo, billAmount, billDate, billEndDate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OaBill {\n");
    sb.append("    billNo: ").append(toIndentedString(billNo)).append("\n");
    sb.append("    billAmount: ").append(toIndentedString(billAmount)).append("\n");
    sb.append("    billDate: ").append(toIndentedString(billDate)).append("\n");
    sb.append("    billEndDate: ").append(toIndentedString(billEndDate)).append("\n");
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
    // A bill's values are normally single-line, so this usually returns toString unchanged, and
    // null becomes the text null.
    return o.toString().replace("\n", "\n    ");
  }
}
