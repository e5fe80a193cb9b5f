// Part of the server stand-in (see StandInServer): the news feed, another user's profile and the
// video upload. The business's posts come from the "feed" key of the seed file; users' posts, comments,
// likes and reports are kept in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * <ul>
 * <li>GET Feed/App/{appId}: the posts, fixed ones first, then newest first; likesCount, commentsCount and isLiked
 * (for the caller, if any) computed.</li>
 * <li>POST Feed/Client {"text","attachments"}: the caller's new post (when the app's settings let users post);
 * PUT Feed/Client {"id","text","attachments"}: the author's edit, answered as stored; DELETE Feed/Client/{id}: the
 * author's post goes with its comments and likes.</li>
 * <li>POST Feed/App/Like {"feedId"}: the caller likes the post, or takes the like back. GET Feed/{id}/Likes: who
 * likes it.</li>
 * <li>GET Feed/{id}/Comments: the comments, oldest first, in the post's shape; POST Feed/App/AddComment
 * {"feedId","text"}, PUT Comment {"id","text"} and DELETE Feed/App/DeleteComment/{id} (the author's).</li>
 * <li>POST Feed/App/AddReport {"feedId","type"}: the caller reports the post for reason type (0-2); see
 * {@link #reports()}.</li>
 * <li>GET Client/Profile/{id}: a user, the user's posts and the caller's chat with the user, if any.</li>
 * <li>POST Upload/Video (part "video"): kept under videos/.</li>
 * </ul>
 * An attachment's length and image size are read from the uploaded or seeded file it names (a video's size is left
 * 0 x 0: reading it is a decoder's work).
 */
public final class FeedApi {

    private static final int OWNER_ADMIN = 0;
    private static final int OWNER_CLIENT = 1;
    private static final int MAX_ATTACHMENTS = 4;
    private static final int REPORT_REASONS = 3;
    private static final String FEED_ID_IS_INCORRECT = "ERROR_FEED_ID_IS_INCORRECT";

    private final StandInServer mServer;
    private final JsonObject mBusiness;
    /** Posts and comments by id, in the shape the server stores: the author as ownerType and ownerId. */
    private final Map<Integer, JsonObject> mPosts = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> mComments = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> mLikes = new ConcurrentHashMap<>();
    private final List<JsonObject> mReports = new ArrayList<>();
    private int mLastId;

    private FeedApi(StandInServer server) {
        mServer = server;
        JsonObject feed = server.seed().getAsJsonObject("feed");
        mBusiness = feed.getAsJsonObject("business");
        for (JsonElement element : feed.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            post.addProperty("ownerType", OWNER_ADMIN);
            try {
                setContent(post, post);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mPosts.put(post.get("id").getAsInt(), post);
            mLastId = Math.max(mLastId, post.get("id").getAsInt());
        }
    }

    static void register(StandInServer server) {
        FeedApi api = new FeedApi(server);
        server.addArea(api);
        server.route("GET", "Feed/App/{appId}", api::feed);
        server.route("POST", "Feed/Client", call -> api.post(call.requireUser(), call.jsonObject()));
        server.route("PUT", "Feed/Client", call -> api.edit(call.requireUser(), call.jsonObject()));
        server.route("DELETE", "Feed/Client/{id}", call -> api.delete(call.requireUser(), api.postOf(call)));
        server.route("POST", "Feed/App/Like", call -> api.toggleLike(call.requireUser(), call.jsonObject()));
        server.route("GET", "Feed/{id}/Likes", call -> api.likes(api.postOf(call)));
        server.route("GET", "Feed/{id}/Comments", call -> api.comments(api.postOf(call), call.user()));
        server.route("POST", "Feed/App/AddComment", call -> api.addComment(call.requireUser(), call.jsonObject()));
        server.route("PUT", "Comment", call -> api.editComment(call.requireUser(), call.jsonObject()));
        server.route("DELETE", "Feed/App/DeleteComment/{id}", call -> api.deleteComment(call.requireUser(),
                call.intParam("id", FEED_ID_IS_INCORRECT)));
        server.route("POST", "Feed/App/AddReport", call -> api.report(call.requireUser(), call.jsonObject()));
        server.route("GET", "Client/Profile/{id}", call -> api.profile(call.intParam("id", "ERROR_CLIENT_ID_IS_INCORRECT"),
                call.user()));
        MediaApi media = server.area(MediaApi.class);
        server.route("POST", "Upload/Video", call -> media.upload(call, "video", "videos"));
    }

    /** The reports sent, each {"feedId","type","userId"}. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(mReports);
    }

    /** A post or comment as stored (ownerType, ownerId), or null. */
    public synchronized JsonObject stored(int id) {
        JsonObject post = mPosts.containsKey(id) ? mPosts.get(id) : mComments.get(id);
        return post == null ? null : post.deepCopy();
    }

    private synchronized List<JsonObject> feed(Call call) {
        if (call.intParam("appId", "ERROR_APP_ID_IS_INCORRECT") != StandInServer.APP_ID) {
            throw new ApiError(404, "ERROR_APP_ID_IS_INCORRECT");
        }
        return view(new ArrayList<>(mPosts.values()), call.user());
    }

    private synchronized JsonObject post(int userId, JsonObject request) throws IOException {
        JsonElement canPost = mServer.seed().getAsJsonObject("appConfig").getAsJsonObject("settings").get("canUserPostFeed");
        if (canPost == null || !canPost.getAsBoolean()) {
            throw new ApiError(403, "Users may not post in this app");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", ++mLastId);
        post.addProperty("createdOn", System.currentTimeMillis());
        post.addProperty("ownerType", OWNER_CLIENT);
        post.addProperty("ownerId", userId);
        post.addProperty("isFixed", false);
        setContent(post, request);
        mPosts.put(mLastId, post);
        return view(post, userId);
    }

    private synchronized JsonObject edit(int userId, JsonObject request) throws IOException {
        JsonObject post = own(mPosts, request.get("id"), userId);
        setContent(post, request);
        JsonObject edited = new JsonObject();
        edited.add("id", post.get("id"));
        edited.add("text", post.get("text"));
        edited.add("attachments", post.get("attachments"));
        return edited;
    }

    private synchronized JsonObject delete(int userId, JsonObject post) {
        own(mPosts, post.get("id"), userId);
        int id = post.get("id").getAsInt();
        mPosts.remove(id);
        mLikes.remove(id);
        mComments.values().removeIf(comment -> comment.get("feedId").getAsInt() == id);
        return new JsonObject();
    }

    private synchronized JsonObject toggleLike(int userId, JsonObject request) {
        Set<Integer> likers = likers(postOf(request.get("feedId")));
        if (!likers.remove(userId)) {
            likers.add(userId);
        }
        return new JsonObject();
    }

    private synchronized List<JsonObject> likes(JsonObject post) {
        List<JsonObject> likes = new ArrayList<>();
        for (int userId : likers(post)) {
            JsonObject owner = owner(OWNER_CLIENT, userId);
            JsonObject like = new JsonObject();
            like.addProperty("ownerId", userId);
            like.add("ownerName", owner.get("userName"));
            like.add("ownerImageName", owner.get("imageName"));
            like.addProperty("ownerType", OWNER_CLIENT);
            likes.add(like);
        }
        return likes;
    }

    private synchronized List<JsonObject> comments(JsonObject post, Integer userId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : mComments.values()) {
            if (comment.get("feedId").getAsInt() == post.get("id").getAsInt()) {
                comments.add(view(comment, userId));
            }
        }
        comments.sort(Comparator.comparingInt(comment -> comment.get("id").getAsInt()));
        return comments;
    }

    private synchronized JsonObject addComment(int userId, JsonObject request) {
        JsonObject post = postOf(request.get("feedId"));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", ++mLastId);
        comment.add("feedId", post.get("id"));
        comment.addProperty("createdOn", System.currentTimeMillis());
        comment.addProperty("ownerType", OWNER_CLIENT);
        comment.addProperty("ownerId", userId);
        comment.addProperty("text", text(request));
        mComments.put(mLastId, comment);
        return view(comment, userId);
    }

    private synchronized JsonObject editComment(int userId, JsonObject request) {
        own(mComments, request.get("id"), userId).addProperty("text", text(request));
        return new JsonObject();
    }

    private synchronized JsonObject deleteComment(int userId, int id) {
        mComments.remove(own(mComments, new JsonPrimitive(id), userId).get("id").getAsInt());
        return new JsonObject();
    }

    private synchronized JsonObject report(int userId, JsonObject request) {
        JsonObject post = postOf(request.get("feedId"));
        JsonElement type = request.get("type");
        if (type == null || type.isJsonNull() || type.getAsInt() < 0 || type.getAsInt() >= REPORT_REASONS) {
            throw new ApiError(400, "The report's type must be 0 to " + (REPORT_REASONS - 1));
        }
        JsonObject report = new JsonObject();
        report.add("feedId", post.get("id"));
        report.add("type", type);
        report.addProperty("userId", userId);
        mReports.add(report);
        return new JsonObject();
    }

    private synchronized JsonObject profile(int id, Integer caller) {
        JsonObject account = mServer.area(AccountApi.class).account(id);
        if (account == null) {
            throw new ApiError(404, "ERROR_CLIENT_ID_IS_INCORRECT");
        }
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"id", "firstName", "lastName", "imageName"}) {
            profile.add(field, account.get(field));
        }
        profile.add("feeds", StandInServer.GSON.toJsonTree(postsOf(id, caller)));
        profile.add("conversation", caller == null ? null : conversation(caller, id));
        return profile;
    }

    /** The posts of the user, newest first, as the caller sees them (my profile's posts too). */
    synchronized List<JsonObject> postsOf(int id, Integer caller) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : mPosts.values()) {
            if (post.get("ownerType").getAsInt() == OWNER_CLIENT && post.get("ownerId").getAsInt() == id) {
                posts.add(post);
            }
        }
        return view(posts, caller);
    }

    /** The caller's chat with the other user alone, as the chat list shows it, or null. */
    private JsonObject conversation(int caller, int other) {
        for (JsonObject conversation : mServer.area(ChatApi.class).conversationsOf(caller)) {
            JsonArray members = conversation.getAsJsonArray("members");
            if ("3".equals(string(conversation.get("type"))) && members.size() == 1
                    && members.get(0).getAsJsonObject().get("id").getAsInt() == other) {
                return conversation;
            }
        }
        return null;
    }

    /** The text and attachments of a new or edited post; each attachment must name an uploaded or seeded file. */
    private void setContent(JsonObject post, JsonObject request) throws IOException {
        JsonArray attachments = new JsonArray();
        if (request.get("attachments") instanceof JsonArray) {
            for (JsonElement element : request.getAsJsonArray("attachments")) {
                attachments.add(attachment(element.getAsJsonObject()));
            }
        }
        if (attachments.size() > MAX_ATTACHMENTS) {
            throw new ApiError(400, "A post takes at most " + MAX_ATTACHMENTS + " attachments");
        }
        String text = string(request.get("text"));
        if ((text == null || text.trim().isEmpty()) && attachments.size() == 0) {
            throw new ApiError(400, "The post has no text and no attachment");
        }
        post.addProperty("text", text);
        post.add("attachments", attachments);
    }

    private JsonObject attachment(JsonObject sent) throws IOException {
        int type = sent.has("type") ? sent.get("type").getAsInt() : 0;
        String fileName = string(sent.get("fileName"));
        byte[] bytes = fileName == null || type > 1 ? null
                : mServer.area(MediaApi.class).file(type == 1 ? "videos" : "images", fileName);
        if (bytes == null) {
            throw new ApiError(400, "No uploaded image or video " + fileName);
        }
        JsonObject attachment = new JsonObject();
        attachment.addProperty("fileName", fileName);
        attachment.add("displayName", sent.get("displayName"));
        attachment.addProperty("thumbnail", type == 0 ? fileName : string(sent.get("thumbnail")));
        attachment.addProperty("type", type);
        attachment.addProperty("length", bytes.length);
        JsonObject mediaSize = new JsonObject();
        BufferedImage image = type == 0 ? ImageIO.read(new ByteArrayInputStream(bytes)) : null;
        mediaSize.addProperty("width", image == null ? 0 : image.getWidth());
        mediaSize.addProperty("height", image == null ? 0 : image.getHeight());
        attachment.add("mediaSize", mediaSize);
        return attachment;
    }

    /** Posts as the caller sees them: fixed ones first, then newest first. */
    private List<JsonObject> view(List<JsonObject> posts, Integer userId) {
        posts.sort(Comparator.<JsonObject, Boolean>comparing(post -> !isFixed(post))
                .thenComparing(post -> -post.get("createdOn").getAsLong())
                .thenComparing(post -> -post.get("id").getAsInt()));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject post : posts) {
            views.add(view(post, userId));
        }
        return views;
    }

    /** A post or comment in the app's FeedModel shape, its counts and isLiked computed for the user. */
    private JsonObject view(JsonObject stored, Integer userId) {
        int id = stored.get("id").getAsInt();
        int commentsCount = 0;
        for (JsonObject comment : mComments.values()) {
            commentsCount += comment.get("feedId").getAsInt() == id ? 1 : 0;
        }
        Set<Integer> likers = mLikes.getOrDefault(id, Collections.<Integer>emptySet());
        JsonObject view = new JsonObject();
        view.addProperty("id", id);
        view.add("text", stored.get("text"));
        view.add("productId", stored.get("productId"));
        view.add("createdOn", stored.get("createdOn"));
        view.add("ownerType", stored.get("ownerType"));
        view.addProperty("isFixed", isFixed(stored));
        view.add("owner", owner(stored.get("ownerType").getAsInt(), stored.has("ownerId") ? stored.get("ownerId").getAsInt() : 0));
        view.addProperty("isLiked", userId != null && likers.contains(userId));
        view.addProperty("likesCount", likers.size());
        view.addProperty("commentsCount", commentsCount);
        JsonArray attachments = new JsonArray();
        if (stored.get("attachments") instanceof JsonArray) {
            attachments = stored.getAsJsonArray("attachments");
        }
        view.add("attachments", attachments);
        return view;
    }

    /** FeedOwner {id, userName, imageName}: the business for its own posts, else the user's current name and photo. */
    private JsonObject owner(int ownerType, int userId) {
        JsonObject owner = new JsonObject();
        owner.addProperty("id", userId);
        if (ownerType == OWNER_ADMIN) {
            owner.add("userName", mBusiness.get("userName"));
            owner.add("imageName", mBusiness.get("imageName"));
            return owner;
        }
        JsonObject account = mServer.area(AccountApi.class).account(userId);
        String name = "";
        for (String field : new String[]{"firstName", "lastName"}) {
            String part = account == null ? null : string(account.get(field));
            name += part == null || part.isEmpty() ? "" : (name.isEmpty() ? "" : " ") + part;
        }
        owner.addProperty("userName", name.isEmpty() && account != null ? string(account.get("email")) : name);
        owner.add("imageName", account == null ? null : account.get("imageName"));
        return owner;
    }

    private JsonObject postOf(Call call) {
        return postOf(new JsonPrimitive(call.param("id")));
    }

    private synchronized JsonObject postOf(JsonElement id) {
        JsonObject post = null;
        try {
            post = id == null || id.isJsonNull() ? null : mPosts.get(id.getAsInt());
        } catch (NumberFormatException e) {
            // not a number: unknown like any other
        }
        if (post == null) {
            throw new ApiError(404, FEED_ID_IS_INCORRECT);
        }
        return post;
    }

    /** The user's own post or comment of that id; another's answers 403, an unknown one 404. */
    private static JsonObject own(Map<Integer, JsonObject> posts, JsonElement id, int userId) {
        JsonObject post = null;
        try {
            post = id == null || id.isJsonNull() ? null : posts.get(id.getAsInt());
        } catch (NumberFormatException e) {
            // not a number: unknown like any other
        }
        if (post == null) {
            throw new ApiError(404, FEED_ID_IS_INCORRECT);
        }
        if (post.get("ownerType").getAsInt() != OWNER_CLIENT || post.get("ownerId").getAsInt() != userId) {
            throw new ApiError(403, FEED_ID_IS_INCORRECT);
        }
        return post;
    }

    private Set<Integer> likers(JsonObject post) {
        return mLikes.computeIfAbsent(post.get("id").getAsInt(), id -> ConcurrentHashMap.newKeySet());
    }

    private static boolean isFixed(JsonObject post) {
        return post.has("isFixed") && post.get("isFixed").getAsBoolean();
    }

    private static String text(JsonObject request) {
        String text = string(request.get("text"));
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError(400, "The comment has no text");
        }
        return text;
    }

    private static String string(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
