/*
 * The mall's acts of the shop server stand-in: home, categories, goods listings, cities, search and
 * flash sales (index.php, goods.php, goodsclass.php, goodslist.php, app.php). Part of the server
 * stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class MallActs implements Api.Acts {
    private final ShopStore store;

    /** Sets each flash-sale period's start and end from its offsets (seconds) to the stand-in's clock. */
    public MallActs(ShopStore store) {
        this.store = store;
        long now = now();
        for (Object o : store.list("flash_periods")) {
            JSONObject p = (JSONObject) o;
            p.put("start_time", now + p.getLongValue("start_in"));
            p.put("end_time", now + p.getLongValue("end_in"));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "index.php:":
                return home(req);
            case "index.php:catls":
                return Api.ok().fluentPut("goods_type", categoryIcons(false)).toJSONString();
            case "index.php:addressls":
                return cities();
            case "index.php:addressls2":
                return citiesByLetter(req.get("id"));
            case "goods.php:gettype":
                return types(req.get("typeid"));
            case "goods.php:getadvert":
                return adverts(req.get("typeid"));
            case "goods.php:getgoods":
                return page(goods(g -> inCategory(g, req.get("typeid"))), req, "page", 10, "data");
            case "goodsclass.php:":
                return req.fields.containsKey("qishu") ? flashSale(req.get("qishu")) : listing(req);
            case "goodslist.php:zuixin":
                return newGoods(req);
            case "app.php:search":
                return search(req);
            case "app.php:searchshop":
                return searchShops(req);
            case "app.php:hotsearch":
                return hotWords("1".equals(req.get("type")) ? "1" : "0");
            case "app.php:systime":
                return Api.ok().fluentPut("systime", now()).toJSONString();
            default:
                return null;
        }
    }

    /** Top categories, promotion goods, new goods and the running flash sale. */
    private String home(ShopServer.Req req) {
        JSONArray activity = new JSONArray();
        for (Object o : store.list("promotions")) {
            JSONObject g = store.find("goods", "goods_id", ((JSONObject) o).getString("goods_id"));
            activity.add(new JSONObject().fluentPut("id", g.getString("goods_id")).fluentPut("name", g.getString("goods_name"))
                    .fluentPut("cover_img", g.getString("goods_img")).fluentPut("price", g.getString("shop_price"))
                    .fluentPut("market_price", g.getString("market_price")));
        }
        List<JSONObject> fresh = goods(g -> g.getIntValue("is_new") == 1);
        fresh.sort(Comparator.comparing((JSONObject g) -> g.getString("add_time")).reversed());
        JSONArray newgoods = new JSONArray();
        for (JSONObject g : fresh.subList(0, Math.min(6, fresh.size()))) {
            newgoods.add(new JSONObject().fluentPut("id", g.getString("goods_id")).fluentPut("name", g.getString("goods_name"))
                    .fluentPut("image", g.getString("goods_img")).fluentPut("price", g.getString("shop_price"))
                    .fluentPut("market_price", g.getString("market_price")));
        }
        JSONObject period = period("0");
        return Api.ok().fluentPut("goods_type", categoryIcons(true)).fluentPut("activity", activity)
                .fluentPut("newgoods", newgoods).fluentPut("miaosha", period == null ? new JSONArray() : flashGoods(period))
                .fluentPut("user", chatAccount(req.get("user_id"))).toJSONString();
    }

    /** The user's profile and customer-service chat account, as the messages tab reads them from the home data. */
    private JSONObject chatAccount(String userId) {
        JSONObject user = store.find("users", "user_id", userId);
        if (user == null) {
            return null;
        }
        JSONObject info = new JSONObject();
        for (String key : new String[]{"user_id", "hxusername", "hxpassword", "realname", "shopname", "address"}) {
            info.put(key, user.getString(key));
        }
        return info.fluentPut("nickname", user.getString("realname"));
    }

    /** The category icons: the top categories only, or each top category followed by its sub-categories. */
    private JSONArray categoryIcons(boolean topOnly) {
        JSONArray out = new JSONArray();
        for (JSONObject top : children("0")) {
            out.add(new JSONObject().fluentPut("cat_id", top.getString("cat_id")).fluentPut("image", top.getString("img")));
            for (JSONObject sub : topOnly ? new ArrayList<JSONObject>() : children(top.getString("cat_id"))) {
                out.add(new JSONObject().fluentPut("cat_id", sub.getString("cat_id")).fluentPut("image", sub.getString("img")));
            }
        }
        return out;
    }

    private List<JSONObject> children(String parent) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("categories")) {
            if (parent.equals(((JSONObject) o).getString("parent_id"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** Whether goods g lies in category cat or one of its sub-categories. */
    private boolean inCategory(JSONObject g, String cat) {
        String own = g.getString("cat_id");
        JSONObject c = store.find("categories", "cat_id", own);
        return own.equals(cat) || c != null && cat.equals(c.getString("parent_id"));
    }

    /** The goods on sale that match. */
    private List<JSONObject> goods(Predicate<JSONObject> match) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("on_sale") == 1 && match.test(g)) {
                out.add(g);
            }
        }
        return out;
    }

    /** One goods as the listings read it (ShopListsBean.DataBean). */
    private JSONObject row(JSONObject g) {
        JSONObject shop = store.find("shops", "shop_id", g.getString("shop_id"));
        return new JSONObject().fluentPut("id", g.getString("goods_id")).fluentPut("name", g.getString("goods_name"))
                .fluentPut("cover_img", g.getString("goods_img")).fluentPut("price", g.getString("shop_price"))
                .fluentPut("market_price", g.getString("market_price")).fluentPut("sales", g.getString("sales"))
                .fluentPut("stock", g.getIntValue("stock")).fluentPut("status", g.getIntValue("on_sale"))
                .fluentPut("can_buy", g.getIntValue("on_sale") == 1 && g.getIntValue("stock") > 0 ? 1 : 0)
                .fluentPut("is_special", 0).fluentPut("is_new", g.getString("is_new")).fluentPut("fanyue", 0)
                .fluentPut("do_credit", shop == null ? 0 : shop.getIntValue("do_credit")).fluentPut("cname", g.getString("city"))
                .fluentPut("sid", g.getString("shop_id")).fluentPut("shop_name", shop == null ? "" : shop.getString("shop_name")).fluentPut("is_me", "0");
    }

    /** One page of rows under key, with the page count; the page number comes from field pageKey. */
    private String page(List<JSONObject> all, ShopServer.Req req, String pageKey, int size, String key) {
        int page = Math.max(1, parseInt(req.get(pageKey), 1));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(row(all.get(i)));
        }
        return pageAnswer(rows, all.size(), size, key).toJSONString();
    }

    private static JSONObject pageAnswer(JSONArray rows, int total, int size, String key) {
        return Api.ok().fluentPut(key, rows).fluentPut("pagecount", Math.max(1, (total + size - 1) / size));
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double parsePrice(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * goodsclass.php: goods by category (with its sub-categories), brand, price range "low-high",
     * city or province id, new flag, shop and search word; sorted by price (zongHeOrder 1 low to high,
     * 2 high to low) or sales (salesOrderBy, the same); with the category's brands, sub-categories and
     * banners.
     */
    private String listing(ShopServer.Req req) {
        String cat = req.get("cat_id");
        String brand = req.get("brand_id");
        String[] range = req.get("price_qujian").split("-", -1);
        double low = range.length == 2 ? parsePrice(range[0]) : -1;
        double high = range.length == 2 ? parsePrice(range[1]) : -1;
        List<String> cities = cityNames(req.get("cityid"));
        String word = req.get("searchstr").trim();
        List<JSONObject> found = goods(g -> (cat.isEmpty() || "0".equals(cat) || inCategory(g, cat))
                && (brand.isEmpty() || "0".equals(brand) || brand.equals(g.getString("brand_id")))
                && (low < 0 || parsePrice(g.getString("shop_price")) >= low)
                && (high < 0 || parsePrice(g.getString("shop_price")) <= high)
                && (cities == null || cities.contains(g.getString("city")))
                && (!"1".equals(req.get("is_new")) || g.getIntValue("is_new") == 1)
                && (req.get("shop_id").isEmpty() || req.get("shop_id").equals(g.getString("shop_id")))
                && g.getString("goods_name").contains(word));
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(g -> parsePrice(g.getString("shop_price")));
        Comparator<JSONObject> bySales = Comparator.comparingInt(g -> g.getIntValue("sales"));
        if ("1".equals(req.get("zongHeOrder"))) {
            found.sort(byPrice);
        } else if ("2".equals(req.get("zongHeOrder"))) {
            found.sort(byPrice.reversed());
        } else if ("1".equals(req.get("salesOrderBy"))) {
            found.sort(bySales);
        } else if ("2".equals(req.get("salesOrderBy"))) {
            found.sort(bySales.reversed());
        }
        JSONObject answer = JSONObject.parseObject(page(found, req, "page", Math.max(1, parseInt(req.get("tpagesize"), 10)), "data"));
        JSONArray brands = new JSONArray();
        for (Object o : store.list("brands")) {
            JSONObject b = (JSONObject) o;
            brands.add(new JSONObject().fluentPut("id", b.getIntValue("id")).fluentPut("name", b.getString("name")));
        }
        JSONArray types = new JSONArray();
        for (JSONObject c : children(cat)) {
            types.add(new JSONObject().fluentPut("id", c.getIntValue("cat_id")).fluentPut("name", c.getString("cat_name")));
        }
        JSONArray banners = new JSONArray();
        for (Object o : store.list("banners")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("cat_id").equals(cat)) {
                banners.add(new JSONObject().fluentPut("image", b.getString("image")).fluentPut("url", b.getString("url"))
                        .fluentPut("ishtml", b.getString("ishtml")).fluentPut("appid", b.getIntValue("appid"))
                        .fluentPut("title", b.getString("title")));
            }
        }
        return answer.fluentPut("brandsls", brands).fluentPut("typels", types).fluentPut("bannerls", banners).toJSONString();
    }

    /** The city names an id stands for: a city, every city of a province, or null (any) for none/"0". */
    private List<String> cityNames(String id) {
        if (id.isEmpty() || "0".equals(id)) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (Object o : store.list("regions")) {
            JSONObject r = (JSONObject) o;
            if (id.equals(r.getString("id")) || id.equals(r.getString("parent_id"))) {
                names.add(r.getString("name"));
            }
        }
        return names;
    }

    /** addressls: the cities of each province, and the hot cities. */
    private String cities() {
        JSONArray data = new JSONArray();
        JSONArray hot = new JSONArray();
        for (Object o : store.list("regions")) {
            JSONObject prov = (JSONObject) o;
            if (!"0".equals(prov.getString("parent_id"))) {
                continue;
            }
            JSONArray addls = new JSONArray();
            for (Object c : store.list("regions")) {
                JSONObject city = (JSONObject) c;
                if (prov.getString("id").equals(city.getString("parent_id"))) {
                    addls.add(new JSONObject().fluentPut("id", city.getString("id")).fluentPut("name", city.getString("name")));
                    if (city.getIntValue("hot") == 1) {
                        hot.add(new JSONObject().fluentPut("name", city.getString("name")));
                    }
                }
            }
            data.add(new JSONObject().fluentPut("addls", addls));
        }
        return Api.ok().fluentPut("data", data).fluentPut("hotadd", hot).toJSONString();
    }

    /** addressls2: every city grouped by its letter; the group of the given city is open and the city selected. */
    private String citiesByLetter(String id) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.list("regions")) {
            if (!"0".equals(((JSONObject) o).getString("parent_id"))) {
                all.add((JSONObject) o);
            }
        }
        all.sort(Comparator.comparing((JSONObject r) -> r.getString("letter")));
        for (JSONObject city : all) {
            JSONObject group = groups.computeIfAbsent(city.getString("letter"), k -> new JSONObject()
                    .fluentPut("name", k).fluentPut("zhankai", false).fluentPut("city", new JSONArray()));
            boolean picked = city.getString("id").equals(id);
            group.getJSONArray("city").add(new JSONObject().fluentPut("id", city.getString("id"))
                    .fluentPut("name", city.getString("name")).fluentPut("select", picked));
            if (picked) {
                group.put("zhankai", true);
            }
        }
        return Api.ok().fluentPut("data", new JSONArray(new ArrayList<>(groups.values()))).toJSONString();
    }

    /** gettype: the top categories (typeid 0) or the sub-categories of one. */
    private String types(String typeid) {
        JSONArray typels = new JSONArray();
        for (JSONObject c : children(typeid.isEmpty() ? "0" : typeid)) {
            typels.add(new JSONObject().fluentPut("id", c.getString("cat_id")).fluentPut("name", c.getString("cat_name")));
        }
        return Api.ok().fluentPut("typels", typels).toJSONString();
    }

    /** getadvert: the shops selling goods of the category, by their logos. */
    private String adverts(String typeid) {
        JSONArray data = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject g : goods(g -> inCategory(g, typeid))) {
            JSONObject shop = store.find("shops", "shop_id", g.getString("shop_id"));
            if (shop != null && !seen.contains(shop.getString("shop_id"))) {
                seen.add(shop.getString("shop_id"));
                data.add(new JSONObject().fluentPut("id", shop.getString("shop_id")).fluentPut("image", shop.getString("logo")));
            }
        }
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    /** zuixin: the new goods of the province provid, newest first, under "goods". */
    private String newGoods(ShopServer.Req req) {
        List<String> cities = cityNames(req.get("provid"));
        List<JSONObject> fresh = goods(g -> g.getIntValue("is_new") == 1 && (cities == null || cities.contains(g.getString("city"))));
        fresh.sort(Comparator.comparing((JSONObject g) -> g.getString("add_time")).reversed());
        return page(fresh, req, "page", Math.max(1, parseInt(req.get("pagesize"), 10)), "goods");
    }

    /** A flash-sale period: by its number, or for "0" the running one (else the next to start). */
    private JSONObject period(String qishu) {
        JSONObject next = null;
        long now = now();
        for (Object o : store.list("flash_periods")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("qishu").equals(qishu)
                    || "0".equals(qishu) && p.getLongValue("start_time") <= now && now < p.getLongValue("end_time")) {
                return p;
            }
            if ("0".equals(qishu) && p.getLongValue("start_time") > now
                    && (next == null || p.getLongValue("start_time") < next.getLongValue("start_time"))) {
                next = p;
            }
        }
        return next;
    }

    /** The period's goods with their flash price, stock and times (MiaoKillBean.DataBean). */
    private JSONArray flashGoods(JSONObject period) {
        JSONArray data = new JSONArray();
        for (Object o : store.list("flash_goods")) {
            JSONObject f = (JSONObject) o;
            JSONObject g = store.find("goods", "goods_id", f.getString("goods_id"));
            if (f.getString("qishu").equals(period.getString("qishu")) && g != null) {
                data.add(new JSONObject().fluentPut("good_id", g.getString("goods_id")).fluentPut("name", g.getString("goods_name"))
                        .fluentPut("cover_img", g.getString("goods_img")).fluentPut("price", f.getString("price"))
                        .fluentPut("market_price", g.getString("shop_price")).fluentPut("fanyue", 0)
                        .fluentPut("stock", f.getIntValue("stock")).fluentPut("order_count", f.getIntValue("order_count"))
                        .fluentPut("activity_starttime", period.getLongValue("start_time"))
                        .fluentPut("activity_endtime", period.getLongValue("end_time")).fluentPut("systime", now()));
            }
        }
        return data;
    }

    private String flashSale(String qishu) {
        JSONObject period = period(qishu.isEmpty() ? "0" : qishu);
        JSONArray data = period == null ? new JSONArray() : flashGoods(period);
        return pageAnswer(data, data.size(), Math.max(1, data.size()), "data").toJSONString();
    }

    /** Counts a searched word of a kind ("0" goods, "1" shops) for hotsearch. */
    private void count(String word, String type) {
        for (Object o : store.list("search_words")) {
            JSONObject w = (JSONObject) o;
            if (w.getString("word").equals(word) && w.getString("type").equals(type)) {
                w.put("count", w.getIntValue("count") + 1);
                return;
            }
        }
        store.list("search_words").add(new JSONObject().fluentPut("word", word).fluentPut("type", type).fluentPut("count", 1));
    }

    /** search: the goods whose names hold the word (within a shop when shop_id is sent); an empty word finds nothing. */
    private String search(ShopServer.Req req) {
        String word = req.get("searchstr").trim();
        if (word.isEmpty()) {
            return pageAnswer(new JSONArray(), 0, 1, "data").toJSONString();
        }
        if ("1".equals(req.get("page"))) {
            count(word, "0");
        }
        String shop = req.get("shop_id");
        return page(goods(g -> g.getString("goods_name").contains(word) && (shop.isEmpty() || shop.equals(g.getString("shop_id")))),
                req, "page", Math.max(1, parseInt(req.get("pagesize"), 10)), "data");
    }

    /** searchshop: the shops whose names hold the word, each with its goods count and first goods. */
    private String searchShops(ShopServer.Req req) {
        String word = req.get("searchstr").trim();
        JSONArray data = new JSONArray();
        if (!word.isEmpty()) {
            if ("1".equals(req.get("page"))) {
                count(word, "1");
            }
            for (Object o : store.list("shops")) {
                JSONObject shop = (JSONObject) o;
                if (!shop.getString("shop_name").contains(word)) {
                    continue;
                }
                List<JSONObject> own = goods(g -> shop.getString("shop_id").equals(g.getString("shop_id")));
                JSONArray goods = new JSONArray();
                for (JSONObject g : own.subList(0, Math.min(4, own.size()))) {
                    goods.add(new JSONObject().fluentPut("id", g.getString("goods_id")).fluentPut("cover_img", g.getString("goods_img")));
                }
                data.add(new JSONObject().fluentPut("id", shop.getString("shop_id")).fluentPut("shopname", shop.getString("shop_name"))
                        .fluentPut("logo", shop.getString("logo")).fluentPut("do_credit", String.valueOf(shop.getIntValue("do_credit")))
                        .fluentPut("product", shop.getString("intro")).fluentPut("allcount", String.valueOf(own.size())).fluentPut("city", shop.getString("city"))
                        .fluentPut("goods", goods));
            }
        }
        return pageAnswer(data, data.size(), 10, "data").toJSONString();
    }

    /** hotsearch: the most searched words of a kind, most first. */
    private String hotWords(String type) {
        List<JSONObject> words = new ArrayList<>();
        for (Object o : store.list("search_words")) {
            if (type.equals(((JSONObject) o).getString("type"))) {
                words.add((JSONObject) o);
            }
        }
        words.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("count")).reversed());
        JSONArray hot = new JSONArray();
        for (JSONObject w : words.subList(0, Math.min(8, words.size()))) {
            hot.add(new JSONObject().fluentPut("name", w.getString("word")));
        }
        return Api.ok().fluentPut("hot", hot).toJSONString();
    }
}
