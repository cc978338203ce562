/*
 * Queries and writes organization records through a generated mapper, building a new
 * OrganizationInfoExample for each call. Lookups cover tax number, company number, company name
 * and purchaser tax number, and the empty-purchaser lookup branches on the database type read from
 * DatabaseConfig. Failure handling varies: several queries log and return an empty list or null,
 * while the tax-and-company lookup, the purchaser lookup, insert and update let mapper exceptions
 * reach the caller.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.config.DatabaseConfig;
import com.calnelor.chaos.fundingplan.repository.mapper.OrganizationInfoMapper;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoExample;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class OrganizationDao {

    private static final Logger log = LoggerFactory.getLogger(OrganizationDao.class);

    @Resource
    private OrganizationInfoMapper organizationInfoMapper;
    @Resource
    private DatabaseConfig databaseConfig;

    /**
     * Matches organizations whose tax number is in taxNos and whose purchaser tax number is unset;
     * a mapper error yields an empty list.
     */
    public List<OrganizationInfoModel> selectByTaxNoAndPurTaxNoIsEmpty(Set<String> taxNos) {
        OrganizationInfoExample organizationInfoExample = new OrganizationInfoExample();
        OrganizationInfoExample.Criteria criteria = organizationInfoExample.createCriteria();
        String mysql = "mysql";
        String oracle = "oracle";
        // MySQL keeps an unset purchaser tax number as an empty string while Oracle stores empty
        // strings as null, so each type needs its own test; any other configured type adds no
        // purchaser condition and matches on tax number alone.
        if(mysql.equals(databaseConfig.getType())) {
            criteria.andPurchaserTaxNoEqualTo("");
        } else if (oracle.equals(databaseConfig.getType())) {
            criteria.andPurchaserTaxNoIsNull();
        }
        criteria.andTaxNoIn(Lists.newArrayList(taxNos));
        List<OrganizationInfoModel> models;
        try {
            models = organizationInfoMapper.selectByExample(organizationInfoExample);
        }catch (Exception e) {
            log.error("{}", e);
            models = Collections.emptyList();
        }
        return models;
    }

    /**
     * Returns null both when no row matches and when the query throws, so callers cannot
     * distinguish the two cases.
     */
    public OrganizationInfoModel getOrgBySellerTaxNo(String sellerTaxNo) {
        OrganizationInfoExample organizationInfoExample = new OrganizationInfoExample();
        OrganizationInfoExample.Criteria criteria = organizationInfoExample.createCriteria();
        criteria.andTaxNoEqualTo(sellerTaxNo);
        OrganizationInfoModel model = null;
        try {
            model = organizationInfoMapper.selectOneByExample(organizationInfoExample);
        }catch (Exception e) {
            log.error("{}", e);
        }
        return model;
    }

    /**
     * Requires both the tax number and the company number to match; exceptions from the mapper
     * propagate to the caller.
     */
    public OrganizationInfoModel getOrgBySellerTaxNo(String sellerTaxNo, String sellerNo) {
        OrganizationInfoExample organizationInfoExample = new OrganizationInfoExample();
        OrganizationInfoExample.Criteria criteria = organizationInfoExample.createCriteria();
        criteria.andTaxNoEqualTo(sellerTaxNo);
        criteria.andCompanyNoEqualTo(sellerNo);
        return organizationInfoMapper.selectOneByExample(organizationInfoExample);
    }


    public List<OrganizationInfoModel> selectSuppliersByPurchaserTaxNo(String purchaserTaxNo) {
        final OrganizationInfoExample example = new OrganizationInfoExample();
        final OrganizationInfoExample.Criteria criteria = example.createCriteria();
        criteria.andPurchaserTaxNoEqualTo(purchaserTaxNo);
        return organizationInfoMapper.selectByExample(example);
    }

    public List<OrganizationInfoModel> selectByCompanyNos(Set<String> companyNos) {
        OrganizationInfoExample organizationInfoExample = new OrganizationInfoExample();
        OrganizationInfoExample.Criteria criteria = organizationInfoExample.createCriteria();
        criteria.andCompanyNoIn(Lists.newArrayList(companyNos));
        List<OrganizationInfoModel> models;
        try {
            models = organizationInfoMapper.selectByExample(organizationInfoExample);
        }catch (Exception e) {
            log.error("{}", e);
            models = Collections.emptyList();
        }
        return models;
    }

    public List<OrganizationInfoModel> selectBySellerName(String sellerName) {
        OrganizationInfoExample example = new OrganizationInfoExample();
        OrganizationInfoExample.Criteria criteria = example.createCriteria();
        // Wraps the name in wildcards for a contains match, and the not-null condition keeps only
        // rows that have a purchaser tax number set.
        criteria.andCompanyNameLike("%"+sellerName+"%");
        criteria.andPurchaserTaxNoIsNotNull();
        List<OrganizationInfoModel> models;
        try {
            models = organizationInfoMapper.selectByExample(example);
        }catch (Exception e) {
            log.error("{}", e);
            models = Collections.emptyList();
        }
        return models;
    }

    public int insert(OrganizationInfoModel org) {
        return organizationInfoMapper.insertSelective(org);
    }

    /**
     * Writes every column from org, not only the non-null ones as insertSelective does, so org
     * needs to be a fully loaded record.
     */
    public void updateOrg(OrganizationInfoModel org) {
        organizationInfoMapper.updateByPrimaryKey(org);
    }


    /**
     * Reads the companyCode and companyName entries of map and requires both to match exactly; any
     * failure, including one while building the example, returns an empty list.
     */
    public List<OrganizationInfoModel> selectSuppliersBySellerInfo(Map<String, String> map) {
        try {
            final OrganizationInfoExample example = new OrganizationInfoExample();
            final OrganizationInfoExample.Criteria criteria = example.createCriteria();
            criteria.andCompanyNoEqualTo(map.get("companyCode"));
            criteria.andCompanyNameEqualTo(map.get("companyName"));
            return organizationInfoMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
            return Lists.newArrayList();
        }
    }
}
