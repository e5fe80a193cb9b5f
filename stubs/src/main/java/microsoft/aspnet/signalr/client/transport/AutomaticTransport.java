/*
 * Stand-in for the old SignalR Java client's AutomaticTransport
 * (microsoft.aspnet.signalr.client.transport): picks the one line stream of hubs.HubConnection.
 */
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class AutomaticTransport implements ClientTransport {

    public AutomaticTransport(Logger logger) {
    }
}
