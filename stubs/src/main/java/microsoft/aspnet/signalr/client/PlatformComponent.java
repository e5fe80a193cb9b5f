/*
 * Stand-in for the old SignalR Java client's platform component (microsoft.aspnet.signalr.client):
 * the stand-in's stream needs nothing from the platform, so it is only a type.
 */
package microsoft.aspnet.signalr.client;

public interface PlatformComponent {
}
