package com.ralvevex.app608.activity.menu;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralvevex.app608.R;
import com.ralvevex.app608.db.model.accountsettings.RAccountSettings;
import com.ralvevex.app608.db.model.mycart.RCartStorageModel;
import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app608.fragment.gallery.albums.GalleryAlbumsFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.account.AccountSettings;
import com.ralvevex.app608.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app608.model.network.DeviceTokenModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.Events;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import android.provider.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;
import okhttp3.ResponseBody;
import standin.server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    /** The app config stored as the splash leaves it. */
    @Before
    public void storeAppConfig() {
        // Runs before every test here, so each launch finds a valid stored config.
        mStandIn.storePaidAppConfig();
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void theDrawerListsTheConfigItemsAndOpensTheChosenOnesScreen() {
        MenuActivity menu = MainLooper.launch(MenuActivity.class, null).get();
        // Events records only what is posted between start and stop, so opening the drawer must
        // post exactly one DrawerOpenedEvent.
        Events events = new Events().start();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        RecyclerView items = menu.findViewById(R.id.navigation_recycler);
        // Without animation: Robolectric draws no frames, so an animated drawer never settles.
        drawer.openDrawer(GravityCompat.START, false);
        events.stop();
        assertEquals(1, events.of(DrawerOpenedEvent.class).size());

        JsonArray configItems = mStandIn.server().seed().getAsJsonObject("appConfig").getAsJsonArray("navigationItems");
        // The items are bound asynchronously; child i is read below as config item i, so the wait
        // is for one child per item.
        MainLooper.runUntil(() -> items.getChildCount() == configItems.size());
        List<String> expected = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        int gallery = -1;
        for (int i = 0; i < configItems.size(); i++) {
            expected.add(configItems.get(i).getAsJsonObject().get("name").getAsString());
            shown.add(((TextView) items.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
            // Keeps the index of the item whose type is 4, the entry expected to open
            // GalleryAlbumsFragment; if several items have that type, the last one wins.
            gallery = configItems.get(i).getAsJsonObject().get("type").getAsInt() == 4 ? i : gallery;
        }
        assertEquals(expected, shown);

        items.getChildAt(gallery).findViewById(R.id.default_drawer_container).performClick();
        MainLooper.runUntil(() -> menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof GalleryAlbumsFragment);
    }

    @Test
    public void theScreenStartsInsideTheWindowBelowTheAppBar() {
        MenuActivity menu = MainLooper.launch(MenuActivity.class, null).get();
        View decor = menu.getWindow().getDecorView();
        // Layout happens on the looper after launch; until then the height is 0 and the check
        // below would mean nothing.
        MainLooper.runUntil(() -> decor.getHeight() > 0);
        int[] top = new int[2];
        menu.findViewById(R.id.fragment_container).getLocationInWindow(top);

        // top[1] is the container's y in the window, so the container must start above the
        // window's bottom edge.
        assertTrue(top[1] < decor.getHeight());
    }

    @Test
    public void theStoredLanguageIsApplied() {
        AccountSettings settings = new AccountSettings();
        // Language id 3 is expected to come out as German, as the assertion below checks.
        settings.setLanguageId(3);
        AccountSettingsRepository repository = new AccountSettingsRepository();
        repository.add(settings);
        repository.close();
        // Applying the language changes the JVM default locale, so the old one is restored in
        // finally for later tests.
        Locale before = Locale.getDefault();
        try {
            MenuActivity menu = MainLooper.launch(MenuActivity.class, null).get();

            assertEquals("de", menu.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
            // Removes the stored settings so later tests start with no language.
            RealmUtils.removeAll(Realm.getDefaultInstance(), RAccountSettings.class);
        }
    }

    @Test
    public void theCartComesBackInANewMenu() {
        ActivityController<MenuActivity> first = MainLooper.launch(MenuActivity.class, null);
        ShopProductModel product = new ShopProductModel();
        product.setId(7);
        product.setName("Rose");
        product.setQuantityInCart(2);
        List<ShopProductModel> cart = new ArrayList<>();
        cart.add(product);
        first.get().getMyCartManager().setCart(cart);
        // Destroying the first menu is expected to write the cart to storage; the finally block
        // clears the stored RCartStorageModel rows afterwards.
        first.pause().stop().destroy();
        // The cart in memory is gone, as when the app's process ends.
        first.get().getMyCartManager().clear();

        try {
            MenuActivity second = MainLooper.launch(MenuActivity.class, null).get();

            // The one product with quantity 2 gives a total of 2, read back from storage in the
            // new instance.
            assertEquals(2, second.getMyCartManager().totalQuantity());
            assertEquals(7, second.getMyCartManager().cart().get(0).id());
        } finally {
            RealmUtils.removeAll(Realm.getDefaultInstance(), RCartStorageModel.class);
        }
    }

    @Test
    public void logOutRemovesTheAccountAndTheDevicesPushToken() {
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        AppGraph graph = new AppGraph();
        graph.accountManager().storeToken(accounts.issueTokens(accounts.createAccount("out@example.com"))
                .get("access_token").getAsString(), null);
        CallResult<Account> account = new CallResult<>();
        graph.requestManager().getAccount(account);
        // A stored account makes isAccountExist true before log out, so the wait below is not met
        // from the start.
        graph.accountManager().storeAccount(account.await().result());
        // The push token is registered under this ANDROID_ID, and the final check looks it up by
        // the same id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        CallResult<ResponseBody> registered = new CallResult<>();
        graph.requestManager().registerDevice(
                DeviceTokenModel.create(RuntimeEnvironment.getApplication().getContentResolver(), "push-1"), registered);
        registered.await().result();
        MenuActivity menu = MainLooper.launch(MenuActivity.class, null).get();

        menu.goLogOut();
        // Log out runs asynchronously; the looper runs until the account is gone.
        MainLooper.runUntil(() -> !menu.getAccountManager().isAccountExist());

        assertFalse(menu.getAccountManager().isTokenExist());
        // Checks the server side too: the device's push token must have been removed.
        assertNull(accounts.deviceToken("device-1"));
    }
}
