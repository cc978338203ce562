/*
 * Exercises the capital-plan endpoints end to end for department 202. Each test builds its own
 * draft plan through PlanFixtures in a month of its own, then calls the package, export/import,
 * browse, seller-view and progress endpoints and checks both the JSON answers and the rows left in
 * the database. Invoices come from InvoiceFixtures through the private invoice helpers, which pick
 * seller A's or B's tax number and name and the pay way. The export test reads the downloaded
 * workbook with POI, edits its cells in place and uploads the same Workbook again, so each later
 * upload carries every edit made before it. Snapshot rows are polled with awaitAmount rather than
 * read once.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Reserve packages, seller Excel export/import (and the package snapshot it leaves), plan browsing, seller views,
 * progress.
 * Plans of department 202 (token-zhangsan) in the months 2033-01..2033-05, which no other test uses; token-lisi
 * (department 201 only) is the user without rights on them. Sellers' invoices use the pay ways 107 / 207
 * (108 / 208 in the import test).
 */
public class PlanViewJobsTest extends JobTestBase {

    /**
     * Every draftPlan call here uses this department, but the browse and progress queries also
     * pass departmentId=202 as literal text, so changing it means changing those strings too.
     */
    private static final long DEPARTMENT = 202;

    @Test
    public void reservePackages() throws Exception {
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, DEPARTMENT, "203301", Arrays.asList(invoiceA("500.00")));

        JSONObject pkg = PlanFixtures.packageBody(planId, 100, "200", "备用额度", 9001L, 9003L);
        assertOk("添加预留包信息成功", post(ZHANGSAN, "/plans/packages", pkg));
        // DISTINCT is needed because each executor gets its own plan_pkg row with the same pkg_no;
        // without it queryForObject would see two rows and fail.
        String pkgNo = jdbc.queryForObject("SELECT DISTINCT pkg_no FROM plan_pkg WHERE plan_id = ?", String.class, planId);
        JSONObject listed = get(ZHANGSAN, "/plans/{planId}/packages", planId).getJSONObject("result");
        assertAmount("200", listed.getBigDecimal("totalAmounts"));
        assertEquals(2, listed.getJSONArray("capitalPlanPackages").getJSONObject(0).getJSONArray("executorUsers").size());

        // A package of two executors (two rows) is changed as one: one executor left, a new amount.
        pkg = PlanFixtures.packageBody(planId, 100, "300", "备用额度", 9001L);
        // With pkgNo set, the same body becomes an update of that package rather than a new one.
        pkg.put("pkgNo", pkgNo);
        assertOk("修改预留包信息成功", put(ZHANGSAN, "/plans/packages", pkg));
        JSONObject detail = get(ZHANGSAN, "/plans/{planId}/packages/{pkgNo}", planId, pkgNo)
                .getJSONObject("result").getJSONObject("packageDetail");
        assertAmount("300", detail.getBigDecimal("totalAmount"));
        assertEquals(1, detail.getJSONArray("executorUsers").size());

        // kuaiji1 sets the comparison baseline; a later change shows against it.
        assertEquals(1, PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1").getIntValue("code"));
        pkg.put("totalAmount", new BigDecimal("350"));
        assertOk("修改预留包信息成功", put(ZHANGSAN, "/plans/packages", pkg));
        JSONObject change = get(ZHANGSAN, "/plans/{planId}/change-packages", planId).getJSONObject("result")
                .getJSONArray("capitalPlanPackages").getJSONObject(0);
        // 300 is what the package held when kuaiji1 ran, so it shows as the initial amount; the
        // later 350 edit appears only in totalAmount.
        assertAmount("300", change.getBigDecimal("planInitAmount"));
        assertAmount("350", change.getBigDecimal("totalAmount"));

        // A comment of one space counts as empty. Pay way 101 is a child way, and packages here
        // only use 0, 100 or 200.
        assertFailed("[备注不能为空]", post(ZHANGSAN, "/plans/packages", PlanFixtures.packageBody(planId, 100, "10", " ", 9001L)));
        assertFailed("[新增预留包只能选择[银票|商票|网银]付款方式]", post(ZHANGSAN, "/plans/packages", PlanFixtures.packageBody(planId, 101, "10", "子付款方式", 9001L)));
        // The private delete helper always sends the ZHANGSAN token.
        assertFailed("[预留包编号无对应信息]", delete("/plans/{planId}/packages/{pkgNo}", planId, "NO-SUCH-PKG"));

        assertOk("删除资金计划预留包成功", delete("/plans/{planId}/packages/{pkgNo}", planId, pkgNo));
        // Deleting by pkgNo removes every executor row of the package, so the count drops to zero.
        assertEquals(0, count("SELECT COUNT(*) FROM plan_pkg WHERE plan_id = ?", planId));
    }

