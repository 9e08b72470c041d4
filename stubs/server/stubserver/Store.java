/*
 * The stand-in backend's state and its handling of each endpoint (see StubServer): users, tokens
 * and SMS codes, topics, posts and notes with their comments and likes, articles and videos,
 * goods and orders, addresses, coins, welfare, messages, uploads. Seeded from data.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Store {

    /** Where the app believes the backend lives; every URL handed out is on this host. */
    public static final String HOST = "http://api.backend.example/";

    /** One request: its JSON (or multipart text) fields and its uploaded files. */
    static final class Call {
        final JsonObject body = new JsonObject();
        final List<Upload> files = new ArrayList<>();

        void parseJson(String text) {
            if (text == null || text.trim().isEmpty()) {
                return;
            }
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    body.add(f.getKey(), f.getValue());
                }
            }
        }

        /** The first non-empty of the named fields, as text; "" when none. */
        String str(String... names) {
            for (String n : names) {
                JsonElement v = body.get(n);
                if (v != null && !v.isJsonNull()) {
                    String s = v.isJsonPrimitive() ? v.getAsString() : v.toString();
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
            return "";
        }

        int num(int dflt, String... names) {
            try {
                String s = str(names);
                return s.isEmpty() ? dflt : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    static final class Upload {
        final String field;
        final String name;
        final byte[] bytes;

        Upload(String field, String name, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.bytes = bytes;
        }
    }

    static final class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A refused request: its status and message go back to the app. */
    static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        JsonObject handle(Call call);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    final JsonObject data;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/data.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes();
    }

    // ---------------------------------------------------------------- plumbing

    synchronized JsonObject handle(String path, Call call) {
        Handler h = routes.get(path);
        if (h == null) {
            return reply("404", "no such endpoint: " + path, null);
        }
        try {
            return h.handle(call);
        } catch (Fail f) {
            return reply(f.status, f.getMessage(), null);
        }
    }

    private void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return reply("100", "成功", data);
    }

    static JsonObject ok(String message, JsonElement data) {
        return reply("100", message, data);
    }

    static Fail fail(String message) {
        return new Fail("101", message);
    }

    JsonArray table(String name) {
        JsonArray a = data.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            data.add(name, a);
        }
        return a;
    }

    static JsonObject find(JsonArray table, Predicate<JsonObject> p) {
        for (JsonElement e : table) {
            if (p.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> filter(JsonArray table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject byId(String table, String id) {
        return find(table(table), o -> s(o, "id").equals(id));
    }

    JsonObject need(String table, String id, String what) {
        JsonObject o = byId(table, id);
        if (o == null) {
            throw fail(what + "不存在");
        }
        return o;
    }

    static String s(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int n(JsonObject o, String field) {
        try {
            String v = s(o, field);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /** One page of a list, in the shape the app's paged beans read (data.data, totals). */
    static JsonObject page(List<? extends JsonElement> all, Call call, int defaultSize) {
        int page = Math.max(1, call.num(1, "page", "pn"));
        int size = call.num(defaultSize, "page_size", "pagesize", "pageSize", "limit");
        if (size <= 0) {
            size = defaultSize;
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonObject o = new JsonObject();
        o.add("data", items);
        o.addProperty("total", all.size());
        o.addProperty("total_page", String.valueOf(pages));
        o.addProperty("last_page", pages);
        o.addProperty("current_page", page);
        o.addProperty("per_page", size);
        return o;
    }

    // ---------------------------------------------------------------- users and sessions

    String smsCode(String phone) {
        synchronized (this) {
            return smsCodes.get(phone);
        }
    }

    /** The user whose user_token the request carries, or null. */
    JsonObject user(Call call) {
        String id = tokens.get(call.str("user_token", "token"));
        return id == null ? null : byId("users", id);
    }

    /** The calling user; a reply "105" (log in first) when the token is missing or unknown. */
    JsonObject login(Call call) {
        JsonObject u = user(call);
        if (u == null) {
            throw new Fail("105", "请先登录");
        }
        return u;
    }

    private JsonObject userByPhone(String phone) {
        return find(table("users"), u -> s(u, "phone").equals(phone));
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw fail("验证码错误");
        }
    }

    private String issueToken(JsonObject user) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + s(user, "id");
        tokens.put(token, s(user, "id"));
        user.addProperty("lastlogin_date", now());
        return token;
    }

    /** The session record the login, register and bind replies carry. */
    private JsonObject session(JsonObject user, String token) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "nickname", "avatar_url", "phone", "lastlogin_date", "sex"}) {
            o.addProperty(f, s(user, f));
        }
        o.addProperty("user_token", token);
        return o;
    }

    /** A user as the lists and headers show one. */
    JsonObject brief(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(user, "id"));
        o.addProperty("nickname", s(user, "nickname"));
        o.addProperty("avatar_url", s(user, "avatar_url"));
        o.addProperty("personal_sign", s(user, "personal_sign"));
        return o;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        route("code/users/sms_code", this::sendCode);
        route("code/users/phone_regist", this::register);
        route("code/users/phone_login", this::phoneLogin);
        route("code/user/phone_login", this::phoneLogin);
        route("code/users/user_info", this::userInfo);
        route("code/xibanqiu/version", c -> ok(data.get("version")));
    }

    private JsonObject sendCode(Call c) {
        String phone = c.str("phone", "mobile");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] sms code for " + phone + ": " + code);
        return ok("验证码已发送", new JsonObject());
    }

    private JsonObject register(Call c) {
        String phone = c.str("phone", "mobile");
        String pwd = c.str("pwd", "password");
        checkCode(phone, c.str("code", "sms_code", "smsCode", "verify_code"));
        if (pwd.length() < 6) {
            throw fail("密码至少6位");
        }
        String again = c.str("pwd_again", "pwdAgain", "repwd", "re_pwd", "password_again", "confirm_pwd", "pwd1");
        if (!again.isEmpty() && !again.equals(pwd)) {
            throw fail("两次密码不一致");
        }
        if (userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", newId());
        u.addProperty("phone", phone);
        u.addProperty("pwd", pwd);
        u.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("avatar_url", HOST + "img/avatar.png");
        u.addProperty("sex", "1");
        u.addProperty("birthday", "");
        u.addProperty("personal_sign", "");
        u.addProperty("point", 100);
        u.addProperty("reg_date", now());
        table("users").add(u);
        smsCodes.remove(phone);
        return ok("注册成功", session(u, issueToken(u)));
    }

    private JsonObject phoneLogin(Call c) {
        JsonObject u = userByPhone(c.str("phone", "mobile"));
        if (u == null) {
            throw fail("该手机号未注册");
        }
        if (!s(u, "pwd").equals(c.str("pwd", "password"))) {
            throw fail("密码错误");
        }
        return ok("登录成功", session(u, issueToken(u)));
    }

    private JsonObject userInfo(Call c) {
        JsonObject u = login(c);
        JsonObject o = brief(u);
        o.addProperty("autograph", s(u, "personal_sign"));
        o.addProperty("sex", s(u, "sex"));
        o.addProperty("phone", s(u, "phone"));
        o.addProperty("follow_u", "0");
        o.addProperty("follow_n", "0");
        o.addProperty("like_num", "0");
        o.addProperty("order_num", "0");
        o.addProperty("push_num", "0");
        o.addProperty("push_is_see", 0);
        return ok(o);
    }

    // ---------------------------------------------------------------- files

    /** A served file: a placeholder image, an uploaded file or the update's apk; null if none. */
    synchronized Blob file(String path) {
        Blob b = files.get(path);
        if (b != null) {
            return b;
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            b = new Blob("image/png", png(path));
        } else if (path.startsWith("download/") && path.endsWith(".apk")) {
            b = new Blob("application/vnd.android.package-archive", apk());
        } else {
            return null;
        }
        files.put(path, b);
        return b;
    }

    /** Keeps an uploaded file and returns its URL. */
    String keep(Upload up) {
        String ext = up.name.contains(".") ? up.name.substring(up.name.lastIndexOf('.')) : "";
        String path = "files/" + newId() + ext.toLowerCase(Locale.ROOT);
        String type = ext.matches("(?i)\\.(png)") ? "image/png"
                : ext.matches("(?i)\\.(jpe?g)") ? "image/jpeg" : "application/octet-stream";
        files.put(path, new Blob(type, up.bytes));
        return HOST + path;
    }

    /** A 48x48 PNG of one colour taken from the name, so different pictures look different. */
    static byte[] png(String name) {
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        int w = 48;
        byte[] raw = new byte[w * (w * 3 + 1)];
        for (int y = 0; y < w; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int len = body.length;
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len}, 0, 4);
        out.write(t, 0, 4);
        out.write(body, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    /** The update's apk: a zip with a manifest entry and some padding, so a download shows progress. */
    static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.setLevel(Deflater.NO_COMPRESSION);
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"com.evtera.trb\"/>".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("assets/padding.bin"));
                zip.write(new byte[256 * 1024]);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
