/*
 * The seller centre's acts of the shop server stand-in: shop styles and renewal, marketing
 * placements and the online-service add-on (goods.php shopstyle/advertls/advert, buyservice for an
 * offer, and the balance payment of such an order), shipping an order of the shop (order.php
 * fahuo), the shop account and withdrawals (user.php info with shop, shop.php
 * take/post_take) and the statistics (shop.php statistics). The seller screens send the seller's
 * user id (as user_id, sid or shopid); the shop is the one in that user's shop_id.
 * Part of the server stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ShopAdminActs implements Api.Acts {
    private static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The cards a seller withdraws to: those bound in the app, and the shop's withdrawal cards. */
    private static final String[] CARDS = {"bank_cards", "shop_cards"};
    private static final String[] TITLES = {"订单数", "访客数", "浏览量", "订单数", "成交金额", "收入金额"};
    private final ShopStore store;

    /** Dates the seeded orders that carry days_ago from the stand-in's clock; visits keep their days_ago. */
    public ShopAdminActs(ShopStore store) {
        this.store = store;
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (Object o : store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.containsKey("days_ago")) {
                order.put("add_time", now.minusDays(order.getIntValue("days_ago")).format(TIME));
            }
        }
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "goods.php:shopstyle":
                return styles(req);
            case "goods.php:advertls":
                return offers(req);
            case "goods.php:advert":
                return offer(req);
            case "goods.php:buyservice":
                return req.fields.containsKey("aid") ? buyOffer(req) : null;
            case "pay.php:":
                return "service".equals(req.get("type")) ? payOffer(req) : null;
            case "order.php:fahuo":
                return ship(req);
            case "user.php:info":
                return "".equals(req.get("shop")) || "0".equals(req.get("shop")) ? null : takings(req);
            case "shop.php:take":
                return take(req);
            case "shop.php:post_take":
                return postTake(req);
            case "shop.php:statistics":
                return statistics(req);
            default:
                return null;
        }
    }

    private static JSONArray page(List<JSONObject> all, ShopServer.Req req, JSONObject answer) {
        int page = Math.max(1, req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page")));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            out.add(all.get(i));
        }
        answer.put("pagecount", (all.size() + PAGE - 1) / PAGE);
        return out;
    }

    // ---- styles, placements and the online-service add-on ----

    private List<JSONObject> offersOfKind(String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("ad_offers")) {
            if (kind.equals(((JSONObject) o).getString("kind"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject firstTerm(JSONObject offer) {
        return offer.getJSONArray("attr").getJSONObject(0);
    }

    private static JSONObject row(JSONObject offer) {
        JSONObject term = firstTerm(offer);
        return new JSONObject().fluentPut("id", offer.getString("id")).fluentPut("name", offer.getString("name"))
                .fluentPut("image", offer.getString("image")).fluentPut("price", term.getString("price"))
                .fluentPut("sales", offer.getString("sales")).fluentPut("timeunit", term.getString("timeunit"));
    }

    /** Shop styles matching soustr; type 1/2 price high-low/low-high, 3/4 sales high-low/low-high. */
    private String styles(ShopServer.Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject offer : offersOfKind("1")) {
            if (offer.getString("name").contains(req.get("soustr"))) {
                found.add(row(offer));
            }
        }
        Comparator<JSONObject> price = Comparator.comparing(r -> new BigDecimal(r.getString("price")));
        Comparator<JSONObject> sales = Comparator.comparingInt(r -> r.getIntValue("sales"));
        switch (req.get("type")) {
            case "1": found.sort(price.reversed()); break;
            case "2": found.sort(price); break;
            case "3": found.sort(sales.reversed()); break;
            case "4": found.sort(sales); break;
            default: break;
        }
        JSONObject answer = Api.ok();
        return answer.fluentPut("data", page(found, req, answer)).toJSONString();
    }

    /** The placements of one kind: 2 优选商家, 3 优选单品, 4 优选Banner. */
    private String offers(ShopServer.Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject offer : offersOfKind(req.get("id"))) {
            rows.add(row(offer));
        }
        JSONObject answer = Api.ok();
        return answer.fluentPut("data", page(rows, req, answer)).toJSONString();
    }

    /** The user's running purchase of an offer (a style counts while the shop runs), or null. */
    private LocalDate runningUntil(String userId, JSONObject offer) {
        LocalDate until = null;
        for (Object o : store.list("placements")) {
            JSONObject p = (JSONObject) o;
            if (userId.equals(p.getString("user_id")) && offer.getString("id").equals(p.getString("offer_id"))) {
                LocalDate end = LocalDate.parse(p.getString("end_time"));
                until = until == null || end.isAfter(until) ? end : until;
            }
        }
        return until != null && !until.isBefore(LocalDate.now()) ? until : null;
    }

    private static long seconds(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * An offer with its terms. endtime "0" while the user has none running; else its end (seconds
     * for the online-service add-on, whose screen formats them; the date for the others).
     */
    private String offer(ShopServer.Req req) {
        JSONObject offer = store.find("ad_offers", "id", req.get("id"));
        if (offer == null) {
            return Api.fail("服务不存在").toJSONString();
        }
        LocalDate until = runningUntil(req.get("user_id"), offer);
        JSONObject term = firstTerm(offer);
        String end = until == null ? "0" : "5".equals(offer.getString("kind")) ? String.valueOf(seconds(until)) : until.toString();
        JSONObject data = new JSONObject().fluentPut("id", offer.getString("id")).fluentPut("name", offer.getString("name"))
                .fluentPut("image", offer.getString("image")).fluentPut("xiaoliang", offer.getString("sales"))
                .fluentPut("price", term.getString("price")).fluentPut("original_cost", term.getString("original_cost"))
                .fluentPut("num", term.getString("num")).fluentPut("timeunit", term.getIntValue("timeunit"))
                .fluentPut("aid", term.getString("id")).fluentPut("endtime", end).fluentPut("attr", offer.getJSONArray("attr"));
        return Api.ok().fluentPut("xieyiid", "72").fluentPut("shop_status", store.shopOf(req.get("user_id")) == null ? 0 : 1)
                .fluentPut("data", data).toJSONString();
    }

    private static JSONObject term(JSONObject offer, String aid) {
        for (Object o : offer.getJSONArray("attr")) {
            if (((JSONObject) o).getString("id").equals(aid)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A service order for one term of an offer (kept with the other service orders). */
    private String buyOffer(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject offer = store.find("ad_offers", "id", req.get("id"));
        JSONObject term = offer == null ? null : term(offer, req.get("aid"));
        if (user == null || term == null) {
            return Api.fail("服务不存在").toJSONString();
        }
        String id = store.nextId("service_orders", "order_id");
        JSONObject order = new JSONObject().fluentPut("order_id", id)
                .fluentPut("order_sn", "FW" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id)
                .fluentPut("user_id", user.getString("user_id")).fluentPut("goods", new JSONArray())
                .fluentPut("amount", term.getString("price")).fluentPut("offer_id", offer.getString("id"))
                .fluentPut("attr_id", term.getString("id")).fluentPut("xufei", req.get("xufei")).fluentPut("tixing", req.get("tixing"))
                .fluentPut("pay_id", "0").fluentPut("paid", 0).fluentPut("add_time", LocalDateTime.now().format(TIME));
        store.list("service_orders").add(order);
        return Api.ok().fluentPut("oid", id).fluentPut("zongprice", term.getString("price")).toJSONString();
    }

    /**
     * Pays an offer's service order (others are left to the opening's payment). WeChat and Alipay get
     * an order to hand to their apps; the balance is checked against the payment password, lowered,
     * and the purchase recorded with its end date (a style renews the shop).
     */
    private String payOffer(ShopServer.Req req) {
        JSONObject order = store.find("service_orders", "order_id", req.get("oid"));
        if (order == null || !order.containsKey("offer_id")) {
            return null;
        }
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        if (user == null || order.getIntValue("paid") == 1) {
            return Api.status(0, "订单不存在");
        }
        JSONObject offer = store.find("ad_offers", "id", order.getString("offer_id"));
        return SellerActs.payService(store, req, user, order, offer.getString("name"),
                () -> record(user, offer, term(offer, order.getString("attr_id")), order));
    }

    private static LocalDate after(LocalDate from, JSONObject term) {
        int n = term.getIntValue("num");
        switch (term.getIntValue("timeunit")) {
            case 1: return from.plusYears(n);
            case 2: return from.plusMonths(n);
            default: return from.plusDays(n);
        }
    }

    /** The bought placement with its end; a style also moves the shop's service end on and styles it. */
    private void record(JSONObject user, JSONObject offer, JSONObject term, JSONObject order) {
        JSONObject shop = store.shopOf(user.getString("user_id"));
        LocalDate running = runningUntil(user.getString("user_id"), offer);
        LocalDate end = after(running == null ? LocalDate.now() : running, term);
        if ("1".equals(offer.getString("kind")) && shop != null) {
            LocalDate shopEnd = LocalDate.parse(shop.getString("end_time"));
            end = after(shopEnd.isBefore(LocalDate.now()) ? LocalDate.now() : shopEnd, term);
            shop.put("end_time", end.toString());
            shop.put("sgid", offer.getString("id"));
        }
        store.list("placements").add(new JSONObject().fluentPut("id", store.nextId("placements", "id"))
                .fluentPut("user_id", user.getString("user_id")).fluentPut("shop_id", shop == null ? "" : shop.getString("shop_id"))
                .fluentPut("offer_id", offer.getString("id")).fluentPut("attr_id", term.getString("id"))
                .fluentPut("order_id", order.getString("order_id")).fluentPut("name", offer.getString("name"))
                .fluentPut("end_time", end.toString()));
    }

    // ---- the shop's orders ----

    /** Ships a paid order of the seller's shop with its carrier, number and phone. */
    private String ship(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("user_id"));
        JSONObject order = store.find("orders", "order_id", req.get("oid"));
        if (shop == null || order == null || !shop.getString("shop_id").equals(order.getString("shop_id"))) {
            return Api.status(0, "订单不存在");
        }
        if (order.getIntValue("ord_status") != 2) {
            return Api.status(0, "只有已付款的订单才能发货");
        }
        if (req.get("gongsi").isEmpty() || req.get("danhao").isEmpty() || req.get("dianhua").isEmpty()) {
            return Api.status(0, "请填写物流信息");
        }
        order.put("ord_status", 3);
        order.put("logistics_name", req.get("gongsi"));
        order.put("logistics_sn", req.get("danhao"));
        order.put("logistics_mobile", req.get("dianhua"));
        order.put("shipping_time", LocalDateTime.now().format(TIME));
        return Api.status(1, "发货成功");
    }

    // ---- account and withdrawal ----

    /** The shop's account; a user without a shop has an empty one, which is not stored. */
    private JSONObject account(JSONObject shop) {
        return shop == null ? store.emptyAccount("") : store.find("shop_accounts", "shop_id", shop.getString("shop_id"));
    }

    /** The seller's figures of user.php info (shop≠0): the shop account's sums. */
    private String takings(ShopServer.Req req) {
        JSONObject account = account(store.shopOf(req.get("user_id")));
        BigDecimal shop = account.getBigDecimal("shop_amount");
        BigDecimal delayed = account.getBigDecimal("delayed_amount");
        BigDecimal frozen = account.getBigDecimal("frozen_amount");
        JSONObject data = new JSONObject().fluentPut("sum_amount", Api.yuan(shop.add(delayed).add(frozen)))
                .fluentPut("shop_amount", Api.yuan(shop)).fluentPut("delayed_amount", Api.yuan(delayed)).fluentPut("frozen_amount", Api.yuan(frozen));
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    private JSONObject cardRow(JSONObject card) {
        JSONObject bin = store.find("card_bins", "ctid", card.getString("ctid"));
        String number = card.getString("number");
        return new JSONObject().fluentPut("id", card.getString("id"))
                .fluentPut("bankname", bin == null ? card.getString("bank") : bin.getString("bank"))
                .fluentPut("number", number.substring(number.length() - 4));
    }

    /** The withdrawable sums, the fee rates, whether a payment password is set, and the seller's cards. */
    private String take(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("sid"));
        JSONObject account = account(store.shopOf(req.get("sid")));
        JSONArray cards = new JSONArray();
        for (String list : CARDS) {
            for (Object o : store.list(list)) {
                if (user.getString("user_id").equals(((JSONObject) o).getString("user_id"))) {
                    cards.add(cardRow((JSONObject) o));
                }
            }
        }
        return Api.ok().fluentPut("shop_amount", account.getString("shop_amount"))
                .fluentPut("delayed_amount", account.getString("delayed_amount"))
                .fluentPut("interest_rate", account.getDouble("interest_rate"))
                .fluentPut("delayed_interest_rate", account.getDouble("delayed_interest_rate"))
                .fluentPut("day", account.getIntValue("day"))
                .fluentPut("has_psw", user.getString("pay_psw").isEmpty() ? "0" : "1").fluentPut("data", cards).toJSONString();
    }

    /** A withdrawal to one of the seller's cards, after the payment password; lowers the withdrawable sum. */
    private String postTake(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("sid"));
        JSONObject account = account(store.shopOf(req.get("sid")));
        JSONObject card = store.find(CARDS[0], "id", req.get("cid")) != null ? store.find(CARDS[0], "id", req.get("cid"))
                : store.find(CARDS[1], "id", req.get("cid"));
        if (card == null || !card.getString("user_id").equals(user.getString("user_id"))) {
            return Api.status(0, "请先去绑定银行卡");
        }
        if (user.getString("pay_psw").isEmpty() || !user.getString("pay_psw").equals(req.get("password"))) {
            return Api.status(0, "支付密码错误");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(req.get("price"));
        } catch (NumberFormatException e) {
            return Api.status(0, "请输入提现金额");
        }
        BigDecimal shop = account.getBigDecimal("shop_amount");
        BigDecimal delayed = account.getBigDecimal("delayed_amount");
        if (price.signum() <= 0 || price.compareTo(shop.add(delayed)) > 0) {
            return Api.status(0, "提现金额不能大于账户余额");
        }
        BigDecimal fromShop = price.min(shop);
        account.put("shop_amount", Api.yuan(shop.subtract(fromShop)));
        account.put("delayed_amount", Api.yuan(delayed.subtract(price.subtract(fromShop))));
        BigDecimal fee = price.multiply(account.getBigDecimal("interest_rate")).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        store.list("withdrawals").add(new JSONObject().fluentPut("id", store.nextId("withdrawals", "id"))
                .fluentPut("shop_id", user.getString("shop_id")).fluentPut("user_id", user.getString("user_id"))
                .fluentPut("card_id", card.getString("id")).fluentPut("price", Api.yuan(price)).fluentPut("shouxu", Api.yuan(fee))
                .fluentPut("add_time", LocalDateTime.now().format(TIME)));
        return Api.ok().fluentPut("price", Api.yuan(price)).fluentPut("shouxu", Api.yuan(fee))
                .fluentPut("bank", cardRow(card).getString("bankname")).fluentPut("card_number", card.getString("number")).toJSONString();
    }

    // ---- statistics ----

    /** The bucket of a time within the span (timetype 0 hours of a day, 1 days of a week, 2 of a month, 3 months of a year). */
    private static int bucket(String timetype, LocalDateTime t) {
        switch (timetype) {
            case "1": return t.getDayOfWeek().getValue() - 1;
            case "2": return t.getDayOfMonth() - 1;
            case "3": return t.getMonthValue() - 1;
            default: return t.getHour();
        }
    }

    /** The start of the span holding day (back = 1 for the span before it). */
    private static LocalDate spanStart(String timetype, LocalDate day, int back) {
        switch (timetype) {
            case "1": return day.with(DayOfWeek.MONDAY).minusWeeks(back);
            case "2": return day.withDayOfMonth(1).minusMonths(back);
            case "3": return day.withDayOfYear(1).minusYears(back);
            default: return day.minusDays(back);
        }
    }

    private static int buckets(String timetype, LocalDate start) {
        switch (timetype) {
            case "1": return 7;
            case "2": return start.lengthOfMonth();
            case "3": return 12;
            default: return 24;
        }
    }

    private static boolean within(String timetype, LocalDate start, LocalDate day) {
        return !day.isBefore(start) && day.isBefore(spanStart(timetype, start, -1));
    }

    private static boolean paid(JSONObject order) {
        int s = order.getIntValue("ord_status");
        return s >= 2 && s <= 4;
    }

    /** What a tab counts of one order: 0/3 the order, 4/5 its paid sum in whole yuan. */
    private static int measure(String type, JSONObject order) {
        switch (type) {
            case "4":
            case "5":
                return paid(order) ? new BigDecimal(order.getString("order_amount")).setScale(0, RoundingMode.HALF_UP).intValue() : 0;
            default:
                return 1;
        }
    }

    /**
     * The shop's figures for a tab and span, from the store: per bucket for this span (stageval)
     * and the one before (lastval); the 首页 tab also its goods, visitors, orders and paid sum.
     */
    private String statistics(ShopServer.Req req) {
        JSONObject shop = store.shopOf(req.get("sid"));
        // a user without a shop: the figures over no orders, visits or goods
        shop = shop == null ? new JSONObject().fluentPut("shop_id", "").fluentPut("shop_name", "") : shop;
        String type = req.get("type").isEmpty() ? "0" : req.get("type");
        String timetype = req.get("timetype").isEmpty() ? "0" : req.get("timetype");
        LocalDate today = LocalDate.now();
        LocalDate start = spanStart(timetype, today, 0);
        LocalDate before = spanStart(timetype, today, 1);
        int n = buckets(timetype, start);
        int[] now = new int[n];
        int[] last = new int[n];
        int orders = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (!shop.getString("shop_id").equals(order.getString("shop_id"))) {
                continue;
            }
            LocalDateTime t = LocalDateTime.parse(order.getString("add_time"), TIME);
            if (within(timetype, start, t.toLocalDate())) {
                orders++;
                sum = paid(order) ? sum.add(new BigDecimal(order.getString("order_amount"))) : sum;
                if (!"1".equals(type) && !"2".equals(type)) {
                    now[bucket(timetype, t)] += measure(type, order);
                }
            } else if (within(timetype, before, t.toLocalDate()) && bucket(timetype, t) < n && !"1".equals(type) && !"2".equals(type)) {
                last[bucket(timetype, t)] += measure(type, order);
            }
        }
        int visitors = 0;
        int views = 0;
        for (Object o : store.list("shop_visits")) {
            JSONObject v = (JSONObject) o;
            if (!shop.getString("shop_id").equals(v.getString("shop_id"))) {
                continue;
            }
            LocalDateTime t = today.minusDays(v.getIntValue("days_ago")).atTime(10, 0);
            int count = v.getIntValue("2".equals(type) ? "views" : "visitors");
            if (within(timetype, start, t.toLocalDate())) {
                visitors += v.getIntValue("visitors");
                views += v.getIntValue("views");
                now[bucket(timetype, t)] += "1".equals(type) || "2".equals(type) ? count : 0;
            } else if (within(timetype, before, t.toLocalDate()) && bucket(timetype, t) < n) {
                last[bucket(timetype, t)] += "1".equals(type) || "2".equals(type) ? count : 0;
            }
        }
        int onSale = 0;
        int offSale = 0;
        for (Object o : store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (shop.getString("shop_id").equals(g.getString("shop_id"))) {
                onSale += g.getIntValue("on_sale") == 1 ? 1 : 0;
                offSale += g.getIntValue("on_sale") == 1 ? 0 : 1;
            }
        }
        JSONArray stage = new JSONArray();
        JSONArray stageval = new JSONArray();
        JSONArray lastval = new JSONArray();
        int total = 0;
        for (int i = 0; i < n; i++) {
            stage.add("3".equals(timetype) || "2".equals(timetype) || "1".equals(timetype) ? i + 1 : i);
            stageval.add(now[i]);
            lastval.add(last[i]);
            total += now[i];
        }
        JSONObject index = new JSONObject().fluentPut("sale", String.valueOf(onSale)).fluentPut("nosale", String.valueOf(offSale))
                .fluentPut("visitor", String.valueOf(visitors)).fluentPut("order", String.valueOf(orders))
                .fluentPut("order_price", Api.yuan(sum)).fluentPut("views", String.valueOf(views));
        String title = TITLES[Math.min(Math.max(Integer.parseInt(type), 0), TITLES.length - 1)];
        return Api.ok().fluentPut("title", title).fluentPut("shopname", shop.getString("shop_name"))
                .fluentPut("rank", String.valueOf(rank(sum, timetype, start)))
                .fluentPut("value", "4".equals(type) || "5".equals(type) ? Api.yuan(new BigDecimal(total)) : String.valueOf(total))
                .fluentPut("index", index).fluentPut("stage", stage).fluentPut("stageval", stageval).fluentPut("lastval", lastval)
                .toJSONString();
    }

    /** A shop's place among the shops by its takings in the span from start: one more than the shops that took more. */
    private int rank(BigDecimal takings, String timetype, LocalDate start) {
        int rank = 1;
        for (Object s : store.list("shops")) {
            BigDecimal other = BigDecimal.ZERO;
            for (Object o : store.list("orders")) {
                JSONObject order = (JSONObject) o;
                if (((JSONObject) s).getString("shop_id").equals(order.getString("shop_id")) && paid(order)
                        && within(timetype, start, LocalDateTime.parse(order.getString("add_time"), TIME).toLocalDate())) {
                    other = other.add(new BigDecimal(order.getString("order_amount")));
                }
            }
            rank += other.compareTo(takings) > 0 ? 1 : 0;
        }
        return rank;
    }
}
