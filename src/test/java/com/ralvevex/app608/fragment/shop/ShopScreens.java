package com.ralvevex.app608.fragment.shop;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.db.repository.mycart.MyCartRealmRepository;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.shop.CartStorageModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import standin.server.AccountApi;
import standin.server.ShopApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * The menu screen against the paid stand-in, with the steps the shop tests share.
 */
abstract class ShopScreens {

    static final int SHOP_ITEM_TYPE = 1;

    @Rule
    public final StandIn mStandIn = new StandIn();

    final AppGraph mGraph = new AppGraph();
    ShopApi mShop;
    ActivityController<MenuActivity> mMenu;
    MenuActivity mActivity;

    @Before
    public void paidApp() {
        // Stored before any test starts the menu, which reads it at launch.
        mStandIn.storePaidAppConfig();
        mShop = mStandIn.server().area(ShopApi.class);
        // The cart the menu restores is kept in Realm, which lives as long as the test process.
        MyCartRealmRepository carts = new MyCartRealmRepository();
        CartStorageModel emptyCart = new CartStorageModel();
        emptyCart.setShopProductModels(new ArrayList<>());
        // Every test starts with an empty cart, whatever the previous test left in Realm.
        carts.add(emptyCart);
        carts.close();
    }

    /** Frames are drawn only as the clock moves: the progress views spin forever. */
    void startMenu() {
        // Paused before the activity is built, so even its first frames wait for the clock.
        ShadowChoreographer.setPaused(true);
        mMenu = Robolectric.buildActivity(MenuActivity.class).setup();
        mActivity = mMenu.get();
    }

    /** Logs in, as the app does after log-in, a user with a name and phone paying in the currency. */
    int signIn(int currencyId) {
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        int userId = accounts.createAccount("shopper@example.com");
        JsonObject account = accounts.account(userId);
        account.addProperty("firstName", "Dana");
        account.addProperty("lastName", "Levi");
        account.addProperty("phoneNumber", "+972500000000");
        // Set before the tokens are issued and the account is fetched, so the stored account pays
        // in this currency.
        account.getAsJsonObject("settings").addProperty("currencyId", currencyId);
        mGraph.accountManager().storeToken(accounts.issueTokens(userId).get("access_token").getAsString(), null);
        Account me = fetch(reply -> mGraph.requestManager().getAccount(reply));
        mGraph.accountManager().storeAccount(me);
        return userId;
    }

    /** The catalog's product as the app reads it. */
    ShopProductModel product(int productId) {
        return fetch(reply -> mGraph.requestManager().getProductInfo(productId, reply));
    }

    /** What a RequestManager call delivers on the main looper; fails the test when the call failed. */
    static <T> T fetch(Consumer<ResponseSubscriber<T>> call) {
        CallResult<T> reply = new CallResult<>();
        call.accept(reply);
        return reply.awaitOnScreen().result();
    }

    RecyclerView categories() {
        mActivity.getDrawerRunnables(SHOP_ITEM_TYPE, true).run();
        return list(R.id.recycler, 2);
    }

    RecyclerView shampoos() {
        // The first category, then its first subcategory. Each level holds two rows.
        return open(open(categories(), 0, R.id.category_preview, 2), 0, R.id.category_preview, 2);
    }

    /** Taps a view of a row and waits for the next screen's list to hold the count (none when negative). */
    RecyclerView open(RecyclerView list, int position, int viewId, int count) {
        click(row(list, position).findViewById(viewId));
        // With a negative count this returns at once and does not wait for any next screen.
        return count < 0 ? null : next(list, count);
    }

    /** The next screen's list, once it replaced the one given and holds the count. */
    RecyclerView next(RecyclerView previous, int count) {
        // Compared by identity: the next screen counts only once its list is a different view
        // object.
        waitFor(() -> mActivity.findViewById(R.id.recycler) != previous);
        return list(R.id.recycler, count);
    }

    /**
     * Runs what the last steps left queued (ButterKnife's re-enabling of clicks after a click) and ends the menu, so
     * its screens leave the shared EventBus before the next test.
     */
    @After
    public void endMenu() {
        shadowOf(Looper.getMainLooper()).idle();
        if (mMenu != null) {
            // A test that never started the menu has nothing to end.
            mMenu.pause().stop().destroy();
        }
    }

    /** The list shown once it holds the count of rows, all laid out. */
    RecyclerView list(int id, int count) {
        waitFor(() -> {
            RecyclerView list = mActivity.findViewById(id);
            // A count of 0 needs no row. Otherwise a holder at the last position shows the rows
            // have been laid out.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null);
        });
        return mActivity.findViewById(id);
    }

    /**
     * Taps the view once it is in a window, then runs what the tap queued. A view not yet attached would keep
     * ButterKnife's re-enabling of clicks for good, and every later tap would be dropped.
     */
    static void click(View view) {
        waitFor(view::isAttachedToWindow);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the position once laid out (a changed list has none until its next layout). */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // A holder exists here because the wait above found one.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Fragment shown() {
        // Runs pending transactions first, so the fragment returned is the one now on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds (a condition that throws does not hold
     * yet), for at most 30 seconds.
     */
    static void waitFor(Callable<Boolean> condition) {
        // Measured on the wall clock, as the looper's clock is moved forward by this loop itself.
        long end = System.currentTimeMillis() + 30000;
        Exception last = null;
        while (true) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                // Kept as the cause of the timeout, so a failure shows why the condition never
                // held.
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out", last);
            }
            // Moves the looper's clock forward 20 ms, which runs due tasks and draws frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // Real time passes too, so work on other threads, such as the calls' network work,
                // can finish.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
