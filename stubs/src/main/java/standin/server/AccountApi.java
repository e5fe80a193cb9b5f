// Part of the server stand-in (see StandInServer): accounts and their tokens. So far the token refresh (#4) and the
// caller's own account (#7); log-in and sign-up come with the account calls.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * POST account/App/RefreshToken {"token": refresh}: a new access and refresh token for a refresh token this
 * stand-in issued (each is used once); any other answers 400 invalid_grant, never 401 (the app would refresh its
 * refresh). GET Client/GetMe: the caller's account, 401 without a valid bearer.
 */
public final class AccountApi {

    /** 14 days, as the token answers say; tokens here do not expire on their own. */
    private static final long EXPIRES_IN_SECONDS = 14L * 24 * 60 * 60;

    private final StandInServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Integer> mRefreshTokens = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> mAccounts = new ConcurrentHashMap<>();
    private final AtomicInteger mLastUserId = new AtomicInteger();

    private AccountApi(StandInServer server) {
        mServer = server;
    }

    static void register(StandInServer server) {
        AccountApi api = new AccountApi(server);
        server.addArea(api);
        server.route("POST", "account/App/RefreshToken", api::refresh);
        server.route("GET", "Client/GetMe", call -> api.mAccounts.get(call.requireUser()));
    }

    /** A new user whose account is complete: no name or phone yet, an empty address, default settings. */
    public int createAccount(String email) {
        int userId = mLastUserId.incrementAndGet();
        JsonObject settings = new JsonObject();
        settings.addProperty("showNotifications", true);
        settings.addProperty("languageId", 0);
        settings.addProperty("currencyId", mServer.seed().getAsJsonObject("appConfig").getAsJsonArray("currencies")
                .get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject account = new JsonObject();
        account.addProperty("id", userId);
        account.addProperty("email", email);
        account.add("address", new JsonObject());
        account.add("settings", settings);
        mAccounts.put(userId, account);
        return userId;
    }

    /** A new access and refresh token for the user, as the token calls answer them. */
    public JsonObject issueTokens(int userId) {
        // Not an access token: its own random, URL-safe like those.
        byte[] bytes = new byte[24];
        mRandom.nextBytes(bytes);
        String refreshToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        mRefreshTokens.put(refreshToken, userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", mServer.tokens().issue(userId));
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", EXPIRES_IN_SECONDS);
        answer.addProperty("refresh_token", refreshToken);
        return answer;
    }

    private Object refresh(Call call) throws Exception {
        JsonElement token = call.body().length == 0 ? null : call.jsonObject().get("token");
        Integer userId = token == null || token.isJsonNull() ? null : mRefreshTokens.remove(token.getAsString());
        if (userId == null) {
            throw new ApiError(400, "invalid_grant", "ERROR_USER_IS_UNAUTHORIZED");
        }
        return issueTokens(userId);
    }
}
