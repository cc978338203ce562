/*
 * Serves user, tenant, organization and supplier endpoints under /api-v1 by implementing UserApi.
 * Most methods pass straight through to UserService and return its response objects unchanged.
 * getUserDepartments is the exception: it assembles its response locally from the service's
 * department entities. getUserDepartments and getUserDepartmentsWithCompany both carry the same
 * NeedExtraInfo flags from the tenant-security library.
 */
package com.calnelor.chaos.fundingplan.controller;

import com.calnelor.chaos.fundingplan.client.api.UserApi;
import com.calnelor.chaos.fundingplan.client.model.DepartmentDTO;
import com.calnelor.chaos.fundingplan.client.model.OrganizationResponse;
import com.calnelor.chaos.fundingplan.client.model.TenantUsersResponse;
import com.calnelor.chaos.fundingplan.client.model.UserDepartmentResponse;
import com.calnelor.chaos.fundingplan.client.model.UserDepartmentResult;
import com.calnelor.chaos.fundingplan.client.model.UserOrgsResponse;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.tenantsecurity.annotation.NeedExtraInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api-v1"})
public class UserController implements UserApi {

  @Autowired
  private UserService userService;

  @Override
  @NeedExtraInfo(orgs = true, resources = true, companies = true, parentCompanies = true, currentOrgs = true)
  public UserDepartmentResponse getUserDepartmentsWithCompany() {
    // Returns the service's prebuilt response as is, with no mapping in this controller.
    return userService.getCompanyWithDeparmentFlat();
  }

  @Override
  public TenantUsersResponse getTenantUsers() {
    return userService.getTenantUsers();
  }

  @Override
  @NeedExtraInfo(orgs = true, resources = true, companies = true, parentCompanies = true, currentOrgs = true)
  public UserDepartmentResponse getUserDepartments() {

    // Unlike the other endpoints, the service returns domain entities here, so the wrapping into
    // the API model happens below.
    List<DepartmentEntity> userDepartments = userService.getUserDepartments();

    UserDepartmentResponse response = new UserDepartmentResponse();
    UserDepartmentResult result = new UserDepartmentResult();

    // Each entity becomes a new DepartmentDTO filled by BeanExtUtil.copyProperties, keeping the
    // list order. An empty department list yields an empty orgs list rather than null.
    List<DepartmentDTO> departmentDTOS = userDepartments.stream().map(e -> {
      DepartmentDTO departmentDTO = new DepartmentDTO();
      BeanExtUtil.copyProperties(e, departmentDTO);
      return departmentDTO;
    }).collect(Collectors.toList());
    // The DTO list is stored as the result's orgs, and the result is then wrapped in the response.
    result.setOrgs(departmentDTOS);
    response.setResult(result);
    return response;
  }

  @Override
  public UserOrgsResponse getUserOrgs() {
    return userService.getUserOrgs();
  }

  @Override
  public OrganizationResponse listSupplier(
      @PathVariable("purchaserTaxNo")
      String purchaserTaxNo) {
    // The tax number taken from the URL path is handed to the service unchanged.
    return userService.listSupplier(purchaserTaxNo);
  }

}
