/*
 * Calls the user endpoints as different token users and checks the JSON answers against
 * InvoiceFixtures: the current user's departments with their company details and orgs, the
 * company's users, and the suppliers derived from invoices inserted through jdbc. A successful
 * answer carries code 1 and its data under "result". The longs helper sorts ids so comparisons
 * ignore answer order, while strings keeps the order of the answer.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The user's company and departments come from the token's user; the users of the user's company; suppliers of
 * a purchaser and by name.
 */
public class UserJobsTest extends JobTestBase {

    @Test
    public void departmentsOfTheTokensUser() throws Exception {
        // LISI must belong to exactly one department, 201, of the purchaser company.
        JSONObject answer = get(LISI, "/users/current/departments");
        assertEquals(1, answer.getIntValue("code"));
        JSONArray orgs = answer.getJSONObject("result").getJSONArray("orgs");
        assertEquals(1, orgs.size());
        assertEquals(201L, orgs.getJSONObject(0).getLongValue("departmentOrgId"));
        assertEquals(InvoiceFixtures.PURCHASER_NO, orgs.getJSONObject(0).getString("companyCode"));

        // Both of ZHANGSAN's departments are expected; only the first in answer order is checked
        // for the purchaser's org id, company id, tax number and name.
        orgs = get(ZHANGSAN, "/users/current/departments-with-company").getJSONObject("result").getJSONArray("orgs");
        assertEquals(Arrays.asList(201L, 202L), longs(orgs, "departmentOrgId"));
        JSONObject department = orgs.getJSONObject(0);
        assertEquals(InvoiceFixtures.PURCHASER_ORG_ID, department.getLongValue("companyOrgId"));
        assertEquals(InvoiceFixtures.PURCHASER_COMPANY_ID, department.getLongValue("companyId"));
        assertEquals(InvoiceFixtures.PURCHASER_TAX_NO, department.getString("companyTaxNo"));
        assertEquals(InvoiceFixtures.PURCHASER_NAME, department.getString("companyName"));

        // This token is given as a literal rather than a shared constant; its user must belong
        // only to department 202, coded D202.
        orgs = get("token-wangwu", "/users/current/orgs").getJSONObject("result").getJSONArray("orgs");
        assertEquals(1, orgs.size());
        assertEquals(202L, orgs.getJSONObject(0).getLongValue("orgId"));
        assertEquals("D202", orgs.getJSONObject(0).getString("orgCode"));
        assertEquals(InvoiceFixtures.DEPARTMENT_202, orgs.getJSONObject(0).getString("orgName"));
    }

    @Test
    public void usersOfTheCompany() throws Exception {
        // Ids are compared sorted, so 9001 is then found by id rather than by position.
        JSONArray users = get(LISI, "/users").getJSONArray("result");
        assertEquals(Arrays.asList(9001L, 9002L, 9003L), longs(users, "executorUserId"));
        JSONObject zhangsan = users.stream().map(JSONObject.class::cast)
                .filter(user -> user.getLongValue("executorUserId") == 9001L).findFirst().get();
        assertEquals("张三", zhangsan.getString("executorUsername"));
        assertEquals("U9001", zhangsan.getString("executorUserCode"));
    }

    @Test
    public void suppliersOfThePurchaserAndByName() throws Exception {
        // One invoice from seller A to department 201 and one from seller B to department 202,
        // both for ten, so each seller becomes a supplier of the purchaser.
        InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO, InvoiceFixtures.SELLER_A_NAME,
                InvoiceFixtures.DEPARTMENT_201, BigDecimal.TEN, 0);
        InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO, InvoiceFixtures.SELLER_B_NAME,
                InvoiceFixtures.DEPARTMENT_202, BigDecimal.TEN, 0);

        // containsAll leaves room for suppliers already in the fixtures, but the purchaser must
        // never list itself.
        List<String> taxNos = strings(get(ZHANGSAN, "/purchasers/{taxNo}/suppliers", InvoiceFixtures.PURCHASER_TAX_NO)
                .getJSONObject("result").getJSONArray("organizations"), "taxNo");
        assertTrue(taxNos.containsAll(Arrays.asList(InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_B_TAX_NO)));
        assertFalse(taxNos.contains(InvoiceFixtures.PURCHASER_TAX_NO));

        // The name fragment must match seller B alone, giving exactly one tax number.
        taxNos = strings(get(ZHANGSAN, "/sellers?sellerName={name}", "苏州乙")
                .getJSONObject("result").getJSONArray("organizations"), "taxNo");
        assertEquals(Arrays.asList(InvoiceFixtures.SELLER_B_TAX_NO), taxNos);
    }

    /**
     * getLong gives a Long, so sorting orders ids numerically, e.g. 9001, 9002, 9003 whatever
     * order the answer used.
     */
    private static List<Long> longs(JSONArray array, String key) {
        return array.stream().map(o -> ((JSONObject) o).getLong(key)).sorted().collect(Collectors.toList());
    }

    private static List<String> strings(JSONArray array, String key) {
        return array.stream().map(o -> ((JSONObject) o).getString(key)).collect(Collectors.toList());
    }
}
