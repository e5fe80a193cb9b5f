/*
 * Stand-in for the old SignalR Java client's Platform (microsoft.aspnet.signalr.client): keeps the
 * loaded component.
 */
package microsoft.aspnet.signalr.client;

public final class Platform {

    private static PlatformComponent sPlatformComponent;

    private Platform() {
    }

    public static void loadPlatformComponent(PlatformComponent platformComponent) {
        sPlatformComponent = platformComponent;
    }
}
