package com.ralvevex.app608.testing;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.model.settings.AppConfig;

import org.junit.rules.ExternalResource;

import standin.server.StandInServer;

/**
 * JUnit rule: starts the server stand-in on a free port and points the app's hosts at it through the
 * app608.host setting; stops it and clears the setting after the test. Billing starts unpaid.
 */
public final class StandIn extends ExternalResource {

    private StandInServer mServer;

    @Override
    protected void before() {
        // With port 0 the server takes a free port, and url() then carries the port it chose.
        mServer = StandInServer.start(0);
        System.setProperty(Configuration.HOST_PROPERTY, mServer.url());
    }

    @Override
    protected void after() {
        System.clearProperty(Configuration.HOST_PROPERTY);
        mServer.stop();
    }

    public StandInServer server() {
        return mServer;
    }

    /** Billing paid and the app config stored, as the splash leaves them for the menu. */
    public void storePaidAppConfig() {
        // Set before the request, so the config that is fetched and stored is the paid one.
        mServer.setPaid(true);
        AppGraph graph = new AppGraph();
        CallResult<AppConfig> appConfig = new CallResult<>();
        graph.requestManager().getAppConfig(appConfig);
        graph.appConfigStorage().store(appConfig.await().result());
    }

    /** The menu of the paid app, started (MainLooper.launch) with its config stored. */
    public MenuActivity startPaidMenu() {
        // Stored first, so the menu starts as if the splash had already run.
        storePaidAppConfig();
        return MainLooper.launch(MenuActivity.class, null).get();
    }
}
