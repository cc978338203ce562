/*
 * Response model that carries one result payload on top of the inherited Response fields, mapped
 * to JSON by Jackson and described for Swagger. The fluent result method and setResult both write
 * the same field. equals, hashCode and toString each fold in the superclass version, so the
 * inherited part is compared, hashed and printed alongside result.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 可添加发票列表响应
 */
@ApiModel(description = "可添加发票列表响应")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddInvoiceListResponse extends Response {
  /**
   * Written under the JSON key result; the class-level NON_NULL rule drops the key entirely while
   * this is null.
   */
  @JsonProperty("result")
  private InvoiceResult result = null;

  /**
   * JsonIgnore keeps Jackson from treating this one-argument method as a property, and returning
   * this lets calls be chained.
   */
  @JsonIgnore
  public AddInvoiceListResponse result(InvoiceResult result) {
    this.result = result;
    return this;
  }

  /**
   * 可添加发票列表
   * @return result
  **/
  @ApiModelProperty("可添加发票列表")
  public InvoiceResult getResult() {
    return result;
  }

  public void setResult(InvoiceResult result) {
    this.result = result;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps objects of different runtime classes
    // unequal, a subclass of this one included.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddInvoiceListResponse addInvoiceListResponse = (AddInvoiceListResponse) o;
    return Objects.equals(this.result, addInvoiceListResponse.result) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(result, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddInvoiceListResponse {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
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
    // A null value prints as the word null; otherwise each newline gains four spaces, so a value
    // printing as x, line break, y shows y indented under its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
