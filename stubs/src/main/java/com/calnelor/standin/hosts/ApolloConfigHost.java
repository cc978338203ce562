/*
 * Stand-in for the Apollo config service, as apollo-client 1.7 calls it when apollo.meta (or
 * apollo.configService) points here: the configuration fetch and the notifications long poll, serving namespace
 * "application" of one app id from stubs/data/apollo-application.properties. The file is checked
 * every second; a change answers the waiting polls, so the client fetches the new values.
 */
package com.calnelor.standin.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ApolloConfigHost {

    private static final Logger log = LoggerFactory.getLogger(ApolloConfigHost.class);

    private static final String NAMESPACE = "application";
    /** A poll with no change is answered 304 after this long; the client waits up to 90 s. */
    private static final long HOLD_MILLIS = 60_000L;

    private final Path propertiesFile;
    private final String appId;
    private final Object lock = new Object();

    /** Guarded by lock: the file content last seen, its release key and its notification id. */
    private byte[] content;
    private String releaseKey;
    private long notificationId;

    ApolloConfigHost(Path propertiesFile, String appId) {
        this.propertiesFile = propertiesFile;
        this.appId = appId;
    }

    void startWatching() throws IOException {
        refresh();
        Thread watcher = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    refresh();
                } catch (InterruptedException e) {
                    return;
                } catch (IOException e) {
                    log.warn("Apollo: cannot read {}: {}", propertiesFile, e.toString());
                }
            }
        }, "apollo-file-watcher");
        watcher.setDaemon(true);
        watcher.start();
    }

    /** Reads the file; when its content changed, takes a new notification id and wakes the polls. */
    private void refresh() throws IOException {
        byte[] bytes = Files.readAllBytes(propertiesFile);
        synchronized (lock) {
            if (content != null && Arrays.equals(content, bytes)) {
                return;
            }
            content = bytes;
            releaseKey = sha1(bytes);
            notificationId++;
            log.info("Apollo: {} release {} (notification id {})", propertiesFile.getFileName(), releaseKey, notificationId);
            lock.notifyAll();
        }
    }

    /**
     * GET /configs/{appId}/{cluster}/{namespace}?releaseKey=..: 304 when the client already has
     * this release, else {appId, cluster, namespaceName, configurations, releaseKey}.
     */
    void configs(HttpExchange exchange) throws IOException {
        if (!StandInHosts.requireMethod(exchange, "GET")) {
            return;
        }
        String[] parts = exchange.getRequestURI().getRawPath().substring("/configs/".length()).split("/");
        if (parts.length != 3) {
            StandInHosts.send(exchange, 404, null);
            return;
        }
        String requestAppId = URLDecoder.decode(parts[0], "UTF-8");
        String cluster = URLDecoder.decode(parts[1], "UTF-8");
        String namespace = URLDecoder.decode(parts[2], "UTF-8");
        if (!appId.equals(requestAppId) || !NAMESPACE.equals(namespaceOf(namespace))) {
            StandInHosts.send(exchange, 404, null);
            return;
        }
        refresh();
        byte[] bytes;
        String currentReleaseKey;
        synchronized (lock) {
            bytes = content;
            currentReleaseKey = releaseKey;
        }
        if (currentReleaseKey.equals(StandInHosts.queryParams(exchange).get("releaseKey"))) {
            StandInHosts.send(exchange, 304, null);
            return;
        }
        Properties properties = new Properties();
        properties.load(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
        Map<String, String> configurations = new TreeMap<>();
        for (String name : properties.stringPropertyNames()) {
            configurations.put(name, properties.getProperty(name));
        }
        JSONObject response = new JSONObject(true);
        response.put("appId", appId);
        response.put("cluster", cluster);
        response.put("namespaceName", namespace);
        response.put("configurations", configurations);
        response.put("releaseKey", currentReleaseKey);
        StandInHosts.send(exchange, 200, response);
    }

    /**
     * GET /notifications/v2?appId=..&cluster=..&notifications=[{namespaceName, notificationId}]:
     * answers [{namespaceName, notificationId}] as soon as the client's id for "application" is
     * not the current one, or 304 after HOLD_MILLIS with no change.
     */
    void notifications(HttpExchange exchange) throws IOException {
        if (!StandInHosts.requireMethod(exchange, "GET")) {
            return;
        }
        Map<String, String> params = StandInHosts.queryParams(exchange);
        String requestedNamespace = null;
        long clientNotificationId = 0;
        JSONArray notifications = JSON.parseArray(params.get("notifications"));
        if (appId.equals(params.get("appId")) && notifications != null) {
            for (Object o : notifications) {
                JSONObject notification = (JSONObject) o;
                String namespace = notification.getString("namespaceName");
                if (NAMESPACE.equals(namespaceOf(namespace))) {
                    requestedNamespace = namespace;
                    clientNotificationId = notification.getLongValue("notificationId");
                }
            }
        }
        long current = 0;
        long deadline = System.currentTimeMillis() + HOLD_MILLIS;
        synchronized (lock) {
            while (requestedNamespace != null) {
                if (notificationId != clientNotificationId) {
                    current = notificationId;
                    break;
                }
                long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0) {
                    break;
                }
                try {
                    lock.wait(remaining);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (current == 0) {
            if (requestedNamespace == null) {
                // Nothing served here is asked for: hold like the real service, then say no change.
                sleepUntil(deadline);
            }
            StandInHosts.send(exchange, 304, null);
            return;
        }
        JSONObject notification = new JSONObject(true);
        notification.put("namespaceName", requestedNamespace);
        notification.put("notificationId", current);
        JSONArray response = new JSONArray();
        response.add(notification);
        StandInHosts.send(exchange, 200, response);
    }

    /** The client names properties namespaces with or without the ".properties" suffix. */
    private static String namespaceOf(String namespace) {
        return namespace != null && namespace.endsWith(".properties")
                ? namespace.substring(0, namespace.length() - ".properties".length()) : namespace;
    }

    private static void sleepUntil(long deadline) {
        try {
            Thread.sleep(Math.max(0, deadline - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
