/*
 * Stand-in for the old SignalR Java client's HTTP request (microsoft.aspnet.signalr.client.http):
 * handed to Credentials.prepareRequest before the stream opens; the app's credentials leave it as
 * is, so it carries nothing.
 */
package microsoft.aspnet.signalr.client.http;

public class Request {
}
