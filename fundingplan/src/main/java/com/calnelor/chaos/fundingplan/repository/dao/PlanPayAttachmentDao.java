/*
 * Loads the attachment rows of one payment by pay id with a single equality query through the
 * generated mapper. There is no catch, so query errors reach the caller.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayAttachmentMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanPayAttachmentDao {

    private static final Logger log = LoggerFactory.getLogger(PlanPayAttachmentDao.class);

    @Resource
    private PlanPayAttachmentMapper planPayAttachmentMapper;

    /**
     * 根据payId查询对应的付款附件信息
     *
     * @param payId
     * @return
     */
    public List<PlanPayAttachmentModel> selectPaymentAttachmentByPayId(Long payId) {
        PlanPayAttachmentExample example = new PlanPayAttachmentExample();
        PlanPayAttachmentExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);
        // Unlike most list queries in the sibling DAOs, a failed query here throws instead of
        // returning an empty list.
        return planPayAttachmentMapper.selectByExample(example);
    }
}
