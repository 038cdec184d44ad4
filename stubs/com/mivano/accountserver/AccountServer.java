// Stands in for the app's account server (the user host, DevEnv.rpcBaseUserHost), which is not
// here: a plain HTTP server on this machine (127.0.0.1, a free port) that the app reaches when
// DevEnvManagerImpl.PROPERTY_RPC_BASE_URL names it. It knows the user that the sign-in stand-in
// (com.taobao.login4android.Login) has signed in, by the bearer token that Login hands out, and
// keeps each user's drives: user/get tells them, driveMigrate makes the backup and resource drives
// once. Any other path is not served (404).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taobao.login4android.Login;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountServer {

    /** A user's account: its drives. The backup and resource drives exist once migrated. */
    private static final class Account {
        final String userId;
        final String defaultDriveId;
        final long createdAt = System.currentTimeMillis();
        String backupDriveId;
        String resourceDriveId;

        Account(String userId, String defaultDriveId) {
            this.userId = userId;
            this.defaultDriveId = defaultDriveId;
        }
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Drive ids go on from the default drives' ids, which the sign-in hands out. */
    private final AtomicLong lastDriveId = new AtomicLong(Long.parseLong(Login.TEST_USER_DRIVE_ID));

    private AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/user/get", exchange -> answer(exchange, false));
        server.createContext("/v2/user/driveMigrate", exchange -> answer(exchange, true));
        server.createContext("/", exchange -> send(exchange, 404, error("NotFound", "not served here: " + exchange.getRequestURI().getPath())));
    }

    public static AccountServer start() throws IOException {
        AccountServer accountServer = new AccountServer();
        accountServer.server.start();
        return accountServer;
    }

    /** The base URL to point the app's rpc hosts at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean migrate) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String userId = signedInUser(exchange.getRequestHeaders().getFirst("Authorization"));
        if (userId == null) {
            send(exchange, 401, error("AccessTokenInvalid", "AccessToken is invalid"));
            return;
        }
        Account account = accounts.computeIfAbsent(userId, id -> new Account(id, Login.TEST_USER_DRIVE_ID));
        JSONObject body = new JSONObject();
        synchronized (account) {
            if (migrate) {
                if (account.backupDriveId == null) {
                    account.backupDriveId = String.valueOf(lastDriveId.incrementAndGet());
                    account.resourceDriveId = String.valueOf(lastDriveId.incrementAndGet());
                }
            } else {
                body.put("user_id", account.userId);
                body.put("default_drive_id", account.defaultDriveId);
                body.put("created_at", account.createdAt);
            }
            body.put("backup_drive_id", account.backupDriveId);
            body.put("resource_drive_id", account.resourceDriveId);
        }
        send(exchange, 200, body);
    }

    /**
     * The user whose session token the request carries, or null for any other token. The app sends
     * the token with the Bearer scheme where it names the header (AccountRpc) and bare where its
     * interceptor adds it.
     */
    private static String signedInUser(String authorization) {
        String sid = Login.getSid();
        String userId = Login.getUserId();
        return sid != null && (("Bearer " + sid).equals(authorization) || sid.equals(authorization)) ? userId : null;
    }

    private static JSONObject error(String code, String message) {
        JSONObject error = new JSONObject();
        error.put("code", code);
        error.put("message", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
