/*
 * Signs a new server account into the paid menu activity, then fills in the popups that ask for
 * contact data. It checks that what is typed reaches both the locally stored account and the
 * server. setUp creates the account on the server, stores its access token and then stores the
 * server's copy of the account, so each popup starts from the account as the server made it.
 * shownDialog runs the main looper until a popup's tag is found, and serverAccount reads the
 * account back through the app's own request manager.
 */
package com.ralvevex.app608.fragment.account;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.component.stat.UserDataPopupConfig;
import com.ralvevex.app608.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app608.fragment.account.usernamephonesetter.MakeRequestCallback;
import com.ralvevex.app608.fragment.account.usernamephonesetter.UserDataPopupHelper;
import com.ralvevex.app608.fragment.account.usernamephonesetter.UserNamePhoneDialogFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.eventbus.shop.FinalizePurchaseEvent;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.Events;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The popups that ask a signed-in user for missing contact data: personal info before a purchase or booking, name
 * and phone before a post.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoPopupsTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    private MenuActivity mActivity;

    @Before
    public void setUp() {
        mActivity = mStandIn.startPaidMenu();
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        int userId = accounts.createAccount("ann@example.com");
        // The token is stored first, because serverAccount, called next, goes through the app's
        // request manager.
        mActivity.getAccountManager().storeToken(accounts.issueTokens(userId).get("access_token").getAsString(), null);
        mActivity.getAccountManager().storeAccount(serverAccount());
    }

    @Test
    public void personalInfoAsksForTheMissingNameAndPhoneAndSavesThem() {
        // Started before the popup is shown, so events.of can see the FinalizePurchaseEvent that
        // ends the flow.
        Events events = new Events().start();
        PersonalInfoSetterDialogFragment.newInstance().show(mActivity.getSupportFragmentManager(), PersonalInfoSetterDialogFragment.TAG);
        Dialog dialog = shownDialog(PersonalInfoSetterDialogFragment.TAG);
        // Only name and phone are asked for, so the email block must be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.email_block).getVisibility());
        type(dialog, R.id.first_name_edit, "Ann");
        type(dialog, R.id.last_name_edit, "Lee");
        type(dialog, R.id.phone_edit, "+972501234567");
        dialog.findViewById(R.id.done).performClick();

        // The FinalizePurchaseEvent marks the end of the flow; the dialog must be closed by then
        // and both accounts must hold the phone.
        MainLooper.runUntil(() -> !events.of(FinalizePurchaseEvent.class).isEmpty());
        events.stop();
        assertFalse(dialog.isShowing());
        assertEquals("+972501234567", mActivity.getAccountManager().restoreAccount().phoneNumber());
        Account saved = serverAccount();
        assertEquals("Lee", saved.lastName());
        assertEquals("+972501234567", saved.phoneNumber());
    }

    @Test
    public void theNameAndPhonePopupBeforeAPostSavesBoth() {
        // This account has no phone, so after the names the popup goes on to a phone step.
        Dialog dialog = namesTypedIntoThePopupBeforeAPost(mActivity.getAccountManager().restoreAccount());
        // 100 ms of looper time lets the popup move to its second step before the phone is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        type(dialog, R.id.user_phone_et, "+972501234567");
        dialog.findViewById(R.id.next_second_step).performClick();

        // Finished once the local account holds the phone; the server copy must also have the
        // first name from the first step.
        MainLooper.runUntil(() -> "+972501234567".equals(mActivity.getAccountManager().restoreAccount().phoneNumber()));
        Account saved = serverAccount();
        assertEquals("Ann", saved.firstName());
        assertEquals("+972501234567", saved.phoneNumber());
    }

    @Test
    public void theNamePopupOfAnAccountWithAPhoneSavesTheNames() {
        Account account = mActivity.getAccountManager().restoreAccount();
        // Here the account already has a phone stored locally, so the names step alone must save;
        // no phone is typed.
        account.setPhoneNumber("+972501234567");
        mActivity.getAccountManager().storeAccount(account);
        namesTypedIntoThePopupBeforeAPost(account);

        // The server copy must keep the stored phone next to the new names.
        MainLooper.runUntil(() -> "Ann".equals(mActivity.getAccountManager().restoreAccount().firstName()));
        Account saved = serverAccount();
        assertEquals("Lee", saved.lastName());
        assertEquals("+972501234567", saved.phoneNumber());
    }

    /** The name and phone popup a post brings up for the account, with Ann Lee typed into its first step. */
    private Dialog namesTypedIntoThePopupBeforeAPost(Account account) {
        UserDataPopupConfig config = mActivity.getUserDataPopupConfig();
        // The callback fails the test if the post goes out at once, since with data missing the
        // popup must come first.
        UserDataPopupHelper.showEnterUserDataPopupIfNecessary("Hello", config, account,
                mActivity.getSupportFragmentManager(), new MakeRequestCallback() {
                    @Override
                    public void makeRequest(String feedMessage) {
                        fail("the post waits for the popup");
                    }
                });
        Dialog dialog = shownDialog(UserNamePhoneDialogFragment.TAG);
        type(dialog, R.id.user_name_et, "Ann");
        type(dialog, R.id.user_second_name_et, "Lee");
        // Only the first step is completed here; each caller decides whether a phone step follows.
        dialog.findViewById(R.id.next_first_step).performClick();
        return dialog;
    }

    private Dialog shownDialog(final String tag) {
        // DialogFragment.show commits its transaction later, so the looper runs until the tag is
        // found.
        MainLooper.runUntil(() -> mActivity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void type(Dialog dialog, int editId, String text) {
        ((EditText) dialog.findViewById(editId)).setText(text);
    }

    private Account serverAccount() {
        CallResult<Account> reply = new CallResult<>();
        mActivity.getRequestManager().getAccount(reply);
        // Waits for the reply and returns the account the server sent.
        return reply.awaitOnScreen().result();
    }
}
