/*
 * Stand-in for the old SignalR Java client's Android platform component
 * (microsoft.aspnet.signalr.client.http.android).
 */
package microsoft.aspnet.signalr.client.http.android;

import microsoft.aspnet.signalr.client.PlatformComponent;

public class AndroidPlatformComponent implements PlatformComponent {
}
