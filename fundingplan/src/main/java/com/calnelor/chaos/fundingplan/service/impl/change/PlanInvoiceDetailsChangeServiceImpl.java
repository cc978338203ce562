/*
 * Keeps a staging table of invoice-detail changes for a funding plan and overlays it on the plan's
 * stored invoice details. submitChange routes on the entity's step. Step one deletes the staged
 * rows listed as last-known and re-inserts the current details, with their amount as the initial
 * amount. Step two asks the entity for its added, removed and updated details and inserts or
 * updates staged rows to match. mergeChangeToInvoiceDetails reads the staged rows back, appends
 * the ones with no matching stored detail to the caller's list, and returns them keyed by plan,
 * seller, pay way and invoice.
 */
package com.calnelor.chaos.fundingplan.service.impl.change;

import com.google.api.client.util.Sets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailsChangeEntity;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsChangeDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.service.change.PlanInvoiceDetailsChangeService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 计划发票明细修改服务-缓存
 *
 */
@Service
public class PlanInvoiceDetailsChangeServiceImpl implements PlanInvoiceDetailsChangeService {

    /**
     * Every read, delete, insert and update of staged invoice rows in this class goes through this
     * DAO.
     */
    @Resource
    private PlanInvoiceDetailsChangeDao planInvoiceChangeDao;

    /**
     * A step value other than ONE or TWO, including null, falls through both checks and writes
     * nothing.
     */
    @Override
    public void submitChange(PlanInvoiceDetailsChangeEntity changeEntity) {
        if (StepEnum.ONE == changeEntity.getStepEnum()) { // 第一步
            handlerStepOne(changeEntity);
        }
        if (StepEnum.TWO == changeEntity.getStepEnum()) { // 第二步
            handlerStepTwo(changeEntity);
        }
    }

    /**
     * With no staged rows the returned map is empty and the caller's list is left as it was;
     * otherwise the list passed in is grown in place.
     */
    @Override
    public Map<String, PlanInvoiceDetailsChangeModel> mergeChangeToInvoiceDetails(Long planId, String sellerNo, Integer payWay, List<PlanInvoiceDetailsModel> planInvoiceDetailsModels) {
        Map<String, PlanInvoiceDetailsChangeModel> changeMap = Maps.newHashMap();
        List<PlanInvoiceDetailsChangeModel> changeModels = planInvoiceChangeDao.selectByPlanIdSellerNoPayWay(planId, sellerNo, payWay, null, null);
        if (CollectionUtils.isNotEmpty(changeModels)) {
            Map<String, PlanInvoiceDetailsModel> invoiceDetailsMap = Maps.newHashMap();
            for (PlanInvoiceDetailsModel invoiceDetailsModel : planInvoiceDetailsModels) {
                // The key is a plain string concatenation with no separator, e.g. planId 7,
                // sellerNo "S1", payWay 2, invoiceId 9 gives "7S129"; both maps must build it the
                // same way to match.
                String key = invoiceDetailsModel.getPlanId() + invoiceDetailsModel.getSellerNo() + invoiceDetailsModel.getPayWay() + invoiceDetailsModel.getInvoiceId();
                invoiceDetailsMap.putIfAbsent(key, invoiceDetailsModel); // 放入map
            }
            for (PlanInvoiceDetailsChangeModel changeModel : changeModels) { // 新增或更新数据
                String key = changeModel.getPlanId() + changeModel.getSellerNo() + changeModel.getPayWay() + changeModel.getInvoiceId();
                // A staged row with no stored counterpart becomes a new detail model, so the
                // caller sees invoices that exist only as changes.
                if (!invoiceDetailsMap.containsKey(key)) { // 数据库不存在，新增
                    PlanInvoiceDetailsModel invoiceDetailsModel = new PlanInvoiceDetailsModel();
                    BeanExtUtil.copyProperties(changeModel, invoiceDetailsModel);
                    invoiceDetailsModel.setPayWay(changeModel.getPayWay());
                    planInvoiceDetailsModels.add(invoiceDetailsModel);
                }
                // Every staged row goes into the result, matched or not; for duplicate keys only
                // the first row read is kept.
                changeMap.putIfAbsent(key, changeModel); // 放入map
            }
        }
        return changeMap;
    }

