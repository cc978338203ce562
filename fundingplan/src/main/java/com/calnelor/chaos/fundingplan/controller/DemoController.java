/*
 * Demo endpoints that run ExcelService in both directions. Import reads the uploaded part named
 * file against UploadExcelModel, with the injected ExcelListener as the read callback, and turns
 * any failure into a failed ApiResult. Export builds one sample UploadExcelModel row and has the
 * service write it to the servlet response as an XLS sheet under the name "test".
 */
package com.calnelor.chaos.fundingplan.controller;

import com.alibaba.excel.support.ExcelTypeEnum;
import com.google.api.client.util.Lists;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.excel.ExcelService;
import com.calnelor.chaos.fundingplan.common.excel.SheetBuilder;
import com.calnelor.chaos.fundingplan.common.excel.event.ExcelListener;
import com.calnelor.chaos.fundingplan.common.excel.model.UploadExcelModel;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.tower.storage.StorageFactory;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/api-v1")
public class DemoController {

    private static final Logger log = LoggerFactory.getLogger(DemoController.class);


    @Autowired
    private StorageFactory storageFactory;

    /**
     * Every import call gets this same listener instance, so any state it keeps from one read is
     * still there at the next.
     */
    @Autowired
    private ExcelListener excelListener;

    @Autowired
    private ExcelService excelService;

    @PostMapping("demo/import")
    public Response batchImport(@RequestParam(value = "file", required = true)MultipartFile file) {

        // Any exception, whether from opening the upload stream or from parsing, is returned as a
        // failed result carrying only its message, and nothing is logged.
        try {
            excelService.read(file.getInputStream(), excelListener, new SheetBuilder().target(UploadExcelModel.class));
        } catch (Exception e) {
           return ApiResult.failed(e.getMessage());
        }

        // On success the body is an ok result with an empty string, so the caller learns nothing
        // about the rows that were read.
        return ApiResult.ok("");
    }



    @GetMapping("demo/export")
    public Response exportExcel(HttpServletResponse response) {
        // The sample holds a single row with id A1001 and the current time as its create date.
        List<UploadExcelModel> excelModels = Lists.newArrayList();
        UploadExcelModel uploadExcelModel = new UploadExcelModel();
        uploadExcelModel.setId("A1001");
        uploadExcelModel.setCreateDate(DateHelper.now());
        excelModels.add(uploadExcelModel);
        // The builder here takes arguments (1, 0), unlike the import's no-argument builder, and
        // the workbook goes straight into the response.
        excelService.export("test", ExcelTypeEnum.XLS, excelModels, new SheetBuilder(1, 0).target(UploadExcelModel.class), response);
        // The file is the answer (as in capitalPlanSellerExport): no JSON body after it.
        return null;
    }

}
