/*
 * Stand-in for the old SignalR Java client's HubProxy (microsoft.aspnet.signalr.client.hubs): keeps
 * the handlers registered per method and runs them for the lines HubConnection reads.
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;

public class HubProxy {

    private final String mHubName;
    private final Gson mGson;
    private final Logger mLogger;
    /**
     * Handlers per lower-cased method name, in registration order; on() appends, so a method
     * registered twice runs twice.
     */
    private final Map<String, List<Subscription<?>>> mSubscriptions = new ConcurrentHashMap<>();

    private static class Subscription<E1> {

        private final SubscriptionHandler1<E1> mHandler;
        private final Class<E1> mParameterType;

        Subscription(SubscriptionHandler1<E1> handler, Class<E1> parameterType) {
            mHandler = handler;
            mParameterType = parameterType;
        }

        void run(Gson gson, JsonElement argument) {
            mHandler.run(gson.fromJson(argument, mParameterType));
        }
    }

    HubProxy(String hubName, Gson gson, Logger logger) {
        mHubName = hubName;
        mGson = gson;
        mLogger = logger;
    }

    /**
     * Runs handler for every call of eventName the server sends (names match without regard to
     * case), with the call's first argument read by Gson into parameter1.
     */
    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameter1) {
        String key = eventName.toLowerCase(Locale.US);
        List<Subscription<?>> subscriptions = mSubscriptions.get(key);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            mSubscriptions.put(key, subscriptions);
        }
        subscriptions.add(new Subscription<>(handler, parameter1));
    }

    void invokeEvent(String method, JsonArray arguments) {
        List<Subscription<?>> subscriptions = mSubscriptions.get(method.toLowerCase(Locale.US));
        if (subscriptions == null) {
            mLogger.log("No handler for " + mHubName + "." + method, LogLevel.Verbose);
            return;
        }
        JsonElement argument = (arguments != null && arguments.size() > 0) ? arguments.get(0) : JsonNull.INSTANCE;
        for (Subscription<?> subscription : subscriptions) {
            try {
                subscription.run(mGson, argument);
            } catch (RuntimeException e) {
                mLogger.log("Handler of " + mHubName + "." + method + " failed: " + e, LogLevel.Critical);
            }
        }
    }
}
