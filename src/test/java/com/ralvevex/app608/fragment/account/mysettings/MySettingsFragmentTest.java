/*
 * Drives the settings screen of the paid menu for a device that is not logged in. The test turns
 * notifications off, picks a language and a currency, then saves. Because the new language
 * recreates the activity, it waits for the old activity to be destroyed. It then checks the saved
 * values three ways: on the server by device id, in the Realm settings repository, and in the
 * default Locale. The tear-down clears the Realm rows and restores the Locale, so later tests
 * start from a clean state.
 */
package com.ralvevex.app608.fragment.account.mysettings;

import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.accountsettings.RAccountSettings;
import com.ralvevex.app608.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app608.model.account.AccountSettings;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Locale;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The settings screen of a device without log-in against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingsFragmentTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    /**
     * Captures the default Locale before any test can change it, so tearDown can put it back.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void tearDown() {
        // Saving writes RAccountSettings to the default Realm and may switch the default Locale;
        // both are undone here so no other test inherits them.
        RealmUtils.removeAll(Realm.getDefaultInstance(), RAccountSettings.class);
        Locale.setDefault(mLocale);
    }

    @Test
    public void savedSettingsReachTheServerAndRealmAndANewLanguageRecreatesTheScreen() {
        MenuActivity activity = mStandIn.startPaidMenu();

        // The server keeps settings by this device id, and the read-back below asks for the same
        // "device-1".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        activity.goMySettings();
        // Waits until the settings have loaded and the content container is shown, so the controls
        // hold server values before they are changed.
        MainLooper.runUntil(() -> activity.findViewById(R.id.content_container) != null
                && activity.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        ((SwitchCompat) activity.findViewById(R.id.notification_switcher)).setChecked(false);
        ((Spinner) activity.findViewById(R.id.language_spinner)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.currency_spinner)).setSelection(1);
        // Frames drawn at once: the recreated screen needs its window up for ActivityController.recreate.
        ShadowChoreographer.setPaused(false);
        activity.findViewById(R.id.save_account).performClick();
        // The changed language recreates the screen, so the old activity reaching isDestroyed
        // marks that the save has finished.
        MainLooper.runUntil(activity::isDestroyed);
        // Pauses the Choreographer again, since it was unpaused only for the recreate.
        ShadowChoreographer.setPaused(true);

        CallResult<AccountSettings> server = new CallResult<>();
        activity.getRequestManager().getSettings("device-1", server);
        // Reads the settings back from the server instead of trusting the screen.
        AccountSettings saved = server.awaitOnScreen().result();
        assertFalse(saved.showNotifications());
        assertEquals(2, saved.languageId());
        // Spinner position 1 was picked, and the server reports currency id 2, so position and id
        // differ here.
        assertEquals(2, saved.currencyId());
        AccountSettingsRepository repository = new AccountSettingsRepository();
        // The local Realm copy must hold the same language id as the server.
        assertEquals(2, repository.first().languageId());
        repository.close();
        // Language position 2 ends as a default Locale whose language is "es".
        assertEquals("es", Locale.getDefault().getLanguage());
    }
}
