/*
 * Stand-in for the outside hosts the program calls over HTTP: the user center, OA (approvals),
 * SAP (receivable balances) and the Apollo config service, all in one process on the JDK's HTTP
 * server. Each host is one class beside this one.
 */
package com.calnelor.standin.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the stand-in hosts.
 * <p>
 * Arguments: {@code [port [dataDir [runDir]]]}, defaults 18090, {@code stubs/data}, {@code run}
 * (relative to the working directory, the repository root); without the third, system property
 * {@code standin.run-dir}. The users are {@code <dataDir>/users.json}; the user center's client is
 * chaos-fundingplan with secret stand-in-secret, and Apollo serves app id chaos-fundingplan.
 */
public class StandInHosts {

    private static final Logger log = LoggerFactory.getLogger(StandInHosts.class);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        Path runDir = Paths.get(args.length > 2 ? args[2] : System.getProperty("standin.run-dir", "run"));
        start(port, dataDir, runDir);
    }

    /**
     * Starts all hosts on 127.0.0.1:port with the data files of dataDir; the run directory is
     * system property standin.run-dir, default "run".
     */
    public static void start(int port, Path dataDir) throws IOException {
        start(port, dataDir, Paths.get(System.getProperty("standin.run-dir", "run")));
    }

    private static void start(int port, Path dataDir, Path runDir) throws IOException {
        Path usersFile = dataDir.resolve("users.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Apollo long polls hold a thread each, so the pool grows as needed.
        ExecutorService executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);

        UserCenterHost userCenter = new UserCenterHost(usersFile, "chaos-fundingplan", "stand-in-secret");
        route(server, "/api/client/login", userCenter::login);
        route(server, "/api/external/orgs/", userCenter::childOrgs);
        route(server, "/app/user/v1/user-center/company/", userCenter::companyUsers);

        OaHost oa = new OaHost(runDir.resolve("oa-submissions.jsonl"));
        route(server, "/invoice-admin/api/chaosPlanApprove", oa::planApprove);
        route(server, "/invoice-admin/api/chaosPlanPayApprove", oa::payApprove);

        SapHost sap = new SapHost(dataDir.resolve("sap-receivables.json"));
        route(server, "/invoice-admin/api/receivableBalance", sap::receivableBalance);

        ApolloConfigHost apollo = new ApolloConfigHost(dataDir.resolve("apollo-application.properties"), "chaos-fundingplan");
        route(server, "/configs/", apollo::configs);
        route(server, "/notifications/v2", apollo::notifications);
        // The meta service: apollo.meta points here, and the config service it names is this server.
        route(server, "/services/config", exchange -> send(exchange, 200, Collections.singletonList(
                new JSONObject().fluentPut("appName", "APOLLO-CONFIGSERVICE").fluentPut("instanceId", "stand-in")
                        .fluentPut("homepageUrl", "http://127.0.0.1:" + port + "/"))));

        apollo.startWatching();
        server.start();
        log.info("stand-in hosts listening on http://127.0.0.1:{} (data {}, users {}, run {})",
                port, dataDir.toAbsolutePath(), usersFile.toAbsolutePath(), runDir.toAbsolutePath());
    }

    private static void route(HttpServer server, String path, HttpHandler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (IOException | RuntimeException e) {
                if (e instanceof IOException) {
                    // An unreadable data file, or a client that went away (often a held long poll).
                    log.warn("{} {}: {}", exchange.getRequestMethod(), exchange.getRequestURI(), e.toString());
                } else {
                    log.error("{} {} failed", exchange.getRequestMethod(), exchange.getRequestURI(), e);
                }
                if (exchange.getResponseCode() < 0) {
                    send(exchange, 500, Collections.singletonMap("message", String.valueOf(e)));
                }
                exchange.close();
            }
        });
    }

    static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> queryParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /** Answers status with the JSON text of body; a null body answers with no content. */
    static void send(HttpExchange exchange, int status, Object body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers 405 and returns false unless the request uses method. */
    static boolean requireMethod(HttpExchange exchange, String method) throws IOException {
        if (method.equals(exchange.getRequestMethod())) {
            return true;
        }
        exchange.getResponseHeaders().set("Allow", method);
        send(exchange, 405, null);
        return false;
    }
}
