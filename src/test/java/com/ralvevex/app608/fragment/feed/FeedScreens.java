package com.ralvevex.app608.fragment.feed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.NewFeedModel;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.AccountApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the feed tests share, as a rule after StandIn: the paid app's menu started and, at the end, destroyed (the
 * endless spinners of its views stop with it, and its screens leave the event bus, instead of running into the next
 * test); posts made through
 * the app's RequestManager as the signed-in user; the rows and menus of the screens shown.
 */
final class FeedScreens extends ExternalResource {

    /**
     * Torn down last (rule order 0 in the tests), so its server outlives the activities destroyed
     * in after().
     */
    private final StandIn mStandIn;
    /**
     * Every menu started in the test, so that after() can destroy each one.
     */
    private final List<ActivityController<MenuActivity>> mStarted = new ArrayList<>();

    FeedScreens(StandIn standIn) {
        mStandIn = standIn;
    }

    @Override
    protected void before() throws Exception {
        // Frames only as waitFor moves the clock, from the start: a plain idle() then ends.
        ShadowChoreographer.setPaused(true);
        // The default EventBus lives as long as the JVM: the screens earlier tests left on it would answer this
        // test's events (a like reverted twice). A new one for each test.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        // defaultInstance is a private static field. Once it is null, EventBus.getDefault() builds
        // a new bus on its next call.
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // Set before start(): the menu launched there is the paid app's.
        mStandIn.server().setPaid(true);
    }

    @Override
    protected void after() {
        for (ActivityController<MenuActivity> started : mStarted) {
            // A test may have destroyed its activity already; that one is not driven through the
            // lifecycle again.
            if (!started.get().isDestroyed()) {
                started.pause().stop().destroy();
            }
        }
    }

    /** The menu activity of the paid app, its config stored as the splash leaves it, showing the news feed. */
    MenuActivity start() {
        // Stored before the launch, so the menu reads the config as the splash would have left it.
        mStandIn.storePaidAppConfig();
        ActivityController<MenuActivity> started = MainLooper.launch(MenuActivity.class, null);
        mStarted.add(started);
        return started.get();
    }

    /** A new user of the stand-in signed in as the log-in leaves it (tokens, then the account); the user id. */
    int signIn(String email) {
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        int userId = accounts.createAccount(email);
        AppGraph graph = new AppGraph();
        // The token goes first because getAccount runs as this user. The account the server
        // returns is then stored.
        graph.accountManager().storeToken(accounts.issueTokens(userId).get("access_token").getAsString(), null);
        CallResult<Account> account = new CallResult<>();
        graph.requestManager().getAccount(account);
        // result() is only read after the reply has come back.
        graph.accountManager().storeAccount(account.await().result());
        return userId;
    }

    static RequestManager requests() {
        return new AppGraph().requestManager();
    }

    /** A post of the signed-in user, sent as the new-post screen sends it. */
    static FeedModel post(String text, ServerAttachment... attachments) {
        NewFeedModel post = new NewFeedModel();
        post.setText(text);
        post.setAttachments(Arrays.asList(attachments));
        CallResult<FeedModel> reply = new CallResult<>();
        requests().postFeed(post, reply);
        return reply.awaitOnScreen().result();
    }

    /** The feed as the server lists it now. */
    static List<FeedModel> serverFeed() {
        CallResult<List<FeedModel>> reply = new CallResult<>();
        requests().getFeedList(reply);
        return reply.awaitOnScreen().result();
    }

    /** The list of the screen shown. */
    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    /** The row at the position once the list has laid it out. */
    static View row(final RecyclerView list, final int position) {
        // A row has no view holder until the list lays it out. Once the wait ends, the second
        // lookup is never null.
        MainLooper.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the feed row at the position. */
    static String text(RecyclerView list, int position) {
        // The post text sits in user_comment, inside the row's comment view.
        return ((TextView) row(list, position).findViewById(R.id.comment).findViewById(R.id.user_comment))
                .getText().toString();
    }

    /** Picks the item of the popup menu last shown. */
    static void pickMenuItem(int itemId) {
        // The latest popup, so this must follow the click that opened it. The listener is called
        // directly, with the item found by id.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }
}
