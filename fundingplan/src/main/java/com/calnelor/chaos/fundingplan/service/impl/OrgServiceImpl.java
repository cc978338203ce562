/*
 * Keeps organisation rows identified by a tax number plus a company number. It reads them through
 * a one-day cache, stores the seller and the purchaser of a received invoice, bulk-inserts a list,
 * and searches by seller name. Every write goes through insertIfAbsent, which asks the DAO for a
 * row with the same pair before inserting, so an existing row is never overwritten. The cache key
 * comes from the same pair via getOrgCacheKey, which ties cache reads to the identity used for
 * writes.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.calnelor.chaos.fundingplan.client.model.OrganizationDTO;
import com.calnelor.chaos.fundingplan.client.model.OrganizationResponse;
import com.calnelor.chaos.fundingplan.client.model.OrganizationResult;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceVO;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.service.CacheService;
import com.calnelor.chaos.fundingplan.service.OrgService;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 企业信息 service
 *
 */
@Service
public class OrgServiceImpl implements OrgService {

    /**
     * Keeps organisation entries apart from other keys in the shared cache service.
     */
    private static final String ORG_CACHE_KEY_PREFIX = "org:";

    @Resource
    private OrganizationDao organizationDao;

    @Resource
    private CacheService cacheService;

    /**
     * A missing organisation is not cached, so the next call reads the database again.
     */
    @Override
    public OrganizationInfoModel getOrgBySellerTaxNoCache(String sellerTaxNo, String sellerNo) {
        // With tax number 91X and company number S1, the key is org:91X-S1. A null part turns into
        // the text null inside the key.
        String key = getOrgCacheKey(sellerTaxNo, sellerNo);
        OrganizationInfoModel organizationInfoModel = cacheService.getCacheObject(key);
        if (Objects.nonNull(organizationInfoModel)) {
            return organizationInfoModel;
        }
        // On a cache miss the database is read with the same pair.
        organizationInfoModel = organizationDao.getOrgBySellerTaxNo(sellerTaxNo, sellerNo);
        if (Objects.nonNull(organizationInfoModel)) {
            // putIfAbsent keeps a value that another caller stored first. Because of the one-day
            // expiry, a row changed in the database can be served from the cache for up to a day.
            cacheService.putIfAbsent(key, organizationInfoModel, 1L, TimeUnit.DAYS);
        }
        return organizationInfoModel;
    }

    @Override
    public void saveOrganization(PayInvoiceVO payInvoiceVO) {
        // 销方
        OrganizationInfoModel seller = new OrganizationInfoModel();
        seller.setTaxNo(payInvoiceVO.getSellerTaxNo());
        seller.setCompanyNo(payInvoiceVO.getSellerNo());
        seller.setCompanyName(payInvoiceVO.getSellerName());
        // The tenant of the seller row is taken from the seller group id, and the row also records
        // the purchaser's tax number.
        seller.setTenantId(payInvoiceVO.getSellerGroupId());
        seller.setCompanyId(payInvoiceVO.getSellerCompanyId());
        seller.setOrgId(payInvoiceVO.getSellerOrgId());
        seller.setPurchaserTaxNo(payInvoiceVO.getPurchaserTaxNo());
        seller.setCreateTime(DateHelper.now());
        seller.setUpdateTime(DateHelper.now());
        // insertIfAbsent checks the database, not the cache, so a seller already present is
        // skipped even if it was never cached.
        insertIfAbsent(seller);

        // 购方: a purchaser row has no purchaser tax number
        OrganizationInfoModel purchaser = new OrganizationInfoModel();
        purchaser.setTaxNo(payInvoiceVO.getPurchaserTaxNo());
        purchaser.setCompanyNo(payInvoiceVO.getPurchaserNo());
        purchaser.setCompanyName(payInvoiceVO.getPurchaserName());
        purchaser.setTenantId(payInvoiceVO.getPurchaserGroupId());
        purchaser.setCompanyId(payInvoiceVO.getPurchaserCompanyId());
        purchaser.setOrgId(payInvoiceVO.getPurchaserOrgId());
        purchaser.setPurchaserTaxNo(null);
        purchaser.setCreateTime(DateHelper.now());
        purchaser.setUpdateTime(DateHelper.now());
        insertIfAbsent(purchaser);
    }

    /**
     * The first row of each tax number and company number is kept.
     */
    @Override
    public void saveOrganization(List<OrganizationInfoModel> organizationInfoModels) {
        // Duplicates inside the list are removed before any database lookup, so two rows with the
        // same pair cost one check. Rows already stored are still skipped by insertIfAbsent.
        organizationInfoModels.stream()
                .filter(CommonUtil.distinctByKey(model -> model.getTaxNo() + "-" + model.getCompanyNo()))
                .forEach(this::insertIfAbsent);
    }

    @Override
    public OrganizationResponse selectBySellerName(String sellerName) {
        OrganizationResponse response = new OrganizationResponse();
        OrganizationResult result = new OrganizationResult();
        List<OrganizationInfoModel> organizationInfoModels = organizationDao.selectBySellerName(sellerName);
        List<OrganizationDTO> list = BeanExtUtil.copyProperties(organizationInfoModels, OrganizationDTO.class);
        result.setOrganizations(list);
        response.setResult(result);
        return response;
    }

    /**
     * Tax number and company number together identify one row.
     */
    private void insertIfAbsent(OrganizationInfoModel organizationInfoModel) {
        // The existing-row check uses getOrgBySellerTaxNo for sellers and purchasers alike,
        // because that lookup matches on tax number and company number only.
        if (Objects.nonNull(organizationDao.getOrgBySellerTaxNo(organizationInfoModel.getTaxNo(),
                organizationInfoModel.getCompanyNo()))) {
            return;
        }
        organizationDao.insert(organizationInfoModel);
    }

    private String getOrgCacheKey(String taxNo, String companyNo) {
        return ORG_CACHE_KEY_PREFIX + taxNo + "-" + companyNo;
    }
}
