package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * J12: the snapshots written after the commit of J21 (plan_seller_change) and J27 (plan_pkg_change); those of
 * J18 and J22/J23 are shown by CapitalPlanJobsTest. Plan month 2032-02.
 */
public class ChangeSnapshotJobsTest extends JobTestBase {

    @Test
    public void scalingAndImportLeaveTheirSnapshots() throws Exception {
        long a = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("400"), 101);
        long b = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO,
                InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("600"), 0);
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, "203202", Arrays.asList(a, b));
        JSONObject pkg = new JSONObject();
        pkg.put("planId", planId);
        pkg.put("business", "BA01");
        pkg.put("payWay", 200);
        pkg.put("totalAmount", 200);
        pkg.put("comments", "备用额度");
        JSONObject executor = new JSONObject();
        executor.put("executorUserId", 9001);
        executor.put("executorUsername", "张三");
        pkg.put("executorUsers", Collections.singletonList(executor));
        assertEquals(1, post(ZHANGSAN, "/plans/packages", pkg).getIntValue("code"));
        // kuaiji1 takes the baseline: the plan waits for the 采销 (WAIT_ADJUST).
        assertEquals(1, PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1").getIntValue("code"));
        String sellerSql = "select adjust_amount from plan_seller_change where plan_id = ? and seller_no = ? and plan_init_amount = 400";
        awaitAmount("0", sellerSql, planId, InvoiceFixtures.SELLER_A_NO);

        // J21 halves seller A.
        JSONObject adjust = new JSONObject();
        adjust.put("proportion", 50);
        adjust.put("planSellerNos", jdbc.queryForList("select plan_seller_no from plan_seller where plan_id = ? and seller_no = ?",
                String.class, planId, InvoiceFixtures.SELLER_A_NO));
        assertEquals("调整成功", post(ZHANGSAN, "/plans/sellers/batch-adjust", adjust).getString("message"));
        awaitAmount("200", sellerSql, planId, InvoiceFixtures.SELLER_A_NO);

        // J27: the package lowered to 150 in the exported sheet and imported again.
        Workbook book = new XSSFWorkbook(new ByteArrayInputStream(mvc.perform(MockMvcRequestBuilders
                .get("/api-v1/plans/{planId}/sellers/export", planId).header(TOKEN_KEY, ZHANGSAN))
                .andReturn().getResponse().getContentAsByteArray()));
        for (Row row : book.getSheetAt(0)) {
            if ("预留包".equals(row.getCell(1).getStringCellValue())) {
                // The export's cells are inline strings, which POI cannot rewrite in place.
                row.removeCell(row.getCell(9));
                row.createCell(9).setCellValue("150.00");
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        book.write(file);
        JSONObject imported = call(ZHANGSAN, MockMvcRequestBuilders.multipart("/api-v1/plans/{planId}/sellers/import", planId)
                .file(new MockMultipartFile("file", "sellers.xlsx", null, file.toByteArray())), null);
        assertEquals(imported.toJSONString(), 1, imported.getIntValue("code"));
        // The import makes the package anew (new pkg_no): the baseline's row is marked removed, the new one holds 150.
        awaitAmount("150", "select adjust_amount from plan_pkg_change where plan_id = ? and operation = 1", planId);
        awaitAmount("200", "select plan_init_amount from plan_pkg_change where plan_id = ? and operation = 0", planId);
    }

    private void awaitAmount(String expected, String sql, Object... args) throws InterruptedException {
        for (int i = 0; ; i++) {
            List<BigDecimal> found = jdbc.queryForList(sql, BigDecimal.class, args);
            if (found.size() == 1 && new BigDecimal(expected).compareTo(found.get(0)) == 0) {
                return;
            }
            assertTrue(sql + " gave " + found, i < 100);
            Thread.sleep(100);
        }
    }
}
