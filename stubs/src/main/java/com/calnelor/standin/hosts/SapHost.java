/*
 * Stand-in for SAP's receivable balances (base URL xforce.sap.host): the monthly receivables of
 * one seller name for one purchaser company code and year, looked up in
 * stubs/data/sap-receivables.json; zeros where the file has no row.
 */
package com.calnelor.standin.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SapHost {

    private static final Logger log = LoggerFactory.getLogger(SapHost.class);

    private static final String[] AMOUNT_KEYS = {"um01", "um02", "um03", "um04", "um05", "um06",
            "um07", "um08", "um09", "um10", "um11", "um12", "dmbtrsp"};

    private final Path receivablesFile;

    SapHost(Path receivablesFile) {
        this.receivablesFile = receivablesFile;
    }

    /**
     * POST /invoice-admin/api/receivableBalance {companyCode, name, year} → {code:"1", msg:"",
     * data:"[{bukrs, gjahr, name1, um01..um12, dmbtrsp}]"}; data is JSON text, not a JSON array.
     */
    void receivableBalance(HttpExchange exchange) throws IOException {
        if (!StandInHosts.requireMethod(exchange, "POST")) {
            return;
        }
        JSONObject request = JSON.parseObject(StandInHosts.readBody(exchange));
        JSONObject response = new JSONObject(true);
        String companyCode = request == null ? null : request.getString("companyCode");
        String name = request == null ? null : request.getString("name");
        Integer year = request == null ? null : request.getInteger("year");
        if (isBlank(companyCode) || isBlank(name) || year == null || year <= 0) {
            response.put("code", "0");
            response.put("msg", "companyCode, name and year are required");
            StandInHosts.send(exchange, 200, response);
            return;
        }

        JSONObject found = null;
        JSONArray rows = JSON.parseObject(new String(Files.readAllBytes(receivablesFile), StandardCharsets.UTF_8))
                .getJSONArray("rows");
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            if (companyCode.equals(row.getString("companyCode")) && name.equals(row.getString("name"))
                    && year.equals(row.getInteger("year"))) {
                found = row;
                break;
            }
        }
        JSONObject amount = new JSONObject(true);
        amount.put("bukrs", companyCode);
        amount.put("gjahr", String.valueOf(year));
        amount.put("name1", name);
        for (String key : AMOUNT_KEYS) {
            String value = found == null ? null : found.getString(key);
            amount.put(key, isBlank(value) ? "0.00" : value);
        }
        JSONArray data = new JSONArray();
        data.add(amount);
        log.info("SAP receivable balance {} / {} / {}: {}", companyCode, name, year,
                found == null ? "no row, zeros" : "from file");

        response.put("code", "1");
        response.put("msg", "");
        response.put("data", data.toJSONString());
        StandInHosts.send(exchange, 200, response);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
