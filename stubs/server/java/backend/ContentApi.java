/*
 * Stand-in for the app's backend: the public /api paths of the "url" host (regions, types, places,
 * hotels, lines, news, food, strategies, ads, dictionary, destinations). Lists are filtered and paged
 * from the in-memory store of BackendServer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.*;

final class ContentApi {

    private ContentApi() {
    }

    /** The reply for a public /api path, or null when the path is not one of them. */
    static JsonObject handle(BackendServer b, Req r) {
        String p = r.path;
        JsonObject c = b.content;
        if (p.equals("/api/common/siteRegions")) return all(list(c, "regions"));
        if (p.equals("/api/common/getSceneryType")) return all(list(c, "sceneryTypes"));
        if (p.equals("/api/common/recommondScenerys")) return recommendedScenery(b, r);
        if (p.equals("/api/hotel/getDictInfo")) return all(c.getAsJsonObject("dict").has(r.p("code"))
                ? list(c.getAsJsonObject("dict"), r.p("code")) : new ArrayList<JsonObject>());
        if (p.equals("/api/siteAd/list")) return ads(b, r);
        if (p.equals("/api/scenery/list")) return sceneryList(b, r);
        if (p.equals("/api/hotel/list")) return hotelList(b, r);
        if (p.equals("/api/scenery/around")) return around(b, r);
        if (p.equals("/api/line/applist")) return lineList(b, r);
        if (p.equals("/api/line/getLineTypes")) return lineTypes(b);
        if (p.equals("/api/news/list")) return newsList(b, r);
        if (p.equals("/api/food/list")) return foodList(b, r);
        if (p.equals("/api/activity/list")) return strategyList(b, r);
        if (p.equals("/api/activity/type/list")) return all(list(c, "strategyTypes"));
        if (p.equals("/api/destination/baseInfoByRegion")) return destination(b, r);
        if (p.equals("/api/destination/relatedProduct")) return relatedProduct(b, r);
        if (p.equals("/api/destination/scenerys")) return destinationPlaces(b, r, "scenery");
        if (p.equals("/api/destination/hotels")) return destinationPlaces(b, r, "hotel");
        if (p.equals("/api/destination/foods")) return destinationPlaces(b, r, "dining");
        return null;
    }

    private static JsonObject recommendedScenery(BackendServer b, Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : b.places("scenery")) if ("1".equals(s(s, "recommend"))) out.add(s);
        return paged(out, r, 10);
    }

    private static JsonObject ads(BackendServer b, Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : list(b.content, "ads")) if (s(a, "adCode").equals(r.p("adCode"))) out.add(a);
        return all(out);
    }

    /** Distance of a place from (lat, lng), or -1 when either side has no position. */
    private static double distance(JsonObject place, String lat, String lng) {
        double la = toDouble(lat, Double.NaN), ln = toDouble(lng, Double.NaN);
        double pla = toDouble(s(place, "latitude"), Double.NaN), pln = toDouble(s(place, "longitude"), Double.NaN);
        if (Double.isNaN(la) || Double.isNaN(ln) || Double.isNaN(pla) || Double.isNaN(pln)) return -1;
        return km(la, ln, pla, pln);
    }

    /** Keeps places within maxKm ("" or 0 = no limit) and sorts them nearest first when a position is given. */
    private static List<JsonObject> near(List<JsonObject> in, String lat, String lng, String maxKm, String field) {
        final double limit = toDouble(maxKm, 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : in) {
            double d = distance(o, lat, lng);
            if (d >= 0 && limit > 0 && d > limit) continue;
            JsonObject copy = o.deepCopy();
            if (d >= 0) copy.addProperty(field, km2(d));
            out.add(copy);
        }
        if (hasPosition(lat, lng)) {
            final String f = field;
            Collections.sort(out, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject c) {
                    return Double.compare(toDouble(s(a, f), 0), toDouble(s(c, f), 0));
                }
            });
        }
        return out;
    }

    private static boolean hasPosition(String lat, String lng) {
        return !Double.isNaN(toDouble(lat, Double.NaN)) && !Double.isNaN(toDouble(lng, Double.NaN));
    }

    private static JsonObject sceneryList(BackendServer b, Req r) {
        List<JsonObject> in = new ArrayList<JsonObject>();
        for (JsonObject s : b.places("scenery")) {
            if (!inRegion(r.p("region"), s(s, "region"))) continue;
            if (!r.p("resourceType").isEmpty() && !r.p("resourceType").equals(s(s, "type"))) continue;
            if (!has(s(s, "name"), r.p("name"))) continue;
            in.add(s);
        }
        return paged(near(in, r.p("lat"), r.p("lng"), r.p("distinct"), "distinct"), r, 10);
    }

    /** Hotels: region/areaCode, name, star level, service, and rooms matching price range, bed and breakfast. */
    private static JsonObject hotelList(BackendServer b, Req r) {
        double from = toDouble(r.p("priceStart"), 0), to = toDouble(r.p("priceEnd"), 0);
        String bed = anyValue(r.p("bedtype")), breakfast = anyValue(r.p("breakfast"));
        List<JsonObject> in = new ArrayList<JsonObject>();
        for (JsonObject h : b.places("hotel")) {
            if (!inRegion(r.p("region"), s(h, "region")) || !inRegion(r.p("areaCode"), s(h, "region"))) continue;
            if (!has(s(h, "name"), r.p("name"))) continue;
            if (!anyValue(r.p("resourceLevel")).isEmpty() && !r.p("resourceLevel").equals(s(h, "level"))) continue;
            if (!strings(h, "services").containsAll(ids(r.p("specialService")))) continue;
            int min = Integer.MAX_VALUE;
            for (JsonObject room : list(h, "rooms")) {
                int price = i(room, "price");
                if (price < from || (to > 0 && price > to)) continue;
                if (!has(s(room, "bed"), bed) || !has(s(room, "breakfast"), breakfast)) continue;
                min = Math.min(min, price);
            }
            if (min == Integer.MAX_VALUE) continue;
            JsonObject copy = h.deepCopy();
            copy.addProperty("prices", String.valueOf(min));
            in.add(copy);
        }
        List<JsonObject> out = near(in, r.p("latitude"), r.p("longitude"), r.p("distance"), "distance");
        final String sort = r.p("sort"), sortScore = r.p("sortScore");
        if (!sort.isEmpty() || !sortScore.isEmpty()) {
            Collections.sort(out, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject c) {
                    int byPrice = Integer.compare(i(a, "prices"), i(c, "prices"));
                    int byScore = Double.compare(toDouble(s(c, "commentLevel"), 0), toDouble(s(a, "commentLevel"), 0));
                    int first = "1".equals(sort) ? byPrice : "2".equals(sort) ? -byPrice : 0;
                    int second = "1".equals(sortScore) ? byScore : "2".equals(sortScore) ? -byScore : 0;
                    return first != 0 ? first : second;
                }
            });
        }
        return paged(out, r, 10);
    }

    /** A filter label or code that means "any" (hotelStarLevel_00: no star limit) reads as no filter. */
    private static String anyValue(String v) {
        return v.equals("不限") || v.equals("全部") || v.equals("hotelStarLevel_00") ? "" : v;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<String>();
        for (com.google.gson.JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsString());
        return l;
    }

    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<String>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
        return l;
    }

    /** /api/scenery/around: sourceType 1..5 = scenery, hotel, dining, shopping, recreation. */
    private static JsonObject around(BackendServer b, Req r) {
        int t = toInt(r.p("sourceType"), 0);
        if (t < 1 || t > KINDS.length) return reply(1, "资源类型错误");
        String kind = KINDS[t - 1][0];
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : near(b.places(kind), r.p("latitude"), r.p("longitude"), r.p("distance"), "distance")) {
            JsonObject n = nearResource(kind, o);
            if (o.has("distance")) n.addProperty("distance", s(o, "distance"));
            out.add(n);
        }
        return paged(out, r, 10);
    }

    static JsonObject nearResource(String kind, JsonObject o) {
        JsonObject n = new JsonObject();
        n.addProperty("id", i(o, "id"));
        n.addProperty("name", s(o, "name"));
        n.addProperty("type", kind.toUpperCase());
        n.addProperty("address", s(o, "address"));
        n.addProperty("phone", s(o, "phone"));
        n.addProperty("logo", itemImage(o));
        n.addProperty("summary", s(o, "summary"));
        n.addProperty("rescode", s(o, "resourcecode"));
        n.addProperty("lat", s(o, "latitude"));
        n.addProperty("lon", s(o, "longitude"));
        n.addProperty("level", s(o, "level"));
        n.addProperty("levelName", s(o, "levelName"));
        n.addProperty("commentLevel", s(o, "commentLevel"));
        n.addProperty("commentNum", s(o, "commentNum"));
        n.addProperty("productNum", s(o, "productNum"));
        n.addProperty("ticketPrice", itemPrice(o));
        return n;
    }

    /** Lines by name, days ("2", "4+" or "2-3"), theme and region. */
    private static JsonObject lineList(BackendServer b, Req r) {
        String days = r.p("days");
        int lo = 0, hi = Integer.MAX_VALUE;
        if (!days.isEmpty()) {
            String d = days.replace("天", "").replace("以上", "+");
            if (d.endsWith("+")) {
                lo = toInt(d.substring(0, d.length() - 1), 0);
            } else if (d.contains("-")) {
                lo = toInt(d.substring(0, d.indexOf('-')), 0);
                hi = toInt(d.substring(d.indexOf('-') + 1), Integer.MAX_VALUE);
            } else {
                lo = hi = toInt(d, 0);
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : list(b.content, "lines")) {
            int n = i(l, "days");
            if (n < lo || n > hi) continue;
            if (!has(s(l, "productName"), r.p("name")) || !inRegion(r.p("region"), s(l, "region"))) continue;
            if (!r.p("lineType").isEmpty() && !strings(l, "themes").contains(r.p("lineType"))) continue;
            JsonObject copy = l.deepCopy();
            copy.addProperty("relatedCount", String.valueOf(l.getAsJsonArray("places").size()));
            copy.addProperty("lineType", l.getAsJsonArray("themes").get(0).getAsString());
            out.add(copy);
        }
        return paged(out, r, 10);
    }

    private static JsonObject lineTypes(BackendServer b) {
        JsonArray types = new JsonArray();
        for (com.google.gson.JsonElement e : b.content.getAsJsonArray("lineTypes")) {
            JsonObject t = new JsonObject();
            t.addProperty("lineType", e.getAsString());
            types.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("lineTypes", types);
        return ok(data);
    }

    /** News of a channel, by tag and recommendation; by view count (viewCountDesc/Asc) then by time (sortBy, sortType). */
    private static JsonObject newsList(BackendServer b, Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : list(b.content, "news")) {
            if (!r.p("channelCode").isEmpty() && !r.p("channelCode").equals(s(n, "channelCode"))) continue;
            if (!r.p("tag").isEmpty() && !r.p("tag").equals(s(n, "tag"))) continue;
            if ("1".equals(r.p("recommend")) && !"1".equals(s(n, "recommend"))) continue;
            out.add(n);
        }
        final String views = r.p("viewCount");
        final String timeKey = "PUBLISH_TIME".equals(r.p("sortBy")) ? "createTime" : "updateTime";
        final boolean asc = "ASC".equalsIgnoreCase(r.p("sortType"));
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                int v = Integer.compare(i(a, "viewCount"), i(c, "viewCount"));
                if ("viewCountDesc".equalsIgnoreCase(views) && v != 0) return -v;
                if ("viewCountAsc".equalsIgnoreCase(views) && v != 0) return v;
                int t = s(a, timeKey).compareTo(s(c, timeKey));
                return asc ? t : -t;
            }
        });
        return paged(out, r, 10);
    }

    private static JsonObject foodList(BackendServer b, Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : b.places("dining")) {
            if (has(s(f, "name"), r.p("name")) && inRegion(r.p("region"), s(f, "region"))) out.add(f);
        }
        return paged(out, r, 10);
    }

    /** Strategies (travel notes) of channel yjgl: title search, tag = note type id, region; likes counted live. */
    private static JsonObject strategyList(BackendServer b, Req r) {
        JsonObject member = MemberApi.member(b, r.p("token"));
        List<JsonObject> thumbs = list(b.members, "thumbs");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject st : list(b.content, "strategies")) {
            if (!r.p("channelCode").isEmpty() && !r.p("channelCode").equals(s(st, "channelCode"))) continue;
            if (!has(s(st, "title"), r.p("title")) || !inRegion(r.p("region"), s(st, "region"))) continue;
            if (!r.p("tag").isEmpty() && !r.p("tag").equals(s(st, "tag"))) continue;
            int likes = i(st, "likes"), mine = 0;
            for (JsonObject t : thumbs) {
                if (!"activity".equals(s(t, "sourceType")) || !s(t, "reId").equals(s(st, "id"))) continue;
                likes++;
                if (member != null && s(t, "memberId").equals(s(member, "id"))) mine = 1;
            }
            JsonObject copy = st.deepCopy();
            copy.addProperty("givepoint", String.valueOf(likes));
            copy.addProperty("givepointStatus", mine);
            copy.addProperty("collection", s(st, "viewCount"));
            out.add(copy);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                int rec = Integer.compare(i(c, "recommended"), i(a, "recommended"));
                return rec != 0 ? rec : s(c, "createTime").compareTo(s(a, "createTime"));
            }
        });
        return paged(out, r, 10);
    }

    static JsonObject destinationByRegion(BackendServer b, String region) {
        for (JsonObject d : list(b.content, "destinations")) if (s(d, "region").equals(region)) return d;
        for (JsonObject d : list(b.content, "destinations")) if (!region.isEmpty() && inRegion(region, s(d, "region"))) return d;
        return null;
    }

    private static JsonObject destination(BackendServer b, Req r) {
        JsonObject d = destinationByRegion(b, r.p("region"));
        return d == null ? reply(1, "暂无该地区的目的地信息") : ok(d);
    }

    /** Counts of each kind of place within distance km (default 100) of lat/lng. */
    private static JsonObject relatedProduct(BackendServer b, Req r) {
        if (!hasPosition(r.p("lat"), r.p("lng"))) {
            return reply(1, "缺少位置参数");
        }
        String dist = r.p("distance").isEmpty() ? "100" : r.p("distance");
        JsonObject data = new JsonObject();
        for (String[] k : KINDS) {
            int n = near(b.places(k[0]), r.p("lat"), r.p("lng"), dist, "distance").size();
            data.addProperty(k[0].toUpperCase(), String.valueOf(n));
        }
        return ok(data);
    }

    /** Places of a destination's region, nearest to latitude/longitude (default its centre) first, at most rows. */
    private static JsonObject destinationPlaces(BackendServer b, Req r, String kind) {
        JsonObject d = null;
        for (JsonObject o : list(b.content, "destinations")) if (s(o, "id").equals(r.p("destinationId"))) d = o;
        if (d == null) return reply(1, "目的地不存在");
        String lat = r.p("latitude").isEmpty() ? s(d, "latitude") : r.p("latitude");
        String lng = r.p("longitude").isEmpty() ? s(d, "longitude") : r.p("longitude");
        List<JsonObject> in = new ArrayList<JsonObject>();
        for (JsonObject o : b.places(kind)) if (inRegion(s(d, "region"), s(o, "region"))) in.add(o);
        List<JsonObject> out = near(in, lat, lng, "", "distance");
        int rows = toInt(r.p("rows"), out.size());
        if (rows > 0 && out.size() > rows) out = out.subList(0, rows);
        for (JsonObject o : out) {
            if ("scenery".equals(kind)) {
                JsonArray pics = new JsonArray();
                for (com.google.gson.JsonElement e : o.getAsJsonArray("gallery")) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imgPath", e.getAsString());
                    pics.add(img);
                }
                o.add("pics", pics);
                o.addProperty("ticketprice", s(o, "ticketPrice"));
            } else if ("hotel".equals(kind)) {
                o.addProperty("prices", minPrice(o));
            }
        }
        return all(out);
    }
}
