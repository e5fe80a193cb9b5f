// Part of the server stand-in (see StandInServer): the photo gallery. Albums and their images come from
// the "gallery" key of the seed file; likes (per user) and share counts are kept in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <ul>
 * <li>GET Album: the albums {id, name, imageName (cover), amountOfFiles}.</li>
 * <li>GET AlbumFiles/{albumId}: the album's images {id, imageName, likesCount, isLiked (for the caller),
 * amountOfShares}.</li>
 * <li>POST AlbumFiles/Like {albumFileId}: likes the image for the caller, or takes the like back.</li>
 * <li>POST AlbumFiles/IncrementAmountOfShares/{albumFileId}: counts one more share.</li>
 * </ul>
 */
public final class GalleryApi {

    private final JsonArray mAlbums;
    private final Map<Integer, Set<Integer>> mLikes = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> mShares = new ConcurrentHashMap<>();

    private GalleryApi(StandInServer server) {
        mAlbums = server.seed().getAsJsonObject("gallery").getAsJsonArray("albums");
    }

    static void register(StandInServer server) {
        GalleryApi api = new GalleryApi(server);
        server.addArea(api);
        server.route("GET", "Album", call -> api.albums());
        server.route("GET", "AlbumFiles/{albumId}", call ->
                api.items(call.intParam("albumId", "ERROR_ALBUM_ID_IS_INCORRECT"), call.user()));
        server.route("POST", "AlbumFiles/Like", call -> {
            api.toggleLike(api.file(call.jsonObject().get("albumFileId")), call.requireUser());
            return new JsonObject();
        });
        server.route("POST", "AlbumFiles/IncrementAmountOfShares/{albumFileId}", call -> {
            int id = api.file(new JsonPrimitive(call.param("albumFileId")));
            api.mShares.merge(id, 1, Integer::sum);
            return new JsonObject();
        });
    }

    /** How many times the image was shared. */
    public int shares(int fileId) {
        return mShares.getOrDefault(fileId, 0);
    }

    /** Whether the user likes the image. */
    public boolean isLiked(int fileId, int userId) {
        return likers(fileId).contains(userId);
    }

    private JsonArray albums() {
        JsonArray albums = new JsonArray();
        for (JsonElement element : mAlbums) {
            JsonObject album = element.getAsJsonObject();
            JsonObject model = new JsonObject();
            model.add("id", album.get("id"));
            model.add("name", album.get("name"));
            model.add("imageName", album.get("imageName"));
            model.addProperty("amountOfFiles", album.getAsJsonArray("files").size());
            albums.add(model);
        }
        return albums;
    }

    private JsonArray items(int albumId, Integer user) {
        for (JsonElement element : mAlbums) {
            JsonObject album = element.getAsJsonObject();
            if (album.get("id").getAsInt() == albumId) {
                JsonArray items = new JsonArray();
                for (JsonElement file : album.getAsJsonArray("files")) {
                    int id = file.getAsJsonObject().get("id").getAsInt();
                    JsonObject item = new JsonObject();
                    item.addProperty("id", id);
                    item.add("imageName", file.getAsJsonObject().get("imageName"));
                    item.addProperty("likesCount", likers(id).size());
                    item.addProperty("isLiked", user != null && isLiked(id, user));
                    item.addProperty("amountOfShares", shares(id));
                    items.add(item);
                }
                return items;
            }
        }
        throw new ApiError(404, "ERROR_ALBUM_ID_IS_INCORRECT");
    }

    private void toggleLike(int fileId, int user) {
        Set<Integer> likers = likers(fileId);
        if (!likers.remove(user)) {
            likers.add(user);
        }
    }

    private Set<Integer> likers(int fileId) {
        return mLikes.computeIfAbsent(fileId, id -> ConcurrentHashMap.newKeySet());
    }

    /** The id of a seeded image; anything else answers 404. */
    private int file(JsonElement id) {
        try {
            for (JsonElement album : mAlbums) {
                for (JsonElement file : album.getAsJsonObject().getAsJsonArray("files")) {
                    if (id != null && file.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        return id.getAsInt();
                    }
                }
            }
        } catch (NumberFormatException | UnsupportedOperationException e) {
            // not a number: unknown like any other
        }
        throw new ApiError(404, "ERROR_ALBUM_FILE_ID_IS_INCORRECT");
    }
}
