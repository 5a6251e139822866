/*
 * The buyer's orders and their payment: orderlist.php, order.php (pay ways, pay, cancel, confirm,
 * delete, buy again, remarks, delivery, guaranteed trade, address, detail), pay.php and user.php
 * act editpay_psw. Balance and credit coins are paid only against the user's payment password and
 * funds; WeChat and Alipay get their order strings and the order stays unpaid.
 * Part of the server stand-in (see ShopServer).
 */
package shopserver;

import static shopserver.Api.money;
import static shopserver.Api.yuan;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderActs implements Api.Acts {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] STATES = {"已取消", "待付款", "待发货", "已发货", "已完成"};
    private final ShopStore store;

    OrderActs(ShopStore store) {
        this.store = store;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "order.php:paylist":
                return payList(req);
            case "order.php:pay":
                return chooseWay(req);
            case "order.php:quxiao":
                return move(req, 1, 0, "只能取消待付款的订单");
            case "order.php:queren":
                return move(req, 3, 4, "只能确认已发货的订单");
            case "order.php:del":
                return delete(req);
            case "order.php:zaimai":
                return buyAgain(req);
            case "order.php:remarks":
                return edit(req, "remarks", req.get("remarks"));
            case "order.php:shipping":
                return edit(req, "shipping_id", req.get("actid"));
            case "order.php:surety":
                return edit(req, "surety", req.get("actid"));
            case "order.php:address":
                return address(req);
            case "order.php:":
                return detail(req);
            case "user.php:editpay_psw":
                return editPayPsw(req);
            default:
                if ("orderlist.php".equals(file)) {
                    return list(req);
                }
                return "pay.php".equals(file) ? pay(req) : null;
        }
    }

    /** The time in unix seconds as the app's screens read it; "0" for none. */
    private static String seconds(String time) {
        try {
            return time == null || time.isEmpty() ? "0" : String.valueOf(new SimpleDateFormat(TIME).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    private JSONObject user(ShopServer.Req req) {
        return store.find("users", "user_id", req.get("user_id"));
    }

    /** The user's own order named by oid, or null. */
    private JSONObject order(ShopServer.Req req, String oid) {
        JSONObject o = store.find("orders", "order_id", oid);
        return o != null && o.getString("user_id").equals(req.get("user_id")) ? o : null;
    }

    /** The orders of oid ("901" or, for a merged payment, "901,902"), all the user's, or null. */
    private List<JSONObject> orders(ShopServer.Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (String oid : req.get("oid").split(",")) {
            JSONObject o = order(req, oid.trim());
            if (o == null) {
                return null;
            }
            out.add(o);
        }
        return out;
    }

    private static BigDecimal sum(List<JSONObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            sum = sum.add(money(o, "order_amount"));
        }
        return sum;
    }

    private String shopName(JSONObject order) {
        JSONObject shop = store.find("shops", "shop_id", order.getString("shop_id"));
        return shop == null ? "" : shop.getString("shop_name");
    }

    private static String hasPayPsw(JSONObject user) {
        return user == null || user.getString("pay_psw") == null || user.getString("pay_psw").isEmpty() ? "0" : "1";
    }

    /** status 0 all, 1-4 by state; shop 1: the orders of the user's own shop. Newest first, paged. */
    private String list(ShopServer.Req req) {
        JSONObject user = user(req);
        if (user == null) {
            return Api.status(0, "用户不存在");
        }
        int status = req.get("status").isEmpty() ? 0 : Integer.parseInt(req.get("status"));
        boolean shop = "1".equals(req.get("shop"));
        List<JSONObject> found = new ArrayList<>();
        for (Object x : store.list("orders")) {
            JSONObject o = (JSONObject) x;
            boolean mine = shop ? o.getString("shop_id").equals(user.getString("shop_id")) : o.getString("user_id").equals(user.getString("user_id"));
            if (mine && (status == 0 || o.getIntValue("ord_status") == status)) {
                found.add(o);
            }
        }
        found.sort((a, b) -> b.getString("add_time").compareTo(a.getString("add_time")));
        int size = req.get("pagesize").isEmpty() ? 10 : Integer.parseInt(req.get("pagesize"));
        int page = req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
        JSONArray rows = new JSONArray();
        for (JSONObject o : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JSONArray goods = new JSONArray();
            int pieces = 0;
            for (Object g : o.getJSONArray("goods")) {
                JSONObject line = (JSONObject) g;
                pieces += line.getIntValue("number");
                goods.add(new JSONObject(true).fluentPut("oid", o.getString("order_id")).fluentPut("name", line.getString("goods_name"))
                        .fluentPut("cover_img", line.getString("goods_img")).fluentPut("status", 1)
                        .fluentPut("sum_price", yuan(money(line, "price").multiply(new BigDecimal(line.getIntValue("number")))))
                        .fluentPut("zhong_num", "1").fluentPut("all_num", line.getString("number")));
            }
            rows.add(new JSONObject(true).fluentPut("id", o.getString("order_id")).fluentPut("sn", o.getString("order_sn"))
                    .fluentPut("shopname", shopName(o)).fluentPut("ord_status", o.getIntValue("ord_status"))
                    .fluentPut("pay_id", o.getString("pay_id"))
                    .fluentPut("price", yuan(money(o, "goods_amount").add(money(o, "shipping_fee"))))
                    .fluentPut("vprice", o.getString("voucher_amount")).fluentPut("yunfei", o.getString("shipping_fee"))
                    .fluentPut("zhong_num", String.valueOf(goods.size())).fluentPut("all_num", String.valueOf(pieces))
                    .fluentPut("goods", goods));
        }
        return Api.ok().fluentPut("pagecount", Math.max(1, (found.size() + size - 1) / size))
                .fluentPut("has_pay_psw", hasPayPsw(user)).fluentPut("order", rows).toJSONString();
    }

    /** WeChat and Alipay always; balance and credit coins with what is left, usable when they cover the sum. */
    private String payList(ShopServer.Req req) {
        JSONObject user = user(req);
        List<JSONObject> orders = orders(req);
        if (user == null || orders == null) {
            return Api.status(0, "订单不存在");
        }
        BigDecimal due = sum(orders);
        JSONArray ways = new JSONArray();
        ways.add(new JSONObject(true).fluentPut("id", 1).fluentPut("name", "微信支付").fluentPut("logo", Api.payLogo(1)).fluentPut("type", 1).fluentPut("available", 1));
        ways.add(new JSONObject(true).fluentPut("id", 2).fluentPut("name", "支付宝支付").fluentPut("logo", Api.payLogo(2)).fluentPut("type", 1).fluentPut("available", 1));
        String[][] funds = {{"3", "余额支付", "balance"}, {"4", "信用币支付", "coins"}};
        for (String[] f : funds) {
            BigDecimal left = money(user, f[2]);
            ways.add(new JSONObject(true).fluentPut("id", Integer.parseInt(f[0])).fluentPut("name", f[1]).fluentPut("logo", Api.payLogo(Integer.parseInt(f[0])))
                    .fluentPut("price", yuan(left)).fluentPut("type", 2).fluentPut("available", left.compareTo(due) >= 0 ? 1 : 2));
        }
        return Api.ok().fluentPut("paylist", ways).toJSONString();
    }

    /** Keeps the pay way (actid) chosen for unpaid orders. */
    private String chooseWay(ShopServer.Req req) {
        List<JSONObject> orders = orders(req);
        if (orders == null) {
            return Api.status(0, "订单不存在");
        }
        for (JSONObject o : orders) {
            if (o.getIntValue("ord_status") != 1) {
                return Api.status(0, "订单" + STATES[o.getIntValue("ord_status")] + "，无需支付");
            }
        }
        for (JSONObject o : orders) {
            o.put("pay_id", req.get("actid"));
        }
        return Api.status(1, "支付方式已选择");
    }

    /**
     * With psw: balance (3) or credit coins (4) against the payment password and the funds left;
     * the orders move to paid and a statement line is written. Without: WeChat's or Alipay's
     * order string; the orders stay unpaid.
     */
    private String pay(ShopServer.Req req) {
        JSONObject user = user(req);
        List<JSONObject> orders = orders(req);
        if (user == null || orders == null) {
            return Api.status(0, "订单不存在");
        }
        for (JSONObject o : orders) {
            if (o.getIntValue("ord_status") != 1) {
                return Api.status(0, "订单" + STATES[o.getIntValue("ord_status")] + "，无需支付");
            }
        }
        JSONObject first = orders.get(0);
        String way = first.getString("pay_id");
        BigDecimal due = sum(orders);
        JSONObject answer = Api.ok().fluentPut("order_id", req.get("oid")).fluentPut("price", yuan(due))
                .fluentPut("sn", first.getString("order_sn")).fluentPut("pay_id", way);
        if ("1".equals(way)) {
            JSONObject sign = new JSONObject(true).fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("partnerid", "1900000109")
                    .fluentPut("prepayid", "wx" + first.getString("order_sn")).fluentPut("noncestr", first.getString("order_sn"))
                    .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("sign", "UNSIGNED");
            return answer.fluentPut("sign", sign).toJSONString();
        }
        if ("2".equals(way)) {
            return answer.fluentPut("sign", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                    + first.getString("order_sn") + "&total_amount=" + yuan(due)).toJSONString();
        }
        if (!"3".equals(way) && !"4".equals(way)) {
            return Api.status(0, "请选择支付方式");
        }
        String refusal = Api.charge(user, way, req.get("psw"), due);
        if (refusal != null) {
            return Api.status(0, refusal);
        }
        String now = new SimpleDateFormat(TIME).format(new Date());
        for (JSONObject o : orders) {
            o.put("ord_status", 2);
            o.put("pay_time", now);
        }
        store.list("balance_log").add(new JSONObject(true).fluentPut("id", store.nextId("balance_log", "id"))
                .fluentPut("user_id", user.getString("user_id")).fluentPut("type", "pay").fluentPut("money", "-" + yuan(due))
                .fluentPut("note", "订单支付").fluentPut("add_time", now).fluentPut("pay_way", "3".equals(way) ? "余额支付" : "信用币支付")
                .fluentPut("sn", first.getString("order_sn")));
        return answer.toJSONString();
    }

    /** Moves the user's order from state from to state to, or refuses. */
    private String move(ShopServer.Req req, int from, int to, String refusal) {
        JSONObject o = order(req, req.get("oid"));
        if (o == null) {
            return Api.status(0, "订单不存在");
        }
        if (o.getIntValue("ord_status") != from) {
            return Api.status(0, refusal);
        }
        o.put("ord_status", to);
        if (to == 4) {
            o.put("finish_time", new SimpleDateFormat(TIME).format(new Date()));
        }
        return Api.status(1, to == 0 ? "订单已取消" : "已确认收货");
    }

    private String delete(ShopServer.Req req) {
        JSONObject o = order(req, req.get("oid"));
        if (o == null) {
            return Api.status(0, "订单不存在");
        }
        if (o.getIntValue("ord_status") != 0 && o.getIntValue("ord_status") != 4) {
            return Api.status(0, "只能删除已完成或已取消的订单");
        }
        store.list("orders").remove(o);
        return Api.status(1, "订单已删除");
    }

    /** Buys again the order oid, or each order of a merged payment ("1405,1406"). */
    private String buyAgain(ShopServer.Req req) {
        List<JSONObject> orders = orders(req);
        if (orders == null) {
            return Api.status(0, "订单不存在");
        }
        for (JSONObject o : orders) {
            buyAgain(o);
        }
        return Api.status(1, "已加入进货单");
    }

    /** Puts the order's lines back into the user's purchase list, adding to a line of the same goods and spec. */
    private void buyAgain(JSONObject o) {
        for (Object g : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) g;
            JSONObject cart = null;
            for (Object c : store.list("cart")) {
                JSONObject e = (JSONObject) c;
                if (e.getString("user_id").equals(o.getString("user_id")) && e.getString("goods_id").equals(line.getString("goods_id"))
                        && java.util.Objects.equals(e.getString("attr_name"), line.getString("attr_name"))) {
                    cart = e;
                }
            }
            if (cart == null) {
                store.list("cart").add(new JSONObject(true).fluentPut("rec_id", store.nextId("cart", "rec_id"))
                        .fluentPut("user_id", o.getString("user_id")).fluentPut("goods_id", line.getString("goods_id"))
                        .fluentPut("shop_id", o.getString("shop_id")).fluentPut("attr_id", "").fluentPut("attr_name", line.getString("attr_name"))
                        .fluentPut("price", line.getString("price")).fluentPut("number", line.getIntValue("number")).fluentPut("selected", 1));
            } else {
                cart.put("number", cart.getIntValue("number") + line.getIntValue("number"));
            }
        }
    }

    /** Remarks, delivery and guaranteed trade change only while the order is unpaid. */
    private String edit(ShopServer.Req req, String key, String value) {
        JSONObject o = order(req, req.get("oid"));
        if (o == null) {
            return Api.status(0, "订单不存在");
        }
        if (o.getIntValue("ord_status") != 1) {
            return Api.status(0, "订单已付款，不能修改");
        }
        o.put(key, value);
        return Api.status(1, "修改成功");
    }

    /** The order's consignee and address from one of the user's addresses, while unpaid. */
    private String address(ShopServer.Req req) {
        JSONObject a = store.find("addresses", "address_id", req.get("address_id"));
        if (a == null || !a.getString("user_id").equals(req.get("user_id"))) {
            return Api.status(0, "收货地址不存在");
        }
        String answer = edit(req, "consignee", a.getString("consignee"));
        if (JSONObject.parseObject(answer).getIntValue("status") == 1) {
            JSONObject o = order(req, req.get("oid"));
            o.put("mobile", a.getString("mobile"));
            o.put("address", a.getString("province") + a.getString("city") + a.getString("area") + a.getString("address"));
        }
        return answer;
    }

    /** One order as the detail screen reads it (its bean, and the keys it gets one by one). */
    private String detail(ShopServer.Req req) {
        JSONObject user = user(req);
        boolean seller = "1".equals(req.get("shop"));
        // shop=1 (the shop's orders): the owner of the order's shop asks, not its buyer.
        JSONObject o = seller ? store.find("orders", "order_id", req.get("oid")) : order(req, req.get("oid"));
        if (user == null || o == null || seller && !o.getString("shop_id").equals(user.getString("shop_id"))) {
            return Api.status(0, "订单不存在");
        }
        JSONObject shop = store.find("shops", "shop_id", o.getString("shop_id"));
        JSONArray goods = new JSONArray();
        int pieces = 0;
        for (Object g : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) g;
            pieces += line.getIntValue("number");
            goods.add(new JSONObject(true).fluentPut("good_name", line.getString("goods_name")).fluentPut("good_img", line.getString("goods_img"))
                    .fluentPut("good_price", money(line, "price")).fluentPut("good_num", line.getIntValue("number"))
                    .fluentPut("good_zhong", 1).fluentPut("is_special", 0).fluentPut("good_attr", new JSONArray()));
        }
        String shippingId = o.getString("shipping_id") == null ? "1" : o.getString("shipping_id");
        JSONArray shipping = new JSONArray();
        shipping.add(new JSONObject(true).fluentPut("id", 1).fluentPut("name", "物流配送"));
        shipping.add(new JSONObject(true).fluentPut("id", 2).fluentPut("name", "门店自取"));
        JSONArray bill = new JSONArray();
        bill.add(new JSONObject(true).fluentPut("name", "商品金额").fluentPut("price", o.getString("goods_amount")));
        bill.add(new JSONObject(true).fluentPut("name", "运费").fluentPut("price", o.getString("shipping_fee")));
        bill.add(new JSONObject(true).fluentPut("name", "优惠券").fluentPut("price", "-" + o.getString("voucher_amount")));
        boolean voucher = money(o, "voucher_amount").signum() > 0;
        JSONObject answer = Api.ok().fluentPut("id", o.getString("order_id")).fluentPut("sn", o.getString("order_sn"))
                .fluentPut("zongnum", pieces).fluentPut("zongprice", money(o, "order_amount"))
                .fluentPut("order_status", o.getIntValue("ord_status"))
                .fluentPut("shipping_status", o.getString("logistics_sn") == null ? "0" : "1")
                .fluentPut("pay_id", o.getString("pay_id")).fluentPut("shipping_id", shippingId)
                .fluentPut("done_time", seconds(o.getString("add_time"))).fluentPut("pay_time", seconds(o.getString("pay_time")))
                .fluentPut("shipping_time", seconds(o.getString("shipping_time"))).fluentPut("finish_time", seconds(o.getString("finish_time")))
                .fluentPut("shopname", shopName(o)).fluentPut("surety", o.getString("surety") == null ? "0" : o.getString("surety"))
                .fluentPut("kefu", shop == null ? "" : shop.getString("tel"))
                .fluentPut("logistics_name", o.getString("logistics_name")).fluentPut("logistics_sn", o.getString("logistics_sn"))
                .fluentPut("logistics_mobile", o.getString("logistics_mobile"))
                .fluentPut("voucher", new JSONObject(true).fluentPut("id", voucher ? 1 : 0).fluentPut("vprice", o.getString("voucher_amount")))
                .fluentPut("shippads", new JSONObject(true).fluentPut("consignee", o.getString("consignee")).fluentPut("mobile", o.getString("mobile"))
                        .fluentPut("province", "").fluentPut("city", "").fluentPut("address", o.getString("address")))
                .fluentPut("shipping", shipping).fluentPut("cart_goods", goods).fluentPut("qingdan", bill)
                .fluentPut("has_pay_psw", hasPayPsw(user)).fluentPut("done_remarks", o.getString("remarks"))
                .fluentPut("user_amount", user.getString("balance"));
        return answer.toJSONString();
    }

    /** Sets the payment password (MD5 of the 6 digits); a change names the old one in oldpsw. */
    private String editPayPsw(ShopServer.Req req) {
        JSONObject user = user(req);
        if (user == null) {
            return Api.status(0, "用户不存在");
        }
        if (!req.get("oldpsw").isEmpty() && !req.get("oldpsw").equals(user.getString("pay_psw"))) {
            return Api.status(0, "原支付密码错误");
        }
        if (!req.get("psw").matches("[0-9a-f]{32}")) {
            return Api.status(0, "支付密码格式错误");
        }
        user.put("pay_psw", req.get("psw"));
        return Api.status(1, "支付密码设置成功");
    }
}
