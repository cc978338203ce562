/*
 * Tests the demo Excel endpoints through MockMvc. The import test builds an XLSX in memory with
 * EasyExcel and posts it as a multipart upload; the export test reads the downloaded bytes back as
 * XLS.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.chaos.fundingplan.common.excel.model.UploadExcelModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The demo Excel import and export.
 */
public class DemoExcelJobsTest extends JobTestBase {

    /**
     * Sends the bytes as part `file` named `demo.xlsx` with no content type, plus the user token,
     * and parses the response as JSON.
     */
    private JSONObject importFile(byte[] content) throws Exception {
        return JSON.parseObject(mvc.perform(MockMvcRequestBuilders.multipart("/api-v1/demo/import")
                .file(new MockMultipartFile("file", "demo.xlsx", null, content)).header(TOKEN_KEY, ZHANGSAN))
                .andReturn().getResponse().getContentAsString());
    }

    @Test
    public void importReadsAnExcelAndRefusesOtherFiles() throws Exception {
        UploadExcelModel row = new UploadExcelModel();
        row.setId("B2032");
        row.setCreateDate(new Date());
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        // Writes a single row to an in-memory XLSX. A valid sheet gives code 1; plain text bytes
        // give code 0.
        EasyExcel.write(xlsx, UploadExcelModel.class).excelType(ExcelTypeEnum.XLSX).sheet().doWrite(Collections.singletonList(row));
        assertEquals(1, importFile(xlsx.toByteArray()).getIntValue("code"));
        assertEquals(0, importFile("no spreadsheet".getBytes(StandardCharsets.UTF_8)).getIntValue("code"));
    }

    @Test
    public void exportDownloadsTheSampleRow() throws Exception {
        MockHttpServletResponse response = mvc.perform(MockMvcRequestBuilders.get("/api-v1/demo/export").header(TOKEN_KEY, ZHANGSAN))
                .andReturn().getResponse();
        // The file is read as XLS, matching the name in the header; its first row must carry id
        // `A1001`.
        assertEquals("attachment; filename=test.xls", response.getHeader("Content-disposition"));
        List<UploadExcelModel> rows = EasyExcel.read(new ByteArrayInputStream(response.getContentAsByteArray()))
                .head(UploadExcelModel.class).excelType(ExcelTypeEnum.XLS).sheet().doReadSync();
        assertEquals("A1001", rows.get(0).getId());
    }
}
