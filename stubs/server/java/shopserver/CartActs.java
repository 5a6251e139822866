/*
 * The acts of the purchase list (cart.php, catinfo.php), order confirmation and submission
 * (checkordernew.php, checkorder.php, doneordernew.php, doneorder.php), the shop vouchers that an
 * order may use (user.php voucher) and the shipping addresses (addressclass.php).
 * Part of the server stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CartActs implements Api.Acts {
    private final ShopStore store;

    CartActs(ShopStore store) {
        this.store = store;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "cart.php:":
                return newCart(req.get("user_id"));
            case "catinfo.php:":
                return oldCart(req.get("user_id"));
            case "cart.php:select":
            case "catinfo.php:select":
                return select(req);
            case "cart.php:edit":
            case "catinfo.php:edit":
                return edit(req);
            case "cart.php:delete":
            case "catinfo.php:delete":
                return delete(req);
            case "checkordernew.php:":
            case "checkorder.php:":
                return confirm(req);
            case "doneordernew.php:":
                return submitNew(req);
            case "doneorder.php:":
                return submitOld(req);
            case "user.php:voucher":
                return vouchers(req);
            case "addressclass.php:list":
                return Api.ok().fluentPut("data", addressRows(req.get("user_id"))).toJSONString();
            case "addressclass.php:edit":
                return editAddress(req);
            case "addressclass.php:default":
                return defaultAddress(req);
            case "addressclass.php:del":
                return deleteAddress(req);
            default:
                return null;
        }
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private List<JSONObject> all(String list) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list(list)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /** The user's purchase-list lines (directBuy false) or the line of a direct buy (true). */
    private List<JSONObject> lines(String userId, boolean directBuy) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : all("cart")) {
            if (l.getString("user_id").equals(userId) && (l.getIntValue("directbuy") == 1) == directBuy) {
                out.add(l);
            }
        }
        return out;
    }

    private List<JSONObject> selectedLines(String userId, boolean directBuy) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : lines(userId, directBuy)) {
            if (directBuy || l.getIntValue("selected") == 1) {
                out.add(l);
            }
        }
        return out;
    }

    private static double amount(JSONObject line) {
        return line.getDoubleValue("price") * line.getIntValue("number");
    }

    /** Lines grouped by shop, then by goods, in the order they were added. */
    private static Map<String, Map<String, List<JSONObject>>> byShopAndGoods(List<JSONObject> lines) {
        Map<String, Map<String, List<JSONObject>>> shops = new LinkedHashMap<>();
        for (JSONObject l : lines) {
            shops.computeIfAbsent(l.getString("shop_id"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(l.getString("goods_id"), k -> new ArrayList<>()).add(l);
        }
        return shops;
    }

    private static boolean anySelected(List<JSONObject> lines) {
        for (JSONObject l : lines) {
            if (l.getIntValue("selected") == 1) {
                return true;
            }
        }
        return false;
    }

    private static int pieces(List<JSONObject> lines) {
        int n = 0;
        for (JSONObject l : lines) {
            n += l.getIntValue("number");
        }
        return n;
    }

    private static double total(List<JSONObject> lines) {
        double sum = 0;
        for (JSONObject l : lines) {
            sum += amount(l);
        }
        return round(sum);
    }

    /** A shop's freight: each goods' freight by its template for its pieces (SellerActs.freight). */
    private double freight(Map<String, List<JSONObject>> goodsLines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (List<JSONObject> gl : goodsLines.values()) {
            sum = sum.add(SellerActs.freight(store, store.find("goods", "goods_id", gl.get(0).getString("goods_id")), pieces(gl)));
        }
        return sum.doubleValue();
    }

    /** The purchase list as NewElleVik's ShopCarBean reads it: shops → goods → specifications. */
    private String newCart(String userId) {
        List<JSONObject> lines = lines(userId, false);
        JSONArray shops = new JSONArray();
        for (Map.Entry<String, Map<String, List<JSONObject>>> s : byShopAndGoods(lines).entrySet()) {
            JSONObject shop = store.find("shops", "shop_id", s.getKey());
            JSONArray goods = new JSONArray();
            List<JSONObject> shopLines = new ArrayList<>();
            for (List<JSONObject> gl : s.getValue().values()) {
                shopLines.addAll(gl);
                JSONObject g = store.find("goods", "goods_id", gl.get(0).getString("goods_id"));
                JSONArray attr = new JSONArray();
                for (JSONObject l : gl) {
                    if (!l.getString("attr_id").isEmpty()) {
                        attr.add(new JSONObject(true).fluentPut("id", l.getString("rec_id")).fluentPut("namestr", l.getString("attr_name"))
                                .fluentPut("num", l.getString("number")).fluentPut("price", l.getDoubleValue("price"))
                                .fluentPut("stock", g.getIntValue("stock")).fluentPut("virtual_stock", 0)
                                .fluentPut("can_select", true).fluentPut("select", l.getIntValue("selected") == 1));
                    }
                }
                goods.add(new JSONObject(true).fluentPut("id", gl.get(0).getString("rec_id")).fluentPut("gid", g.getString("goods_id"))
                        .fluentPut("name", g.getString("goods_name")).fluentPut("cover_img", g.getString("goods_img"))
                        .fluentPut("num", String.valueOf(pieces(gl))).fluentPut("price", gl.get(0).getDoubleValue("price"))
                        .fluentPut("good_num", pieces(gl)).fluentPut("good_zhong", gl.size()).fluentPut("good_price", total(gl))
                        .fluentPut("activitynum", -1).fluentPut("least_num", 1).fluentPut("is_special", 0)
                        .fluentPut("status", g.getIntValue("on_sale")).fluentPut("stock", g.getIntValue("stock"))
                        .fluentPut("virtual_stock", 0).fluentPut("can_select", true).fluentPut("select", anySelected(gl))
                        .fluentPut("attr", attr));
            }
            shops.add(new JSONObject(true).fluentPut("id", shop.getIntValue("shop_id")).fluentPut("shopname", shop.getString("shop_name"))
                    .fluentPut("do_credit", shop.getString("do_credit")).fluentPut("good_price", total(shopLines))
                    .fluentPut("can_select", true).fluentPut("select", anySelected(shopLines)).fluentPut("goods", goods));
        }
        List<JSONObject> chosen = selectedLines(userId, false);
        return Api.ok().fluentPut("zongprice", total(chosen))
                .fluentPut("is_allselect", !lines.isEmpty() && chosen.size() == lines.size()).fluentPut("shopls", shops).toJSONString();
    }

    /** The purchase list as NewShopCarActivity's NewShopCarBean reads it: goods → specifications. */
    private String oldCart(String userId) {
        List<JSONObject> lines = lines(userId, false);
        JSONArray goods = new JSONArray();
        for (Map<String, List<JSONObject>> s : byShopAndGoods(lines).values()) {
            for (List<JSONObject> gl : s.values()) {
                JSONObject first = gl.get(0);
                JSONObject g = store.find("goods", "goods_id", first.getString("goods_id"));
                JSONArray attr = new JSONArray();
                for (JSONObject l : gl) {
                    if (!l.getString("attr_id").isEmpty()) {
                        attr.add(new JSONObject(true).fluentPut("attr_select", l.getIntValue("selected") == 1)
                                .fluentPut("cat_attrid", l.getString("rec_id")).fluentPut("namestr", l.getString("attr_name"))
                                .fluentPut("attrprice", l.getString("price")).fluentPut("num", l.getString("number"))
                                .fluentPut("xiaoprice", amount(l)).fluentPut("stock", g.getIntValue("stock"))
                                .fluentPut("virtual_stock", 0).fluentPut("can_select", true));
                    }
                }
                goods.add(new JSONObject(true).fluentPut("uid", userId).fluentPut("gid", g.getString("goods_id"))
                        .fluentPut("num", String.valueOf(pieces(gl))).fluentPut("directbuy", "0").fluentPut("good_name", g.getString("goods_name"))
                        .fluentPut("good_img", g.getString("goods_img")).fluentPut("aid", first.getString("attr_id"))
                        .fluentPut("price", first.getString("price")).fluentPut("cat_id", first.getString("rec_id"))
                        .fluentPut("good_sele", anySelected(gl)).fluentPut("good_num", pieces(gl)).fluentPut("good_price", total(gl))
                        .fluentPut("good_zhong", gl.size()).fluentPut("good_attr", attr).fluentPut("least_num", 1)
                        .fluentPut("activitynum", -1).fluentPut("stock", g.getIntValue("stock")).fluentPut("virtual_stock", 0)
                        .fluentPut("status", g.getIntValue("on_sale")).fluentPut("is_special", 0).fluentPut("can_select", true));
            }
        }
        List<JSONObject> chosen = selectedLines(userId, false);
        return Api.ok().fluentPut("zongprice", total(chosen)).fluentPut("is_allselect", !lines.isEmpty() && chosen.size() == lines.size())
                .fluentPut("zongnum", chosen.size()).fluentPut("cart_goods", goods).toJSONString();
    }

    /**
     * The lines an act names: cat_attrid one line, cat_id the goods whose first line it is, sid a
     * shop's lines; none of them all the user's lines.
     */
    private List<JSONObject> named(ShopServer.Req req) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject goodsLine = store.find("cart", "rec_id", req.get("cat_id"));
        for (JSONObject l : lines(req.get("user_id"), false)) {
            if (!req.get("cat_attrid").isEmpty() ? l.getString("rec_id").equals(req.get("cat_attrid"))
                    : !req.get("cat_id").isEmpty() ? goodsLine != null && l.getString("goods_id").equals(goodsLine.getString("goods_id"))
                    : req.get("sid").isEmpty() || l.getString("shop_id").equals(req.get("sid"))) {
                out.add(l);
            }
        }
        return out;
    }

    private String select(ShopServer.Req req) {
        List<JSONObject> lines = named(req);
        if (lines.isEmpty()) {
            return Api.fail("请选择商品").toJSONString();
        }
        for (JSONObject l : lines) {
            l.put("selected", "1".equals(req.get("select")) ? 1 : 0);
        }
        return Api.ok().toJSONString();
    }

    /** num +1 or -1 on a goods without specifications (cat_id) or one specification (cat_attrid). */
    private String edit(ShopServer.Req req) {
        JSONObject line = store.find("cart", "rec_id", req.get("cat_attrid").isEmpty() ? req.get("cat_id") : req.get("cat_attrid"));
        int step;
        try {
            step = Integer.parseInt(req.get("num"));
        } catch (NumberFormatException e) {
            step = 0;
        }
        if (line == null || !line.getString("user_id").equals(req.get("user_id")) || step == 0) {
            return Api.fail("请选择商品").toJSONString();
        }
        JSONObject g = store.find("goods", "goods_id", line.getString("goods_id"));
        int number = Math.max(1, line.getIntValue("number") + step);
        if (number > g.getIntValue("stock")) {
            return Api.fail("库存不足").fluentPut("msg", "库存不足").toJSONString();
        }
        line.put("number", number);
        return Api.ok().toJSONString();
    }

    /** cat_id / cat_attrid: those lines; neither: the ticked lines. */
    private String delete(ShopServer.Req req) {
        List<JSONObject> lines = req.get("cat_id").isEmpty() && req.get("cat_attrid").isEmpty()
                ? selectedLines(req.get("user_id"), false) : named(req);
        if (lines.isEmpty()) {
            return Api.fail("请选中删除的商品").toJSONString();
        }
        store.list("cart").removeAll(lines);
        return Api.ok().toJSONString();
    }

    private JSONObject address(String userId, String addressId) {
        JSONObject chosen = null;
        for (JSONObject a : all("addresses")) {
            if (a.getString("user_id").equals(userId)) {
                if (a.getString("address_id").equals(addressId)) {
                    return a;
                }
                if (chosen == null || a.getIntValue("is_default") == 1) {
                    chosen = a;
                }
            }
        }
        return addressId == null || addressId.isEmpty() || "0".equals(addressId) ? chosen : null;
    }

    /** The user's unused vouchers of a shop, each with its voucher's money, minimum and end. */
    private List<JSONObject[]> heldVouchers(String userId, String shopId) {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject uv : all("user_vouchers")) {
            JSONObject v = store.find("vouchers", "id", uv.getString("voucher_id"));
            if (uv.getString("user_id").equals(userId) && uv.getIntValue("used") == 0 && v != null
                    && v.getString("shop_id").equals(shopId) && v.getString("end_time").compareTo(today()) >= 0) {
                out.add(new JSONObject[]{uv, v});
            }
        }
        return out;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * The order to confirm, from the ticked lines (directbuy 0) or the direct buy's line (1), to
     * the default address or shipping_id: both the new screen's shopls and the old screen's
     * cart_goods, shipping and voucher keys. Status 0 when the user has no address.
     */
    private String confirm(ShopServer.Req req) {
        String userId = req.get("user_id");
        JSONObject user = store.find("users", "user_id", userId);
        boolean directBuy = "1".equals(req.get("directbuy"));
        List<JSONObject> lines = selectedLines(userId, directBuy);
        JSONObject a = address(userId, req.get("shipping_id"));
        if (user == null || a == null) {
            return Api.fail("请先去填写收货地址").fluentPut("status", "0").toJSONString();
        }
        if (lines.isEmpty()) {
            return Api.fail("请选择您要购买的商品").fluentPut("status", "2").toJSONString();
        }
        JSONArray shopls = new JSONArray();
        JSONArray cartGoods = new JSONArray();
        double freight = 0;
        for (Map.Entry<String, Map<String, List<JSONObject>>> s : byShopAndGoods(lines).entrySet()) {
            JSONObject shop = store.find("shops", "shop_id", s.getKey());
            JSONArray goods = new JSONArray();
            List<JSONObject> shopLines = new ArrayList<>();
            for (List<JSONObject> gl : s.getValue().values()) {
                shopLines.addAll(gl);
                JSONObject g = store.find("goods", "goods_id", gl.get(0).getString("goods_id"));
                JSONArray attr = new JSONArray();
                JSONArray oldAttr = new JSONArray();
                for (JSONObject l : gl) {
                    if (!l.getString("attr_id").isEmpty()) {
                        attr.add(new JSONObject(true).fluentPut("namestr", l.getString("attr_name"))
                                .fluentPut("num", l.getString("number")).fluentPut("price", l.getDoubleValue("price")));
                        oldAttr.add(new JSONObject(true).fluentPut("namestr", l.getString("attr_name"))
                                .fluentPut("attrprice", l.getString("price")).fluentPut("num", l.getString("number")));
                    }
                }
                goods.add(new JSONObject(true).fluentPut("name", g.getString("goods_name")).fluentPut("cover_img", g.getString("goods_img"))
                        .fluentPut("good_num", pieces(gl)).fluentPut("good_zhong", gl.size()).fluentPut("good_price", total(gl))
                        .fluentPut("is_special", 0).fluentPut("stock", g.getIntValue("stock")).fluentPut("virtual_stock", 0)
                        .fluentPut("attr", attr));
                cartGoods.add(new JSONObject(true).fluentPut("good_name", g.getString("goods_name")).fluentPut("good_img", g.getString("goods_img"))
                        .fluentPut("good_price", total(gl)).fluentPut("good_num", pieces(gl)).fluentPut("good_zhong", gl.size())
                        .fluentPut("is_special", 0).fluentPut("good_attr", oldAttr));
            }
            List<JSONObject[]> held = heldVouchers(userId, s.getKey());
            boolean reached = false;
            for (JSONObject[] h : held) {
                reached |= total(shopLines) >= h[1].getDoubleValue("min_amount");
            }
            double yunfei = freight(s.getValue());
            freight += yunfei;
            // has_voucher: the user holds vouchers of the shop; voucher: one of them is reached.
            shopls.add(new JSONObject(true).fluentPut("id", shop.getIntValue("shop_id")).fluentPut("shopname", shop.getString("shop_name"))
                    .fluentPut("do_credit", shop.getString("do_credit")).fluentPut("good_num", pieces(shopLines))
                    .fluentPut("good_zhong", shopLines.size()).fluentPut("good_price", round(total(shopLines) + yunfei)).fluentPut("yunfei", yunfei)
                    .fluentPut("has_voucher", !held.isEmpty()).fluentPut("voucher", reached).fluentPut("goods", goods));
        }
        double sum = round(total(lines) + freight);
        // The old screen's voucher (uv_id): its amount when it is the user's, unused and reached.
        JSONObject[] uv = usableVoucher(userId, req.get("uv_id"), lines);
        boolean anyHeld = false;
        boolean anyReached = false;
        for (String shopId : byShopAndGoods(lines).keySet()) {
            for (JSONObject[] held : heldVouchers(userId, shopId)) {
                anyHeld = true;
                anyReached |= usableVoucher(userId, held[0].getString("id"), lines) != null;
            }
        }
        JSONObject shippads = new JSONObject(true).fluentPut("id", a.getString("address_id")).fluentPut("consignee", a.getString("consignee"))
                .fluentPut("mobile", a.getString("mobile")).fluentPut("province", a.getString("province"))
                .fluentPut("city", a.getString("city")).fluentPut("area", a.getString("area")).fluentPut("address", a.getString("address"));
        JSONArray shipping = new JSONArray();
        shipping.add(new JSONObject(true).fluentPut("id", 1).fluentPut("name", "物流配送"));
        shipping.add(new JSONObject(true).fluentPut("id", 2).fluentPut("name", "上门自提"));
        return Api.ok().fluentPut("status", "1").fluentPut("id", "0").fluentPut("zongnum", lines.size())
                .fluentPut("zongprice", sum).fluentPut("fanyue", "0.00").fluentPut("amount", user.getString("balance"))
                .fluentPut("jiangname", "").fluentPut("shippads", shippads).fluentPut("shopls", shopls)
                .fluentPut("shipping", shipping).fluentPut("cart_goods", cartGoods)
                .fluentPut("uvid", uv == null ? "-1" : uv[0].getString("id"))
                .fluentPut("vprice", uv == null ? 0 : uv[1].getIntValue("money"))
                .fluentPut("has_voucher", String.valueOf(anyReached)).fluentPut("voucher", String.valueOf(anyHeld)).toJSONString();
    }

    /** The user's unused voucher uvId when the lines of its shop reach its minimum sum, else null. */
    private JSONObject[] usableVoucher(String userId, String uvId, List<JSONObject> lines) {
        JSONObject uv = store.find("user_vouchers", "id", uvId);
        if (uv == null || !uv.getString("user_id").equals(userId) || uv.getIntValue("used") != 0) {
            return null;
        }
        JSONObject v = store.find("vouchers", "id", uv.getString("voucher_id"));
        List<JSONObject> shopLines = new ArrayList<>();
        for (JSONObject l : lines) {
            if (v != null && l.getString("shop_id").equals(v.getString("shop_id"))) {
                shopLines.add(l);
            }
        }
        if (v == null || shopLines.isEmpty() || total(shopLines) < v.getDoubleValue("min_amount") || v.getString("end_time").compareTo(today()) < 0) {
            return null;
        }
        return new JSONObject[]{uv, v};
    }

    /** OkBuyActivity's list: the user's vouchers of shop sid; status "true" when price reaches the minimum. */
    private String vouchers(ShopServer.Req req) {
        JSONArray rows = new JSONArray();
        double price;
        try {
            price = Double.parseDouble(req.get("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        for (JSONObject[] held : heldVouchers(req.get("user_id"), req.get("sid"))) {
            rows.add(new JSONObject(true).fluentPut("id", held[0].getString("id")).fluentPut("denomination", held[1].getString("money"))
                    .fluentPut("fulfil", held[1].getString("min_amount")).fluentPut("starttime", "")
                    .fluentPut("endtime", held[1].getString("end_time"))
                    .fluentPut("status", String.valueOf(price >= held[1].getDoubleValue("min_amount"))));
        }
        return Api.ok().fluentPut("voucher", rows).toJSONString();
    }

    /**
     * Turns the lines into one unpaid order per shop with its freight (by shop: shop id → uv_id, remarks and, from
     * the new screen, surety), takes the lines out of the cart and marks the vouchers used. Returns the orders made.
     */
    private List<JSONObject> makeOrders(JSONObject user, JSONObject a, List<JSONObject> lines, Map<String, String[]> perShop,
                                        String payId) {
        List<JSONObject> orders = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<JSONObject>>> s : byShopAndGoods(lines).entrySet()) {
            List<JSONObject> shopLines = new ArrayList<>();
            JSONArray goods = new JSONArray();
            for (List<JSONObject> gl : s.getValue().values()) {
                for (JSONObject l : gl) {
                    JSONObject g = store.find("goods", "goods_id", l.getString("goods_id"));
                    shopLines.add(l);
                    goods.add(new JSONObject(true).fluentPut("goods_id", g.getString("goods_id")).fluentPut("goods_name", g.getString("goods_name"))
                            .fluentPut("attr_name", l.getString("attr_name")).fluentPut("price", l.getString("price"))
                            .fluentPut("number", l.getIntValue("number")).fluentPut("goods_img", g.getString("goods_img")));
                }
            }
            String[] extra = perShop.getOrDefault(s.getKey(), new String[]{"", ""});
            JSONObject[] uv = usableVoucher(user.getString("user_id"), extra[0], shopLines);
            double sum = total(shopLines);
            double off = uv == null ? 0 : uv[1].getDoubleValue("money");
            double fee = freight(s.getValue());
            if (uv != null) {
                uv[0].put("used", 1);
            }
            String id = store.nextId("orders", "order_id");
            JSONObject order = new JSONObject(true).fluentPut("order_id", id)
                    .fluentPut("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", Integer.parseInt(id)))
                    .fluentPut("user_id", user.getString("user_id")).fluentPut("shop_id", s.getKey()).fluentPut("ord_status", 1)
                    .fluentPut("goods", goods).fluentPut("goods_amount", money(sum)).fluentPut("shipping_fee", money(fee))
                    .fluentPut("voucher_amount", money(off)).fluentPut("order_amount", money(Math.max(0, sum - off) + fee))
                    .fluentPut("consignee", a.getString("consignee")).fluentPut("mobile", a.getString("mobile"))
                    .fluentPut("address", a.getString("province") + a.getString("city") + a.getString("area") + a.getString("address"))
                    .fluentPut("remarks", extra[1]).fluentPut("surety", extra.length > 2 ? extra[2] : null).fluentPut("pay_id", payId)
                    .fluentPut("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.list("orders").add(order);
            orders.add(order);
        }
        store.list("cart").removeAll(lines);
        return orders;
    }

    /** MakeOrderActivity's submit: address_id, directbuy and shopls [{id, uv_id, surety, remarks}]. */
    private String submitNew(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject a = address(req.get("user_id"), req.get("address_id"));
        List<JSONObject> lines = selectedLines(req.get("user_id"), "1".equals(req.get("directbuy")));
        if (user == null || a == null) {
            return Api.fail("请先去填写收货地址").fluentPut("msg", "请先去填写收货地址").toJSONString();
        }
        if (lines.isEmpty()) {
            return Api.fail("请选择您要购买的商品").fluentPut("msg", "请选择您要购买的商品").toJSONString();
        }
        Map<String, String[]> perShop = new LinkedHashMap<>();
        JSONArray shopls = JSONArray.parseArray(req.get("shopls").isEmpty() ? "[]" : req.get("shopls"));
        for (int i = 0; i < shopls.size(); i++) {
            JSONObject s = shopls.getJSONObject(i);
            perShop.put(s.getString("id"), new String[]{s.getString("uv_id"), s.getString("remarks") == null ? "" : s.getString("remarks"),
                    s.getString("surety")});
        }
        List<JSONObject> orders = makeOrders(user, a, lines, perShop, "0");
        List<String> ids = new ArrayList<>();
        double sum = 0;
        for (JSONObject o : orders) {
            ids.add(o.getString("order_id"));
            sum += o.getDoubleValue("order_amount");
        }
        return Api.ok().fluentPut("order_id", String.join(",", ids)).fluentPut("price", money(sum)).toJSONString();
    }

    /** ConfirmAndorderActivity's submit: address_id, shipping_id, uv_id, remarks; answers the first order. */
    private String submitOld(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject a = address(req.get("user_id"), req.get("address_id"));
        List<JSONObject> lines = selectedLines(req.get("user_id"), "1".equals(req.get("directbuy")));
        if (user == null || a == null || lines.isEmpty() || req.get("shipping_id").isEmpty() || "0".equals(req.get("shipping_id"))) {
            return Api.fail("提交订单失败").fluentPut("msg", "提交订单失败").toJSONString();
        }
        JSONObject[] uv = usableVoucher(req.get("user_id"), req.get("uv_id"), lines);
        Map<String, String[]> perShop = new LinkedHashMap<>();
        for (JSONObject l : lines) {
            perShop.put(l.getString("shop_id"), new String[]{uv != null && uv[1].getString("shop_id").equals(l.getString("shop_id"))
                    ? uv[0].getString("id") : "", req.get("remarks")});
        }
        List<JSONObject> orders = makeOrders(user, a, lines, perShop, "0");
        JSONObject first = orders.get(0);
        JSONObject shop = store.find("shops", "shop_id", first.getString("shop_id"));
        return Api.ok().fluentPut("sn", first.getString("order_sn")).fluentPut("price", first.getString("order_amount"))
                .fluentPut("order_id", first.getString("order_id")).fluentPut("payname", "")
                .fluentPut("kefu", shop.getString("tel")).fluentPut("uvid", uv == null ? "0" : uv[0].getString("id"))
                .fluentPut("pay_id", "0").toJSONString();
    }

    private JSONArray addressRows(String userId) {
        JSONArray rows = new JSONArray();
        for (JSONObject a : all("addresses")) {
            if (a.getString("user_id").equals(userId)) {
                rows.add(new JSONObject(true).fluentPut("id", a.getString("address_id")).fluentPut("consignee", a.getString("consignee"))
                        .fluentPut("mobile", a.getString("mobile")).fluentPut("province", a.getString("province"))
                        .fluentPut("city", a.getString("city")).fluentPut("area", a.getString("area"))
                        .fluentPut("address", a.getString("address")).fluentPut("isdefault", a.getString("is_default")));
            }
        }
        return rows;
    }

    private JSONObject ownAddress(ShopServer.Req req) {
        JSONObject a = store.find("addresses", "address_id", req.get("address_id"));
        return a != null && a.getString("user_id").equals(req.get("user_id")) ? a : null;
    }

    /** Makes a the user's only default address. */
    private void makeDefault(JSONObject a) {
        for (JSONObject other : all("addresses")) {
            if (other.getString("user_id").equals(a.getString("user_id"))) {
                other.put("is_default", other == a ? "1" : "0");
            }
        }
    }

    /** address_id 0: a new address (the first one becomes the default); else that address changed. */
    private String editAddress(ShopServer.Req req) {
        String[] keys = {"consignee", "mobile", "province", "city", "area", "address"};
        for (String key : keys) {
            if (req.get(key).trim().isEmpty()) {
                return Api.fail("请填写完整的收货信息").fluentPut("msg", "请填写完整的收货信息").toJSONString();
            }
        }
        if (store.find("users", "user_id", req.get("user_id")) == null) {
            return Api.fail("用户不存在").fluentPut("msg", "用户不存在").toJSONString();
        }
        JSONObject a;
        if ("0".equals(req.get("address_id"))) {
            boolean first = addressRows(req.get("user_id")).isEmpty();
            a = new JSONObject(true).fluentPut("address_id", store.nextId("addresses", "address_id")).fluentPut("user_id", req.get("user_id"));
            for (String key : keys) {
                a.put(key, req.get(key).trim());
            }
            a.put("is_default", first ? "1" : "0");
            store.list("addresses").add(a);
        } else {
            a = ownAddress(req);
            if (a == null) {
                return Api.fail("地址不存在").fluentPut("msg", "地址不存在").toJSONString();
            }
            for (String key : keys) {
                a.put(key, req.get(key).trim());
            }
        }
        if ("1".equals(req.get("isdefault"))) {
            makeDefault(a);
        }
        return Api.ok().fluentPut("msg", "保存成功").toJSONString();
    }

    private String defaultAddress(ShopServer.Req req) {
        JSONObject a = ownAddress(req);
        if (a == null) {
            return Api.fail("地址不存在").fluentPut("msg", "地址不存在").toJSONString();
        }
        makeDefault(a);
        return Api.ok().toJSONString();
    }

    /** Deleting the default address makes the user's first remaining one the default. */
    private String deleteAddress(ShopServer.Req req) {
        JSONObject a = ownAddress(req);
        if (a == null) {
            return Api.fail("地址不存在").fluentPut("msg", "地址不存在").toJSONString();
        }
        store.list("addresses").remove(a);
        if ("1".equals(a.getString("is_default"))) {
            for (JSONObject other : all("addresses")) {
                if (other.getString("user_id").equals(a.getString("user_id"))) {
                    makeDefault(other);
                    break;
                }
            }
        }
        return Api.ok().toJSONString();
    }
}