    @Test
    public void exportAndImportSellers() throws Exception {
        // Seller A has two invoices in pay way 108 and B one in 208. A's 400 + 300 form one plan
        // seller line of 700, which is why the export shows 700.00.
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, DEPARTMENT, "203302",
                Arrays.asList(invoice(InvoiceFixtures.SELLER_A_NO, "400.00", 108), invoice(InvoiceFixtures.SELLER_A_NO, "300.00", 108),
                        invoice(InvoiceFixtures.SELLER_B_NO, "600.00", 208)));
        PlanFixtures.insertPackage(this, ZHANGSAN, planId, 200, "200");
        // Step two (采销) works on what kuaiji1 confirmed: 1300.00 for the sellers.
        assertEquals(1, PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1").getIntValue("code"));

        // The export is read straight from MockMvc instead of through get(), since the answer is a
        // binary workbook, not JSON.
        MockHttpServletResponse download = mvc.perform(MockMvcRequestBuilders.get("/api-v1/plans/{planId}/sellers/export", planId)
                .header(TOKEN_KEY, ZHANGSAN)).andReturn().getResponse();
        assertEquals(200, download.getStatus());
        assertTrue(download.getHeader("Content-disposition"), download.getHeader("Content-disposition").endsWith(".xlsx"));
        Workbook book = new XSSFWorkbook(new ByteArrayInputStream(download.getContentAsByteArray()));
        Sheet sheet = book.getSheetAt(0);
        assertEquals("供应商代码", sheet.getRow(0).getCell(0).getStringCellValue());
        Row sellerA = row(sheet, InvoiceFixtures.SELLER_A_NO);
        assertEquals(InvoiceFixtures.SELLER_A_NAME, sellerA.getCell(1).getStringCellValue());
        assertEquals("银票8个月", sellerA.getCell(6).getStringCellValue());
        // Amounts are exported as text cells, so they compare as strings with both decimals.
        assertEquals("700.00", sellerA.getCell(9).getStringCellValue());
        // The package row carries "--" in the seller code column, which row() finds like any code.
        Row pkgRow = row(sheet, "--");
        assertEquals("预留包", pkgRow.getCell(1).getStringCellValue());
        // Column 11 holds executors as user codes; the package's executor from insertPackage shows
        // as U9001.
        assertEquals("U9001", pkgRow.getCell(11).getStringCellValue());
        // A header, two seller lines and the package line give four rows; getLastRowNum is
        // zero-based, hence the +1.
        assertEquals(4, sheet.getLastRowNum() + 1);

        // The 采销 names the sellers' executors (user codes), lowers seller A to 500 and the package to 150.
        setCell(sellerA, 11, "U9001");
        // Two comma-separated codes give seller B two executors, which is why B has two
        // plan_seller rows after the import.
        setCell(row(sheet, InvoiceFixtures.SELLER_B_NO), 11, "U9001,U9003");
        setCell(sellerA, 9, "500.00");
        setCell(pkgRow, 9, "150.00");
        assertOk("导入文件成功", upload(planId, "sellers.xlsx", bytes(book)));
        assertAmount("500", amountOf("SELECT plan_amount FROM plan_seller WHERE plan_id = ? AND seller_no = ?",
                planId, InvoiceFixtures.SELLER_A_NO));
        // 500 for A plus 600 for B; the package's 150 is not counted in plan_info.total_amount.
        assertAmount("1100", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));
        assertEquals(2, count("SELECT COUNT(*) FROM plan_seller WHERE plan_id = ? AND seller_no = ?", planId, InvoiceFixtures.SELLER_B_NO));
        // A's 500 is spread over its invoices by pay date: 400 + 100.
        assertEquals(Arrays.asList(new BigDecimal("400.00"), new BigDecimal("100.00")), jdbc.queryForList(
                "SELECT plan_amount FROM plan_invoice_details WHERE plan_id = ? AND seller_no = ? ORDER BY id",
                BigDecimal.class, planId, InvoiceFixtures.SELLER_A_NO));
        assertAmount("150", amountOf("SELECT DISTINCT total_amount FROM plan_pkg WHERE plan_id = ?", planId));
        // The import makes the package anew (new pkg_no): the baseline's row is marked removed, the new one holds 150.
        awaitAmount("150", "SELECT adjust_amount FROM plan_pkg_change WHERE plan_id = ? AND operation = 1", planId);
        // These rows may appear after the import has answered, hence the polling instead of a
        // single read.
        awaitAmount("200", "SELECT plan_init_amount FROM plan_pkg_change WHERE plan_id = ? AND operation = 0", planId);
        // and seller A's snapshot row holds its new amount.
        awaitAmount("500", "SELECT adjust_amount FROM plan_seller_change WHERE plan_id = ? AND seller_no = ? AND operation = 1",
                planId, InvoiceFixtures.SELLER_A_NO);

