/*
 * Buffers the rows of an uploaded seller funding-plan sheet. Once EasyExcel has read the whole
 * sheet, it passes the rows in one batch, together with the plan information, to
 * ImportUploadSevice. The listener is built directly with its collaborators rather than injected,
 * so each instance keeps its own row list. A failure code in the service response becomes an
 * ApiFailedException.
 */
package com.calnelor.chaos.fundingplan.common.excel.event;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.enums.TipMessageEnum;
import com.calnelor.chaos.fundingplan.common.excel.model.PlanSellerUploadExcelModel;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.service.ImportUploadSevice;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PlanSellerUploadExcelListener extends AnalysisEventListener<PlanSellerUploadExcelModel> {

    private  ImportUploadSevice importUploadSevice;

    private Long planId;

    private PlanInfoModel planInfoModel;

    public PlanSellerUploadExcelListener(ImportUploadSevice importUploadSevice, Long planId, PlanInfoModel planInfoModel) {
        this.importUploadSevice =  importUploadSevice;
        this.planId = planId;
        this.planInfoModel = planInfoModel;
    }

    //每读取一条数据加入list
    private List<PlanSellerUploadExcelModel> modelList = Lists.newArrayList();

    @Override
    public void invoke(PlanSellerUploadExcelModel planSellerUploadExcelModel, AnalysisContext analysisContext) {
        modelList.add(planSellerUploadExcelModel);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // An empty sheet skips the import call entirely.
        if(CollectionUtils.isEmpty(modelList)){
            modelList.clear();
            return;
        }
        Response response = importUploadSevice.importCapitalPlanSeller(modelList, planInfoModel);
        // Only the FAIL code counts as an error, and any other code is treated as success. When
        // the exception is thrown, the buffered rows are left uncleared.
        if(TipMessageEnum.FAIL.value().equals(response.getCode())){
            throw new ApiFailedException(response.getMessage());
        }
        modelList.clear();

    }
}
