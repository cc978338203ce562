package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.standin.hosts.StandInHosts;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Starts the application as it runs (MariaDB database fundingplan_test, made anew, the local Redis, its caches of that database's rows emptied) with the
 * stand-in hosts (user center, OA, SAP, Apollo) on a free port, and calls it through MockMvc. The hosts serve a copy of
 * ../stubs/data made at each start ({@link #STANDIN_DATA}, which tests may change) and record the OA submissions of
 * this run in {@link #OA_SUBMISSIONS}.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public abstract class JobTestBase {

    public static final String TOKEN_KEY = "Xforce-Saas-Token";
    /** Departments 201 and 202 of company org 100 (stubs/data/users.json). */
    public static final String ZHANGSAN = "token-zhangsan";
    /** Department 201 only. */
    public static final String LISI = "token-lisi";

    protected static final int HOSTS_PORT = freePort();
    protected static final int EXECUTOR_PORT = freePort();
    protected static final Path STANDIN_DATA = Paths.get("target/standin-data");
    protected static final Path OA_SUBMISSIONS = Paths.get("target/standin-run/oa-submissions.jsonl");

    static {
        // Every run starts on an empty database; the program creates the tables at start.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
             Statement statement = connection.createStatement()) {
            statement.execute("DROP DATABASE IF EXISTS fundingplan_test");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        // The invoice and organisation caches are keyed by ids of the dropped database.
        Config config = new Config();
        config.useSingleServer().setAddress("redis://127.0.0.1:6379");
        RedissonClient redis = Redisson.create(config);
        redis.getKeys().deleteByPattern("invoiceid*");
        redis.getKeys().deleteByPattern("org:*");
        redis.shutdown();
        try {
            Files.createDirectories(STANDIN_DATA);
            try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("../stubs/data"))) {
                for (Path file : files) {
                    Files.copy(file, STANDIN_DATA.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            Files.deleteIfExists(OA_SUBMISSIONS);
            System.setProperty("standin.run-dir", OA_SUBMISSIONS.getParent().toString());
            StandInHosts.start(HOSTS_PORT, STANDIN_DATA);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String hosts = "http://127.0.0.1:" + HOSTS_PORT;
        System.setProperty("xforce.user-center.url", hosts);
        System.setProperty("xforce.oa.host", hosts);
        System.setProperty("xforce.sap.host", hosts);
        System.setProperty("apollo.meta", hosts);
        System.setProperty("spring.datasource.url",
                "jdbc:mariadb://127.0.0.1:3306/fundingplan_test?createDatabaseIfNotExist=true");
        System.setProperty("xforce.janus.customerNo", "chaos-fundingplan-test");
        System.setProperty("xplat.aws.env", "test");
        System.setProperty("xxl.job.executor.port", String.valueOf(EXECUTOR_PORT));
        System.setProperty("storage.folder", "target/storage");
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected JSONObject get(String token, String path, Object... uriVars) throws Exception {
        return call(token, MockMvcRequestBuilders.get("/api-v1" + path, uriVars), null);
    }

    protected JSONObject post(String token, String path, Object body, Object... uriVars) throws Exception {
        return call(token, MockMvcRequestBuilders.post("/api-v1" + path, uriVars), body);
    }

    protected JSONObject put(String token, String path, Object body, Object... uriVars) throws Exception {
        return call(token, MockMvcRequestBuilders.put("/api-v1" + path, uriVars), body);
    }

    /** Sends the request (with the token when given, the body as JSON) and parses the JSON answer. */
    protected JSONObject call(String token, MockHttpServletRequestBuilder request, Object body) throws Exception {
        if (token != null) {
            request.header(TOKEN_KEY, token);
        }
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(body instanceof String ? (String) body : JSON.toJSONString(body));
        }
        String text = mvc.perform(request).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(text);
    }

    protected static void assertOk(JSONObject answer) {
        assertEquals(String.valueOf(answer), 1, answer.getIntValue("code"));
    }

    protected static void assertOk(String message, JSONObject answer) {
        assertOk(answer);
        assertEquals(message, answer.getString("message"));
    }

    /** Refused: code 0 with this message. */
    protected static void assertFailed(String message, JSONObject answer) {
        assertEquals(String.valueOf(answer), 0, answer.getIntValue("code"));
        assertEquals(message, answer.getString("message"));
    }

    /** Equal as numbers (any scale); either side a number or its text. */
    protected static void assertAmount(Object expected, Object actual) {
        assertTrue(expected + " != " + actual, actual != null && amount(expected).compareTo(amount(actual)) == 0);
    }

    protected static BigDecimal amount(Object value) {
        return new BigDecimal(String.valueOf(value));
    }

    protected BigDecimal amountOf(String sql, Object... args) {
        return jdbc.queryForObject(sql, BigDecimal.class, args);
    }

    protected int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /** Waits up to 30 s for the condition. */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected void awaitCount(int expected, String sql, Object... args) throws InterruptedException {
        await(sql + " = " + expected, () -> count(sql, args) == expected);
    }

    /** Waits for the query to give exactly one row, equal to expected. */
    protected void awaitAmount(String expected, String sql, Object... args) throws InterruptedException {
        await(sql + " = " + expected, () -> {
            List<BigDecimal> found = jdbc.queryForList(sql, BigDecimal.class, args);
            return found.size() == 1 && new BigDecimal(expected).compareTo(found.get(0)) == 0;
        });
    }

    /** The rows the OA stand-in got in this run whose field key is value. */
    protected static List<JSONObject> oaRows(String key, String value) throws IOException {
        List<JSONObject> rows = new ArrayList<>();
        for (String line : Files.exists(OA_SUBMISSIONS) ? Files.readAllLines(OA_SUBMISSIONS, StandardCharsets.UTF_8)
                : new ArrayList<String>()) {
            for (Object row : JSON.parseObject(line).getJSONArray("rows")) {
                if (value.equals(((JSONObject) row).getString(key))) {
                    rows.add((JSONObject) row);
                }
            }
        }
        return rows;
    }
}
