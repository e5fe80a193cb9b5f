// Part of the server stand-in (see StandInServer): accounts, their passwords and tokens, device settings and push
// tokens, and the social log-in page. Not the real server: one in-memory user table of its own.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The account calls:
 * <ul>
 * <li>POST Token (form username, password, grant_type=password, appId): tokens for the e-mail and password, else 400
 * ERROR_USERNAME_OR_PASSWORD_IS_INVALID. POST account/register/{deviceId} (form email, Password, AppId): a new account
 * (settings of that device, if it saved any) and its tokens; a known e-mail answers 409
 * ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS. POST account/App/ForgotPassword {"email"}: a new password, "mailed"
 * (see {@link #lastMail(String)}).</li>
 * <li>POST account/App/RefreshToken {"token": refresh}: a new access and refresh token for a refresh token this
 * stand-in issued (each is used once); any other answers 400 invalid_grant, never 401 (the app would refresh its
 * refresh).</li>
 * <li>GET Client/GetMe, PUT Client (the whole account), PUT Client/ContactInfo (the fields sent), PUT
 * Client/ChangePassword {"oldPassword","newPassword"}: the caller's account, 401 without a valid bearer.</li>
 * <li>GET/PUT Settings/Device/{deviceId}: the settings of a device without log-in; a PUT with a valid bearer also
 * sets the caller's account settings.</li>
 * <li>PUT Client/DeviceToken {"deviceId","token"}: the caller's push token for that device
 * ({@link #deviceToken(String)}).</li>
 * <li>GET /api/account/externalLogin?provider=&amp;redirectUrl=&amp;appId= (outside the billing check): the social
 * log-in page, a link "continue as the provider's test user" to redirectUrl#access_token=..&amp;refresh_token=..</li>
 * </ul>
 * Passwords are kept as salted PBKDF2 hashes.
 */
public final class AccountApi {

    /** 14 days, as the token answers say; tokens here do not expire on their own. */
    private static final long EXPIRES_IN_SECONDS = 14L * 24 * 60 * 60;
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int HASH_ITERATIONS = 10000;
    private static final String[] ACCOUNT_FIELDS = {"firstName", "lastName", "phoneNumber", "imageName", "gender", "birthday"};

    private final StandInServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Integer> mRefreshTokens = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> mAccounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> mUsersByEmail = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> mPasswords = new ConcurrentHashMap<>();
    private final Map<String, Integer> mSocialUsers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> mDeviceSettings = new ConcurrentHashMap<>();
    private final Map<String, String> mDeviceTokens = new ConcurrentHashMap<>();
    private final Map<String, String> mMails = new ConcurrentHashMap<>();
    private final AtomicInteger mLastUserId = new AtomicInteger();

    private AccountApi(StandInServer server) {
        mServer = server;
    }

    static void register(StandInServer server) {
        AccountApi api = new AccountApi(server);
        server.addArea(api);
        server.route("POST", "Token", api::login);
        server.route("POST", "account/register/{deviceId}", api::registerUser);
        server.route("POST", "account/App/ForgotPassword", api::forgotPassword);
        server.route("POST", "account/App/RefreshToken", api::refresh);
        server.route("GET", "Client/GetMe", call -> api.mAccounts.get(call.requireUser()));
        server.route("PUT", "Client", api::saveAccount);
        server.route("PUT", "Client/ContactInfo", api::changeContactInfo);
        server.route("PUT", "Client/ChangePassword", api::changePassword);
        server.route("GET", "Settings/Device/{deviceId}", call -> api.deviceSettings(call.param("deviceId")));
        server.route("PUT", "Settings/Device/{deviceId}", api::setSettings);
        server.route("PUT", "Client/DeviceToken", api::registerDevice);
        server.rawRoute("GET", "/api/account/externalLogin", api::socialLoginPage);
    }

    /** A new user whose account is complete: no name or phone yet, an empty address, default settings. */
    public int createAccount(String email) {
        int userId = mLastUserId.incrementAndGet();
        JsonObject account = new JsonObject();
        account.addProperty("id", userId);
        account.addProperty("email", email);
        account.add("address", new JsonObject());
        account.add("settings", defaultSettings());
        mAccounts.put(userId, account);
        if (email != null) {
            mUsersByEmail.put(email.toLowerCase(Locale.ROOT), userId);
        }
        return userId;
    }

    /** A new user who logs in with the e-mail and password. */
    public int createAccount(String email, String password) {
        int userId = createAccount(email);
        mPasswords.put(userId, hash(password));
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

    /** The push token last registered for the device, or null. */
    public String deviceToken(String deviceId) {
        return mDeviceTokens.get(deviceId);
    }

    /** Log-out (DeviceApi): pushes stop reaching the device. */
    public void dropDeviceToken(String deviceId) {
        mDeviceTokens.remove(deviceId);
    }

    /** The account of a user id, or null. */
    public JsonObject account(int userId) {
        return mAccounts.get(userId);
    }

    /** Every account, for the areas that list users. */
    public Collection<JsonObject> accounts() {
        return mAccounts.values();
    }

    /** The text of the last mail "sent" to the address (the new password of a forgotten one), or null. */
    public String lastMail(String email) {
        return mMails.get(email.toLowerCase(Locale.ROOT));
    }

    private Object login(Call call) throws Exception {
        Map<String, String> form = call.form();
        checkAppId(form.get("appId"));
        if (!"password".equals(form.get("grant_type"))) {
            throw new ApiError(400, "unsupported_grant_type", "Only grant_type=password is supported");
        }
        Integer userId = userOfEmail(form.get("username"));
        if (userId == null || !matches(userId, form.get("password"))) {
            throw new ApiError(400, "invalid_grant", "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        }
        return issueTokens(userId);
    }

    private Object registerUser(Call call) throws Exception {
        Map<String, String> form = call.form();
        checkAppId(form.get("AppId"));
        String email = form.get("email");
        String password = form.get("Password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(400, "ERROR_PASSWORD_IS_INVALID");
        }
        synchronized (this) {
            if (userOfEmail(email) != null) {
                throw new ApiError(409, "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS");
            }
            int userId = createAccount(email, password);
            JsonObject settings = mDeviceSettings.get(call.param("deviceId"));
            if (settings != null) {
                mAccounts.get(userId).add("settings", settings.deepCopy());
            }
            return issueTokens(userId);
        }
    }

    private Object forgotPassword(Call call) throws Exception {
        JsonElement email = call.body().length == 0 ? null : call.jsonObject().get("email");
        Integer userId = email == null || email.isJsonNull() ? null : userOfEmail(email.getAsString());
        if (userId == null) {
            throw new ApiError(404, "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        }
        byte[] bytes = new byte[6];
        mRandom.nextBytes(bytes);
        String password = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        mPasswords.put(userId, hash(password));
        mMails.put(email.getAsString().toLowerCase(Locale.ROOT), "Your new password: " + password);
        return new JsonObject();
    }

    private Object refresh(Call call) throws Exception {
        JsonElement token = call.body().length == 0 ? null : call.jsonObject().get("token");
        Integer userId = token == null || token.isJsonNull() ? null : mRefreshTokens.remove(token.getAsString());
        if (userId == null) {
            throw new ApiError(400, "invalid_grant", "ERROR_USER_IS_UNAUTHORIZED");
        }
        return issueTokens(userId);
    }

    /** PUT Client: the account as the app holds it; what it leaves out is cleared, address and settings stay. */
    private Object saveAccount(Call call) throws Exception {
        int userId = call.requireUser();
        JsonObject body = call.jsonObject();
        synchronized (this) {
            JsonObject account = mAccounts.get(userId);
            setEmail(userId, account, body.get("email"));
            for (String field : ACCOUNT_FIELDS) {
                JsonElement value = body.get(field);
                if (value == null || value.isJsonNull()) {
                    account.remove(field);
                } else {
                    account.add(field, value);
                }
            }
            for (String part : new String[]{"address", "settings"}) {
                if (body.get(part) != null && body.get(part).isJsonObject()) {
                    account.add(part, body.get(part));
                }
            }
            return account;
        }
    }

    /** PUT Client/ContactInfo: only the fields sent change. */
    private Object changeContactInfo(Call call) throws Exception {
        int userId = call.requireUser();
        JsonObject body = call.jsonObject();
        synchronized (this) {
            JsonObject account = mAccounts.get(userId);
            setEmail(userId, account, body.get("email"));
            for (String field : new String[]{"firstName", "lastName", "phoneNumber"}) {
                if (body.get(field) != null && !body.get(field).isJsonNull()) {
                    account.add(field, body.get(field));
                }
            }
        }
        return new JsonObject();
    }

    private Object changePassword(Call call) throws Exception {
        int userId = call.requireUser();
        JsonObject body = call.jsonObject();
        JsonElement newPassword = body.get("newPassword");
        if (!matches(userId, string(body.get("oldPassword")))
                || newPassword == null || newPassword.isJsonNull() || newPassword.getAsString().length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(400, "ERROR_PASSWORD_IS_INVALID");
        }
        mPasswords.put(userId, hash(newPassword.getAsString()));
        return new JsonObject();
    }

    private JsonObject deviceSettings(String deviceId) {
        JsonObject settings = mDeviceSettings.get(deviceId);
        return settings != null ? settings : defaultSettings();
    }

    private Object setSettings(Call call) throws Exception {
        JsonObject settings = call.jsonObject();
        int currencyId = settings.has("currencyId") ? settings.get("currencyId").getAsInt() : 0;
        boolean known = false;
        for (JsonElement currency : mServer.seed().getAsJsonObject("appConfig").getAsJsonArray("currencies")) {
            known |= currency.getAsJsonObject().get("id").getAsInt() == currencyId;
        }
        if (!known) {
            throw new ApiError(400, "ERROR_CURRENCY_ID_IS_INCORRECT");
        }
        mDeviceSettings.put(call.param("deviceId"), settings);
        Integer userId = call.user();
        if (userId != null) {
            mAccounts.get(userId).add("settings", settings.deepCopy());
        }
        return new JsonObject();
    }

    private Object registerDevice(Call call) throws Exception {
        call.requireUser();
        JsonObject body = call.jsonObject();
        String deviceId = string(body.get("deviceId"));
        if (deviceId == null || deviceId.isEmpty()) {
            throw new ApiError(400, "The device id is missing");
        }
        mDeviceTokens.put(deviceId, string(body.get("token")) != null ? string(body.get("token")) : "");
        return new JsonObject();
    }

    /** The social log-in page: one link that signs in the provider's test user and goes to the redirect. */
    private Reply socialLoginPage(Call call) {
        checkAppId(call.query("appId"));
        String provider = call.query("provider");
        String redirectUrl = call.query("redirectUrl");
        if (provider == null || provider.isEmpty() || redirectUrl == null || redirectUrl.isEmpty()) {
            throw new ApiError(400, "provider and redirectUrl are required");
        }
        int userId;
        synchronized (this) {
            Integer known = mSocialUsers.get(provider.toLowerCase(Locale.ROOT));
            if (known == null) {
                known = createAccount(null);
                mAccounts.get(known).addProperty("firstName", provider);
                mAccounts.get(known).addProperty("lastName", "Test User");
                mSocialUsers.put(provider.toLowerCase(Locale.ROOT), known);
            }
            userId = known;
        }
        JsonObject tokens = issueTokens(userId);
        String link = redirectUrl + "#access_token=" + tokens.get("access_token").getAsString()
                + "&refresh_token=" + tokens.get("refresh_token").getAsString() + "&token_type=bearer";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(provider) + "</title></head>"
                + "<body><p>Stand-in " + escape(provider) + " log-in</p>"
                + "<a id=\"continue\" href=\"" + escape(link) + "\">Continue as the " + escape(provider)
                + " test user</a></body></html>";
        return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8))
                .header("Cache-Control", "no-store");
    }

    private JsonObject defaultSettings() {
        JsonObject settings = new JsonObject();
        settings.addProperty("showNotifications", true);
        settings.addProperty("languageId", 0);
        settings.addProperty("currencyId", mServer.seed().getAsJsonObject("appConfig").getAsJsonArray("currencies")
                .get(0).getAsJsonObject().get("id").getAsInt());
        return settings;
    }

    /** A new non-empty e-mail must not be another account's; an empty one keeps the account's own. */
    private void setEmail(int userId, JsonObject account, JsonElement value) {
        String email = string(value);
        if (email == null || email.isEmpty() || email.equalsIgnoreCase(string(account.get("email")))) {
            return;
        }
        if (userOfEmail(email) != null) {
            throw new ApiError(409, "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS");
        }
        String old = string(account.get("email"));
        if (old != null) {
            mUsersByEmail.remove(old.toLowerCase(Locale.ROOT));
        }
        mUsersByEmail.put(email.toLowerCase(Locale.ROOT), userId);
        account.addProperty("email", email);
    }

    private Integer userOfEmail(String email) {
        return email == null ? null : mUsersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    private static void checkAppId(String appId) {
        if (!String.valueOf(StandInServer.APP_ID).equals(appId)) {
            throw new ApiError(400, "ERROR_APP_ID_IS_INVALID");
        }
    }

    private static String string(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** 16 bytes of salt followed by the PBKDF2 hash of the password with it. */
    private byte[] hash(String password) {
        byte[] salt = new byte[16];
        mRandom.nextBytes(salt);
        byte[] hash = pbkdf2(password, salt);
        byte[] stored = new byte[salt.length + hash.length];
        System.arraycopy(salt, 0, stored, 0, salt.length);
        System.arraycopy(hash, 0, stored, salt.length, hash.length);
        return stored;
    }

    private boolean matches(int userId, String password) {
        byte[] stored = mPasswords.get(userId);
        if (stored == null || password == null) {
            return false;
        }
        byte[] salt = new byte[16];
        System.arraycopy(stored, 0, salt, 0, salt.length);
        byte[] hash = new byte[stored.length - salt.length];
        System.arraycopy(stored, salt.length, hash, 0, hash.length);
        return MessageDigest.isEqual(hash, pbkdf2(password, salt));
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, HASH_ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
