/*
 * Answers questions about the logged-in user's organisations by reading the authorized user from
 * UserHolder, and also reads from the user-centre APIs and the organization DAO.
 * getCurrentUserCompany is the core step: it groups the user's department orgs under their parent
 * companies, and the department, org-list, map and user-list methods all build on its result.
 * Flattened department lists come from CompanyEntity.toFlat. User lookups call AccountApi once per
 * company. getOrg and listSupplier stand apart, querying ChildOrgsApi and OrganizationDao
 * directly.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.client.model.DepartmentDTO;
import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.client.model.OrgDTO;
import com.calnelor.chaos.fundingplan.client.model.OrganizationDTO;
import com.calnelor.chaos.fundingplan.client.model.OrganizationResponse;
import com.calnelor.chaos.fundingplan.client.model.OrganizationResult;
import com.calnelor.chaos.fundingplan.client.model.TenantUsersResponse;
import com.calnelor.chaos.fundingplan.client.model.UserDepartmentResponse;
import com.calnelor.chaos.fundingplan.client.model.UserDepartmentResult;
import com.calnelor.chaos.fundingplan.client.model.UserOrgsResponse;
import com.calnelor.chaos.fundingplan.client.model.UserOrgsResult;
import com.calnelor.chaos.fundingplan.client.usercenter.constract.AccountApi;
import com.calnelor.chaos.fundingplan.client.usercenter.constract.ChildOrgsApi;
import com.calnelor.chaos.fundingplan.client.usercenter.model.ChildOrgResponse;
import com.calnelor.chaos.fundingplan.client.usercenter.model.MsGetUserListByOrgCmpIdResponse;
import com.calnelor.chaos.fundingplan.client.usercenter.model.MsSysUserDTOExt;
import com.calnelor.chaos.fundingplan.common.thread.UserHolder;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.LongUtil;
import com.calnelor.chaos.fundingplan.domain.entity.CompanyEntity;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.ICompany;
import com.calnelor.tenantsecurity.domain.IOrg;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

    @Autowired
    private AccountApi accountApi;

    @Autowired
    private ChildOrgsApi childOrgsApi;

    @Autowired
    private OrganizationDao organizationDao;

    @Override
    public List<Long> getAuthorityDepartment() {
        List<DepartmentEntity> iOrgs = getUserDepartments();
        if (CollectionUtils.isNotEmpty(iOrgs)) {
            // Keeps only departments whose isHasChild is false and returns their org ids. A user
            // with no departments gets a new empty list rather than null.
            return iOrgs.stream().filter(departmentEntity -> !departmentEntity.isHasChild()).map(DepartmentEntity::getDepartmentOrgId).collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    @Override
    public UserDepartmentResponse getCompanyWithDeparmentFlat() {
        UserDepartmentResponse response = new UserDepartmentResponse();
        List<CompanyEntity> currentUserCompany = getCurrentUserCompany();
        UserDepartmentResult result = new UserDepartmentResult();
        // Every DepartmentEntity from toFlat(true) is copied into a DepartmentDTO and added to the
        // result through addOrgsItem. The list built by collect is discarded, so the map step
        // exists for that side effect.
        for (CompanyEntity company : currentUserCompany) {
            List<DepartmentEntity> departments = company.toFlat(true);
            departments.stream().map(department -> {
                DepartmentDTO departmentDTO = new DepartmentDTO();
                BeanExtUtil.copyProperties(department, departmentDTO);
                result.addOrgsItem(departmentDTO);
                return departmentDTO;
            }).collect(Collectors.toList());
        }
        response.setResult(result);
        return response;
    }

    @Override
    public List<DepartmentEntity> getUserDepartments() {

        List<CompanyEntity> currentUserCompany = getCurrentUserCompany();
        List<DepartmentEntity> result = Lists.newArrayList();
        // Concatenates toFlat(false) of every company in the order getCurrentUserCompany returns
        // them, so no de-duplication happens across companies.
        for (CompanyEntity company : currentUserCompany) {
            List<DepartmentEntity> departments = company.toFlat(false);
            result.addAll(departments);
        }
        return result;
    }

    /**
     * 此处返回：部门id,对象的Map
     */
    @Override
    public Map<Long, DepartmentEntity> getUserDepartmentMap() {
        Map<Long, DepartmentEntity> result = Maps.newHashMap();
        try {
            // Entries are keyed by department org id, and a later department with the same id
            // replaces an earlier one. Any exception, including from getCurrentUserCompany, is
            // only logged, and the map built so far (possibly empty) is returned.
            List<CompanyEntity> currentUserCompany = getCurrentUserCompany();
            for (CompanyEntity company : currentUserCompany) {
                List<DepartmentEntity> departments = company.toFlat(false);
                departments.forEach(department -> result.put(department.getDepartmentOrgId(), department));
            }
        } catch (Exception e) {
            log.error("{}",e);
        }

        return result;
    }

    @Override
    public UserOrgsResponse getUserOrgs() {
        UserOrgsResponse response = new UserOrgsResponse();
        List<DepartmentEntity> orgList = getUserDepartments();
        UserOrgsResult result = new UserOrgsResult();
        // With no departments, the result is returned without setOrgs ever being called.
        if (CollectionUtils.isNotEmpty(orgList)) {
            List<OrgDTO> orgs = orgList.stream().map(org -> {
                OrgDTO orgDTO = new OrgDTO();
                orgDTO.setOrgId(org.getDepartmentOrgId());
                orgDTO.setOrgCode(org.getDepartmentCode());
                orgDTO.setOrgName(org.getDepartmentName());
                return orgDTO;
            }).collect(Collectors.toList());
            result.setOrgs(orgs);
        }
        response.setResult(result);
        return response;
    }

    @Override
    public List<CompanyEntity> getCurrentUserCompany() {
        IAuthorizedUser authorizedUser = UserHolder.get();
        // Only orgs in the user's own tenant are kept, keyed by org id. A null org list is treated
        // as empty, and Collectors.toMap throws IllegalStateException if two orgs share an org id.
        List<IOrg> orgs = authorizedUser.getOrgs();
        if(log.isDebugEnabled()){
            log.debug("current login user orgs:{}" , JSON.toJSONString(orgs));
        }
        Map<Long, IOrg> orgMap = Optional.ofNullable(orgs).orElse(Collections.emptyList()).stream().filter(org -> org.getTenantId() == authorizedUser
                .getTenantId()).collect(Collectors.toMap(IOrg::getOrgId, org -> org));
        Multimap<Long, DepartmentEntity> departmentMap = ArrayListMultimap.create();
        Map<String, IOrg> companyMap = Maps.newHashMap();
        if (MapUtils.isNotEmpty(orgMap)) {
            //过滤出 parent_id包含在 orgid中
            Set<Long> parentOrgIds = orgMap.values().stream().filter(iOrg -> !LongUtil.isNullOrZero(iOrg.getParentId())).map(IOrg::getParentId).collect(Collectors.toSet());
            // An org is a leaf when no other kept org names it as parent. For example, with orgs 5
            // (parent 1) and 9 (parent 5), parentOrgIds is {1, 5} and only 9 is a leaf.
            Set<Long> leafOrgIds = orgMap.values().stream().filter(e -> !parentOrgIds.contains(e.getOrgId())).map(IOrg::getOrgId).collect(Collectors.toSet());

            for (IOrg org : orgMap.values()) {
                // A null or zero companyId marks the org as a department. Other orgs go into
                // companyMap under the key "orgId_companyId".
                if (LongUtil.isNullOrZero(org.getCompanyId())) {
                    //过滤parent_id>0
                    if (null != org.getParentId() && org.getParentId() > 0) {
                        // The owning company is read from parentIds: the text between the first
                        // "#" and the following "|", split on "/". For example, "a#1/5/9|b" gives
                        // ["1","5","9"], and the second-to-last segment, "5", becomes the key.
                        // Entries without those delimiters or with fewer than two segments are
                        // logged and skipped.
                        String subStrings = StringUtils.substringBetween(org.getParentIds(), "#", "|");
                        if (subStrings == null) {
                            log.info("用户中心数据格式问题，跳过此条：{}", JSON.toJSONString(org.getParentIds()));
                            continue;
                        }
                        String[] temp = StringUtils.split(subStrings, "/");
                        if (temp.length < 2) {
                            log.info("用户中心数据格式问题，跳过此条：{}", subStrings);
                            continue;
                        }
                        // 父id
                        String cporgId = temp[temp.length - 2];
                        // A non-numeric segment makes Long.valueOf throw NumberFormatException.
                        // The second constructor argument is true when this org is a parent of
                        // another kept org.
                        departmentMap.put(Long.valueOf(cporgId), new DepartmentEntity(org, !leafOrgIds.contains(org.getOrgId())));
                    }
                } else {
                    companyMap.put(org.getOrgId() + "_" + org.getCompanyId(), org);
                }
            }
        }
        Set<ICompany> parentCompanies = authorizedUser.getParentCompanies();
        List<CompanyEntity> companyInfos = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(parentCompanies)) {
            // Only parent companies whose org id matches a department key produce a CompanyEntity.
            // A company with no departments is left out, and departments whose company is not
            // among parentCompanies are dropped.
            parentCompanies.stream().filter(company -> departmentMap.containsKey(company.getOrgId())).forEach(company -> {

                CompanyEntity companyInfo = new CompanyEntity();
                companyInfo.setTenantId(authorizedUser.getTenantId());
                companyInfo.setCompany(company);
                companyInfo.setDeparments(Lists.newArrayList(departmentMap.get(company.getOrgId()).iterator()));
                companyInfos.add(companyInfo);
            });
        }
        if(log.isDebugEnabled()){
            log.debug("current user,accountId:{},username:{},currentOrg:{}" ,authorizedUser.getAccountId()
                    ,authorizedUser.getUsername(),JSON.toJSONString(companyInfos));
        }
        return companyInfos;
    }

    /**
     * 获取当前登录人的公司  包含公司和集团
     */
    @Override
    public List<ICompany> getCurrentUserCompanies() {
        IAuthorizedUser authorizedUser = UserHolder.get();
        Set<ICompany> parentCompanies = authorizedUser.getParentCompanies();
        // A null or empty parent-company set yields an immutable empty list. Otherwise the set is
        // copied into a new list in its iteration order.
        List<ICompany> companies = CollectionUtils.isEmpty(parentCompanies)?Collections.emptyList():Lists.newArrayList(parentCompanies);
        if(log.isInfoEnabled()){
            // The summary string is only built when info logging is on. Each company is appended
            // as one "orgId:…,companyId:…,orgName:…,taxno:…;" segment.
            StringBuffer orgInfoStr=new StringBuffer();
            companies.forEach(iOrg->{
                orgInfoStr.append("orgId:");
                orgInfoStr.append(iOrg.getOrgId());
                orgInfoStr.append(",companyId:");
                orgInfoStr.append(iOrg.getCompanyId());
                orgInfoStr.append(",orgName:");
                orgInfoStr.append(iOrg.getCompanyName());
                orgInfoStr.append(",taxno:");
                orgInfoStr.append(iOrg.getTaxNum());
                orgInfoStr.append(";");
            });
            log.info("current user,accountId:{},username:{},currentCompanies:{}", authorizedUser.getAccountId(), authorizedUser.getUsername(),orgInfoStr);
        }
        return companies;
    }

    @Override
    public TenantUsersResponse getTenantUsers() {
        TenantUsersResponse response = new TenantUsersResponse();
        Set<ExecutorUserDTO> users = Sets.newHashSet();
        List<CompanyEntity> currentUserCompanies = getCurrentUserCompany();
        for (CompanyEntity company : currentUserCompanies) {
            // Makes one remote call per company from getCurrentUserCompany, using the company id
            // rather than the org id. The result list is iterated directly, with no check of the
            // response code.
            MsGetUserListByOrgCmpIdResponse companyUsers = accountApi.getCompanyUsers(company.getCompany().getCompanyId());
            List<MsSysUserDTOExt> exts = companyUsers.getResult();
            for (MsSysUserDTOExt ext : exts) {
                ExecutorUserDTO user = new ExecutorUserDTO();
                user.setExecutorUserId(ext.getUserId());
                user.setExecutorUsername(ext.getUserName());
                user.setExecutorUserCode(ext.getUserCode());
                // A HashSet gathers users across companies, so a user listed under several
                // companies collapses only as far as ExecutorUserDTO's equals and hashCode treat
                // the copies as equal. The final list order follows the set, not the companies.
                users.add(user);
            }
        }
        response.setResult(Lists.newArrayList(users.iterator()));
        return response;
    }

    @Override
    public Map<Long, ExecutorUserDTO> getTenantUsersMap() {
        List<CompanyEntity> currentUserCompanies = getCurrentUserCompany();
        Map<Long, ExecutorUserDTO> ExecutorUserMap=new HashMap<>();
        for (CompanyEntity company : currentUserCompanies) {
            MsGetUserListByOrgCmpIdResponse companyUsers = accountApi.getCompanyUsers(company.getCompany().getCompanyId());
            List<MsSysUserDTOExt> exts = companyUsers.getResult();
            for (MsSysUserDTOExt ext : exts) {
                ExecutorUserDTO user = new ExecutorUserDTO();
                user.setExecutorUserId(ext.getUserId());
                user.setExecutorUsername(ext.getUserName());
                user.setExecutorUserCode(ext.getUserCode());
                // Keyed by user id, so a user returned for several companies keeps the entry from
                // the last company processed.
                ExecutorUserMap.put(user.getExecutorUserId(),user);
            }
        }
        return ExecutorUserMap;
    }

    @Override
    public OrganizationResponse listSupplier(String purchaserTaxNo) {
        OrganizationResponse response = new OrganizationResponse();
        OrganizationResult result = new OrganizationResult();
        // Rows are selected by the purchaser's tax number and copied field by field into
        // OrganizationDTOs through BeanExtUtil.
        List<OrganizationInfoModel> organizationInfoModels = organizationDao.selectSuppliersByPurchaserTaxNo(purchaserTaxNo);
        List<OrganizationDTO> list = BeanExtUtil.copyProperties(organizationInfoModels, OrganizationDTO.class);
        result.setOrganizations(list);
        response.setResult(result);
        return response;
    }

    @Override
    public Optional<com.calnelor.chaos.fundingplan.client.usercenter.model.OrgDTO> getOrg(long parentOrgId, String orgName) {
        log.info("---调用用户中心组织接口拿部门信息 入参 组织ID：{} 起始时间:{}", parentOrgId, System.currentTimeMillis());
        // The start time, the full JSON response and the end time are logged around this single
        // remote call.
        ChildOrgResponse childOrgs = childOrgsApi.getChildOrgs(parentOrgId);
        log.info("---调用用户中心组织接口拿部门信息返回:{}", JSON.toJSONString(childOrgs));
        log.info("---结束时间：{}", System.currentTimeMillis());
        // Only a response whose code equals ApiResult.OK is searched. A child matches when its org
        // name, trimmed and with null read as empty, equals orgName exactly, and the first match
        // in response order wins. A null orgName never matches, so the result is empty.
        if(childOrgs.getCode().equals(ApiResult.OK)){
            return childOrgs.getResult().stream().filter(orgDTO -> StringUtils.trimToEmpty(orgDTO.getOrgName()).equals(orgName)).findFirst();
        }
        return Optional.empty();
    }
}
