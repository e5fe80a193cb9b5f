/*
 * Stand-in for the old SignalR Java client's one-argument hub handler
 * (microsoft.aspnet.signalr.client.hubs).
 */
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler1<E1> {

    void run(E1 p1);
}
