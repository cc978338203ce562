/*
 * Declares lookups about users and their tenant: departments the user holds authority over, the
 * user's departments, organisations and companies, tenant users, and suppliers by organisation
 * code. Departments and tenant users are offered both as a list or response and as a map keyed by
 * Long.
 */
package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.client.model.OrganizationResponse;
import com.calnelor.chaos.fundingplan.client.model.TenantUsersResponse;
import com.calnelor.chaos.fundingplan.client.model.UserDepartmentResponse;
import com.calnelor.chaos.fundingplan.client.model.UserOrgsResponse;
import com.calnelor.chaos.fundingplan.client.usercenter.model.OrgDTO;
import com.calnelor.chaos.fundingplan.domain.entity.CompanyEntity;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.tenantsecurity.domain.ICompany;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 用户信息查询.
 */
public interface UserService {

  List<Long> getAuthorityDepartment();

  UserDepartmentResponse getCompanyWithDeparmentFlat();

  List<DepartmentEntity> getUserDepartments();

  Map<Long, DepartmentEntity> getUserDepartmentMap();

  UserOrgsResponse getUserOrgs();

  List<CompanyEntity> getCurrentUserCompany();

  List<ICompany> getCurrentUserCompanies();

  TenantUsersResponse getTenantUsers();

  Map<Long, ExecutorUserDTO> getTenantUsersMap();

  OrganizationResponse listSupplier(String orgCode);

  /**
   * Unlike the other lookups it takes the user id and tenant code explicitly and returns an
   * Optional, so an absent organisation surfaces as an empty Optional.
   */
  Optional<OrgDTO> getOrg(long userId, String tenantCode);
}
