package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.OrganizationResponse;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceVO;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;

import java.util.List;

/**
 * 企业信息Service.
 */
public interface OrgService {

  /**
   * 按销方税号和销方编号查询企业信息,先查缓存.
   */
  OrganizationInfoModel getOrgBySellerTaxNoCache(String sellerTaxNo, String sellerNo);

  /**
   * 保存发票的销方和购方企业信息,已存在的不再保存.
   */
  void saveOrganization(PayInvoiceVO payInvoiceVO);

  /**
   * 批量保存企业信息,重复和已存在的不再保存.
   */
  void saveOrganization(List<OrganizationInfoModel> organizationInfoModels);

  /**
   * 按销方名称模糊查询企业信息.
   */
  OrganizationResponse selectBySellerName(String sellerName);
}
