/*
 * The seller's acts of the shop server stand-in: opening a shop (user.php buykaidian, goods.php
 * buyservice and its payment), publishing and managing goods (shop.php, goods.php gettype/posttype
 * for the seller, appupload.php upfile) and freight templates. The seller screens send the
 * seller's user id as "sid"/"user_id"; the shop is the one in that user's shop_id.
 * Part of the server stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class SellerActs implements Api.Acts {
    private static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final ShopStore store;

    SellerActs(ShopStore store) {
        this.store = store;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "user.php:buykaidian":
                return openingPackages(req);
            case "goods.php:buyservice":
                return buyService(req);
            case "order.php:paylist":
                return "service".equals(req.get("type")) ? servicePayList(req) : null;
            case "order.php:pay":
                return "service".equals(req.get("type")) ? serviceChoosePay(req) : null;
            case "pay.php:":
                return "service".equals(req.get("type")) ? servicePay(req) : null;
            case "appupload.php:upfile":
                return upfile(req);
            case "goods.php:gettype":
                return "1".equals(req.get("shop")) ? shopCategoryChoice(req) : null;
            case "goods.php:posttype":
                return postShopCategories(req);
            case "goods.php:getalltype":
                return shopCategoryTree(req);
            case "shop.php:goodssta":
                return goodsCounts(req);
            case "shop.php:getbrands":
                return Api.ok().fluentPut("data", idNames(store.list("brands"), "id")).toJSONString();
            case "shop.php:addbrands":
                return addBrand(req);
            case "shop.php:getattrtype":
                return Api.ok().fluentPut("data", idNames(store.list("attr_types"), "id")).toJSONString();
            case "shop.php:getattar":
                return specTable(req);
            case "shop.php:postattr":
                return postSpecTable(req);
            case "shop.php:postgoods":
                return postGoods(req);
            case "shop.php:editgoods":
                return editGoods(req);
            case "shop.php:gettype":
                return shopCategories(req);
            case "shop.php:getgoods_state":
                return goodsByState(req);
            case "shop.php:post_goods_state":
                return setGoodsState(req);
            case "shop.php:yunfeimbls":
                return freightTemplates(req);
            case "shop.php:postshipping":
                return postFreightTemplate(req);
            case "shop.php:delshipping":
                return deleteFreightTemplate(req);
            default:
                return null;
        }
    }

    private static JSONArray idNames(JSONArray list, String key) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject e = (JSONObject) o;
            out.add(new JSONObject().fluentPut("id", e.getString(key)).fluentPut("name", e.getString("name")));
        }
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- opening a shop ----

    private BigDecimal packagesTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : store.list("open_packages")) {
            total = total.add(new BigDecimal(((JSONObject) o).getString("price")));
        }
        return total;
    }

    /** The opening packages, their total and whether the user has a payment password. */
    private String openingPackages(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        if (user == null) {
            return Api.fail("用户不存在").toJSONString();
        }
        String total = packagesTotal().setScale(2).toPlainString();
        return Api.ok().fluentPut("amount", total + "元/年").fluentPut("zongprice", total)
                .fluentPut("has_pay_psw", user.getString("pay_psw").isEmpty() ? "0" : "1")
                .fluentPut("goods", store.list("open_packages")).toJSONString();
    }

    /** A service order for the opening packages (the app's data names its choices only). */
    private String buyService(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        if (user == null) {
            return Api.fail("用户不存在").toJSONString();
        }
        String id = store.nextId("service_orders", "order_id");
        JSONObject order = new JSONObject().fluentPut("order_id", id)
                .fluentPut("order_sn", "FW" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id)
                .fluentPut("user_id", user.getString("user_id")).fluentPut("goods", store.list("open_packages"))
                .fluentPut("amount", packagesTotal().setScale(2).toPlainString()).fluentPut("data", req.get("data"))
                .fluentPut("pay_id", "0").fluentPut("paid", 0).fluentPut("add_time", now());
        store.list("service_orders").add(order);
        return Api.ok().fluentPut("oid", id).toJSONString();
    }

    // the payment ways of a service order
    private String servicePayList(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject order = store.find("service_orders", "order_id", req.get("oid"));
        if (user == null || order == null) {
            return Api.fail("订单不存在").toJSONString();
        }
        BigDecimal amount = new BigDecimal(order.getString("amount"));
        boolean enough = new BigDecimal(user.getString("balance")).compareTo(amount) >= 0;
        boolean coins = new BigDecimal(user.getString("coins")).compareTo(amount) >= 0;
        JSONArray ways = new JSONArray();
        ways.add(payWay(1, "微信支付", 1, 1, null));
        ways.add(payWay(2, "支付宝支付", 1, 1, null));
        ways.add(payWay(3, "余额支付", 2, enough ? 1 : 2, user.getString("balance")));
        ways.add(payWay(4, "信用币支付", 2, coins ? 1 : 2, user.getString("coins")));
        return Api.ok().fluentPut("paylist", ways).toJSONString();
    }

    private static JSONObject payWay(int id, String name, int type, int available, String price) {
        return new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("logo", Api.payLogo(id))
                .fluentPut("type", type).fluentPut("available", available).fluentPut("price", price)
                .fluentPut("select", 0);
    }

    // sets the payment way of a service order
    private String serviceChoosePay(ShopServer.Req req) {
        JSONObject order = store.find("service_orders", "order_id", req.get("oid"));
        if (order == null || order.getIntValue("paid") == 1) {
            return Api.fail("订单不存在").toJSONString();
        }
        order.put("pay_id", req.get("actid"));
        return Api.ok().toJSONString();
    }

    /**
     * Pays a service order. WeChat and Alipay get an order to hand to their
     * apps (they report the payment themselves); the balance or the credit coins are checked against the payment
     * password, lowered, and the shop opened.
     */
    private String servicePay(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject order = store.find("service_orders", "order_id", req.get("oid"));
        if (user == null || order == null || order.getIntValue("paid") == 1) {
            return Api.status(0, "订单不存在");
        }
        return payService(store, req, user, order, "开通店铺", () -> openShop(user, order));
    }

    /**
     * Pays a service order (the shop's opening, or an offer bought in the shop admin). WeChat and
     * Alipay get an order to hand to their apps; the balance (3) or the credit coins (4) are checked
     * against the payment password and lowered with a statement line under note, and then paid runs.
     */
    static String payService(ShopStore store, ShopServer.Req req, JSONObject user, JSONObject order, String note, Runnable paid) {
        JSONObject receipt = Api.ok().fluentPut("sn", order.getString("order_sn")).fluentPut("price", order.getString("amount"))
                .fluentPut("paytime", String.valueOf(System.currentTimeMillis() / 1000));
        switch (order.getString("pay_id")) {
            case "1":
                JSONObject sign = new JSONObject().fluentPut("appid", "WECHAT_APP_ID").fluentPut("partnerid", "1300000001")
                        .fluentPut("prepayid", "wx" + order.getString("order_sn")).fluentPut("noncestr", order.getString("order_sn"))
                        .fluentPut("timestamp", receipt.getString("paytime")).fluentPut("sign", "unsigned");
                return receipt.fluentPut("payname", "微信支付").fluentPut("sign", sign).toJSONString();
            case "2":
                return receipt.fluentPut("payname", "支付宝支付").fluentPut("sign", "out_trade_no=" + order.getString("order_sn")
                        + "&total_amount=" + order.getString("amount")).toJSONString();
            case "3":
            case "4":
                BigDecimal amount = new BigDecimal(order.getString("amount"));
                String refusal = Api.charge(user, order.getString("pay_id"), req.get("psw"), amount);
                if (refusal != null) {
                    return Api.status(0, refusal);
                }
                String payname = "3".equals(order.getString("pay_id")) ? "余额支付" : "信用币支付";
                store.list("balance_log").add(new JSONObject().fluentPut("id", store.nextId("balance_log", "id"))
                        .fluentPut("user_id", user.getString("user_id")).fluentPut("type", "service")
                        .fluentPut("money", Api.yuan(amount.negate())).fluentPut("note", note)
                        .fluentPut("add_time", now()).fluentPut("pay_way", payname));
                order.put("paid", 1);
                order.put("pay_time", now());
                paid.run();
                return receipt.fluentPut("payname", payname).toJSONString();
            default:
                return Api.status(0, "请选择支付方式");
        }
    }

    /** Records the bought service with its end date and makes the user the owner of a shop. */
    private void openShop(JSONObject user, JSONObject order) {
        int months = 0;
        for (Object o : order.getJSONArray("goods")) {
            months = Math.max(months, ((JSONObject) o).getIntValue("months"));
        }
        String end = LocalDate.now().plusMonths(months).toString();
        JSONObject shop = store.shopOf(user.getString("user_id"));
        if (shop == null) {
            shop = new JSONObject().fluentPut("shop_id", store.nextId("shops", "shop_id")).fluentPut("user_id", user.getString("user_id"))
                    .fluentPut("shop_name", user.getString("shopname")).fluentPut("logo", "http://app.shop.example/img/shop.png")
                    .fluentPut("tel", user.getString("tel")).fluentPut("city", user.getString("city")).fluentPut("intro", "");
            store.list("shops").add(shop);
            user.put("shop_id", shop.getString("shop_id"));
            store.list("shop_accounts").add(store.emptyAccount(shop.getString("shop_id")));
        }
        shop.put("end_time", end);
        store.list("services").add(new JSONObject().fluentPut("id", store.nextId("services", "id"))
                .fluentPut("user_id", user.getString("user_id")).fluentPut("shop_id", shop.getString("shop_id"))
                .fluentPut("order_id", order.getString("order_id")).fluentPut("name", "开通店铺").fluentPut("end_time", end));
    }

    // ---- goods ----

    /** A description picture: answers its address. */
    private String upfile(ShopServer.Req req) {
        byte[] file = req.files.get("name");
        if (file == null || file.length == 0) {
            return Api.fail("上传失败").toJSONString();
        }
        String name = "desc-" + (store.uploads.size() + 1) + ".jpg";
        store.uploads.put(name, file);
        return Api.ok().fluentPut("url", "http://app.shop.example/upload/" + name).toJSONString();
    }

    private List<String> categoryIdsOf(JSONObject shop) {
        Set<String> ids = new LinkedHashSet<>();
        JSONArray chosen = shop.getJSONArray("cat_ids");
        if (chosen != null) {
            ids.addAll(chosen.toJavaList(String.class));
        }
        for (Object o : store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (shop.getString("shop_id").equals(g.getString("shop_id")) && !g.getString("cat_id").isEmpty()) {
                ids.add(g.getString("cat_id"));
            }
        }
        return new ArrayList<>(ids);
    }

    private JSONObject category(String id) {
        return store.find("categories", "cat_id", id);
    }

    /** goods.php gettype for the seller: top categories, or the children of typeid with the shop's picks. */
    private String shopCategoryChoice(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("user_id"));
        if (shop == null) {
            return Api.fail("您还未开通店铺").toJSONString();
        }
        JSONArray chosen = shop.getJSONArray("cat_ids");
        JSONArray out = new JSONArray();
        for (Object o : store.list("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("parent_id").equals(req.get("typeid"))) {
                JSONObject t = new JSONObject().fluentPut("id", c.getString("cat_id")).fluentPut("name", c.getString("cat_name"));
                if (!"0".equals(req.get("typeid"))) {
                    boolean on = chosen != null && chosen.contains(c.getString("cat_id"));
                    t.fluentPut("did", on ? c.getString("cat_id") : "0").fluentPut("select", on ? 1 : 0);
                }
                out.add(t);
            }
        }
        return Api.ok().fluentPut("typels", out).toJSONString();
    }

    /** The shop's categories under pid become the ones in data. */
    private String postShopCategories(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("user_id"));
        if (shop == null) {
            return Api.fail("您还未开通店铺").toJSONString();
        }
        JSONArray chosen = shop.getJSONArray("cat_ids");
        if (chosen == null) {
            chosen = new JSONArray();
            shop.put("cat_ids", chosen);
        }
        for (Object o : store.list("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("parent_id").equals(req.get("pid"))) {
                chosen.remove(c.getString("cat_id"));
            }
        }
        for (Object o : JSONArray.parseArray(req.get("data").isEmpty() ? "[]" : req.get("data"))) {
            String tid = ((JSONObject) o).getString("tid");
            JSONObject c = category(tid);
            if (c != null && c.getString("parent_id").equals(req.get("pid"))) {
                chosen.add(tid);
            }
        }
        return Api.ok().toJSONString();
    }

    // the seller's own shop categories (the release form sends its user id as both
    // user_id and shop_id), grouped under their parents
    private String shopCategoryTree(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("shop_id"));
        if (shop == null || !req.get("user_id").equals(req.get("shop_id"))) {
            return null;
        }
        JSONArray out = new JSONArray();
        for (String id : categoryIdsOf(shop)) {
            JSONObject c = category(id);
            JSONObject parent = c == null ? null : category(c.getString("parent_id"));
            if (parent == null) {
                continue;
            }
            JSONObject group = null;
            for (Object o : out) {
                if (parent.getString("cat_id").equals(((JSONObject) o).getString("id"))) {
                    group = (JSONObject) o;
                }
            }
            if (group == null) {
                group = new JSONObject().fluentPut("id", parent.getString("cat_id")).fluentPut("name", parent.getString("cat_name"))
                        .fluentPut("zi", new JSONArray());
                out.add(group);
            }
            group.getJSONArray("zi").add(new JSONObject().fluentPut("id", id).fluentPut("name", c.getString("cat_name")));
        }
        return Api.ok().fluentPut("data", out).toJSONString();
    }

    private List<JSONObject> shopGoods(JSONObject shop) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("goods")) {
            if (shop.getString("shop_id").equals(((JSONObject) o).getString("shop_id"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private String goodsCounts(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        if (shop == null) {
            return Api.fail("您还未开通店铺").fluentPut("shangjia", "0").fluentPut("xiajia", "0").toJSONString();
        }
        int on = 0;
        int off = 0;
        for (JSONObject g : shopGoods(shop)) {
            if (g.getIntValue("on_sale") == 1) {
                on++;
            } else {
                off++;
            }
        }
        return Api.ok().fluentPut("shangjia", String.valueOf(on)).fluentPut("xiajia", String.valueOf(off)).toJSONString();
    }

    private String addBrand(ShopServer.Req req) {
        String name = req.get("name").trim();
        if (store.shopOf(req.get("sid")) == null || name.isEmpty()) {
            return Api.fail("添加失败").toJSONString();
        }
        String id = store.nextId("brands", "id");
        store.list("brands").add(new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("select", 0));
        return Api.ok().fluentPut("id", id).toJSONString();
    }

    /** The spec rows of goods gid (0: the ones set for goods not yet published) of attribute type aid. */
    private List<JSONObject> specRows(JSONObject shop, String gid, String aid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("spec_rows")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("shop_id").equals(shop.getString("shop_id")) && r.getString("goods_id").equals(gid)
                    && r.getString("aid").equals(aid)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The attribute type's attributes (with their values) and a page of the spec rows. */
    private String specTable(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        JSONObject type = store.find("attr_types", "id", req.get("aid"));
        if (shop == null || type == null) {
            return Api.fail("没有该商品类型").fluentPut("pagecount", 1).fluentPut("attr", new JSONArray())
                    .fluentPut("goodsattr", new JSONArray()).toJSONString();
        }
        List<JSONObject> rows = specRows(shop, req.get("gid"), req.get("aid"));
        int page = Math.max(1, req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page")));
        JSONArray goodsattr = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            JSONObject r = rows.get(i);
            JSONObject row = new JSONObject();
            for (String k : new String[]{"value0", "value1", "value2", "value3", "value4", "price", "stock"}) {
                row.put(k, r.getString(k));
            }
            goodsattr.add(row);
        }
        return Api.ok().fluentPut("pagecount", Math.max(1, (rows.size() + PAGE - 1) / PAGE))
                .fluentPut("attr", type.getJSONArray("attrs")).fluentPut("goodsattr", goodsattr).toJSONString();
    }

    /** The spec rows of a page replace the rows kept for goods gid and attribute type aid. */
    private String postSpecTable(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        JSONArray data = JSONArray.parseArray(req.get("data").isEmpty() ? "[]" : req.get("data"));
        if (shop == null || store.find("attr_types", "id", req.get("aid")) == null) {
            return Api.fail("没有该商品类型").fluentPut("msg", "没有该商品类型").toJSONString();
        }
        if (data.isEmpty()) {
            return Api.fail("请填写规格").fluentPut("msg", "请填写规格").toJSONString();
        }
        store.list("spec_rows").removeAll(specRows(shop, req.get("gid"), req.get("aid")));
        for (Object o : data) {
            JSONObject d = (JSONObject) o;
            JSONObject row = new JSONObject().fluentPut("id", store.nextId("spec_rows", "id"))
                    .fluentPut("shop_id", shop.getString("shop_id")).fluentPut("goods_id", req.get("gid"))
                    .fluentPut("aid", req.get("aid"));
            for (String k : new String[]{"value0", "value1", "value2", "value3", "value4", "price", "stock"}) {
                row.put(k, d.getString(k) == null ? "0" : d.getString(k));
            }
            store.list("spec_rows").add(row);
        }
        return Api.ok().toJSONString();
    }

    /** Keeps a Base64 picture as an upload and answers its address. */
    private String keepPicture(String base64, String name) {
        store.uploads.put(name, Base64.getMimeDecoder().decode(base64));
        return "http://app.shop.example/upload/" + name;
    }

    /** Publishes goods (id 0) or saves edited goods; the price and stock come from its spec rows. */
    private String postGoods(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        if (shop == null) {
            return Api.fail("您还未开通店铺").toJSONString();
        }
        JSONObject goods = "0".equals(req.get("id")) ? null : store.find("goods", "goods_id", req.get("id"));
        String gid = goods == null ? "0" : goods.getString("goods_id");
        List<JSONObject> rows = specRows(shop, gid, req.get("aid"));
        if (req.get("name").trim().isEmpty() || (goods == null && req.get("cover_img").isEmpty()) || rows.isEmpty()) {
            return Api.fail("请填写标题、价格和封面").toJSONString();
        }
        BigDecimal price = null;
        int stock = 0;
        for (JSONObject r : rows) {
            BigDecimal p = new BigDecimal(r.getString("price"));
            price = price == null || p.compareTo(price) < 0 ? p : price;
            stock += r.getIntValue("stock");
        }
        boolean isNew = goods == null;
        if (isNew) {
            goods = new JSONObject().fluentPut("goods_id", store.nextId("goods", "goods_id")).fluentPut("shop_id", shop.getString("shop_id"));
        }
        String id = goods.getString("goods_id");
        goods.fluentPut("goods_name", req.get("name").trim()).fluentPut("cat_id", req.get("cid")).fluentPut("brand_id", req.get("bid"))
                .fluentPut("shop_price", price.setScale(2).toPlainString()).fluentPut("market_price", price.setScale(2).toPlainString())
                .fluentPut("sales", goods.getIntValue("sales")).fluentPut("stock", stock).fluentPut("is_new", 1)
                .fluentPut("city", req.get("cityname"));
        if (!req.get("cover_img").isEmpty()) {
            goods.put("goods_img", keepPicture(req.get("cover_img"), id + "-cover.jpg"));
        }
        goods.fluentPut("on_sale", goods.containsKey("on_sale") ? goods.getIntValue("on_sale") : 1)
                .fluentPut("add_time", goods.containsKey("add_time") ? goods.getString("add_time") : now())
                .fluentPut("attr_type", req.get("aid")).fluentPut("shipping_id", req.get("spid")).fluentPut("desc", req.get("desc"))
                .fluentPut("province", req.get("provname"));
        JSONArray photos = new JSONArray();
        JSONArray old = goods.getJSONArray("photos");
        // photoid lists the ids (indexes) of the saved photos that the seller deleted.
        List<String> deleted = Arrays.asList(req.get("photoid").split(","));
        for (int i = 0; old != null && i < old.size(); i++) {
            if (!deleted.contains(String.valueOf(i))) {
                photos.add(old.get(i));
            }
        }
        JSONArray added = JSONArray.parseArray(req.get("photofile").isEmpty() ? "[]" : req.get("photofile"));
        for (int i = 0; i < added.size(); i++) {
            photos.add(keepPicture(added.getString(i), id + "-photo" + (photos.size() + 1) + ".jpg"));
        }
        goods.put("photos", photos);
        if (isNew) {
            for (JSONObject r : rows) {
                r.put("goods_id", id);
            }
            store.list("goods").add(goods);
        }
        return new JSONObject().fluentPut("status", 1).fluentPut("id", Integer.parseInt(id)).toJSONString();
    }

    /** The saved goods, in the fields the edit form reads. */
    private String editGoods(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        JSONObject goods = store.find("goods", "goods_id", req.get("id"));
        if (shop == null || goods == null || !shop.getString("shop_id").equals(goods.getString("shop_id"))) {
            return new JSONObject().fluentPut("status", 0).toJSONString();
        }
        JSONObject cat = category(goods.getString("cat_id"));
        String aid = goods.getString("attr_type") == null ? "0" : goods.getString("attr_type");
        JSONObject type = store.find("attr_types", "id", aid);
        JSONObject brand = store.find("brands", "id", goods.getString("brand_id"));
        JSONArray photo = new JSONArray();
        JSONArray photos = goods.getJSONArray("photos");
        for (int i = 0; photos != null && i < photos.size(); i++) {
            photo.add(new JSONObject().fluentPut("id", String.valueOf(i)).fluentPut("image", photos.getString(i)));
        }
        JSONArray shipping = new JSONArray();
        JSONObject template = store.find("shipping_templates", "id", goods.getString("shipping_id"));
        if (template != null) {
            shipping.add(new JSONObject().fluentPut("id", template.getString("id")).fluentPut("name", template.getString("name")));
        }
        JSONObject out = new JSONObject().fluentPut("name", goods.getString("goods_name")).fluentPut("cover_img", goods.getString("goods_img"))
                .fluentPut("details", goods.getString("desc") == null ? "" : goods.getString("desc"))
                .fluentPut("gtid", cat == null ? "0" : cat.getString("cat_id")).fluentPut("gtname", cat == null ? "" : cat.getString("cat_name"))
                .fluentPut("gbid", brand == null ? "0" : brand.getString("id")).fluentPut("gbname", brand == null ? "" : brand.getString("name"))
                .fluentPut("gaid", type == null ? "0" : aid).fluentPut("ganame", type == null ? "" : type.getString("name"))
                .fluentPut("attr", specRows(shop, goods.getString("goods_id"), aid).isEmpty() ? 0 : 1)
                .fluentPut("photo", photo).fluentPut("shipping_price", shipping);
        return new JSONObject().fluentPut("status", 1).fluentPut("goods", out).toJSONString();
    }

    /** shop.php gettype: the shop's top categories (typeid 0) or its categories under typeid. */
    private String shopCategories(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        JSONArray out = new JSONArray();
        if (shop != null) {
            for (String id : categoryIdsOf(shop)) {
                JSONObject c = category(id);
                if (c == null) {
                    continue;
                }
                JSONObject shown = "0".equals(req.get("typeid")) ? category(c.getString("parent_id")) : c;
                if (shown != null && ("0".equals(req.get("typeid")) || req.get("typeid").equals(c.getString("parent_id")))) {
                    JSONObject t = new JSONObject().fluentPut("id", shown.getString("cat_id")).fluentPut("name", shown.getString("cat_name"));
                    if (!out.contains(t)) {
                        out.add(t);
                    }
                }
            }
        }
        return Api.ok().fluentPut("typels", out).toJSONString();
    }

    private boolean inCategory(JSONObject goods, String gtid) {
        JSONObject c = category(goods.getString("cat_id"));
        return gtid.isEmpty() || goods.getString("cat_id").equals(gtid) || (c != null && gtid.equals(c.getString("parent_id")));
    }

    /** A page of the shop's goods on sale (type 1) or off the shelf (type 0) in category gtid. */
    private String goodsByState(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        List<JSONObject> found = new ArrayList<>();
        if (shop != null) {
            for (JSONObject g : shopGoods(shop)) {
                if (String.valueOf(g.getIntValue("on_sale")).equals(req.get("type")) && inCategory(g, req.get("gtid"))) {
                    found.add(g);
                }
            }
        }
        int page = Math.max(1, req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page")));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            JSONObject g = found.get(i);
            data.add(new JSONObject().fluentPut("id", g.getString("goods_id")).fluentPut("name", g.getString("goods_name"))
                    .fluentPut("price", g.getString("shop_price")).fluentPut("cover_img", g.getString("goods_img"))
                    .fluentPut("sale_num", String.valueOf(g.getIntValue("sales")))
                    .fluentPut("view_count", String.valueOf(g.getIntValue("view_count"))));
        }
        return Api.ok().fluentPut("pagecount", Math.max(1, (found.size() + PAGE - 1) / PAGE)).fluentPut("data", data).toJSONString();
    }

    /** Takes the shop's goods gid ("1,2,...") off sale (type 0) or puts them back on sale (type 1). */
    private String setGoodsState(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        if (shop == null || req.get("gid").isEmpty()) {
            return Api.fail("没有选中任何商品").toJSONString();
        }
        for (String id : req.get("gid").split(",")) {
            JSONObject g = store.find("goods", "goods_id", id.trim());
            if (g != null && shop.getString("shop_id").equals(g.getString("shop_id"))) {
                g.put("on_sale", "1".equals(req.get("type")) ? 1 : 0);
            }
        }
        return Api.ok().toJSONString();
    }

    // ---- freight templates ----

    private String freightTemplates(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        JSONArray out = new JSONArray();
        if (shop != null) {
            for (Object o : store.list("shipping_templates")) {
                if (shop.getString("shop_id").equals(((JSONObject) o).getString("shop_id"))) {
                    out.add(o);
                }
            }
        }
        return Api.ok().fluentPut("data", out).toJSONString();
    }

    /** A new template (id 0) or the shop's template id, with its first-piece and extra-piece fees. */
    private String postFreightTemplate(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        if (shop == null) {
            return Api.status(0, "您还未开通店铺");
        }
        if (req.get("name").trim().isEmpty() || req.get("price").isEmpty()) {
            return Api.status(0, "请填写模板名称和运费");
        }
        JSONObject t = store.find("shipping_templates", "id", req.get("id"));
        if (t == null || !shop.getString("shop_id").equals(t.getString("shop_id"))) {
            t = new JSONObject().fluentPut("id", store.nextId("shipping_templates", "id")).fluentPut("shop_id", shop.getString("shop_id"));
            store.list("shipping_templates").add(t);
        }
        boolean free = "1".equals(req.get("free_shipping"));
        t.fluentPut("name", req.get("name").trim()).fluentPut("pricing_method", "1".equals(req.get("pricing_method")) ? "1" : "0")
                .fluentPut("free_shipping", free ? "1" : "0")
                .fluentPut("price", free ? "0.00" : new BigDecimal(req.get("price")).setScale(2).toPlainString())
                .fluentPut("add_price", free || req.get("add_price").isEmpty() ? "0.00" : new BigDecimal(req.get("add_price")).setScale(2).toPlainString())
                .fluentPut("edittime", now());
        return Api.status(1, "保存成功");
    }

    /**
     * The freight of number pieces of goods by its template (shipping_id): the first-piece fee and
     * the extra-piece fee for each further piece; nothing when free or without a template. For the
     * checkout's acts, where they work the freight out.
     */
    static BigDecimal freight(ShopStore store, JSONObject goods, int number) {
        JSONObject t = store.find("shipping_templates", "id", goods.getString("shipping_id"));
        if (t == null || "1".equals(t.getString("free_shipping")) || number <= 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        return new BigDecimal(t.getString("price")).add(new BigDecimal(t.getString("add_price")).multiply(BigDecimal.valueOf(number - 1)));
    }

    private String deleteFreightTemplate(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        JSONObject t = store.find("shipping_templates", "id", req.get("id"));
        if (shop == null || t == null || !shop.getString("shop_id").equals(t.getString("shop_id"))) {
            return Api.fail("删除失败").toJSONString();
        }
        store.list("shipping_templates").remove(t);
        return Api.ok().toJSONString();
    }
}
