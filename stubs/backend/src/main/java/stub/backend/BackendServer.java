package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.common.secure.util.SignHelper;

/**
 * Stand-in for the app's backend, which is not served: a plain HTTP server on 127.0.0.1 answering
 * every IApiService endpoint in the app's wire format ({"responseCode","responseDesc","data"},
 * "0000" success, "0010" for a token it no longer accepts), doing the work from the in-memory
 * {@link Store} seeded from stubs/backend/seed.json. It checks the client's signMsg with the same
 * SignHelper. No SMS goes out and no money moves: SMS codes are printed and read with
 * {@link #smsCode}; an order that still has money to collect stays unpaid until a test calls
 * {@link #setPaid}.
 */
public class BackendServer {
    public static final String SEED = "stubs/backend/seed.json";

    /** One endpoint: returns the reply's data (any Gson-serialisable value, or null). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refusal the app sees as responseCode/responseDesc. */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String SIGN_KEY = SignHelper.deriveKey("", "com.obrinor.jscizizen");

    public final Store store;
    /** The cashier SDK's pay gateway, served under /mca/mrpay/. */
    public final PayGatewayRoutes payGateway;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, new File(SEED));
    }

    public BackendServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(seed, url());
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        OrderRoutes.register(this);
        CouponRoutes.register(this);
        CardRoutes.register(this);
        IdentityRoutes.register(this);
        FaceRoutes.register(this);
        payGateway = PayGatewayRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this mobile for this type ("0001" register ... "0005" mobile change). */
    public String smsCode(String mobile, String smsType) {
        synchronized (store) {
            return store.smsCode(mobile, smsType);
        }
    }

    /** Records the outside payment of an order: it moves to "paid, card to open/recharge". */
    public void setPaid(String mainOrderId) {
        synchronized (store) {
            store.markPaid(store.orders.get(mainOrderId));
        }
    }

    /** A phone wallet's TSM loads the card of a paid open-card or recharge order: the order is done,
     * and what it tops up (fen) is returned; an unpaid order is refused. */
    public long walletLoad(String mainOrderId) {
        synchronized (store) {
            JsonObject order = store.orders.get(mainOrderId);
            Store.needStatus(order, "202", "302");
            store.setStatus(order, "900");
            return OrderRoutes.fen(Store.str(order, "rechargeAmount"));
        }
    }

    /** Drops every token of this user: the next request with one is answered "0010". */
    public void invalidateTokens(String mobile) {
        synchronized (store) {
            if (store.users.containsKey(mobile)) {
                store.dropTokens(store.users.get(mobile));
            }
        }
    }

    /** Adds an endpoint; pattern segments like {mainOrderId} become path parameters. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** Adds an endpoint whose returned value is the whole reply (for gateways with another envelope). */
    public void routeRaw(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String text;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring(7));
                return;
            }
            Route route = null;
            Map<String, String> vars = null;
            for (Route r : routes) {
                if ((vars = r.match(exchange.getRequestMethod(), path)) != null) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                throw new Refusal("0404", "接口不存在");
            }
            Call call = new Call(store, exchange, vars);
            if (route.envelope) {
                checkSign(call);
            }
            synchronized (store) {
                Object data = route.handler.handle(call);
                text = route.envelope ? envelope("0000", "成功", data) : GSON.toJson(data);
            }
        } catch (Refusal r) {
            text = envelope(r.code, r.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            text = envelope("9999", "系统异常", null);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.uploads.get(name);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    private static String envelope(String code, String desc, Object data) {
        JsonObject reply = Store.obj("responseCode", code, "responseDesc", desc);
        reply.add("data", GSON.toJsonTree(data));
        return GSON.toJson(reply);
    }

    /**
     * The client signs the non-empty string values of its request object (the JSON body, or the
     * path parameters of a GET), sorted with the Chinese collator; multipart uploads are not
     * checked, since their signed object is not what is sent.
     */
    private static void checkSign(Call call) {
        if (call.multipart) {
            return;
        }
        List<String> values = new ArrayList<>();
        if ("GET".equals(call.method)) {
            values.addAll(call.vars.values());
        } else {
            for (Entry<String, JsonElement> e : call.body.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                    values.add(e.getValue().getAsString());
                }
            }
        }
        values.removeIf(String::isEmpty);
        Collections.sort(values, Collator.getInstance(Locale.CHINESE));
        String expected = values.isEmpty() ? "" : SignHelper.sign(new Gson().toJson(values), SIGN_KEY);
        if (!expected.equals(call.header("signMsg"))) {
            throw new Refusal("0003", "签名校验失败");
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean envelope;
        final Handler handler;

        Route(String method, String pattern, boolean envelope, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.envelope = envelope;
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            String[] given = path.split("/", -1);
            if (!this.method.equals(method) || given.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), given[i]);
                } else if (!parts[i].equals(given[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** Starts the server for a run: {@code BackendServer [port]} (0 or none = a free port). */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
