package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.excel.model.PlanSellerUploadExcelModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 资金计划销方导入导出.
 */
public interface ImportUploadSevice {

  /**
   * 导出资金计划销方.
   */
  Response capitalPlanSellerExport(Long planId, HttpServletResponse response);

  /**
   * 导入资金计划销方文件.
   */
  Response capitalPlanSellerImport(Long planId, MultipartFile file);

  /**
   * 保存导入文件读出的销方行.
   */
  Response importCapitalPlanSeller(List<PlanSellerUploadExcelModel> modelList, PlanInfoModel planInfoModel);
}
