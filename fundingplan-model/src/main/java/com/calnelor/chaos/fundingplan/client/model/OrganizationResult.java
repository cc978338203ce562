/*
 * Holds the list of OrganizationDTO records returned for an organization query. The list starts
 * empty, items are appended one at a time or the whole list is replaced, and Jackson maps it under
 * "organizations". Because NON_NULL only drops nulls, an untouched instance still serializes an
 * empty array.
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
 * 组织信息结果
 */
@ApiModel(description = "组织信息结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrganizationResult {
  @JsonProperty("organizations")
  private List<OrganizationDTO> organizations = new ArrayList<>();

  /**
   * Keeps the caller's list reference rather than a copy, so later changes to that list show up
   * here too.
   */
  @JsonIgnore
  public OrganizationResult organizations(List<OrganizationDTO> organizations) {
    this.organizations = organizations;
    return this;
  }

  /**
   * Appends to whatever list is currently stored; after organizations(null) or
   * setOrganizations(null) this throws a NullPointerException.
   */
  public OrganizationResult addOrganizationsItem(OrganizationDTO organizationsItem) {
    this.organizations.add(organizationsItem);
    return this;
  }

  /**
   * 组织信息列表
   * @return organizations
  **/
  @ApiModelProperty("组织信息列表")
  public List<OrganizationDTO> getOrganizations() {
    return organizations;
  }

  public void setOrganizations(List<OrganizationDTO> organizations) {
    this.organizations = organizations;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrganizationResult organizationResult = (OrganizationResult) o;
    // List equality is element by element and in order, so the same organizations in a different
    // order are not equal.
    return Objects.equals(this.organizations, organizationResult.organizations);
  }

  @Override
  public int hashCode() {
    // The hash follows the list's contents, so adding an item after storing this object in a
    // hash-based collection changes its hash.
    return Objects.hash(organizations);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrganizationResult {\n");
    sb.append("    organizations: ").append(toIndentedString(organizations)).append("\n");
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
