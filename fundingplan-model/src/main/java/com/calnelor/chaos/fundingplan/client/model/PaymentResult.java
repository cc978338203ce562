/*
 * Holds one page of payment-application rows together with a total count, the object
 * PaymentResponse carries under result. The total and the list are set separately, and nothing
 * here keeps them in step. A result with 10 rows can therefore report a total of 250.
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
 * 付款申请列表结果
 */
@ApiModel(description = "付款申请列表结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentResult {
  @JsonProperty("total")
  private Long total = null;

  /**
   * Empty by default, so addPaymentsItem works at once and the key is sent as [] when no rows are
   * added.
   */
  @JsonProperty("payments")
  private List<PaymentDTO> payments = new ArrayList<>();

  @JsonIgnore
  public PaymentResult total(Long total) {
    this.total = total;
    return this;
  }

  /**
   * 总条数
   * @return total
  **/
  @ApiModelProperty("总条数")
  public Long getTotal() {
    return total;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  /**
   * Keeps the caller's list itself rather than a copy; setting null here makes a later
   * addPaymentsItem throw NullPointerException.
   */
  @JsonIgnore
  public PaymentResult payments(List<PaymentDTO> payments) {
    this.payments = payments;
    return this;
  }

  /**
   * Appends to the list currently held; an unmodifiable list set earlier makes this throw
   * UnsupportedOperationException.
   */
  public PaymentResult addPaymentsItem(PaymentDTO paymentsItem) {
    this.payments.add(paymentsItem);
    return this;
  }

  /**
   * 付款申请列表
   * @return payments
  **/
  @ApiModelProperty("付款申请列表")
  public List<PaymentDTO> getPayments() {
    return payments;
  }

  public void setPayments(List<PaymentDTO> payments) {
    this.payments = payments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentResult paymentResult = (PaymentResult) o;
    // Equal only for the same class with equal total and the same rows in the same order.
    return Objects.equals(this.total, paymentResult.total) &&
        Objects.equals(this.payments, paymentResult.payments);
  }

  @Override
  public int hashCode() {
    return Objects.hash(total, payments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentResult {\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    payments: ").append(toIndentedString(payments)).append("\n");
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
