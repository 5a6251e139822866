/*
 * The service acts of the shop server stand-in: message categories and notices, help articles,
 * hotlines and the account manager, feedback, and the login-password change. Part of the server
 * stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class ServiceActs implements Api.Acts {
    /** The articles of the help list (problem.php act=list without a cat_id). */
    private static final String HELP = "5";
    private static final int PAGE = 10;
    private final ShopStore store;

    ServiceActs(ShopStore store) {
        this.store = store;
    }

    @Override
    public String answer(String file, String act, ShopServer.Req req) {
        switch (file + ":" + act) {
            case "news.php:type":
                return newsTypes(req);
            case "problem.php:list":
                return req.get("shop_id").isEmpty() ? articles(req) : null;
            case "hotphonelist.php:":
                return Api.ok().fluentPut("data", store.list("hotlines")).toJSONString();
            case "user.php:getyewu":
                return manager(req);
            case "feedback.php:":
                return feedbackList(req);
            case "feedback.php:fankui":
                return addFeedback(req);
            case "app.php:editpsw":
                return editPassword(req);
            default:
                return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** When the user last opened the notices of a category ("" never). */
    private JSONObject seen(String userId, String catId) {
        for (Object o : store.list("news_seen")) {
            JSONObject s = (JSONObject) o;
            if (userId.equals(s.getString("user_id")) && catId.equals(s.getString("cat_id"))) {
                return s;
            }
        }
        return null;
    }

    /** The articles of a category, newest first. */
    private JSONArray inCategory(String catId) {
        JSONArray found = new JSONArray();
        for (Object o : store.list("articles")) {
            if (catId.equals(((JSONObject) o).getString("cat_id"))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> ((JSONObject) b).getString("add_time").compareTo(((JSONObject) a).getString("add_time")));
        return found;
    }

    /** The message categories, each with its latest notice and the notices added since the user last opened it. */
    private String newsTypes(ShopServer.Req req) {
        JSONArray data = new JSONArray();
        for (Object o : store.list("news_types")) {
            JSONObject type = (JSONObject) o;
            JSONObject row = (JSONObject) type.clone();
            JSONArray notices = inCategory(type.getString("id"));
            JSONObject seen = seen(req.get("user_id"), type.getString("id"));
            int unread = 0;
            for (Object n : notices) {
                if (seen == null || ((JSONObject) n).getString("add_time").compareTo(seen.getString("time")) > 0) {
                    unread++;
                }
            }
            if (!notices.isEmpty()) {
                row.put("title", notices.getJSONObject(0).getString("title"));
                row.put("add_time", notices.getJSONObject(0).getString("add_time"));
            }
            data.add(row.fluentPut("num", unread));
        }
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    /** A page of the notices of cat_id (which counts them as read), or of the help articles. */
    private String articles(ShopServer.Req req) {
        String catId = req.get("cat_id").isEmpty() || "0".equals(req.get("cat_id")) ? HELP : req.get("cat_id");
        JSONArray all = inCategory(catId);
        int page = Math.max(1, req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page")));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            JSONObject a = all.getJSONObject(i);
            data.add(new JSONObject().fluentPut("id", a.getString("id")).fluentPut("title", a.getString("title"))
                    .fluentPut("add_time", a.getString("add_time")));
        }
        if (!HELP.equals(catId) && !req.get("user_id").isEmpty()) {
            JSONObject seen = seen(req.get("user_id"), catId);
            if (seen == null) {
                seen = new JSONObject().fluentPut("user_id", req.get("user_id")).fluentPut("cat_id", catId);
                store.list("news_seen").add(seen);
            }
            seen.put("time", now());
        }
        return Api.ok().fluentPut("pagecount", Math.max(1, (all.size() + PAGE - 1) / PAGE)).fluentPut("data", data)
                .toJSONString();
    }

    /** The user's account manager: name and phone. */
    private String manager(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        JSONObject m = user == null ? null : store.find("managers", "id", user.getString("manager_id"));
        return m == null ? Api.fail("暂无客户经理").toJSONString() : Api.ok().fluentPut("data", new JSONObject()
                .fluentPut("name", m.getString("name")).fluentPut("phone", m.getString("phone"))).toJSONString();
    }

    /** The user's feedback, newest first. */
    private String feedbackList(ShopServer.Req req) {
        JSONArray data = new JSONArray();
        for (Object o : store.list("feedback")) {
            if (req.get("user_id").equals(((JSONObject) o).getString("user_id"))) {
                data.add(0, o);
            }
        }
        return Api.ok().fluentPut("data", data).toJSONString();
    }

    /** Keeps the user's feedback text and its photo (field upfile), if one was sent. */
    private String addFeedback(ShopServer.Req req) {
        if (store.find("users", "user_id", req.get("user_id")) == null || req.get("content").trim().isEmpty()) {
            return Api.fail("请输入您的反馈内容").toJSONString();
        }
        String id = store.nextId("feedback", "id");
        JSONObject entry = new JSONObject().fluentPut("id", id).fluentPut("user_id", req.get("user_id"))
                .fluentPut("content", req.get("content")).fluentPut("img", "").fluentPut("add_time", now());
        byte[] photo = req.files.get("upfile");
        if (photo != null) {
            String name = "feedback-" + id + ".png";
            store.uploads.put(name, photo);
            entry.put("img", "http://app.shop.example/upload/" + name);
        }
        store.list("feedback").add(entry);
        return Api.ok().toJSONString();
    }

    /** The old password must match; the new one (6 or more characters) replaces it. */
    private String editPassword(ShopServer.Req req) {
        JSONObject user = store.find("users", "user_id", req.get("user_id"));
        if (user == null || !user.getString("password").equals(req.get("psw"))) {
            return Api.status(0, "原密码错误");
        }
        if (req.get("newpsw").length() < 6) {
            return Api.status(0, "新密码不少于6位");
        }
        user.put("password", req.get("newpsw"));
        return Api.status(1, "密码修改成功，请重新登录");
    }
}
