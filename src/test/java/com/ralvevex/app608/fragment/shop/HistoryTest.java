/*
 * Checks the profile's shop history lists on top of ShopScreens: the wishlist tab after a wish is
 * toggled in the shop list, the purchases tab after a cash purchase, and deleting a purchase from
 * its row menu. Data is made and fetched through the app's request manager with fetch, and each
 * tab fragment is then handed to tab, which swaps it into the menu's container.
 */
package com.ralvevex.app608.fragment.shop;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;

import com.ralvevex.app608.R;
import com.ralvevex.app608.fragment.history.MyPurchasesListFragment;
import com.ralvevex.app608.fragment.history.MyWishListFragment;
import com.ralvevex.app608.model.account.MyProfile;
import com.ralvevex.app608.model.eventbus.shop.PurchaseDeleteEvent;
import com.ralvevex.app608.model.shop.PurchaseDelivery;
import com.ralvevex.app608.model.shop.PurchaseRequestBuilder;
import com.ralvevex.app608.model.shop.PurchaseResponse;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.testing.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ShopScreens {

    @Test
    public void aWishToggledInTheListShowsInTheWishlistTab() {
        int userId = signIn(1);
        startMenu();
        // Row 1 of the shampoo list is product 102; its wish icon sends the wish, which the wait
        // looks for on the server.
        click(row(shampoos(), 1).findViewById(R.id.wish_list));
        waitFor(() -> mShop.wishes(userId).contains(102));

        // The wishlist is fetched afresh, so the tab shows what the server now holds.
        List<ShopProductModel> wishes = fetch(reply -> mGraph.requestManager().getWishProducts(reply));
        RecyclerView tab = tab(MyWishListFragment.newInstance(wishes), 1);
        assertEquals("Mint shampoo", text(row(tab, 0), R.id.product_name));
    }

    @Test
    public void thePurchasesTabListsAPurchaseThatOpensItsProducts() {
        signIn(1);
        RecyclerView tab = purchasesTab();
        // A new cash purchase shows status NEW and its total with two decimals.
        assertEquals(mActivity.getString(R.string.NEW), text(row(tab, 0), R.id.status));
        assertEquals("Total: ₪40.00", text(row(tab, 0), R.id.price));

        // Tapping the row opens the purchase's products as a further list, and the activity title
        // becomes its total.
        click(row(tab, 0));
        RecyclerView products = next(tab, 1);
        assertEquals("Argan shampoo", text(row(products, 0), R.id.product_name));
        assertEquals("₪40.00", mActivity.getTitle().toString());
    }

    @Test
    public void aPurchaseDeletedFromItsRowMenuLeavesTheServerAndTheList() {
        int userId = signIn(1);
        RecyclerView tab = purchasesTab();
        // Recording covers only the long-click and the menu item, so the first PurchaseDeleteEvent
        // comes from this row.
        Events events = new Events().start();
        row(tab, 0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_item_delete));
        events.stop();

        int purchaseId = events.of(PurchaseDeleteEvent.class).get(0).purchase().id();
        // The explicit type argument is needed because the reply is not assigned to anything it
        // could be inferred from.
        ShopScreens.<ResponseBody>fetch(reply -> mGraph.requestManager().deletePurchase(purchaseId, reply));
        ((MyPurchasesListFragment) shown()).deletePurchase(purchaseId);
        assertTrue(mShop.purchases(userId).isEmpty());
        // The list in the container is left with no items.
        assertEquals(0, list(R.id.recycler, 0).getAdapter().getItemCount());
    }

    /** The purchases tab of my profile, once the user bought the shampoo for cash. */
    private RecyclerView purchasesTab() {
        ShopProductModel shampoo = product(101);
        shampoo.setQuantityInCart(1);
        PurchaseDelivery pickUp = new PurchaseDelivery();
        pickUp.setDeliveryType(1);
        PurchaseResponse bought = fetch(reply -> mGraph.requestManager().makePurchase(new PurchaseRequestBuilder()
                .setProducts(Collections.singletonList(shampoo)).setDelivery(pickUp).setPaymentType(1)
                .setCouponCode("").build(), reply));
        // The cash purchase is expected to come back with an empty redirect URL.
        assertEquals("", bought.redirectUrl());
        // The profile is fetched after the purchase, so its purchases include it.
        MyProfile profile = fetch(reply -> mGraph.requestManager().getMyProfile(reply));
        startMenu();
        return tab(MyPurchasesListFragment.newInstance(profile.purchases()), 1);
    }

    private RecyclerView tab(Fragment tab, int count) {
        // The list on screen before the swap is captured first and passed to next with the
        // expected row count.
        RecyclerView previous = mActivity.findViewById(R.id.recycler);
        // commit, not commitNow, so the new fragment attaches on a later main-looper pass.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, tab).commit();
        return next(previous, count);
    }
}
