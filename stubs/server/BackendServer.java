// Stand-in for the app's news backend (RetrofitWrapper.BASE_URL): keeps its state in memory and answers every path the app posts to.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    private static BackendServer running;
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final String HL = "<strong style=\"color:#2354AD;\">";
    private static final long DAY = 24L * 3600 * 1000;
    /** Reward points per action ("1" comment, "2" read, "3" share) and how many of each a user gets in a day. */
    private static final int[] REWARD = {0, 5, 10, 10}, DAILY_CAP = {0, 5, 10, 5};
    private static final String[] REWARD_LABEL = {"", "评论奖励", "阅读奖励", "分享奖励"};

    public final int port;
    public final String baseUrl;
    private final State state = new State();
    private final File seedDir;
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    private final Random random = new Random();
    private long seq = 1000;

    // ---------------------------------------------------------------- state

    public static class State {
        public final List<String> channels = new ArrayList<>(), defaultChannels = new ArrayList<>();
        public final Map<String, User> users = new LinkedHashMap<>();
        public final Map<String, String> smsCodes = new HashMap<>();
        public final Map<String, Media> media = new LinkedHashMap<>();
        public final Map<String, Article> articles = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();
        public final List<Reply> replies = new ArrayList<>();
        public final List<Like> likes = new ArrayList<>();
        public final List<Mark> collections = new ArrayList<>(), history = new ArrayList<>();
        public final List<MediaFollow> mediaFollows = new ArrayList<>();
        public final List<UserFollow> userFollows = new ArrayList<>();
        public final Map<String, Topic> topics = new LinkedHashMap<>();
        public final List<TopicComment> topicComments = new ArrayList<>();
        public final List<TopicReply> topicReplies = new ArrayList<>();
        public final Map<String, byte[]> uploads = new LinkedHashMap<>();
        public final List<Ledger> ledger = new ArrayList<>();
        public final List<Claim> rewardClaims = new ArrayList<>();
        public final List<Apprentice> apprentices = new ArrayList<>();
        public final List<Faq> faq = new ArrayList<>();
        /** The article each user last opened, left out of that user's "related" list. */
        public final Map<String, String> lastOpened = new HashMap<>();
    }

    public static class User {
        public String userId, userName = "", userTag = "", headUrl = "", phoneNum = "", birthday = "", region = "", gender = "";
        public String isApprentice = "no", invitationCode = "", regTime = "";
        public long regUnix;
        public transient String masterId = "", wakeStatus = "false";
        public transient long lastActive, lastSignUnix;
        public transient int points, meibi, signDaies;
        public transient boolean loggedIn;
        public transient List<String> likes, dislikes;
    }

    public static class Media { public String id, mediaNameZh, mediaUrl, mediaTag = "", isPass = "1", passName = ""; }

    public static class Article {
        public String uuid, titleZh, abstractZh = "", textZh = "", url = "", mediaNameZh, mediaUrl = "", codeName = "";
        public String videoPic = "", videoTime = "", isHome = "0", isOriginal = "0";
        public List<String> keywordsZh = new ArrayList<>(), littleUrls = new ArrayList<>();
        public long pubTime;
        public int opinionValue, atdCnt, cmtCnt, picTotal;
    }

    public static class Comment {
        public String id, uuid, userId, userName, userTag, headUrl, cmtText, cmtTime;
        public long cmtUnix;
        public int likeCount, repCount;
    }

    public static class Reply {
        public String id, cmtId, userId, userName, userTag, headUrl, repText, repTime, repType, preUserId, preMame, preText;
        public long repUnix;
        public int likeCount;
    }

    /** A like by userId of an article, comment or reply (type "article" / "comment" / "reply"). */
    public static class Like { public String type, targetId, userId; public long time; }

    /** A collected or read article. */
    public static class Mark { public String userId, uuid; public long time; }

    public static class MediaFollow { public String userId, mediaNameZh; public long time; }

    /** userId follows preUserId (with the followed user's card as sent). */
    public static class UserFollow { public String userId, preUserId, preUserName, preUserTag, preHeadUrl; public long time; }

    public static class Topic {
        public String uuid, userId, userName = "", userTag = "", headUrl = "", textZh = "", textUal = "", articleId = "", puserId = "";
        public String videoPic = "", location = "", newType = "2", pubdate = "";
        public List<String> littleUrls = new ArrayList<>();
        public long pubTime;
        public int atdCnt, cmtCnt, transfer, view;
        public transient boolean deleted;
        public transient Set<String> likers = new LinkedHashSet<>();
    }

    public static class TopicComment {
        public String id, articleId, puserId, userId, userName, userTag, headUrl, content, city;
        public long createTimeUnix;
        public int plNum, adtNum;
        public transient Set<String> likers = new LinkedHashSet<>();
    }

    public static class TopicReply {
        public String uuid, articleId, cmtId, userId, userName, headUrl, content, replyId = "", replyName = "", replyContent = "";
        public long createTimeUnix;
        public List<String> adtNum2List = new ArrayList<>();
    }

    /** One change of points (type 1) or meibi (type 2). */
    public static class Ledger {
        public String userId, changeNum, tile, detail, createTime;
        public int type;
        public long createTimeUnix;
    }

    /** An action reward already paid: (user, article, action, day). */
    public static class Claim { public String userId, uuid, actionType, day; }

    public static class Apprentice {
        public String masterId, meituId, meituUserName, meituUserTag, meituHeadUrl, createTime;
        public long createTimeUnix;
    }

    public static class Faq {
        public String title;
        public List<Qa> list = new ArrayList<>();
        public static class Qa { public String littleTitle, text; }
    }

    // ---------------------------------------------------------------- start

    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
            }
        }
        return running;
    }

    public static State state() {
        return running == null ? null : running.state;
    }

    /** The last SMS code issued for the phone number, as the phone would receive it, or null. */
    public static String lastSmsCode(String phone) {
        if (running == null) return null;
        synchronized (running) {
            return running.state.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(Integer.getInteger("hk.port", 8066));
        Thread.currentThread().join();
    }

    private BackendServer(int port) throws IOException {
        this.port = port;
        this.baseUrl = "http://127.0.0.1:" + port + "/";
        File seed = new File(System.getProperty("hk.seed", "stubs/server/seed.json"));
        seedDir = seed.getAbsoluteFile().getParentFile();
        loadSeed(seed);
        registerRoutes();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.out.println("[backend] listening on " + baseUrl);
    }

    private void loadSeed(File file) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("channels")) state.channels.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("defaultChannels")) state.defaultChannels.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("media")) {
            Media m = GSON.fromJson(e, Media.class);
            m.id = "m" + (state.media.size() + 1);
            m.mediaUrl = url(m.mediaUrl);
            state.media.put(m.mediaNameZh, m);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            Article a = GSON.fromJson(e, Article.class);
            a.pubTime = now - (long) (e.getAsJsonObject().get("hoursAgo").getAsDouble() * 3600 * 1000);
            a.littleUrls = a.littleUrls.stream().map(this::url).collect(Collectors.toList());
            a.videoPic = url(a.videoPic);
            a.url = url(a.url);
            a.picTotal = a.littleUrls.size();
            Media m = state.media.get(a.mediaNameZh);
            if (m != null) a.mediaUrl = m.mediaUrl;
            state.articles.put(a.uuid, a);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            u.headUrl = url(u.headUrl);
            u.regUnix = u.lastActive = now - 30 * DAY;
            u.regTime = time(u.regUnix);
            u.loggedIn = true;
            u.invitationCode = newInviteCode();
            state.users.put(u.userId, u);
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            Topic t = GSON.fromJson(e, Topic.class);
            t.pubTime = now - (long) (e.getAsJsonObject().get("hoursAgo").getAsDouble() * 3600 * 1000);
            t.pubdate = time(t.pubTime);
            t.littleUrls = t.littleUrls.stream().map(this::url).collect(Collectors.toList());
            User u = state.users.get(t.userId);
            t.userName = u.userName;
            t.userTag = u.userTag;
            t.headUrl = u.headUrl;
            state.topics.put(t.uuid, t);
        }
        for (JsonElement e : seed.getAsJsonArray("faq")) state.faq.add(GSON.fromJson(e, Faq.class));
    }

    /** Seed paths (pictures beside the seed under img/, article pages under source/) are served by this server. */
    private String url(String path) {
        return path == null ? "" : path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            Function<JsonObject, JsonObject> route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json;charset=utf-8", fail("unknown path " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement root = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
            JsonElement message = root.isJsonObject() ? root.getAsJsonObject().get("message") : null;
            JsonObject msg = message != null && message.isJsonObject() ? message.getAsJsonObject() : new JsonObject();
            JsonObject reply;
            synchronized (this) {
                String userId = s(msg, "userId");
                if (!userId.isEmpty() && state.users.containsKey(userId)) state.users.get(userId).lastActive = System.currentTimeMillis();
                reply = route.apply(msg);
            }
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", fail("server error").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        if (path.equals("_sms")) {
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            Matcher m = Pattern.compile("(?:^|&)phone=([^&]*)").matcher(query);
            String code = m.find() ? lastSmsCode(URLDecoder.decode(m.group(1), "UTF-8")) : null;
            if (code != null) {
                send(ex, 200, "text/plain;charset=utf-8", code.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.startsWith("upload/")) {
            synchronized (this) {
                data = state.uploads.get(path.substring(7));
            }
        } else if (path.startsWith("source/") && state.articles.containsKey(path.substring(7))) {
            Article a = state.articles.get(path.substring(7));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + a.titleZh + "</title></head><body><h1>" + a.titleZh + "</h1>" + a.textZh + "</body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.matches("img/[a-z]+\\.png")) {
            File f = new File(seedDir, path);
            if (f.isFile()) data = Files.readAllBytes(f.toPath());
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---------------------------------------------------------------- json helpers

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(s(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) list.add(x.getAsString());
        return list;
    }

    /** A JSON object from key/value pairs; lists and beans go through Gson. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("flag", "1");
        return o;
    }

    private static JsonObject fail(String status, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("flag", "0");
        o.addProperty("status", status);
        return o;
    }

    /** A page of a list: flag "1" when it holds items, else flag "0" ("no more"); message is always the array. */
    private static JsonObject pageReply(JsonArray items) {
        return items.size() > 0 ? ok("message", items) : fail("暂无数据", "message", items);
    }

    private static <T> List<T> page(List<T> list, JsonObject msg, int defSize) {
        int no = Math.max(1, i(msg, "pageNo", 1)), size = Math.max(1, i(msg, "pageSize", defSize));
        int from = Math.min(list.size(), (no - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static <T> JsonArray array(Collection<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    private static String time(long unix) {
        return TIME.format(Instant.ofEpochMilli(unix));
    }

    private static String day(long unix) {
        return Instant.ofEpochMilli(unix).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static String friendly(long unix) {
        long min = (System.currentTimeMillis() - unix) / 60000;
        if (min < 1) return "刚刚";
        if (min < 60) return min + "分钟前";
        if (min < 24 * 60) return (min / 60) + "小时前";
        if (min < 30 * 24 * 60) return (min / 60 / 24) + "天前";
        return day(unix);
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static String stripTags(String s) {
        return s.replaceAll("<[^>]*>", "");
    }

    private static String highlight(String text, String keyword) {
        if (keyword.isEmpty()) return text;
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        StringBuffer b = new StringBuffer();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(HL + m.group() + "</strong>"));
        return m.appendTail(b).toString();
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- users

    /** The requesting user (from message.userId), registered on first sight as the device's user. */
    private User me(JsonObject msg) {
        String id = s(msg, "userId");
        if (id.isEmpty()) return null;
        User u = state.users.get(id);
        if (u == null) {
            u = new User();
            u.userId = id;
            u.regUnix = u.lastActive = System.currentTimeMillis();
            u.regTime = time(u.regUnix);
            u.invitationCode = newInviteCode();
            state.users.put(id, u);
        }
        return u;
    }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < 6; k++) b.append(chars.charAt(random.nextInt(chars.length())));
            String code = b.toString();
            if (state.users.values().stream().noneMatch(u -> code.equals(u.invitationCode))) return code;
        }
    }

    private JsonObject userJson(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        String id = u.userId;
        o.addProperty("actCnt", state.topics.values().stream().filter(t -> !t.deleted && id.equals(t.userId)).count()
                + state.comments.stream().filter(c -> id.equals(c.userId)).count()
                + state.topicComments.stream().filter(c -> id.equals(c.userId)).count());
        o.addProperty("fansCnt", state.userFollows.stream().filter(f -> id.equals(f.preUserId)).count());
        o.addProperty("focusCnt", state.userFollows.stream().filter(f -> id.equals(f.userId)).count()
                + state.mediaFollows.stream().filter(f -> id.equals(f.userId)).count());
        return o;
    }

    /** Name, tag and avatar of the author of a new post: the stored profile, or what the request carries. */
    private String[] card(User u, JsonObject msg) {
        return new String[]{u.userName.isEmpty() ? s(msg, "userName") : u.userName,
                u.userTag.isEmpty() ? s(msg, "userTag") : u.userTag,
                u.headUrl.isEmpty() ? s(msg, "headUrl") : u.headUrl};
    }

    private JsonObject addUsers(JsonObject msg) {
        User u = me(msg);
        return u == null ? fail("缺少用户") : ok("message", userJson(u));
    }

    private JsonObject findByUserId(JsonObject msg) {
        User u = state.users.get(s(msg, "userId"));
        return u == null ? fail("用户不存在") : ok("message", userJson(u));
    }

    private JsonObject findUsers(JsonObject msg) {
        String phone = s(msg, "phoneNum").trim(), code = s(msg, "password").trim();
        if (phone.isEmpty() || !code.equals(state.smsCodes.get(phone))) return fail("验证码错误");
        state.smsCodes.remove(phone);
        User u = state.users.values().stream().filter(x -> phone.equals(x.phoneNum)).findFirst().orElse(null);
        if (u == null) {
            u = me(msg);
            if (u == null) return fail("缺少用户");
            u.phoneNum = phone;
        }
        if (u.userName.isEmpty()) u.userName = phone;
        u.loggedIn = true;
        u.lastActive = System.currentTimeMillis();
        return ok("status", "登录成功", "message", userJson(u));
    }

    /** Sends an SMS code when phoneNum is given; any other non-empty field replaces the stored one. */
    private JsonObject updateUsers(JsonObject msg) {
        User u = me(msg);
        if (u == null) return fail("缺少用户");
        String phone = s(msg, "phoneNum").trim();
        if (!phone.isEmpty()) {
            if (!phone.matches("\\+?\\d{5,15}")) return fail("手机号码格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            state.smsCodes.put(phone, code);
            // The code is only printed and kept for GET _sms, whereas a real login backend sends
            // it to the phone by text message.
            System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        }
        String name = s(msg, "userName");
        if (!name.isEmpty()) {
            if (u.userName.isEmpty()) u.loggedIn = true;
            u.userName = name;
        }
        if (!s(msg, "headUrl").isEmpty()) u.headUrl = s(msg, "headUrl");
        if (!s(msg, "userTag").isEmpty()) u.userTag = s(msg, "userTag");
        if (!s(msg, "birthday").isEmpty()) u.birthday = s(msg, "birthday");
        if (!s(msg, "region").isEmpty()) u.region = s(msg, "region");
        if (!s(msg, "gender").isEmpty()) u.gender = s(msg, "gender");
        return ok("message", userJson(u));
    }

    private JsonObject isFirstOn(JsonObject msg) {
        User u = me(msg);
        return obj("flag", "1", "isFirstOn", u == null || !u.loggedIn);
    }

    private JsonObject isApprentice(JsonObject msg) {
        User u = me(msg);
        return u == null ? fail("缺少用户") : ok("isApprentice", u.isApprentice);
    }

    // ---------------------------------------------------------------- channels, articles, media

    private List<String> likes(User u) {
        if (u.likes == null) {
            u.likes = new ArrayList<>(state.defaultChannels);
            u.dislikes = state.channels.stream().filter(c -> !state.defaultChannels.contains(c)).collect(Collectors.toList());
        }
        return u.likes;
    }

    private JsonObject classfiy(JsonObject msg) {
        User u = me(msg);
        if (u == null) return ok("message", state.defaultChannels, "dislikes", new ArrayList<String>());
        return ok("message", likes(u), "dislikes", u.dislikes);
    }

    private JsonObject addCustoms(JsonObject msg) {
        User u = me(msg);
        if (u == null) return fail("缺少用户");
        u.likes = strings(msg, "likes");
        u.dislikes = strings(msg, "dislikes");
        return ok();
    }

    private boolean liked(String type, String id, String userId) {
        return state.likes.stream().anyMatch(l -> l.type.equals(type) && l.targetId.equals(id) && l.userId.equals(userId));
    }

    private boolean followsMedia(String userId, String name) {
        return state.mediaFollows.stream().anyMatch(f -> f.userId.equals(userId) && f.mediaNameZh.equals(name));
    }

    /** An article as the lists read it (InfolistBean). */
    private JsonObject infolist(Article a, int titleLength) {
        JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
        o.remove("textZh");
        if (titleLength > 0 && a.titleZh.length() > titleLength) o.addProperty("titleZh", a.titleZh.substring(0, titleLength));
        o.addProperty("pubStr", friendly(a.pubTime));
        o.addProperty("pubdate", time(a.pubTime));
        o.addProperty("classfiyName", a.codeName);
        o.addProperty("headUrl", a.mediaUrl);
        return o;
    }

    private static boolean isAll(String channel) {
        return channel.isEmpty() || channel.equals("最新") || channel.equals("热点") || channel.equals("熱點");
    }

    private static String channel(String name) {
        return name.equals("視頻") ? "视频" : name;
    }

    /** search: article detail (uuid), sticky items (isHome), "original" messages, keyword or related search, or a channel page. */
    private JsonObject search(JsonObject msg) {
        User u = me(msg);
        String userId = u == null ? "" : u.userId;
        String uuid = s(msg, "uuid"), code = channel(s(msg, "codeName")), keyword = s(msg, "keyword").trim();
        List<Article> all = new ArrayList<>(state.articles.values());
        Comparator<Article> newest = Comparator.comparingLong((Article a) -> a.pubTime).reversed();
        if (!uuid.isEmpty()) {
            Article a = state.articles.get(uuid);
            if (a == null) return fail("文章不存在", "message", new JsonArray());
            if (u != null) state.lastOpened.put(userId, uuid);
            JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
            o.addProperty("pubdate", time(a.pubTime));
            o.addProperty("likeStatus", liked("article", uuid, userId) ? "1" : "0");
            o.addProperty("collectStatus", state.collections.stream().anyMatch(c -> c.userId.equals(userId) && c.uuid.equals(uuid)) ? "1" : "0");
            o.addProperty("focusStatus", followsMedia(userId, a.mediaNameZh) ? "1" : "0");
            JsonArray arr = new JsonArray();
            arr.add(o);
            return ok("message", arr);
        }
        List<Article> found;
        Function<Article, JsonElement> view = a -> infolist(a, i(msg, "titleLength", 0));
        if ("1".equals(s(msg, "isHome"))) {
            List<Article> sticky = all.stream().filter(a -> "1".equals(a.isHome) && (isAll(code) || code.equals(a.codeName)))
                    .sorted(newest).collect(Collectors.toList());
            // A page past the last starts over at the first.
            int size = Math.max(1, i(msg, "pageSize", 3)), pages = Math.max(1, (sticky.size() + size - 1) / size);
            int from = ((Math.max(1, i(msg, "pageNo", 1)) - 1) % pages) * size;
            found = sticky.subList(Math.min(from, sticky.size()), Math.min(sticky.size(), from + size));
        } else if ("1".equals(s(msg, "isOriginal"))) {
            found = page(all.stream().filter(a -> "1".equals(a.isOriginal)).sorted(newest).collect(Collectors.toList()), msg, 10);
        } else if (msg.has("keyword") && "true".equals(s(msg, "highlight"))) {
            if (keyword.isEmpty()) return pageReply(new JsonArray());
            found = page(all.stream().filter(a -> contains(a.titleZh, keyword) || contains(a.abstractZh, keyword) || contains(stripTags(a.textZh), keyword)
                    || a.keywordsZh.stream().anyMatch(k -> contains(k, keyword))).sorted(newest).collect(Collectors.toList()), msg, 15);
            view = a -> {
                JsonObject o = infolist(a, 0);
                o.addProperty("titleZh", highlight(a.titleZh, keyword));
                return o;
            };
        } else if (msg.has("keyword")) {
            Set<String> words = Arrays.stream(keyword.split(",")).map(String::trim).filter(w -> !w.isEmpty()).collect(Collectors.toSet());
            String current = state.lastOpened.getOrDefault(userId, "");
            Function<Article, Long> score = a -> a.keywordsZh.stream().filter(words::contains).count();
            found = page(all.stream().filter(a -> !a.uuid.equals(current) && score.apply(a) > 0)
                    .sorted(Comparator.comparing(score).reversed().thenComparing(newest)).collect(Collectors.toList()), msg, 4);
        } else {
            boolean hot = "opinionValue".equals(s(msg, "fieldName"));
            Comparator<Article> order = hot ? Comparator.comparingInt((Article a) -> a.opinionValue).reversed().thenComparing(newest) : newest;
            if ("asc".equals(s(msg, "order"))) order = order.reversed();
            // Pinned items come on top through the isHome request, so time-ordered pages leave them out.
            found = page(all.stream().filter(a -> (code.isEmpty() || code.equals(a.codeName)) && (hot || !"1".equals(a.isHome)))
                    .sorted(order).collect(Collectors.toList()), msg, 15);
        }
        return pageReply(array(found, view));
    }

    private JsonObject mediaJson(Media m, String userId, String keyword) {
        JsonObject o = GSON.toJsonTree(m).getAsJsonObject();
        o.addProperty("mediaNameZh", highlight(m.mediaNameZh, keyword));
        o.addProperty("fansCnt", state.mediaFollows.stream().filter(f -> f.mediaNameZh.equals(m.mediaNameZh)).count());
        o.addProperty("focusCnt", 0);
        o.addProperty("actCtn", state.articles.values().stream().filter(a -> m.mediaNameZh.equals(a.mediaNameZh)).count());
        o.addProperty("focusStatus", followsMedia(userId, m.mediaNameZh) ? "1" : "0");
        return o;
    }

    /** searchhistory/findMedia: media accounts by keyword, or one account's articles by its name. */
    private JsonObject findMedia(JsonObject msg) {
        User u = me(msg);
        String userId = u == null ? "" : u.userId, keyword = s(msg, "keywords").trim(), name = stripTags(s(msg, "mediaNameZh")).trim();
        if (!name.isEmpty() && keyword.isEmpty()) {
            List<Article> list = page(state.articles.values().stream().filter(a -> name.equals(a.mediaNameZh))
                    .sorted(Comparator.comparingLong((Article a) -> a.pubTime).reversed()).collect(Collectors.toList()), msg, 15);
            JsonArray items = array(list, a -> infolist(a, 0));
            JsonObject message = obj("mediaData", items);
            return items.size() > 0 ? ok("message", message) : fail("暂无数据", "message", message);
        }
        List<Media> list = page(state.media.values().stream().filter(m -> contains(m.mediaNameZh, keyword) || contains(m.mediaTag, keyword))
                .collect(Collectors.toList()), msg, 15);
        return pageReply(array(list, m -> mediaJson(m, userId, keyword)));
    }

    /** Follows a media by name, or the user that preUserId names (a fan followed back). */
    private JsonObject addFocus(JsonObject msg) {
        User u = me(msg);
        String name = stripTags(s(msg, "mediaNameZh")).trim(), pre = s(msg, "preUserId");
        if (u != null && state.users.containsKey(pre)) {
            followUser(u, pre, name, "", "");
            return ok();
        }
        if (u == null || !state.media.containsKey(name)) return fail("关注失败");
        if (!followsMedia(u.userId, name)) {
            MediaFollow f = new MediaFollow();
            f.userId = u.userId;
            f.mediaNameZh = name;
            f.time = System.currentTimeMillis();
            state.mediaFollows.add(f);
        }
        return ok();
    }

    /** Drops a media follow by name, or (as the follow list sends names for both) a followed user of that name. */
    private JsonObject deleteFocus(JsonObject msg) {
        User u = me(msg);
        String name = stripTags(s(msg, "mediaNameZh")).trim(), pre = s(msg, "preUserId");
        if (u == null) return fail("取消关注失败");
        boolean removed = state.mediaFollows.removeIf(f -> f.userId.equals(u.userId) && f.mediaNameZh.equals(name));
        if (!removed) removed = state.userFollows.removeIf(f -> f.userId.equals(u.userId)
                && (pre.isEmpty() ? name.equals(displayName(f)) : pre.equals(f.preUserId)));
        return removed ? ok() : fail("未关注");
    }

    private String displayName(UserFollow f) {
        User u = state.users.get(f.preUserId);
        return u != null && !u.userName.isEmpty() ? u.userName : f.preUserName;
    }

    /** focus/queryById: the media and then the users I follow, newest first. */
    private JsonObject focusQuery(JsonObject msg) {
        User u = me(msg);
        List<Object> all = new ArrayList<>();
        if (u != null) {
            state.mediaFollows.stream().filter(f -> f.userId.equals(u.userId)).sorted(Comparator.comparingLong((MediaFollow f) -> f.time).reversed()).forEach(all::add);
            state.userFollows.stream().filter(f -> f.userId.equals(u.userId)).sorted(Comparator.comparingLong((UserFollow f) -> f.time).reversed()).forEach(all::add);
        }
        List<Object> list = page(all, msg, 15);
        JsonArray media = new JsonArray(), users = new JsonArray();
        for (Object o : list) {
            if (o instanceof MediaFollow) {
                Media m = state.media.get(((MediaFollow) o).mediaNameZh);
                media.add(obj("uuid", m.id, "mediaNameZh", m.mediaNameZh, "mediaUrl", m.mediaUrl));
            } else {
                UserFollow f = (UserFollow) o;
                users.add(obj("userId", f.preUserId, "userName", displayName(f), "headUrl", headOf(f.preUserId, f.preHeadUrl)));
            }
        }
        JsonObject message = obj("mediaData", media, "usersData", users);
        if (list.isEmpty()) message.addProperty("flag", "-1");
        return ok("message", message);
    }

    private String headOf(String userId, String fallback) {
        User u = state.users.get(userId);
        return u != null && !u.headUrl.isEmpty() ? u.headUrl : fallback == null ? "" : fallback;
    }

    /** focus/preUserId: users who follow me. */
    private JsonObject fans(JsonObject msg) {
        User me = me(msg);
        if (me == null) return pageReply(new JsonArray());
        List<UserFollow> list = page(state.userFollows.stream().filter(f -> f.preUserId.equals(me.userId))
                .sorted(Comparator.comparingLong((UserFollow f) -> f.time).reversed()).collect(Collectors.toList()), msg, 15);
        return pageReply(array(list, f -> {
            User fan = state.users.get(f.userId);
            boolean mutual = state.userFollows.stream().anyMatch(g -> g.userId.equals(me.userId) && g.preUserId.equals(f.userId));
            return obj("id", f.userId + ">" + f.preUserId, "userId", f.userId, "userName", fan == null ? "" : fan.userName,
                    "userTag", fan == null ? "" : fan.userTag, "headUrl", fan == null ? "" : fan.headUrl, "preUserId", me.userId,
                    "mediaNameZh", "", "focusTime", time(f.time), "focusUnix", f.time, "mutual", mutual ? "1" : "0");
        }));
    }

    // ---------------------------------------------------------------- collections, history

    private JsonObject addMark(List<Mark> marks, JsonObject msg) {
        User u = me(msg);
        String uuid = s(msg, "uuid");
        if (u == null || !state.articles.containsKey(uuid)) return fail("文章不存在");
        marks.removeIf(m -> m.userId.equals(u.userId) && m.uuid.equals(uuid));
        Mark m = new Mark();
        m.userId = u.userId;
        m.uuid = uuid;
        m.time = System.currentTimeMillis();
        marks.add(m);
        return ok();
    }

    private JsonObject deleteMark(List<Mark> marks, JsonObject msg) {
        String userId = s(msg, "userId"), uuid = s(msg, "uuid");
        return marks.removeIf(m -> m.userId.equals(userId) && m.uuid.equals(uuid)) ? ok() : fail("记录不存在");
    }

    private JsonObject queryMarks(List<Mark> marks, JsonObject msg) {
        String userId = s(msg, "userId");
        List<Mark> list = page(marks.stream().filter(m -> m.userId.equals(userId))
                .sorted(Comparator.comparingLong((Mark m) -> m.time).reversed()).collect(Collectors.toList()), msg, 15);
        return pageReply(array(list, m -> infolist(state.articles.get(m.uuid), 0)));
    }

    // ---------------------------------------------------------------- article comments, replies, likes

    private JsonObject commentJson(Comment c, String userId) {
        JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
        o.addProperty("likeStatus", liked("comment", c.id, userId) ? "1" : "0");
        return o;
    }

    private JsonObject addComments(JsonObject msg) {
        User u = me(msg);
        Article a = state.articles.get(s(msg, "uuid"));
        String text = s(msg, "cmtText").trim();
        if (u == null || a == null || text.isEmpty()) return fail("评论失败");
        String[] card = card(u, msg);
        Comment c = new Comment();
        c.id = nextId("c");
        c.uuid = a.uuid;
        c.userId = u.userId;
        c.userName = card[0];
        c.userTag = card[1];
        c.headUrl = card[2];
        c.cmtText = text;
        c.cmtUnix = System.currentTimeMillis();
        c.cmtTime = time(c.cmtUnix);
        state.comments.add(c);
        a.cmtCnt++;
        return ok("message", commentJson(c, u.userId));
    }

    /** hongkong/queryByUuid: an article's comments, newest first, as a page object. */
    private JsonObject commentsOf(JsonObject msg) {
        String uuid = s(msg, "uuid"), userId = s(msg, "userId");
        List<Comment> all = state.comments.stream().filter(c -> c.uuid.equals(uuid))
                .sorted(Comparator.comparingLong((Comment c) -> c.cmtUnix).reversed()).collect(Collectors.toList());
        List<Comment> list = page(all, msg, 10);
        int size = Math.max(1, i(msg, "pageSize", 10));
        JsonObject pageObj = obj("content", array(list, c -> commentJson(c, userId)), "totalElements", all.size(),
                "totalPages", (all.size() + size - 1) / size, "number", Math.max(1, i(msg, "pageNo", 1)) - 1, "size", size);
        JsonObject message = obj("Comments", pageObj);
        return list.isEmpty() ? fail("暂无评论", "message", message) : ok("message", message);
    }

    /** hongkong/queryByCmtId: who liked a comment. */
    private JsonObject likersOf(JsonObject msg) {
        String cmtId = s(msg, "cmtId");
        List<Like> all = state.likes.stream().filter(l -> l.type.equals("comment") && l.targetId.equals(cmtId))
                .sorted(Comparator.comparingLong((Like l) -> l.time).reversed()).collect(Collectors.toList());
        JsonArray content = array(page(all, msg, 3), l -> {
            User u = state.users.get(l.userId);
            return obj("userId", l.userId, "userName", u == null ? "" : u.userName, "userTag", u == null ? "" : u.userTag,
                    "headUrl", u == null ? "" : u.headUrl, "cmtId", cmtId, "likeTime", time(l.time), "likeUnix", l.time);
        });
        return ok("message", obj("Likes", obj("content", content, "totalElements", all.size())));
    }

    /**
     * hongkong/addLikes and deleteLikes: the target is a reply (replyId, repId), else a comment (cmtId), else an
     * article (uuid); the counts shown by the app follow.
     */
    private JsonObject like(JsonObject msg, boolean add) {
        User u = me(msg);
        String replyId = !s(msg, "replyId").isEmpty() ? s(msg, "replyId") : s(msg, "repId");
        String type, id;
        if (!replyId.isEmpty()) {
            type = "reply";
            id = replyId;
        } else if (!s(msg, "cmtId").isEmpty()) {
            type = "comment";
            id = s(msg, "cmtId");
        } else {
            type = "article";
            id = s(msg, "uuid");
        }
        Reply r = state.replies.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        Comment c = state.comments.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        Article a = state.articles.get(id);
        if (u == null || (type.equals("reply") ? r : type.equals("comment") ? c : a) == null) return fail("点赞失败");
        if (add == liked(type, id, u.userId)) return fail(add ? "您已经点赞过了" : "您还没有点赞");
        if (add) {
            Like l = new Like();
            l.type = type;
            l.targetId = id;
            l.userId = u.userId;
            l.time = System.currentTimeMillis();
            state.likes.add(l);
        } else {
            state.likes.removeIf(l -> l.type.equals(type) && l.targetId.equals(id) && l.userId.equals(u.userId));
        }
        int d = add ? 1 : -1;
        if (r != null && type.equals("reply")) r.likeCount += d;
        else if (c != null && type.equals("comment")) c.likeCount += d;
        else a.atdCnt += d;
        return ok();
    }

    private JsonObject repliesOf(JsonObject msg) {
        String id = s(msg, "cmtId"), userId = s(msg, "userId");
        List<Reply> list = page(state.replies.stream().filter(r -> r.cmtId.equals(id))
                .sorted(Comparator.comparingLong((Reply r) -> r.repUnix).reversed()).collect(Collectors.toList()), msg, 15);
        return pageReply(array(list, r -> {
            JsonObject o = GSON.toJsonTree(r).getAsJsonObject();
            o.addProperty("likeStatus", liked("reply", r.id, userId) ? "1" : "0");
            return o;
        }));
    }

    private JsonObject addReplies(JsonObject msg) {
        User u = me(msg);
        Comment c = state.comments.stream().filter(x -> x.id.equals(s(msg, "cmtId"))).findFirst().orElse(null);
        String text = s(msg, "repText").trim();
        if (u == null || c == null || text.isEmpty()) return fail("评论失败");
        String[] card = card(u, msg);
        Reply r = new Reply();
        r.id = nextId("r");
        r.cmtId = c.id;
        r.userId = u.userId;
        r.userName = card[0];
        r.userTag = card[1];
        r.headUrl = card[2];
        r.repText = text;
        r.repUnix = System.currentTimeMillis();
        r.repTime = time(r.repUnix);
        r.repType = s(msg, "repType");
        r.preUserId = s(msg, "preUserId");
        r.preMame = s(msg, "preMame");
        r.preText = s(msg, "preText");
        state.replies.add(r);
        c.repCount++;
        return ok();
    }

    /** hongkong/queryByUserId: a user's comments on articles, each with its article. */
    private JsonObject articleCommentsBy(JsonObject msg) {
        String userId = s(msg, "userId");
        List<Comment> list = page(state.comments.stream().filter(c -> c.userId.equals(userId))
                .sorted(Comparator.comparingLong((Comment c) -> c.cmtUnix).reversed()).collect(Collectors.toList()), msg, 15);
        return pageReply(array(list, c -> {
            Article a = state.articles.get(c.uuid);
            JsonObject o = commentJson(c, userId);
            o.add("uuid", obj("message", array(Collections.singletonList(a), x -> obj("uuid", x.uuid, "titleZh", x.titleZh,
                    "headUrl", x.mediaUrl, "videoPic", x.videoPic, "littleUrls", x.littleUrls))));
            return o;
        }));
    }

    /** topic/queryByUserId: a user's comments on micro-posts, each with its post. */
    private JsonObject topicCommentsBy(JsonObject msg) {
        String userId = s(msg, "userId");
        List<TopicComment> list = page(state.topicComments.stream().filter(c -> c.userId.equals(userId) && topicAlive(c.articleId))
                .sorted(Comparator.comparingLong((TopicComment c) -> c.createTimeUnix).reversed()).collect(Collectors.toList()), msg, 15);
        return pageReply(array(list, c -> {
            Topic t = state.topics.get(c.articleId);
            return obj("id", c.id, "cmtText", c.content, "cmtTime", time(c.createTimeUnix), "cmtUnix", c.createTimeUnix,
                    "likeCount", c.adtNum, "likeStatus", c.likers.contains(userId) ? "1" : "0", "repCount", c.plNum,
                    "userId", c.userId, "userName", c.userName, "userTag", c.userTag, "headUrl", c.headUrl,
                    "uuid", obj("message", array(Collections.singletonList(t), x -> obj("uuid", x.uuid, "titleZh", stripTags(x.textZh),
                            "headUrl", x.headUrl, "videoPic", x.videoPic, "littleUrls", x.littleUrls))));
        }));
    }

    // ---------------------------------------------------------------- micro-posts (topic/*)

    private boolean topicAlive(String uuid) {
        Topic t = state.topics.get(uuid);
        return t != null && !t.deleted;
    }

    private boolean followsUser(String userId, String preUserId) {
        return state.userFollows.stream().anyMatch(f -> f.userId.equals(userId) && f.preUserId.equals(preUserId));
    }

    private JsonObject topicJson(Topic t, String userId) {
        JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
        User author = state.users.get(t.userId);
        if (author != null && !author.userName.isEmpty()) {
            o.addProperty("userName", author.userName);
            o.addProperty("userTag", author.userTag);
            o.addProperty("headUrl", author.headUrl);
        }
        o.addProperty("NewFabulousStatus", t.likers.contains(userId) ? "1" : "0");
        o.addProperty("NewFollowStatus", followsUser(userId, t.userId) ? "1" : "0");
        return o;
    }

    private static JsonObject status(String text) {
        return ok("status", text);
    }

    private Topic newTopic(User u, JsonObject msg) {
        String[] card = card(u, msg);
        Topic t = new Topic();
        t.uuid = nextId("t");
        t.userId = u.userId;
        t.userName = card[0];
        t.userTag = card[1];
        t.headUrl = card[2];
        t.textZh = s(msg, "textZh").trim();
        t.location = s(msg, "location");
        t.videoPic = s(msg, "videoPic");
        t.littleUrls = strings(msg, "pictures");
        t.pubTime = System.currentTimeMillis();
        t.pubdate = time(t.pubTime);
        state.topics.put(t.uuid, t);
        return t;
    }

    private JsonObject topicAdd(JsonObject msg) {
        User u = me(msg);
        if (u == null) return fail("发布失败");
        if (s(msg, "textZh").trim().isEmpty()) return fail("请输入发布内容");
        newTopic(u, msg);
        return status("发布成功");
    }

    private JsonObject topicForward(JsonObject msg) {
        User u = me(msg);
        Topic original = state.topics.get(s(msg, "articleId"));
        if (u == null || original == null || original.deleted) return fail("原动态不存在");
        if (s(msg, "textZh").trim().isEmpty()) msg.addProperty("textZh", "转发微头条");
        Topic t = newTopic(u, msg);
        t.newType = "3";
        t.textUal = s(msg, "textUal");
        t.articleId = original.uuid;
        t.puserId = original.userId;
        original.transfer++;
        return status("转发成功");
    }

    /** topic/search: one post by uuid, or a feed (one user's, the people I follow, or all), newest first. */
    private JsonObject topicSearch(JsonObject msg) {
        String userId = s(msg, "userId"), uuid = s(msg, "uuid"), trends = s(msg, "trendsUserId");
        if (!uuid.isEmpty()) {
            Topic t = state.topics.get(uuid);
            if (t == null || t.deleted) return fail("动态不存在");
            t.view++;
            return ok("message", topicJson(t, userId));
        }
        boolean follow = "true".equals(s(msg, "newFollow"));
        Predicate<Topic> who = !trends.isEmpty() ? t -> t.userId.equals(trends)
                : follow ? t -> t.userId.equals(userId) || followsUser(userId, t.userId) : t -> true;
        List<Topic> all = state.topics.values().stream().filter(t -> !t.deleted && who.test(t))
                .sorted(Comparator.comparingLong((Topic t) -> t.pubTime).reversed()).collect(Collectors.toList());
        return ok("message", array(page(all, msg, 10), t -> topicJson(t, userId)), "total", all.size());
    }

    private JsonObject followList(JsonObject msg) {
        String userId = s(msg, "userId");
        boolean fans = i(msg, "followType", 1) == 2;
        List<UserFollow> all = state.userFollows.stream().filter(f -> (fans ? f.preUserId : f.userId).equals(userId))
                .sorted(Comparator.comparingLong((UserFollow f) -> f.time).reversed()).collect(Collectors.toList());
        JsonArray list = array(page(all, msg, 10), f -> {
            String id = fans ? f.userId : f.preUserId;
            User u = state.users.get(id);
            return u != null ? obj("userId", id, "userName", u.userName, "userTag", u.userTag, "headUrl", u.headUrl)
                    : obj("userId", id, "userName", f.preUserName, "userTag", f.preUserTag, "headUrl", f.preHeadUrl);
        });
        return ok("NewFollowList", list, "message", new JsonArray(), "total", all.size());
    }

    private JsonObject topicCommentJson(TopicComment c, String userId, boolean withReplies) {
        JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
        boolean like = c.likers.contains(userId);
        o.addProperty("like", like);
        o.addProperty("isLike", like);
        o.add("likeUserList", array(c.likers, id -> obj("userId", id)));
        List<TopicReply> replies = state.topicReplies.stream().filter(r -> r.cmtId.equals(c.id))
                .sorted(Comparator.comparingLong((TopicReply r) -> r.createTimeUnix).reversed()).collect(Collectors.toList());
        o.add("commentReplyList", array(withReplies ? replies : replies.subList(0, Math.min(3, replies.size())), r -> {
            JsonObject ro = GSON.toJsonTree(r).getAsJsonObject();
            ro.addProperty("like", r.adtNum2List.contains(userId));
            ro.addProperty("isLike", r.adtNum2List.contains(userId));
            return ro;
        }));
        return o;
    }

    private JsonObject topicComments(JsonObject msg) {
        String topic = s(msg, "articleId");
        List<TopicComment> all = state.topicComments.stream().filter(c -> c.articleId.equals(topic))
                .sorted(Comparator.comparingLong((TopicComment c) -> c.createTimeUnix).reversed()).collect(Collectors.toList());
        return ok("message", array(page(all, msg, 10), c -> topicCommentJson(c, s(msg, "userId"), false)), "total", all.size());
    }

    private TopicComment topicComment(JsonObject msg) {
        return state.topicComments.stream().filter(c -> c.id.equals(s(msg, "cmtId"))).findFirst().orElse(null);
    }

    private TopicReply topicReply(String uuid) {
        return state.topicReplies.stream().filter(r -> r.uuid.equals(uuid)).findFirst().orElse(null);
    }

    private JsonObject topicCommentWithReplies(JsonObject msg) {
        TopicComment c = topicComment(msg);
        return c == null ? fail("评论不存在") : ok("message", topicCommentJson(c, s(msg, "userId"), true));
    }

    private JsonObject saveFollow(JsonObject msg) {
        User u = me(msg);
        String pre = s(msg, "preUserId");
        if (u == null || pre.isEmpty()) return fail("关注失败");
        if (pre.equals(u.userId)) return fail("不能关注自己");
        followUser(u, pre, s(msg, "preUserName"), s(msg, "preUserTag"), s(msg, "preHeadUrl"));
        return status("关注成功");
    }

    /** u follows the user pre, once, with the followed user's card as sent. */
    private void followUser(User u, String pre, String name, String tag, String head) {
        if (!followsUser(u.userId, pre)) {
            UserFollow f = new UserFollow();
            f.userId = u.userId;
            f.preUserId = pre;
            f.preUserName = name;
            f.preUserTag = tag;
            f.preHeadUrl = head;
            f.time = System.currentTimeMillis();
            state.userFollows.add(f);
        }
    }

    private JsonObject deleteFollow(JsonObject msg) {
        String userId = s(msg, "userId"), pre = s(msg, "preUserId");
        state.userFollows.removeIf(f -> f.userId.equals(userId) && f.preUserId.equals(pre));
        return status("取消关注");
    }

    private JsonObject saveTopicComment(JsonObject msg) {
        User u = me(msg);
        String content = s(msg, "content").trim();
        if (u == null || !topicAlive(s(msg, "articleId"))) return fail("评论失败");
        if (content.isEmpty()) return fail("请输入评论内容");
        String[] card = card(u, msg);
        TopicComment c = new TopicComment();
        c.id = nextId("tc");
        c.articleId = s(msg, "articleId");
        c.puserId = state.topics.get(c.articleId).userId;
        c.userId = u.userId;
        c.userName = card[0];
        c.userTag = card[1];
        c.headUrl = card[2];
        c.content = content;
        c.city = s(msg, "city");
        c.createTimeUnix = System.currentTimeMillis();
        state.topicComments.add(c);
        state.topics.get(c.articleId).cmtCnt++;
        return status("评论成功");
    }

    private JsonObject saveTopicReply(JsonObject msg) {
        User u = me(msg);
        TopicComment c = topicComment(msg);
        String content = s(msg, "content").trim();
        if (u == null || c == null) return fail("回复失败");
        if (content.isEmpty()) return fail("请输入回复内容");
        String[] card = card(u, msg);
        TopicReply r = new TopicReply();
        r.uuid = nextId("tr");
        r.articleId = c.articleId;
        r.cmtId = c.id;
        r.userId = u.userId;
        r.userName = card[0];
        r.headUrl = card[2];
        r.content = content;
        r.replyId = s(msg, "replyId");
        r.replyName = s(msg, "replyName");
        r.replyContent = s(msg, "replyContent");
        r.createTimeUnix = System.currentTimeMillis();
        state.topicReplies.add(r);
        c.plNum++;
        return status("回复成功");
    }

    /** topic/deleteNewComments: a comment (by its author or the post's) or, with uuid, one reply. */
    private JsonObject deleteTopicComment(JsonObject msg) {
        TopicComment c = topicComment(msg);
        String userId = s(msg, "userId"), uuid = s(msg, "uuid");
        if (c == null) return fail("评论不存在");
        if (!uuid.isEmpty()) {
            TopicReply r = topicReply(uuid);
            if (r == null || !r.cmtId.equals(c.id)) return fail("回复不存在");
            if (!userId.equals(r.userId) && !userId.equals(c.userId)) return fail("无权删除");
            state.topicReplies.remove(r);
            c.plNum--;
            return status("删除成功");
        }
        if (!userId.equals(c.userId) && !userId.equals(c.puserId)) return fail("无权删除");
        state.topicComments.remove(c);
        state.topicReplies.removeIf(r -> r.cmtId.equals(c.id));
        Topic t = state.topics.get(c.articleId);
        if (t != null) t.cmtCnt--;
        return status("删除成功");
    }

    private JsonObject topicLike(JsonObject msg, boolean add) {
        Topic t = state.topics.get(s(msg, "articleId"));
        User u = me(msg);
        if (u == null || t == null || t.deleted) return fail("动态不存在");
        if (add ? !t.likers.add(u.userId) : !t.likers.remove(u.userId)) return fail(add ? "您已经点赞过了" : "您还没有点赞");
        t.atdCnt += add ? 1 : -1;
        return status(add ? "点赞成功" : "取消点赞");
    }

    private JsonObject topicCommentLike(JsonObject msg, boolean add) {
        TopicComment c = topicComment(msg);
        User u = me(msg);
        String uuid = s(msg, "uuid");
        if (u == null || c == null) return fail("评论不存在");
        if (!uuid.isEmpty()) {
            TopicReply r = topicReply(uuid);
            if (r == null) return fail("回复不存在");
            if (add == r.adtNum2List.contains(u.userId)) return fail(add ? "您已经点赞过了" : "您还没有点赞");
            if (add) r.adtNum2List.add(u.userId);
            else r.adtNum2List.remove(u.userId);
        } else {
            if (add ? !c.likers.add(u.userId) : !c.likers.remove(u.userId)) return fail(add ? "您已经点赞过了" : "您还没有点赞");
            c.adtNum += add ? 1 : -1;
        }
        return status(add ? "点赞成功" : "取消点赞");
    }

    private JsonObject deleteDoc(JsonObject msg) {
        Topic t = state.topics.get(s(msg, "uuid"));
        if (t == null || t.deleted) return fail("动态不存在");
        if (!t.userId.equals(s(msg, "userId"))) return fail("无权删除");
        t.deleted = true;
        Topic original = state.topics.get(t.articleId);
        if (original != null && original.transfer > 0) original.transfer--;
        return status("删除成功");
    }

    private JsonObject upload(JsonObject msg) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(s(msg, "picture"));
        } catch (IllegalArgumentException e) {
            return fail("上传失败");
        }
        if (data.length == 0) return fail("上传失败");
        String name = nextId(s(msg, "userId").replaceAll("[^A-Za-z0-9_-]", "") + "_") + (i(msg, "dType", 1) == 2 ? ".mp4" : ".jpg");
        state.uploads.put(name, data);
        JsonObject o = status("上传成功");
        o.addProperty("newUrl", baseUrl + "upload/" + name);
        return o;
    }

    /** users/updateHeadUrl: the picture sent in headUrl (Base64) is stored and becomes the user's avatar. */
    private JsonObject updateHeadUrl(JsonObject msg) {
        User u = me(msg);
        JsonObject saved = upload(obj("userId", s(msg, "userId"), "picture", s(msg, "headUrl")));
        if (u == null || !saved.has("newUrl")) return fail("修改头像失败");
        u.headUrl = saved.get("newUrl").getAsString();
        return ok("newHeadUrl", u.headUrl);
    }

    // ---------------------------------------------------------------- points, meibi, sign-in, apprentices

    private void book(User u, int type, int amount, String title, String detail) {
        if (type == 1) u.points += amount;
        else u.meibi += amount;
        Ledger l = new Ledger();
        l.userId = u.userId;
        l.type = type;
        l.changeNum = (amount >= 0 ? "+" : "") + amount;
        l.tile = title;
        l.detail = detail;
        l.createTimeUnix = System.currentTimeMillis();
        l.createTime = time(l.createTimeUnix);
        state.ledger.add(l);
    }

    /** actionReward: once per (user, article, action), and at most DAILY_CAP of each action a day. */
    private JsonObject actionReward(JsonObject msg) {
        User u = me(msg);
        Article a = state.articles.get(s(msg, "uuid"));
        int action = i(msg, "actionType", 0);
        if (u == null || a == null || action < 1 || action > 3) return fail("无奖励");
        String today = day(System.currentTimeMillis()), act = String.valueOf(action);
        if (state.rewardClaims.stream().anyMatch(c -> c.userId.equals(u.userId) && c.uuid.equals(a.uuid) && c.actionType.equals(act))) return fail("已领取过该奖励");
        if (state.rewardClaims.stream().filter(c -> c.userId.equals(u.userId) && c.actionType.equals(act) && c.day.equals(today)).count() >= DAILY_CAP[action]) {
            return fail("今日奖励已达上限");
        }
        Claim c = new Claim();
        c.userId = u.userId;
        c.uuid = a.uuid;
        c.actionType = act;
        c.day = today;
        state.rewardClaims.add(c);
        book(u, 1, REWARD[action], REWARD_LABEL[action], a.titleZh);
        return ok("message", obj("detail", REWARD_LABEL[action] + " " + REWARD[action]));
    }

    private JsonObject changeBalance(JsonObject msg, int type) {
        User u = me(msg);
        if (u == null) return fail("失败");
        String key = type == 1 ? "jifen" : "meibi";
        int add = i(msg, key + "AddNum", 0), minus = i(msg, key + "MinusNum", 0);
        int change = add - minus, balance = type == 1 ? u.points : u.meibi;
        if (change == 0 || add < 0 || minus < 0) return fail("数量不正确");
        if (balance + change < 0) return fail(type == 1 ? "积分不足" : "美币不足");
        String kind = s(msg, "changeType");
        book(u, type, change, kind.isEmpty() ? (change > 0 ? "获得" : "消耗") : kind, type == 1 ? "积分变动" : "美币变动");
        return ok();
    }

    private JsonObject details(JsonObject msg) {
        String userId = s(msg, "userId");
        int type = i(msg, "type", 1);
        List<Ledger> all = state.ledger.stream().filter(l -> l.userId.equals(userId) && l.type == type)
                .sorted(Comparator.comparingLong((Ledger l) -> l.createTimeUnix).reversed()).collect(Collectors.toList());
        return ok("detailList", page(all, msg, 10), "total", all.size());
    }

    /** The current 7-day streak: kept when the last sign-in was today or yesterday, else 0. */
    private int streak(User u) {
        if (u.lastSignUnix == 0) return 0;
        LocalDate last = LocalDate.parse(day(u.lastSignUnix)), today = LocalDate.now();
        return last.equals(today) || last.equals(today.minusDays(1)) ? u.signDaies : 0;
    }

    private JsonObject findSign(JsonObject msg) {
        User u = me(msg);
        if (u == null) return fail("查询失败");
        LocalDate today = LocalDate.now();
        String last = u.lastSignUnix == 0 ? "" : day(u.lastSignUnix);
        int streak = streak(u);
        return ok("message", obj("signDaies", streak, "isToday", String.valueOf(last.equals(today.toString())),
                "isYesterday", String.valueOf(last.equals(today.minusDays(1).toString())), "unsignDaies", 7 - streak,
                "isAwaken", "wakeup".equals(u.wakeStatus), "createTime", u.lastSignUnix == 0 ? "" : time(u.lastSignUnix),
                "createTimeUnix", u.lastSignUnix));
    }

    /** changeSignDaies: one sign-in a day; day n of the streak (1..7, then again from 1) gives 10 + 5(n-1) points. */
    private JsonObject changeSign(JsonObject msg) {
        User u = me(msg);
        if (u == null) return fail("签到失败");
        if (u.lastSignUnix != 0 && day(u.lastSignUnix).equals(day(System.currentTimeMillis()))) return fail("今天已经签到过了");
        int dayNo = streak(u) % 7 + 1, points = 10 + 5 * (dayNo - 1);
        u.signDaies = dayNo;
        u.lastSignUnix = System.currentTimeMillis();
        book(u, 1, points, "签到奖励", "连续签到第" + dayNo + "天");
        return ok("message", obj("detail", "签到奖励 " + points, "signDaies", dayNo));
    }

    private JsonObject inviteCode(JsonObject msg) {
        User u = me(msg);
        return u == null ? fail("获取邀请码失败") : ok("message", obj("invitationCode", u.invitationCode));
    }

    /** saveShiTu: the current user (meituId) becomes the apprentice of the owner of the invitation code. */
    private JsonObject saveShiTu(JsonObject msg) {
        User me = me(obj("userId", s(msg, "meituId")));
        String code = s(msg, "invitationCode").trim().toUpperCase(Locale.ROOT);
        User master = state.users.values().stream().filter(x -> code.equals(x.invitationCode)).findFirst().orElse(null);
        if (me == null) return fail("拜师失败");
        if (master == null) return fail("邀请码不存在");
        if (master == me) return fail("不能输入自己的邀请码");
        if (!"no".equals(me.isApprentice)) return fail("你已输入过邀请码！");
        Apprentice a = new Apprentice();
        a.masterId = master.userId;
        a.meituId = me.userId;
        a.meituUserName = s(msg, "meituUserName").isEmpty() ? me.userName : s(msg, "meituUserName");
        a.meituUserTag = s(msg, "meituUserTag");
        a.meituHeadUrl = s(msg, "meituHeadUrl");
        a.createTimeUnix = System.currentTimeMillis();
        a.createTime = time(a.createTimeUnix);
        state.apprentices.add(a);
        me.isApprentice = "yes";
        me.masterId = master.userId;
        book(me, 1, 50, "拜师奖励", "输入邀请码 " + code);
        book(master, 2, 1, "收徒奖励", "收徒 " + a.meituUserName);
        return ok("status", "拜师成功");
    }

    /** An apprentice's state for the master: "wakeup" once reminded, "true" after 3 days away, else "false". */
    private String wakeStatusOf(User u) {
        if (u == null) return "false";
        if ("wakeup".equals(u.wakeStatus)) return "wakeup";
        return System.currentTimeMillis() - u.lastActive >= 3 * DAY ? "true" : "false";
    }

    private JsonObject findShiTu(JsonObject msg) {
        String master = s(msg, "meishiId");
        List<Apprentice> all = state.apprentices.stream().filter(a -> a.masterId.equals(master))
                .sorted(Comparator.comparingLong((Apprentice a) -> a.createTimeUnix).reversed()).collect(Collectors.toList());
        JsonArray list = array(page(all, msg, 10), a -> {
            JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
            o.addProperty("wakeStatus", wakeStatusOf(state.users.get(a.meituId)));
            return o;
        });
        return ok("meituNum", all.size(), "meituList", list);
    }

    private JsonObject wakeStatus(JsonObject msg) {
        User u = me(msg);
        return u == null ? fail("查询失败") : ok("message", obj("wakeStatus", u.wakeStatus));
    }

    /** changeWakeStatus: a master reminds a dormant apprentice (meituId), or the reminded apprentice reports back. */
    private JsonObject changeWake(JsonObject msg) {
        User u = me(msg);
        if (u == null) return fail("唤醒失败");
        String meituId = s(msg, "meituId");
        if (!meituId.isEmpty()) {
            User apprentice = state.users.get(meituId);
            if (apprentice == null || !u.userId.equals(apprentice.masterId)) return fail("TA不是你的徒弟");
            String now = wakeStatusOf(apprentice);
            if (!"true".equals(now)) return fail("wakeup".equals(now) ? "已经提醒过TA了" : "TA最近很活跃，不需要唤醒");
            apprentice.wakeStatus = "wakeup";
            return ok("status", "提醒成功");
        }
        if ("wakeup".equals(u.wakeStatus)) {
            User master = state.users.get(u.masterId);
            if (master != null) book(master, 2, 1, "唤醒奖励", "唤醒徒弟 " + u.userName);
        }
        u.wakeStatus = "false";
        return ok();
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        routes.put("users/addUsers", this::addUsers);
        routes.put("users/findByUserId", this::findByUserId);
        routes.put("users/findUsers", this::findUsers);
        routes.put("users/updateUsers", this::updateUsers);
        routes.put("users/isFirstOn", this::isFirstOn);
        routes.put("users/updateHeadUrl", this::updateHeadUrl);
        routes.put("isApprentice", this::isApprentice);
        routes.put("classfiy", this::classfiy);
        routes.put("searchhistory/addCustoms", this::addCustoms);
        routes.put("searchhistory/findMedia", this::findMedia);
        routes.put("search", this::search);
        routes.put("focus/addFocus", this::addFocus);
        routes.put("focus/deleteFocus", this::deleteFocus);
        routes.put("focus/queryById", this::focusQuery);
        routes.put("focus/preUserId", this::fans);
        routes.put("collects/addCollects", m -> addMark(state.collections, m));
        routes.put("collects/deleteCollects", m -> deleteMark(state.collections, m));
        routes.put("collects/queryById", m -> queryMarks(state.collections, m));
        routes.put("userActions/adduserActions", m -> addMark(state.history, m));
        routes.put("userActions/queryById", m -> queryMarks(state.history, m));
        routes.put("userActions/deleteReadHistory", m -> deleteMark(state.history, m));
        routes.put("hongkong/queryByUserId", this::articleCommentsBy);
        routes.put("topic/queryByUserId", this::topicCommentsBy);
        routes.put("hongkong/addComments", this::addComments);
        routes.put("hongkong/queryByUuid", this::commentsOf);
        routes.put("hongkong/queryByCmtId", this::likersOf);
        routes.put("hongkong/addLikes", m -> like(m, true));
        routes.put("hongkong/deleteLikes", m -> like(m, false));
        routes.put("hongkong/deleteDoc", this::deleteDoc);
        routes.put("replies/queryByCmtId", this::repliesOf);
        routes.put("replies/addReplies", this::addReplies);
        routes.put("users/searchInvitationCode", this::inviteCode);
        routes.put("saveShiTu", this::saveShiTu);
        routes.put("findShiTu", this::findShiTu);
        routes.put("findSignDaies", this::findSign);
        routes.put("changeSignDaies", this::changeSign);
        routes.put("wakeStatus", this::wakeStatus);
        routes.put("changeWakeStatus", this::changeWake);
        routes.put("FAQL", m -> ok("message", state.faq));
        routes.put("findIntegralDaliy", m -> {
            User u = me(m);
            return u == null ? fail("查询失败") : ok("NewFabulousList", obj("integrals", u.points));
        });
        routes.put("changeIntegralDaliy", m -> changeBalance(m, 1));
        routes.put("findUserMeibis", m -> {
            User u = me(m);
            return u == null ? fail("查询失败") : ok("message", obj("meibiNum", u.meibi));
        });
        routes.put("changeUserMeibis", m -> changeBalance(m, 2));
        routes.put("actionReward", this::actionReward);
        routes.put("findJifenMeibiDetails", this::details);
        routes.put("topic/add", this::topicAdd);
        routes.put("topic/saveNewForward", this::topicForward);
        routes.put("topic/search", this::topicSearch);
        routes.put("topic/findNewFollowList", this::followList);
        routes.put("topic/findNewCommentsList", this::topicComments);
        routes.put("topic/findNewComments", this::topicCommentWithReplies);
        routes.put("topic/saveNewFollow", this::saveFollow);
        routes.put("topic/deleteNewFollow", this::deleteFollow);
        routes.put("topic/saveNewComments", this::saveTopicComment);
        routes.put("topic/saveNewCommentsReply", this::saveTopicReply);
        routes.put("topic/deleteNewComments", this::deleteTopicComment);
        routes.put("topic/saveNewFabulous", m -> topicLike(m, true));
        routes.put("topic/deleteNewFabulous", m -> topicLike(m, false));
        routes.put("topic/saveNewFabulousComments", m -> topicCommentLike(m, true));
        routes.put("topic/deleteNewFabulousComments", m -> topicCommentLike(m, false));
        routes.put("topic/saveNewFabulousReply", m -> topicCommentLike(m, true));
        routes.put("topic/imageUpload", this::upload);
    }
}
