package com.ralvevex.app608.component;

import com.ralvevex.app608.model.settings.AppConfig;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppConfigStorageTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    @Test
    public void aStoredAppConfigReadsBackInTheNextStart() {
        mStandIn.server().setPaid(true);
        CallResult<AppConfig> reply = new CallResult<>();
        new AppGraph().requestManager().getAppConfig(reply);
        // await waits for the asynchronous reply before the result is read.
        AppConfig appConfig = reply.await().result();
        new AppGraph().appConfigStorage().store(appConfig);

        // A new graph has empty caches, so everything below is read from the preferences.
        AppGraph next = new AppGraph();
        AppConfigStorage storage = next.appConfigStorage();
        // isValid must hold on the data read back from storage alone.
        assertTrue(storage.isValid());
        assertEquals(appConfig.navigationItems().size(), storage.navigationItems().size());
        assertEquals(appConfig.brand().parsedColor(), storage.appBrand().parsedColor());
        assertEquals(appConfig.dailySchedules().size(), storage.shopSchedule().dailySchedules().size());
        assertEquals(appConfig.deliveryProviders().size(), storage.deliveryProviders().size());
        assertEquals(appConfig.getTermsOfUseFileName(), storage.termsOfUseFileName());
        // Currencies are read through the currencies manager, so that path must also see the
        // stored list.
        assertEquals(appConfig.currencies().size(), next.currenciesManager().currencyCodes().size());
    }
}
