/*
 * The acts of product detail, specifications, purchase-list adds, favourites, browsing history
 * and shop pages. Part of the server stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GoodsActs implements Api.Acts {
    private final ShopStore store;

    GoodsActs(ShopStore store) {
        this.store = store;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "goods.php:favorite":
                return favorite(req);
            case "goods.php:getfavshop":
                return favouriteShops(req);
            case "goods.php:getalltype":
                return shopTypes(req);
            case "goods_favorite.php:del":
                return unfavourite(req.get("user_id"), req.get("good_id"), "0");
            case "goodslist.php:favorite":
                return page(req, favouriteGoods(req.get("user_id")), "goods");
            case "goodslist.php:liulan":
                return page(req, history(req.get("user_id")), "goods");
            case "goodslist.php:rexiao":
                return page(req, hotSales(), "goods");
            case "goodslist.php:changgou":
                return page(req, oftenBought(req.get("user_id")), "goods");
            case "shoppingcarclass.php:add":
                return addOftenBought(req);
            case "index.php:shopindex":
                return shopIndex(req);
            case "user.php:getshopinfo":
                return shopInfo(req);
            case "user.php:getshoptextinfo":
                return shopText(req);
            case "user.php:getshoppic":
                return shopPictures(req);
            case "user.php:grant_voucher":
                return grantVoucher(req);
            case "user.php:getshopvip":
                return shopVip(req);
            case "user.php:postvip":
                return applyVip(req);
            case "problem.php:list":
                return req.get("shop_id").isEmpty() ? null : page(req, shopPosts(req.get("shop_id")), "data");
        }
        switch (file) {
            case "gooddetailclass.php":
                return detail(req);
            case "goodattrclass.php":
                return specs(req);
            case "addcart.php":
                return addCart(req);
            default:
                return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JSONObject goods(String id) {
        return store.find("goods", "goods_id", id);
    }

    private List<JSONObject> all(String list) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list(list)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /** A goods as the list rows read it (ShopListsBean.DataBean and its kin). */
    private JSONObject row(JSONObject g) {
        JSONObject shop = store.find("shops", "shop_id", g.getString("shop_id"));
        return new JSONObject(true).fluentPut("id", g.getString("goods_id")).fluentPut("name", g.getString("goods_name"))
                .fluentPut("cover_img", g.getString("goods_img")).fluentPut("price", g.getString("shop_price"))
                .fluentPut("market_price", g.getString("market_price")).fluentPut("sales", g.getString("sales"))
                .fluentPut("stock", g.getIntValue("stock")).fluentPut("virtual_stock", 0)
                .fluentPut("status", g.getIntValue("on_sale")).fluentPut("can_buy", 1).fluentPut("is_special", 0)
                .fluentPut("is_new", g.getString("is_new")).fluentPut("fanyue", 0)
                .fluentPut("do_credit", shop == null ? 0 : shop.getIntValue("do_credit"))
                .fluentPut("cname", g.getString("city")).fluentPut("sid", g.getString("shop_id")).fluentPut("is_me", "0");
    }

    /** One page ("page", "pagesize" or "tpagesize", 10 by default) of rows under key, with pagecount. */
    private String page(ShopServer.Req req, List<JSONObject> rows, String key) {
        int size = Math.max(1, parse(req.get("pagesize").isEmpty() ? req.get("tpagesize") : req.get("pagesize"), 10));
        int page = Math.max(1, parse(req.get("page"), 1));
        List<JSONObject> part = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        return Api.ok().fluentPut("pagecount", (rows.size() + size - 1) / size).fluentPut(key, part).toJSONString();
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---- product detail and specifications

    private String detail(ShopServer.Req req) {
        JSONObject g = goods(req.get("good_id"));
        if (g == null) {
            return Api.fail("商品不存在").toJSONString();
        }
        String userId = req.get("user_id");
        if (!userId.isEmpty()) {
            JSONObject seen = findWhere("history", "user_id", userId, "goods_id", g.getString("goods_id"));
            store.list("history").remove(seen);
            store.list("history").add(new JSONObject(true).fluentPut("user_id", userId)
                    .fluentPut("goods_id", g.getString("goods_id")).fluentPut("add_time", now()));
        }
        JSONObject shop = store.find("shops", "shop_id", g.getString("shop_id"));
        int all = 0;
        int fresh = 0;
        for (JSONObject o : all("goods")) {
            if (o.getString("shop_id").equals(g.getString("shop_id")) && o.getIntValue("on_sale") == 1) {
                all++;
                fresh += o.getIntValue("is_new");
            }
        }
        JSONObject shopJson = new JSONObject(true).fluentPut("id", shop.getString("shop_id")).fluentPut("name", shop.getString("shop_name"))
                .fluentPut("logo", shop.getString("logo")).fluentPut("do_credit", shop.getIntValue("do_credit"))
                .fluentPut("allnum", String.valueOf(all)).fluentPut("newnum", String.valueOf(fresh));
        JSONArray pictures = new JSONArray();
        pictures.add(new JSONObject().fluentPut("normal_img", g.getString("goods_img")));
        JSONArray tianxie = new JSONArray();
        JSONObject brand = store.find("brands", "id", g.getString("brand_id"));
        tianxie.add(new JSONObject().fluentPut("aname", "品牌").fluentPut("avalue", brand == null ? "" : brand.getString("name")));
        tianxie.add(new JSONObject().fluentPut("aname", "发货地").fluentPut("avalue", g.getString("city")));
        JSONObject spec = spec(g.getString("goods_id"));
        boolean inCart = false;
        for (JSONObject line : all("cart")) {
            inCart |= line.getString("user_id").equals(userId) && line.getString("goods_id").equals(g.getString("goods_id"))
                    && line.getIntValue("directbuy") == 0;
        }
        JSONObject goodsJson = new JSONObject(true).fluentPut("name", g.getString("goods_name"))
                .fluentPut("is_attr", spec == null ? "0" : spec.getString("type")).fluentPut("gtid", g.getString("cat_id"))
                .fluentPut("stock", g.getIntValue("stock")).fluentPut("virtual_stock", 0)
                .fluentPut("price", g.getString("shop_price")).fluentPut("can_buy", 1)
                .fluentPut("market_price", g.getString("market_price")).fluentPut("sale_num", g.getString("sales"))
                .fluentPut("spname", "物流配送").fluentPut("shippadd", g.getString("city")).fluentPut("tianxie", tianxie)
                .fluentPut("xiangce", pictures).fluentPut("full_cover_img", g.getString("goods_img"))
                .fluentPut("full_least_num", 1).fluentPut("least_num", 1).fluentPut("order_count", 0)
                .fluentPut("activitynum", -1).fluentPut("cart_count", inCart ? 1 : 0)
                .fluentPut("activity_starttime", 0).fluentPut("activity_endtime", 0)
                .fluentPut("shop_id", g.getString("shop_id")).fluentPut("fanyue", "")
                .fluentPut("details", g.getString("details") == null ? "" : g.getString("details"))
                .fluentPut("isfavorite", String.valueOf(favourite(userId, g.getString("goods_id"), "0") != null))
                .fluentPut("is_special", 0);
        JSONArray related = new JSONArray();
        JSONArray ids = g.getJSONArray("related");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject r = goods(ids.getString(i));
            related.add(new JSONObject(true).fluentPut("id", r.getString("goods_id")).fluentPut("name", r.getString("goods_name"))
                    .fluentPut("cover_img", r.getString("goods_img")).fluentPut("price", r.getString("shop_price")));
        }
        return Api.ok().fluentPut("shop", shopJson).fluentPut("goods", goodsJson).fluentPut("recgoods", related).toJSONString();
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    /**
     * A goods' specification: its seller's spec rows (shop.php postattr) of the goods' attribute type.
     * type 2 for one attribute, else 1; tiers the attributes' names, values their values, and each row
     * an item (good_attid the row's id, ids its values, name their names joined by "/").
     */
    private JSONObject spec(String goodsId) {
        JSONObject g = goods(goodsId);
        JSONObject type = g == null ? null : store.find("attr_types", "id", g.getString("attr_type"));
        if (type == null) {
            return null;
        }
        JSONArray attrs = type.getJSONArray("attrs");
        JSONArray tiers = new JSONArray();
        JSONArray values = new JSONArray();
        JSONArray items = new JSONArray();
        for (int t = 0; t < attrs.size(); t++) {
            tiers.add(attrs.getJSONObject(t).getString("name"));
            values.add(attrs.getJSONObject(t).getJSONArray("value"));
        }
        for (JSONObject r : all("spec_rows")) {
            if (r.getString("goods_id").equals(goodsId) && r.getString("aid").equals(type.getString("id"))) {
                JSONArray ids = new JSONArray();
                List<String> names = new ArrayList<>();
                for (int t = 0; t < attrs.size(); t++) {
                    ids.add(r.getString("value" + t));
                    for (Object v : values.getJSONArray(t)) {
                        if (((JSONObject) v).getString("id").equals(r.getString("value" + t))) {
                            names.add(((JSONObject) v).getString("name"));
                        }
                    }
                }
                items.add(new JSONObject().fluentPut("good_attid", r.getString("id")).fluentPut("ids", ids).fluentPut("name", String.join("/", names))
                        .fluentPut("price", r.getString("price")).fluentPut("stock", r.getIntValue("stock")));
            }
        }
        return items.isEmpty() ? null : new JSONObject().fluentPut("goods_id", goodsId).fluentPut("type", attrs.size() == 1 ? "2" : "1")
                .fluentPut("tiers", tiers).fluentPut("values", values).fluentPut("items", items);
    }

    /**
     * A specification's virtual stock (what may be ordered beyond the shelf) covers its real stock.
     * type 2: one tier, every option with its price and stock in data.a0. type 1: up to four tiers in
     * data.a0-a3 (the chosen value has select 1; "xuanze" picks them: the first tier's id, whose other
     * tiers are then those of the first listed combination holding it, or all four ids), and data.a4
     * the combinations of the chosen values, each with its price and stock.
     */
    private String specs(ShopServer.Req req) {
        JSONObject spec = spec(req.get("good_id"));
        if (spec == null) {
            return Api.fail("该商品没有规格").fluentPut("data", new JSONObject()).toJSONString();
        }
        JSONArray items = spec.getJSONArray("items");
        double low = Double.MAX_VALUE;
        double high = 0;
        for (int i = 0; i < items.size(); i++) {
            low = Math.min(low, items.getJSONObject(i).getDoubleValue("price"));
            high = Math.max(high, items.getJSONObject(i).getDoubleValue("price"));
        }
        JSONObject data = new JSONObject(true);
        JSONObject answer = Api.ok().fluentPut("good_id", spec.getIntValue("goods_id")).fluentPut("attrlei", spec.getIntValue("type"));
        if ("2".equals(spec.getString("type"))) {
            JSONArray a0 = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                JSONObject it = items.getJSONObject(i);
                a0.add(new JSONObject(true).fluentPut("good_attid", it.getString("good_attid")).fluentPut("name", it.getString("name"))
                        .fluentPut("price", it.getString("price")).fluentPut("stock", it.getIntValue("stock"))
                        .fluentPut("virtual_stock", it.getIntValue("stock")).fluentPut("num", 0).fluentPut("count", 0).fluentPut("content", "0")
                        .fluentPut("input", "").fluentPut("select", 0).fluentPut("order_count", 0).fluentPut("activitynum", -1));
            }
            data.put("a0", a0);
            return answer.fluentPut("jiafanwei", "¥" + money(low) + "-" + money(high)).fluentPut("data", data).toJSONString();
        }
        JSONArray tiers = spec.getJSONArray("tiers");
        JSONArray values = spec.getJSONArray("values");
        List<String> chosen = new ArrayList<>();
        List<String> asked = Arrays.asList(req.get("xuanze").split(","));
        for (int i = 0; i < items.size() && asked.size() == 1; i++) {
            List<String> ids = items.getJSONObject(i).getJSONArray("ids").toJavaList(String.class);
            if (ids.get(0).equals(asked.get(0))) {
                asked = ids;
            }
        }
        JSONArray types = new JSONArray();
        for (int t = 0; t < tiers.size(); t++) {
            types.add(new JSONObject().fluentPut("name", tiers.getString(t)));
            JSONArray tier = values.getJSONArray(t);
            String pick = tier.getJSONObject(0).getString("id");
            for (int v = 0; v < tier.size(); v++) {
                if (t < asked.size() && tier.getJSONObject(v).getString("id").equals(asked.get(t))) {
                    pick = asked.get(t);
                }
            }
            chosen.add(pick);
            JSONArray row = new JSONArray();
            for (int v = 0; v < tier.size(); v++) {
                JSONObject val = tier.getJSONObject(v);
                row.add(new JSONObject(true).fluentPut("attrid", val.getString("id")).fluentPut("good_attid", "")
                        .fluentPut("name", val.getString("name")).fluentPut("price", "").fluentPut("stock", "")
                        .fluentPut("num", 0).fluentPut("select", val.getString("id").equals(pick) ? 1 : 0));
            }
            data.put("a" + t, row);
        }
        JSONArray a4 = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (it.getJSONArray("ids").toJavaList(String.class).equals(chosen)) {
                a4.add(new JSONObject(true).fluentPut("attrid", it.getString("good_attid")).fluentPut("good_attid", it.getString("good_attid"))
                        .fluentPut("name", it.getString("name")).fluentPut("price", it.getString("price"))
                        .fluentPut("stock", it.getIntValue("stock")).fluentPut("virtual_stock", it.getIntValue("stock"))
                        .fluentPut("num", 0).fluentPut("content", "0"));
                low = high = it.getDoubleValue("price");
            }
        }
        data.put("a4", a4);
        String range = low == high ? "¥" + money(low) : "¥" + money(low) + "-" + money(high);
        return answer.fluentPut("jiafanwei", range).fluentPut("attrtype", types).fluentPut("data", data).toJSONString();
    }

    // ---- purchase list

    private JSONObject findWhere(String list, String k1, String v1, String k2, String v2) {
        for (JSONObject o : all(list)) {
            if (v1.equals(o.getString(k1)) && v2.equals(o.getString(k2))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Adds number of a goods (attrId "" without specification) to the user's purchase list: onto the
     * line of the same goods and specification, or a new line. A direct buy ("buy now") replaces the
     * user's earlier direct-buy lines (all but fresh, the lines of this same request) and is kept apart from
     * the purchase list (directbuy 1).
     */
    private String addLine(JSONObject user, JSONObject g, String attrId, int number, boolean directBuy, List<JSONObject> fresh) {
        String attrName = "";
        String price = g.getString("shop_price");
        int stock = g.getIntValue("stock");
        if (!attrId.isEmpty()) {
            JSONObject item = specItem(g.getString("goods_id"), attrId);
            if (item == null) {
                return "规格不存在";
            }
            attrName = item.getString("name");
            price = item.getString("price");
            stock = item.getIntValue("stock");
        }
        JSONObject line = null;
        for (Object o : store.list("cart").toArray()) {
            JSONObject l = (JSONObject) o;
            if (!l.getString("user_id").equals(user.getString("user_id")) || (l.getIntValue("directbuy") == 1) != directBuy) {
                continue;
            }
            if (directBuy && !fresh.contains(l)) {
                store.list("cart").remove(l);
            } else if (l.getString("goods_id").equals(g.getString("goods_id")) && l.getString("attr_id").equals(attrId)) {
                line = l;
            }
        }
        int total = number + (line == null ? 0 : line.getIntValue("number"));
        if (total > stock) {
            return "库存不足";
        }
        if (line == null) {
            line = new JSONObject(true).fluentPut("rec_id", store.nextId("cart", "rec_id")).fluentPut("user_id", user.getString("user_id"))
                    .fluentPut("goods_id", g.getString("goods_id")).fluentPut("shop_id", g.getString("shop_id"))
                    .fluentPut("attr_id", attrId).fluentPut("attr_name", attrName).fluentPut("price", price)
                    .fluentPut("number", 0).fluentPut("selected", 1);
            if (directBuy) {
                line.put("directbuy", 1);
            }
            store.list("cart").add(line);
            fresh.add(line);
        }
        line.put("number", total);
        return null;
    }

    private JSONObject specItem(String goodsId, String attrId) {
        JSONObject spec = spec(goodsId);
        for (int i = 0; spec != null && i < spec.getJSONArray("items").size(); i++) {
            if (spec.getJSONArray("items").getJSONObject(i).getString("good_attid").equals(attrId)) {
                return spec.getJSONArray("items").getJSONObject(i);
            }
        }
        return null;
    }

    /** is_attr 0: "num" of the goods; is_attr 2: "data" = [{num, good_attid}] of its specifications. */
    private String addCart(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject g = goods(req.get("good_id"));
        if (user == null || g == null || g.getIntValue("on_sale") != 1) {
            return Api.fail("商品已下架").fluentPut("msg", "商品已下架").toJSONString();
        }
        boolean directBuy = "1".equals(req.get("directbuy"));
        Map<String, Integer> wanted = new LinkedHashMap<>();
        if ("2".equals(req.get("is_attr"))) {
            JSONArray data = JSONArray.parseArray(req.get("data").isEmpty() ? "[]" : req.get("data"));
            for (int i = 0; i < data.size(); i++) {
                if (data.getJSONObject(i).getIntValue("num") > 0) {
                    wanted.put(data.getJSONObject(i).getString("good_attid"), data.getJSONObject(i).getIntValue("num"));
                }
            }
        } else if (parse(req.get("num"), 0) > 0) {
            wanted.put("", parse(req.get("num"), 0));
        }
        if (wanted.isEmpty()) {
            return Api.fail("请添加商品数量").fluentPut("msg", "请添加商品数量").toJSONString();
        }
        List<JSONObject> fresh = new ArrayList<>();
        for (Map.Entry<String, Integer> e : wanted.entrySet()) {
            String wrong = addLine(user, g, e.getKey(), e.getValue(), directBuy, fresh);
            if (wrong != null) {
                return Api.fail(wrong).fluentPut("msg", wrong).toJSONString();
            }
        }
        return Api.ok().fluentPut("msg", "加入进货单成功").toJSONString();
    }

    /** The often-bought screen's add: one of each goods in cat_id ("3,5"), as addcart.php adds. */
    private String addOftenBought(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        if (user == null || req.get("cat_id").isEmpty()) {
            return Api.fail("请选择商品").toJSONString();
        }
        for (String id : req.get("cat_id").split(",")) {
            JSONObject g = goods(id);
            String wrong = g == null ? "商品不存在" : addLine(user, g, "", Math.max(1, parse(req.get("buynum"), 1)), false, new ArrayList<>());
            if (wrong != null) {
                return Api.fail(wrong).fluentPut("msg", wrong).toJSONString();
            }
        }
        return Api.ok().toJSONString();
    }

    // ---- favourites, history, hot sales, often bought

    private JSONObject favourite(String userId, String favId, String shop) {
        for (JSONObject f : all("favorites")) {
            if (f.getString("user_id").equals(userId) && f.getString("fav_id").equals(favId) && f.getString("shop").equals(shop)) {
                return f;
            }
        }
        return null;
    }

    /** type 1 adds fav_id (shop 0: a goods, 1: a shop), type 0 removes fav_id (may be "3,5"). */
    private String favorite(ShopServer.Req req) {
        String shop = "1".equals(req.get("shop")) ? "1" : "0";
        if (store.find("users", "user_id", req.get("user_id")) == null || req.get("fav_id").isEmpty()) {
            return Api.fail("请先登录").toJSONString();
        }
        if ("0".equals(req.get("type"))) {
            return unfavourite(req.get("user_id"), req.get("fav_id"), shop);
        }
        boolean known = "1".equals(shop) ? store.find("shops", "shop_id", req.get("fav_id")) != null : goods(req.get("fav_id")) != null;
        if (!known) {
            return Api.fail("收藏失败").toJSONString();
        }
        if (favourite(req.get("user_id"), req.get("fav_id"), shop) == null) {
            store.list("favorites").add(new JSONObject(true).fluentPut("id", store.nextId("favorites", "id"))
                    .fluentPut("user_id", req.get("user_id")).fluentPut("fav_id", req.get("fav_id"))
                    .fluentPut("shop", shop).fluentPut("add_time", now()));
        }
        return Api.ok().toJSONString();
    }

    private String unfavourite(String userId, String ids, String shop) {
        if (store.find("users", "user_id", userId) == null || ids.isEmpty()) {
            return Api.fail("请选择要删除的收藏").toJSONString();
        }
        for (String id : ids.split(",")) {
            store.list("favorites").remove(favourite(userId, id, shop));
        }
        return Api.ok().toJSONString();
    }

    /** Newest first. */
    private List<JSONObject> favouriteGoods(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : all("favorites")) {
            if (f.getString("user_id").equals(userId) && "0".equals(f.getString("shop")) && goods(f.getString("fav_id")) != null) {
                rows.add(0, row(goods(f.getString("fav_id"))));
            }
        }
        return rows;
    }

    private String favouriteShops(ShopServer.Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : all("favorites")) {
            JSONObject shop = store.find("shops", "shop_id", f.getString("fav_id"));
            if (f.getString("user_id").equals(req.get("user_id")) && "1".equals(f.getString("shop")) && shop != null) {
                rows.add(0, new JSONObject(true).fluentPut("id", shop.getString("shop_id"))
                        .fluentPut("shopname", shop.getString("shop_name")).fluentPut("logo", shop.getString("logo")));
            }
        }
        return page(req, rows, "data");
    }

    private List<JSONObject> history(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject h : all("history")) {
            if (h.getString("user_id").equals(userId) && goods(h.getString("goods_id")) != null) {
                rows.add(0, row(goods(h.getString("goods_id"))));
            }
        }
        return rows;
    }

    private List<JSONObject> hotSales() {
        List<JSONObject> on = new ArrayList<>();
        for (JSONObject g : all("goods")) {
            if (g.getIntValue("on_sale") == 1) {
                on.add(g);
            }
        }
        on.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : on) {
            rows.add(row(g));
        }
        return rows;
    }

    /** The goods of the user's paid orders (awaiting shipment, shipped, completed), most often ordered first. */
    private List<JSONObject> oftenBought(String userId) {
        Map<String, Integer> times = new LinkedHashMap<>();
        for (JSONObject o : all("orders")) {
            if (o.getString("user_id").equals(userId) && o.getIntValue("ord_status") >= 2 && o.getIntValue("ord_status") <= 4) {
                for (Object x : o.getJSONArray("goods")) {
                    times.merge(((JSONObject) x).getString("goods_id"), 1, Integer::sum);
                }
            }
        }
        List<String> ids = new ArrayList<>(times.keySet());
        ids.sort(Comparator.comparing(times::get).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids) {
            if (goods(id) != null) {
                rows.add(row(goods(id)));
            }
        }
        return rows;
    }

    // ---- shop pages

    private List<JSONObject> shopGoodsList(String shopId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : all("goods")) {
            if (g.getString("shop_id").equals(shopId) && g.getIntValue("on_sale") == 1) {
                out.add(g);
            }
        }
        return out;
    }

    private static JSONObject small(JSONObject g) {
        return new JSONObject(true).fluentPut("id", g.getString("goods_id")).fluentPut("name", g.getString("goods_name"))
                .fluentPut("cover_img", g.getString("goods_img")).fluentPut("price", g.getString("shop_price"));
    }

    /** Banners, the shop's vouchers, its best sellers and its new goods; counts today's visitor (once per user) and view. */
    private String shopIndex(ShopServer.Req req) {
        JSONObject shop = store.find("shops", "shop_id", req.get("shop_id"));
        if (shop == null) {
            return Api.fail("店铺不存在").toJSONString();
        }
        JSONObject today = null;
        for (JSONObject v : all("shop_visits")) {
            today = v.getString("shop_id").equals(shop.getString("shop_id")) && v.getIntValue("days_ago") == 0 ? v : today;
        }
        if (today == null) {
            today = new JSONObject(true).fluentPut("shop_id", shop.getString("shop_id")).fluentPut("days_ago", 0);
            store.list("shop_visits").add(today);
        }
        // a visitor is a user, counted once per shop and day; every opening is a view
        JSONArray seen = today.containsKey("visitor_ids") ? today.getJSONArray("visitor_ids") : new JSONArray();
        today.put("visitor_ids", seen);
        if (!seen.contains(req.get("user_id"))) {
            seen.add(req.get("user_id"));
            today.put("visitors", today.getIntValue("visitors") + 1);
        }
        today.put("views", today.getIntValue("views") + 1);
        JSONArray vouchers = new JSONArray();
        for (JSONObject v : all("vouchers")) {
            if (v.getString("shop_id").equals(shop.getString("shop_id"))) {
                vouchers.add(new JSONObject(true).fluentPut("id", v.getString("id")).fluentPut("denomination", v.getString("money"))
                        .fluentPut("fulfil", v.getString("min_amount")));
            }
        }
        List<JSONObject> goods = shopGoodsList(shop.getString("shop_id"));
        goods.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales")).reversed());
        JSONArray hot = new JSONArray();
        JSONArray fresh = new JSONArray();
        for (JSONObject g : goods) {
            hot.add(small(g));
            if (g.getIntValue("is_new") == 1) {
                fresh.add(small(g));
            }
        }
        JSONArray banners = shop.getJSONArray("banners") == null ? new JSONArray() : shop.getJSONArray("banners");
        return Api.ok().fluentPut("solid", banners).fluentPut("voucher", vouchers).fluentPut("hotls", hot)
                .fluentPut("newls", fresh).toJSONString();
    }

    /** status 0 when the shop's service has ended; endtime: the end of its service in seconds. */
    private String shopInfo(ShopServer.Req req) {
        JSONObject shop = store.find("shops", "shop_id", req.get("shop_id"));
        if (shop == null) {
            return Api.fail("店铺不存在").fluentPut("endtime", "").toJSONString();
        }
        String end = String.valueOf(LocalDate.parse(shop.getString("end_time")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        if (shop.getString("end_time").compareTo(LocalDate.now().toString()) < 0) {
            return Api.fail("店铺服务已到期").fluentPut("endtime", end).toJSONString();
        }
        // the visitor's own chat account, with which the page signs in, and the shop owner's as the agent it talks to
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject owner = store.find("users", "user_id", shop.getString("user_id"));
        return Api.ok().fluentPut("endtime", end).fluentPut("sgid", "0")
                .fluentPut("shopname", shop.getString("shop_name")).fluentPut("logo", shop.getString("logo"))
                .fluentPut("do_credit", shop.getString("do_credit"))
                .fluentPut("hxusername", user == null ? "" : user.getString("hxusername"))
                .fluentPut("hxpassword", user == null ? "" : user.getString("hxpassword"))
                .fluentPut("agentUsername", owner == null ? "" : owner.getString("hxusername")).fluentPut("is_favor", favourite(req.get("user_id"), shop.getString("shop_id"), "1") == null ? 0 : 1)
                .toJSONString();
    }

    /** The shop's company text (shop.text) with its name and place. */
    private String shopText(ShopServer.Req req) {
        JSONObject shop = store.find("shops", "shop_id", req.get("shop_id"));
        if (shop == null) {
            return Api.fail("店铺不存在").toJSONString();
        }
        JSONObject text = new JSONObject(true).fluentPut("shopname", shop.getString("shop_name")).fluentPut("city", shop.getString("city"))
                .fluentPut("zaishou", String.valueOf(shopGoodsList(shop.getString("shop_id")).size())).fluentPut("mobile", shop.getString("tel"))
                .fluentPut("desc", shop.getString("intro"));
        text.putAll(shop.getJSONObject("text"));
        return Api.ok().fluentPut("shop", text).toJSONString();
    }

    private String shopPictures(ShopServer.Req req) {
        JSONObject shop = store.find("shops", "shop_id", req.get("shop_id"));
        if (shop == null) {
            return Api.fail("店铺不存在").toJSONString();
        }
        JSONObject answer = Api.ok();
        answer.putAll(shop.getJSONObject("pictures"));
        return answer.toJSONString();
    }

    /** Once per user and voucher. */
    private String grantVoucher(ShopServer.Req req) {
        JSONObject voucher = store.find("vouchers", "id", req.get("vid"));
        if (store.find("users", "user_id", req.get("user_id")) == null || voucher == null) {
            return Api.fail("优惠券不存在").fluentPut("msg", "优惠券不存在").toJSONString();
        }
        if (findWhere("user_vouchers", "user_id", req.get("user_id"), "voucher_id", voucher.getString("id")) != null) {
            return Api.fail("您已领取过该优惠券").fluentPut("msg", "您已领取过该优惠券").toJSONString();
        }
        store.list("user_vouchers").add(new JSONObject(true).fluentPut("id", store.nextId("user_vouchers", "id"))
                .fluentPut("voucher_id", voucher.getString("id")).fluentPut("user_id", req.get("user_id")).fluentPut("used", 0));
        return Api.ok().toJSONString();
    }

    /** vip_status: 0 not applied, 1 member, 2 under review, 3 rejected. */
    private String shopVip(ShopServer.Req req) {
        JSONObject shop = store.find("shops", "shop_id", req.get("shop_id"));
        if (shop == null) {
            return Api.fail("店铺不存在").toJSONString();
        }
        JSONObject member = findWhere("vip_members", "user_id", req.get("user_id"), "shop_id", shop.getString("shop_id"));
        int vip = 0;
        int plain = 0;
        for (JSONObject g : shopGoodsList(shop.getString("shop_id"))) {
            if (g.getIntValue("is_vip") == 1) {
                vip++;
            } else {
                plain++;
            }
        }
        JSONObject answer = Api.ok().fluentPut("vip_status", member == null ? 0 : member.getIntValue("status"))
                .fluentPut("shop_name", shop.getString("shop_name")).fluentPut("cardnum", member == null ? "" : member.getString("cardnum"))
                .fluentPut("special", String.valueOf(vip)).fluentPut("putong", String.valueOf(plain));
        answer.putAll(shop.getJSONObject("vip"));
        return answer.toJSONString();
    }

    /** An application for the shop's member card, under review until the shop decides. */
    private String applyVip(ShopServer.Req req) {
        JSONObject shop = store.find("shops", "shop_id", req.get("shop_id"));
        if (store.find("users", "user_id", req.get("user_id")) == null || shop == null) {
            return Api.fail("申请失败").fluentPut("msg", "申请失败").toJSONString();
        }
        JSONObject member = findWhere("vip_members", "user_id", req.get("user_id"), "shop_id", shop.getString("shop_id"));
        if (member != null && member.getIntValue("status") != 3) {
            return Api.fail("您已申请,无需再次申请").fluentPut("msg", "您已申请,无需再次申请").toJSONString();
        }
        if (member == null) {
            member = new JSONObject(true).fluentPut("id", store.nextId("vip_members", "id")).fluentPut("user_id", req.get("user_id"))
                    .fluentPut("shop_id", shop.getString("shop_id")).fluentPut("cardnum", String.format("%s%06d", shop.getString("shop_id"),
                            Integer.parseInt(store.nextId("vip_members", "id"))));
            store.list("vip_members").add(member);
        }
        member.put("status", 2);
        member.put("add_time", now());
        return Api.ok().fluentPut("msg", "申请已提交").toJSONString();
    }

    private List<JSONObject> shopPosts(String shopId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : all("articles")) {
            if (shopId.equals(a.getString("shop_id"))) {
                rows.add(0, new JSONObject(true).fluentPut("id", a.getString("id")).fluentPut("title", a.getString("title")));
            }
        }
        return rows;
    }

    /** The shop's category tree: the top categories of its goods, each with its categories that hold them. */
    private String shopTypes(ShopServer.Req req) {
        Map<String, JSONArray> tree = new LinkedHashMap<>();
        for (JSONObject g : shopGoodsList(req.get("shop_id"))) {
            JSONObject cat = store.find("categories", "cat_id", g.getString("cat_id"));
            JSONArray zi = tree.computeIfAbsent(cat.getString("parent_id"), k -> new JSONArray());
            JSONObject son = new JSONObject(true).fluentPut("id", cat.getString("cat_id")).fluentPut("name", cat.getString("cat_name"));
            if (!zi.contains(son)) {
                zi.add(son);
            }
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> e : tree.entrySet()) {
            JSONObject top = store.find("categories", "cat_id", e.getKey());
            data.add(new JSONObject(true).fluentPut("id", top.getString("cat_id")).fluentPut("name", top.getString("cat_name"))
                    .fluentPut("zi", e.getValue()));
        }
        return Api.ok().fluentPut("data", data).toJSONString();
    }

}
