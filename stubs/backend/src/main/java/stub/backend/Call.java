package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.backend.BackendServer.Refusal;

/**
 * One request to the stand-in backend: path parameters, query, JSON / form / multipart body,
 * headers, and the user its token names.
 */
public class Call {
    public final String method;
    public final Map<String, String> vars;
    public final Map<String, String> query = new HashMap<>();
    public final JsonObject body = new JsonObject();
    /** Multipart file parts: part name to content. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    final boolean multipart;
    private final HttpExchange exchange;
    private final Store store;

    Call(Store store, HttpExchange exchange, Map<String, String> vars) throws IOException {
        this.store = store;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.vars = vars;
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        String type = header("Content-Type");
        byte[] bytes = readAll(exchange.getRequestBody());
        String text = new String(bytes, StandardCharsets.UTF_8);
        multipart = type.toLowerCase().startsWith("multipart/");
        if (multipart) {
            parseMultipart(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        } else if (type.contains("x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseForm(text, form);
            form.forEach(body::addProperty);
        } else if (!text.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
            }
        }
    }

    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** A string parameter from the body, the path or the query; "" when absent. */
    public String str(String name) {
        JsonElement e = body.get(name);
        if (e != null && e.isJsonPrimitive()) {
            return e.getAsString();
        }
        String value = vars.containsKey(name) ? vars.get(name) : query.get(name);
        return value == null ? "" : value;
    }

    /** A parameter that must be present. */
    public String need(String name) {
        String value = str(name);
        if (value.isEmpty()) {
            throw new Refusal("0001", "缺少参数" + name);
        }
        return value;
    }

    public int num(String name, int fallback) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user the token header names; "0010" when the token is unknown or dropped. */
    public JsonObject user() {
        String mobile = store.tokens.get(header("token"));
        if (mobile == null) {
            throw new Refusal("0010", "登录已失效，请重新登录");
        }
        JsonObject user = store.users.get(mobile);
        if (user == null) {
            throw new Refusal("0012", "用户不存在");
        }
        return user;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Parts are read as ISO-8859-1 text so that each char is one byte of the original. */
    private void parseMultipart(String raw, String boundary) {
        for (String part : raw.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            if (head.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        return at < 0 ? "" : head.substring(at + key.length() + 3, head.indexOf('"', at + key.length() + 3));
    }
}
