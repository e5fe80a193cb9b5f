/*
 * Stand-in for the old SignalR Java client's log levels (microsoft.aspnet.signalr.client).
 */
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    Critical,
    Information,
    Verbose
}
