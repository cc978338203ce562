/*
 * Carries the organisations returned for a user as a JSON "orgs" array, used as UserOrgsResponse's
 * payload. The list is created empty, so items can be added with addOrgsItem without setting it
 * first. orgs(...) and setOrgs swap in another list. equals and hashCode depend on the list alone.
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
 * 用户组织结果
 */
@ApiModel(description = "用户组织结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserOrgsResult {
  @JsonProperty("orgs")
  private List<OrgDTO> orgs = new ArrayList<>();

  @JsonIgnore
  public UserOrgsResult orgs(List<OrgDTO> orgs) {
    // Stores the given reference, not a copy, so later changes by the caller show through; null
    // breaks addOrgsItem.
    this.orgs = orgs;
    return this;
  }

  public UserOrgsResult addOrgsItem(OrgDTO orgsItem) {
    this.orgs.add(orgsItem);
    return this;
  }

  /**
   * 组织列表
   * @return orgs
  **/
  @ApiModelProperty("组织列表")
  public List<OrgDTO> getOrgs() {
    return orgs;
  }

  public void setOrgs(List<OrgDTO> orgs) {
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
    UserOrgsResult userOrgsResult = (UserOrgsResult) o;
    // Order-sensitive list comparison: the same organisations in another order make the results
    // unequal.
    return Objects.equals(this.orgs, userOrgsResult.orgs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orgs);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserOrgsResult {\n");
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
