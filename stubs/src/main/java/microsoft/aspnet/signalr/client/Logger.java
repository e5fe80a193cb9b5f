/*
 * Stand-in for the old SignalR Java client's logger interface (microsoft.aspnet.signalr.client).
 */
package microsoft.aspnet.signalr.client;

public interface Logger {

    void log(String message, LogLevel level);
}
