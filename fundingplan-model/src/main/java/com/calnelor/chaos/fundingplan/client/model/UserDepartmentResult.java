/*
 * Holds the departments returned for a user under the JSON key "orgs", as the payload of
 * UserDepartmentResponse. The list starts empty, so addOrgsItem can be called at once. orgs(...)
 * and setOrgs replace the list. Equality and hash code depend only on that list.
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
 * 用户部门结果
 */
@ApiModel(description = "用户部门结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserDepartmentResult {
  @JsonProperty("orgs")
  private List<DepartmentDTO> orgs = new ArrayList<>();

  @JsonIgnore
  public UserDepartmentResult orgs(List<DepartmentDTO> orgs) {
    // Keeps the caller's list reference itself; passing null makes a later addOrgsItem throw
    // NullPointerException.
    this.orgs = orgs;
    return this;
  }

  public UserDepartmentResult addOrgsItem(DepartmentDTO orgsItem) {
    // Appends to whatever list the field holds now; duplicates are kept.
    this.orgs.add(orgsItem);
    return this;
  }

  /**
   * 部门列表
   * @return orgs
  **/
  @ApiModelProperty("部门列表")
  public List<DepartmentDTO> getOrgs() {
    return orgs;
  }

  public void setOrgs(List<DepartmentDTO> orgs) {
    this.orgs = orgs;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserDepartmentResult userDepartmentResult = (UserDepartmentResult) o;
    // List equality compares element by element in order, so the same departments in another order
    // are unequal.
    return Objects.equals(this.orgs, userDepartmentResult.orgs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orgs);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserDepartmentResult {\n");
    sb.append("    orgs: ").append(toIndentedString(orgs)).append("\n");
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
