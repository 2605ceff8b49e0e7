// Stand-in for the app's backend (stubs/server): the in-memory state, loaded at start from seed.json.
package com.fendara.supei.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    static final String BASE = System.getProperty("supei.base", "http://127.0.0.1:8080");
    static final String LIKE_NOTICE = "-101", LIKE_BOTH = "15";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Path dir;
    final JsonObject seed, config;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, String> qaAnswers = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<String> feedback = new ArrayList<>();
    long nextUserId = 100001;
    int counter;
    Im im;

    public static class User {
        String userId, nickname = "", icon = "", age = "", job = "", heigh = "0", sign = "", hobbies = "", purpose = "",
                city = "", province = "", tags = "", distance = "", location = "", vip = "0";
        List<Img> images = new ArrayList<>();
        boolean isLock;
        transient int sex, likeCount;
        transient String phone, pwd, token, likeDay;
        transient Set<String> liked = new HashSet<>(), skipped = new HashSet<>();
        // user id -> seen by this user; insertion order = time order
        transient LinkedHashMap<String, Boolean> likers = new LinkedHashMap<>(), visitors = new LinkedHashMap<>();
    }

    public static class Img {
        String url;

        Img(String url) {
            this.url = url;
        }
    }

    // keys as model/LMChatModel; public fields for the socket's Jackson and for Gson alike
    public static class Msg {
        public String msgId, from, toUser, type, msg, sex = "", targetId = "", pic = "", ext = "", icon = "", nickname = "",
                contentType = "0";
        public long ctime;
        transient boolean read;
    }

    record Order(String orderId, String userId, JsonObject product, String payType, long time) {
    }

    Store(Path dir) throws IOException {
        this.dir = dir;
        seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = gson.fromJson(o, User.class);
            u.sex = o.get("sex").getAsInt();
            u.phone = o.get("phone").getAsString();
            for (JsonElement photo : o.getAsJsonArray("photos")) {
                u.images.add(new Img(BASE + "/photos/" + photo.getAsString()));
            }
            u.icon = u.images.get(0).url;
            add(u);
        }
    }

    static void log(String s) {
        System.out.println("[supei-server] " + s);
    }

    private void add(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        users.put(u.userId, u);
    }

    User register(int sex, String age) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.sex = sex;
        u.age = age;
        u.nickname = "用户" + u.userId;
        u.icon = BASE + "/photos/avatar.png";
        add(u);
        log("registered user " + u.userId + " sex " + sex + " age " + age);
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    static boolean isVip(User u) {
        return !"0".equals(u.vip);
    }

    // fixed width (13-digit ms + 3-digit counter) so that text order is time order
    String nextMsgId() {
        return String.format("%013d%03d", System.currentTimeMillis(), counter++ % 1000);
    }

    Msg push(String fromId, String to, String type, String text, String ext) {
        User from = users.get(fromId);
        Msg m = new Msg();
        m.msgId = nextMsgId();
        m.from = fromId;
        m.toUser = to;
        m.type = type;
        m.msg = text;
        m.ext = ext;
        m.ctime = System.currentTimeMillis();
        if (from != null) {
            m.nickname = from.nickname;
            m.icon = from.icon;
            m.sex = String.valueOf(from.sex);
        } else {
            m.nickname = "系统通知";
        }
        msgs.add(m);
        boolean online = im.send(m);
        log("message " + m.msgId + " type " + type + " " + fromId + " -> " + to + (online ? " (pushed)" : " (stored, offline)"));
        return m;
    }

    List<Msg> unread(User u) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : msgs) {
            if (!m.read && m.toUser.equals(u.userId)) {
                list.add(m);
            }
        }
        return list;
    }
}
