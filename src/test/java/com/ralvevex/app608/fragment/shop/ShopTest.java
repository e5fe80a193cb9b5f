/*
 * Robolectric tests that drive the shop screens through helpers inherited from ShopScreens and
 * check the resulting texts, titles, started intents and cart totals. Each test starts with
 * startMenu, in some cases after signIn, then moves through categories and product lists by row
 * position and compares fixed catalogue values such as names and prices. The cart tests read the
 * total and the toolbar badge through the private helpers at the end of the class, which call
 * shown before looking up their views.
 */
package com.ralvevex.app608.fragment.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.FullscreenImageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ShopScreens {

    @Test
    public void theDrawerItemListsTheRootCategoriesAndACategoryItsSubCategories() {
        startMenu();
        RecyclerView categories = categories();
        assertEquals("Hair care", text(row(categories, 0), R.id.category_title));
        assertEquals("Cafe", text(row(categories, 1), R.id.category_title));

        // Opening the first root category lists its sub-categories and also sets the activity
        // title to that root's name, "Hair care".
        RecyclerView subCategories = open(categories, 0, R.id.category_preview, 2);
        assertEquals("Shampoo", text(row(subCategories, 0), R.id.category_title));
        assertEquals("Hair care", mActivity.getTitle().toString());
    }

    @Test
    public void theProductListIsFilteredByName() {
        startMenu();
        RecyclerView products = shampoos();
        assertEquals("Argan shampoo", text(row(products, 0), R.id.product_name));

        ((EditText) mActivity.findViewById(R.id.edit_search)).setText("MINT");
        products = list(R.id.recycler, 1);
        assertEquals("Mint shampoo", text(row(products, 0), R.id.product_name));
    }

    @Test
    public void theStartsFromLabelOfAProductWithSizesOpensItsDetails() {
        signIn(2);
        startMenu();
        RecyclerView conditioners = open(open(categories(), 0, R.id.category_preview, 2), 1, R.id.category_preview, 1);
        assertEquals(View.VISIBLE, row(conditioners, 0).findViewById(R.id.starts_from_label).getVisibility());

        open(conditioners, 0, R.id.starts_from_label, -1);
        // The title is checked through waitFor rather than assertEquals, so it may be set some
        // time after the tap.
        waitFor(() -> "Silk conditioner".equals(mActivity.getTitle().toString()));
    }

    @Test
    public void detailsShowThePriceInTheUsersCurrencyAndOpenThePhotosFullScreen() {
        signIn(2);
        startMenu();
        open(shampoos(), 1, R.id.product_photo, -1);
        // After signIn(2) the prices read in dollars, while the tests without a sign-in expect
        // totals in shekels.
        waitFor(() -> "$12.00".equals(text(mActivity.getWindow().getDecorView(), R.id.product_price)));

        assertEquals("$16.00", text(mActivity.getWindow().getDecorView(), R.id.old_price));
        assertEquals("Mint shampoo", mActivity.getTitle().toString());
        waitFor(() -> mActivity.findViewById(R.id.photo_item) != null);
        click(mActivity.findViewById(R.id.photo_item));
        // Robolectric records the started activity instead of launching it, so the test can check
        // the intent's target class directly.
        Intent gallery = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(FullscreenImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void extrasArePickedIntoTheCartAndSwipedAway() {
        startMenu();
        RecyclerView products = open(categories(), 1, R.id.category_preview, 2);
        click(row(products, 0).findViewById(R.id.add_to_cart));
        waitFor(() -> ((ViewGroup) mActivity.findViewById(R.id.action_button_holder)).getChildCount() == 1);
        click(((ViewGroup) mActivity.findViewById(R.id.action_button_holder)).getChildAt(0));

        click(row(list(R.id.sub_product_category_recycler, 2), 0));
        View olives = row(list(R.id.sub_product_recycler, 2), 0);
        // The first extra is increased twice, and one of those two units is later shown as free.
        click(olives.findViewById(R.id.increase_button));
        click(olives.findViewById(R.id.increase_button));
        click(((ViewGroup) mActivity.findViewById(R.id.action_button_holder)).getChildAt(0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.go_to_cart_btn));

        RecyclerView cart = list(R.id.my_cart_recycler, 1);
        // Removing the extra lowers the total from 50 to 45, so that line added 5 to the cart.
        assertEquals("₪50.00", total());
        RecyclerView extras = row(cart, 0).findViewById(R.id.sub_products_recycler);
        assertEquals("1 " + mActivity.getString(R.string.FREE), text(row(extras, 0), R.id.free_count));
        click(row(extras, 0).findViewById(R.id.remove_from_cart_button));
        assertEquals("₪45.00", total());
    }

    @Test
    public void theCartTotalAndTheToolbarBadgeFollowQuantitiesAndRemovals() {
        startMenu();
        RecyclerView products = shampoos();
        // Row 0 is added twice and row 1 once, so the badge counts three units spread over two
        // cart lines.
        for (int position : new int[] {0, 0, 1}) {
            click(row(products, position).findViewById(R.id.add_to_cart));
        }
        assertEquals("3", badge());

        click(toolbar().getMenu().findItem(R.id.menu_item_cart).getActionView());
        RecyclerView cart = list(R.id.my_cart_recycler, 2);
        // 125 = 2 × 40 + 45. Decreasing the first line takes off 40, which leaves 85. Removing the
        // second line takes off 45, which leaves 40.
        assertEquals("₪125.00", total());
        click(row(cart, 0).findViewById(R.id.decrease_button));
        assertEquals("₪85.00", total());
        click(row(cart, 1).findViewById(R.id.remove_product_button));
        assertEquals("₪40.00", total());
        mActivity.onBackPressed();
        // Back on the shop screen, the badge shows the single unit left in the cart.
        assertEquals("1", badge());
    }

    private Toolbar toolbar() {
        shown();
        return mActivity.findViewById(R.id.toolbar);
    }

    private String badge() {
        return text(toolbar().getMenu().findItem(R.id.menu_item_cart).getActionView(), R.id.cart_badge);
    }

    private String total() {
        shown();
        return text(mActivity.getWindow().getDecorView(), R.id.total_price);
    }
}
