/*
 * Stand-in for the old SignalR Java client's HubConnection (microsoft.aspnet.signalr.client.hubs).
 * That client is not served here, and both ends of the chat stream belong to this project, so it
 * does not speak SignalR's wire protocol: it opens one long-lived HTTP stream and runs the hub
 * handlers for the lines the server writes on it.
 *
 * Line protocol (the server end belongs to the server stand-in's chat hub):
 * - The client sends one request, GET <url>[/signalr]/connect[?<queryString>], header
 *   "Accept: application/x-ndjson". <url> is the URL given to the constructor without a trailing
 *   '/'; "/signalr" is added when useDefaultUrl is true; <queryString> goes as given. The app gives
 *   https://chat-server.example/api/signalr (through Configuration.url), true and
 *   "bearer_token=<access token>", so the request is
 *   GET /api/signalr/signalr/connect?bearer_token=<access token>.
 * - The server answers 200 at once (status and headers flushed before any line) and keeps the body
 *   open; the client then reports Connected. Any other status (e.g. 401 for a bad token) or a failed
 *   connection sends the client back to Disconnected.
 * - The body is UTF-8 text, one JSON object per line ending in '\n':
 *       {"H":"ChatHub","M":"addMessage","A":[{"id":12,"body":"Hi", ...}]}
 *   H is the hub, M the method (both matched without regard to case), A the arguments: A[0] is read
 *   by Gson into the class given to HubProxy.on(M, handler, Class) and handed to every handler
 *   registered for M, in order. An empty line is a keep-alive. A line that is not such an object,
 *   or names a hub or method that has no handler, is skipped.
 * - The Connected callback runs on the stream's thread before the first line is read, so handlers
 *   it registers see every line: the server may write as soon as it has answered.
 * - The stream ends when the server closes the body (the client goes Disconnected and does not
 *   reconnect by itself) or when disconnect() cancels the request (the server sees the socket
 *   close). The client never sends hub calls: the app sends through its REST calls.
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.transport.ClientTransport;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.BufferedSource;

public class HubConnection {

    private static final String DEFAULT_PATH = "/signalr";
    private static final String CONNECT_PATH = "/connect";

    /**
     * No read timeout: the stream stays open for as long as the connection lives.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final String mConnectUrl;
    private final Logger mLogger;
    private final Gson mGson = new Gson();
    private final Map<String, HubProxy> mHubProxies = new ConcurrentHashMap<>();

    private Credentials mCredentials;
    private volatile StateChangedCallback mStateChangedCallback;
    private ConnectionState mState = ConnectionState.Disconnected;
    /**
     * The request of the current start; a stream whose call is no longer this one changes nothing.
     */
    private Call mCall;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        if (useDefaultUrl) {
            base += DEFAULT_PATH;
        }
        boolean hasQuery = queryString != null && !queryString.isEmpty();
        mConnectUrl = base + CONNECT_PATH + (hasQuery ? "?" + queryString : "");
        mLogger = logger;
    }

    public void setCredentials(Credentials credentials) {
        mCredentials = credentials;
    }

    public HubProxy createHubProxy(String hubName) {
        if (getState() != ConnectionState.Disconnected) {
            // IllegalStateException here where the client throws its own InvalidStateException.
            throw new IllegalStateException("Hub proxies are created only while disconnected");
        }
        String key = hubName.toLowerCase(Locale.US);
        HubProxy hubProxy = mHubProxies.get(key);
        if (hubProxy == null) {
            hubProxy = new HubProxy(hubName, mGson, mLogger);
            mHubProxies.put(key, hubProxy);
        }
        return hubProxy;
    }

    public Logger getLogger() {
        return mLogger;
    }

    public void stateChanged(StateChangedCallback callback) {
        mStateChangedCallback = callback;
    }

    public synchronized ConnectionState getState() {
        return mState;
    }

    /**
     * Opens the stream on its own thread; returns at once. Does nothing unless disconnected.
     */
    public void start(ClientTransport transport) {
        // The transport is ignored and nothing is returned, unlike the client, whose start runs
        // that transport and returns a future.
        if (mCredentials != null) {
            // The credentials get an empty Request, so headers they add are never sent, unlike the
            // client.
            mCredentials.prepareRequest(new Request());
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(mConnectUrl)
                .header("Accept", "application/x-ndjson")
                .build();
        final Call call;
        synchronized (this) {
            if (mState != ConnectionState.Disconnected) {
                return;
            }
            call = HTTP_CLIENT.newCall(request);
            mCall = call;
            mState = ConnectionState.Connecting;
        }
        onStateChanged(ConnectionState.Disconnected, ConnectionState.Connecting);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                readStream(call);
            }
        }, "SignalR stream");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Closes the stream; the state becomes Disconnected at once.
     */
    public void disconnect() {
        ConnectionState oldState;
        Call call;
        synchronized (this) {
            if (mState == ConnectionState.Disconnected) {
                return;
            }
            oldState = mState;
            call = mCall;
            mCall = null;
            mState = ConnectionState.Disconnected;
        }
        if (call != null) {
            call.cancel();
        }
        onStateChanged(oldState, ConnectionState.Disconnected);
    }

    private void readStream(Call call) {
        Response response = null;
        try {
            response = call.execute();
            if (response.code() != 200) {
                mLogger.log("Stream refused: HTTP " + response.code(), LogLevel.Critical);
                return;
            }
            if (!moveState(call, ConnectionState.Connecting, ConnectionState.Connected)) {
                return;
            }
            BufferedSource source = response.body().source();
            String line;
            while ((line = source.readUtf8Line()) != null) {
                dispatch(line);
            }
            mLogger.log("Stream closed by the server", LogLevel.Information);
        } catch (IOException e) {
            mLogger.log("Stream ended: " + e, call.isCanceled() ? LogLevel.Information : LogLevel.Critical);
        } finally {
            if (response != null) {
                response.close();
            }
            ConnectionState oldState = null;
            synchronized (this) {
                if (mCall == call) {
                    oldState = mState;
                    mCall = null;
                    // Never reopened here; the client would go Reconnecting and retry before
                    // Disconnected.
                    mState = ConnectionState.Disconnected;
                }
            }
            if (oldState != null) {
                onStateChanged(oldState, ConnectionState.Disconnected);
            }
        }
    }

    private boolean moveState(Call call, ConnectionState from, ConnectionState to) {
        synchronized (this) {
            if (mCall != call || mState != from) {
                return false;
            }
            mState = to;
        }
        onStateChanged(from, to);
        return true;
    }

    private void onStateChanged(ConnectionState oldState, ConnectionState newState) {
        mLogger.log("State " + oldState + " -> " + newState, LogLevel.Information);
        StateChangedCallback callback = mStateChangedCallback;
        if (callback != null) {
            callback.stateChanged(oldState, newState);
        }
    }

    private void dispatch(String line) {
        if (line.trim().isEmpty()) {
            return;
        }
        mLogger.log("Received: " + line, LogLevel.Verbose);
        try {
            JsonElement element = new JsonParser().parse(line);
            if (!element.isJsonObject()) {
                return;
            }
            JsonObject call = element.getAsJsonObject();
            JsonElement hub = call.get("H");
            JsonElement method = call.get("M");
            JsonElement arguments = call.get("A");
            if (hub == null || !hub.isJsonPrimitive() || method == null || !method.isJsonPrimitive()) {
                return;
            }
            HubProxy hubProxy = mHubProxies.get(hub.getAsString().toLowerCase(Locale.US));
            if (hubProxy != null) {
                hubProxy.invokeEvent(method.getAsString(),
                        (arguments != null && arguments.isJsonArray()) ? arguments.getAsJsonArray() : null);
            }
        } catch (JsonParseException | IllegalStateException e) {
            mLogger.log("Skipped line: " + e, LogLevel.Critical);
        }
    }
}
