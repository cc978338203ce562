/*
 * Stand-in for the user center (base URL xforce.user-center.url): client login, the child orgs
 * of an org and the users of a company, answered from the users file (stubs/data/users.json).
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class UserCenterHost {

    private static final Logger log = LoggerFactory.getLogger(UserCenterHost.class);

    static final String TOKEN_HEADER = "Xforce-Saas-Token";

    private final Path usersFile;
    private final String clientId;
    private final String secret;
    /** One token per client id, issued at its first login. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    UserCenterHost(Path usersFile, String clientId, String secret) {
        this.usersFile = usersFile;
        this.clientId = clientId;
        this.secret = secret;
    }

    /** POST /api/client/login {clientId, secret} → {code:1, data:token} or {code:0, message}. */
    void login(HttpExchange exchange) throws IOException {
        if (!StandInHosts.requireMethod(exchange, "POST")) {
            return;
        }
        JSONObject request = JSON.parseObject(StandInHosts.readBody(exchange));
        JSONObject response = new JSONObject();
        String requestClientId = request == null ? null : request.getString("clientId");
        if (clientId.equals(requestClientId) && secret.equals(request.getString("secret"))) {
            response.put("code", 1);
            response.put("data", tokens.computeIfAbsent(requestClientId, id -> UUID.randomUUID().toString()));
        } else {
            log.warn("user center: login refused for clientId {}", requestClientId);
            response.put("code", 0);
            response.put("message", "clientId or secret is wrong");
        }
        StandInHosts.send(exchange, 200, response);
    }

    /** GET /api/external/orgs/{orgId}?orgResultType=CHILDREN → {code:1, result:[{orgName, orgStructId}]}. */
    void childOrgs(HttpExchange exchange) throws IOException {
        if (!StandInHosts.requireMethod(exchange, "GET")) {
            return;
        }
        JSONObject response = new JSONObject();
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        if (token == null || !tokens.containsValue(token)) {
            response.put("code", 0);
            response.put("message", "missing or unknown " + TOKEN_HEADER);
            response.put("result", new JSONArray());
            StandInHosts.send(exchange, 200, response);
            return;
        }
        String orgResultType = StandInHosts.queryParams(exchange).get("orgResultType");
        if (!"CHILDREN".equals(orgResultType)) {
            response.put("code", 0);
            response.put("message", "orgResultType " + orgResultType + " is not served, only CHILDREN");
            response.put("result", new JSONArray());
            StandInHosts.send(exchange, 200, response);
            return;
        }
        Long orgId = Long.valueOf(exchange.getRequestURI().getPath().substring("/api/external/orgs/".length()));
        List<JSONObject> children = new ArrayList<>();
        for (Object o : readUsersFile().getJSONArray("orgs")) {
            JSONObject org = (JSONObject) o;
            if (orgId.equals(org.getLong("parentId"))) {
                JSONObject child = new JSONObject();
                child.put("orgName", org.getString("orgName"));
                child.put("orgStructId", org.getLong("orgId"));
                children.add(child);
            }
        }
        response.put("code", 1);
        response.put("result", children);
        StandInHosts.send(exchange, 200, response);
    }

    /** GET /app/user/v1/user-center/company/{companyId}/users → {code:1, result:[{userId, userName, userCode}]}. */
    void companyUsers(HttpExchange exchange) throws IOException {
        if (!StandInHosts.requireMethod(exchange, "GET")) {
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String rest = path.substring("/app/user/v1/user-center/company/".length());
        if (!rest.endsWith("/users")) {
            StandInHosts.send(exchange, 404, null);
            return;
        }
        Long companyId = Long.valueOf(rest.substring(0, rest.length() - "/users".length()));
        JSONObject usersFileJson = readUsersFile();
        Long companyOrgId = companyOrgId(usersFileJson, companyId);
        List<JSONObject> users = new ArrayList<>();
        for (Object o : usersFileJson.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            List<Long> orgIds = user.getJSONArray("orgIds").toJavaList(Long.class);
            if (companyOrgId != null && orgIds.contains(companyOrgId)) {
                JSONObject result = new JSONObject();
                result.put("userId", user.getLong("id"));
                result.put("userName", user.getString("username"));
                result.put("userCode", user.getString("userCode"));
                users.add(result);
            }
        }
        JSONObject response = new JSONObject();
        response.put("code", 1);
        response.put("result", users);
        StandInHosts.send(exchange, 200, response);
    }

    private static Long companyOrgId(JSONObject usersFileJson, Long companyId) {
        for (Object o : usersFileJson.getJSONArray("companies")) {
            JSONObject company = (JSONObject) o;
            if (companyId.equals(company.getLong("companyId"))) {
                return company.getLong("orgId");
            }
        }
        return null;
    }

    private JSONObject readUsersFile() throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(usersFile), StandardCharsets.UTF_8));
    }
}
