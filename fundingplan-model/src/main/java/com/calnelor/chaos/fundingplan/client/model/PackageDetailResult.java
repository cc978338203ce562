/*
 * Holds a single reserved-package detail object for JSON exchange under the key "packageDetail",
 * leaving it out when null. equals, hashCode and toString all go through that one field and
 * delegate to CapitalPlanPackageDTO's own methods.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 预留包详情结果
 */
@ApiModel(description = "预留包详情结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PackageDetailResult {
  /**
   * Null by default; the detail object is stored by reference, not copied.
   */
  @JsonProperty("packageDetail")
  private CapitalPlanPackageDTO packageDetail = null;

  @JsonIgnore
  public PackageDetailResult packageDetail(CapitalPlanPackageDTO packageDetail) {
    this.packageDetail = packageDetail;
    return this;
  }

  /**
   * 预留包详情
   * @return packageDetail
  **/
  @ApiModelProperty("预留包详情")
  public CapitalPlanPackageDTO getPackageDetail() {
    return packageDetail;
  }

  public void setPackageDetail(CapitalPlanPackageDTO packageDetail) {
    this.packageDetail = packageDetail;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PackageDetailResult packageDetailResult = (PackageDetailResult) o;
    // Delegates to the detail object's equals, and two null details count as equal.
    return Objects.equals(this.packageDetail, packageDetailResult.packageDetail);
  }

  @Override
  public int hashCode() {
    // Hashes only the detail object, so the result matches equals.
    return Objects.hash(packageDetail);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PackageDetailResult {\n");
    // Prints the detail's own text, indented so that its lines sit under the packageDetail label.
    sb.append("    packageDetail: ").append(toIndentedString(packageDetail)).append("\n");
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
