// Part of the server stand-in (see StandInServer): the bearer tokens it issued.
package standin.server;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Random tokens mapped to user ids. Tokens are URL-safe with no '=', '&' or '#' (the app passes them raw in a URL
 * fragment and a query string).
 */
public final class TokenStore {

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Integer> mUsers = new ConcurrentHashMap<>();

    /** A new token for the user, valid at once. */
    public String issue(int userId) {
        byte[] bytes = new byte[24];
        mRandom.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        mUsers.put(token, userId);
        return token;
    }

    /** The user of a token this store issued, or null. */
    public Integer userOf(String token) {
        return token == null ? null : mUsers.get(token);
    }
}
