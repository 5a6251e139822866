/*
 * The credit acts of the shop server stand-in: activation (credit.php jihuo), the bill hub and quota
 * (user.php credit, quota), bills, overdue bills, repayment and instalments (credit.php). Data:
 * credit (a user's limit), credit_applications, credit_bills (lines name paid orders; issued 0 is
 * the running month; a line's id is its balance_log entry), credit_stage_plans, credit_stages,
 * credit_returns. The free limit is the user's coins. Part of the server stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CreditActs implements Api.Acts {
    private final ShopStore store;

    CreditActs(ShopStore store) {
        this.store = store;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "credit.php:jihuo":
                return activate(req);
            case "user.php:credit":
                return hub(req);
            case "user.php:quota":
                return quota(req);
            case "credit.php:billls":
                return bills(req, false);
            case "credit.php:overdue":
                return bills(req, true);
            case "credit.php:bill_detial":
                return billDetail(req);
            case "credit.php:return":
                return due(req);
            case "credit.php:post_return":
                return repay(req);
            case "credit.php:by_stages":
                return plans(req);
            case "credit.php:stages_queren":
            case "credit.php:post_stages":
                return stages(act, req);
            case "credit.php:stagels":
                return stageList(req);
            case "credit.php:stage_detial":
                return stageDetail(req);
            default:
                return null;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal dec(JSONObject o, String key) {
        return new BigDecimal(o.getString(key));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** What is still due on a bill. */
    private static BigDecimal left(JSONObject bill) {
        return dec(bill, "jine").subtract(dec(bill, "repaid"));
    }

    private List<JSONObject> userBills(String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("credit_bills")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("user_id").equals(userId)) {
                out.add(b);
            }
        }
        out.sort((a, b) -> (b.getString("year") + "-" + pad(b)).compareTo(a.getString("year") + "-" + pad(a)));
        return out;
    }

    private static String pad(JSONObject bill) {
        return String.format("%02d", bill.getIntValue("month"));
    }

    /** The running month's bill (not issued yet), or null. */
    private JSONObject running(String userId) {
        for (JSONObject b : userBills(userId)) {
            if (b.getIntValue("issued") == 0) {
                return b;
            }
        }
        return null;
    }

    /** The latest issued bill (the one to repay now), or null. */
    private JSONObject latest(String userId) {
        for (JSONObject b : userBills(userId)) {
            if (b.getIntValue("issued") == 1) {
                return b;
            }
        }
        return null;
    }

    /** bill_id 0 is the running month, -1 (early repayment) too; else the user's bill by id. */
    private JSONObject bill(ShopServer.Req req) {
        String id = req.get("bill_id");
        if ("0".equals(id) || "-1".equals(id)) {
            return running(req.get("user_id"));
        }
        JSONObject b = store.find("credit_bills", "bill_id", id);
        return b != null && b.getString("user_id").equals(req.get("user_id")) ? b : null;
    }

    /** The application of the activation form; the user's credit follows its review. */
    private String activate(ShopServer.Req req) {
        if (store.find("users", "user_id", req.get("user_id")) == null) {
            return Api.status(0, "用户不存在");
        }
        for (String key : new String[]{"realname", "idcard", "mobile"}) {
            if (req.get(key).trim().isEmpty()) {
                return Api.status(0, "请填写完整的申请信息");
            }
        }
        if (req.get("idcard").length() != 18) {
            return Api.status(0, "身份证号格式不正确");
        }
        JSONObject old = store.find("credit_applications", "user_id", req.get("user_id"));
        if (old != null && old.getIntValue("state") != 2) {
            return Api.status(0, old.getIntValue("state") == 1 ? "您的信用已激活" : "您的申请正在审核中");
        }
        JSONObject app = old != null ? old : new JSONObject().fluentPut("id", store.nextId("credit_applications", "id"))
                .fluentPut("user_id", req.get("user_id"));
        app.fluentPut("realname", req.get("realname")).fluentPut("idcard", req.get("idcard"))
                .fluentPut("mobile", req.get("mobile")).fluentPut("state", 0).fluentPut("reason", "")
                .fluentPut("add_time", now("yyyy-MM-dd HH:mm:ss"));
        if (old == null) {
            store.list("credit_applications").add(app);
        }
        return Api.status(1, "申请已提交,请等待审核");
    }

    /** The bill hub: the latest issued bill, what is due, and the running month. */
    private String hub(ShopServer.Req req) {
        String userId = req.get("user_id");
        JSONObject answer = Api.ok();
        JSONObject bill = latest(userId);
        JSONObject run = running(userId);
        if (bill == null) {
            answer.fluentPut("appare_bill_m", "").fluentPut("appare_bill_time", "").fluentPut("return_time", "")
                    .fluentPut("appare_bill_money", "0").fluentPut("bill_id", 0).fluentPut("stage_status", 4)
                    .fluentPut("bill_status", "1");
        } else {
            BigDecimal left = left(bill);
            answer.fluentPut("appare_bill_m", bill.getString("month"))
                    .fluentPut("appare_bill_time", bill.getString("start").replace('-', '.') + "-" + bill.getString("end").replace('-', '.'))
                    .fluentPut("return_time", bill.getString("return_time"))
                    .fluentPut("appare_bill_money", left.signum() == 0 ? "0" : money(left))
                    .fluentPut("bill_id", bill.getIntValue("bill_id"))
                    .fluentPut("stage_status", bill.getIntValue("stage_status"))
                    .fluentPut("bill_status", bill.getString("status"));
        }
        BigDecimal current = run == null ? BigDecimal.ZERO : left(run);
        return answer.fluentPut("next_bill_time", run == null ? "" : run.getString("end"))
                .fluentPut("current_bill_money", current.signum() == 0 ? "0" : money(current)).toJSONString();
    }

    /** The limit, the free part (the user's coins) and the used part. */
    private String quota(ShopServer.Req req) {
        JSONObject credit = store.find("credit", "user_id", req.get("user_id"));
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        if (credit == null || user == null) {
            return Api.ok().fluentPut("quota", "0.00").fluentPut("point", "0.00").fluentPut("used", "0.00").toJSONString();
        }
        BigDecimal quota = dec(credit, "quota");
        BigDecimal free = dec(user, "coins");
        return Api.ok().fluentPut("quota", money(quota)).fluentPut("point", money(free))
                .fluentPut("used", money(quota.subtract(free))).toJSONString();
    }

    /** The issued bills (or only the overdue ones) grouped by year, newest first. */
    private String bills(ShopServer.Req req, boolean overdue) {
        JSONArray years = new JSONArray();
        JSONObject year = null;
        for (JSONObject b : userBills(req.get("user_id"))) {
            if (b.getIntValue("issued") == 0 || overdue && b.getIntValue("overdue") == 0) {
                continue;
            }
            if (year == null || !year.getString("year").equals(b.getString("year"))) {
                year = new JSONObject().fluentPut("year", b.getString("year")).fluentPut("data", new JSONArray());
                years.add(year);
            }
            JSONObject row = new JSONObject().fluentPut("month", b.getString("month")).fluentPut("jine", b.getString("jine"));
            if (!overdue) {
                row.put("id", b.getString("bill_id"));
            }
            year.getJSONArray("data").add(row);
        }
        return Api.ok().fluentPut(overdue ? "overdue" : "bill", years).toJSONString();
    }

    private String billDetail(ShopServer.Req req) {
        JSONObject bill = bill(req);
        if (bill == null) {
            return Api.fail("账单不存在").toJSONString();
        }
        JSONArray lines = new JSONArray();
        for (Object o : bill.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o;
            lines.add(new JSONObject().fluentPut("id", l.getString("id")).fluentPut("cause", l.getString("cause"))
                    .fluentPut("price", l.getString("price")).fluentPut("createtime", l.getString("createtime")));
        }
        return Api.ok().fluentPut("mingxi", lines).fluentPut("year", bill.getString("year"))
                .fluentPut("month", bill.getString("month"))
                .fluentPut("qujian", bill.getString("start").replace('-', '.') + "-" + bill.getString("end").replace('-', '.'))
                .fluentPut("huankuanri", bill.getString("return_time")).fluentPut("zong_price", money(left(bill)))
                .fluentPut("bill_id", bill.getString("bill_id")).fluentPut("bill_status", bill.getString("status"))
                .fluentPut("stage_status", bill.getIntValue("stage_status")).toJSONString();
    }

    /** What is due on the bill, and the channels to repay with (Alipay 2, WeChat 1). */
    private String due(ShopServer.Req req) {
        JSONObject bill = bill(req);
        if (bill == null) {
            return Api.fail("账单不存在").toJSONString();
        }
        JSONArray pay = new JSONArray();
        pay.add(new JSONObject().fluentPut("id", 2).fluentPut("name", "支付宝").fluentPut("logo", Api.payLogo(2)));
        pay.add(new JSONObject().fluentPut("id", 1).fluentPut("name", "微信支付").fluentPut("logo", Api.payLogo(1)));
        return Api.ok().fluentPut("jine", money(left(bill))).fluentPut("pay", pay)
                .fluentPut("stage_status", bill.getIntValue("stage_status"))
                .fluentPut("bill_id", bill.getIntValue("bill_id")).toJSONString();
    }

    /**
     * A repayment order for Alipay or WeChat, kept unpaid in credit_returns: the bill stays due
     * until the payment provider confirms it, which the stand-in never does.
     */
    private String repay(ShopServer.Req req) {
        JSONObject bill = bill(req);
        String jine = req.get("jine").trim();
        if (bill == null) {
            return Api.status(0, "账单不存在");
        }
        if (jine.isEmpty()) {
            return Api.status(0, "请输入还款金额");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(jine);
        } catch (NumberFormatException e) {
            return Api.status(0, "请输入正确的还款金额");
        }
        if (amount.signum() <= 0) {
            return Api.status(0, "请输入正确的还款金额");
        }
        if (amount.compareTo(left(bill)) > 0) {
            return Api.status(0, "还款金额不能大于应还金额");
        }
        int payId = "1".equals(req.get("pay_id")) ? 1 : "2".equals(req.get("pay_id")) ? 2 : 0;
        if (payId == 0) {
            return Api.status(0, "请选择支付方式");
        }
        String id = store.nextId("credit_returns", "id");
        store.list("credit_returns").add(new JSONObject().fluentPut("id", id).fluentPut("user_id", req.get("user_id"))
                .fluentPut("bill_id", bill.getString("bill_id")).fluentPut("jine", money(amount)).fluentPut("pay_id", payId)
                .fluentPut("paid", 0).fluentPut("add_time", now("yyyy-MM-dd HH:mm:ss")));
        String sn = "CR" + now("yyyyMMdd") + id;
        // Neither payload is signed. The WeChat one has an empty sign, and the Alipay string holds
        // only the order number, amount and subject. The WeChat and Alipay app SDKs start a
        // payment only from parameters signed with the merchant's key, so a repayment begun
        // against this stub cannot go through either channel.
        String sign = payId == 1
                ? new JSONObject().fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("partnerid", "1900000109")
                .fluentPut("prepayid", "wx" + sn).fluentPut("noncestr", sn).fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .fluentPut("sign", "").toJSONString()
                : "out_trade_no=" + sn + "&total_amount=" + money(amount) + "&subject=信用还款";
        return Api.ok().fluentPut("sign", sign).toJSONString();
    }

    /** One instalment plan worked out for a bill: parts of principal and fee, the last taking the cents left. */
    private static JSONObject plan(JSONObject bill, JSONObject plan) {
        BigDecimal jine = left(bill);
        int n = plan.getIntValue("qinum");
        BigDecimal nn = BigDecimal.valueOf(n);
        BigDecimal fee = jine.multiply(new BigDecimal(plan.getString("feilv"))).multiply(nn)
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal benjin = jine.divide(nn, 2, RoundingMode.DOWN);
        BigDecimal partFee = fee.divide(nn, 2, RoundingMode.DOWN);
        return new JSONObject().fluentPut("id", plan.getString("id")).fluentPut("qinum", String.valueOf(n))
                .fluentPut("feilv", plan.getString("feilv")).fluentPut("jine", jine).fluentPut("fee", fee)
                .fluentPut("benjin", benjin).fluentPut("partFee", partFee);
    }

    private static boolean stageable(JSONObject bill) {
        int s = bill.getIntValue("stage_status");
        return "0".equals(bill.getString("status")) && (s == 0 || s == 3);
    }

    /** The 3 / 6 / 12 month plans for a bill, each with its principal per month and its fee. */
    private String plans(ShopServer.Req req) {
        JSONObject bill = bill(req);
        if (bill == null) {
            return Api.fail("账单不存在").toJSONString();
        }
        JSONArray fenqi = new JSONArray();
        for (Object o : store.list("credit_stage_plans")) {
            JSONObject p = plan(bill, (JSONObject) o);
            fenqi.add(new JSONObject().fluentPut("id", p.getString("id")).fluentPut("qinum", p.getString("qinum"))
                    .fluentPut("qibenjin", money(p.getBigDecimal("benjin"))).fluentPut("shouxufei", p.getBigDecimal("fee")));
        }
        return Api.ok().fluentPut("jine", money(left(bill))).fluentPut("bill_id", bill.getString("bill_id"))
                .fluentPut("fenqi", fenqi).toJSONString();
    }

    /** stages_queren: the terms of the chosen plan; post_stages: the bill split into its monthly parts. */
    private String stages(String act, ShopServer.Req req) {
        JSONObject bill = bill(req);
        JSONObject chosen = store.find("credit_stage_plans", "id", req.get("stage_id"));
        if (bill == null || chosen == null) {
            return Api.status(0, "请选择分期数");
        }
        JSONObject p = plan(bill, chosen);
        BigDecimal jine = p.getBigDecimal("jine");
        BigDecimal fee = p.getBigDecimal("fee");
        int n = p.getIntValue("qinum");
        if ("stages_queren".equals(act)) {
            return Api.ok().fluentPut("jine", money(jine)).fluentPut("qinum", p.getString("qinum"))
                    .fluentPut("feilv", p.getString("feilv")).fluentPut("yinghuan", money(jine.add(fee)))
                    .fluentPut("benjin", money(p.getBigDecimal("benjin"))).fluentPut("shouxufei", money(fee)).toJSONString();
        }
        if (!stageable(bill)) {
            return Api.status(0, "该账单不可分期");
        }
        JSONArray parts = new JSONArray();
        BigDecimal b = p.getBigDecimal("benjin");
        BigDecimal f = p.getBigDecimal("partFee");
        BigDecimal nm1 = BigDecimal.valueOf(n - 1);
        int y = bill.getIntValue("year");
        int m = bill.getIntValue("month");
        for (int i = 1; i <= n; i++) {
            BigDecimal pb = i < n ? b : jine.subtract(b.multiply(nm1));
            BigDecimal pf = i < n ? f : fee.subtract(f.multiply(nm1));
            int due = y * 12 + m - 1 + i;
            parts.add(new JSONObject().fluentPut("n", i).fluentPut("benjin", money(pb)).fluentPut("fee", money(pf))
                    .fluentPut("money", money(pb.add(pf))).fluentPut("due", String.format("%d-%02d-25", due / 12, due % 12 + 1))
                    .fluentPut("paid", 0));
        }
        store.list("credit_stages").add(new JSONObject().fluentPut("id", store.nextId("credit_stages", "id"))
                .fluentPut("user_id", req.get("user_id")).fluentPut("bill_id", bill.getString("bill_id"))
                .fluentPut("year", bill.getString("year")).fluentPut("month", bill.getString("month"))
                .fluentPut("jine", money(jine)).fluentPut("stage_num", n).fluentPut("feilv", p.getString("feilv"))
                .fluentPut("fee", money(fee)).fluentPut("createtime", now("yyyy-MM-dd")).fluentPut("status", "0")
                .fluentPut("parts", parts));
        bill.put("stage_status", 2);
        return Api.status(1, "分期申请成功");
    }

    private static int paidParts(JSONObject stage) {
        int paid = 0;
        for (Object o : stage.getJSONArray("parts")) {
            paid += ((JSONObject) o).getIntValue("paid");
        }
        return paid;
    }

    private String stageList(ShopServer.Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : store.list("credit_stages")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("user_id").equals(req.get("user_id"))) {
                rows.add(0, new JSONObject().fluentPut("id", s.getString("id"))
                        .fluentPut("jine", money(dec(s, "jine").add(dec(s, "fee"))))
                        .fluentPut("year", s.getString("year")).fluentPut("month", s.getString("month"))
                        .fluentPut("produce_stage", String.valueOf(paidParts(s)))
                        .fluentPut("stage_num", s.getString("stage_num")).fluentPut("status", s.getString("status")));
            }
        }
        return Api.ok().fluentPut("stage", rows).toJSONString();
    }

    /** One instalment record (bill_id is the record's id): what is left and what one month costs. */
    private String stageDetail(ShopServer.Req req) {
        JSONObject s = store.find("credit_stages", "id", req.get("bill_id"));
        if (s == null || !s.getString("user_id").equals(req.get("user_id"))) {
            return Api.fail("分期记录不存在").toJSONString();
        }
        JSONObject first = s.getJSONArray("parts").getJSONObject(0);
        return Api.ok().fluentPut("return_status", s.getString("status"))
                .fluentPut("yustage", String.valueOf(s.getIntValue("stage_num") - paidParts(s)))
                .fluentPut("stage_createtime", s.getString("createtime")).fluentPut("jine", s.getString("jine"))
                .fluentPut("stage_num", s.getString("stage_num")).fluentPut("qiyinghuan", first.getString("money"))
                .fluentPut("qibenjin", first.getString("benjin")).fluentPut("qilixi", first.getString("fee")).toJSONString();
    }
}
