// Part of the server stand-in (see StandInServer): my profile, put together from what the other areas keep for
// the caller (account, posts, bookings, purchases).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * GET Client/MyProfile: the caller's id, name (first and last name), photo, and posts, bookings and purchases in the
 * shape and order the feed, booking and shop areas give them; 401 without a valid bearer.
 */
final class ProfileApi {

    private final StandInServer mServer;

    private ProfileApi(StandInServer server) {
        mServer = server;
    }

    static void register(StandInServer server) {
        ProfileApi api = new ProfileApi(server);
        server.route("GET", "Client/MyProfile", call -> api.myProfile(call.requireUser()));
    }

    private JsonObject myProfile(int userId) {
        JsonObject account = mServer.area(AccountApi.class).account(userId);
        JsonObject profile = new JsonObject();
        profile.addProperty("id", userId);
        profile.addProperty("name", name(account));
        profile.add("imageName", account.get("imageName"));
        profile.add("feeds", StandInServer.GSON.toJsonTree(mServer.area(FeedApi.class).postsOf(userId, userId)));
        profile.add("purchases", StandInServer.GSON.toJsonTree(mServer.area(ShopApi.class).purchases(userId)));
        profile.add("appointments", StandInServer.GSON.toJsonTree(mServer.area(BookingApi.class).appointments(userId)));
        return profile;
    }

    /** First and last name as far as the account has them, or null. */
    private static String name(JsonObject account) {
        StringBuilder name = new StringBuilder();
        for (String field : new String[]{"firstName", "lastName"}) {
            JsonElement part = account.get(field);
            if (part != null && !part.isJsonNull() && !part.getAsString().trim().isEmpty()) {
                name.append(name.length() > 0 ? " " : "").append(part.getAsString().trim());
            }
        }
        return name.length() > 0 ? name.toString() : null;
    }
}
