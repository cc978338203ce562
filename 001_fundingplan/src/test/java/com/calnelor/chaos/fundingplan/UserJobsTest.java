package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * J13: the user's company and departments come from the token's user.
 */
public class UserJobsTest extends JobTestBase {

    @Test
    public void departmentsOfTheTokensUser() throws Exception {
        JSONObject answer = get(LISI, "/users/current/departments");
        assertEquals(1, answer.getIntValue("code"));
        JSONArray orgs = answer.getJSONObject("result").getJSONArray("orgs");
        assertEquals(1, orgs.size());
        assertEquals(201L, orgs.getJSONObject(0).getLongValue("departmentOrgId"));
        assertEquals("FH01", orgs.getJSONObject(0).getString("companyCode"));
    }

    @Test
    public void noTokenIsRefused() throws Exception {
        mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/api-v1/users/current/departments")).andExpect(status().isUnauthorized());
    }
}
