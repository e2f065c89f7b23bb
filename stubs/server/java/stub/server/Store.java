/*
 * Part of the backend stand-in (not the app): the stand-in server's in-memory state. Users (phone,
 * password, token carried as "mm", balance ...), the SMS codes it "sent", app settings (version,
 * splash, logos), and named tables of records that each part's route file fills and reads
 * (products, orders, cards, messages, articles ...). Store.reset() starts over from the seeds.
 */
package stub.server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    private static volatile Store current;

    /** Every "sent" SMS: phone, purpose (register, login, forget, ...), code. */
    public static final class Sms {
        public final String phone;
        public final String purpose;
        public final String code;

        Sms(String phone, String purpose, String code) {
            this.phone = phone;
            this.purpose = purpose;
            this.code = code;
        }
    }

    public static final class User {
        public final long id;
        public final String phone;
        public String password;
        public String username;
        /** The value the app sends as "mm" for this user (its encoded phone, see Codec). */
        public String token;
        public String pwdToken;
        public String avatar = "";
        public String referralCode;
        public String referrer;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        public String payPassword;
        public String realName;
        public String idCard;
        public boolean gestureLock;
        public final long registeredAt = System.currentTimeMillis();
        /** Anything else a part needs to keep per user. */
        public final Map<String, Object> extra = new ConcurrentHashMap<>();

        User(long id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** The app-version record the version check answers with (see StartRoutes). */
    public static final class AppVersion {
        public int code = 1;
        public int min = 1;
        public String name = "1.0";
        public String description = "";
        /** "1" makes the update forced. */
        public String status = "0";
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final List<Sms> outbox = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Sms> pendingCodes = new ConcurrentHashMap<>();
    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    private final Map<String, Object> settings = new ConcurrentHashMap<>();
    public final AppVersion version = new AppVersion();
    private long nextUserId = 1000;

    public static Store get() {
        Store s = current;
        if (s == null) {
            synchronized (Store.class) {
                if (current == null) current = fresh();
                s = current;
            }
        }
        return s;
    }

    /** Starts over: a new Store filled by every route file's seed(). */
    public static synchronized Store reset() {
        current = fresh();
        return current;
    }

    private static Store fresh() {
        Store s = new Store();
        for (RouteSet set : Routes.ALL) set.seed(s);
        return s;
    }

    // ---- users

    public synchronized User addUser(String phone, String password) {
        if (usersByPhone.containsKey(phone)) throw new IllegalStateException("phone taken: " + phone);
        User u = new User(nextUserId++, phone);
        u.password = password;
        u.username = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        u.referralCode = String.valueOf(10000000 + u.id);
        u.token = Codec.encode(phone);
        u.pwdToken = newToken();
        usersByPhone.put(phone, u);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    /** The user an "mm" value names: its token, its encoded phone, or its plain phone. */
    public synchronized User userByMm(String mm) {
        if (mm == null || mm.isEmpty()) return null;
        for (User u : usersByPhone.values()) {
            if (mm.equals(u.token)) return u;
        }
        return userByPhone(Codec.decode(mm));
    }

    /** The user a referral code names: own code or phone. */
    public synchronized User userByReferral(String code) {
        if (code == null || code.isEmpty()) return null;
        for (User u : usersByPhone.values()) {
            if (code.equals(u.referralCode) || code.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ---- SMS codes

    /** "Sends" a new 6-digit code for phone and purpose; it replaces the earlier one. */
    public String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        Sms sms = new Sms(phone, purpose, code);
        outbox.add(sms);
        pendingCodes.put(purpose + ":" + phone, sms);
        return code;
    }

    /** True when code is the last one sent for phone and purpose; a right code is used up. */
    public boolean useCode(String phone, String purpose, String code) {
        Sms sms = pendingCodes.get(purpose + ":" + phone);
        if (sms == null || code == null || !Codec.matches(code, sms.code)) return false;
        pendingCodes.remove(purpose + ":" + phone);
        return true;
    }

    /** The last code sent to phone (what the user reads on the phone), or null. */
    public String lastCode(String phone) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).phone.equals(phone)) return outbox.get(i).code;
            }
        }
        return null;
    }

    public List<Sms> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** Leaves a personal message for the user (the "messages" table the message screens read). */
    public Map<String, Object> notify(User u, String title, String content) {
        return table("messages").insert(new LinkedHashMap<>(Map.of("user", u.phone, "title", title, "content", content,
                "createTime", Ledger.now(), "read", false)));
    }

    // ---- settings and tables

    /** App-wide settings by name (splash, theme, login image ...). */
    public Map<String, Object> settings() {
        return settings;
    }

    /** A named table of records (created empty on first use). */
    public Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    /** Records of one kind: maps with a numeric "id" set on insert. */
    public static final class Table {
        private final List<Map<String, Object>> rows = new ArrayList<>();
        private long nextId = 1;

        public synchronized Map<String, Object> insert(Map<String, Object> row) {
            Map<String, Object> r = new LinkedHashMap<>(row);
            if (!r.containsKey("id")) r.put("id", nextId);
            nextId++;
            rows.add(r);
            return r;
        }

        public synchronized Map<String, Object> find(Object id) {
            for (Map<String, Object> r : rows) {
                if (String.valueOf(r.get("id")).equals(String.valueOf(id))) return r;
            }
            return null;
        }

        public synchronized List<Map<String, Object>> where(java.util.function.Predicate<Map<String, Object>> p) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : rows) if (p.test(r)) out.add(r);
            return out;
        }

        public synchronized List<Map<String, Object>> all() {
            return new ArrayList<>(rows);
        }

        public synchronized boolean remove(Object id) {
            return rows.remove(find(id));
        }

        /** One page (1-based) of a list. */
        public static <T> List<T> page(List<T> list, int page, int size) {
            int from = Math.max(0, (page - 1) * size);
            if (from >= list.size()) return new ArrayList<>();
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        }
    }
}
