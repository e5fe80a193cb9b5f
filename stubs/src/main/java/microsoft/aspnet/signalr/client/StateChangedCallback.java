/*
 * Stand-in for the old SignalR Java client's state callback (microsoft.aspnet.signalr.client).
 */
package microsoft.aspnet.signalr.client;

public interface StateChangedCallback {

    void stateChanged(ConnectionState oldState, ConnectionState newState);
}
