/*
 * Holds a list of Long ids sent under the JSON key "id", with no superclass behind it. The list
 * starts empty, and the chaining id method and setId store the caller's list by reference. As a
 * result, addIdItem appends to whatever list was last given, not to a copy of it.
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
 * ID列表请求
 */
@ApiModel(description = "ID列表请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IdListRequest {
  @JsonProperty("id")
  private List<Long> id = new ArrayList<>();

  @JsonIgnore
  public IdListRequest id(List<Long> id) {
    this.id = id;
    return this;
  }

  /**
   * Duplicates and null items are stored as given, since nothing here checks them; a null list
   * from id(null) or setId(null) makes this call throw NullPointerException.
   */
  public IdListRequest addIdItem(Long idItem) {
    this.id.add(idItem);
    return this;
  }

  /**
   * ID列表
   * @return id
  **/
  @ApiModelProperty("ID列表")
  public List<Long> getId() {
    return id;
  }

  public void setId(List<Long> id) {
    this.id = id;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IdListRequest idListRequest = (IdListRequest) o;
    // Order and duplicates both count: [1, 2] differs from [2, 1] and from [1, 2, 2].
    return Objects.equals(this.id, idListRequest.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IdListRequest {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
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
