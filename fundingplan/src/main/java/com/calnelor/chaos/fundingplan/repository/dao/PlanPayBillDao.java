/*
 * Reads and updates the bill rows of a payment through the generated mapper, keyed by pay id. It
 * offers an optional paged query, driven by the injected PageHelper, and a matching count. Most
 * methods catch exceptions, log them, and return an empty list, zero or false. The list overload
 * of selectByPayId has no catch, so its exceptions propagate.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.common.utils.PageHelper;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayBillMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanPayBillDao {

    private static final Logger log = LoggerFactory.getLogger(PlanPayBillDao.class);

    @Resource
    PlanPayBillMapper planPayBillMapper;

    @Resource
    private PageHelper pageHelperUtil;

    public List<PlanPayBillModel> selectByPayId(Long payId) {
        PlanPayBillExample example = new PlanPayBillExample();
        PlanPayBillExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);

        // The exception is logged, but a failed query still returns an empty list, the same as a
        // pay id with no bills.
        try {
            return planPayBillMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    public List<PlanPayBillModel> selectByPayIdAndBillNoIsEmpty(Long payId) {
        PlanPayBillExample example = new PlanPayBillExample();
        PlanPayBillExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);
        // Only an empty-string bill number matches this equality test. Rows whose bill number is
        // NULL are not matched by an SQL equality comparison.
        criteria.andBillNumberEqualTo("");

        try {
            return planPayBillMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }


    /**
     * 根据payId查询付款付款方式信息
     *
     * @param payId
     * @return
     */
    public List<PlanPayBillModel> selectPaymentPayWayByPayId(Long payId, Integer pageNum, Integer pageSize) {
        PlanPayBillExample example = new PlanPayBillExample();
        PlanPayBillExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);

        // Paging is applied only when both pageNum and pageSize are non-null. Otherwise every bill
        // for the pay id is returned. The offset and limit are read back from the PageHelper that
        // setPageHelper returns.
        if (Objects.nonNull(pageNum) && Objects.nonNull(pageSize)) {
            PageHelper pageHelper = pageHelperUtil.setPageHelper(pageNum, pageSize);
            example.setOffset(pageHelper.getOffset());
            example.setLimit(pageHelper.getLimit());
        }

        try {
            return planPayBillMapper.selectByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return Collections.emptyList();
    }

    /**
     * Counts with the same pay id filter as the queries above, and returns 0L on failure.
     */
    public Long countByPayId(Long payId) {
        PlanPayBillExample example = new PlanPayBillExample();
        PlanPayBillExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);

        try {
            return planPayBillMapper.countByExample(example);
        } catch (Exception e) {
            log.error("{}", e);
        }
        return 0L;
    }

    /**
     * The result is false only when the mapper throws. The number of updated rows is not checked,
     * so the method returns true even when no row has the given key.
     */
    public boolean updateByPrimaryKeySelective(PlanPayBillModel planPayBillModel) {

        boolean result = true;
        try {
            planPayBillMapper.updateByPrimaryKeySelective(planPayBillModel);
        } catch (Exception e) {
            result = false;
            log.error("{}", e);
        }
        return result;
    }

    /**
     * This overload has no empty-list guard and no try/catch, so any mapper exception reaches the
     * caller.
     */
    public List<PlanPayBillModel> selectByPayId(List<Long> payIds) {

        PlanPayBillExample example = new PlanPayBillExample();
        PlanPayBillExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdIn(payIds);

        return planPayBillMapper.selectByExample(example);
    }
}
