/*
 * Read-only user and organisation lookups: every operation is a GET. Four take no parameters;
 * three are labelled as describing the current user and one lists the tenant's users, so nothing
 * in the request line names whose data comes back. The fifth lists the suppliers under a purchaser
 * tax number taken from the path.
 */
package com.calnelor.chaos.fundingplan.client.api;

import com.calnelor.chaos.fundingplan.client.model.OrganizationResponse;
import com.calnelor.chaos.fundingplan.client.model.TenantUsersResponse;
import com.calnelor.chaos.fundingplan.client.model.UserDepartmentResponse;
import com.calnelor.chaos.fundingplan.client.model.UserOrgsResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 用户
 *
 * Mappings are relative to the /api-v1 prefix that UserController puts on the class.
 */
@Api(tags = "用户")
public interface UserApi {

  /**
   * Returns the same UserDepartmentResponse as getUserDepartments; the label says this variant
   * also includes the company.
   */
  @ApiOperation("当前用户部门(含公司)")
  @RequestMapping(value = "/users/current/departments-with-company", method = RequestMethod.GET)
  UserDepartmentResponse getUserDepartmentsWithCompany();

  @ApiOperation("租户用户")
  @RequestMapping(value = "/users", method = RequestMethod.GET)
  TenantUsersResponse getTenantUsers();

  @ApiOperation("当前用户部门")
  @RequestMapping(value = "/users/current/departments", method = RequestMethod.GET)
  UserDepartmentResponse getUserDepartments();

  @ApiOperation("当前用户组织")
  @RequestMapping(value = "/users/current/orgs", method = RequestMethod.GET)
  UserOrgsResponse getUserOrgs();

  /**
   * The tax number is a String path segment, so it stays text with no numeric conversion.
   */
  @ApiOperation("购方下的供应商")
  @RequestMapping(value = "/purchasers/{purchaserTaxNo}/suppliers", method = RequestMethod.GET)
  OrganizationResponse listSupplier(@PathVariable("purchaserTaxNo") String purchaserTaxNo);
}
