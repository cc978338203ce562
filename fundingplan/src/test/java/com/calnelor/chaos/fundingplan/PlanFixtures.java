package com.calnelor.chaos.fundingplan;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Capital plans made through the program's own endpoints, for tests extending {@link JobTestBase}
 * (the first argument is the running test: its MockMvc helpers and JdbcTemplate are used).
 * <ul>
 * <li>{@link #draftPlan}: {@code POST /plans} (insertCapitalPlan) → a standard plan, EDIT_ING 0, of the token's
 * department {@code departmentId} (201 or 202; department name and company are read from
 * {@code /users/current/departments}) for {@code planMonth} (yyyyMM), planEndDay = the month's last day 00:00;
 * one line per invoice for its whole remaining balance (amount_with_tax − freeze − cancel) in the invoice's own
 * pay way (pay_invoice.pay_way must be 0 or a child way 101..212). One plan_seller per seller and pay way.</li>
 * <li>{@link #submit}: {@code POST /plans/sellers/submit/<step>} (step "kuaiji1", "caixiao", "kuaiji3") with
 * {@link #sellersBody}; returns the answer unchecked.</li>
 * <li>{@link #toOa}: kuaiji1 → WAIT_ADJUST 1, caixiao → WAIT_COMMIT 2, kuaiji3 → EXAMINE_ING 3 (the OA stand-in
 * records the rows in {@link JobTestBase#OA_SUBMISSIONS}). Reserve packages must exist before.</li>
 * <li>{@link #callback}: {@code POST /plans/callback/examine} without token, {planNo, status}; returns the
 * answer unchecked (status 1 → EXAMINE_PASS 5, 2 → EXAMINE_REJECT 4, 3 → TERMINATION 6).</li>
 * <li>{@link #approvedPlan}: draftPlan + toOa + callback 1 → EXAMINE_PASS 5.</li>
 * <li>{@link #insertPackage}: {@code POST /plans/packages}, a reserve package of business BA01 with executor
 * 9001 张三; {@link #packageBody} is its body.</li>
 * </ul>
 * Every seller of the plan gets as executor the plan's creator (the token's user, e.g. 9001 张三 for
 * token-zhangsan), fund purpose 1 (材料款) and business BA01. Standard plans are unique per department and month:
 * use a month no other test uses. The methods returning a plan id fail (IllegalStateException with the
 * answer) when a call is refused.
 */
public final class PlanFixtures {

    private PlanFixtures() {
    }

    /** insertCapitalPlan; returns plan_info.id of the new EDIT_ING plan. */
    public static long draftPlan(JobTestBase test, String token, long departmentId, String planMonth,
                                 List<Long> invoiceIds) throws Exception {
        JSONObject answer = test.post(token, "/plans", planRequest(test, token, departmentId, planMonth, invoiceIds));
        check("insertCapitalPlan", answer);
        return test.jdbc.queryForObject("SELECT MAX(id) FROM plan_info WHERE department_id = ? AND plan_month = ?"
                + " AND type = 0", Long.class, departmentId, planMonth);
    }

    /** A plan through creation, the review steps and the OA callback with status 1; returns the id of the EXAMINE_PASS plan. */
    public static long approvedPlan(JobTestBase test, String token, long departmentId, String planMonth,
                                    List<Long> invoiceIds) throws Exception {
        long planId = draftPlan(test, token, departmentId, planMonth, invoiceIds);
        toOa(test, token, planId);
        check("callBackPlanInfo", callback(test, planNo(test, planId), 1));
        return planId;
    }

    /** kuaiji1, caixiao, kuaiji3 in turn: the plan ends EXAMINE_ING, submitted to the OA stand-in. */
    public static void toOa(JobTestBase test, String token, long planId) throws Exception {
        for (String step : new String[]{"kuaiji1", "caixiao", "kuaiji3"}) {
            check("submit " + step, submit(test, token, planId, step));
        }
    }

    /**
     * Submit at one step ("kuaiji1", "caixiao" or "kuaiji3") with {@link #sellersBody}. After a kuaiji1 that
     * went through it waits for the new step-one snapshot of the sellers (new plan_seller_change rows), which the
     * program writes after the commit on another thread, so that a next step does not overtake it.
     */
    public static JSONObject submit(JobTestBase test, String token, long planId, String step) throws Exception {
        String lastChange = "SELECT MAX(id) FROM plan_seller_change WHERE plan_id = ?";
        Long before = test.jdbc.queryForObject(lastChange, Long.class, planId);
        JSONObject answer = test.post(token, "/plans/sellers/submit/" + step, sellersBody(test, planId));
        if ("kuaiji1".equals(step) && answer.getIntValue("code") == 1) {
            JobTestBase.await("the kuaiji1 snapshot of plan " + planId,
                    () -> !Objects.equals(before, test.jdbc.queryForObject(lastChange, Long.class, planId)));
        }
        return answer;
    }

    /** insertPackage of a package (payWay 0, 100 or 200) with executor 9001; returns its plan_pkg id. */
    public static long insertPackage(JobTestBase test, String token, long planId, int payWay, String totalAmount) throws Exception {
        check("insertPackage", test.post(token, "/plans/packages", packageBody(planId, payWay, totalAmount, "备用额度", 9001L)));
        return test.jdbc.queryForObject("SELECT MAX(id) FROM plan_pkg WHERE plan_id = ?", Long.class, planId);
    }

    /** CapitalPlanPackageDTO body: business BA01, the executors by user id (9001 张三, 9003 王五). */
    public static JSONObject packageBody(long planId, int payWay, String totalAmount, String comments, Long... executorIds) {
        JSONArray executors = new JSONArray();
        for (Long id : executorIds) {
            JSONObject executor = new JSONObject();
            executor.put("executorUserId", id);
            executor.put("executorUsername", id == 9001L ? "张三" : "王五");
            executors.add(executor);
        }
        JSONObject pkg = new JSONObject();
        pkg.put("planId", planId);
        pkg.put("business", "BA01");
        pkg.put("payWay", payWay);
        pkg.put("totalAmount", new BigDecimal(totalAmount));
        pkg.put("comments", comments);
        pkg.put("executorUsers", executors);
        return pkg;
    }

    /** OA callback {planNo, status, username "OA审批人", comments}, sent without token. */
    public static JSONObject callback(JobTestBase test, String planNo, int status) throws Exception {
        JSONObject body = new JSONObject();
        body.put("planNo", planNo);
        body.put("status", status);
        body.put("username", "OA审批人");
        body.put("comments", "OA意见");
        return test.post(null, "/plans/callback/examine", body);
    }

    /**
     * PlanSellersRequest {planId, sellers[{planSellerNo, fundPurpose 1, business BA01, comments "",
     * executorUsers[the plan's creator]}]} for every plan seller of the plan.
     */
    public static JSONObject sellersBody(JobTestBase test, long planId) {
        Map<String, Object> plan = test.jdbc.queryForMap("SELECT user_id, username FROM plan_info WHERE id = ?", planId);
        JSONArray sellers = new JSONArray();
        for (String planSellerNo : planSellerNos(test, planId)) {
            // A new object each time: fastjson writes a repeated one as {"$ref": ...}.
            JSONObject executor = new JSONObject();
            executor.put("executorUserId", plan.get("user_id"));
            executor.put("executorUsername", plan.get("username"));
            JSONObject seller = new JSONObject();
            seller.put("planSellerNo", planSellerNo);
            seller.put("fundPurpose", 1);
            seller.put("business", "BA01");
            seller.put("comments", "");
            JSONArray executors = new JSONArray();
            executors.add(executor);
            seller.put("executorUsers", executors);
            sellers.add(seller);
        }
        JSONObject body = new JSONObject();
        body.put("planId", planId);
        body.put("sellers", sellers);
        return body;
    }

    /** The plan's planSellerNos (one per seller and pay way), in order of creation. */
    public static List<String> planSellerNos(JobTestBase test, long planId) {
        return test.jdbc.queryForList("SELECT plan_seller_no FROM plan_seller WHERE plan_id = ?"
                + " GROUP BY plan_seller_no ORDER BY MIN(id)", String.class, planId);
    }

    public static String planNo(JobTestBase test, long planId) {
        return test.jdbc.queryForObject("SELECT plan_no FROM plan_info WHERE id = ?", String.class, planId);
    }

    public static int status(JobTestBase test, long planId) {
        return test.jdbc.queryForObject("SELECT status FROM plan_info WHERE id = ?", Integer.class, planId);
    }

    /**
     * CapitalPlanRequest body of {@link #draftPlan} (type left to the endpoint): each invoice for its remaining
     * balance in its own pay way.
     */
    public static JSONObject planRequest(JobTestBase test, String token, long departmentId, String planMonth,
                                         List<Long> invoiceIds) throws Exception {
        JSONObject plan = new JSONObject();
        for (Object o : test.get(token, "/users/current/departments").getJSONObject("result").getJSONArray("orgs")) {
            JSONObject department = (JSONObject) o;
            if (department.getLongValue("departmentOrgId") == departmentId) {
                plan.put("department", department.getString("departmentName"));
                plan.put("departmentId", departmentId);
                plan.put("companyId", department.getLong("companyId"));
                plan.put("companyOrgId", department.getLong("companyOrgId"));
            }
        }
        if (plan.isEmpty()) {
            // Not one of the token's departments: send it anyway, the program answers 没有操作权限.
            plan.put("department", "部门" + departmentId);
            plan.put("departmentId", departmentId);
        }
        plan.put("planMonth", planMonth);
        plan.put("planEndDay", lastDayMillis(planMonth));
        JSONArray invoices = new JSONArray();
        for (Long invoiceId : invoiceIds) {
            Map<String, Object> row = test.jdbc.queryForMap("SELECT pay_way, amount_with_tax - freeze_amount - cancel_amount"
                    + " AS remaining FROM pay_invoice WHERE id = ?", invoiceId);
            JSONObject invoice = new JSONObject();
            invoice.put("invoiceId", invoiceId);
            invoice.put("payWay", row.get("pay_way"));
            invoice.put("planAmount", (BigDecimal) row.get("remaining"));
            invoices.add(invoice);
        }
        JSONObject request = new JSONObject();
        request.put("plan", plan);
        request.put("invoices", invoices);
        return request;
    }

    /** The last day of planMonth (yyyyMM), 00:00 in this machine's zone, in epoch millis. */
    public static long lastDayMillis(String planMonth) {
        LocalDate last = YearMonth.parse(planMonth, DateTimeFormatter.ofPattern("yyyyMM")).atEndOfMonth();
        return last.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static void check(String what, JSONObject answer) {
        if (answer == null || answer.getIntValue("code") != 1) {
            throw new IllegalStateException(what + " refused: " + answer);
        }
    }
}
