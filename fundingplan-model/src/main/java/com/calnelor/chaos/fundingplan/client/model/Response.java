package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 响应
 *
 * Base of every *Response class; each subclass adds one result member.
 */
@ApiModel(description = "响应")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Response {
  /**
   * Starts as 1 (success), so a response nobody marked as failed reads as successful.
   */
  @JsonProperty("code")
  private Integer code = 1;

  @JsonProperty("message")
  private String message = null;

  @JsonIgnore
  public Response code(Integer code) {
    this.code = code;
    return this;
  }

  /**
   * 响应码,1:成功
   * @return code
  **/
  @ApiModelProperty("响应码,1:成功")
  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  @JsonIgnore
  public Response message(String message) {
    this.message = message;
    return this;
  }

  /**
   * 响应信息
   * @return message
  **/
  @ApiModelProperty("响应信息")
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Response response = (Response) o;
    return Objects.equals(this.code, response.code) &&
        Objects.equals(this.message, response.message);
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, message);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Response {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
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
