// Part of the server stand-in (see StandInServer): one request as a route handler reads it.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The request a handler answers: path parameters, query, headers, the body (JSON or form) and the caller's user.
 */
public final class Call {

    private final StandInServer mServer;
    private final HttpExchange mExchange;
    private final Map<String, String> mParams;
    private byte[] mBody;

    Call(StandInServer server, HttpExchange exchange, Map<String, String> params) {
        mServer = server;
        mExchange = exchange;
        mParams = params;
    }

    public StandInServer server() {
        return mServer;
    }

    /** For a handler that writes its own answer (a stream); it then returns {@link Reply#SENT}. */
    public HttpExchange exchange() {
        return mExchange;
    }

    /** A {name} segment of the route's path, as sent (percent-decoded). */
    public String param(String name) {
        return mParams.get(name);
    }

    /** A {name} segment as a number; anything else answers 404 with the given message. */
    public int intParam(String name, String errorMessage) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(404, errorMessage);
        }
    }

    public String query(String name) {
        return decode(mExchange.getRequestURI().getRawQuery()).get(name);
    }

    public String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    public byte[] body() throws IOException {
        if (mBody == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = mExchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            mBody = out.toByteArray();
        }
        return mBody;
    }

    /** The JSON body read into a class whose fields carry the camelCase keys; null for an empty body. */
    public <T> T json(Class<T> type) throws IOException {
        return StandInServer.GSON.fromJson(new String(body(), StandardCharsets.UTF_8), type);
    }

    public JsonObject jsonObject() throws IOException {
        return JsonParser.parseString(new String(body(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The fields of a form-urlencoded body. */
    public Map<String, String> form() throws IOException {
        return decode(new String(body(), StandardCharsets.UTF_8));
    }

    /** One file of a multipart/form-data body. */
    public static final class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The form-data part of that name in a multipart body, or null. */
    public Part part(String name) throws IOException {
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(400, "The request is not multipart/form-data");
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body(), StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersStart = start + delimiter.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? headersStart : headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            if (headers.contains("name=\"" + name + "\"")) {
                int file = headers.indexOf("filename=\"");
                String fileName = file < 0 ? name
                        : headers.substring(file + 10, headers.indexOf('"', file + 10));
                return new Part(fileName, Arrays.copyOfRange(body(), headersEnd + 4, next));
            }
            start = next + 2;
        }
        return null;
    }

    /** The user of a valid bearer token, or null: anonymous calls ignore a missing or stale token. */
    public Integer user() {
        return mServer.userOf(header("Authorization"));
    }

    /** The user of a valid bearer token; without one the call answers 401 (the only 401 the stand-in gives). */
    public int requireUser() {
        Integer user = user();
        if (user == null) {
            throw new ApiError(401, "unauthorized", "ERROR_USER_IS_UNAUTHORIZED");
        }
        return user;
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApiError(400, "Malformed form or query: " + encoded);
        }
        return fields;
    }
}
