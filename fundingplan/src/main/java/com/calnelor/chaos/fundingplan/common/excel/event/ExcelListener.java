/*
 * Spring-managed EasyExcel listener for UploadExcelModel rows. It adds each parsed row to an
 * in-memory list and empties the list once the whole sheet has been analysed. Because the bean is
 * a singleton, every read that uses this instance shares the same list.
 */
package com.calnelor.chaos.fundingplan.common.excel.event;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.common.excel.model.UploadExcelModel;
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelListener extends AnalysisEventListener<UploadExcelModel> {

    //自动注入XxService
    @Autowired
    private PlanPayService planPayService;

    //每读取一条数据加入list
    private List<UploadExcelModel> modelList = Lists.newArrayList();

    @Override
    public void invoke(UploadExcelModel model, AnalysisContext analysisContext) {
        modelList.add(model);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        modelList.clear();
    }
}
