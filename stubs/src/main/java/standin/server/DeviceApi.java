// Part of the server stand-in (see StandInServer): the device calls: log-out and the device's location.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST Client/Logout {"deviceId", "token": ""}: the device's push token (AccountApi) is dropped, so pushes stop
 * reaching it.
 * PUT PushTracker/Location {"deviceId", "latitude", "longitude"}: the device's last location replaces the one before.
 * Both work with or without a bearer; a body without a deviceId answers 400.
 */
public final class DeviceApi {

    private final Map<String, JsonObject> mLocations = new ConcurrentHashMap<>();

    private DeviceApi() {
    }

    static void register(StandInServer server) {
        DeviceApi api = new DeviceApi();
        server.addArea(api);
        server.route("POST", "Client/Logout", call -> {
            server.area(AccountApi.class).dropDeviceToken(deviceId(body(call)));
            return true;
        });
        server.route("PUT", "PushTracker/Location", call -> {
            JsonObject body = body(call);
            JsonObject location = new JsonObject();
            location.addProperty("latitude", number(body, "latitude"));
            location.addProperty("longitude", number(body, "longitude"));
            api.mLocations.put(deviceId(body), location);
            return true;
        });
    }

    /** {"latitude", "longitude"} last sent by the device, or null. */
    public JsonObject location(String deviceId) {
        return mLocations.get(deviceId);
    }

    private static JsonObject body(Call call) throws IOException {
        return call.body().length == 0 ? new JsonObject() : call.jsonObject();
    }

    private static String deviceId(JsonObject body) {
        JsonElement id = body.get("deviceId");
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) {
            throw new ApiError(400, "The device id is missing");
        }
        return id.getAsString();
    }

    private static double number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new ApiError(400, "The " + name + " is missing");
        }
        return value.getAsDouble();
    }
}
