// Stand-in for the app's backend (stubs/server): the HTTP API on 127.0.0.1:8080 ({code,msg,data} envelope).
package com.fendara.supei.server;

import com.fendara.supei.server.Store.Msg;
import com.fendara.supei.server.Store.Order;
import com.fendara.supei.server.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Server {

    private static final Random RANDOM = new Random();
    private static Store s;

    record Resp(int status, String type, byte[] body) {
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public static void main(String[] args) throws Exception {
        s = new Store(Paths.get(System.getProperty("supei.dir", ".")));
        s.im = new Im(s);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        http.createContext("/", Server::handle);
        http.start();
        Store.log("HTTP on 127.0.0.1:8080, socket.io on 127.0.0.1:9092, " + s.users.size() + " seed users");
    }

    private static void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (s) {
                r = route(ex, body);
            }
        } catch (Fail f) {
            r = envelope(1, f.getMessage(), "");
        } catch (Exception e) {
            e.printStackTrace();
            r = envelope(1, "服务器错误", "");
        }
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length);
        ex.getResponseBody().write(r.body());
        ex.close();
    }

    private static Resp envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return new Resp(200, "application/json; charset=utf-8", s.gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp ok(Object data) {
        return envelope(0, "", data);
    }

    private static Resp html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A blurred copy of the same size: halved until a sixteenth, then scaled back up smoothly. */
    private static byte[] blur(byte[] data, String format) throws IOException {
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(data));
        BufferedImage img = in;
        for (int i = 0; i < 4 && img.getWidth() > 1 && img.getHeight() > 1; i++) {
            img = scale(img, img.getWidth() / 2, img.getHeight() / 2);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scale(img, in.getWidth(), in.getHeight()), format, out);
        return out.toByteArray();
    }

    private static BufferedImage scale(BufferedImage img, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static User user(String id) {
        User u = id == null ? null : s.users.get(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private static void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(s.smsCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    private static Map<String, Object> login(User u) {
        return Map.of("token", u.token, "userView", u);
    }

    private static String configValue(String list, String key) {
        JsonElement v = s.config.getAsJsonObject(list).get(String.valueOf(key));
        if (v == null) {
            throw new Fail("选项不存在");
        }
        return v.getAsString();
    }

    private static long unseen(Map<String, Boolean> marks) {
        return marks.values().stream().filter(seen -> !seen).count();
    }

    // likers / visitors, newest first, each with at least one image; viewing marks them seen
    private static List<JsonElement> people(Map<String, Boolean> marks) {
        List<String> ids = new ArrayList<>(marks.keySet());
        Collections.reverse(ids);
        List<JsonElement> list = new ArrayList<>();
        for (String id : ids) {
            User u = s.users.get(id);
            JsonObject v = s.gson.toJsonTree(u).getAsJsonObject();
            if (u.images.isEmpty()) {
                v.add("images", s.gson.toJsonTree(List.of(new Store.Img(u.icon))));
            }
            list.add(v);
        }
        marks.replaceAll((k, seen) -> true);
        return list;
    }

    private static int visible(User me, int size) {
        return Store.isVip(me) ? size : Math.min(size, s.seed.get("freeVisible").getAsInt());
    }

    // the receiver gets an ordinary private message; the sender's copy keeps its own type
    private static Map<String, Object> sendMsg(User me, String to, String senderType, String text) {
        User t = user(to);
        Msg m = s.push(me.userId, t.userId, "1", text, "");
        return Map.of("msgId", m.msgId, "sendId", me.userId, "msgType", senderType, "contentType", "0");
    }

    private static Resp route(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex, body);
        String token = ex.getRequestHeaders().getFirst("token");
        User me = s.tokens.get(token != null ? token : p.get("token"));
        if (path.startsWith("/report/")) {
            return ok("");
        }
        if (path.startsWith("/photos/") || path.startsWith("/uploads/")) {
            String name = path.substring(path.indexOf('/', 1) + 1);
            byte[] data = name.contains("/") || name.contains("..") ? null
                    : path.startsWith("/uploads/") ? s.uploads.get(name)
                    : Files.exists(s.dir.resolve("photos").resolve(name)) ? Files.readAllBytes(s.dir.resolve("photos").resolve(name)) : null;
            if (data == null) {
                return new Resp(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            String format = name.endsWith(".png") ? "png" : "jpeg";
            // the image host's processing: a locked person's photo is asked for blurred
            return new Resp(200, "image/" + format, Arrays.stream(p.getOrDefault("x-oss-process", "").split("/")).anyMatch(step -> step.split(",")[0].equals("blur")) ? blur(data, format) : data);
        }
        switch (path) {
            case "/user/configs":
                return ok(s.config);
            case "/user/regStep1":
                return ok(login(s.register(Integer.parseInt(p.getOrDefault("sex", "0")), p.getOrDefault("age", "18"))));
            case "/user/verification/phone": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail("手机号不正确");
                }
                String code = String.format("%04d", RANDOM.nextInt(10000));
                s.smsCodes.put(phone, code);
                // This stub sends no SMS and only logs the code, while the app's backend texts the
                // code to the phone.
                Store.log("SMS code for " + phone + ": " + code);
                return ok(Map.of());
            }
            case "/user/phone/login": {
                checkCode(p.get("phone"), p.get("vNum"));
                User u = s.byPhone(p.get("phone"));
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                return ok(login(u));
            }
            case "/user/findUserInfo": {
                User u = user(p.get("id"));
                if (me != null && me != u) {
                    u.visitors.remove(me.userId);
                    u.visitors.put(me.userId, false);
                }
                return ok(Map.of("userView", u));
            }
            case "/html/regInfo.html":
                return html("用户协议", "<p>" + esc(s.seed.get("agreement").getAsString()) + "</p>");
            case "/pay/order/h5": {
                Order o = s.orders.get(p.getOrDefault("orderId", ""));
                if (o == null) {
                    return html("订单", "<p>订单不存在</p>");
                }
                return html("订单支付", "<p>订单号：" + o.orderId() + "</p><p>商品：" + esc(o.product().get("pname").getAsString())
                        + "</p><p>金额：" + o.product().get("money").getAsBigDecimal().movePointLeft(2).stripTrailingZeros().toPlainString() + " 元</p>"
                        + "<p>状态：未支付（本地替身不接入真实支付）</p>"
                        // as a pay page does, hand the order to the app's bridge; placeholder values, no real credential
                        + "<script>" + ("wxpay".equals(o.payType())
                        ? "android.callWxpay(JSON.stringify({appid:'standin',partnerid:'standin',prepayid:'" + o.orderId()
                        + "',noncestr:'" + o.orderId() + "',timestamp:'" + o.time() / 1000 + "',package:'Sign=WXPay',sign:'standin'}));"
                        : "android.callAlipay(JSON.stringify({alipayURL:'out_trade_no=" + o.orderId() + "'}));") + "</script>");
            }
            case "/admin/push": {
                String from = p.getOrDefault("from", "0"), to = p.get("to"), type = p.get("type"), ext = p.getOrDefault("ext", "");
                User t = user(to);
                if (type == null || type.isEmpty() || from.equals(to)) {
                    throw new Fail("需要 to、type，且 from 不能等于 to");
                }
                if (type.equals("-501")) {
                    for (JsonElement a : JsonParser.parseString(ext).getAsJsonObject().getAsJsonArray("answer")) {
                        s.qaAnswers.put(a.getAsJsonObject().get("qaId").getAsString(), a.getAsJsonObject().get("context").getAsString());
                    }
                }
                return ok(s.push(from, t.userId, type, p.getOrDefault("msg", ""), ext));
            }
            default:
                break;
        }
        if (me == null) {
            throw new Fail("请先登录");
        }
        switch (path) {
            case "/user/get":
                return ok(login(me));
            case "/user/phone/bind": {
                checkCode(p.get("phone"), p.get("vNum"));
                User other = s.byPhone(p.get("phone"));
                if (other != null && other != me) {
                    throw new Fail("该手机号已绑定其他账号");
                }
                me.phone = p.get("phone");
                return ok(Map.of("vip", ""));
            }
            case "/user/modifyNickname":
                me.nickname = p.getOrDefault("nickname", me.nickname);
                return ok(Map.of("userView", me));
            case "/user/modifyAge":
                me.age = p.getOrDefault("age", me.age);
                return ok(Map.of("userView", me));
            case "/user/modifySign":
                me.sign = p.getOrDefault("sign", "");
                return ok(Map.of("userView", me));
            case "/user/modifyHeigh":
                me.heigh = p.getOrDefault("height", me.heigh);
                return ok(Map.of("userView", me));
            case "/user/modifyLabel":
                me.tags = p.getOrDefault("label", "");
                return ok(Map.of("userView", me));
            case "/user/modifyHobby":
                me.hobbies = p.getOrDefault("hobby", "");
                return ok(Map.of("userView", me));
            case "/user/modifyJob":
                me.job = configValue("job", p.get("job"));
                return ok(Map.of("userView", me));
            case "/user/modifyPurpose":
                me.purpose = configValue("purpose", p.get("purpose"));
                return ok(Map.of("userView", me));
            case "/user/modifyPwd": {
                String pwd = p.getOrDefault("newPwd", "");
                if (pwd.isEmpty() || !pwd.equals(p.get("newPwdRe"))) {
                    throw new Fail(pwd.isEmpty() ? "密码不能为空" : "两次输入的密码不一致");
                }
                me.pwd = pwd;
                return ok(Map.of());
            }
            case "/user/uploadIcon": {
                // raw body read as model/LMMyPhotoModel: same envelope, data {url}
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String all = new String(body, StandardCharsets.ISO_8859_1);
                int at = type == null ? -1 : all.indexOf("name=\"file\"");
                if (at < 0) {
                    throw new Fail("没有图片");
                }
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                int start = all.indexOf("\r\n\r\n", at) + 4, end = all.indexOf("\r\n" + boundary, start);
                Matcher fn = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(all.substring(at, start));
                String suffix = fn.find() && fn.group(1) != null ? fn.group(1).toLowerCase() : ".jpg";
                String name = "u" + me.userId + "_" + (s.uploads.size() + 1) + suffix;
                s.uploads.put(name, Arrays.copyOfRange(body, start, end));
                String url = Store.BASE + "/uploads/" + name;
                me.images.add(new Store.Img(url));
                if (me.icon.endsWith("/photos/avatar.png")) {
                    me.icon = url;
                }
                Store.log("user " + me.userId + " uploaded " + url);
                return ok(Map.of("url", url));
            }
            case "/rec/index/list": {
                List<User> list = new ArrayList<>();
                for (User u : s.users.values()) {
                    if (u.sex != me.sex && !me.liked.contains(u.userId) && !me.skipped.contains(u.userId)) {
                        list.add(u);
                    }
                }
                if (list.isEmpty() && !me.skipped.isEmpty()) {
                    // a new round: the skipped come back (after the countdown the app keeps its old card on an error)
                    me.skipped.clear();
                    return route(ex, body);
                }
                if (list.isEmpty()) {
                    throw new Fail("暂时没有更多推荐了，稍后再来看看吧");
                }
                return ok(Map.of("data", list));
            }
            case "/rec/likeV2": {
                User t = user(p.get("uId"));
                int limit = s.seed.get("likesPerDay").getAsInt();
                String today = LocalDate.now().toString();
                if (!today.equals(me.likeDay)) {
                    me.likeDay = today;
                    me.likeCount = 0;
                }
                boolean vip = Store.isVip(me);
                if (!vip && me.likeCount >= limit) {
                    return ok(Map.of("isLimit", 1, "limitNum", 0));
                }
                if (t != me && me.liked.add(t.userId)) {
                    me.likeCount++;
                    t.likers.remove(me.userId);
                    t.likers.put(me.userId, false);
                    s.push(me.userId, t.userId, Store.LIKE_NOTICE, me.nickname + " 喜欢了你", "");
                    if (t.liked.contains(me.userId)) {
                        s.push(me.userId, t.userId, Store.LIKE_BOTH, "你们互相喜欢了，打个招呼吧", "");
                        s.push(t.userId, me.userId, Store.LIKE_BOTH, "你们互相喜欢了，打个招呼吧", "");
                    }
                }
                // the last like of the day is sent too: only a refused one answers isLimit 1 with limitNum 0
                return ok(vip || me.likeCount == limit ? Map.of("isLimit", 0, "limitNum", 0) : Map.of("isLimit", 1, "limitNum", limit - me.likeCount));
            }
            case "/rec/dislike":
                me.skipped.add(user(p.get("uId")).userId);
                return ok("");
            case "/rec/l/m/list": {
                long fresh = unseen(me.likers);
                List<JsonElement> list = people(me.likers);
                return ok(Map.of("newLikersNum", fresh, "lock", visible(me, list.size()), "likers", list));
            }
            case "/rec/v/m/list": {
                List<JsonElement> list = people(me.visitors);
                return ok(Map.of("visitorCount", list.size(), "lock", visible(me, list.size()), "visitors", list));
            }
            case "/sys/reddot":
                return ok(Map.of("newLikersNum", unseen(me.likers), "newVisitorNum", unseen(me.visitors), "newMsgNum", s.unread(me).size()));
            case "/sys/aboutInfo":
                return ok(s.seed.get("about"));
            case "/sys/feedback/new":
                s.feedback.add(me.userId + ": " + p.getOrDefault("content", ""));
                Store.log("feedback from " + me.userId + ": " + p.getOrDefault("content", ""));
                return ok("");
            case "/msg/msgBox":
            case "/msg/one2one":
            case "/msg/call/answer":
                return ok("");
            case "/msg/rolling": {
                // the rolling pull has no read receipt: what it returns counts as delivered
                List<Msg> list = s.unread(me);
                list.forEach(m -> m.read = true);
                return ok(Map.of("messages", list));
            }
            case "/msg/offline/list":
                return ok(Map.of("messages", s.unread(me)));
            case "/msg/modify/read": {
                List<String> ids = Arrays.asList(p.getOrDefault("msgIds", "").split("\\|"));
                for (Msg m : s.msgs) {
                    if (m.toUser.equals(me.userId) && ids.contains(m.msgId)) {
                        m.read = true;
                    }
                }
                return ok("");
            }
            case "/msg/send/u":
                if (!Store.isVip(me)) {
                    throw new Fail("开通会员后才可以畅聊哦");
                }
                return ok(sendMsg(me, p.get("toUserId"), "1", p.getOrDefault("content", "")));
            case "/msg/reply/sayHi":
                return ok(sendMsg(me, p.get("toUserId"), "0", p.getOrDefault("msgContent", "")));
            case "/msg/qa/answer": {
                String answer = s.qaAnswers.get(p.getOrDefault("answerId", ""));
                if (answer == null) {
                    throw new Fail("回答不存在");
                }
                return ok(sendMsg(me, p.get("toUserId"), "-502", answer));
            }
            case "/pay/vip/check":
                return ok(Map.of("vip", Store.isVip(me) ? "1" : "0"));
            case "/pay/vip/phone":
                return ok(Map.of("vip", me.phone == null ? "0" : "1"));
            case "/pay/orderNav/index":
                return ok(Map.of("toUserId", p.getOrDefault("toUserId", "0"), "from", p.getOrDefault("from", "0"), "plist", s.seed.get("products")));
            case "/pay/order/new": {
                JsonObject product = null;
                for (JsonElement e : s.seed.getAsJsonArray("products")) {
                    if (e.getAsJsonObject().get("pid").getAsString().equals(p.get("pid"))) {
                        product = e.getAsJsonObject();
                    }
                }
                if (product == null) {
                    throw new Fail("商品不存在");
                }
                String id = s.nextMsgId();
                s.orders.put(id, new Order(id, me.userId, product, p.getOrDefault("payType", ""), System.currentTimeMillis()));
                Store.log("order " + id + " by user " + me.userId + " for " + product.get("pname").getAsString() + " (unpaid)");
                // no signData: the app opens webUrl, a page of this stand-in that shows the order unpaid
                return ok(Map.of("orderId", id, "refer", Store.BASE, "signData", "", "webUrl", Store.BASE + "/pay/order/h5?orderId=" + id));
            }
            case "/pay/order/giveCost": {
                StringBuilder b = new StringBuilder("<p>" + esc(me.nickname) + "（ID " + me.userId + "）："
                        + (Store.isVip(me) ? "会员" : "未开通会员，开通后可参与返现") + "</p>");
                for (Order o : s.orders.values()) {
                    if (o.userId().equals(me.userId)) {
                        b.append("<p>订单 ").append(o.orderId()).append(" ").append(esc(o.product().get("pname").getAsString())).append("：未支付</p>");
                    }
                }
                return html("返现", b.toString());
            }
            default:
                return new Resp(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
