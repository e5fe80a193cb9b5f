// Part of the server stand-in (see StandInServer): chat conversations and messages, the user search that starts
// them, the sound and file uploads they carry, and the chat hub that pushes to the app's SignalR client stand-in.
// Not the real server: in-memory conversations of its own.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The chat calls (all need a valid bearer):
 * <ul>
 * <li>GET Client/App/Search?keywords=: the other users whose name or e-mail holds every word (all of them without
 * keywords).</li>
 * <li>GET Chat/App: the caller's conversations, latest message first, each with the caller's unread count and the
 * other members; GET Chat/App/Support: the caller's conversation with the app's admin, or null; GET
 * Chat/App/{conversationId}: its messages, oldest first.</li>
 * <li>POST Chat/App (ChatCreateMessage): a message in the conversation given, or in the one with the members given
 * (found or created: an admin member means the admin conversation); a resent randomId answers the stored message.
 * Pushed as addMessage to every member, the sender's own connections included.</li>
 * <li>PUT Chat/Seen {"conversationId","messageId"}: the caller has read up to that message (pushed as Seen to the
 * others); PUT Chat/IsTyping {"conversationId"}: pushed as IsTyping to the others.</li>
 * <li>POST Upload/Sound (part "audio"), POST Upload/File (part "file"): kept under sounds/ and files/.</li>
 * <li>GET /api/signalr/signalr/connect?bearer_token=: the hub stream of the token's user (line protocol at the top of
 * the SignalR client stand-in's HubConnection); 401 for an unknown token. Keep-alive lines every 5 s.</li>
 * </ul>
 * Message status is "1" (seen) once a member other than its sender has read it, else "0".
 */
public final class ChatApi {

    /** The admin's member id: no app user has 0. */
    private static final int ADMIN = 0;
    private static final String TYPE_CLIENT_TO_ADMIN = "2";
    private static final String TYPE_CLIENT_TO_CLIENT = "3";
    private static final int MAX_ATTACHMENTS = 10;
    private static final long KEEP_ALIVE_SECONDS = 5;

    private static final class Conversation {
        final String mId = UUID.randomUUID().toString().replace("-", "");
        final String mType;
        /** User ids, ADMIN for the admin side. */
        final List<Integer> mMembers;
        final List<JsonObject> mMessages = new ArrayList<>();
        /** The id of the last message each member has read. */
        final Map<Integer, Integer> mRead = new ConcurrentHashMap<>();

        Conversation(String type, List<Integer> members) {
            mType = type;
            mMembers = members;
        }
    }

    private final StandInServer mServer;
    private final Map<String, Conversation> mConversations = new ConcurrentHashMap<>();
    private final Map<Integer, List<BlockingQueue<String>>> mConnections = new ConcurrentHashMap<>();
    private int mLastMessageId;

    private ChatApi(StandInServer server) {
        mServer = server;
    }

    static void register(StandInServer server) {
        ChatApi api = new ChatApi(server);
        server.addArea(api);
        server.route("GET", "Client/App/Search", api::searchUsers);
        server.route("GET", "Chat/App", call -> api.conversationsOf(call.requireUser()));
        server.route("GET", "Chat/App/Support", api::adminConversation);
        server.route("GET", "Chat/App/{conversationId}", api::messages);
        server.route("POST", "Chat/App", call -> api.send(call.requireUser(), call.jsonObject()));
        server.route("PUT", "Chat/Seen", call -> api.seen(call.requireUser(), call.jsonObject()));
        server.route("PUT", "Chat/IsTyping", call -> api.isTyping(call.requireUser(), call.jsonObject()));
        MediaApi media = server.area(MediaApi.class);
        server.route("POST", "Upload/Sound", call -> media.upload(call, "audio", "sounds"));
        server.route("POST", "Upload/File", call -> media.upload(call, "file", "files"));
        server.rawRoute("GET", "/api/signalr/signalr/connect", api::hub);
    }

