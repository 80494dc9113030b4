package ir.syvovel.ren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account calls of the web-service stand-in: login (sends a one-time code, kept here in
 * place of an SMS), activation (checks that code and issues an api token), login_with_google,
 * register, set_name and fcm_token. Users are kept in memory for the life of the server.
 */
public final class AccountEndpoints {
    private static final Map<LocalWebServer, AccountEndpoints> BY_SERVER = new WeakHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The code last "sent" to each user name, until it is used. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** The user name each issued api token belongs to. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The display name each user set. */
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, String> fcmTokens = new ConcurrentHashMap<>();

    private AccountEndpoints() {
    }

    public static void register(LocalWebServer web) {
        final AccountEndpoints accounts = new AccountEndpoints();
        synchronized (BY_SERVER) {
            BY_SERVER.put(web, accounts);
        }
        web.add("login", "", (query, body) -> accounts.login(query));
        web.add("activation", "", (query, body) -> LocalWebServer.envelope(accounts.activation(query)));
        web.add("login_with_google", "", (query, body) -> accounts.loginWithGoogle(query));
        web.add("register", "", (query, body) -> LocalWebServer.envelope(accounts.register(query)));
        web.add("set_name", "", (query, body) -> LocalWebServer.envelope(accounts.setName(query)));
        web.add("fcm_token", "", (query, body) -> LocalWebServer.envelope(accounts.fcmToken(query)));
    }

    /** The accounts of a running server. */
    public static AccountEndpoints of(LocalWebServer web) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(web);
        }
    }

    /** The code the server sent to this user name by SMS, as the user would read it; null if none. */
    public String sentCode(String userName) {
        return sentCodes.get(userName);
    }

    /** The push token the server holds for this user name; null if none. */
    public String fcmTokenOf(String userName) {
        return fcmTokens.get(userName);
    }

    public String nameOf(String userName) {
        return names.get(userName);
    }

    private String login(Map<String, String> query) {
        String userName = query.get("username");
        if (userName == null || userName.trim().isEmpty()) {
            return status("error").toString();
        }
        sentCodes.put(userName, String.valueOf(10000 + random.nextInt(90000)));
        return status("success").toString();
    }

    private String activation(Map<String, String> query) {
        String userName = query.get("username");
        String code = query.get("code");
        if (userName == null || code == null || !code.equals(sentCodes.get(userName))) {
            return status("error").toString();
        }
        sentCodes.remove(userName);
        JsonObject answer = withToken(userName);
        String name = names.get(userName);
        if (name == null) {
            answer.add("name", JsonNull.INSTANCE);
        } else {
            answer.addProperty("name", name);
        }
        answer.add("purchases", new JsonArray());
        return answer.toString();
    }

    private String loginWithGoogle(Map<String, String> query) {
        String token = query.get("token");
        if (token == null || token.isEmpty()) {
            return status("error").toString();
        }
        return withToken("google:" + token).toString();
    }

    private String register(Map<String, String> query) {
        JsonObject answer = withToken("device:" + query.get("brand") + ":" + query.get("model") + ":" + random.nextLong());
        answer.add("purchases", new JsonArray());
        return answer.toString();
    }

    private String setName(Map<String, String> query) {
        String userName = tokens.get(String.valueOf(query.get("api_token")));
        String name = query.get("name");
        if (userName == null || name == null || name.trim().isEmpty()) {
            return status("error").toString();
        }
        names.put(userName, name);
        return status("success").toString();
    }

    private String fcmToken(Map<String, String> query) {
        String userName = tokens.get(String.valueOf(query.get("api_token")));
        if (userName == null) {
            return status("error").toString();
        }
        fcmTokens.put(userName, String.valueOf(query.get("token")));
        return status("success").toString();
    }

    private JsonObject withToken(String userName) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), userName);
        JsonObject answer = status("success");
        answer.addProperty("api_token", token.toString());
        return answer;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
