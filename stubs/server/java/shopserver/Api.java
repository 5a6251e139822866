/*
 * The acts of the shop server stand-in: each answers from the request and the store, in the JSON
 * shapes that the app's code reads. Part of the server stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class Api {
    /** The acts of one part of the shop, in a class of its own beside this one. */
    interface Acts {
        /** The answer for file and act, or null when this part has none. */
        String answer(String file, String act, ShopServer.Req req);
    }

    private final ShopStore store;
    private final List<Acts> parts;

    public Api(ShopStore store) {
        this.store = store;
        this.parts = Arrays.<Acts>asList(new ShopAdminActs(store), new SellerActs(store), new MallActs(store), new CreditActs(store),
                new WalletActs(store), new ServiceActs(store), new OrderActs(store), new GoodsActs(store), new CartActs(store));
    }

    /** The answer for file (e.g. "app.php") and the request's act, or null when there is none; ShopServer holds the store's lock. */
    public String answer(String file, ShopServer.Req req) {
        String act = req.get("act");
        switch (file + ":" + act) {
            case "app.php:yindao":
                return ok().fluentPut("data", store.list("guide")).toJSONString();
            case "app.php:tuiguang":
                return ok().fluentPut("data", store.data.getJSONObject("ad")).toJSONString();
            case "app.php:login":
                return login(req);
            case "app.php:getcode":
                return getCode(req);
            case "app.php:checkcode":
                return checkCode(req);
            case "app.php:register":
                return register(req);
            case "app.php:getbackPwd":
                return getBackPwd(req);
            case "problem.php:detail":
                return article(req);
            case "user.php:data":
                return userData(req);
            case "appupload.php:zhizhao":
            case "appupload.php:mendian1":
            case "appupload.php:mendian2":
            case "appupload.php:idcardfront":
            case "appupload.php:idcardback":
                return upload(act, req);
            default:
                for (Acts part : parts) {
                    String answer = part.answer(file, act, req);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
    }

    /** A sum in yuan kept under key, zero where there is none. */
    static BigDecimal money(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** A sum as the app shows it: two decimals. */
    static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JSONObject ok() {
        return new JSONObject().fluentPut("msg", "success").fluentPut("status", 1);
    }

    static JSONObject fail(String info) {
        return new JSONObject().fluentPut("msg", "fail").fluentPut("status", 0).fluentPut("info", info);
    }

    /** The picture of a payment way: 1 WeChat, 2 Alipay, 3 balance, 4 credit coins. */
    static String payLogo(int way) {
        return "http://app.shop.example/img/" + new String[]{"wxpay", "alipay", "balance", "coins"}[way - 1] + ".png";
    }

    /**
     * Takes amount from the user's balance (way "3") or credit coins (way "4") once the payment
     * password psw is right and the funds cover it; answers the refusal to show, or null once taken.
     */
    static String charge(JSONObject user, String way, String psw, BigDecimal amount) {
        if (psw.isEmpty() || !psw.equals(user.getString("pay_psw"))) {
            return "支付密码错误";
        }
        String key = "3".equals(way) ? "balance" : "coins";
        if (money(user, key).compareTo(amount) < 0) {
            return "3".equals(way) ? "余额不足" : "信用币不足";
        }
        user.put(key, yuan(money(user, key).subtract(amount)));
        return null;
    }

    /** The SMS acts' answer: status 1 or 0 with the message to show. */
    static String status(int status, String msg) {
        return new JSONObject().fluentPut("status", status).fluentPut("msg", msg).toJSONString();
    }

    /** code 1 approved, 2 under review, 3 rejected (reason in msg1); 0 wrong phone or password. */
    private String login(ShopServer.Req req) {
        JSONObject user = store.find("users", "phone", req.get("phone"));
        if (user == null || !user.getString("password").equals(req.get("password"))) {
            return fail("登录名或密码错误").fluentPut("code", 0).toJSONString();
        }
        JSONObject info = new JSONObject().fluentPut("user_id", user.getString("user_id"))
                .fluentPut("groupid", user.getString("groupid"));
        JSONObject answer = ok().fluentPut("code", user.getIntValue("state")).fluentPut("info", info);
        if (user.getIntValue("state") == 3) {
            answer.put("msg1", user.getString("reason"));
        }
        return answer.toJSONString();
    }

    /** type 1: registering (the phone must be new); type 2: resetting (the phone must be known). */
    private String getCode(ShopServer.Req req) {
        String phone = req.get("phone");
        boolean known = store.find("users", "phone", phone) != null;
        if (phone.length() != 11) {
            return status(0, "请输入正确的手机号");
        }
        if ("1".equals(req.get("type")) && known) {
            return status(0, "该手机号已注册");
        }
        if ("2".equals(req.get("type")) && !known) {
            return status(0, "该手机号未注册");
        }
        store.newSmsCode(req.get("type"), phone);
        return status(1, "验证码已发送");
    }

    private String checkCode(ShopServer.Req req) {
        boolean right = store.checkSmsCode(req.get("type"), req.get("phone"), req.get("code"));
        return right ? status(1, "验证通过") : status(0, "验证码错误");
    }

    /**
     * user_id 0: a new user under review, with a chat account and an account manager (the managers in
     * turn, by the user's id); else the rejected user's data, resubmitted for review.
     */
    private String register(ShopServer.Req req) {
        JSONObject user;
        if ("0".equals(req.get("user_id"))) {
            if (store.find("users", "phone", req.get("phone")) != null) {
                return fail("该手机号已注册").toJSONString();
            }
            String id = store.nextId("users", "user_id");
            JSONArray managers = store.list("managers");
            user = new JSONObject().fluentPut("user_id", id)
                    .fluentPut("phone", req.get("phone")).fluentPut("password", req.get("password"))
                    .fluentPut("groupid", "1").fluentPut("pid", req.get("pid"))
                    .fluentPut("hxusername", "shop_user_" + id).fluentPut("hxpassword", store.secret())
                    .fluentPut("manager_id", managers.getJSONObject(Integer.parseInt(id) % managers.size()).getString("id"));
            store.list("users").add(user);
        } else {
            user = store.find("users", "user_id", req.get("user_id"));
            if (user == null) {
                return fail("用户不存在").toJSONString();
            }
        }
        for (String key : new String[]{"realname", "shopname", "province", "city", "area", "address", "tel", "remark"}) {
            user.put(key, req.get(key));
        }
        user.put("brands", JSONArray.parseArray(req.get("data").isEmpty() ? "[]" : req.get("data")));
        user.put("state", 2);
        user.remove("reason");
        return ok().fluentPut("data", new JSONObject().fluentPut("user_id", user.getString("user_id"))).toJSONString();
    }

    private String getBackPwd(ShopServer.Req req) {
        JSONObject user = store.find("users", "phone", req.get("phone"));
        if (user == null || !store.checkSmsCode("2", req.get("phone"), req.get("code")) || req.get("password").length() < 6) {
            return fail("重置失败").fluentPut("code", 0).toJSONString();
        }
        user.put("password", req.get("password"));
        store.smsCodes.remove("2:" + req.get("phone"));
        return ok().fluentPut("code", 1).toJSONString();
    }

    /** An article with the name of its message category (tname, "" for articles of none). */
    private String article(ShopServer.Req req) {
        JSONObject a = store.find("articles", "id", req.get("id"));
        JSONObject type = a == null ? null : store.find("news_types", "id", a.getString("cat_id"));
        return a == null ? fail("文章不存在").toJSONString() : ok().fluentPut("title", a.getString("title"))
                .fluentPut("tname", type == null ? "" : type.getString("name")).fluentPut("content", a.getString("content")).toJSONString();
    }

    /** Keeps an uploaded photo of a user's company data, under the act's name. */
    private String upload(String act, ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        byte[] file = req.files.get("upfile");
        if (user == null || file == null) {
            return fail("上传失败").toJSONString();
        }
        String name = user.getString("user_id") + "-" + act + ".jpg";
        store.uploads.put(name, file);
        JSONObject photos = user.getJSONObject("userprice");
        if (photos == null) {
            photos = new JSONObject();
            user.put("userprice", photos);
        }
        photos.put(act, "http://app.shop.example/upload/" + name);
        return ok().toJSONString();
    }

    /** The brands to choose from, and the user's company data and photos when there is a user. */
    private String userData(ShopServer.Req req) {
        JSONObject answer = ok().fluentPut("brands", store.list("brands"));
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        if (user != null) {
            JSONObject company = new JSONObject();
            for (String key : new String[]{"realname", "shopname", "province", "city", "area", "address", "tel"}) {
                company.put(key, user.getString(key));
            }
            answer.put("user", company);
            answer.put("userprice", user.getJSONObject("userprice") == null ? new JSONObject() : user.getJSONObject("userprice"));
        }
        return answer.toJSONString();
    }
}
