/*
 * Reads invoice detail rows linked to payments through the generated mapper, filtered by pay id,
 * sets of pay ids, invoice id, package id or seller tax number. Two queries go through the
 * extension mapper: one for cooperation data and one for amounts grouped by invoice id. The
 * catching methods log failures and return an empty list, zero or null. The single-row lookups and
 * the multi-filter list query let exceptions propagate.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.domain.vo.InvoiceCooperationVo;
import com.calnelor.chaos.fundingplan.domain.vo.PlanPayInvoiceDetailsVO;
import com.calnelor.chaos.fundingplan.domain.vo.UsualAmountVO;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayInvoiceDetailsMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanPayInvoiceDetailsMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanPayInvoiceDetailsDao {

    private static final Logger log = LoggerFactory.getLogger(PlanPayInvoiceDetailsDao.class);

    @Resource
    private PlanPayInvoiceDetailsMapper planPayInvoiceDetailsMapper;

    @Resource
    private PlanPayInvoiceDetailsMapperExt planPayInvoiceDetailsMapperExt;

    /**
     * The primitive long parameter means a null pay id cannot be passed in. A failure returns an
     * empty list.
     */
    public List<InvoiceCooperationVo> selectCooperationData(long payId){
        try {
            return planPayInvoiceDetailsMapperExt.selectCooperationData(payId);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    /**
     * payId 获取数据
     * @param payId
     * @return
     */
    public List<PlanPayInvoiceDetailsModel> selectByPayId(Long payId) {
        // A failed query returns an empty list, which looks the same as a payment with no invoice
        // details.
        PlanPayInvoiceDetailsExample example = new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);

        try {
            return planPayInvoiceDetailsMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }


    /**
     * payIds 获取数据
     * @param payIds
     * @return
     */
    public List<PlanPayInvoiceDetailsModel> selectByPayIds(Set<Long> payIds) {
        PlanPayInvoiceDetailsExample planPayInvoiceDetailsExample = new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria = planPayInvoiceDetailsExample.createCriteria();
        // The set is converted to a list because the IN condition takes a list. No empty-set check
        // comes first, and an exception from the conversion or the query is caught below and
        // becomes an empty list.
        criteria.andPayIdIn(CommonUtil.setToList(payIds));

        try {
            return planPayInvoiceDetailsMapper.selectByExample(planPayInvoiceDetailsExample);
        } catch (Exception e) {
            log.error("{}", e);
        }

        return Collections.emptyList();
    }


    /**
     * The caller's VO is passed straight to the extension mapper as the query parameter.
     */
    public List<UsualAmountVO> statisticsPayAmountGroupByInvoiceId(PlanPayInvoiceDetailsVO planPayInvoiceDetailsVO) {
        try {
            return planPayInvoiceDetailsMapperExt.statisticsUsualAmountGroupByInvoiceId(planPayInvoiceDetailsVO);
        } catch (Exception e) {
            log.error("{}", e);
        }

        // On failure this returns null rather than an empty list, so callers must check for null.
        return null;
    }

    /**
     * 获取单据总条数
     * @param payId
     * @return count
     */
    public Long countByPayId(Long payId) {
        // The count uses the same pay id filter as selectByPayId and returns 0L on failure.
        PlanPayInvoiceDetailsExample example = new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);

        try {
            return planPayInvoiceDetailsMapper.countByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return 0L;
    }

    /**
     * Pay id and invoice id are ANDed. There is no catch, so mapper exceptions propagate.
     */
    public PlanPayInvoiceDetailsModel selectOneByPayIdAndInvoiceId(Long payId,Long invoiceId){
        PlanPayInvoiceDetailsExample example=new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria=example.createCriteria();
        criteria.andPayIdEqualTo(payId);
        criteria.andInvoiceIdEqualTo(invoiceId);
        return planPayInvoiceDetailsMapper.selectOneByExample(example);
    }


    public List<PlanPayInvoiceDetailsModel> selectByPayIdsAndSellerTaxNoAndPkgId(List<Long> payIds, Long pkgId,String sellerTaxNo){
        PlanPayInvoiceDetailsExample example=new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria=example.createCriteria();
        // All three conditions are ANDed on one criteria. There is no empty-list guard and no
        // try/catch.
        criteria.andPayIdIn(payIds);
        criteria.andPkgIdEqualTo(pkgId);
        criteria.andSellerTaxNoEqualTo(sellerTaxNo);
        return planPayInvoiceDetailsMapper.selectByExample(example);
    }

    /**
     * This is the same single-row pattern as the invoice id lookup, keyed on package id instead.
     */
    public PlanPayInvoiceDetailsModel selectOneByPayIdAndPkgId(Long payId,Long pkgId){
        PlanPayInvoiceDetailsExample example=new PlanPayInvoiceDetailsExample();
        PlanPayInvoiceDetailsExample.Criteria criteria=example.createCriteria();
        criteria.andPayIdEqualTo(payId);
        criteria.andPkgIdEqualTo(pkgId);
        return planPayInvoiceDetailsMapper.selectOneByExample(example);
    }
}
