// Part of the server stand-in (see StandInServer): an answer with its own status, type or headers.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP answer: status, content type, headers and bytes. A handler returns one when a plain 200 JSON
 * answer does not fit; {@link #SENT} says the handler already answered through {@link Call#exchange()}.
 */
public final class Reply {

    public static final Reply SENT = new Reply(0, null, new byte[0]);

    private final int mStatus;
    private final String mContentType;
    private final byte[] mBody;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        mStatus = status;
        mContentType = contentType;
        mBody = body;
    }

    /** The object as JSON (null as the literal null), not to be cached by the app's OkHttp cache. */
    public static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8",
                StandInServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8))
                .header("Cache-Control", "no-store");
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public Reply header(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    void send(HttpExchange exchange) throws IOException {
        if (mContentType != null) {
            exchange.getResponseHeaders().set("Content-Type", mContentType);
        }
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        // -1: no body (Content-Length 0); otherwise the server sends Content-Length itself
        exchange.sendResponseHeaders(mStatus, mBody.length == 0 ? -1 : mBody.length);
        if (mBody.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(mBody);
            }
        }
    }
}
