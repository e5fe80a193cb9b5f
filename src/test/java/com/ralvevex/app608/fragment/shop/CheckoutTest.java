/*
 * Walks the shop checkout in MenuActivity on top of ShopScreens: the product goes into the cart,
 * the cart's checkout button opens FinalizePurchaseFragment, and each test then answers or
 * dismisses the questionnaire dialog, picks a payment and confirms. Results are read back from the
 * server's shop records (answers, purchases and stock), from the cart and toasts, and for a card
 * payment from the page the web view was told to load.
 */
package com.ralvevex.app608.fragment.shop;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralvevex.app608.R;
import com.ralvevex.app608.fragment.account.MyAccountFragment;
import com.ralvevex.app608.fragment.shop.finalize.FinalizePurchaseFragment;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.tool.MyCartManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ShopScreens {

    @Test
    public void theQuestionsBeforeAPurchaseSendTheirAnswers() {
        // signIn returns the user id the server files the answers under.
        int userId = signIn(1);
        checkout(product(101));
        Dialog questions = questions();
        EditText answer = questions.findViewById(R.id.simple_answer_et);
        answer.setText("Combs");
        // IME_ACTION_DONE submits the typed answer as the keyboard's Done key would.
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The view with id 22 is recorded as the answer "22" to question 2.
        click(questions.findViewById(22));
        waitFor(() -> ((RecyclerView) questions.findViewById(R.id.emoji_recycler_view)).getChildCount() == 3);
        // The third emoji row, at index 2, is recorded as answer 3, and the dialog closes after
        // this last answer.
        click(((RecyclerView) questions.findViewById(R.id.emoji_recycler_view)).getChildAt(2));

        waitFor(() -> !questions.isShowing());
        List<JsonObject> answers = mShop.answers(userId);
        assertEquals("[Combs, 22, 3]", "[" + answers.get(0).get("answer").getAsString() + ", "
                + answers.get(1).get("answer").getAsString() + ", " + answers.get(2).get("answer").getAsString() + "]");
        assertEquals(2, answers.get(1).get("questionId").getAsInt());
        assertEquals(userId, answers.get(2).get("clientId").getAsInt());
    }

    @Test
    public void aCashPurchaseIsKeptAndLeavesAnEmptyCart() {
        int userId = signIn(1);
        checkout(product(101));
        // Dismissing the questionnaire clears the way to the confirm button without sending
        // answers.
        questions().dismiss();
        click(mActivity.findViewById(R.id.confirm_purchase_button));

        waitFor(() -> mActivity.getMyCartManager().isEmpty());
        // One unit at 40; the stock of 5, which the logged-out test sees untouched, drops to 4.
        assertEquals(40, mShop.purchases(userId).get(0).get("price").getAsDouble(), 0);
        assertEquals(4, mShop.stock(101));
        assertEquals(mActivity.getString(R.string.PURCHASE_COMPLETED), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingOutLoggedOutOpensTheLogIn() {
        // No signIn, so confirming opens the log-in screen and the stock stays at 5.
        checkout(product(101));
        click(mActivity.findViewById(R.id.confirm_purchase_button));

        waitFor(() -> shown() instanceof MyAccountFragment);
        assertEquals(5, mShop.stock(101));
    }

    @Test
    public void theCardPaymentStaysUnpaidUntilTheTestPaysItThenDoneCompletesThePurchase() throws Exception {
        int userId = signIn(1);
        checkout(product(101));
        questions().dismiss();
        click(mActivity.findViewById(R.id.radio_credit_card));
        click(mActivity.findViewById(R.id.confirm_purchase_button));
        waitFor(() -> shown() instanceof WebPaymentFragment);
        WebView web = mActivity.findViewById(R.id.web_view);
        // The URL the web view was told to load; the test fetches the page itself with read.
        String page = shadowOf(web).getLastLoadedUrl();

        // Before setPaid the page holds no success link, and Done stays hidden.
        assertFalse(read(page).contains("/success"));
        assertFalse(doneItem().isVisible());
        mShop.setPaid(mShop.purchases(userId).get(0).get("id").getAsInt());
        // After setPaid the page carries a link; its relative href is joined to the server's base
        // URL and handed to the web view client as a navigation.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(read(page));
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, mStandIn.server().url() + link.group(1));
        // Done appears after that navigation, but the cart empties only once Done is pressed.
        assertTrue(doneItem().isVisible());
        assertFalse(mActivity.getMyCartManager().isEmpty());
        shadowOf(mActivity).clickMenuItem(R.id.menu_item_done);
        assertTrue(mActivity.getMyCartManager().isEmpty());
    }

    /** Starts the menu with the product in the cart and goes from the cart to the checkout. */
    private void checkout(ShopProductModel product) {
        // The menu is started before the cart is touched, since the cart manager is reached
        // through the activity.
        startMenu();
        MyCartManager.onProductAddedToCart(mActivity, product);
        mActivity.goMyCart();
        waitFor(() -> mActivity.findViewById(R.id.checkout) != null);
        click(mActivity.findViewById(R.id.checkout));
        waitFor(() -> shown() instanceof FinalizePurchaseFragment);
    }

    /** The questionnaire the checkout shows to a logged-in user before the purchase. */
    private Dialog questions() {
        // The newest dialog counts only once it holds the free-text answer field, so another
        // dialog is not mistaken for the questionnaire.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.simple_answer_et) != null);
        return ShadowDialog.getLatestDialog();
    }

    private MenuItem doneItem() {
        shown();
        // The Done item is looked up in the activity toolbar's menu.
        return ((android.support.v7.widget.Toolbar) mActivity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_item_done);
    }

    private static String read(String url) throws Exception {
        // Try-with-resources closes the stream, and the whole body is decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
