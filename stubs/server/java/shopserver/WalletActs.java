/*
 * The wallet acts of the shop server stand-in: the account's figures and statement, top-ups, bank
 * cards, member cards and the invitation page. Part of the server stand-in (see ShopServer).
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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers wallet requests by matching the "file:act" pair to a handler, which reads and changes
 * the shared ShopStore lists and returns a JSON string; an unknown pair gives null. The statement
 * handlers keep a user's balance_log lines of one type group, sort them newest first by add_time
 * and then by id, and show ten per page grouped by year and month. A top-up with pay_id 1 or 2
 * records an unpaid top-up and returns a payment sign. With pay_id 4 it checks the payment
 * password and coins, then moves the amount from coins to the balance, special fund or shop member
 * card, and records a paid top-up and a type "3" statement line. Bank cards are matched to
 * card_bins by number prefix or ctid, and member cards count only when their status is 1.
 */
class WalletActs implements Api.Acts {
    /** Statement lines per page of user.php act=mingxi. */
    private static final int PAGE = 10;
    /** The picture of every member card. */
    private static final String VIP_CARD = "http://app.shop.example/img/vipcard.png";
    private final ShopStore store;

    WalletActs(ShopStore store) {
        this.store = store;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "user.php:info":
                return info(req);
            case "user.php:mingxi":
                return statement(req);
            case "user.php:deal_details":
                return statementLine(req);
            case "app.php:chongyue":
                return topUpChoices(req);
            case "user.php:refillyue":
                return topUp(req);
            case "user.php:bankcardls":
                return bankCards(req);
            case "shop.php:getcardname":
                return cardName(req);
            case "user.php:post_card":
                return bindCard(req);
            case "user.php:delecard":
                return unbindCard(req);
            case "user.php:getmycard":
                return memberCards(req);
            case "user.php:getcard":
                return memberCard(req);
            case "app.php:yaoqing":
                return invitation(req);
            default:
                return null;
        }
    }

    private JSONObject user(ShopServer.Req req) {
        return store.find("users", "user_id", req.get("user_id"));
    }

    /** "yyyy-MM-dd HH:mm:ss" (or Unix seconds) as Unix seconds. */
    private static long seconds(String time) {
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /** The account's figures: balance and special fund; a seller (shop other than 0) its shop's sums. */
    private String info(ShopServer.Req req) {
        JSONObject user = user(req);
        if (user == null) {
            return Api.fail("用户不存在").toJSONString();
        }
        JSONObject data = new JSONObject().fluentPut("amount", yuan(money(user, "balance")))
                .fluentPut("special_amount", yuan(money(user, "special")))
                .fluentPut("has_paypsw", user.getString("pay_psw") == null || user.getString("pay_psw").isEmpty() ? "0" : "1");
        if (!"0".equals(req.get("shop")) && !req.get("shop").isEmpty()) {
            data.fluentPut("sum_amount", yuan(money(user, "balance"))).fluentPut("shop_amount", yuan(money(user, "balance")))
                    .fluentPut("delayed_amount", "0.00").fluentPut("frozen_amount", "0.00");
        }
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    /**
     * The user's statement lines of a kind, newest first: type "4" credit lines, "6" a seller's shop
     * account lines, "3" the balance (the lines of any other type).
     */
    private List<JSONObject> lines(String userId, String type) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : store.list("balance_log")) {
            String kind = ((JSONObject) o).getString("type");
            boolean ofType = "4".equals(type) || "6".equals(type) ? type.equals(kind) : !"4".equals(kind) && !"6".equals(kind);
            if (userId.equals(((JSONObject) o).getString("user_id")) && ofType) {
                lines.add((JSONObject) o);
            }
        }
        lines.sort((a, b) -> {
            int byTime = Long.compare(seconds(b.getString("add_time")), seconds(a.getString("add_time")));
            return byTime != 0 ? byTime : Integer.compare(b.getIntValue("id"), a.getIntValue("id"));
        });
        return lines;
    }

    /** One page of the statement, grouped by month ("year" is the month the header shows). */
    private String statement(ShopServer.Req req) {
        List<JSONObject> lines = lines(req.get("user_id"), req.get("type"));
        int page = Math.max(1, req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page")));
        Map<String, JSONArray> months = new LinkedHashMap<>();
        for (JSONObject line : lines.subList(Math.min(lines.size(), (page - 1) * PAGE), Math.min(lines.size(), page * PAGE))) {
            Calendar at = Calendar.getInstance();
            at.setTime(new Date(seconds(line.getString("add_time")) * 1000));
            String key = at.get(Calendar.YEAR) + "-" + (at.get(Calendar.MONTH) + 1);
            months.computeIfAbsent(key, k -> new JSONArray()).add(new JSONObject().fluentPut("id", line.getString("id"))
                    .fluentPut("cause", line.getString("note")).fluentPut("price", line.getString("money"))
                    .fluentPut("createtime", String.valueOf(seconds(line.getString("add_time")))));
        }
        JSONArray mingxi = new JSONArray();
        for (Map.Entry<String, JSONArray> month : months.entrySet()) {
            mingxi.add(new JSONObject().fluentPut("year", month.getKey().substring(month.getKey().indexOf('-') + 1))
                    .fluentPut("data", month.getValue()));
        }
        return Api.ok().fluentPut("pagecount", (lines.size() + PAGE - 1) / PAGE).fluentPut("mingxi", mingxi).toJSONString();
    }

    private String statementLine(ShopServer.Req req) {
        JSONObject line = store.find("balance_log", "id", req.get("id"));
        if (line == null || !req.get("user_id").equals(line.getString("user_id"))) {
            return Api.fail("记录不存在").toJSONString();
        }
        String way = line.getString("pay_way");
        JSONObject order = store.find("orders", "order_id", line.getString("order_id"));
        String sn = line.getString("sn") != null ? line.getString("sn") : order != null ? order.getString("order_sn") : "";
        // The screen puts the "+" before an income itself.
        return Api.ok().fluentPut("price", line.getString("money").replace("+", ""))
                .fluentPut("name", line.getString("note"))
                .fluentPut("cause", way != null ? way : "4".equals(line.getString("type")) ? "信用支付" : "余额支付")
                .fluentPut("payprice", line.getString("money").replace("+", "").replace("-", ""))
                .fluentPut("createtime", String.valueOf(seconds(line.getString("add_time"))))
                .fluentPut("sn", sn)
                .fluentPut("remark", line.getString("remark") == null ? "" : line.getString("remark")).toJSONString();
    }

    /** The amounts to top up (the balance: type 0, the special fund: 1, a shop's member card: shop_id) and the ways to pay. */
    private String topUpChoices(ShopServer.Req req) {
        JSONObject user = user(req);
        if (user == null) {
            return Api.fail("用户不存在").toJSONString();
        }
        String type = req.get("shop_id").isEmpty() ? req.get("type") : "2";
        JSONArray amounts = new JSONArray();
        for (Object o : store.list("topup_amounts")) {
            JSONObject a = (JSONObject) o;
            if (type.equals(a.getString("type")) && (!"2".equals(type) || req.get("shop_id").equals(a.getString("shop_id")))) {
                amounts.add(new JSONObject().fluentPut("id", a.getString("id")).fluentPut("price", a.getString("price")));
            }
        }
        return Api.ok().fluentPut("data", amounts).fluentPut("pay", store.list("topup_pays"))
                .fluentPut("has_psw", user.getString("pay_psw") == null || user.getString("pay_psw").isEmpty() ? 0 : 1)
                .fluentPut("point", money(user, "coins")).toJSONString();
    }

    /**
     * A top-up of the amount yueid. WeChat (1) and Alipay (2) get an unpaid order to sign; credit
     * coins (4) pay at once when the payment password is right and the coins suffice.
     */
    private String topUp(ShopServer.Req req) {
        JSONObject user = user(req);
        JSONObject amount = store.find("topup_amounts", "id", req.get("yueid"));
        if (user == null || amount == null) {
            return Api.status(0, "充值面额不存在");
        }
        BigDecimal price = money(amount, "price");
        JSONObject order = new JSONObject().fluentPut("id", store.nextId("topups", "id")).fluentPut("user_id", user.getString("user_id"))
                .fluentPut("yueid", amount.getString("id")).fluentPut("pay_id", req.get("pay_id")).fluentPut("price", yuan(price));
        if ("1".equals(req.get("pay_id")) || "2".equals(req.get("pay_id"))) {
            store.list("topups").add(order.fluentPut("paid", 0));
            String sn = "CZ" + order.getString("id");
            Object sign = "1".equals(req.get("pay_id")) ? new JSONObject().fluentPut("appid", "YOUR_WECHAT_APP_ID")
                    .fluentPut("noncestr", sn).fluentPut("partnerid", "0").fluentPut("prepayid", sn)
                    .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("sign", "unsigned")
                    : "out_trade_no=" + sn + "&total_amount=" + yuan(price);
            return Api.ok().fluentPut("sign", sign).toJSONString();
        }
        if (!"4".equals(req.get("pay_id"))) {
            return Api.status(0, "不支持的支付方式");
        }
        if (!req.get("psw").equals(user.getString("pay_psw"))) {
            return Api.status(0, "支付密码错误");
        }
        if (money(user, "coins").compareTo(price) < 0) {
            return Api.status(0, "您的信用币余额不足");
        }
        user.put("coins", yuan(money(user, "coins").subtract(price)));
        String note;
        if ("2".equals(amount.getString("type"))) {
            JSONObject card = memberCard(user.getString("user_id"), amount.getString("shop_id"));
            if (card == null) {
                return Api.status(0, "您还没有该店铺的会员卡");
            }
            card.put("balance", yuan(money(card, "balance").add(price)));
            note = "会员卡充值";
        } else {
            String key = "1".equals(amount.getString("type")) ? "special" : "balance";
            user.put(key, yuan(money(user, key).add(price)));
            note = "1".equals(amount.getString("type")) ? "专项资金充值" : "余额充值";
        }
        store.list("topups").add(order.fluentPut("paid", 1));
        store.list("balance_log").add(new JSONObject().fluentPut("id", store.nextId("balance_log", "id"))
                .fluentPut("user_id", user.getString("user_id")).fluentPut("type", "3").fluentPut("money", "+" + yuan(price))
                .fluentPut("note", note).fluentPut("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .fluentPut("pay_way", "信用币支付").fluentPut("sn", "CZ" + order.getString("id")));
        return Api.status(1, "充值成功");
    }

    /** The bank and card type of a card number, by its leading digits. */
    private JSONObject cardBin(String number) {
        for (Object o : store.list("card_bins")) {
            if (number.startsWith(((JSONObject) o).getString("prefix"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String bankCards(ShopServer.Req req) {
        JSONArray data = new JSONArray();
        for (Object o : store.list("bank_cards")) {
            JSONObject card = (JSONObject) o;
            if (req.get("user_id").equals(card.getString("user_id"))) {
                JSONObject bin = store.find("card_bins", "ctid", card.getString("ctid"));
                String number = card.getString("number");
                data.add(new JSONObject().fluentPut("id", card.getString("id")).fluentPut("bankname", bin.getString("bank"))
                        .fluentPut("banklogo", bin.getString("logo"))
                        .fluentPut("number", "**** **** **** " + number.substring(number.length() - 4)));
            }
        }
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    private String cardName(ShopServer.Req req) {
        JSONObject bin = cardBin(req.get("cardnumber"));
        if (bin == null || req.get("cardnumber").length() < 16) {
            return Api.status(0, "暂不支持该银行卡，请更换其他银行卡");
        }
        return Api.ok().fluentPut("card_typeid", bin.getString("ctid"))
                .fluentPut("name", bin.getString("bank") + " " + bin.getString("type")).toJSONString();
    }

    private String bindCard(ShopServer.Req req) {
        JSONObject bin = store.find("card_bins", "ctid", req.get("ctid"));
        if (user(req) == null || bin == null || !req.get("number").startsWith(bin.getString("prefix"))) {
            return Api.status(0, "银行卡信息有误");
        }
        for (Object o : store.list("bank_cards")) {
            if (req.get("number").equals(((JSONObject) o).getString("number"))) {
                return Api.status(0, "该银行卡已绑定");
            }
        }
        store.list("bank_cards").add(new JSONObject().fluentPut("id", store.nextId("bank_cards", "id"))
                .fluentPut("user_id", req.get("user_id")).fluentPut("name", req.get("name")).fluentPut("number", req.get("number"))
                .fluentPut("ctid", req.get("ctid")).fluentPut("mobile", req.get("mobile")));
        return Api.status(1, "绑定成功");
    }

    private String unbindCard(ShopServer.Req req) {
        JSONObject card = store.find("bank_cards", "id", req.get("id"));
        if (card == null || !req.get("user_id").equals(card.getString("user_id"))) {
            return Api.status(0, "银行卡不存在");
        }
        store.list("bank_cards").remove(card);
        return Api.status(1, "解绑成功");
    }

    /** Whether the card is the user's and granted (status 1; an application waits with another status). */
    private static boolean held(JSONObject card, String userId) {
        return userId.equals(card.getString("user_id")) && card.getIntValue("status") == 1;
    }

    private JSONObject memberCard(String userId, String shopId) {
        for (Object o : store.list("member_cards")) {
            JSONObject card = (JSONObject) o;
            if (held(card, userId) && shopId.equals(card.getString("shop_id"))) {
                return card;
            }
        }
        return null;
    }

    private String memberCards(ShopServer.Req req) {
        JSONArray data = new JSONArray();
        for (Object o : store.list("member_cards")) {
            JSONObject card = (JSONObject) o;
            if (held(card, req.get("user_id"))) {
                JSONObject shop = store.find("shops", "shop_id", card.getString("shop_id"));
                data.add(new JSONObject().fluentPut("id", card.getString("id")).fluentPut("shopname", shop.getString("shop_name"))
                        .fluentPut("vip_card", VIP_CARD));
            }
        }
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    /** The user's claimed, unused vouchers of a shop, as [user voucher, voucher] pairs. */
    private List<JSONObject[]> claimedVouchers(String userId, String shopId) {
        List<JSONObject[]> out = new ArrayList<>();
        for (Object o : store.list("user_vouchers")) {
            JSONObject claimed = (JSONObject) o;
            JSONObject voucher = store.find("vouchers", "id", claimed.getString("voucher_id"));
            if (userId.equals(claimed.getString("user_id")) && claimed.getIntValue("used") == 0
                    && voucher != null && shopId.equals(voucher.getString("shop_id"))) {
                out.add(new JSONObject[]{claimed, voucher});
            }
        }
        return out;
    }

    private String memberCard(ShopServer.Req req) {
        JSONObject card = store.find("member_cards", "id", req.get("id"));
        if (card == null || !held(card, req.get("user_id"))) {
            return Api.fail("会员卡不存在").toJSONString();
        }
        JSONObject shop = store.find("shops", "shop_id", card.getString("shop_id"));
        JSONObject data = new JSONObject().fluentPut("shop_id", card.getString("shop_id")).fluentPut("vip_card", VIP_CARD)
                .fluentPut("shopname", shop.getString("shop_name")).fluentPut("card_num", card.getString("cardnum"))
                .fluentPut("amount", yuan(money(card, "balance")))
                .fluentPut("vouchercount", String.valueOf(claimedVouchers(card.getString("user_id"), card.getString("shop_id")).size()));
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    /** The user's invite code (the user id, which invitees give as pid), brands and QR pictures. */
    private String invitation(ShopServer.Req req) {
        JSONObject user = user(req);
        if (user == null) {
            return Api.fail("用户不存在").toJSONString();
        }
        StringBuilder brands = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        JSONArray chosen = user.getJSONArray("brands");
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            JSONObject brand = store.find("brands", "id", chosen.getJSONObject(i).getString("bid"));
            brands.append(i == 0 ? "" : " ").append(brand.getString("name"));
            ids.append(i == 0 ? "" : ",").append(brand.getString("id"));
        }
        String qr = "http://app.shop.example/img/qrcode.png";
        JSONObject data = new JSONObject().fluentPut("yao_num", user.getString("user_id"))
                .fluentPut("bname", brands.length() == 0 ? null : brands.toString()).fluentPut("brands_id", ids.toString())
                .fluentPut("erweima", qr).fluentPut("ioserweima", qr).fluentPut("androiderweima", qr);
        return Api.ok().fluentPut("data", data).toJSONString();
    }
}
