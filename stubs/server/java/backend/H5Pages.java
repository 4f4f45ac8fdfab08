/*
 * Stand-in for the app's backend: the H5 pages under htmlurl (/h5/), plain HTML made from the same
 * store as the API — detail pages (Constant.*_HTML), region pages, the order, pay and refund pages
 * the order list opens, and the forms they post (book, favourite, pay, refund, comment with a file).
 * The member comes from the "token" parameter or cookie; without one, member actions call
 * js.userIsLogin(), the JavaScript interface WebActivity registers as "js".
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.*;

final class H5Pages {

    private H5Pages() {
    }

    private static final String[][] PAGES = {
            {"scenery", "scenic-details.html?id="}, {"hotel", "hotel-details.html?id="}, {"dining", "food-details.html?id="},
            {"shopping", "place-details.html?type=shopping&id="}, {"recreation", "place-details.html?type=recreation&id="}};

    static Res handle(BackendServer b, Req r) {
        String page = r.path.substring(4);
        String token = r.p("token").isEmpty() ? (r.cookies.containsKey("token") ? r.cookies.get("token") : "") : r.p("token");
        JsonObject m = MemberApi.member(b, token);
        if ("POST".equals(r.method) && page.matches("book|enshrine|pay|refund|comment")) {
            return m == null ? login("请先登录", 401) : post(b, r, page, m);
        }
        if (page.isEmpty() || page.equals("index.html")) return index(b);
        if (page.equals("scenic-details.html")) return place(b, "scenery", r.p("id"), m);
        if (page.equals("hotel-details.html")) return place(b, "hotel", r.p("id"), m);
        if (page.equals("food-details.html")) return place(b, "dining", r.p("id"), m);
        if (page.equals("place-details.html")) return place(b, r.p("type"), r.p("id"), m);
        if (page.equals("panorama.html")) return panorama(b, r);
        if (page.equals("travelLine-desc.html")) return line(b, r.p("productId"), m);
        if (page.equals("travel-notes-desc.html")) return article(b, "strategies", r.p("id"), m);
        if (page.equals("allNews-desc.html")) return article(b, "news", r.p("id"), m);
        if (page.equals("tourism-index.html")) return region(b, r.p("region"), false);
        if (page.equals("destination-intro.html")) return region(b, r.p("region"), true);
        if (page.equals("order-detail.html")) return orderPage(b, r.p("id"), m, "detail", r.p("type"));
        if (page.equals("pay.html")) return orderPage(b, r.p("orderid"), m, "line", "");
        if (page.equals("scenic-pay.html")) return orderPage(b, r.p("id"), m, "ticket", "");
        if (page.equals("hotel-pay.html")) return orderPage(b, r.p("orderid"), m, "room", "");
        if (page.equals("order-refund-line.html")) return orderPage(b, r.p("id"), m, "refund", "");
        if (page.equals("order-refund-tickets.html")) return orderPage(b, r.p("id"), m, "refund", "");
        return missing("页面不存在");
    }

    // ------------------------------------------------------------------ building blocks

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Res html(String title, String body) {
        return Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title><style>"
                + "body{font-family:sans-serif;margin:0;padding:12px;color:#333}img{max-width:100%}"
                + ".row{color:#666;margin:4px 0}button{background:#1a9cf0;color:#fff;border:0;padding:8px 16px;margin:4px 0}"
                + "li{margin:6px 0}</style></head><body>" + body + "</body></html>");
    }

    private static Res missing(String what) {
        Res res = html(what, "<h3>" + esc(what) + "</h3>");
        res.status = 404;
        return res;
    }

    private static Res login(String why, int status) {
        Res res = html("登录", "<p>" + esc(why) + "</p><button id=\"login\" onclick=\"js.userIsLogin()\">登录</button>");
        res.status = status;
        return res;
    }

    private static String row(String label, String value) {
        return value.isEmpty() ? "" : "<p class=\"row\">" + esc(label) + "：" + esc(value) + "</p>";
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    /** A member action: a form for a member, otherwise a button that asks the app to log in. */
    private static String action(JsonObject m, String label, String path, String fields) {
        if (m == null) return "<button class=\"needs-login\" onclick=\"js.userIsLogin()\">" + esc(label) + "</button>";
        return "<form method=\"post\" action=\"/h5/" + path + "\">" + hidden("token", s(m, "token")) + fields
                + "<button type=\"submit\">" + esc(label) + "</button></form>";
    }

    private static String link(String kind, JsonObject o) {
        for (String[] p : PAGES) {
            if (p[0].equals(kind)) return "<li><a href=\"/h5/" + p[1] + s(o, "id") + "\">" + esc(s(o, "name")) + "</a></li>";
        }
        return "";
    }

    private static String comments(BackendServer b, String sourceType, String id) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject c : list(b.members, "comments")) {
            if (!sourceType.equals(s(c, "sourceType")) || !id.equals(s(c, "reId"))) continue;
            sb.append("<li>").append(esc(s(c, "comment"))).append(" <span class=\"row\">").append(esc(s(c, "time")))
                    .append("</span>");
            for (JsonElement pic : c.getAsJsonArray("pics")) sb.append("<img src=\"").append(esc(pic.getAsString())).append("\">");
            sb.append("</li>");
        }
        return sb.length() == 0 ? "<p class=\"row\">暂无点评</p>" : "<ul id=\"comments\">" + sb + "</ul>";
    }

    // ------------------------------------------------------------------ pages

    private static Res index(BackendServer b) {
        StringBuilder sb = new StringBuilder("<h2>目的地导览</h2>");
        for (String[] k : KINDS) {
            sb.append("<h3>").append(k[3]).append("</h3><ul>");
            for (JsonObject o : b.places(k[0])) sb.append(link(k[0], o));
            sb.append("</ul>");
        }
        return html("目的地导览", sb.toString());
    }

    private static Res place(BackendServer b, String kind, String id, JsonObject m) {
        String[] k = kind(kind);
        JsonObject o = k == null ? null : byId(b.places(k[0]), "id", id);
        if (o == null) return missing("内容不存在");
        StringBuilder sb = new StringBuilder();
        sb.append("<img src=\"").append(esc(itemImage(o))).append("\"><h2 id=\"name\">").append(esc(s(o, "name"))).append("</h2>");
        sb.append(row("等级", s(o, "levelName"))).append(row("地址", s(o, "address"))).append(row("开放时间", s(o, "openTime")))
                .append(row("电话", s(o, "phone"))).append(row("评分", s(o, "commentLevel")));
        sb.append("<p id=\"summary\">").append(esc(s(o, "introduce").isEmpty() ? s(o, "summary") : s(o, "introduce"))).append("</p>");
        if (!s(o, "panoramaPathApp").isEmpty()) sb.append("<p><a href=\"").append(esc(s(o, "panoramaPathApp"))).append("\">720全景</a></p>");
        if (k[0].equals("scenery")) {
            sb.append(row("门票", "￥" + s(o, "ticketPrice")));
            sb.append(action(m, "预订门票", "book", hidden("category", "ticket") + hidden("id", id)
                    + "<input type=\"date\" name=\"date\"><input type=\"number\" name=\"quantity\" value=\"1\" min=\"1\">"));
        } else if (k[0].equals("hotel")) {
            sb.append("<h3>房型</h3>");
            List<JsonObject> rooms = list(o, "rooms");
            for (int i = 0; i < rooms.size(); i++) {
                JsonObject room = rooms.get(i);
                sb.append("<div class=\"room\"><b>").append(esc(s(room, "name"))).append("</b> ").append(esc(s(room, "bed")))
                        .append(" ").append(esc(s(room, "breakfast"))).append(" ￥").append(s(room, "price"))
                        .append(action(m, "预订", "book", hidden("category", "room") + hidden("id", id) + hidden("room", String.valueOf(i))
                                + "<input type=\"number\" name=\"quantity\" value=\"1\" min=\"1\">"))
                        .append("</div>");
            }
        } else if (!s(o, "price").isEmpty()) {
            sb.append(row("人均", "￥" + s(o, "price")));
        }
        sb.append(action(m, "收藏", "enshrine", hidden("sourceType", k[2]) + hidden("id", id)));
        sb.append("<h3>点评</h3>").append(comments(b, k[2], id));
        return html(s(o, "name"), sb.toString());
    }

    private static Res panorama(BackendServer b, Req r) {
        String[] k = kind(r.p("type"));
        JsonObject o = k == null ? null : byId(b.places(k[0]), "id", r.p("id"));
        if (o == null) return missing("内容不存在");
        return html(s(o, "name") + " 720全景", "<h2>" + esc(s(o, "name")) + "</h2><div id=\"panorama\"><img src=\""
                + esc(itemImage(o)) + "\"></div><p class=\"row\">拖动查看全景</p>");
    }

    private static Res line(BackendServer b, String id, JsonObject m) {
        JsonObject l = byId(list(b.content, "lines"), "productId", id);
        if (l == null) return missing("内容不存在");
        StringBuilder sb = new StringBuilder();
        sb.append("<img src=\"").append(esc(itemImage(l))).append("\"><h2 id=\"name\">").append(esc(s(l, "productName"))).append("</h2>");
        sb.append(row("出发城市", s(l, "lineCity"))).append(row("行程天数", s(l, "days") + "天")).append(row("价格", "￥" + s(l, "minSellPrice") + "起"));
        sb.append("<p id=\"summary\">").append(esc(s(l, "summary"))).append("</p><h3>行程地点</h3><ul>");
        for (JsonElement e : l.getAsJsonArray("places")) {
            String[] ref = e.getAsString().split(":");
            JsonObject o = byId(b.places(ref[0]), "id", ref[1]);
            if (o != null) sb.append(link(ref[0], o));
        }
        sb.append("</ul>");
        sb.append(action(m, "立即预订", "book", hidden("category", "line") + hidden("id", id)
                + "<input type=\"date\" name=\"date\"><input type=\"number\" name=\"quantity\" value=\"1\" min=\"1\">"));
        sb.append(action(m, "收藏", "enshrine", hidden("sourceType", "line") + hidden("id", id)));
        sb.append("<h3>点评</h3>").append(comments(b, "line", id));
        return html(s(l, "productName"), sb.toString());
    }

    /** A news item or travel note; each view counts. */
    private static Res article(BackendServer b, String key, String id, JsonObject m) {
        JsonObject a = byId(list(b.content, key), "id", id);
        if (a == null) return missing("内容不存在");
        a.addProperty("viewCount", i(a, "viewCount") + 1);
        String type = key.equals("news") ? "news" : "activity";
        StringBuilder sb = new StringBuilder();
        sb.append("<h2 id=\"name\">").append(esc(s(a, "title"))).append("</h2>");
        sb.append(row("栏目", s(a, "channelName"))).append(row("作者", s(a, "author")))
                .append(row("发布时间", s(a, "createTime"))).append(row("阅读", s(a, "viewCount")));
        sb.append("<img src=\"").append(esc(s(a, "cover"))).append("\"><div id=\"content\">").append(s(a, "content")).append("</div>");
        sb.append(action(m, "收藏", "enshrine", hidden("sourceType", type) + hidden("id", id)));
        return html(s(a, "title"), sb.toString());
    }

    private static Res region(BackendServer b, String region, boolean intro) {
        String name = "";
        for (JsonObject reg : list(b.content, "regions")) if (s(reg, "region").equals(region)) name = s(reg, "name");
        JsonObject d = ContentApi.destinationByRegion(b, region);
        if (name.isEmpty() && d != null) name = s(d, "regionName");
        if (name.isEmpty()) return missing("地区不存在");
        StringBuilder sb = new StringBuilder("<h2 id=\"name\">" + esc(name) + (intro ? "简介" : "旅游") + "</h2>");
        if (intro && d != null) {
            sb.append("<img src=\"").append(esc(s(d.getAsJsonArray("images").get(0).getAsJsonObject(), "imgPath"))).append("\">");
            sb.append("<p id=\"summary\">").append(esc(s(d, "summary"))).append("</p>");
            JsonObject w = d.getAsJsonObject("weather");
            sb.append(row("天气", s(w.getAsJsonObject("cond"), "txt_d") + " " + s(w.getAsJsonObject("tmp"), "min") + "~"
                    + s(w.getAsJsonObject("tmp"), "max") + "℃")).append(row("旅游指数", s(d, "travelIndex")));
        }
        for (String[] k : KINDS) {
            if (intro && !k[0].equals("scenery")) continue;
            StringBuilder items = new StringBuilder();
            for (JsonObject o : b.places(k[0])) if (inRegion(region, s(o, "region"))) items.append(link(k[0], o));
            if (items.length() > 0) sb.append("<h3>").append(k[3]).append("</h3><ul>").append(items).append("</ul>");
        }
        return html(name + (intro ? "简介" : "旅游"), sb.toString());
    }

    /** Order pages: "detail", the pay pages by category, and "refund". */
    private static Res orderPage(BackendServer b, String id, JsonObject m, String mode, String refundType) {
        JsonObject o = byId(list(b.members, "orders"), "id", id);
        if (o == null) return missing("订单不存在");
        if (m == null) return login("请先登录后查看订单", 200);
        if (!s(o, "memberId").equals(s(m, "id"))) return missing("订单不存在");
        JsonObject v = MemberApi.orderView(b, o);
        StringBuilder sb = new StringBuilder();
        sb.append("<h2 id=\"name\">").append(esc(s(v, "fullName"))).append("</h2><img src=\"").append(esc(s(v, "thumbnail"))).append("\">");
        sb.append(row("订单编号", s(v, "sn"))).append(row("下单时间", s(v, "createDate"))).append(row("类型", s(v, "productCategory")))
                .append(row("数量", s(v, "quantity"))).append(row("单价", "￥" + s(v, "price")))
                .append(row("总价", "￥" + s(v, "totalAmount"))).append("<p id=\"status\">").append(esc(s(v, "orderStatus"))).append("</p>");
        if (!refundType.isEmpty() && !"noRefund".equals(refundType)) sb.append(row("退款状态", MemberApi.statusLabel(refundType)));
        String st = s(o, "status");
        if (mode.equals("refund")) {
            if (st.equals("inited") || st.equals("partRefund")) {
                sb.append(action(m, "提交退款申请", "refund", hidden("id", id) + "<textarea name=\"reason\" placeholder=\"退款原因\"></textarea>"));
            } else {
                sb.append("<p class=\"row\">当前状态不能申请退款</p>");
            }
            return html("申请退款", sb.toString());
        }
        if (!mode.equals("detail")) {
            if (!mode.equals(s(o, "category"))) return missing("订单不存在");
            if (st.equals("unpaid")) sb.append(action(m, "确认支付 ￥" + s(v, "totalAmount"), "pay", hidden("id", id)));
            return html("订单支付", sb.toString());
        }
        if (st.equals("undis")) {
            sb.append("<h3>评价</h3><form method=\"post\" action=\"/h5/comment\" enctype=\"multipart/form-data\">")
                    .append(hidden("token", s(m, "token"))).append(hidden("id", id))
                    .append("<textarea name=\"comment\"></textarea><input type=\"number\" name=\"score\" value=\"5\" min=\"1\" max=\"5\">")
                    .append("<input type=\"file\" name=\"Filedata\" accept=\"image/*\"><button type=\"submit\">提交评价</button></form>");
        }
        return html("订单详情", sb.toString());
    }

    // ------------------------------------------------------------------ forms

    private static Res post(BackendServer b, Req r, String action, JsonObject m) {
        if (action.equals("book")) return book(b, r, m);
        if (action.equals("enshrine")) {
            String type = r.p("sourceType"), id = r.p("id");
            JsonObject it = b.item(type, id);
            if (it == null) return missing("内容不存在");
            boolean have = false;
            for (JsonObject e : MemberApi.own(b, "enshrines", m)) have |= type.equals(s(e, "sourceType")) && id.equals(s(e, "reId"));
            if (!have) {
                JsonObject e = new JsonObject();
                e.addProperty("id", nextId(list(b.members, "enshrines"), 1));
                e.addProperty("memberId", i(m, "id"));
                e.addProperty("sourceType", type);
                e.addProperty("reId", id);
                e.addProperty("time", now());
                b.members.getAsJsonArray("enshrines").add(e);
            }
            return html("收藏", "<p id=\"result\">" + (have ? "已收藏过" : "收藏成功") + "：" + esc(itemName(it)) + "</p>");
        }
        JsonObject o = null;
        for (JsonObject x : MemberApi.own(b, "orders", m)) if (s(x, "id").equals(r.p("id"))) o = x;
        if (o == null) return missing("订单不存在");
        String st = s(o, "status");
        if (action.equals("pay")) {
            if (!st.equals("unpaid")) return html("订单支付", "<p id=\"result\">订单状态为" + MemberApi.statusLabel(st) + "，不能支付</p>");
            o.addProperty("status", "inited");
            JsonObject msg = new JsonObject();
            msg.addProperty("id", nextId(list(b.members, "messages"), 1));
            msg.addProperty("memberId", i(m, "id"));
            msg.addProperty("title", "订单" + s(o, "sn") + "已支付成功");
            msg.addProperty("read", false);
            b.members.getAsJsonArray("messages").add(msg);
        } else if (action.equals("refund")) {
            if (!st.equals("inited") && !st.equals("partRefund")) return html("申请退款", "<p id=\"result\">当前状态不能申请退款</p>");
            o.addProperty("status", "refunding");
            o.addProperty("refundStatus", "refunding");
            o.addProperty("refundReason", r.p("reason"));
        } else {
            if (!st.equals("undis")) return html("评价", "<p id=\"result\">该订单不能评价</p>");
            if (r.p("comment").isEmpty()) return html("评价", "<p id=\"result\">请填写评价内容</p>");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(list(b.members, "comments"), 1));
            c.addProperty("memberId", i(m, "id"));
            c.addProperty("sourceType", MemberApi.categorySourceType(s(o, "category")));
            c.addProperty("reId", s(o, "reId"));
            c.addProperty("comment", r.p("comment"));
            c.addProperty("score", Math.max(1, Math.min(5, toInt(r.p("score"), 5))));
            c.addProperty("time", now());
            com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
            byte[] file = r.files.get("Filedata");
            if (file != null && file.length > 0) {
                String name = "comment-" + (b.uploads.size() + 1) + ".jpg";
                b.uploads.put(name, file);
                pics.add("/upload/files/" + name);
            }
            c.add("pics", pics);
            b.members.getAsJsonArray("comments").add(c);
            o.addProperty("status", "finished");
        }
        return Res.redirect("/h5/order-detail.html?id=" + s(o, "id") + "&token=" + s(m, "token"));
    }

    /** A new unpaid order for a ticket, a hotel room or a line; then the pay page. */
    private static Res book(BackendServer b, Req r, JsonObject m) {
        String category = r.p("category"), id = r.p("id");
        JsonObject it = b.item(MemberApi.categorySourceType(category), id);
        if (it == null || !category.matches("ticket|room|line")) return missing("内容不存在");
        int quantity = Math.max(1, toInt(r.p("quantity"), 1));
        String name = itemName(it), price = itemPrice(it);
        if (category.equals("room")) {
            List<JsonObject> rooms = list(it, "rooms");
            int at = toInt(r.p("room"), 0);
            if (at < 0 || at >= rooms.size()) return missing("房型不存在");
            name += " " + s(rooms.get(at), "name");
            price = s(rooms.get(at), "price");
        } else if (category.equals("ticket")) {
            name += " 成人票";
        }
        List<JsonObject> orders = list(b.members, "orders");
        int oid = nextId(orders, 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", oid);
        o.addProperty("memberId", i(m, "id"));
        o.addProperty("sn", "SN" + now().replaceAll("\\D", "").substring(0, 8) + String.format(java.util.Locale.ROOT, "%04d", oid));
        o.addProperty("category", category);
        o.addProperty("reId", id);
        o.addProperty("fullName", name);
        o.addProperty("quantity", quantity);
        o.addProperty("price", price);
        o.addProperty("status", "unpaid");
        o.addProperty("refundStatus", "noRefund");
        o.addProperty("useDate", r.p("date"));
        o.addProperty("createDate", now());
        b.members.getAsJsonArray("orders").add(o);
        String pay = category.equals("line") ? "pay.html?orderid=" : category.equals("ticket") ? "scenic-pay.html?id=" : "hotel-pay.html?orderid=";
        return Res.redirect("/h5/" + pay + oid + "&token=" + s(m, "token"));
    }
}
