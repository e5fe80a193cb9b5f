/*
 * Edits the profile of a signed-in server account in the paid menu activity, then checks the
 * result on the server, in the stored account and in the Realm owner record. setUp creates the
 * account with a password and stores its token and server copy. It then opens the about screen,
 * then edit profile, waits until the content container shows, and keeps the EditProfileFragment. A
 * photo is picked by writing a PNG into the cache and passing its URI to onActivityResult, as the
 * picker would. tearDown deletes the owner records from the default Realm.
 */
package com.ralvevex.app608.fragment.account.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.network.AccessTokenResponseModel;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;
import com.ralvevex.app608.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.realm.Realm;

import standin.server.AccountApi;
import standin.server.MediaApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit profile screen of a signed-in user against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    /** The drawer item type of the about screen. */
    private static final int ABOUT_ITEM_TYPE = 3;

    @Rule
    public final StandIn mStandIn = new StandIn();

    private MenuActivity mActivity;
    private EditProfileFragment mFragment;

    @Before
    public void setUp() {
        mActivity = mStandIn.startPaidMenu();
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        int userId = accounts.createAccount("ann@example.com", "secret1");
        mActivity.getAccountManager().storeToken(accounts.issueTokens(userId).get("access_token").getAsString(), null);
        mActivity.getAccountManager().storeAccount(serverAccount());
        // Over the about screen: the feed, home, would take the edited owner in as soon as it shows again.
        mActivity.getDrawerRunnables(ABOUT_ITEM_TYPE, true).run();
        mActivity.goEditProfile();
        // The container may not exist yet, which is why it is checked for null before its
        // visibility.
        MainLooper.runUntil(() -> mActivity.findViewById(R.id.content_container) != null
                && mActivity.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        // Kept so the tests can call its callbacks directly, as the date and photo pickers would.
        mFragment = (EditProfileFragment) mActivity.getSupportFragmentManager().findFragmentByTag(EditProfileFragment.TAG);
    }

    @Test
    public void theEditedProfileAndPhotoAreSavedAndReadBack() throws Exception {
        typeNameAndAddress();
        // Calls the date callback directly with a null picker. The server birthday must then equal
        // TimeUtils.timeByDate of the same three numbers.
        mFragment.onDateSet(null, 1990, 4, 17);
        pickPhoto();
        mActivity.findViewById(R.id.save_account).performClick();
        // Saving is done once the saved toast shows.
        MainLooper.runUntil(() -> mActivity.getString(R.string.YOUR_SETTINGS_ARE_SAVED).equals(ShadowToast.getTextOfLatestToast()));

        Account saved = serverAccount();
        assertEquals("Ann", saved.firstName());
        assertEquals("+972501234567", saved.phoneNumber());
        assertEquals("Haifa", saved.address().city());
        assertEquals(TimeUtils.timeByDate(1990, 4, 17), saved.birthday());
        // The uploaded image must be on the server under images, with the name the account now
        // holds.
        assertNotNull(mStandIn.server().area(MediaApi.class).file("images", saved.imageName()));
        assertEquals("Lee", mActivity.getAccountManager().restoreAccount().lastName());
        // The local owner record with the same id must take the full name and the photo name.
        REditOwnerModel owner = Realm.getDefaultInstance().where(REditOwnerModel.class).equalTo("id", saved.id()).findFirst();
        assertEquals("Ann Lee", owner.getName());
        assertEquals(saved.imageName(), owner.getPhoto());
    }

    @Test
    public void aPickedPhotoIsStillSavedWhenThePickerIsOpenedAgainAndCancelled() throws Exception {
        typeNameAndAddress();
        pickPhoto();
        // Opening the picker again and cancelling must keep the photo picked before.
        mActivity.findViewById(R.id.photo_holder_layout).performClick();
        // Request code 1, the same code pickPhoto uses.
        mFragment.onActivityResult(1, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        mActivity.findViewById(R.id.save_account).performClick();
        MainLooper.runUntil(() -> mActivity.getString(R.string.YOUR_SETTINGS_ARE_SAVED).equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(serverAccount().imageName());
    }

    @Test
    public void theChangedPasswordLogsIn() {
        typeNameAndAddress();
        ((SwitchCompat) mActivity.findViewById(R.id.change_password_switcher)).setChecked(true);
        type(R.id.current_password, "secret1");
        type(R.id.new_password, "secret9");
        type(R.id.confirm_new_password, "secret9");
        mActivity.findViewById(R.id.save_account).performClick();
        MainLooper.runUntil(() -> mActivity.getString(R.string.YOUR_SETTINGS_ARE_SAVED).equals(ShadowToast.getTextOfLatestToast()));

        CallResult<AccessTokenResponseModel> login = new CallResult<>();
        // The proof is a real log-in with the new password through the app's request manager.
        mActivity.getRequestManager().login("ann@example.com", "secret9", login);
        assertNotNull(login.awaitOnScreen().result().accessToken());
    }

    @After
    public void tearDown() {
        // Removes the owner records that the saves wrote to the default Realm.
        RealmUtils.removeAll(Realm.getDefaultInstance(), REditOwnerModel.class);
    }

    /** The user picks a photo from the gallery, as the picker hands it back. */
    private void pickPhoto() throws Exception {
        // Granted before the click, so the click that opens the picker already has storage access.
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mActivity.findViewById(R.id.photo_holder_layout).performClick();
        File picture = new File(mActivity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 200x150 PNG; PNG is lossless, so the quality value of 100 is ignored.
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Passes the file's URI back with request code 1 and RESULT_OK, as the gallery would.
        mFragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Looper time for the fragment to take in the picked image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Ann Lee's name, phone and address, typed into the form. */
    private void typeNameAndAddress() {
        type(R.id.first_name, "Ann");
        type(R.id.last_name, "Lee");
        type(R.id.phone_number, "+972501234567");
        ((Spinner) mActivity.findViewById(R.id.countries_spinner)).setSelection(1);
        type(R.id.city, "Haifa");
        type(R.id.address, "1 Sea Road");
        type(R.id.zip_code, "31000");
    }

    private void type(int editId, String text) {
        ((EditText) mActivity.findViewById(editId)).setText(text);
    }

    /**
     * Reads the account back from the server through the app and waits for the reply.
     */
    private Account serverAccount() {
        CallResult<Account> reply = new CallResult<>();
        mActivity.getRequestManager().getAccount(reply);
        return reply.awaitOnScreen().result();
    }
}
