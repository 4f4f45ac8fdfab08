/*
 * Stand-in for the app's backend: the member /api paths of the "url" host (SMS codes, register, login,
 * passwords, third-party binding, profile, contacts, orders, messages, favourites, likes, comments,
 * shares). A member call without a token answers code 1; with a token nobody holds, code 2.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static backend.BackendServer.*;

/**
 * Dispatches member /api paths to handlers that read and change, in place, the JSON lists under
 * b.members ("members", "contacts", "orders", "messages", "enshrines", "thumbs", "comments",
 * "shares"); handle returns null for any path it does not serve. The SMS, register, login,
 * find-password, account-exist and binding paths run without a session, while every other served
 * path first resolves the member from the token parameter through member(). sendMsg stores a
 * six-digit code in b.smsCodes under "phone|type", and register and findPassword accept only that
 * stored code and remove it once it has been used. Setting a new password through findPassword or
 * updatePassword also gives the member a fresh token, so the old token then fails the member
 * lookup. List answers come from own(), which keeps the member's records newest first by
 * "createDate" for orders and "time" otherwise, breaking ties by higher id, and are then split
 * into pages of 10 (20 for contacts).
 */
final class MemberApi {

    private MemberApi() {
    }

    static final String PHONE = "1\\d{10}";

    static JsonObject member(BackendServer b, String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject m : list(b.members, "members")) if (token.equals(s(m, "token"))) return m;
        return null;
    }

    static JsonObject byAccount(BackendServer b, String account) {
        for (JsonObject m : list(b.members, "members")) {
            if (!account.isEmpty() && (account.equals(s(m, "account")) || account.equals(s(m, "phone")))) return m;
        }
        return null;
    }

    /** The member's own records of one store list, newest first. */
    static List<JsonObject> own(BackendServer b, String key, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list(b.members, key)) if (s(o, "memberId").equals(s(m, "id"))) out.add(o);
        final String timeKey = "orders".equals(key) ? "createDate" : "time";
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                int t = s(c, timeKey).compareTo(s(a, timeKey));
                return t != 0 ? t : Integer.compare(i(c, "id"), i(a, "id"));
            }
        });
        return out;
    }

    static JsonObject handle(BackendServer b, Req r) {
        String p = r.path;
        if (p.equals("/api/member/sendMsg")) return sendMsg(b, r);
        if (p.equals("/api/member/checkMsg")) return checkMsg(b, r);
        if (p.equals("/api/member/register")) return register(b, r);
        if (p.equals("/api/member/findPassword")) return findPassword(b, r);
        if (p.equals("/api/member/login")) return login(b, r);
        if (p.equals("/api/member/accountExist")) return accountExist(b, r);
        if (p.equals("/api/member/bindingAccount")) return bind(b, r);
        if (!p.matches("/api/(userInfo|enshrine|thumb|comment|share)/\\w+|/api/member/updatePassword")) return null;
        JsonObject m = member(b, r.p("token"));
        if (m == null) return r.p("token").isEmpty() ? reply(1, "请先登录") : reply(2, "登录已失效，请重新登录");
        if (p.equals("/api/member/updatePassword")) return updatePassword(b, r, m);
        if (p.equals("/api/userInfo/countMessage")) return countMessage(b, m);
        if (p.equals("/api/userInfo/memberOrderCount")) return orderCount(b, r, m);
        if (p.equals("/api/userInfo/queryOrder")) return orders(b, r, m);
        if (p.equals("/api/userInfo/cancelOrder")) return cancelOrder(b, r, m);
        if (p.equals("/api/userInfo/getUserInfo")) return ok(profile(m));
        if (p.equals("/api/userInfo/updateUserInfo")) return updateUserInfo(r, m);
        if (p.equals("/api/userInfo/getMemberContacts")) return paged(own(b, "contacts", m), r, 20);
        if (p.equals("/api/userInfo/saveContacts")) return saveContact(b, r, m);
        if (p.equals("/api/enshrine/getInteractionNums")) return interactionNums(b, m);
        if (p.equals("/api/enshrine/getEnshrineType")) return enshrineTypes(b, m);
        if (p.equals("/api/enshrine/getEnshrineByAccount")) return enshrines(b, r, m);
        if (p.equals("/api/enshrine/deleteEnshrineId")) return delete(b, "enshrines", m, r.p("id"), null, "收藏");
        if (p.equals("/api/thumb/getThumbByAccount")) return thumbs(b, r, m);
        if (p.equals("/api/thumb/saveThumb")) return saveThumb(b, r, m);
        if (p.equals("/api/thumb/deleteThumbById")) return delete(b, "thumbs", m, r.p("id"), "activity", "点赞");
        if (p.equals("/api/comment/getCommentByAccount")) return comments(b, r, m);
        if (p.equals("/api/share/saveShare")) return saveShare(b, r, m);
        if (p.equals("/api/share/getShareByAccountBe")) return shares(b, r, m);
        return null;
    }


    // ------------------------------------------------------------------ SMS, register, login, passwords

    private static final List<String> SMS_TYPES = java.util.Arrays.asList("register", "findpassword", "bindingaccount");

    private static JsonObject sendMsg(BackendServer b, Req r) {
        String phone = r.p("phone"), type = smsType(r.p("type"));
        if (!phone.matches(PHONE)) return reply(1, "手机号格式不正确");
        if (!SMS_TYPES.contains(type)) return reply(1, "验证码类型错误");
        if (type.equals("register") && byAccount(b, phone) != null) return reply(1, "该手机号已注册");
        if (type.equals("findpassword") && byAccount(b, phone) == null) return reply(1, "该手机号未注册");
        String code = String.format(java.util.Locale.ROOT, "%06d", b.random.nextInt(1000000));
        b.smsCodes.put(phone + "|" + type, code);
        b.lastSms.put(phone, code);
        return reply(0, "验证码已发送");
    }

    private static boolean codeMatches(BackendServer b, String phone, String type, String code) {
        String issued = b.smsCodes.get(phone + "|" + type);
        return issued != null && issued.equals(code);
    }

    private static JsonObject checkMsg(BackendServer b, Req r) {
        return codeMatches(b, r.p("phone"), smsType(r.p("type")), r.p("msgCode"))
                ? reply(0, "验证码正确") : reply(1, "验证码错误");
    }

    /** What login and register hand back. */
    private static JsonObject session(BackendServer b, JsonObject m, String message) {
        if (s(m, "token").isEmpty()) m.addProperty("token", b.newToken());
        JsonObject data = profile(m);
        data.addProperty("token", s(m, "token"));
        JsonObject o = reply(0, message);
        o.add("data", data);
        return o;
    }

    static JsonObject profile(JsonObject m) {
        JsonObject d = m.deepCopy();
        d.remove("password");
        d.remove("token");
        return d;
    }

    private static JsonObject register(BackendServer b, Req r) {
        String account = r.p("account"), password = r.p("password");
        if (!account.matches(PHONE)) return reply(1, "手机号格式不正确");
        if (byAccount(b, account) != null) return reply(1, "该手机号已注册");
        if (password.length() < 6) return reply(1, "密码不能少于6位");
        if (!codeMatches(b, account, "register", r.p("msgCode"))) return reply(1, "验证码错误");
        b.smsCodes.remove(account + "|register");
        JsonArray all = b.members.getAsJsonArray("members");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId(list(b.members, "members"), 1));
        m.addProperty("account", account);
        m.addProperty("phone", account);
        m.addProperty("password", password);
        m.addProperty("name", "游客" + account.substring(7));
        m.addProperty("nickname", "");
        m.addProperty("head", "");
        m.add("thirdAccounts", new JsonArray());
        all.add(m);
        return session(b, m, "注册成功");
    }

    private static JsonObject login(BackendServer b, Req r) {
        JsonObject m = byAccount(b, r.p("account"));
        if (m == null) return reply(1, "账号不存在");
        if (!s(m, "password").equals(r.p("password"))) return reply(1, "密码错误");
        return session(b, m, "登录成功");
    }

    private static JsonObject findPassword(BackendServer b, Req r) {
        String account = r.p("account"), password = r.p("password");
        JsonObject m = byAccount(b, account);
        if (m == null) return reply(1, "账号不存在");
        if (!codeMatches(b, account, "findpassword", r.p("msgCode"))) return reply(1, "验证码错误");
        if (password.length() < 6) return reply(1, "密码不能少于6位");
        if (!password.equals(r.p("affirmPassword"))) return reply(1, "两次输入的密码不一致");
        b.smsCodes.remove(account + "|findpassword");
        m.addProperty("password", password);
        m.addProperty("token", b.newToken());
        return reply(0, "密码已重置，请重新登录");
    }

    private static JsonObject accountExist(BackendServer b, Req r) {
        boolean exist = byAccount(b, r.p("account")) != null;
        JsonObject data = new JsonObject();
        data.addProperty("exist", exist);
        JsonObject o = reply(0, exist ? "账号已存在" : "账号不存在");
        o.add("data", data);
        return o;
    }

    /** Binds a third-party account (e.g. a WeChat openid) to a phone member, registering the phone if new. */
    private static JsonObject bind(BackendServer b, Req r) {
        String phone = r.p("phone"), third = r.p("thirdAccount"), type = r.p("type"), password = r.p("password");
        if (!phone.matches(PHONE)) return reply(1, "手机号格式不正确");
        if (third.isEmpty()) return reply(1, "缺少第三方账号");
        for (JsonObject other : list(b.members, "members")) {
            for (JsonObject t : list(other, "thirdAccounts")) {
                if (third.equals(s(t, "account")) && !phone.equals(s(other, "phone"))) return reply(1, "该第三方账号已绑定其他手机号");
            }
        }
        JsonObject m = byAccount(b, phone);
        if (m == null) {
            if (password.length() < 6) return reply(1, "新账号请设置不少于6位的密码");
            m = new JsonObject();
            m.addProperty("id", nextId(list(b.members, "members"), 1));
            m.addProperty("account", phone);
            m.addProperty("phone", phone);
            m.addProperty("password", password);
            m.addProperty("name", "游客" + phone.substring(7));
            m.add("thirdAccounts", new JsonArray());
            b.members.getAsJsonArray("members").add(m);
        } else if (!password.isEmpty() && !password.equals(s(m, "password"))) {
            return reply(1, "密码错误");
        }
        boolean bound = false;
        for (JsonObject t : list(m, "thirdAccounts")) bound |= third.equals(s(t, "account"));
        if (!bound) {
            JsonObject t = new JsonObject();
            t.addProperty("type", type);
            t.addProperty("account", third);
            m.getAsJsonArray("thirdAccounts").add(t);
        }
        return session(b, m, "绑定成功");
    }

    private static JsonObject updatePassword(BackendServer b, Req r, JsonObject m) {
        if (!s(m, "password").equals(r.p("oldPassword"))) return reply(1, "原密码错误");
        if (r.p("newPassword").length() < 6) return reply(1, "新密码不能少于6位");
        m.addProperty("password", r.p("newPassword"));
        m.addProperty("token", b.newToken());
        return reply(0, "密码修改成功，请重新登录");
    }

    private static final String[] PROFILE_KEYS = {"head", "locationcity", "name", "summary", "gender", "phone",
            "startcity", "birthday", "email", "nickname"};

    private static JsonObject updateUserInfo(Req r, JsonObject m) {
        if (!r.p("phone").isEmpty() && !r.p("phone").matches(PHONE)) return reply(1, "手机号格式不正确");
        if (!r.p("email").isEmpty() && !r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(1, "邮箱格式不正确");
        for (String k : PROFILE_KEYS) if (!r.p(k).isEmpty()) m.addProperty(k, r.p(k));
        JsonObject o = reply(0, "保存成功");
        o.add("data", profile(m));
        return o;
    }

    // ------------------------------------------------------------------ messages, orders, contacts

    private static JsonObject countMessage(BackendServer b, JsonObject m) {
        int unread = 0;
        for (JsonObject msg : own(b, "messages", m)) if (!"true".equals(s(msg, "read"))) unread++;
        JsonObject data = new JsonObject();
        data.addProperty("unread", unread);
        return ok(data);
    }

    static final String[][] ORDER_STATUS = {
            {"unpaid", "待付款"}, {"inited", "待使用"}, {"undis", "待评价"}, {"refunding", "退款审核中"},
            {"partRefund", "部分退款"}, {"refunded", "已退款"}, {"cancelled", "已取消"}, {"finished", "已完成"}};

    static String statusLabel(String status) {
        for (String[] s : ORDER_STATUS) if (s[0].equals(status)) return s[1];
        return status;
    }

    static String categoryLabel(String category) {
        return "ticket".equals(category) ? "门票" : "room".equals(category) ? "酒店" : "line".equals(category) ? "线路" : category;
    }

    static String categorySourceType(String category) {
        return "ticket".equals(category) ? "sourceType_1" : "room".equals(category) ? "sourceType_2" : "line";
    }

    private static List<JsonObject> ordersOf(BackendServer b, JsonObject m, String category) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : own(b, "orders", m)) if (category.isEmpty() || category.equals(s(o, "category"))) out.add(o);
        return out;
    }

    private static JsonObject orderCount(BackendServer b, Req r, JsonObject m) {
        List<JsonObject> orders = ordersOf(b, m, r.p("category"));
        int unpaid = 0, inited = 0, undis = 0, refunds = 0;
        for (JsonObject o : orders) {
            String st = s(o, "status");
            if (st.equals("unpaid")) unpaid++;
            if (st.equals("inited")) inited++;
            if (st.equals("undis")) undis++;
            if (st.equals("refunding") || st.equals("partRefund")) refunds++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("allOrder", String.valueOf(orders.size()));
        data.addProperty("unpaidOrder", unpaid);
        data.addProperty("initedOrder", inited);
        data.addProperty("unevaluateOrder", undis);
        data.addProperty("refundsOrder", refunds);
        return ok(data);
    }

    /** An order as the order list shows it, with the ordered item's picture and code. */
    static JsonObject orderView(BackendServer b, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject it = b.item(categorySourceType(s(o, "category")), s(o, "reId"));
        v.addProperty("thumbnail", it == null ? "" : itemImage(it));
        v.addProperty("resourceCode", it == null ? "" : s(it, "resourcecode").isEmpty() ? "LN" + s(o, "reId") : s(it, "resourcecode"));
        v.addProperty("orderStatus", statusLabel(s(o, "status")));
        v.addProperty("productCategory", categoryLabel(s(o, "category")));
        v.addProperty("totalAmount", String.valueOf(i(o, "price") * i(o, "quantity")));
        return v;
    }

    private static JsonObject orders(BackendServer b, Req r, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : ordersOf(b, m, r.p("category"))) {
            if (r.p("status").isEmpty() || r.p("status").equals(s(o, "status"))) out.add(orderView(b, o));
        }
        return paged(out, r, 10);
    }

    private static JsonObject cancelOrder(BackendServer b, Req r, JsonObject m) {
        for (JsonObject o : own(b, "orders", m)) {
            if (!s(o, "sn").equals(r.p("sn"))) continue;
            if (!"unpaid".equals(s(o, "status"))) return reply(1, "该订单当前状态不能取消");
            o.addProperty("status", "cancelled");
            return reply(0, "订单已取消");
        }
        return reply(1, "订单不存在");
    }

    private static JsonObject saveContact(BackendServer b, Req r, JsonObject m) {
        String name = r.p("name"), mobile = r.p("mobile"), idcard = r.p("idcard").toUpperCase();
        if (name.isEmpty()) return reply(1, "请填写姓名");
        if (!mobile.matches(PHONE)) return reply(1, "手机号格式不正确");
        if (!idcard.isEmpty() && !idcard.matches("\\d{15}|\\d{17}[\\dX]")) return reply(1, "身份证号格式不正确");
        for (JsonObject c : own(b, "contacts", m)) if (!idcard.isEmpty() && idcard.equals(s(c, "idcard"))) return reply(1, "该乘客已存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(list(b.members, "contacts"), 1));
        c.addProperty("memberId", i(m, "id"));
        c.addProperty("name", name);
        c.addProperty("mobile", mobile);
        c.addProperty("idcard", idcard);
        c.addProperty("time", now());
        b.members.getAsJsonArray("contacts").add(c);
        return reply(0, "保存成功");
    }

    // ------------------------------------------------------------------ favourites, likes, comments, shares

    private static JsonObject interactionNums(BackendServer b, JsonObject m) {
        JsonObject data = new JsonObject();
        data.addProperty("thumbUpNum", String.valueOf(own(b, "thumbs", m).size()));
        data.addProperty("commentNum", String.valueOf(own(b, "comments", m).size()));
        data.addProperty("enshrineNum", String.valueOf(own(b, "enshrines", m).size()));
        data.addProperty("shareNum", String.valueOf(own(b, "shares", m).size()));
        return ok(data);
    }

    private static final String[] ENSHRINE_TYPES = {"sourceType_1", "sourceType_2", "sourceType_6", "sourceType_4",
            "sourceType_5", "line", "activity", "news"};

    /** The kinds the member has favourites of, as {name, skey}. */
    private static JsonObject enshrineTypes(BackendServer b, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        List<JsonObject> mine = own(b, "enshrines", m);
        for (String t : ENSHRINE_TYPES) {
            for (JsonObject e : mine) {
                if (!t.equals(s(e, "sourceType"))) continue;
                JsonObject type = new JsonObject();
                type.addProperty("name", label(t));
                type.addProperty("skey", t);
                out.add(type);
                break;
            }
        }
        return all(out);
    }

    private static JsonObject enshrines(BackendServer b, Req r, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject e : own(b, "enshrines", m)) {
            if (!r.p("sourceType").isEmpty() && !r.p("sourceType").equals(s(e, "sourceType"))) continue;
            JsonObject it = b.item(s(e, "sourceType"), s(e, "reId"));
            JsonObject v = e.deepCopy();
            v.addProperty("name", it == null ? "已下架" : itemName(it));
            v.addProperty("price", it == null ? "" : itemPrice(it));
            v.addProperty("content", it == null ? "" : s(it, "summary"));
            v.addProperty("image", it == null ? "" : itemImage(it));
            v.addProperty("sourceTypeName", label(s(e, "sourceType")));
            out.add(v);
        }
        return paged(out, r, 10);
    }

    /** Removes the member's record with this id; for likes also the like of the item with this id (reSourceType). */
    private static JsonObject delete(BackendServer b, String key, JsonObject m, String id, String reSourceType, String what) {
        JsonArray arr = b.members.getAsJsonArray(key);
        JsonObject hit = null;
        for (JsonObject o : own(b, key, m)) if (s(o, "id").equals(id)) hit = o;
        if (hit == null && reSourceType != null) {
            for (JsonObject o : own(b, key, m)) if (reSourceType.equals(s(o, "sourceType")) && s(o, "reId").equals(id)) hit = o;
        }
        if (hit == null) return reply(1, what + "不存在");
        for (Iterator<com.google.gson.JsonElement> it = arr.iterator(); it.hasNext(); ) if (it.next() == hit) it.remove();
        return reply(0, "已取消" + what);
    }

    /** The member's likes, each with the liked item's picture. */
    private static JsonObject thumbs(BackendServer b, Req r, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : own(b, "thumbs", m)) {
            JsonObject it = b.item(s(t, "sourceType"), s(t, "reId"));
            JsonObject v = t.deepCopy();
            v.addProperty("image", it == null ? "" : itemImage(it));
            out.add(v);
        }
        return paged(out, r, 10);
    }

    private static JsonObject saveThumb(BackendServer b, Req r, JsonObject m) {
        String type = r.p("sourceType"), reId = r.p("reId");
        JsonObject it = b.item(type, reId);
        if (it == null) return reply(1, "点赞的内容不存在");
        for (JsonObject t : own(b, "thumbs", m)) if (type.equals(s(t, "sourceType")) && reId.equals(s(t, "reId"))) return reply(1, "已经点过赞了");
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId(list(b.members, "thumbs"), 9001));
        t.addProperty("memberId", i(m, "id"));
        t.addProperty("sourceType", type);
        t.addProperty("reId", reId);
        t.addProperty("target", r.p("target").isEmpty() ? itemName(it) : r.p("target"));
        t.addProperty("content", r.p("content").isEmpty() ? s(it, "summary") : r.p("content"));
        t.addProperty("time", now());
        b.members.getAsJsonArray("thumbs").add(t);
        return reply(0, "点赞成功");
    }

    private static JsonObject comments(BackendServer b, Req r, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : own(b, "comments", m)) {
            JsonObject it = b.item(s(c, "sourceType"), s(c, "reId"));
            JsonObject v = c.deepCopy();
            v.addProperty("title", it == null ? "" : itemName(it));
            v.addProperty("headPath", s(m, "head"));
            v.addProperty("sourceType", label(s(c, "sourceType")));
            out.add(v);
        }
        return paged(out, r, 10);
    }

    private static JsonObject saveShare(BackendServer b, Req r, JsonObject m) {
        String type = r.p("sourceType"), reId = r.p("reId");
        JsonObject it = b.item(type, reId);
        String target = r.p("target").isEmpty() && it != null ? itemName(it) : r.p("target");
        if (target.isEmpty()) return reply(1, "分享内容为空");
        JsonObject sh = new JsonObject();
        sh.addProperty("id", nextId(list(b.members, "shares"), 1));
        sh.addProperty("memberId", i(m, "id"));
        sh.addProperty("sourceType", type);
        sh.addProperty("reId", reId);
        sh.addProperty("target", target);
        sh.addProperty("content", r.p("content"));
        sh.addProperty("byaccount", r.p("byaccount"));
        sh.addProperty("time", now());
        b.members.getAsJsonArray("shares").add(sh);
        return reply(0, "分享成功");
    }

    private static JsonObject shares(BackendServer b, Req r, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject sh : own(b, "shares", m)) {
            JsonObject v = sh.deepCopy();
            v.addProperty("sourceType", label(s(sh, "sourceType")));
            out.add(v);
        }
        return paged(out, r, 10);
    }
}
