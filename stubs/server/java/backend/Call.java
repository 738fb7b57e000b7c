package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend: one request as the app sent it — method, path, the parameters of its query,
 * form or multipart body, its files and headers — and the answer that the route gives.
 */
public final class Call {

    static final Gson GSON = new Gson();

    public final String method;
    public final String host;
    public final String path;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    final HttpExchange exchange;
    String token;

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final byte[] data;

        public Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
        path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (body.length > 0 && (type == null || !type.contains("json"))) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A request header, such as Token or Device-Id. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The first value of a parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** A parameter that must be there and not be blank. */
    public String need(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("缺少参数 " + name);
        }
        return value;
    }

    /** The part of the rows that the call's page (from 1) and page_size (or the given size) ask for. */
    public <T> List<T> page(List<T> rows, int defaultSize) {
        int size = intParam("page_size", defaultSize);
        int from = Math.min(rows.size(), Math.max(0, intParam("page", 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Sends the Token header with the answer: a login happened. */
    public void giveToken(String token) {
        this.token = token;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void parseMultipart(byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            throw new Refusal("multipart without boundary");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    String key = name.group(1);
                    // Repeated names ("image[]") are kept apart by their order.
                    String unique = key;
                    for (int i = 1; files.containsKey(unique); i++) {
                        unique = key + "#" + i;
                    }
                    files.put(unique, new Upload(fileName.group(1), data));
                } else {
                    params.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                            .add(new String(data, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The envelope that BaseResponse reads: code 1, a message and the data. */
    public static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("message", "ok");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    static JsonObject refused(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", -1);
        answer.addProperty("message", message);
        return answer;
    }
}
