/*
 * Holds one department together with the company it belongs to, as a Jackson/Swagger model. The
 * company is described by its id, code, name, tax number and organisation id; the department by
 * its organisation id, name and code, plus a flag for whether it has sub-departments. Every field
 * is nullable, starts null and is left out of the JSON while null. Values arrive through chained
 * fluent calls or plain setters, with no checks and no derived fields. equals, hashCode and
 * toString cover all nine fields and must stay in step if a field is added.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * NON_NULL means a department built with only departmentName set serializes as {"departmentName":
 * ...} and nothing else.
 */
@ApiModel(description = "部门信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DepartmentDTO {
  /**
   * companyId and companyOrgId are separate Long fields; nothing in this class links one to the
   * other or to departmentOrgId.
   */
  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("companyCode")
  private String companyCode = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("companyOrgId")
  private Long companyOrgId = null;

  @JsonProperty("departmentOrgId")
  private Long departmentOrgId = null;

  @JsonProperty("departmentName")
  private String departmentName = null;

  @JsonProperty("departmentCode")
  private String departmentCode = null;

  /**
   * A Boolean wrapper rather than a primitive, so it can also be null, which is omitted from JSON
   * rather than sent as false.
   */
  @JsonProperty("hasChild")
  private Boolean hasChild = null;

  /**
   * Fluent setter returning this, e.g. new
   * DepartmentDTO().companyId(1L).departmentName("x").hasChild(false).
   */
  @JsonIgnore
  public DepartmentDTO companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

  /**
   * 公司id
   * @return companyId
   **/
  @ApiModelProperty(value = "公司id")
  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @JsonIgnore
  public DepartmentDTO companyCode(String companyCode) {
    this.companyCode = companyCode;
    return this;
  }

  /**
   * 公司编码
   * @return companyCode
   **/
  @ApiModelProperty(value = "公司编码")
  public String getCompanyCode() {
    return companyCode;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  @JsonIgnore
  public DepartmentDTO companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  /**
   * 公司名称
   * @return companyName
   **/
  @ApiModelProperty(value = "公司名称")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  @JsonIgnore
  public DepartmentDTO companyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
    return this;
  }

  /**
   * 公司税号
   * @return companyTaxNo
   **/
  @ApiModelProperty(value = "公司税号")
  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  @JsonIgnore
  public DepartmentDTO companyOrgId(Long companyOrgId) {
    this.companyOrgId = companyOrgId;
    return this;
  }

  /**
   * 公司组织ID
   * @return companyOrgId
   **/
  @ApiModelProperty(value = "公司组织ID")
  public Long getCompanyOrgId() {
    return companyOrgId;
  }

  public void setCompanyOrgId(Long companyOrgId) {
    this.companyOrgId = companyOrgId;
  }

  @JsonIgnore
  public DepartmentDTO departmentOrgId(Long departmentOrgId) {
    this.departmentOrgId = departmentOrgId;
    return this;
  }

  /**
   * 部门组织ID
   * @return departmentOrgId
   **/
  @ApiModelProperty(value = "部门组织ID")
  public Long getDepartmentOrgId() {
    return departmentOrgId;
  }

  public void setDepartmentOrgId(Long departmentOrgId) {
    this.departmentOrgId = departmentOrgId;
  }

  @JsonIgnore
  public DepartmentDTO departmentName(String departmentName) {
    this.departmentName = departmentName;
    return this;
  }

  /**
   * 部门名字
   * @return departmentName
   **/
  @ApiModelProperty(value = "部门名字")
  public String getDepartmentName() {
    return departmentName;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  @JsonIgnore
  public DepartmentDTO departmentCode(String departmentCode) {
    this.departmentCode = departmentCode;
    return this;
  }

  /**
   * 部门编码
   * @return departmentCode
   **/
  @ApiModelProperty(value = "部门编码")
  public String getDepartmentCode() {
    return departmentCode;
  }

  public void setDepartmentCode(String departmentCode) {
    this.departmentCode = departmentCode;
  }

  @JsonIgnore
  public DepartmentDTO hasChild(Boolean hasChild) {
    this.hasChild = hasChild;
    return this;
  }

  /**
   * 是否含有子部门
   * @return hasChild
   **/
  @ApiModelProperty(value = "是否含有子部门")
  public Boolean getHasChild() {
    // May return null when hasChild was never set; a caller that unboxes the result into a
    // primitive boolean then gets a NullPointerException.
    return hasChild;
  }

  public void setHasChild(Boolean hasChild) {
    this.hasChild = hasChild;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check keeps instances of any subclass unequal to instances of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DepartmentDTO departmentDTO = (DepartmentDTO) o;
    // Compares all nine fields with Objects.equals, so two nulls in the same field count as equal;
    // an unset hasChild and false do not.
    return Objects.equals(this.companyId, departmentDTO.companyId) &&
        Objects.equals(this.companyCode, departmentDTO.companyCode) &&
        Objects.equals(this.companyName, departmentDTO.companyName) &&
        Objects.equals(this.companyTaxNo, departmentDTO.companyTaxNo) &&
        Objects.equals(this.companyOrgId, departmentDTO.companyOrgId) &&
        Objects.equals(this.departmentOrgId, departmentDTO.departmentOrgId) &&
        Objects.equals(this.departmentName, departmentDTO.departmentName) &&
        Objects.equals(this.departmentCode, departmentDTO.departmentCode) &&
        Objects.equals(this.hasChild, departmentDTO.hasChild);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, so equal departments always produce the
    // same hash.
    return Objects.hash(companyId, companyCode, companyName, companyTaxNo, companyOrgId, departmentOrgId, departmentName, departmentCode, hasChild);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DepartmentDTO {\n");
    
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    companyCode: ").append(toIndentedString(companyCode)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    companyTaxNo: ").append(toIndentedString(companyTaxNo)).append("\n");
    sb.append("    companyOrgId: ").append(toIndentedString(companyOrgId)).append("\n");
    sb.append("    departmentOrgId: ").append(toIndentedString(departmentOrgId)).append("\n");
    sb.append("    departmentName: ").append(toIndentedString(departmentName)).append("\n");
    sb.append("    departmentCode: ").append(toIndentedString(departmentCode)).append("\n");
    // hasChild prints as true, false or null through toIndentedString.
    sb.append("    hasChild: ").append(toIndentedString(hasChild)).append("\n");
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
    // Indents continuation lines by four spaces; these flat String, Long and Boolean fields
    // contain no newlines unless a string value itself holds one.
    return o.toString().replace("\n", "\n    ");
  }
}
