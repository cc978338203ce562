/*
 * Holds one company record for JSON exchange: a tenant id, a company id and an organization id,
 * plus the company name, company number, tax number and purchaser tax number. Jackson maps each
 * annotated field by the name given in @JsonProperty, and NON_NULL drops every field that is still
 * null from the output. The object can be filled by chaining the fluent methods or by calling the
 * bean setters. equals, hashCode and toString all walk the same seven fields in the same order.
 * Adding a field means updating each of those three methods, or equal objects stop hashing alike.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 组织信息
 */
@ApiModel(description = "组织信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrganizationDTO {
  /**
   * Each of the seven fields defaults to null, so only the fields a caller sets appear in
   * serialized JSON.
   */
  @JsonProperty("tenantId")
  private Long tenantId = null;

  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("orgId")
  private Long orgId = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("companyNo")
  private String companyNo = null;

  /**
   * Kept separate from purchaserTaxNo; the two are compared and hashed independently, so setting
   * one never affects the other.
   */
  @JsonProperty("taxNo")
  private String taxNo = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  /**
   * Stores the value and returns this, so several fields can be set in one chained expression such
   * as new OrganizationDTO().tenantId(1L).companyId(2L).
   */
  @JsonIgnore
  public OrganizationDTO tenantId(Long tenantId) {
    this.tenantId = tenantId;
    return this;
  }

  /**
   * 租户ID
   * @return tenantId
  **/
  @ApiModelProperty("租户ID")
  public Long getTenantId() {
    return tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  @JsonIgnore
  public OrganizationDTO companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

  /**
   * 公司Id
   * @return companyId
  **/
  @ApiModelProperty("公司Id")
  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @JsonIgnore
  public OrganizationDTO orgId(Long orgId) {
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

  /**
   * Stores the reference as given; a null here removes companyName from the JSON output.
   */
  @JsonIgnore
  public OrganizationDTO companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  /**
   * 公司名称
   * @return companyName
  **/
  @ApiModelProperty("公司名称")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  @JsonIgnore
  public OrganizationDTO companyNo(String companyNo) {
    this.companyNo = companyNo;
    return this;
  }

  /**
   * 公司编码
   * @return companyNo
  **/
  @ApiModelProperty("公司编码")
  public String getCompanyNo() {
    return companyNo;
  }

  public void setCompanyNo(String companyNo) {
    this.companyNo = companyNo;
  }

  @JsonIgnore
  public OrganizationDTO taxNo(String taxNo) {
    this.taxNo = taxNo;
    return this;
  }

  /**
   * 税号
   * @return taxNo
  **/
  @ApiModelProperty("税号")
  public String getTaxNo() {
    return taxNo;
  }

  public void setTaxNo(String taxNo) {
    this.taxNo = taxNo;
  }

  @JsonIgnore
  public OrganizationDTO purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  /**
   * 购方公司税号
   * @return purchaserTaxNo
  **/
  @ApiModelProperty("购方公司税号")
  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }


  /**
   * Equal only for the same runtime class with all seven fields matching under Objects.equals,
   * where null matches null; the && chain stops at the first field that differs.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrganizationDTO organizationDTO = (OrganizationDTO) o;
    return Objects.equals(this.tenantId, organizationDTO.tenantId) &&
        Objects.equals(this.companyId, organizationDTO.companyId) &&
        Objects.equals(this.orgId, organizationDTO.orgId) &&
        Objects.equals(this.companyName, organizationDTO.companyName) &&
        Objects.equals(this.companyNo, organizationDTO.companyNo) &&
        Objects.equals(this.taxNo, organizationDTO.taxNo) &&
        Objects.equals(this.purchaserTaxNo, organizationDTO.purchaserTaxNo);
  }

  @Override
  public int hashCode() {
    // Combines the same seven fields that equals checks, in the same order, so equal objects
    // always produce equal hash codes.
    return Objects.hash(tenantId, companyId, orgId, companyName, companyNo, taxNo, purchaserTaxNo);
  }


  @Override
  public String toString() {
    // Builds a class block with one labelled line per field, in declaration order; null fields
    // print as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class OrganizationDTO {\n");
    sb.append("    tenantId: ").append(toIndentedString(tenantId)).append("\n");
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    orgId: ").append(toIndentedString(orgId)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    companyNo: ").append(toIndentedString(companyNo)).append("\n");
    sb.append("    taxNo: ").append(toIndentedString(taxNo)).append("\n");
    sb.append("    purchaserTaxNo: ").append(toIndentedString(purchaserTaxNo)).append("\n");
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
    // Indents every line after the first by four spaces, so a nested value's multi-line text stays
    // aligned beneath its label.
    return o.toString().replace("\n", "\n    ");
  }
}
