/*
 * Carries one organization as an id, a code and a name for JSON exchange. Jackson reads and writes
 * the three annotated fields, and any field still null is left out of the output because of
 * NON_NULL. Callers fill it through the chaining methods or the plain setters. Equality, hashing
 * and the printed form all cover the same three fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 组织
 */
@ApiModel(description = "组织")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrgDTO {
  /**
   * Starts as null, so an instance built without setting it serializes with no orgId key at all.
   */
  @JsonProperty("orgId")
  private Long orgId = null;

  @JsonProperty("orgCode")
  private String orgCode = null;

  @JsonProperty("orgName")
  private String orgName = null;

  /**
   * Chaining setter: stores the value and returns this same instance, so new
   * OrgDTO().orgId(1L).orgCode("A") builds one object in a single expression.
   */
  @JsonIgnore
  public OrgDTO orgId(Long orgId) {
    this.orgId = orgId;
    return this;
  }

  /**
   * 组织ID
   * @return orgId
  **/
  @ApiModelProperty("组织ID")
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  @JsonIgnore
  public OrgDTO orgCode(String orgCode) {
    this.orgCode = orgCode;
    return this;
  }

  /**
   * 组织代码
   * @return orgCode
  **/
  @ApiModelProperty("组织代码")
  public String getOrgCode() {
    return orgCode;
  }

  public void setOrgCode(String orgCode) {
    this.orgCode = orgCode;
  }

  @JsonIgnore
  public OrgDTO orgName(String orgName) {
    this.orgName = orgName;
    return this;
  }

  /**
   * 组织名称
   * @return orgName
  **/
  @ApiModelProperty("组织名称")
  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }


  /**
   * Equal only when both objects have exactly the same runtime class and all three fields match
   * under Objects.equals, which treats two nulls as equal; because getClass is compared, a
   * subclass instance never equals a plain OrgDTO.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrgDTO orgDTO = (OrgDTO) o;
    return Objects.equals(this.orgId, orgDTO.orgId) &&
        Objects.equals(this.orgCode, orgDTO.orgCode) &&
        Objects.equals(this.orgName, orgDTO.orgName);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects get equal hash codes;
    // changing a field after storing the object in a hash set or map changes its hash.
    return Objects.hash(orgId, orgCode, orgName);
  }


  @Override
  public String toString() {
    // Builds a block with one labelled line per field; a null field prints as the word null
    // instead of throwing.
    StringBuilder sb = new StringBuilder();
    sb.append("class OrgDTO {\n");
    sb.append("    orgId: ").append(toIndentedString(orgId)).append("\n");
    sb.append("    orgCode: ").append(toIndentedString(orgCode)).append("\n");
    sb.append("    orgName: ").append(toIndentedString(orgName)).append("\n");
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
    // Adds four spaces after every line break in the value's text, so a nested multi-line value
    // "a\nb" prints as "a" and then "    b", lined up under its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
