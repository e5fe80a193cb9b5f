// Stand-in for the app's REST server (and its media host): a small in-memory HTTP server on 127.0.0.1 that
// tests start in-process and `main` runs alone. Not the real server; it keeps its own state and reads its
// catalog data from standin/seed.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The frame of the server stand-in. Each API area is one class with a static {@code register(StandInServer)}
 * that adds its routes (one line in {@link #registerAreas()}):
 * <ul>
 * <li>{@link #route(String, String, Handler)}: a REST call under {@code /api/} (path as in RalveVexApi, matched
 * case-insensitively, trailing slash ignored, {@code {name}} segments are path parameters). It answers 403
 * {@code ERROR_TRIAL_PERIOD_IS_EXPIRED} until a test calls {@link #setPaid(boolean)}.</li>
 * <li>{@link #rawRoute(String, String, Handler)}: a full path outside the billing check (media, pages, streams).</li>
 * </ul>
 * A handler reads the request from its {@link Call} and returns the object to send as JSON (200,
 * {@code Cache-Control: no-store}; {@code null} is sent as the JSON literal null), or a {@link Reply}, or throws an
 * {@link ApiError} that is sent as {@code {"error","message"}}. Shared state: {@link #tokens()} (bearer tokens),
 * {@link #seed()} (the seed file), {@link #area(Class)} (the object an area registered with {@link #addArea}).
 */
public final class StandInServer {

    /** The one app this stand-in serves. */
    public static final int APP_ID = 608;

    /** Plain Gson: the app's models name every key in camelCase with @SerializedName. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final String SEED = "standin/seed.json";

    /** Does the work of one route. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String mMethod;
        final String[] mSegments;
        final boolean mBilled;
        final Handler mHandler;
        /** A literal segment outranks a parameter: Chat/App/Support wins over Chat/App/{conversationId}. */
        int mLiterals;

        Route(String method, String path, boolean billed, Handler handler) {
            mMethod = method;
            mSegments = segments(path);
            mBilled = billed;
            mHandler = handler;
            for (String segment : mSegments) {
                mLiterals += segment.startsWith("{") ? 0 : 1;
            }
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != mSegments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String segment = mSegments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equalsIgnoreCase(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> mRoutes = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> mAreas = new ConcurrentHashMap<>();
    private final TokenStore mTokens = new TokenStore();
    private final JsonObject mSeed = readSeed();
    private volatile boolean mPaid;
    private HttpServer mServer;
    private ExecutorService mExecutor;

    private StandInServer() {
        registerAreas();
    }

    /** One line per API area. */
    private void registerAreas() {
        AppConfigApi.register(this);
        MediaApi.register(this);
        AccountApi.register(this);
        BookingApi.register(this);
        DeviceApi.register(this);
        AboutApi.register(this);
        GalleryApi.register(this);
        ChatApi.register(this);
        ProfileApi.register(this);
        FeedApi.register(this);
        ShopApi.register(this);
    }

    /** Starts a stand-in on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port) {
        StandInServer server = new StandInServer();
        try {
            server.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        server.mServer.setExecutor(server.mExecutor);
        server.mServer.createContext("/", server::serve);
        server.mServer.start();
        return server;
    }

    /** http://127.0.0.1:port, the value for the app608.host setting. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** The app's billing status: unpaid (trial expired) until a test's own call sets it paid. */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    /** Runs the stand-in alone on the port given (default 8608) and prints its URL. */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8608);
        System.out.println(server.url());
    }

    /** Adds a REST call: path relative to /api/, billing-checked, answered as JSON. */
    public void route(String method, String path, Handler handler) {
        mRoutes.add(new Route(method, "api/" + path, true, handler));
    }

    /** Adds a route on a full path that the billing check does not cover. */
    public void rawRoute(String method, String path, Handler handler) {
        mRoutes.add(new Route(method, path, false, handler));
    }

    /** Keeps an area's object (its state) for other areas to reach through {@link #area(Class)}. */
    public void addArea(Object area) {
        mAreas.put(area.getClass(), area);
    }

    public <T> T area(Class<T> type) {
        return type.cast(mAreas.get(type));
    }

    public JsonObject seed() {
        return mSeed;
    }

    /** Access tokens this stand-in issued. */
    public TokenStore tokens() {
        return mTokens;
    }

    /** The user id of an Authorization header "bearer &lt;token&gt;", or null when absent, unknown or malformed. */
    public Integer userOf(String authorization) {
        String prefix = "bearer ";
        if (authorization == null || !authorization.toLowerCase(Locale.ROOT).startsWith(prefix)) {
            return null;
        }
        return mTokens.userOf(authorization.substring(prefix.length()).trim());
    }

    private void serve(HttpExchange exchange) {
        try {
            Reply reply;
            try {
                reply = dispatch(exchange);
            } catch (ApiError e) {
                reply = e.reply();
            } catch (JsonParseException e) {
                reply = new ApiError(400, "The request body is not valid JSON of the expected shape").reply();
            } catch (Exception e) {
                e.printStackTrace();
                reply = new ApiError(500, "AN_INTERNAL_SERVER_ERROR").reply();
            }
            if (reply != Reply.SENT) {
                reply.send(exchange);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String[] path = segments(exchange.getRequestURI().getPath());
        Route best = null;
        Map<String, String> params = null;
        for (Route route : mRoutes) {
            Map<String, String> match = route.mMethod.equalsIgnoreCase(exchange.getRequestMethod()) ? route.match(path) : null;
            if (match != null && (best == null || route.mLiterals > best.mLiterals)) {
                best = route;
                params = match;
            }
        }
        if (best == null) {
            throw new ApiError(404, "No such call: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        }
        if (best.mBilled && !mPaid) {
            throw new ApiError(403, "ERROR_TRIAL_PERIOD_IS_EXPIRED");
        }
        Object result = best.mHandler.handle(new Call(this, exchange, params));
        return result instanceof Reply ? (Reply) result : Reply.json(200, result);
    }

    private static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    private static JsonObject readSeed() {
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException(SEED + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
