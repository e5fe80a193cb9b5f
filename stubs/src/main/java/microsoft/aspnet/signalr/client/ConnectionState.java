/*
 * Stand-in for the old SignalR Java client's connection states (microsoft.aspnet.signalr.client):
 * the client is not served here. See hubs.HubConnection for the stand-in's line protocol.
 */
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    Connecting,
    Connected,
    /**
     * Unlike the client, no Reconnecting.
     */
    Disconnected
}