        // The same bytes under an .xls name are refused, so the format check goes by the file
        // name.
        assertFailed("校验不通过，原因：上传文件格式不正确", upload(planId, "sellers.xls", bytes(book)));
        // Clearing B's code cell makes validation fail; the unchanged 1100 afterwards shows the
        // refused import left the plan as it was.
        setCell(row(sheet, InvoiceFixtures.SELLER_B_NO), 0, null);
        assertFailed("[校验不通过，原因：供应商代码不能为空]", upload(planId, "sellers.xlsx", bytes(book)));
        assertAmount("1100", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));
    }

    @Test
    public void browsePlans() throws Exception {
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, DEPARTMENT, "203303", Arrays.asList(invoiceA("800.00")));
        PlanFixtures.insertPackage(this, ZHANGSAN, planId, 0, "100");

        // A single month in planMonthRegion narrows the list to this test's own plan, so the total
        // is exactly 1.
        JSONObject list = get(ZHANGSAN, "/plans?departmentId=202&planMonthRegion=203303&pageNum=1&pageSize=10").getJSONObject("result");
        assertEquals(1, list.getIntValue("total"));
        JSONObject plan = list.getJSONArray("plans").getJSONObject(0);
        assertEquals(planId, plan.getLongValue("id"));
        // 900 = invoice 800 + package 100: the list total counts the package, unlike the detail's
        // capitalPlan total of 800 below.
        assertAmount("900", plan.getBigDecimal("totalAmount"));
        assertEquals(0, plan.getIntValue("status"));
        // Without a department asked for, the list holds the token's leaf departments only (lisi: 201).
        assertEquals(0, get(LISI, "/plans?planMonthRegion=203303").getJSONObject("result").getIntValue("total"));

        JSONObject info = get(ZHANGSAN, "/plans/{id}/info", planId).getJSONObject("result").getJSONObject("capitalPlanInfoResult");
        assertAmount("100", info.getBigDecimal("pkgTotalAmount"));
        assertAmount("900", info.getBigDecimal("totalAmount"));
        JSONObject detail = get(ZHANGSAN, "/plans/{id}", planId).getJSONObject("result");
        assertAmount("800", detail.getJSONObject("capitalPlan").getBigDecimal("totalAmount"));
        assertEquals("203303", detail.getJSONObject("capitalPlan").getString("planMonth"));
        JSONArray logs = get(ZHANGSAN, "/plans/{planId}/operate-logs", planId).getJSONObject("result").getJSONArray("operationLogs");
        // Only the first log entry's planId is checked, so the assertion holds however many log
        // rows the draft wrote.
        assertTrue(logs.toString(), logs.size() >= 1 && logs.getJSONObject(0).getLongValue("planId") == planId);

        // Id -1 matches no plan, so both the detail and the info endpoints answer with the
        // not-found message.
        assertFailed("没有获取到相应的资金计划信息！", get(ZHANGSAN, "/plans/{id}", -1L));
        assertFailed("没有获取到相应的资金计划信息！", get(ZHANGSAN, "/plans/{id}/info", -1L));
    }

    @Test
    public void sellerViews() throws Exception {
        // Seller A gets 450 in pay way 107 and B gets 250 in 207, so each seller has a single
        // planSellerNo.
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, DEPARTMENT, "203304",
                Arrays.asList(invoiceA("450.00"), invoiceB("250.00")));
        PlanFixtures.insertPackage(this, ZHANGSAN, planId, 100, "120");
        String planSellerNoA = planSellerNo(planId, InvoiceFixtures.SELLER_A_NO);

        // This endpoint lists only plan sellers, two here; the package is not among them.
        JSONArray sellers = get(ZHANGSAN, "/plans/sellers?planId=" + planId).getJSONArray("result");
        assertEquals(2, sellers.size());
        JSONObject a = byField(sellers, "planSellerNo", planSellerNoA);
        assertEquals(InvoiceFixtures.SELLER_A_NAME, a.getString("sellerName"));
        assertAmount("450", a.getBigDecimal("planAmount"));

        JSONArray views = get(ZHANGSAN, "/plans/{planId}/supplier-view", planId).getJSONObject("result").getJSONArray("CapitalPlanSupplierViews");
        // The supplier view adds the package as a third row. It is found by its seller name, since
        // its planSellerNo belongs to neither seller.
        assertEquals(3, views.size());
        assertAmount("450", byField(views, "planSellerNo", planSellerNoA).getBigDecimal("remainingAmount"));
        JSONObject pkgView = byField(views, "sellerName", "预留包");
        assertAmount("120", pkgView.getBigDecimal("remainingAmount"));
        // Nothing has been paid yet, so the package's payAmount is 0 and its remaining amount is
        // its whole 120.
        assertAmount("0", pkgView.getBigDecimal("payAmount"));

        // Filtering by A's planSellerNo and pay way 107 leaves A's single invoice, whose planned
        // 450 is the sum.
        JSONObject invoices = get(ZHANGSAN, "/plans/sellers/invoices?planId=" + planId + "&planSellerNo=" + planSellerNoA
                + "&payWay=107&pageNum=1&pageSize=10").getJSONObject("result");
        assertEquals(1, invoices.getIntValue("total"));
        assertAmount("450", invoices.getBigDecimal("planCancelAmountSum"));
        assertEquals(InvoiceFixtures.SELLER_A_TAX_NO, invoices.getJSONArray("InvoicePayables").getJSONObject(0).getString("sellerTaxNo"));

        // The LISI token covers only department 201, so both views of this 202 plan are refused.
        assertFailed("[没有操作权限]", get(LISI, "/plans/sellers?planId=" + planId));
        assertFailed("[没有操作权限]", get(LISI, "/plans/{planId}/supplier-view", planId));
        // The query leaves out planSellerNo, which the endpoint requires.
        assertFailed("[计划流水ID不能为空]", get(ZHANGSAN, "/plans/sellers/invoices?planId=" + planId + "&payWay=107"));
    }

    /**
     * Planned and remaining amounts of an approved plan. Paying and paid stay 0 here: they follow the payments
     * (plan_pay), which this test does not make.
     */
    @Test
    public void progress() throws Exception {
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, DEPARTMENT, "203305",
                Arrays.asList(invoiceA("500.00"), invoiceB("300.00")));
        // The package is created before toOa because reserve packages must exist before the review
        // steps.
        long pkgId = PlanFixtures.insertPackage(this, ZHANGSAN, planId, 100, "100");
        PlanFixtures.toOa(this, ZHANGSAN, planId);
        // The package goes to OA as a row of its own, numbered by its pkgNo.
        String pkgNo = jdbc.queryForObject("SELECT DISTINCT pkg_no FROM plan_pkg WHERE plan_id = ?", String.class, planId);
        // The OA row for the package uses its pkgNo as planSerialNo.
        assertEquals("预留包", oaRows("planSerialNo", pkgNo).get(0).getString("sellerName"));
        // Status 1 moves the plan to EXAMINE_PASS, which the progress endpoints below read.
        assertEquals(1, PlanFixtures.callback(this, PlanFixtures.planNo(this, planId), 1).getIntValue("code"));

        JSONObject plans = get(ZHANGSAN, "/progress/plans?departmentId=202&planMonthRegion=203305&pageNum=1&pageSize=10").getJSONObject("result");
        assertEquals(1, plans.getIntValue("total"));
        JSONObject plan = plans.getJSONArray("plans").getJSONObject(0);
        // 900 = 500 + 300 + package 100; with no payments, progress and completion stay 0 and the
        // remaining amount equals the total.
        assertAmount("900", plan.getBigDecimal("totalAmount"));
        assertAmount("0", plan.getBigDecimal("progressAmount"));
        assertAmount("0", plan.getBigDecimal("completionAmount"));
        assertAmount("900", plan.getBigDecimal("remainingAmount"));
        JSONObject one = get(ZHANGSAN, "/progress/plans/{planId}", planId).getJSONObject("result").getJSONArray("plans").getJSONObject(0);
        assertEquals("203305", one.getString("planMonth"));

        JSONObject seller = get(ZHANGSAN, "/progress/sellers?planId=" + planId + "&planSellerNo=" + planSellerNo(planId, InvoiceFixtures.SELLER_A_NO)
                + "&payWay=107&pageNum=1&pageSize=10").getJSONObject("result");
        // Seller A's one invoice in way 107 is planned in full, so the sum is 500.
        assertAmount("500", seller.getBigDecimal("planPaySumAmount"));
        JSONObject line = seller.getJSONArray("InvoicePayables").getJSONObject(0);
        assertAmount("0", line.getBigDecimal("payingAmount"));
        assertAmount("0", line.getBigDecimal("payAmount"));
        // The call succeeds with code 1 but lists nothing, since no payment was made against the
        // package.
        JSONObject pkg = get(ZHANGSAN, "/progress/packages?planId=" + planId + "&pkgId=" + pkgId);
        assertEquals(1, pkg.getIntValue("code"));
        assertEquals(0, pkg.getJSONObject("result").getIntValue("total"));

        assertFailed("[预留包ID不能为空]", get(ZHANGSAN, "/progress/packages?planId=" + planId));
        assertFailed("[计划流水ID不能为空]", get(ZHANGSAN, "/progress/sellers?planId=" + planId + "&payWay=107"));
        // Once the plan is approved, adding a package is refused.
        assertFailed("[资金计划的状态为审批通过的时候不能操作呦]", post(ZHANGSAN, "/plans/packages", PlanFixtures.packageBody(planId, 100, "10", "晚了", 9001L)));
    }

    /** An invoice of seller A or B in a pay way no other test of department 202 uses (the import takes any of them). */
    private long invoice(String sellerNo, String amount, int payWay) {
        // Any seller number other than SELLER_A_NO is taken as seller B.
        boolean a = InvoiceFixtures.SELLER_A_NO.equals(sellerNo);
        return InvoiceFixtures.invoice(jdbc, a ? InvoiceFixtures.SELLER_A_TAX_NO : InvoiceFixtures.SELLER_B_TAX_NO, sellerNo,
                a ? InvoiceFixtures.SELLER_A_NAME : InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal(amount), payWay);
    }

    private long invoiceA(String amount) {
        return invoice(InvoiceFixtures.SELLER_A_NO, amount, 107);
    }

    private long invoiceB(String amount) {
        return invoice(InvoiceFixtures.SELLER_B_NO, amount, 207);
    }

    /**
     * DISTINCT collapses a seller's several plan_seller rows into one planSellerNo. A seller with
     * lines in two pay ways would yield two values and make queryForObject fail.
     */
    private String planSellerNo(long planId, String sellerNo) {
        return jdbc.queryForObject("SELECT DISTINCT plan_seller_no FROM plan_seller WHERE plan_id = ? AND seller_no = ?",
                String.class, planId, sellerNo);
    }

    /**
     * Every delete is sent with the ZHANGSAN token and no body.
     */
    private JSONObject delete(String path, Object... uriVars) throws Exception {
        return call(ZHANGSAN, MockMvcRequestBuilders.delete("/api-v1" + path, uriVars), null);
    }

    private JSONObject upload(long planId, String fileName, byte[] content) throws Exception {
        // The part is named "file" and given no content type, so only the file name and the bytes
        // reach the import.
        return call(ZHANGSAN, MockMvcRequestBuilders.multipart("/api-v1/plans/{planId}/sellers/import", planId)
                .file(new MockMultipartFile("file", fileName, null, content)), null);
    }

    /** The sheet row whose first cell (供应商代码) is code. */
    private static Row row(Sheet sheet, String code) {
        // Rows without a first cell are skipped, so row() no longer finds seller B once setCell
        // has cleared its code.
        for (Row row : sheet) {
            if (row.getCell(0) != null && code.equals(row.getCell(0).getStringCellValue())) {
                return row;
            }
        }
        throw new AssertionError("no row " + code);
    }

    /** Replaces the cell as a spreadsheet program would (null leaves it empty). */
    private static void setCell(Row row, int column, String value) {
        // The old cell is removed first so no earlier value or type survives; with null nothing is
        // recreated, and the column reads as empty to the import.
        row.removeCell(row.getCell(column));
        if (value != null) {
            row.createCell(column).setCellValue(value);
        }
    }

    private static byte[] bytes(Workbook book) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole workbook is written out again on each call, with every edit made so far.
        book.write(out);
        return out.toByteArray();
    }

    private static JSONObject byField(JSONArray rows, String field, String value) {
        for (int i = 0; i < rows.size(); i++) {
            // The first match wins, so the field used should be unique within the rows.
            if (value.equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + field + "=" + value + " in " + rows);
    }
}
