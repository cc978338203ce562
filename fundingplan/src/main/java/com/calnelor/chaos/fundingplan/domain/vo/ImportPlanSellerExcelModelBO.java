/*
 * Bundles a list of PlanSellerUploadExcelModel rows with one PlanInfoModel, so both can be passed
 * around as a single object.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import com.calnelor.chaos.fundingplan.common.excel.model.PlanSellerUploadExcelModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import lombok.Data;

import java.util.List;

@Data
public class ImportPlanSellerExcelModelBO {

    private List<PlanSellerUploadExcelModel> modelList;

    private PlanInfoModel planInfoModel;

}
