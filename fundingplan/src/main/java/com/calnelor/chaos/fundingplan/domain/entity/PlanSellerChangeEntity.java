/*
 * Compares a plan's previous sellers, held as change records, with its new seller list, and sorts
 * them into removed, updated and added PlanSellerModel lists. The constructor stores both inputs
 * and starts empty result lists. compareAndGetDifference indexes both sides by getKey, fills the
 * result lists and returns this, so callers read the results through the getters.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import org.apache.commons.collections.CollectionUtils;

/**
 * 用于比较被修改前后的差异 & 及变更记录
 */
@Getter
public class PlanSellerChangeEntity {

    private Long planId;

    private StepEnum stepEnum;

    private List<PlanSellerChangeModel> lastPlanSellers;

    private Map<String,PlanSellerChangeModel> lastPlanSellersMap;

    private List<PlanSellerModel> planSellers;

    private List<PlanSellerChangeModel> sellerChangeModels;

    private List<PlanSellerModel> removedPlanSellers;

    private List<PlanSellerModel> updatedPlanSellers;

    private List<PlanSellerModel> addPlanSellers;

    private String names;

    private Date createTime;

    private Date updateTime;

    /**
     * Either input list may be null or empty and is then treated as having no sellers; for
     * example, a null previous list makes every new seller an addition.
     */
    public PlanSellerChangeEntity(Long planId, StepEnum stepEnum,List<PlanSellerChangeModel> lastPlanSellers, List<PlanSellerModel> planSellers){
        this.planId = planId;
        this.stepEnum = stepEnum;
        this.names = "";
        this.lastPlanSellers = lastPlanSellers;
        this.planSellers = planSellers;
        this.sellerChangeModels = Lists.newArrayList();
        this.removedPlanSellers = Lists.newArrayList(); // 被需改信息为被删除
        this.addPlanSellers = Lists.newArrayList(); // 修改之后需要新增的
        this.updatedPlanSellers = Lists.newArrayList(); // 被修改的值

        this.createTime = DateHelper.now();
        this.updateTime = DateHelper.now();
    }

    /**
     * Key joins planId, sellerNo and payWay with "_", e.g. 12, "S01", 1 gives "12_S01_1". Both
     * overloads must build the same string for one seller, or every seller shows as removed and
     * re-added.
     */
    public String getKey(PlanSellerModel sellerModel){
        return sellerModel.getPlanId() + "_" + sellerModel.getSellerNo() + "_" + sellerModel.getPayWay();
    }

    public String getKey(PlanSellerChangeModel sellerChangeModel){
        return sellerChangeModel.getPlanId() + "_" + sellerChangeModel.getSellerNo() + "_" + sellerChangeModel.getPayWay();
    }

    /**
     * 2个集合对比，得出被删除、被修改和需要新增的供应商
     */
    public PlanSellerChangeEntity compareAndGetDifference(){
        lastPlanSellersMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(lastPlanSellers)){
            for(PlanSellerChangeModel item : lastPlanSellers){
                // putIfAbsent keeps the first entry for a repeated key, so later duplicates with
                // the same plan, seller and pay way are dropped on both sides.
                lastPlanSellersMap.putIfAbsent(getKey(item),item);
            }
        }

        Map<String,PlanSellerModel>  planSellersMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(planSellers)){
            for(PlanSellerModel item : planSellers){
                planSellersMap.putIfAbsent(getKey(item),item);
            }
        }

        // 找出被删除的供应商
        for(String key : lastPlanSellersMap.keySet()){
            // A key found only in the previous map means that pair of seller and pay way is absent
            // from the new list.
            if(!planSellersMap.containsKey(key)){
                // 被删除的供应商
                PlanSellerChangeModel removedChangeModel = lastPlanSellersMap.get(key);

                // 转化为PlanSellerModel 保存在被删除的供应商集合中
                PlanSellerModel removedModel = new PlanSellerModel();
                BeanExtUtil.copyProperties(removedChangeModel,removedModel);
                // The pay way is set again from the change record's numeric value through
                // intValue, so the removed model holds it as an int whatever the property copy did
                // with it.
                removedModel.setPayWay(removedChangeModel.getPayWay().intValue());
                removedPlanSellers.add(removedModel);
            }
        }

        // A key on both sides counts as updated even when no field differs, and the entry kept is
        // the new model.
        for(String key : planSellersMap.keySet()){
            if(lastPlanSellersMap.containsKey(key)){
                updatedPlanSellers.add(planSellersMap.get(key));
            }else {
                // 需要新建的供应商
                addPlanSellers.add(planSellersMap.get(key));
            }
        }


        // The result lists are never cleared, so each further call appends the same sellers again.
        return this;
    }
}
