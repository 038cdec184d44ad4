// Stands in for the app's drive server (the api, user, member, bizapi, auth and open hosts, which
// are not here): a plain HTTP server on this machine (127.0.0.1, a free port) that the app reaches
// when DevEnvManagerImpl.PROPERTY_RPC_BASE_URL names it. It knows the user that the sign-in
// stand-in (com.taobao.login4android.Login) has signed in, by the session token that Login hands
// out, and keeps each user's account in memory (Account: drives, files and the areas' records).
// One dispatcher on the exact path; each area's calls sit in a class of their own beside this one
// (FileCalls, ShareCalls, ...), registered below. A path that no area serves gets 404.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taobao.login4android.Login;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountServer {

    /** One call's answer, from the account its caller signed in as. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Routes that carry their own authority in the URL (part uploads, downloads): no token asked. */
    private final Map<String, Handler> openRoutes = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Drive ids go on from the default drives' ids, which the sign-in hands out. */
    final AtomicLong lastDriveId = new AtomicLong(Long.parseLong(Login.TEST_USER_DRIVE_ID));
    /** File bytes, under this machine's temporary folder. */
    final File blobs;

    private AccountServer() throws IOException {
        blobs = Files.createTempDirectory("drive-server").toFile();
        blobs.deleteOnExit();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
        route("/v2/user/get", call -> userInfo(call.account, false));
        route("/v2/user/driveMigrate", call -> userInfo(call.account, true));
        // Each area's calls.
        new FileCalls(this);
        new SafeBoxCalls(this);
        new CleanUpCalls(this);
        new RecoveryCalls(this);
        new ArchiveCalls(this);
        new VideoCalls(this);
        new AudioCalls(this);
        new BookCalls(this);
        new NoteCalls(this);
        new ContactCalls(this);
        new ShareCalls(this);
        new TransferCalls(this);
        new SearchCalls(this);
        new AlbumCalls(this);
        new AccountCheckCalls(this);
        new BookmarkCalls(this);
        new HomeCalls(this);
        new MineCalls(this);
        new WelfareCalls(this);
        new CommunityCalls(this);
        new BottleCalls(this);
        new DeviceBackupCalls(this);
        new IntelligentCalls(this);
        new FileBackupCalls(this);
        new SfiiaCalls(this);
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

    /**
     * Forgets every account: the test user starts anew, with its three drives (for a test's fresh
     * start; an app that is still signed in from an earlier test doesn't ask for them again).
     */
    public void reset() {
        accounts.clear();
        lastDriveId.set(Long.parseLong(Login.TEST_USER_DRIVE_ID));
        accounts.computeIfAbsent(Login.TEST_USER_ID, id -> new Account(this, id, Login.TEST_USER_DRIVE_ID)).migrate();
    }

    /** The signed-in test user's account, as the app's calls find it. */
    public Account account() {
        return accounts.computeIfAbsent(Login.getUserId(), id -> new Account(this, id, Login.TEST_USER_DRIVE_ID));
    }

    /** Serves path (with its leading slash) for signed-in callers. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered for path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** Serves path for any caller: the URL itself is the authority. */
    public void openRoute(String path, Handler handler) {
        openRoutes.put(path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            Handler handler = openRoutes.get(path);
            Account account = null;
            if (handler == null) {
                handler = routes.get(path);
                if (handler == null) {
                    send(exchange, 404, error("NotFound", "not served here: " + path));
                    return;
                }
                String userId = signedInUser(exchange.getRequestHeaders().getFirst("Authorization"));
                if (userId == null) {
                    send(exchange, 401, error("AccessTokenInvalid", "AccessToken is invalid"));
                    return;
                }
                account = accounts.computeIfAbsent(userId, id -> new Account(this, id, Login.TEST_USER_DRIVE_ID));
            }
            Object answer;
            try {
                Call call = new Call(exchange, path, bytes, account);
                if (account == null) {
                    answer = handler.handle(call);
                } else {
                    synchronized (account) {
                        answer = handler.handle(call);
                    }
                }
            } catch (ApiError e) {
                send(exchange, e.status, e.toJson());
                return;
            }
            if (answer instanceof Reply) {
                ((Reply) answer).send(exchange);
            } else {
                send(exchange, 200, answer == null ? new JSONObject() : answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error("InternalError", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private JSONObject userInfo(Account account, boolean migrate) {
        JSONObject body = new JSONObject();
        if (migrate) {
            account.migrate();
        } else {
            body.put("user_id", account.userId);
            body.put("default_drive_id", account.defaultDriveId);
            body.put("created_at", account.createdAt);
            body.put("is_new", account.isNew);
            body.put("adrive_account_status", account.accountStatus);
        }
        body.put("backup_drive_id", account.backupDriveId);
        body.put("resource_drive_id", account.resourceDriveId);
        body.put("archive_status", account.archiveStatus);
        return body;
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

    static JSONObject error(String code, String message) {
        JSONObject error = new JSONObject();
        error.put("code", code);
        error.put("message", message);
        return error;
    }

    static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
