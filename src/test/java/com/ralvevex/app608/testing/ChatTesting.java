package com.ralvevex.app608.testing;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.settings.AppConfig;
import com.ralvevex.app608.service.ChatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AccountApi;
import standin.server.ChatApi;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the chat tests share: a paid app with its config stored, users of the stand-in (one signed in on this
 * device as the app keeps it after log-in), the menu screen, the chat service started as the app asks for it, and
 * frame-by-frame looper steps for animations (waiting on other threads: MainLooper.runUntil).
 */
public final class ChatTesting {

    private final StandInServer mServer;
    private final AppGraph mGraph = new AppGraph();

    public ChatTesting(StandInServer server) {
        // Frames only as the clock moves (as MainLooper.launch has it): loading wheels spin for ever.
        ShadowChoreographer.setPaused(true);
        mServer = server;
        // Set to paid before the config is fetched, so the stored config is the paid one.
        server.setPaid(true);
        final CallResult<AppConfig> appConfig = new CallResult<>();
        mGraph.requestManager().getAppConfig(appConfig);
        // error() is checked first because result() throws on failure; after a failure, result()
        // below fails the test with the error.
        MainLooper.runUntil(() -> appConfig.error() != null || appConfig.result() != null);
        mGraph.appConfigStorage().store(appConfig.result());
    }

    public AccountApi accounts() {
        return mServer.area(AccountApi.class);
    }

    public ChatApi chat() {
        return mServer.area(ChatApi.class);
    }

    /** A new user of the stand-in with that name. */
    public int user(String firstName, String lastName) {
        int userId = accounts().createAccount(firstName.toLowerCase() + "@example.com");
        accounts().account(userId).addProperty("firstName", firstName);
        accounts().account(userId).addProperty("lastName", lastName);
        return userId;
    }

    /** The user's tokens and account stored on this device. */
    public void signIn(int userId) {
        JsonObject tokens = accounts().issueTokens(userId);
        mGraph.accountManager().storeToken(tokens.get("access_token").getAsString(),
                tokens.get("refresh_token").getAsString());
        mGraph.accountManager().storeAccount(mGraph.gson().fromJson(accounts().account(userId), Account.class));
    }

    /** A message from the user: to the conversation given, or to the client given (0: the app's admin). */
    public JsonObject send(int fromUser, String conversationId, Integer toClient, String body) {
        JsonObject message = new JsonObject();
        message.addProperty("conversationId", conversationId);
        message.addProperty("body", body);
        // nanoTime keeps each message's randomId distinct within a run.
        message.addProperty("randomId", "test-" + System.nanoTime());
        // With no client, the message goes only by conversationId.
        if (toClient != null) {
            message.add("members", mGraph.gson().toJsonTree(new Object[]{memberOf(toClient)}));
        }
        return chat().send(fromUser, message);
    }

    private static JsonObject memberOf(int clientId) {
        JsonObject member = new JsonObject();
        // The admin is a member with type "0" and no id; a client has its id and type "1".
        if (clientId != 0) {
            member.addProperty("id", clientId);
        }
        member.addProperty("memberType", clientId != 0 ? "1" : "0");
        return member;
    }

    /** The user's conversation as the app reads it from GET Chat/App. */
    public ChatConversation conversation(int userId, String conversationId) {
        for (JsonObject conversation : chat().conversationsOf(userId)) {
            if (conversation.get("conversationId").getAsString().equals(conversationId)) {
                return mGraph.gson().fromJson(conversation, ChatConversation.class);
            }
        }
        // If the user has no such conversation, the test fails.
        throw new AssertionError("no conversation " + conversationId);
    }

    /** The last message of the user's only conversation, as the user sees it. */
    public JsonObject lastMessageOf(int userId) {
        // Reads the first conversation listed, so it is meaningful only when the user has exactly
        // one.
        return chat().conversationsOf(userId).get(0).getAsJsonObject("lastMessage");
    }

    public User asUser(int userId) {
        return mGraph.gson().fromJson(accounts().account(userId), User.class);
    }

    public MenuActivity startMenu() {
        return MainLooper.launch(MenuActivity.class, null).get();
    }

    /**
     * Runs the ChatService start the app asked for last (Robolectric only records it) and waits until the hub
     * stream of the user is open.
     */
    public ChatService startChatService(int userId) {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = null;
        // Drains every recorded start: the last ChatService one wins, and the others are consumed
        // too.
        for (Intent next; (next = shadowOf(application).getNextStartedService()) != null; ) {
            if (ChatService.class.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        // Flags 0 and start id 1, as for a first start.
        ChatService service = Robolectric.buildService(ChatService.class, intent).create().startCommand(0, 1).get();
        MainLooper.runUntil(() -> chat().connections(userId) > 0);
        return service;
    }

    /** Runs what the main looper has due and one frame (MainLooper.launch pauses frames; layouts and animations step on them). */
    public static void idle() {
        // 20 ms covers one frame at 60 per second (about 16.7 ms), so each call lets at least one
        // frame run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper for that long, frame after frame (an animation needs one frame to start, more to end). */
    public static void idleFor(long millis) {
        // Steps of 20 ms, rounded up: idleFor(50) runs 3 steps (60 ms), and 0 runs none.
        for (long time = 0; time < millis; time += 20) {
            idle();
        }
    }

    /** MainLooper.runUntil. */
    public static void until(BooleanSupplier condition) {
        MainLooper.runUntil(condition);
    }

    public static String text(View view, int id) {
        // Throws when the id is missing or the view is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The views of the rows a recycler shows, laid out at a phone's size. */
    public static View row(RecyclerView recycler, int position) {
        // Measured and laid out on every call so that rows added since are bound. Returns null
        // when the position is off screen or out of range.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
