/*
 * Keeps a staging table of seller changes for a funding plan and overlays it on the plan's stored
 * sellers. submitChange routes on the entity's step. Step one deletes the staged rows listed as
 * last-known and inserts the current sellers. Step two inserts added sellers and updates removed
 * and updated ones, marking removed sellers with operation 0 and the rest with 1. Both steps
 * collapse sellers that share the entity's key into one row whose executor names are comma-joined.
 * mergeChangeToSeller reads the staged rows for a plan, appends new sellers to the caller's list
 * and returns the staged rows keyed by plan, seller and pay way.
 */
package com.calnelor.chaos.fundingplan.service.impl.change;

import com.google.api.client.util.Sets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerChangeEntity;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerChangeDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.chaos.fundingplan.service.change.PlanSellerChangeService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 计划供应商修改服务-缓存
 *
 */
@Service
public class PlanSellerChangeServiceImpl implements PlanSellerChangeService {

    /**
     * All seller change reads and writes in this class go through this DAO.
     */
    @Resource
    private PlanSellerChangeDao planSellerChangeDao;

    /**
     * A step value other than ONE or TWO, including null, writes nothing.
     */
    @Override
    public void submitChange(PlanSellerChangeEntity changeEntity) {
        if (StepEnum.ONE == changeEntity.getStepEnum()) { // 第一步
            handlerStepOne(changeEntity);
        }
        if (StepEnum.TWO == changeEntity.getStepEnum()) { // 第二步
            handlerStepTwo(changeEntity);
        }
    }

    /**
     * Returns an empty map and leaves the caller's list untouched when the plan has no staged
     * rows.
     */
    @Override
    public Map<String, PlanSellerChangeModel> mergeChangeToSeller(Long planId, List<PlanSellerModel> planSellerModels) {
        Map<String, PlanSellerChangeModel> changeMap = Maps.newHashMap();
        List<PlanSellerChangeModel> changeModels = planSellerChangeDao.selectByPlanId(planId);
        if (CollectionUtils.isNotEmpty(changeModels)) {
            Map<String, PlanSellerModel> sellerMap = Maps.newHashMap();
            for (PlanSellerModel sellerModel : planSellerModels) {
                // Key is planId, sellerNo and payWay concatenated with no separator, e.g. 7, "S1",
                // 2 gives "7S12".
                String key = sellerModel.getPlanId() + sellerModel.getSellerNo() + sellerModel.getPayWay();
                sellerMap.putIfAbsent(key, sellerModel); // 放入map
            }
            for (PlanSellerChangeModel changeModel : changeModels) { // 新增或更新数据
                String key = changeModel.getPlanId() + changeModel.getSellerNo() + changeModel.getPayWay();
                // Only a staged row with operation 0 and no stored seller is appended, as a new
                // seller with a zero plan amount; a staged row with operation 1 and no stored
                // seller is returned in the map but not added to the list.
                if (!sellerMap.containsKey(key) && changeModel.getOperation() == 0) { // 数据库不存在，新增
                    PlanSellerModel sellerModel = new PlanSellerModel();
                    BeanExtUtil.copyProperties(changeModel, sellerModel);
                    sellerModel.setPayWay(changeModel.getPayWay());
                    sellerModel.setPlanAmount(BigDecimal.ZERO); // 计划金额
                    planSellerModels.add(sellerModel);
                }
                // An operation-0 row that does match a stored seller is switched to 1 on the
                // returned object only; nothing is written back to the DAO.
                if (sellerMap.containsKey(key) && changeModel.getOperation() == 0) { // 修改状态
                    changeModel.setOperation(1);
                }
                // For duplicate keys only the first staged row read lands in the map.
                changeMap.putIfAbsent(key, changeModel); // 放入map
            }
        }
        return changeMap;
    }

    /**
     * 第一步处理
     */
    private void handlerStepOne(PlanSellerChangeEntity changeEntity) {
        // 删除供应商修改记录
        Set<String> sellerNos = Sets.newHashSet();
        Set<Integer> payWays = Sets.newHashSet();
        // The loop runs before the emptiness check, so the check only keeps the delete from
        // running on an empty list.
        List<PlanSellerChangeModel> lastPlanSellers = changeEntity.getLastPlanSellers();
        for (PlanSellerChangeModel planSellerModel : lastPlanSellers) {
            sellerNos.add(planSellerModel.getSellerNo());
            payWays.add(planSellerModel.getPayWay());
        }
        if (CollectionUtils.isNotEmpty(lastPlanSellers)) {
            // Sellers and pay ways go to the DAO as separate sets, with no pairing between them.
            planSellerChangeDao.deleteByPlanIdAndSellerNosAndPayWays(changeEntity.getPlanId(), sellerNos, payWays);
        }

        // Groups current sellers by the entity's key so that each key yields one staged row.
        Map<String, PlanSellerChangeModel> existsMap = Maps.newHashMap();
        // 批量插入
        List<PlanSellerChangeModel> planSellerChangeModels = Lists.newArrayList();
        for (PlanSellerModel planSellerModel : changeEntity.getPlanSellers()) {
            PlanSellerChangeModel sellerChangeModel = new PlanSellerChangeModel();
            BeanExtUtil.copyProperties(planSellerModel, sellerChangeModel);
            sellerChangeModel.setPayWay(planSellerModel.getPayWay());
            // Step one records the current plan amount as the initial amount with zero adjustment
            // and marks the row live with operation 1.
            sellerChangeModel.setPlanInitAmount(planSellerModel.getPlanAmount()); // 计划初始金额
            sellerChangeModel.setAdjustAmount(BigDecimal.ZERO); // 调整金额
            sellerChangeModel.setOperation(1);
            sellerChangeModel.setExecutorUsername(planSellerModel.getExecutorUsername());
            String key = changeEntity.getKey(planSellerModel);
            // A later seller with the same key adds only its executor name to the first row, e.g.
            // executors "a" then "b" give one row with "a,b"; its amounts are dropped.
            if (existsMap.containsKey(key)) {
                PlanSellerChangeModel existsChangeModel = existsMap.get(key);
                String executorUserNames = existsChangeModel.getExecutorUsername() + "," + planSellerModel.getExecutorUsername();
                existsChangeModel.setExecutorUsername(executorUserNames);
                continue;
            }
            existsMap.put(key, sellerChangeModel);
        }
        if (!existsMap.isEmpty()) {
            // Rows are collected from a HashMap, so the insert order does not follow the input
            // order.
            for (Map.Entry<String, PlanSellerChangeModel> entry : existsMap.entrySet()) {
                planSellerChangeModels.add(entry.getValue());
            }
            planSellerChangeDao.batchInsert(planSellerChangeModels);
        }
    }

