/*
 * Stand-in for OA, the approval system (base URL xforce.oa.host): takes plan and payment
 * submissions, checks the keys each row must carry and records every submission in its log and
 * as one JSON line in <runDir>/oa-submissions.jsonl. OA's decisions come back through the
 * program's callback endpoints (see the README).
 */
package com.calnelor.standin.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class OaHost {

    private static final Logger log = LoggerFactory.getLogger(OaHost.class);

    private static final String[] PLAN_KEYS = {"planNo"};
    private static final String[] PAY_KEYS = {"payNo", "payAmount"};

    private final Path submissionsFile;

    OaHost(Path submissionsFile) {
        this.submissionsFile = submissionsFile;
    }

    /** POST /invoice-admin/api/chaosPlanApprove: one row per plan seller or reserve package. */
    void planApprove(HttpExchange exchange) throws IOException {
        submit(exchange, "plan", PLAN_KEYS);
    }

    /** POST /invoice-admin/api/chaosPlanPayApprove: one row per payment (or per bill). */
    void payApprove(HttpExchange exchange) throws IOException {
        submit(exchange, "pay", PAY_KEYS);
    }

    private void submit(HttpExchange exchange, String kind, String[] requiredKeys) throws IOException {
        if (!StandInHosts.requireMethod(exchange, "POST")) {
            return;
        }
        String body = StandInHosts.readBody(exchange);
        Object parsed;
        try {
            parsed = JSON.parse(body, Feature.OrderedField);
        } catch (JSONException e) {
            parsed = body;
        }
        String reason = check(parsed, requiredKeys);

        JSONObject record = new JSONObject(true);
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        record.put("kind", kind);
        record.put("accepted", reason == null);
        if (reason != null) {
            record.put("reason", reason);
        }
        record.put("rows", parsed);
        String line = record.toJSONString();
        synchronized (this) {
            Files.createDirectories(submissionsFile.toAbsolutePath().getParent());
            Files.write(submissionsFile, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        log.info("OA {} submission: {}", kind, line);

        JSONObject response = new JSONObject(true);
        response.put("code", reason == null ? "1" : "0");
        response.put("msg", reason == null ? "ok" : reason);
        StandInHosts.send(exchange, 200, response);
    }

    /** Returns why the submission is refused, or null when every row carries every key. */
    private static String check(Object parsed, String[] requiredKeys) {
        if (!(parsed instanceof JSONArray) || ((JSONArray) parsed).isEmpty()) {
            return "body must be a non-empty JSON array";
        }
        JSONArray rows = (JSONArray) parsed;
        for (int i = 0; i < rows.size(); i++) {
            if (!(rows.get(i) instanceof JSONObject)) {
                return "row " + i + " is not an object";
            }
            for (String key : requiredKeys) {
                Object value = rows.getJSONObject(i).get(key);
                if (value == null || value.toString().trim().isEmpty()) {
                    return "row " + i + " lacks " + key;
                }
            }
        }
        return null;
    }
}
