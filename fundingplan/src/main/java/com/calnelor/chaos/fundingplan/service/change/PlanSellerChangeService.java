/*
 * Declares how seller changes are submitted and then merged onto a plan's current seller models,
 * the merge returning change models keyed by String.
 */
package com.calnelor.chaos.fundingplan.service.change;

import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerChangeEntity;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.util.List;
import java.util.Map;

public interface PlanSellerChangeService {

  void submitChange(PlanSellerChangeEntity change);

  Map<String, PlanSellerChangeModel> mergeChangeToSeller(Long planId,
                                                         List<PlanSellerModel> sellerModels);
}
