// Stands in for the app's backend, which can't be had: the server's accounts, sessions and issued codes.
package com.prinovik.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The players of the data file's "players" section (the accounts: those with a phone or a
 * third-party identity can log in), and what the server hands out: sessions,
 * SMS codes, the tokens of checked SMS codes and one-click tokens. The logged-in player (the app has one connection) is the owner
 * of the last session opened on it.
 */
public class UserState {
    /**
     * One account as the data file holds it.
     */
    public static class Account {
        public long id;
        public long id2;
        public String phone = "";
        public String password = "";
        public String name = "";
        public int sex;
        public String icon = "";
        public String birthday = "";
        public int registerType;
        public int wealthLevel;
        public int charmLevel;
        public long gold;
        public int privilege;
        public List<ThirdParty> thirdParty = new ArrayList<>();
        /** The room the player is in (0 none). */
        public long roomId;
        /** The players this one follows, and the ones on this one's blacklist. */
        public List<Long> follows = new ArrayList<>();
        public List<Long> blacklist = new ArrayList<>();
    }

    /**
     * A third-party identity bound to an account: type 2 QQ, 3 WeChat.
     */
    public static class ThirdParty {
        public int type;
        public String openId = "";
    }

    private final List<Account> accounts;
    private final String devicePhone;
    private final int smsCountdown;
    private final Map<String, Long> sessions = new HashMap<>();
    /** Phone -> purpose (SendSmsCodeReq.type) -> the last code sent for it. */
    private final Map<String, Map<Integer, String>> smsCodes = new HashMap<>();
    /** Phone -> the last code sent to it, whatever its purpose: what the phone shows. */
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Map<String, String> oneClickTokens = new HashMap<>();
    private final Map<String, String> smsTokens = new HashMap<>();
    private String maintainMessage;
    private final Random random = new Random();
    private long nextId;
    /** Every id the data file gives a player, room or other entry: a new account takes none. */
    private final Set<Long> knownIds = new HashSet<>();
    private Account current;

    UserState(JsonObject data, Gson gson) {
        List<Account> loaded = gson.fromJson(data.get("players"), new TypeToken<List<Account>>() {
        }.getType());
        accounts = loaded != null ? loaded : new ArrayList<>();
        for (Account a : accounts) {
            if (a.phone == null) a.phone = "";
            if (a.password == null) a.password = "";
            if (a.name == null) a.name = "";
            if (a.icon == null) a.icon = "";
            if (a.birthday == null) a.birthday = "";
            if (a.thirdParty == null) a.thirdParty = new ArrayList<>();
            nextId = Math.max(nextId, a.id);
        }
        nextId++;
        collectIds(data, knownIds);
        JsonObject device = data.getAsJsonObject("device");
        devicePhone = device != null && device.has("phone") ? device.get("phone").getAsString() : "";
        JsonElement countdown = data.get("smsCountdown");
        smsCountdown = countdown != null ? countdown.getAsInt() : 60;
        JsonElement maintenance = data.get("maintenance");
        maintainMessage = maintenance != null && !maintenance.isJsonNull() ? maintenance.getAsString() : "";
    }

    /**
     * The numbers of the data file held under "id", "topUser" or a name ending in "Id", in every
     * section: the players that the hall, ranks and later parts know, whether accounts or not.
     */
    private static void collectIds(JsonElement element, Set<Long> ids) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collectIds(item, ids);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                        && (key.equals("id") || key.equals("topUser") || key.endsWith("Id"))) {
                    ids.add(value.getAsLong());
                } else {
                    collectIds(value, ids);
                }
            }
        }
    }

    public List<Account> accounts() {
        return accounts;
    }

    public String devicePhone() {
        return devicePhone;
    }

    public int smsCountdown() {
        return smsCountdown;
    }

    /**
     * The data file's "maintenance" notice; empty when the server is not under maintenance.
     */
    public String maintainMessage() {
        return maintainMessage;
    }

    /**
     * Puts the server under maintenance with this notice, or out of it with an empty one.
     */
    public void setMaintainMessage(String message) {
        maintainMessage = message;
    }

    public Account byId(long id) {
        for (Account a : accounts) {
            if (a.id == id || (a.id2 != 0 && a.id2 == id)) {
                return a;
            }
        }
        return null;
    }

    public Account byPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Account a : accounts) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    public Account byThirdParty(int type, String openId) {
        for (Account a : accounts) {
            for (ThirdParty t : a.thirdParty) {
                if (t.type == type && t.openId.equals(openId)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * A new account with the next id that no account and no player of the data file has; name
     * and sex are chosen later by the player.
     */
    public Account register(int registerType, String phone) {
        while (knownIds.contains(nextId) || byId(nextId) != null) {
            nextId++;
        }
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone == null ? "" : phone;
        a.name = "用户" + a.id;
        a.registerType = registerType;
        accounts.add(a);
        return a;
    }

    /**
     * Opens a session for the account on the app's connection.
     */
    public String openSession(Account account) {
        String key = UUID.randomUUID().toString();
        sessions.put(key, account.id);
        current = account;
        return key;
    }

    public void closeSession(String key) {
        Long id = sessions.remove(key);
        if (id != null && current != null && current.id == id) {
            current = null;
        }
    }

    /**
     * The logged-in player of the app's connection, or null.
     */
    public Account current() {
        return current;
    }

    /**
     * The logged-in player, or a refusal for requests that need one.
     */
    public Account requireCurrent() {
        if (current == null) {
            throw new Refusal(Refusal.NOT_LOGGED_IN, "请先登录");
        }
        return current;
    }

    /**
     * A new code for the phone and purpose (SendSmsCodeReq.type); it replaces the one sent before
     * for the same purpose only.
     */
    String newSmsCode(String phone, int purpose) {
        String code = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.computeIfAbsent(phone, p -> new HashMap<>()).put(purpose, code);
        lastSmsCodes.put(phone, code);
        return code;
    }

    String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /**
     * Checks a code against the last one sent to the phone for this purpose; a matching code is
     * used up.
     */
    boolean useSmsCode(String phone, int purpose, String code) {
        Map<Integer, String> sent = smsCodes.get(phone);
        if (sent != null && code.equals(sent.get(purpose))) {
            sent.remove(purpose);
            return true;
        }
        return false;
    }

    /**
     * A token proving that the phone's SMS code was checked, for the request that follows it.
     */
    String issueSmsToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        smsTokens.put(phone, token);
        return token;
    }

    /**
     * Checks the token issued for the phone; a matching token is used up.
     */
    boolean useSmsToken(String phone, String token) {
        String issued = smsTokens.get(phone);
        if (issued != null && !token.isEmpty() && issued.equals(token)) {
            smsTokens.remove(phone);
            return true;
        }
        return false;
    }

    String issueOneClickToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        oneClickTokens.put(token, phone);
        return token;
    }

    /**
     * The phone number a one-click token was issued for; a token is good once.
     */
    String redeemOneClickToken(String token) {
        return oneClickTokens.remove(token);
    }
}
