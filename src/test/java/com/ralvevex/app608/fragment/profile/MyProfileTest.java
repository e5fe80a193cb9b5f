/*
 * Opens the profile drawer item in MenuActivity in three cases: a signed-in user with one post,
 * one purchase, one booking and one wish; a signed-in user who logs out; and a logged-out user.
 * ChatTesting creates and signs in users on the rule's server. The data is made through the app's
 * request manager and BookingApi before the menu starts, and pager waits for the profile to load
 * so each tab's list can be checked.
 */
package com.ralvevex.app608.fragment.profile;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.adapter.ViewPagerAdapter;
import com.ralvevex.app608.fragment.account.MyAccountFragment;
import com.ralvevex.app608.fragment.feed.newsfeed.NewsFeedFragment;
import com.ralvevex.app608.fragment.profile.myprofile.MyProfileFragment;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.NewFeedModel;
import com.ralvevex.app608.model.shop.ProductIdModel;
import com.ralvevex.app608.model.shop.PurchaseDelivery;
import com.ralvevex.app608.model.shop.PurchaseRequestBuilder;
import com.ralvevex.app608.model.shop.PurchaseResponse;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.ChatTesting;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;

import okhttp3.ResponseBody;

import standin.server.BookingApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /** The drawer item type of my profile. */
    private static final int PROFILE_ITEM_TYPE = 2;

    /**
     * Each test builds its ChatTesting helper on this rule's server.
     */
    @Rule
    public final StandIn mStandIn = new StandIn();

    @Test
    public void myProfileShowsTheUsersPostsPurchasesBookingsAndWishes() {
        ChatTesting app = new ChatTesting(mStandIn.server());
        int me = app.user("Ann", "Lee");
        // A phone number is added to the account record on the server before signing in.
        app.accounts().account(me).addProperty("phoneNumber", "+972501234567");
        app.signIn(me);
        NewFeedModel post = new NewFeedModel();
        post.setText("Hello from Ann");
        post.setAttachments(Collections.emptyList());
        CallResult<FeedModel> posted = new CallResult<>();
        // A separate AppGraph sends the post, and awaitOnScreen blocks until the reply.
        new AppGraph().requestManager().postFeed(post, posted);
        posted.awaitOnScreen().result();
        buyAndWish(101);
        // Three days ahead in UTC, moved to Sunday if that is a Saturday, booked at 10:00 for
        // service 1.
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(3);
        day = day.getDayOfWeek() == DayOfWeek.SATURDAY ? day.plusDays(1) : day;
        mStandIn.server().area(BookingApi.class).book(me, 1, Collections.singletonList(1),
                day.atTime(10, 0).toInstant(ZoneOffset.UTC).toEpochMilli(), "");
        // All data exists before the menu starts, so the profile opened by the drawer item already
        // includes it.
        MenuActivity menu = app.startMenu();
        menu.getDrawerRunnables(PROFILE_ITEM_TYPE, true).run();

        ViewPager pager = pager(menu);
        // The adapter reaches four tabs once the profile has arrived.
        MainLooper.runUntil(() -> pager.getAdapter().getCount() == 4);
        assertEquals("Ann Lee", ((TextView) menu.findViewById(R.id.user_name)).getText().toString());
        // Each tab is selected in turn, and its first RecyclerView must hold exactly one item; the
        // wait also covers a page whose view or adapter is not yet created.
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab);
            MainLooper.runUntil(() -> page.getView() != null && list(page.getView()).getAdapter() != null
                    && list(page.getView()).getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void logOutFromMyProfileEndsTheSessionAndGoesHome() {
        ChatTesting app = new ChatTesting(mStandIn.server());
        app.signIn(app.user("Ann", "Lee"));
        MenuActivity menu = app.startMenu();
        menu.getDrawerRunnables(PROFILE_ITEM_TYPE, true).run();
        // Called only to wait for the profile, since the log-out button is looked up right after.
        pager(menu);
        menu.findViewById(R.id.log_out_button).performClick();

        // Passes once the news feed fragment is in place and the account manager holds no account.
        MainLooper.runUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(NewsFeedFragment.TAG) != null
                && !menu.getAccountManager().isAccountExist());
    }

    @Test
    public void theProfileItemAsksALoggedOutUserToLogInFirst() {
        // No user is signed in here.
        MenuActivity menu = new ChatTesting(mStandIn.server()).startMenu();
        menu.getDrawerRunnables(PROFILE_ITEM_TYPE, true).run();

        MainLooper.runUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(MyAccountFragment.TAG) != null);
        // The log-in screen is shown, and the profile fragment is never added.
        assertNull(menu.getSupportFragmentManager().findFragmentByTag(MyProfileFragment.TAG));
    }

    /** The tabs' pager of my profile once the profile has arrived. */
    public static ViewPager pager(MenuActivity menu) {
        // Waiting for the adapter as well as the view means the returned pager already has its
        // tabs' adapter.
        MainLooper.runUntil(() -> menu.findViewById(R.id.viewpager) != null
                && ((ViewPager) menu.findViewById(R.id.viewpager)).getAdapter() != null);
        // Generic findViewById infers the ViewPager type from the method's return type.
        return menu.findViewById(R.id.viewpager);
    }

    /** The product bought for cash and wished for, as the shop's screens send them. */
    private void buyAndWish(int productId) {
        // The product is fetched first, so the purchase sends the fetched model with quantity 1,
        // delivery type 1, payment type 1 and an empty coupon.
        AppGraph graph = new AppGraph();
        CallResult<ShopProductModel> product = new CallResult<>();
        graph.requestManager().getProductInfo(productId, product);
        ShopProductModel bought = product.awaitOnScreen().result();
        bought.setQuantityInCart(1);
        PurchaseDelivery pickUp = new PurchaseDelivery();
        pickUp.setDeliveryType(1);
        CallResult<PurchaseResponse> purchase = new CallResult<>();
        graph.requestManager().makePurchase(new PurchaseRequestBuilder()
                .setProducts(Collections.singletonList(bought)).setDelivery(pickUp).setPaymentType(1)
                .setCouponCode("").build(), purchase);
        purchase.awaitOnScreen().result();
        CallResult<ResponseBody> wish = new CallResult<>();
        // The wish is added after the purchase, and each reply is awaited before the next call.
        graph.requestManager().addProductToWishlist(new ProductIdModel(productId), wish);
        wish.awaitOnScreen().result();
    }

    /** The first list in the view. */
    private static RecyclerView list(View view) {
        // Depth-first in child order: the view itself if it is a list, else the first list found
        // under its children in turn; e.g. a layout whose first child holds a list returns that
        // nested list before the second child is looked at.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = list(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        // Null when the tree has no RecyclerView, which keeps the tab loop's wait polling.
        return null;
    }
}