    /**
     * 第一步处理
     */
    private void handlerStepOne(PlanInvoiceDetailsChangeEntity changeEntity) {
        // 删除发票明细
        Set<Long> invoiceIds = Sets.newHashSet();
        Set<String> sellerNos = Sets.newHashSet();
        Set<Integer> payWays = Sets.newHashSet();
        // The loop runs before the emptiness check, so that check only guards the delete against
        // an empty list.
        List<PlanInvoiceDetailsChangeModel> lastInvoiceDetailsModels = changeEntity.getLastInvoiceDetailsModels();
        for (PlanInvoiceDetailsChangeModel invoiceDetailsModel : lastInvoiceDetailsModels) {
            invoiceIds.add(invoiceDetailsModel.getInvoiceId());
            sellerNos.add(invoiceDetailsModel.getSellerNo());
            payWays.add(invoiceDetailsModel.getPayWay());
        }
        if (CollectionUtils.isNotEmpty(lastInvoiceDetailsModels)) {
            // The three sets are passed separately, so the DAO gets no pairing between a given
            // invoice, seller and pay way.
            planInvoiceChangeDao.deleteByPlanIdAndInvoiceIdsAndSellerNosAndPayWays(changeEntity.getPlanId(), invoiceIds, sellerNos, payWays);
        }
        // Each current detail becomes a staged row whose initial amount is its plan amount with
        // zero adjustment, e.g. planAmount 300 gives planInitAmount 300 and adjustAmount 0.
        List<PlanInvoiceDetailsChangeModel> changeModels = Lists.newArrayList(); // 批量插入
        for (PlanInvoiceDetailsModel planInvoiceDetailModel : changeEntity.getInvoiceDetailsModels()) {
            PlanInvoiceDetailsChangeModel changeModel = new PlanInvoiceDetailsChangeModel();
            BeanExtUtil.copyProperties(planInvoiceDetailModel, changeModel);
            changeModel.setPayWay(planInvoiceDetailModel.getPayWay());
            changeModel.setPlanInitAmount(planInvoiceDetailModel.getPlanAmount());
            changeModel.setAdjustAmount(BigDecimal.ZERO); // 调整金额
            changeModels.add(changeModel);
        }
        // Unlike step two, this insert runs even when no details were given.
        planInvoiceChangeDao.batchInsert(changeModels);
    }

    /**
     * 第二步处理
     */
    private void handlerStepTwo(PlanInvoiceDetailsChangeEntity changeEntity) {
        // Must run first: it fills the added, removed and updated lists that the three loops below
        // read.
        changeEntity.compareAndGetDifference(); // 对比结果-第二步
        List<PlanInvoiceDetailsChangeModel> invoiceChangeModels = Lists.newArrayList(); // 批量插入
        for (PlanInvoiceDetailsModel planInvoiceDetailModel : changeEntity.getAddInvoiceDetails()) {
            PlanInvoiceDetailsChangeModel changeModel = new PlanInvoiceDetailsChangeModel();
            BeanExtUtil.copyProperties(planInvoiceDetailModel, changeModel);
            changeModel.setPayWay(planInvoiceDetailModel.getPayWay());
            changeModel.setPlanInitAmount(BigDecimal.ZERO); // 计划初始金额
            // An added invoice had no initial amount, so its whole plan amount is the adjustment,
            // e.g. planAmount 500 gives planInitAmount 0 and adjustAmount 500.
            changeModel.setAdjustAmount(planInvoiceDetailModel.getPlanAmount()); // 调整金额
            invoiceChangeModels.add(changeModel);
        }
        if (CollectionUtils.isNotEmpty(invoiceChangeModels)) {
            planInvoiceChangeDao.batchInsert(invoiceChangeModels);
        }
        // Removed invoices keep their staged row but have both plan and adjustment amounts zeroed,
        // matched by plan, invoice, seller and pay way.
        for (PlanInvoiceDetailsModel planInvoiceDetailModel : changeEntity.getRemovedInvoiceDetails()) {
            PlanInvoiceDetailsChangeModel changeModel = new PlanInvoiceDetailsChangeModel();
            changeModel.setPlanId(planInvoiceDetailModel.getPlanId());
            changeModel.setInvoiceId(planInvoiceDetailModel.getInvoiceId());
            changeModel.setPayWay(planInvoiceDetailModel.getPayWay());
            changeModel.setSellerNo(planInvoiceDetailModel.getSellerNo());
            changeModel.setAdjustAmount(BigDecimal.ZERO); // 调整金额
            changeModel.setPlanAmount(BigDecimal.ZERO); // 计划金额
            changeModel.setUpdateTime(DateHelper.now());
            planInvoiceChangeDao.updateByPlanIdInvoiceIdSellerNoPayWaySelective(changeModel);
        }
        for (PlanInvoiceDetailsModel planInvoiceDetailModel : changeEntity.getUpdatedInvoiceDetails()) {
            PlanInvoiceDetailsChangeModel changeModel = new PlanInvoiceDetailsChangeModel();
            changeModel.setPlanId(planInvoiceDetailModel.getPlanId());
            changeModel.setInvoiceId(planInvoiceDetailModel.getInvoiceId());
            changeModel.setPayWay(planInvoiceDetailModel.getPayWay());
            changeModel.setSellerNo(planInvoiceDetailModel.getSellerNo());
            // Only the adjustment and update time are set; plan amount is left unset here, unlike
            // the removed case.
            changeModel.setAdjustAmount(planInvoiceDetailModel.getPlanAmount()); // 调整金额等于计划金额
            changeModel.setUpdateTime(DateHelper.now());
            planInvoiceChangeDao.updateByPlanIdInvoiceIdSellerNoPayWaySelective(changeModel);
        }
    }
}
