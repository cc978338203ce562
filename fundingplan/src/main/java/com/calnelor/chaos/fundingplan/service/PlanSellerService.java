/*
 * Declares the operations on the sellers of a funding plan. Sellers can be read by plan id,
 * optionally narrowed by a plan number or a single seller number. Seller amounts and invoice links
 * are kept in step with plan invoice detail models, and seller records are updated, submitted or
 * deleted through role requests or id collections. Several operations have both a plain and a
 * numbered form, and two of the plain forms are marked deprecated.
 */
package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSellerResponse;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerEntity;
import com.calnelor.chaos.fundingplan.dto.PlanSellersRoleRequest;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资金计划供销Service.
 */
public interface PlanSellerService {

  CapitalPlanSellerResponse listPlanSeller(long planId);

  List<PlanSellerEntity> getPlanSellers(long planId);

  List<PlanSellerEntity> getPlanSellersChange(long planId);

  List<PlanSellerEntity> getPlanSellers(long planId, String planNo);

  PlanSellerEntity getSellersByPlanIdAndSellerNo(long planId, String sellerNo);

  /**
   * Unlike the deprecated insertViewThreeValue beneath, this takes both the previous and the new
   * invoice detail lists alongside the plan, the seller and the plan number.
   */
  void updateViewThreeValue(PlanInfoModel planInfo, PlanSellerModel planSeller, String planNo,
                            List<PlanInvoiceDetailsModel> oldDetails, List<PlanInvoiceDetailsModel> newDetails);
  @Deprecated
  void insertViewThreeValue(PlanInfoModel planInfo, PlanSellerModel planSeller, String planNo);

  void updatePlanSellerInvoice(long planSellerId, String invoiceNo, String invoiceType, List<PlanInvoiceDetailsModel> planInvoiceDetailsModelList);

  void savePlanSellerFirst(PlanInfoModel planInfo,
                           List<PlanInvoiceDetailsModel> planInvoiceDetailsModels);

  void savePlanSellerFirst2(PlanInfoModel planInfo,
                            List<PlanInvoiceDetailsModel> planInvoiceDetailsModels);

  Response updatePlanSeller(PlanSellersRoleRequest request);

  Response submitCapitalPlanSeller(PlanSellersRoleRequest request);

  void deleteCapitalPlanSeller(Set<Long> planSellerIds);
  /**
   * Deprecated overload keyed by a plan id and string seller ids; deleteCapitalPlanSeller2 below
   * has the identical parameter list, while the overload above takes a set of numeric ids.
   */
  @Deprecated
  void deleteCapitalPlanSeller(Long planId, List<String> planSellerIds);

  void deleteCapitalPlanSeller2(Long planId, List<String> planSellerIds);

  /**
   * detailsMap groups invoice detail models into one list per Long key and is passed together with
   * the seller models whose amounts are updated.
   */
  void updateSellerAmount(List<PlanSellerModel> planSellers,
                          Map<Long, List<PlanInvoiceDetailsModel>> detailsMap);

  /**
   * The trailing boolean is unnamed; updateViewFiveValueByPlanDetail2 below takes exactly the same
   * parameters.
   */
  void updateViewFiveValueByPlanDetail(List<PlanInvoiceDetailsModel> details,
                                       List<PlanSellerModel> planSellerModels,
                                       PlanInfoModel planInfo, boolean b);

  void updateViewFiveValueByPlanDetail2(List<PlanInvoiceDetailsModel> details,
                                       List<PlanSellerModel> planSellerModels,
                                       PlanInfoModel planInfo, boolean b);

}
