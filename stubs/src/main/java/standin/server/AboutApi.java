// Part of the server stand-in (see StandInServer): the about calls. The businesses come from the "about"
// key of the seed file; this app's hours come from its app config, so the about screen and the shop agree.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * <ul>
 * <li>GET AppDetails/App/{appId}: one business's details (name, description, contacts, website, locations, phones,
 * time offset and week); for this app the time offset and week are those of its app config. An unknown id answers
 * 404 ERROR_APP_ID_IS_INCORRECT.</li>
 * <li>GET AppDetails/AppAllOnMap: every business with its id, name and locations.</li>
 * </ul>
 */
final class AboutApi {

    private final StandInServer mServer;
    private final JsonArray mBusinesses;

    private AboutApi(StandInServer server) {
        mServer = server;
        mBusinesses = server.seed().getAsJsonObject("about").getAsJsonArray("businesses");
    }

    static void register(StandInServer server) {
        AboutApi api = new AboutApi(server);
        server.route("GET", "AppDetails/App/{appId}",
                call -> api.details(call.intParam("appId", "ERROR_APP_ID_IS_INCORRECT")));
        server.route("GET", "AppDetails/AppAllOnMap", call -> api.allOnMap());
    }

    private JsonObject details(int appId) {
        for (JsonElement element : mBusinesses) {
            JsonObject business = element.getAsJsonObject();
            if (business.get("id").getAsInt() != appId) {
                continue;
            }
            JsonObject details = business.deepCopy();
            if (appId == StandInServer.APP_ID) {
                JsonObject appConfig = mServer.seed().getAsJsonObject("appConfig");
                details.add("timeOffsetInHours", appConfig.get("timeOffsetInHours"));
                details.add("dailySchedules", appConfig.get("dailySchedules"));
            }
            return details;
        }
        throw new ApiError(404, "ERROR_APP_ID_IS_INCORRECT");
    }

    private JsonArray allOnMap() {
        JsonArray all = new JsonArray();
        for (JsonElement element : mBusinesses) {
            JsonObject business = element.getAsJsonObject();
            JsonObject onMap = new JsonObject();
            onMap.add("id", business.get("id"));
            onMap.add("name", business.get("name"));
            onMap.add("locations", business.get("locations"));
            all.add(onMap);
        }
        return all;
    }
}
