/*
 * Stand-in for the old SignalR Java client's transport type (microsoft.aspnet.signalr.client.transport):
 * the stand-in has one transport, the line stream described in hubs.HubConnection.
 */
package microsoft.aspnet.signalr.client.transport;

public interface ClientTransport {
}