    /**
     * 第二步处理
     */
    private void handlerStepTwo(PlanSellerChangeEntity changeEntity) {
        // Must come first: it fills the added, removed and updated seller lists read below.
        changeEntity.compareAndGetDifference(); // 对比结果-第二步
        Map<String, PlanSellerChangeModel> existsMap = Maps.newHashMap();
        // 批量插入新增
        List<PlanSellerChangeModel> planSellerChangeModels = Lists.newArrayList();
        for (PlanSellerModel planSellerModel : changeEntity.getAddPlanSellers()) {
            PlanSellerChangeModel sellerChangeModel = new PlanSellerChangeModel();
            BeanExtUtil.copyProperties(planSellerModel, sellerChangeModel);
            sellerChangeModel.setPayWay(planSellerModel.getPayWay());
            sellerChangeModel.setPlanInitAmount(BigDecimal.ZERO); // 计划初始金额
            // An added seller had no initial amount, so its plan amount becomes the adjustment,
            // e.g. 800 gives planInitAmount 0 and adjustAmount 800.
            sellerChangeModel.setAdjustAmount(planSellerModel.getPlanAmount()); // 调整金额
            sellerChangeModel.setOperation(1);
            sellerChangeModel.setExecutorUsername(planSellerModel.getExecutorUsername());

            String key = changeEntity.getKey(planSellerModel);
            // Same grouping as step one: duplicates by key only extend the executor name list of
            // the first row.
            if (existsMap.containsKey(key)) {
                PlanSellerChangeModel existsChangeModel = existsMap.get(key);
                String executorUserNames = existsChangeModel.getExecutorUsername() + "," + planSellerModel.getExecutorUsername();
                existsChangeModel.setExecutorUsername(executorUserNames);
                continue;
            }
            existsMap.put(key, sellerChangeModel);
        }
        if (!existsMap.isEmpty()) {
            for (Map.Entry<String, PlanSellerChangeModel> entry : existsMap.entrySet()) {
                planSellerChangeModels.add(entry.getValue());
            }
            planSellerChangeDao.batchInsert(planSellerChangeModels);
            existsMap.clear();
        }
        // 删除的供应商-更新operation为0,更新调整金额为0
        for (PlanSellerModel planSellerModel : changeEntity.getRemovedPlanSellers()) {
            PlanSellerChangeModel sellerChangeModel = new PlanSellerChangeModel();
            sellerChangeModel.setPlanId(planSellerModel.getPlanId());
            sellerChangeModel.setSellerNo(planSellerModel.getSellerNo());
            sellerChangeModel.setPayWay(planSellerModel.getPayWay());
            sellerChangeModel.setAdjustAmount(BigDecimal.ZERO); // 调整金额
            sellerChangeModel.setPlanAmount(BigDecimal.ZERO); // 计划金额
            sellerChangeModel.setOperation(0);
            sellerChangeModel.setExecutorUsername(planSellerModel.getExecutorUsername());
            sellerChangeModel.setUpdateTime(DateHelper.now());
            planSellerChangeDao.updateByPlanIdSellerNoPayWaySelective(sellerChangeModel);
        }
        // 更新的供应商
        for (PlanSellerModel planSellerModel : changeEntity.getUpdatedPlanSellers()) {
            // Updated sellers get the new plan amount as adjustment and operation 1, which also
            // revives a row earlier marked 0; plan amount is left unset here.
            PlanSellerChangeModel sellerChangeModel = new PlanSellerChangeModel();
            sellerChangeModel.setPlanId(planSellerModel.getPlanId());
            sellerChangeModel.setSellerNo(planSellerModel.getSellerNo());
            sellerChangeModel.setPayWay(planSellerModel.getPayWay());
            sellerChangeModel.setAdjustAmount(planSellerModel.getPlanAmount()); // 调整等于计划金额
            sellerChangeModel.setOperation(1);
            sellerChangeModel.setExecutorUsername(planSellerModel.getExecutorUsername());
            sellerChangeModel.setUpdateTime(DateHelper.now());
            planSellerChangeDao.updateByPlanIdSellerNoPayWaySelective(sellerChangeModel);
        }
    }
}
