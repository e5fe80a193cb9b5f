// Part of the server stand-in (see StandInServer): an error answer in the app's ServerErrorModel shape.
package standin.server;

import com.google.gson.JsonObject;

/**
 * Thrown by a handler to answer {@code {"error": ..., "message": ...}} with a non-2xx status. The app shows the
 * message (a server error code such as ERROR_FEED_ID_IS_INCORRECT). 401 is only for a missing bearer
 * ({@link Call#requireUser()}); other errors use 400, 403, 404, 409 or 500.
 */
public class ApiError extends RuntimeException {

    private final int mStatus;
    private final String mError;

    public ApiError(int status, String message) {
        this(status, reason(status), message);
    }

    public ApiError(int status, String error, String message) {
        super(message);
        mStatus = status;
        mError = error;
    }

    Reply reply() {
        JsonObject body = new JsonObject();
        body.addProperty("error", mError);
        body.addProperty("message", getMessage());
        return Reply.json(mStatus, body);
    }

    private static String reason(int status) {
        switch (status) {
            case 400: return "bad_request";
            case 401: return "unauthorized";
            case 403: return "forbidden";
            case 404: return "not_found";
            case 409: return "conflict";
            case 416: return "range_not_satisfiable";
            default: return "server_error";
        }
    }
}
