/*
 * Stand-in for the app's backend: the hosts other than /api and /h5 — the robot host (/robot/gethome.do,
 * /robot/service.csw with interfaceId 129, 130, 131, 132), the address service (/uedByName), the upload
 * address (/upload and /upload/files/NAME), the WeChat web API (/sns/oauth2/access_token, /sns/userinfo)
 * and plain placeholder pictures (/img/NAME.png, one solid colour each).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static backend.BackendServer.*;

final class OtherHosts {

    private OtherHosts() {
    }

    static Res handle(BackendServer b, Req r) {
        String p = r.path;
        if (p.equals("/robot/gethome.do")) return Res.json(home(b, r));
        if (p.equals("/robot/service.csw")) return Res.json(robotService(b, r));
        if (p.equals("/uedByName")) return Res.json(locations(b, r));
        if (p.equals("/upload")) return Res.json(upload(b, r));
        if (p.startsWith("/upload/files/") && b.uploads.containsKey(p.substring(14))) {
            Res res = new Res();
            res.type = "image/jpeg";
            res.body = b.uploads.get(p.substring(14));
            return res;
        }
        if (p.equals("/sns/oauth2/access_token")) return Res.json(wechatToken(b, r));
        if (p.equals("/sns/userinfo")) return Res.json(wechatUser(b, r));
        if (p.startsWith("/img/") && p.endsWith(".png")) {
            Res res = new Res();
            res.type = "image/png";
            res.body = png(p);
            return res;
        }
        return Res.notFound(p);
    }

    // ------------------------------------------------------------------ robot host

    private static JsonObject robotReply(int code, boolean success, String message) {
        JsonObject o = reply(code, message);
        o.addProperty("success", success);
        return o;
    }

    private static JsonObject app(BackendServer b, Req r) {
        for (JsonObject a : list(b.robot, "apps")) {
            if (s(a, "AppId").equals(r.p("AppId")) && s(a, "AppKey").equals(r.p("AppKey"))) return a;
        }
        return null;
    }

    /** interfaceId 119: the home config and the robot's appid for this shop. */
    private static JsonObject home(BackendServer b, Req r) {
        JsonObject a = app(b, r);
        if (a == null) return robotReply(1, false, "AppId或AppKey错误");
        if (!s(a, "shopId").equals(r.p("id"))) return robotReply(1, false, "商户不存在");
        JsonObject o = robotReply(0, true, "成功");
        o.addProperty("appid", s(a, "appid"));
        o.add("data", b.robot.getAsJsonObject("home").deepCopy());
        return o;
    }

    private static JsonObject robotService(BackendServer b, Req r) {
        JsonObject a = app(b, r);
        if (a == null) return robotReply(1, false, "AppId或AppKey错误");
        String id = r.p("interfaceId");
        if (id.equals("131")) return wechatLogin(b, r, a);
        if (!s(a, "appid").equals(r.p("appid"))) return robotReply(1, false, "appid无效");
        JsonObject o = robotReply(0, true, "成功");
        if (id.equals("129")) {
            o.add("data", b.robot.getAsJsonObject("config").deepCopy());
        } else if (id.equals("130")) {
            o.add("data", tags(b));
        } else if (id.equals("132")) {
            answer(b, r.p("QueryKey"), o);
        } else {
            return robotReply(1, false, "未知接口" + id);
        }
        return o;
    }

    /** Tag groups whose time window holds now. */
    private static JsonArray tags(BackendServer b) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        JsonArray out = new JsonArray();
        for (JsonObject t : list(b.robot, "tags")) {
            try {
                if (now.before(f.parse(s(t, "StatrTime"))) || now.after(f.parse(s(t, "EndTime")))) continue;
            } catch (ParseException e) {
                continue;
            }
            out.add(t.deepCopy());
        }
        return out;
    }

    /** interfaceId 131: records the WeChat user of this shop; data is the openid. */
    private static JsonObject wechatLogin(BackendServer b, Req r, JsonObject app) {
        if (r.p("openid").isEmpty()) return robotReply(1, false, "缺少openid");
        if (!b.robot.has("wechatUsers")) b.robot.add("wechatUsers", new JsonArray());
        JsonObject u = new JsonObject();
        for (String k : new String[]{"openid", "nickname", "sex", "language", "city", "province", "country", "headimgurl", "unionid"}) {
            u.addProperty(k, r.p(k));
        }
        u.addProperty("shopid", r.p("shopid"));
        b.robot.getAsJsonArray("wechatUsers").add(u);
        JsonObject o = robotReply(0, true, "登录成功");
        o.addProperty("data", r.p("openid"));
        return o;
    }

    private static String plain(String s) {
        return s.replaceAll("[\\s\\p{Punct}，。？！、：；“”‘’（）《》]", "").replace("在哪里", "").replace("在哪", "")
                .replace("怎么去", "").replace("怎么样", "").replace("介绍", "");
    }

    /**
     * interfaceId 132: a question naming a place gets the place in "root" (for the go, call and 720
     * buttons); otherwise the article answers whose keys, or news and note titles, it matches go in
     * "data". Both keys are always there: data [] and root state "error" when nothing matches.
     */
    private static void answer(BackendServer b, String question, JsonObject o) {
        String q = plain(question);
        JsonArray data = new JsonArray();
        JsonObject root = new JsonObject();
        JsonArray rows = new JsonArray();
        if (!q.isEmpty()) {
            JsonObject best = null;
            String bestKind = null;
            for (String[] k : KINDS) {
                for (JsonObject place : b.places(k[0])) {
                    String name = s(place, "name");
                    boolean hit = q.contains(name) || (q.length() >= 2 && name.contains(q));
                    if (hit && (best == null || name.length() > s(best, "name").length())) {
                        best = place;
                        bestKind = k[0];
                    }
                }
            }
            if (best != null) {
                JsonObject row = new JsonObject();
                row.addProperty("name", s(best, "name"));
                row.addProperty("address720", s(best, "panoramaPathApp"));
                row.addProperty("phone", s(best, "phone"));
                row.addProperty("longitude", s(best, "longitude"));
                row.addProperty("latitude", s(best, "latitude"));
                row.addProperty("dataid", s(best, "id"));
                row.addProperty("type", bestKind);
                row.addProperty("address", s(best, "address"));
                rows.add(row);
            } else {
                for (JsonObject a : list(b.robot, "answers")) {
                    for (com.google.gson.JsonElement key : a.getAsJsonArray("keys")) {
                        if (q.contains(key.getAsString())) {
                            data.add(article(s(a, "replyContent"), s(a, "postUrl")));
                            break;
                        }
                    }
                }
                articles(data, list(b.content, "news"), q, "/h5/allNews-desc.html?id=");
                articles(data, list(b.content, "strategies"), q, "/h5/travel-notes-desc.html?id=");
            }
        }
        root.addProperty("state", rows.size() > 0 ? "ok" : "error");
        root.addProperty("total", rows.size());
        root.add("rows", rows);
        o.add("data", data);
        o.addProperty("root", GSON.toJson(root));
    }

    private static void articles(JsonArray data, List<JsonObject> items, String q, String page) {
        for (JsonObject n : items) {
            String title = plain(s(n, "title"));
            boolean known = data.toString().contains("\"" + page + s(n, "id") + "\"");
            if (!known && data.size() < 3 && q.length() >= 2 && (title.contains(q) || q.contains(title))) {
                data.add(article("<p>" + s(n, "title") + "</p><p>" + s(n, "summary") + "</p>", page + s(n, "id")));
            }
        }
    }

    private static JsonObject article(String replyContent, String postUrl) {
        JsonObject a = new JsonObject();
        a.addProperty("replyContent", replyContent);
        a.addProperty("postUrl", postUrl);
        return a;
    }

    // ------------------------------------------------------------------ address service

    /**
     * The province > city > district tree as [{name, sub:[{name, sub:[{name}]}]}]. With region (a
     * code or a name) only the branch down to that place; an unknown region gives [].
     */
    private static JsonArray locations(BackendServer b, Req r) {
        String region = r.p("region");
        JsonArray out = new JsonArray();
        for (JsonObject prov : list(b.locations, "provinces")) {
            if (region.isEmpty() || matches(prov, region)) {
                out.add(prov.deepCopy());
                continue;
            }
            for (JsonObject city : list(prov, "sub")) {
                JsonObject keep = null;
                if (matches(city, region)) {
                    keep = city.deepCopy();
                } else {
                    for (JsonObject d : list(city, "sub")) {
                        if (!matches(d, region)) continue;
                        keep = city.deepCopy();
                        JsonArray one = new JsonArray();
                        one.add(d.deepCopy());
                        keep.add("sub", one);
                    }
                }
                if (keep != null) {
                    JsonObject p = prov.deepCopy();
                    JsonArray one = new JsonArray();
                    one.add(keep);
                    p.add("sub", one);
                    out.add(p);
                }
            }
        }
        return out;
    }

    private static boolean matches(JsonObject node, String region) {
        return region.equals(s(node, "code")) || region.equals(s(node, "name"));
    }

    // ------------------------------------------------------------------ upload

    private static JsonObject upload(BackendServer b, Req r) {
        byte[] file = r.files.isEmpty() ? null : r.files.containsKey("Filedata") ? r.files.get("Filedata") : r.files.values().iterator().next();
        if (file == null || file.length == 0) return reply(1, "没有收到文件");
        String original = r.p("Filedata.filename");
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg";
        String dir = r.p("path").isEmpty() ? "common" : r.p("path").replaceAll("[^A-Za-z0-9_]", "");
        String name = dir + "-" + (b.uploads.size() + 1) + ext;
        b.uploads.put(name, file);
        JsonObject data = new JsonObject();
        data.addProperty("url", "/upload/files/" + name);
        data.addProperty("name", name);
        data.addProperty("size", file.length);
        JsonObject o = reply(0, "上传成功");
        o.add("data", data);
        o.addProperty("url", "/upload/files/" + name);
        return o;
    }

    // ------------------------------------------------------------------ WeChat web API

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    /** A code is exchanged once, for the app whose appid and secret match; it stands for the seed WeChat user. */
    private static JsonObject wechatToken(BackendServer b, Req r) {
        boolean app = false;
        for (JsonObject a : list(b.members, "wechatApps")) {
            app |= s(a, "appid").equals(r.p("appid")) && s(a, "secret").equals(r.p("secret"));
        }
        if (!app) return wxError(40125, "invalid appid or secret");
        if (!"authorization_code".equals(r.p("grant_type"))) return wxError(40002, "invalid grant_type");
        String code = r.p("code");
        // Any code that is not empty and has not been exchanged before is accepted here, whereas
        // WeChat accepts only codes it issued itself and answers errcode 40029 for any other code.
        if (code.isEmpty()) return wxError(41008, "missing code");
        if (b.wxUsedCodes.containsKey(code)) return wxError(40163, "code been used");
        // Every accepted code stands for the first seed WeChat user, whatever the code is, unlike
        // WeChat, where the code identifies the particular user who authorized it and the openid
        // follows from that user.
        JsonObject user = list(b.members, "wechatUsers").get(0);
        String token = "wxat-" + b.newToken();
        b.wxUsedCodes.put(code, s(user, "openid"));
        b.wxTokens.put(token, s(user, "openid"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", "wxrt-" + b.newToken());
        o.addProperty("openid", s(user, "openid"));
        o.addProperty("scope", "snsapi_userinfo");
        if (user.has("unionid")) o.addProperty("unionid", s(user, "unionid")); // only for apps on an open platform
        return o;
    }

    private static JsonObject wechatUser(BackendServer b, Req r) {
        String openid = b.wxTokens.get(r.p("access_token"));
        if (openid == null) return wxError(40001, "invalid access_token");
        if (!openid.equals(r.p("openid"))) return wxError(40003, "invalid openid");
        for (JsonObject u : list(b.members, "wechatUsers")) {
            if (!openid.equals(s(u, "openid"))) continue;
            JsonObject o = u.deepCopy();
            o.add("privilege", new JsonArray());
            return o;
        }
        return wxError(40003, "invalid openid");
    }

    // ------------------------------------------------------------------ placeholder pictures

    /** A 32x20 PNG of one colour taken from the name, so different pictures look different. */
    static byte[] png(String name) {
        int w = 32, h = 20, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes(UTF8);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