    /**
     * A message from the user, as POST Chat/App takes it; answers it as the sender sees it. Tests call it for the
     * other side of a conversation.
     */
    public synchronized JsonObject send(int userId, JsonObject request) {
        Conversation conversation = conversationFor(userId, request);
        String randomId = string(request.get("randomId"));
        for (JsonObject message : conversation.mMessages) {
            if (randomId != null && randomId.equals(string(message.get("randomId")))
                    && message.get("ownerId").getAsInt() == userId) {
                return view(conversation, message, userId);
            }
        }
        String body = string(request.get("body"));
        JsonArray attachments = request.get("attachments") instanceof JsonArray
                ? request.getAsJsonArray("attachments") : new JsonArray();
        if ((body == null || body.trim().isEmpty()) && attachments.size() == 0) {
            throw new ApiError(400, "The message has no text and no attachment");
        }
        if (attachments.size() > MAX_ATTACHMENTS) {
            throw new ApiError(400, "A message takes at most " + MAX_ATTACHMENTS + " attachments");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", ++mLastMessageId);
        message.addProperty("createdOn", System.currentTimeMillis());
        message.addProperty("ownerId", userId);
        message.addProperty("conversationId", conversation.mId);
        message.addProperty("randomId", randomId);
        message.addProperty("body", body);
        message.add("attachments", attachments);
        conversation.mMessages.add(message);
        conversation.mRead.put(userId, message.get("id").getAsInt());
        for (int member : conversation.mMembers) {
            push(member, "addMessage", view(conversation, message, member));
        }
        return view(conversation, message, userId);
    }

    private Conversation conversationFor(int userId, JsonObject request) {
        String conversationId = string(request.get("conversationId"));
        if (conversationId != null) {
            return memberOf(userId, conversationId);
        }
        JsonArray members = request.get("members") instanceof JsonArray ? request.getAsJsonArray("members") : null;
        if (members == null || members.size() == 0) {
            throw new ApiError(400, "Either conversationId or members is required");
        }
        List<Integer> memberIds = new ArrayList<>();
        memberIds.add(userId);
        boolean withAdmin = false;
        for (JsonElement member : members) {
            JsonObject object = member.getAsJsonObject();
            if ("0".equals(string(object.get("memberType")))) {
                withAdmin = true;
            } else {
                int id = object.get("id").getAsInt();
                if (id == userId || mServer.area(AccountApi.class).account(id) == null) {
                    throw new ApiError(404, "ERROR_CLIENT_ID_IS_INCORRECT");
                }
                memberIds.add(id);
            }
        }
        if (withAdmin) {
            Conversation conversation = adminConversationOf(userId);
            if (conversation == null) {
                conversation = new Conversation(TYPE_CLIENT_TO_ADMIN, Arrays.asList(userId, ADMIN));
                mConversations.put(conversation.mId, conversation);
            }
            return conversation;
        }
        for (Conversation conversation : mConversations.values()) {
            if (conversation.mType.equals(TYPE_CLIENT_TO_CLIENT) && conversation.mMembers.size() == memberIds.size()
                    && conversation.mMembers.containsAll(memberIds)) {
                return conversation;
            }
        }
        Conversation conversation = new Conversation(TYPE_CLIENT_TO_CLIENT, Collections.unmodifiableList(memberIds));
        mConversations.put(conversation.mId, conversation);
        return conversation;
    }

    private Object searchUsers(Call call) {
        int userId = call.requireUser();
        String keywords = call.query("keywords");
        String[] words = keywords == null ? new String[0] : keywords.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject account : mServer.area(AccountApi.class).accounts()) {
            int id = account.get("id").getAsInt();
            String text = "";
            for (String field : new String[]{"firstName", "lastName", "email"}) {
                text += account.has(field) && !account.get(field).isJsonNull() ? account.get(field).getAsString() + " " : "";
            }
            text = text.toLowerCase(Locale.ROOT);
            boolean matches = id != userId;
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches) {
                JsonObject user = new JsonObject();
                for (String field : new String[]{"id", "firstName", "lastName", "imageName"}) {
                    user.add(field, account.get(field));
                }
                users.add(user);
            }
        }
        return users;
    }

    /** The user's conversations as GET Chat/App answers them. */
    public synchronized List<JsonObject> conversationsOf(int userId) {
        List<Conversation> mine = new ArrayList<>();
        for (Conversation conversation : mConversations.values()) {
            if (conversation.mMembers.contains(userId) && !conversation.mMessages.isEmpty()) {
                mine.add(conversation);
            }
        }
        mine.sort((a, b) -> Long.compare(last(b).get("createdOn").getAsLong(), last(a).get("createdOn").getAsLong()));
        List<JsonObject> answer = new ArrayList<>();
        for (Conversation conversation : mine) {
            answer.add(summary(conversation, userId));
        }
        return answer;
    }

    private synchronized Object adminConversation(Call call) {
        int userId = call.requireUser();
        Conversation conversation = adminConversationOf(userId);
        return conversation == null || conversation.mMessages.isEmpty() ? null : summary(conversation, userId);
    }

    private synchronized Object messages(Call call) {
        int userId = call.requireUser();
        Conversation conversation = memberOf(userId, call.param("conversationId"));
        JsonArray messages = new JsonArray();
        for (JsonObject message : conversation.mMessages) {
            messages.add(view(conversation, message, userId));
        }
        JsonObject answer = new JsonObject();
        answer.add("messages", messages);
        return answer;
    }

    /** The user has read up to body's messageId, as PUT Chat/Seen takes it. */
    public synchronized JsonObject seen(int userId, JsonObject body) {
        Conversation conversation = memberOf(userId, string(body.get("conversationId")));
        int messageId = body.get("messageId").getAsInt();
        conversation.mRead.merge(userId, messageId, Math::max);
        JsonObject seen = new JsonObject();
        seen.addProperty("conversationId", conversation.mId);
        seen.addProperty("messageId", messageId);
        pushToOthers(conversation, userId, "Seen", seen);
        return new JsonObject();
    }

    /** The user types in body's conversation, as PUT Chat/IsTyping takes it. */
    public synchronized JsonObject isTyping(int userId, JsonObject body) {
        Conversation conversation = memberOf(userId, string(body.get("conversationId")));
        JsonObject isTyping = new JsonObject();
        isTyping.addProperty("conversationId", conversation.mId);
        isTyping.add("member", member(userId));
        pushToOthers(conversation, userId, "IsTyping", isTyping);
        return new JsonObject();
    }

    /** How many hub streams of the user are open. */
    public int connections(int userId) {
        return mConnections.getOrDefault(userId, Collections.emptyList()).size();
    }

    /** The hub stream: answers 200 at once, then writes what is pushed to the user until the app goes away. */
    private Reply hub(Call call) {
        Integer userId = mServer.tokens().userOf(call.query("bearer_token"));
        if (userId == null) {
            throw new ApiError(401, "unauthorized", "ERROR_USER_IS_UNAUTHORIZED");
        }
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        List<BlockingQueue<String>> connections = mConnections.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
        connections.add(queue);
        HttpExchange exchange = call.exchange();
        try {
            exchange.getResponseHeaders().set("Content-Type", "application/x-ndjson; charset=utf-8");
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.flush();
            while (true) {
                String line = queue.poll(KEEP_ALIVE_SECONDS, TimeUnit.SECONDS);
                out.write(((line != null ? line : "") + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // the app disconnected, or the stand-in stops
        } finally {
            connections.remove(queue);
        }
        return Reply.SENT;
    }

    private void pushToOthers(Conversation conversation, int userId, String method, JsonObject argument) {
        for (int member : conversation.mMembers) {
            if (member != userId) {
                push(member, method, argument);
            }
        }
    }

    private void push(int userId, String method, JsonObject argument) {
        JsonObject line = new JsonObject();
        line.addProperty("H", "ChatHub");
        line.addProperty("M", method);
        JsonArray arguments = new JsonArray();
        arguments.add(argument);
        line.add("A", arguments);
        for (BlockingQueue<String> queue : mConnections.getOrDefault(userId, Collections.emptyList())) {
            queue.add(StandInServer.GSON.toJson(line));
        }
    }

    private Conversation memberOf(int userId, String conversationId) {
        Conversation conversation = conversationId == null ? null : mConversations.get(conversationId);
        if (conversation == null || !conversation.mMembers.contains(userId)) {
            throw new ApiError(404, "No such conversation: " + conversationId);
        }
        return conversation;
    }

    private Conversation adminConversationOf(int userId) {
        for (Conversation conversation : mConversations.values()) {
            if (conversation.mType.equals(TYPE_CLIENT_TO_ADMIN) && conversation.mMembers.contains(userId)) {
                return conversation;
            }
        }
        return null;
    }

    /** The conversation as the user lists it: unread count, last message and the other members. */
    private JsonObject summary(Conversation conversation, int userId) {
        int read = conversation.mRead.getOrDefault(userId, 0);
        int unread = 0;
        for (JsonObject message : conversation.mMessages) {
            unread += message.get("id").getAsInt() > read && message.get("ownerId").getAsInt() != userId ? 1 : 0;
        }
        JsonArray members = new JsonArray();
        for (int member : conversation.mMembers) {
            if (member != userId) {
                members.add(member(member));
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("conversationId", conversation.mId);
        summary.addProperty("amountOfNewMessages", unread);
        summary.addProperty("type", conversation.mType);
        summary.add("lastMessage", view(conversation, last(conversation), userId));
        summary.add("members", members);
        return summary;
    }

    /** A message as the user sees it: own or not, and seen once another member has read it. */
    private JsonObject view(Conversation conversation, JsonObject message, int userId) {
        int id = message.get("id").getAsInt();
        int owner = message.get("ownerId").getAsInt();
        boolean seen = false;
        for (Map.Entry<Integer, Integer> read : conversation.mRead.entrySet()) {
            seen |= read.getKey() != owner && read.getValue() >= id;
        }
        JsonObject view = message.deepCopy();
        view.remove("ownerId");
        view.addProperty("isOwn", owner == userId);
        view.addProperty("status", seen ? "1" : "0");
        view.add("owner", member(owner));
        return view;
    }

    private JsonObject member(int userId) {
        JsonObject member = new JsonObject();
        member.addProperty("id", userId);
        if (userId == ADMIN) {
            JsonObject admin = mServer.seed().getAsJsonObject("chat").getAsJsonObject("admin");
            member.add("firstName", admin.get("firstName"));
            member.add("lastName", admin.get("lastName"));
            member.add("imageName", admin.get("imageName"));
            member.addProperty("memberType", "0");
        } else {
            JsonObject account = mServer.area(AccountApi.class).account(userId);
            for (String field : new String[]{"firstName", "lastName", "imageName"}) {
                member.add(field, account.get(field));
            }
            member.addProperty("memberType", "1");
        }
        return member;
    }

    private static JsonObject last(Conversation conversation) {
        return conversation.mMessages.get(conversation.mMessages.size() - 1);
    }

    private static String string(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
