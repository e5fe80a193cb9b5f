/*
 * Stand-in for the old SignalR Java client's credentials hook (microsoft.aspnet.signalr.client):
 * called with the stream request before it is sent.
 */
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {

    void prepareRequest(Request request);
}
