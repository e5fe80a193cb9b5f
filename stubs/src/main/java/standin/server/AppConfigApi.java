// Part of the server stand-in (see StandInServer): the app config call, answered from the seed file.
package standin.server;

/**
 * GET Application/AppConfig/{appId}: the "appConfig" object of standin/seed.json (brand, settings, navigation items,
 * currencies, delivery providers, schedules, terms) for this app; JSON null for any other app id, which the splash
 * shows as "This application doesn't exist".
 */
final class AppConfigApi {

    private AppConfigApi() {
    }

    static void register(final StandInServer server) {
        server.route("GET", "Application/AppConfig/{appId}", call ->
                String.valueOf(StandInServer.APP_ID).equals(call.param("appId"))
                        ? server.seed().getAsJsonObject("appConfig") : null);
    }
}
