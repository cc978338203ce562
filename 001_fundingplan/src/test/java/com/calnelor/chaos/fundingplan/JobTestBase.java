package com.calnelor.chaos.fundingplan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.standin.hosts.StandInHosts;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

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
 * stand-in hosts (user center, OA, SAP, Apollo) on a free port, and calls it through MockMvc.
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
            System.setProperty("standin.run-dir", "target/standin-run");
            StandInHosts.start(HOSTS_PORT, Paths.get("../stubs/data"));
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
}
