/*
 * The stand-in backend's state and its handling of each endpoint (see StubServer): users, tokens
 * and SMS codes, topics, posts and notes with their comments and likes, articles and videos,
 * goods and orders, addresses, coins, welfare, messages, uploads. Seeded from data.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

    private JsonObject data;

    Store() {
        load();
        routes();
    }

    synchronized void reset() {
        smsCodes.clear();
        tokens.clear();
        nextId = 1000;
        load();
    }

    synchronized JsonArray copy(String table) {
        return table(table).deepCopy();
    }

    private void load() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/data.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : new String[]{"notes", "comments", "articles"}) {
            for (JsonElement e : table(name)) {
                JsonObject o = e.getAsJsonObject();
                JsonArray seeded = likes(o);
                JsonArray full = new JsonArray();
                for (JsonElement l : seeded) {
                    if (l.isJsonPrimitive()) {
                        JsonObject like = new JsonObject();
                        like.addProperty("user_id", l.getAsString());
                        like.addProperty("time", s(o, "create_time").isEmpty() ? s(o, "reg_date") : s(o, "create_time"));
                        full.add(like);
                    } else {
                        full.add(l);
                    }
                }
                o.add("likes", full);
            }
        }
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
        // accounts
        route("code/users/sms_code", this::sendCode);
        route("code/users/phone_regist", this::register);
        route("code/users/phone_login", this::phoneLogin);
        route("code/user/phone_login", this::phoneLogin);
        route("code/users/passwar_get", this::resetPassword);
        route("code/users/wx_login", this::wxLogin);
        route("code/users/bind_phone", this::bindPhone);
        route("code/user/bind_phone", this::changePhone);
        route("code/position/binding", c -> {
            login(c).addProperty("user_md5", c.str("user_md5"));
            return ok(new JsonObject());
        });
        route("code/users/user_info", this::userInfo);
        route("code/user/get_userinfo", c -> ok(profile(login(c))));
        route("code/user_course/user_center", c -> ok(profile(login(c))));
        route("code/user/edit_userinfo", this::editUserInfo);
        route("code/users/get_user_info", this::othersInfo);
        route("code/users/follow_list", this::followList);
        route("code/commun/user_follow", this::followUser);
        // uploads
        route("upload/thirdparty/oss/upload", this::ossUpload);
        route("code/users/fille_save", this::filleSave);
        // topics and posts
        route("code/commun_post/lunbo", c -> banners(String.valueOf(c.num(1, "type"))));
        route("code/xibanqiu/banner", c -> banners("3"));
        route("code/commun_post/topic_list_hot", this::hotTopics);
        route("code/commun_post/topic_list", c -> ok(topicsByCategory(c, table("topics"))));
        route("code/commun_post/user_topic_list", this::userTopics);
        route("code/commun_post/topic_detail", this::topicDetail);
        route("code/commun_post/topic_user_follow", this::followTopic);
        route("code/commun_post/commun_list", this::hotPosts);
        route("code/commun_post/user_commun_list", this::followedPosts);
        route("code/commun_post/commun_pic_list", this::topicPosts);
        route("code/commun_post/commun_detali", c -> ok(noteDetail(c)));
        route("code/commun/node_list", this::communityNotes);
        route("code/commun/node_detali", c -> ok(noteDetail(c)));
        route("code/commun/node_forward", this::forward);
        route("code/commun/user_release", this::release);
        route("code/commun/like_node", this::likeNote);
        route("code/commun/comment_list", this::commentList);
        route("code/commun/comment_node", this::commentNote);
        route("code/commun/like_comment", this::likeComment);
        route("code/users/like_note", this::likedNotes);
        route("code/users/user_note", this::userNotes);
        route("code/users/get_like", this::likesReceived);
        route("code/users/get_comment", this::commentsOfMine);
        // articles and videos
        route("code/xibanqiu/show", this::article);
        route("code/xibanqiu/comments", this::articleComments);
        route("code/xbq_auth/comment", this::commentArticle);
        route("code/xbq_auth/up_to_comment", this::toggleCommentLike);
        route("code/xbq_auth/up_to_article", this::likeArticle);
        route("code/xibanqiu/likes", this::likedArticles);
        // shop
        route("code/goods/goodslabel", c -> {
            JsonObject o = new JsonObject();
            o.add("labels", table("labels").deepCopy());
            return ok(o);
        });
        route("code/goods/goodslist", this::goodsList);
        route("code/goods/goodsdetail", this::goodsDetail);
        route("code/goods/ordercreate", this::orderCreate);
        route("code/goods/orderdetail", c -> ok(order(myOrder(c))));
        route("code/goods/userorderlist", this::orderList);
        route("code/goods/ordercon", this::orderConfirm);
        route("code/goods/orderdel", this::orderCancel);
        route("code/goods/orderdeliver", this::orderDeliver);
        route("code/orders/wpay", this::wxPay);
        route("code/user/myaddress", this::addresses);
        route("code/user/add_address", c -> saveAddress(c, true));
        route("code/user/set_address", c -> saveAddress(c, false));
        route("code/user/del_address", this::deleteAddress);
        route("code/point/my_point", this::coins);
        // welfare
        route("code/welfare/lists", c -> ok(welfareList(c, table("welfare"))));
        route("code/welfare/detail", this::welfareDetail);
        route("code/welfare/collection", this::welfareCollect);
        route("code/welfare/collects", this::welfareCollects);
        // messages, feedback, real name, about, version
        route("code/users/user_info_count", this::messageCounts);
        route("code/users/user_info_content", this::messageList);
        route("code/user/add_feedback", this::feedback);
        route("code/distribution/dt_center", this::realNameStatus);
        route("code/distribution/auth_status", this::realNameSubmit);
        route("code/xibanqiu/about", c -> ok(data.get("about")));
        route("code/xibanqiu/version", c -> ok(data.get("version")));
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject sendCode(Call c) {
        String phone = c.str("phone", "mobile");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        // The code goes only to the server console and no text message reaches the phone, so a
        // tester reads it from this log or through smsCode.
        System.out.println("[stub-server] sms code for " + phone + ": " + code);
        return ok("验证码已发送", new JsonObject());
    }

    private JsonObject register(Call c) {
        String phone = c.str("phone", "mobile");
        String pwd = c.str("pwd", "password");
        checkCode(phone, c.str("code", "sms_code"));
        checkPassword(pwd, c.str("pwd_again", "repwd"));
        if (userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        JsonObject u = newUser();
        u.addProperty("phone", phone);
        u.addProperty("pwd", pwd);
        u.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        smsCodes.remove(phone);
        return ok("注册成功", session(u, issueToken(u)));
    }

    private JsonObject newUser() {
        JsonObject u = new JsonObject();
        String id = newId();
        u.addProperty("id", id);
        u.addProperty("phone", "");
        u.addProperty("pwd", "");
        u.addProperty("nickname", "用户" + id);
        u.addProperty("avatar_url", HOST + "img/avatar.png");
        u.addProperty("sex", "1");
        u.addProperty("birthday", "");
        u.addProperty("personal_sign", "");
        u.addProperty("point", 100);
        u.addProperty("auth_status", "0");
        u.addProperty("reg_date", now());
        table("users").add(u);
        coinLog(u, "新用户注册奖励", 100);
        return u;
    }

    private static void checkPassword(String pwd, String again) {
        if (pwd.length() < 6) {
            throw fail("密码至少6位");
        }
        if (!again.isEmpty() && !again.equals(pwd)) {
            throw fail("两次密码不一致");
        }
    }

    /** Password login (users/phone_login); the older user/phone_login also takes an SMS code. */
    private JsonObject phoneLogin(Call c) {
        String phone = c.str("phone", "mobile");
        JsonObject u = userByPhone(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        String pwd = c.str("pwd", "password");
        if (pwd.isEmpty() && !c.str("code").isEmpty()) {
            checkCode(phone, c.str("code"));
            smsCodes.remove(phone);
        } else if (pwd.isEmpty() || !s(u, "pwd").equals(pwd)) {
            throw fail("密码错误");
        }
        return ok("登录成功", session(u, issueToken(u)));
    }

    private JsonObject resetPassword(Call c) {
        String phone = c.str("phone", "mobile");
        JsonObject u = userByPhone(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        checkCode(phone, c.str("code", "sms_code"));
        String pwd = c.str("pwd", "password");
        checkPassword(pwd, c.str("pwd_again", "repwd"));
        u.addProperty("pwd", pwd);
        smsCodes.remove(phone);
        return ok("密码已重置", new JsonObject());
    }

    /** WeChat sign-in: the account tied to the openid, made on first use (without a phone). */
    private JsonObject wxLogin(Call c) {
        String openid = c.str("openid");
        if (openid.isEmpty()) {
            throw fail("微信授权失败");
        }
        JsonObject u = find(table("users"), x -> s(x, "wx_openid").equals(openid));
        if (u == null) {
            u = newUser();
            u.addProperty("wx_openid", openid);
            u.addProperty("nickname", "微信用户" + s(u, "id"));
        }
        return ok("登录成功", session(u, issueToken(u)));
    }

    /** Binds a phone (with its SMS code and a password) to the logged-in WeChat account. */
    private JsonObject bindPhone(Call c) {
        JsonObject u = login(c);
        String phone = c.str("phone", "mobile");
        checkCode(phone, c.str("code", "sms_code"));
        JsonObject other = userByPhone(phone);
        if (other != null && other != u) {
            throw fail("该手机号已被绑定");
        }
        String pwd = c.str("pwd", "password");
        if (!pwd.isEmpty()) {
            checkPassword(pwd, "");
            u.addProperty("pwd", pwd);
        }
        u.addProperty("phone", phone);
        smsCodes.remove(phone);
        return ok("绑定成功", session(u, c.str("user_token")));
    }

    /** Moves the account to a new phone: codes to the old and the new phone. */
    private JsonObject changePhone(Call c) {
        JsonObject u = login(c);
        String oldPhone = c.str("oldPhone", "old_phone");
        String phone = c.str("phone", "mobile");
        if (!oldPhone.equals(s(u, "phone"))) {
            throw fail("原手机号不正确");
        }
        checkCode(oldPhone, c.str("oldCode", "old_code"));
        checkCode(phone, c.str("code", "sms_code"));
        if (userByPhone(phone) != null) {
            throw fail("该手机号已被绑定");
        }
        u.addProperty("phone", phone);
        smsCodes.remove(oldPhone);
        smsCodes.remove(phone);
        JsonObject o = profile(u);
        return ok("更换成功", o);
    }

    private JsonObject userInfo(Call c) {
        JsonObject u = login(c);
        JsonObject o = profile(u);
        o.addProperty("autograph", s(u, "personal_sign"));
        o.addProperty("follow_u", String.valueOf(following(s(u, "id")).size()));
        o.addProperty("follow_n", String.valueOf(fans(s(u, "id")).size()));
        o.addProperty("like_num", String.valueOf(likesReceived(s(u, "id")).size()));
        o.addProperty("order_num", String.valueOf(filter(table("orders"),
                x -> s(x, "user_id").equals(s(u, "id")) && !"3".equals(s(x, "status"))).size()));
        int unread = unread(u).size();
        o.addProperty("push_num", String.valueOf(unread));
        o.addProperty("push_is_see", unread > 0 ? 1 : 0);
        return ok(o);
    }

    /** The profile the Mine page, settings and the edit screen read. */
    private JsonObject profile(JsonObject u) {
        JsonObject o = brief(u);
        for (String f : new String[]{"phone", "sex", "birthday", "reg_date"}) {
            o.addProperty(f, s(u, f));
        }
        o.addProperty("point", String.valueOf(n(u, "point")));
        o.addProperty("auth_status", s(u, "auth_status").isEmpty() ? "0" : s(u, "auth_status"));
        return o;
    }

    private JsonObject editUserInfo(Call c) {
        JsonObject u = login(c);
        for (String f : new String[]{"nickname", "avatar_url", "sex", "birthday", "personal_sign"}) {
            String v = c.str(f);
            if (!v.isEmpty()) {
                u.addProperty(f, v);
            }
        }
        if (s(u, "nickname").trim().isEmpty()) {
            throw fail("昵称不能为空");
        }
        return ok("保存成功", profile(u));
    }

    private JsonObject othersInfo(Call c) {
        JsonObject me = user(c);
        String id = c.str("see_user_id", "id");
        JsonObject u = need("users", id.isEmpty() && me != null ? s(me, "id") : id, "用户");
        JsonObject o = brief(u);
        o.addProperty("autograph", s(u, "personal_sign"));
        o.addProperty("sex", s(u, "sex"));
        o.addProperty("follow_u", String.valueOf(following(s(u, "id")).size()));
        o.addProperty("follow_n", String.valueOf(fans(s(u, "id")).size()));
        o.addProperty("like_num", String.valueOf(likesReceived(s(u, "id")).size()));
        o.addProperty("follow_is", me != null && follows(s(me, "id"), s(u, "id")) ? 1 : 0);
        return ok(o);
    }

    // ---------------------------------------------------------------- follows

    private List<String> following(String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : filter(table("follows"), f -> s(f, "user_id").equals(userId))) {
            out.add(s(f, "follow_user_id"));
        }
        return out;
    }

    private List<String> fans(String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : filter(table("follows"), f -> s(f, "follow_user_id").equals(userId))) {
            out.add(s(f, "user_id"));
        }
        return out;
    }

    private boolean follows(String a, String b) {
        return find(table("follows"), f -> s(f, "user_id").equals(a) && s(f, "follow_user_id").equals(b)) != null;
    }

    /** type "1" follows, "2" unfollows. */
    private JsonObject followUser(Call c) {
        JsonObject me = login(c);
        String other = c.str("follow_user_id", "user_id");
        need("users", other, "用户");
        if (other.equals(s(me, "id"))) {
            throw fail("不能关注自己");
        }
        boolean follow = !"2".equals(c.str("type"));
        JsonArray t = table("follows");
        JsonObject f = find(t, x -> s(x, "user_id").equals(s(me, "id")) && s(x, "follow_user_id").equals(other));
        if (follow && f == null) {
            JsonObject nf = new JsonObject();
            nf.addProperty("user_id", s(me, "id"));
            nf.addProperty("follow_user_id", other);
            nf.addProperty("time", now());
            t.add(nf);
        } else if (!follow && f != null) {
            t.remove(f);
        }
        return ok(follow ? "关注成功" : "已取消关注", new JsonObject());
    }

    /** type "1": whom the user follows; "2": the user's fans. isfoh: 1 mutual, 2 following, 3 not. */
    private JsonObject followList(Call c) {
        JsonObject me = login(c);
        String see = c.str("see_user_id");
        String whose = see.isEmpty() ? s(me, "id") : see;
        List<String> ids = "2".equals(c.str("type")) ? fans(whose) : following(whose);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject u = byId("users", ids.get(i));
            if (u == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            boolean iFollow = follows(s(me, "id"), s(u, "id"));
            boolean followsMe = follows(s(u, "id"), s(me, "id"));
            row.addProperty("isfoh", iFollow ? (followsMe ? 1 : 2) : 3);
            row.add("user_info", brief(u));
            rows.add(row);
        }
        return ok(page(rows, c, 10));
    }

    // ---------------------------------------------------------------- uploads

    /** The upload service: files in field-name order, their URLs under "path". */
    private JsonObject ossUpload(Call c) {
        List<String> urls = keepAll(c);
        JsonObject o = ok("上传成功", null);
        o.add("path", strings(urls));
        return o;
    }

    private JsonObject filleSave(Call c) {
        List<String> urls = keepAll(c);
        JsonObject d = new JsonObject();
        d.add("url", strings(urls));
        return ok("上传成功", d);
    }

    private List<String> keepAll(Call c) {
        if (c.files.isEmpty()) {
            throw fail("没有文件");
        }
        List<Upload> ups = new ArrayList<>(c.files);
        ups.sort((a, b) -> a.field.compareTo(b.field));
        List<String> urls = new ArrayList<>();
        for (Upload up : ups) {
            urls.add(keep(up));
        }
        return urls;
    }

    // ---------------------------------------------------------------- banners and topics

    /** Banners of a place: "1" the home feed, "2" the shop, "3" the article pages. */
    private JsonObject banners(String place) {
        JsonArray out = new JsonArray();
        for (JsonObject b : filter(table("banners"), b -> s(b, "place").equals(place))) {
            out.add(b.deepCopy());
        }
        return ok(out);
    }

    private boolean followsTopic(JsonObject me, String topicId) {
        return me != null && find(table("topic_follows"),
                f -> s(f, "user_id").equals(s(me, "id")) && s(f, "topic_id").equals(topicId)) != null;
    }

    private int joinNum(JsonObject topic) {
        String id = s(topic, "id");
        return n(topic, "join_base") + filter(table("topic_follows"), f -> s(f, "topic_id").equals(id)).size();
    }

    private JsonObject topic(JsonObject t, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "desc", "img_url", "group_id", "category", "create_time"}) {
            o.addProperty(f, s(t, f));
        }
        o.addProperty("join_num", String.valueOf(joinNum(t)));
        o.addProperty("is_follow", followsTopic(me, s(t, "id")) ? 1 : 0);
        return o;
    }

    private JsonObject hotTopics(Call c) {
        JsonObject me = user(c);
        List<JsonObject> all = filter(table("topics"), t -> true);
        all.sort((a, b) -> joinNum(b) - joinNum(a));
        JsonArray out = new JsonArray();
        for (JsonObject t : all.subList(0, Math.min(6, all.size()))) {
            out.add(topic(t, me));
        }
        return ok(out);
    }

    /** Topics grouped by category: [{name, list: [topic...]}]. */
    private JsonArray topicsByCategory(Call c, Iterable<JsonElement> topics) {
        JsonObject me = user(c);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : topics) {
            JsonObject t = e.getAsJsonObject();
            JsonObject g = groups.get(s(t, "category"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("id", String.valueOf(groups.size() + 1));
                g.addProperty("name", s(t, "category"));
                g.add("list", new JsonArray());
                groups.put(s(t, "category"), g);
            }
            g.getAsJsonArray("list").add(topic(t, me));
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            out.add(g);
        }
        return out;
    }

    /** The topics the user follows: type "1" as a flat list, "2" grouped by category. */
    private JsonObject userTopics(Call c) {
        JsonObject me = login(c);
        JsonArray mine = new JsonArray();
        for (JsonObject t : filter(table("topics"), t -> followsTopic(me, s(t, "id")))) {
            mine.add(t);
        }
        if ("2".equals(c.str("type"))) {
            return ok(topicsByCategory(c, mine));
        }
        JsonArray out = new JsonArray();
        for (JsonElement t : mine) {
            out.add(topic(t.getAsJsonObject(), me));
        }
        return ok(out);
    }

    private JsonObject topicDetail(Call c) {
        JsonObject me = user(c);
        JsonObject t = need("topics", c.str("id", "topic_id"), "话题");
        JsonObject o = topic(t, me);
        JsonObject owner = byId("users", s(t, "user_id"));
        o.add("user", owner == null ? new JsonObject() : brief(owner));
        JsonArray list = new JsonArray();
        for (JsonObject other : filter(table("topics"), x -> x != t)) {
            if (list.size() < 4) {
                list.add(topic(other, me));
            }
        }
        o.add("list", list);
        return ok(o);
    }

    /** isfollow "1" joins the topic, "2" leaves it. */
    private JsonObject followTopic(Call c) {
        JsonObject me = login(c);
        String id = s(need("topics", c.str("topic_id", "id"), "话题"), "id");
        boolean follow = !"2".equals(c.str("isfollow", "type"));
        JsonArray t = table("topic_follows");
        JsonObject f = find(t, x -> s(x, "user_id").equals(s(me, "id")) && s(x, "topic_id").equals(id));
        if (follow && f == null) {
            JsonObject nf = new JsonObject();
            nf.addProperty("user_id", s(me, "id"));
            nf.addProperty("topic_id", id);
            t.add(nf);
        } else if (!follow && f != null) {
            t.remove(f);
        }
        return ok(follow ? "关注成功" : "已取消关注", new JsonObject());
    }

    // ---------------------------------------------------------------- posts and notes

    /** Posts (note_type "2", the home feed, with a cover) or community notes (note_type "1"). */
    private List<JsonObject> notes(String type, Predicate<JsonObject> p) {
        List<JsonObject> out = filter(table("notes"), x -> s(x, "note_type").equals(type) && p.test(x));
        out.sort((a, b) -> Integer.parseInt(s(b, "id")) - Integer.parseInt(s(a, "id")));
        return out;
    }

    static JsonArray likes(JsonObject o) {
        JsonArray a = o.getAsJsonArray("likes");
        if (a == null) {
            a = new JsonArray();
            o.add("likes", a);
        }
        return a;
    }

    static JsonObject likeBy(JsonObject o, String userId) {
        return find(likes(o), l -> s(l, "user_id").equals(userId));
    }

    /** Sets or clears the user's like on a note, comment or article; true when it is now liked. */
    static boolean setLike(JsonObject o, JsonObject me, boolean like) {
        JsonObject l = likeBy(o, s(me, "id"));
        if (like && l == null) {
            JsonObject nl = new JsonObject();
            nl.addProperty("user_id", s(me, "id"));
            nl.addProperty("time", now());
            likes(o).add(nl);
        } else if (!like && l != null) {
            likes(o).remove(l);
        }
        return like;
    }

    private List<JsonObject> commentsOf(String target, String id) {
        return filter(table("comments"), x -> s(x, "target").equals(target) && s(x, "note_id").equals(id));
    }

    private JsonObject note(JsonObject x, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "note_type", "user_id", "topic_id", "title", "content", "address", "create_time"}) {
            o.addProperty(f, s(x, f));
        }
        JsonArray images = x.getAsJsonArray("images") == null ? new JsonArray() : x.getAsJsonArray("images");
        String cover = images.size() > 0 ? images.get(0).getAsString() : "";
        if ("1".equals(s(x, "note_type"))) {
            JsonObject ci = new JsonObject();
            ci.add("url", images.deepCopy());
            o.add("cover_img", ci);
        } else {
            o.addProperty("cover_img", cover);
        }
        o.add("images", images.deepCopy());
        String likeNum = String.valueOf(likes(x).size());
        o.addProperty("like_num", likeNum);
        o.addProperty("show_like_num", likeNum);
        o.addProperty("comment_num", String.valueOf(commentsOf("note", s(x, "id")).size()));
        o.addProperty("forward_num", String.valueOf(n(x, "forward_num")));
        o.addProperty("is_like", me != null && likeBy(x, s(me, "id")) != null ? 1 : 0);
        JsonObject author = byId("users", s(x, "user_id"));
        JsonObject b = author == null ? new JsonObject() : brief(author);
        o.add("user_hasone", b);
        o.add("user", b.deepCopy());
        JsonObject share = new JsonObject();
        share.addProperty("share_title", s(x, "title").isEmpty() ? s(author, "nickname") + "的动态" : s(x, "title"));
        String text = s(x, "content");
        share.addProperty("share_desc", text.length() > 40 ? text.substring(0, 40) : text);
        share.addProperty("share_url", HOST + "share/note/" + s(x, "id"));
        share.addProperty("share_src", cover);
        o.add("share", share);
        return o;
    }

    private JsonObject notePage(List<JsonObject> list, Call c, int size) {
        JsonObject me = user(c);
        List<JsonObject> rendered = new ArrayList<>();
        for (JsonObject x : list) {
            rendered.add(note(x, me));
        }
        return page(rendered, c, size);
    }

    private JsonObject hotPosts(Call c) {
        List<JsonObject> posts = notes("2", x -> true);
        posts.sort((a, b) -> likes(b).size() - likes(a).size());
        return ok(notePage(posts, c, 20));
    }

    /** The follow feed: posts by the users the caller follows or in the topics the caller joined. */
    private JsonObject followedPosts(Call c) {
        JsonObject me = login(c);
        List<String> ids = following(s(me, "id"));
        return ok(notePage(notes("2", x -> ids.contains(s(x, "user_id"))
                || followsTopic(me, s(x, "topic_id"))), c, 20));
    }

    private JsonObject topicPosts(Call c) {
        String topic = c.str("pic_id", "topic_id", "id");
        return ok(notePage(notes("2", x -> s(x, "topic_id").equals(topic)), c, 20));
    }

    private JsonObject communityNotes(Call c) {
        return ok(notePage(notes("1", x -> true), c, 10));
    }

    private JsonObject noteDetail(Call c) {
        JsonObject x = need("notes", c.str("note_id", "id"), "动态");
        return note(x, user(c));
    }

    private JsonObject forward(Call c) {
        JsonObject x = need("notes", c.str("note_id", "id"), "动态");
        x.addProperty("forward_num", n(x, "forward_num") + 1);
        return ok("转发成功", note(x, user(c)));
    }

    /** Publishes a community note: content, the uploaded image URLs, the place. */
    private JsonObject release(Call c) {
        JsonObject me = login(c);
        String content = c.str("content").trim();
        if (content.isEmpty()) {
            throw fail("内容不能为空");
        }
        JsonArray images = new JsonArray();
        JsonElement cover = c.body.get("cover_img");
        if (cover != null && cover.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : cover.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    images = e.getValue().getAsJsonArray();
                }
            }
        } else if (cover != null && cover.isJsonArray()) {
            images = cover.getAsJsonArray();
        } else if (cover != null && cover.isJsonPrimitive() && !cover.getAsString().isEmpty()) {
            images.add(cover.getAsString());
        }
        if (images.size() > 9) {
            throw fail("最多9张图片");
        }
        JsonObject x = new JsonObject();
        x.addProperty("id", newId());
        x.addProperty("note_type", "2".equals(c.str("note_type")) ? "2" : "1");
        x.addProperty("user_id", s(me, "id"));
        x.addProperty("content", content);
        x.add("images", images);
        x.addProperty("address", c.str("address"));
        x.addProperty("create_time", now());
        x.addProperty("forward_num", 0);
        x.add("likes", new JsonArray());
        table("notes").add(x);
        return ok("发布成功", note(x, me));
    }

    /** type 1 likes, 2 cancels. */
    private JsonObject likeNote(Call c) {
        JsonObject me = login(c);
        JsonObject x = need("notes", c.str("note_id", "id"), "动态");
        boolean like = setLike(x, me, !"2".equals(c.str("type")));
        return ok(like ? "点赞成功" : "已取消点赞", note(x, me));
    }

    private JsonObject comment(JsonObject k, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "note_id", "user_id", "parent_id", "content", "create_time"}) {
            o.addProperty(f, s(k, f));
        }
        String likeNum = String.valueOf(likes(k).size());
        boolean liked = me != null && likeBy(k, s(me, "id")) != null;
        o.addProperty("like_num", likeNum);
        o.addProperty("up_num", likeNum);
        o.addProperty("is_like", liked ? 1 : 0);
        o.addProperty("hasLike", liked ? "1" : "0");
        o.addProperty("has_like", liked ? "1" : "0");
        JsonObject author = byId("users", s(k, "user_id"));
        o.add("user", author == null ? new JsonObject() : brief(author));
        JsonArray replies = new JsonArray();
        for (JsonObject r : filter(table("comments"), r -> s(r, "parent_id").equals(s(k, "id")))) {
            JsonObject ro = new JsonObject();
            ro.addProperty("id", s(r, "id"));
            ro.addProperty("content", s(r, "content"));
            ro.addProperty("create_time", s(r, "create_time"));
            JsonObject ra = byId("users", s(r, "user_id"));
            ro.add("user", ra == null ? new JsonObject() : brief(ra));
            replies.add(ro);
        }
        o.add("comre", replies);
        return o;
    }

    /** A note's top-level comments, newest first, each with its replies. */
    private JsonObject commentList(Call c) {
        JsonObject me = user(c);
        String id = c.str("note_id", "id");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = filter(table("comments"),
                k -> s(k, "target").equals("note") && s(k, "note_id").equals(id) && s(k, "parent_id").isEmpty());
        for (int i = all.size() - 1; i >= 0; i--) {
            rows.add(comment(all.get(i), me));
        }
        return ok(page(rows, c, 10));
    }

    private JsonObject addComment(JsonObject me, String target, String noteId, String parentId, String content) {
        if (content.trim().isEmpty()) {
            throw fail("评论内容不能为空");
        }
        JsonObject k = new JsonObject();
        k.addProperty("id", newId());
        k.addProperty("target", target);
        k.addProperty("note_id", noteId);
        k.addProperty("parent_id", parentId);
        k.addProperty("user_id", s(me, "id"));
        k.addProperty("content", content.trim());
        k.addProperty("create_time", now());
        k.add("likes", new JsonArray());
        table("comments").add(k);
        return k;
    }

    /** type 2 replies to the comment whose id comes as note_id; otherwise comments on the note. */
    private JsonObject commentNote(Call c) {
        JsonObject me = login(c);
        String id = c.str("note_id", "id");
        JsonObject k;
        if ("2".equals(c.str("type"))) {
            JsonObject parent = need("comments", id, "评论");
            String top = s(parent, "parent_id").isEmpty() ? s(parent, "id") : s(parent, "parent_id");
            k = addComment(me, s(parent, "target"), s(parent, "note_id"), top, c.str("content"));
            k.addProperty("reply_to", s(parent, "id"));
        } else {
            need("notes", id, "动态");
            k = addComment(me, "note", id, "", c.str("content"));
        }
        return ok("评论成功", comment(k, me));
    }

    /** type 1 likes the comment, 2 cancels. */
    private JsonObject likeComment(Call c) {
        JsonObject me = login(c);
        JsonObject k = need("comments", c.str("comment_id", "id"), "评论");
        boolean like = setLike(k, me, !"2".equals(c.str("type")));
        return ok(like ? "点赞成功" : "已取消点赞", comment(k, me));
    }

    /** The notes (type "1") or posts (type "2") a user liked. */
    private JsonObject likedNotes(Call c) {
        JsonObject me = user(c);
        String who = c.str("see_user_id");
        if (who.isEmpty()) {
            who = s(login(c), "id");
        }
        String uid = who;
        String type = "2".equals(c.str("type")) ? "2" : "1";
        List<JsonObject> list = notes(type, x -> likeBy(x, uid) != null);
        return ok(notePage(list, c, 10));
    }

    /** The notes (type "1") or posts (type "2") a user wrote. */
    private JsonObject userNotes(Call c) {
        String who = c.str("see_user_id");
        if (who.isEmpty()) {
            who = s(login(c), "id");
        }
        String uid = who;
        String type = "2".equals(c.str("type")) ? "2" : "1";
        return ok(notePage(notes(type, x -> s(x, "user_id").equals(uid)), c, 10));
    }

    /** Likes others gave to the user's notes and comments, newest first. */
    private List<JsonObject> likesReceived(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : filter(table("notes"), x -> s(x, "user_id").equals(userId))) {
            for (JsonElement l : likes(x)) {
                rows.add(likeRow(l.getAsJsonObject(), x, null));
            }
        }
        for (JsonObject k : filter(table("comments"), k -> s(k, "user_id").equals(userId) && s(k, "target").equals("note"))) {
            JsonObject x = byId("notes", s(k, "note_id"));
            for (JsonElement l : likes(k)) {
                rows.add(likeRow(l.getAsJsonObject(), x, k));
            }
        }
        rows.removeIf(r -> s(r, "like_user_id").equals(userId));
        rows.sort((a, b) -> s(b, "like_time").compareTo(s(a, "like_time")));
        return rows;
    }

    private JsonObject likeRow(JsonObject like, JsonObject note, JsonObject comment) {
        JsonObject o = new JsonObject();
        JsonObject liker = byId("users", s(like, "user_id"));
        o.addProperty("like_user_id", s(like, "user_id"));
        o.addProperty("like_user_name", s(liker, "nickname"));
        o.addProperty("like_user_url", s(liker, "avatar_url"));
        o.addProperty("like_time", s(like, "time"));
        o.addProperty("note_id", s(note, "id"));
        o.addProperty("note_title", s(note, "title"));
        o.addProperty("note_content", s(note, "content"));
        o.addProperty("note_type", s(note, "note_type"));
        o.addProperty("type", comment == null ? "1" : "2");
        o.addProperty("comment_content", s(comment, "content"));
        o.addProperty("comment_user_name", comment == null ? "" : s(byId("users", s(comment, "user_id")), "nickname"));
        return o;
    }

    private JsonObject likesReceived(Call c) {
        return ok(page(likesReceived(s(login(c), "id")), c, 10));
    }

    /** type "1": comments others made on the user's notes and replies to the user; "2": the user's own. */
    private JsonObject commentsOfMine(Call c) {
        JsonObject me = login(c);
        String uid = s(me, "id");
        boolean sent = "2".equals(c.str("type"));
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = filter(table("comments"), k -> s(k, "target").equals("note"));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject k = all.get(i);
            JsonObject note = byId("notes", s(k, "note_id"));
            JsonObject up = byId("comments", s(k, "reply_to").isEmpty() ? s(k, "parent_id") : s(k, "reply_to"));
            boolean mine = s(k, "user_id").equals(uid);
            boolean toMe = !mine && (up != null ? s(up, "user_id").equals(uid) : s(note, "user_id").equals(uid));
            if (sent ? mine : toMe) {
                rows.add(commentRow(k, note, up));
            }
        }
        return ok(page(rows, c, 10));
    }

    private JsonObject commentRow(JsonObject k, JsonObject note, JsonObject up) {
        JsonObject o = new JsonObject();
        JsonObject author = byId("users", s(k, "user_id"));
        o.addProperty("note_id", s(note, "id"));
        o.addProperty("note_type", s(note, "note_type"));
        o.addProperty("note_title", s(note, "title"));
        o.addProperty("note_content", s(note, "content"));
        o.addProperty("create_time", s(k, "create_time"));
        o.addProperty("com_type", up == null ? "1" : "2");
        o.addProperty("com_user_id", s(author, "id"));
        o.addProperty("com_nickname", s(author, "nickname"));
        o.addProperty("com_user_avatar_url", s(author, "avatar_url"));
        o.addProperty("com_content", s(k, "content"));
        // a direct comment shows its own author and text in the com_up fields
        JsonObject upUser = up == null ? author : byId("users", s(up, "user_id"));
        o.addProperty("com_up_user_id", s(upUser, "id"));
        o.addProperty("com_up_nickname", s(upUser, "nickname"));
        o.addProperty("com_up_user_avatar_url", s(upUser, "avatar_url"));
        o.addProperty("com_up_content", up == null ? s(k, "content") : s(up, "content"));
        return o;
    }

    // ---------------------------------------------------------------- articles and videos

    private JsonObject articleItem(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "plate", "title", "sub_title", "author", "author_avatar",
                "personal_sign", "cover_img", "cover_size", "format", "video", "reg_date"}) {
            o.addProperty(f, s(a, f));
        }
        o.addProperty("note_id", s(a, "id"));
        JsonArray covers = a.getAsJsonArray("covers");
        if (covers == null) {
            covers = new JsonArray();
            covers.add(s(a, "cover_img"));
        }
        o.add("covers", covers.deepCopy());
        o.addProperty("like_num", String.valueOf(likes(a).size()));
        return o;
    }

    private JsonObject article(Call c) {
        JsonObject me = user(c);
        JsonObject a = need("articles", c.str("id", "note_id"), "文章");
        JsonObject art = articleItem(a);
        art.addProperty("content", s(a, "content"));
        art.addProperty("hasLike", me != null && likeBy(a, s(me, "id")) != null ? "1" : "0");
        JsonObject share = new JsonObject();
        share.addProperty("share_title", s(a, "title"));
        share.addProperty("share_desc", s(a, "sub_title"));
        share.addProperty("share_url", HOST + "share/article/" + s(a, "id"));
        share.addProperty("share_src", s(a, "cover_img"));
        JsonObject o = new JsonObject();
        o.add("article", art);
        o.add("share", share);
        return ok(o);
    }

    private JsonObject articleComments(Call c) {
        JsonObject me = user(c);
        String id = c.str("note_id", "id");
        List<JsonObject> all = commentsOf("article", id);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            rows.add(comment(all.get(i), me));
        }
        return ok(page(rows, c, 10));
    }

    private JsonObject commentArticle(Call c) {
        JsonObject me = login(c);
        String id = s(need("articles", c.str("id", "note_id"), "文章"), "id");
        return ok("评论成功", comment(addComment(me, "article", id, "", c.str("content")), me));
    }

    /** Toggles the caller's like on a comment; answers its count and state. */
    private JsonObject toggleCommentLike(Call c) {
        JsonObject me = login(c);
        JsonObject k = need("comments", c.str("id", "comment_id"), "评论");
        boolean like = setLike(k, me, likeBy(k, s(me, "id")) == null);
        JsonObject o = new JsonObject();
        o.addProperty("up_num", String.valueOf(likes(k).size()));
        o.addProperty("has_like", like ? "1" : "0");
        return ok(like ? "点赞成功" : "已取消点赞", o);
    }

    private JsonObject likeArticle(Call c) {
        JsonObject me = login(c);
        JsonObject a = need("articles", c.str("id", "note_id"), "文章");
        boolean like = setLike(a, me, likeBy(a, s(me, "id")) == null);
        JsonObject o = new JsonObject();
        o.addProperty("like_num", String.valueOf(likes(a).size()));
        o.addProperty("has_like", like ? "1" : "0");
        return ok(like ? "已添加到喜欢" : "已取消喜欢", o);
    }

    /** Articles (plate "1") or videos (plate "2") the caller liked. */
    private JsonObject likedArticles(Call c) {
        JsonObject me = login(c);
        String plate = c.str("plate", "type").isEmpty() ? "1" : c.str("plate", "type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : filter(table("articles"), a -> s(a, "plate").equals(plate) && likeBy(a, s(me, "id")) != null)) {
            rows.add(articleItem(a));
        }
        return ok(page(rows, c, 10));
    }

    // ---------------------------------------------------------------- goods and orders

    private JsonObject goodsItem(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "label_id", "name", "price", "old_price", "cover", "pay_type"}) {
            o.addProperty(f, s(g, f));
        }
        o.addProperty("convert", String.valueOf(n(g, "convert")));
        o.addProperty("remain", n(g, "remain"));
        o.addProperty("point", n(g, "point"));
        return o;
    }

    private JsonObject goodsList(Call c) {
        String label = c.str("label_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : filter(table("goods"), g -> label.isEmpty() || "0".equals(label) || s(g, "label_id").equals(label))) {
            rows.add(goodsItem(g));
        }
        JsonObject o = new JsonObject();
        o.add("goods", page(rows, c, 10));
        return ok(o);
    }

    private static JsonArray urls(JsonObject g, String field) {
        JsonArray out = new JsonArray();
        JsonArray a = g.getAsJsonArray(field);
        if (a != null) {
            for (JsonElement e : a) {
                JsonObject u = new JsonObject();
                u.addProperty("url", e.getAsString());
                out.add(u);
            }
        }
        return out;
    }

    private JsonObject goodsDetail(Call c) {
        JsonObject g = need("goods", c.str("goods_id", "id"), "商品");
        JsonObject o = goodsItem(g);
        o.addProperty("desc", s(g, "desc"));
        o.add("images", urls(g, "images"));
        o.add("covers", urls(g, "covers"));
        JsonArray rec = new JsonArray();
        for (JsonObject other : filter(table("goods"), x -> x != g && s(x, "label_id").equals(s(g, "label_id")))) {
            rec.add(goodsItem(other));
        }
        o.add("recommend", rec);
        return ok(o);
    }

    /** Orders: "2" waits for payment, "1" waits for shipping, "4" is shipped, "5" received, "3" cancelled. */
    static final Map<String, String> ORDER_STATUS = new LinkedHashMap<>();

    static {
        ORDER_STATUS.put("1", "待发货");
        ORDER_STATUS.put("2", "待付款");
        ORDER_STATUS.put("3", "已取消");
        ORDER_STATUS.put("4", "待收货");
        ORDER_STATUS.put("5", "已收货");
    }

    private JsonObject myOrder(Call c) {
        JsonObject me = login(c);
        JsonObject o = byId("orders", c.str("id", "order_id"));
        if (o == null || !s(o, "user_id").equals(s(me, "id"))) {
            throw fail("订单不存在");
        }
        return o;
    }

    private JsonObject order(JsonObject x) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "order_sn", "goods_id", "status", "order_time", "order_name", "price", "pay_type"}) {
            o.addProperty(f, s(x, f));
        }
        o.addProperty("statusStr", ORDER_STATUS.getOrDefault(s(x, "status"), ""));
        o.addProperty("number", String.valueOf(n(x, "number")));
        JsonObject g = byId("goods", s(x, "goods_id"));
        JsonObject gh = new JsonObject();
        gh.addProperty("id", s(g, "id"));
        gh.addProperty("name", s(g, "name"));
        gh.addProperty("cover", s(g, "cover"));
        o.add("goods_hasone", gh);
        JsonObject a = x.getAsJsonObject("address");
        o.addProperty("name", s(a, "name"));
        o.addProperty("phone", s(a, "phone"));
        o.addProperty("address", (s(a, "province") + " " + s(a, "city") + " " + s(a, "area") + " " + s(a, "address")).trim());
        return o;
    }

    /** Places an order: goods bought with coins are paid at once ("1"), others wait for payment ("2"). */
    private JsonObject orderCreate(Call c) {
        JsonObject me = login(c);
        JsonObject g = need("goods", c.str("goods_id", "id"), "商品");
        JsonObject addr = byId("addresses", c.str("address_id"));
        if (addr == null || !s(addr, "user_id").equals(s(me, "id"))) {
            throw fail("请选择收货地址");
        }
        int number = Math.max(1, c.num(1, "number", "num"));
        if (n(g, "remain") < number) {
            throw fail("商品已售罄");
        }
        boolean coins = "2".equals(s(g, "pay_type"));
        if (coins) {
            int cost = n(g, "point") * number;
            if (n(me, "point") < cost) {
                throw fail("犀鸟币不足");
            }
            me.addProperty("point", n(me, "point") - cost);
        }
        g.addProperty("remain", n(g, "remain") - number);
        g.addProperty("convert", n(g, "convert") + number);
        JsonObject o = new JsonObject();
        String id = newId();
        o.addProperty("id", id);
        o.addProperty("order_sn", "TRB" + System.currentTimeMillis() + id);
        o.addProperty("user_id", s(me, "id"));
        o.addProperty("goods_id", s(g, "id"));
        o.addProperty("number", number);
        o.addProperty("price", s(g, "price"));
        o.addProperty("pay_type", s(g, "pay_type"));
        o.addProperty("order_name", s(g, "name"));
        o.addProperty("order_time", now());
        o.addProperty("status", coins ? "1" : "2");
        JsonObject a = addressItem(addr);
        o.add("address", a);
        o.add("deliver", new JsonArray());
        table("orders").add(o);
        return ok(coins ? "兑换成功" : "下单成功", order(o));
    }

    /** The caller's orders of a status ("0" or none: all), newest first. */
    private JsonObject orderList(Call c) {
        JsonObject me = login(c);
        String status = c.str("status");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = filter(table("orders"), o -> s(o, "user_id").equals(s(me, "id"))
                && (status.isEmpty() || "0".equals(status) || s(o, "status").equals(status)));
        for (int i = all.size() - 1; i >= 0; i--) {
            rows.add(order(all.get(i)));
        }
        return ok(page(rows, c, 20));
    }

    private JsonObject orderConfirm(Call c) {
        JsonObject o = myOrder(c);
        if (!"4".equals(s(o, "status"))) {
            throw fail("订单当前状态不能确认收货");
        }
        o.addProperty("status", "5");
        return ok("已确认收货", order(o));
    }

    private JsonObject orderCancel(Call c) {
        JsonObject o = myOrder(c);
        if (!"2".equals(s(o, "status"))) {
            throw fail("订单当前状态不能取消");
        }
        o.addProperty("status", "3");
        JsonObject g = byId("goods", s(o, "goods_id"));
        if (g != null) {
            g.addProperty("remain", n(g, "remain") + n(o, "number"));
        }
        return ok("订单已取消", order(o));
    }

    private JsonObject orderDeliver(Call c) {
        JsonObject o = myOrder(c);
        JsonArray steps = o.getAsJsonArray("deliver");
        JsonObject d = new JsonObject();
        d.addProperty("order_id", s(o, "id"));
        d.addProperty("state", s(o, "status"));
        d.add("data", steps == null ? new JsonArray() : steps.deepCopy());
        return ok(d);
    }

    /** Prepay fields for the WeChat SDK; the order stays unpaid until a payment is confirmed. */
    private JsonObject wxPay(Call c) {
        JsonObject o = myOrder(c);
        if (!"2".equals(s(o, "status"))) {
            throw fail("订单无需支付");
        }
        JsonObject d = new JsonObject();
        d.addProperty("appid", s(data.getAsJsonObject("wechat"), "appid"));
        d.addProperty("partnerid", s(data.getAsJsonObject("wechat"), "partnerid"));
        d.addProperty("prepayid", "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        d.addProperty("packages", "Sign=WXPay");
        d.addProperty("noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The prepayid, noncestr and sign are random values that WeChat Pay never issued or
        // signed, so the WeChat app cannot complete a real payment with them.
        d.addProperty("sign", Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase(Locale.ROOT));
        return ok(d);
    }

    // ---------------------------------------------------------------- addresses and coins

    private JsonObject addressItem(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "phone", "province", "city", "area", "address"}) {
            o.addProperty(f, s(a, f));
        }
        o.addProperty("is_check", n(a, "is_check") == 2 ? 2 : 1);
        return o;
    }

    private JsonObject addresses(Call c) {
        JsonObject me = login(c);
        JsonArray out = new JsonArray();
        List<JsonObject> mine = filter(table("addresses"), a -> s(a, "user_id").equals(s(me, "id")));
        mine.sort((a, b) -> n(b, "is_check") - n(a, "is_check"));
        for (JsonObject a : mine) {
            out.add(addressItem(a));
        }
        return ok(out);
    }

    /** Adds (add_address) or edits (set_address, by address_id) an address; is_check 2 makes it the default. */
    private JsonObject saveAddress(Call c, boolean add) {
        JsonObject me = login(c);
        JsonObject a;
        if (add) {
            a = new JsonObject();
            a.addProperty("id", newId());
            a.addProperty("user_id", s(me, "id"));
        } else {
            a = byId("addresses", c.str("address_id", "id"));
            if (a == null || !s(a, "user_id").equals(s(me, "id"))) {
                throw fail("地址不存在");
            }
        }
        String name = c.str("name").trim();
        String phone = c.str("phone").trim();
        if (name.isEmpty()) {
            throw fail("请填写收货人");
        }
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        if (c.str("province").isEmpty() || c.str("address").trim().isEmpty()) {
            throw fail("请填写完整地址");
        }
        for (String f : new String[]{"name", "phone", "province", "city", "area", "address"}) {
            a.addProperty(f, c.str(f).trim());
        }
        List<JsonObject> mine = filter(table("addresses"), x -> s(x, "user_id").equals(s(me, "id")) && x != a);
        boolean dflt = "2".equals(c.str("is_check")) || (add && mine.isEmpty());
        if (dflt) {
            for (JsonObject x : mine) {
                x.addProperty("is_check", 1);
            }
        }
        a.addProperty("is_check", dflt ? 2 : 1);
        if (add) {
            table("addresses").add(a);
        }
        return ok(add ? "添加成功" : "修改成功", addressItem(a));
    }

    private JsonObject deleteAddress(Call c) {
        JsonObject me = login(c);
        JsonObject a = byId("addresses", c.str("id", "address_id"));
        if (a == null || !s(a, "user_id").equals(s(me, "id"))) {
            throw fail("地址不存在");
        }
        table("addresses").remove(a);
        return ok("删除成功", new JsonObject());
    }

    /** A row of coins earned: the app's list shows each amount as "+" and this unsigned number. */
    private void coinLog(JsonObject u, String name, int change) {
        JsonObject l = new JsonObject();
        l.addProperty("user_id", s(u, "id"));
        l.addProperty("name", name);
        l.addProperty("change_point", String.valueOf(change));
        l.addProperty("reg_date", now());
        table("coin_logs").add(l);
    }

    private JsonObject coins(Call c) {
        JsonObject me = login(c);
        JsonObject point = new JsonObject();
        point.addProperty("point", String.valueOf(n(me, "point")));
        point.addProperty("user_id", s(me, "id"));
        JsonArray log = new JsonArray();
        List<JsonObject> mine = filter(table("coin_logs"), l -> s(l, "user_id").equals(s(me, "id")));
        for (int i = mine.size() - 1; i >= 0; i--) {
            log.add(mine.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("userPoint", point);
        o.add("pointLog", log);
        return ok(o);
    }

    // ---------------------------------------------------------------- welfare

    private boolean collected(JsonObject me, String welfareId) {
        return me != null && find(table("welfare_collects"),
                x -> s(x, "user_id").equals(s(me, "id")) && s(x, "welfare_id").equals(welfareId)) != null;
    }

    private JsonObject welfareItem(JsonObject w, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "banner", "score", "status", "desc"}) {
            o.addProperty(f, s(w, f));
        }
        o.addProperty("welfare_id", s(w, "id"));
        o.addProperty("recevies", String.valueOf(n(w, "recevies")));
        o.addProperty("has_collect", collected(me, s(w, "id")) ? "1" : "0");
        return o;
    }

    private JsonArray welfareList(Call c, JsonArray items) {
        JsonObject me = user(c);
        JsonArray out = new JsonArray();
        for (JsonElement w : items) {
            out.add(welfareItem(w.getAsJsonObject(), me));
        }
        return out;
    }

    /** A welfare item with its conditions: being logged in, and having collected the item. */
    private JsonObject welfareDetail(Call c) {
        JsonObject me = user(c);
        JsonObject w = need("welfare", c.str("id", "welfare_id"), "福利");
        JsonObject o = new JsonObject();
        o.add("welfare", welfareItem(w, me));
        o.addProperty("has_collect", collected(me, s(w, "id")) ? "1" : "0");
        JsonArray conditions = new JsonArray();
        boolean all = true;
        String[][] rules = {{"登录犀鸟账号", me != null ? "1" : "0"}, {"收藏该福利", collected(me, s(w, "id")) ? "1" : "0"}};
        for (String[] r : rules) {
            JsonObject k = new JsonObject();
            k.addProperty("data", r[0]);
            k.addProperty("has_finished", r[1]);
            all &= "1".equals(r[1]);
            conditions.add(k);
        }
        o.add("conditions", conditions);
        o.addProperty("has_finished_all", all && !"2".equals(s(w, "status")) ? "1" : "0");
        return ok(o);
    }

    /** Toggles the caller's collection of a welfare item. */
    private JsonObject welfareCollect(Call c) {
        JsonObject me = login(c);
        JsonObject w = need("welfare", c.str("welfare_id", "id"), "福利");
        JsonArray t = table("welfare_collects");
        JsonObject f = find(t, x -> s(x, "user_id").equals(s(me, "id")) && s(x, "welfare_id").equals(s(w, "id")));
        if (f == null) {
            JsonObject nf = new JsonObject();
            nf.addProperty("user_id", s(me, "id"));
            nf.addProperty("welfare_id", s(w, "id"));
            t.add(nf);
        } else {
            t.remove(f);
        }
        return ok(f == null ? "收藏成功" : "已取消收藏", welfareItem(w, me));
    }

    private JsonObject welfareCollects(Call c) {
        JsonObject me = login(c);
        JsonArray mine = new JsonArray();
        for (JsonObject w : filter(table("welfare"), w -> collected(me, s(w, "id")))) {
            mine.add(w);
        }
        return ok(welfareList(c, mine));
    }

    // ---------------------------------------------------------------- messages, feedback, real name

    /** Messages to the user (or to all): type "1" logistics, "2" system; newest first. */
    private List<JsonObject> messages(JsonObject me, String type) {
        List<JsonObject> out = filter(table("messages"), m -> (s(m, "user_id").isEmpty() || s(m, "user_id").equals(s(me, "id")))
                && (type == null || s(m, "type").equals(type)));
        out.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return out;
    }

    private List<JsonObject> unread(JsonObject me) {
        JsonArray seen = me.getAsJsonArray("seen");
        List<JsonObject> out = messages(me, null);
        out.removeIf(m -> seen != null && seen.contains(new JsonPrimitive(s(m, "id"))));
        return out;
    }

    private JsonObject message(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "type", "title", "content", "create_time", "data_id"}) {
            o.addProperty(f, s(m, f));
        }
        return o;
    }

    private JsonObject messageCounts(Call c) {
        JsonObject me = login(c);
        JsonObject o = new JsonObject();
        List<JsonObject> tran = messages(me, "1");
        List<JsonObject> sys = messages(me, "2");
        o.add("tran_info", tran.isEmpty() ? new JsonObject() : message(tran.get(0)));
        o.add("sys_info", sys.isEmpty() ? new JsonObject() : message(sys.get(0)));
        o.addProperty("tran_num", String.valueOf(tran.size()));
        o.addProperty("sys_num", String.valueOf(sys.size()));
        o.addProperty("unread_num", String.valueOf(unread(me).size()));
        return ok(o);
    }

    /** A page of one type's messages; listing them marks them read. */
    private JsonObject messageList(Call c) {
        JsonObject me = login(c);
        List<JsonObject> rows = new ArrayList<>();
        if (!me.has("seen")) {
            me.add("seen", new JsonArray());
        }
        for (JsonObject m : messages(me, "2".equals(c.str("type")) ? "2" : "1")) {
            rows.add(message(m));
            JsonPrimitive id = new JsonPrimitive(s(m, "id"));
            if (!me.getAsJsonArray("seen").contains(id)) {
                me.getAsJsonArray("seen").add(id);
            }
        }
        return ok(page(rows, c, 10));
    }

    private JsonObject feedback(Call c) {
        JsonObject me = login(c);
        String opinion = c.str("opinion", "content").trim();
        if (opinion.isEmpty()) {
            throw fail("请填写反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", newId());
        f.addProperty("user_id", s(me, "id"));
        f.addProperty("opinion", opinion);
        f.addProperty("phone", c.str("phone"));
        JsonArray images = new JsonArray();
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            if (e.getValue().isJsonArray()) {
                images.addAll(e.getValue().getAsJsonArray());
            } else if (e.getKey().startsWith("img") || e.getKey().startsWith("image") || e.getKey().startsWith("path")) {
                images.add(e.getValue());
            }
        }
        f.add("images", images);
        f.addProperty("create_time", now());
        table("feedback").add(f);
        return ok("感谢您的反馈", new JsonObject());
    }

    private JsonObject realNameStatus(Call c) {
        JsonObject me = login(c);
        JsonObject o = new JsonObject();
        o.addProperty("auth_status", s(me, "auth_status").isEmpty() ? "0" : s(me, "auth_status"));
        o.addProperty("phone", s(me, "phone"));
        o.addProperty("name", s(me, "real_name"));
        return ok(o);
    }

    /** Real-name request: name, ID number, WeChat, both ID photos and an SMS code; then "1" (in review). */
    private JsonObject realNameSubmit(Call c) {
        JsonObject me = login(c);
        String[][] fields = {{"name", "请填写姓名"}, {"id_card", "请填写身份证号"}, {"weixin", "请填写微信号"},
                {"frontal_img", "请上传身份证正面"}, {"reverse_img", "请上传身份证反面"}};
        for (String[] f : fields) {
            if (c.str(f[0]).trim().isEmpty()) {
                throw fail(f[1]);
            }
        }
        if (!c.str("id_card").matches("\\d{17}[\\dXx]")) {
            throw fail("身份证号格式不正确");
        }
        String phone = c.str("phone").isEmpty() ? s(me, "phone") : c.str("phone");
        checkCode(phone, c.str("code", "sms_code"));
        smsCodes.remove(phone);
        me.addProperty("auth_status", "1");
        me.addProperty("real_name", c.str("name").trim());
        me.addProperty("id_card", c.str("id_card"));
        me.addProperty("weixin", c.str("weixin"));
        me.addProperty("frontal_img", c.str("frontal_img"));
        me.addProperty("reverse_img", c.str("reverse_img"));
        return ok("提交成功，请等待审核", new JsonObject());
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
            return page(path);
        }
        files.put(path, b);
        return b;
    }

    /** The web pages the data links to: a shared note or article, a banner's page; else null. */
    private Blob page(String path) {
        String[] p = path.split("/");
        String title;
        String body;
        if (p.length == 3 && p[0].equals("share") && (p[1].equals("note") || p[1].equals("article"))) {
            JsonObject o = byId(p[1].equals("note") ? "notes" : "articles", p[2]);
            if (o == null) {
                return null;
            }
            title = s(o, "title").isEmpty() ? s(byId("users", s(o, "user_id")), "nickname") : s(o, "title");
            body = p[1].equals("article") ? s(o, "content") : "<p>" + esc(s(o, "content")) + "</p>";
        } else if (p.length == 2 && p[0].equals("page")) {
            JsonObject banner = find(table("banners"), x -> s(x, "redirect_url").equals(HOST + path));
            if (banner == null) {
                return null;
            }
            title = s(banner, "title");
            body = "";
        } else {
            return null;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Blob("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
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
                // The manifest is plain text rather than compiled binary XML, and the zip carries
                // no classes or signature, so Android's package installer cannot install this
                // file.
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
