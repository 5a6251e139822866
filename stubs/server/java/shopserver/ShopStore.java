/*
 * The shop server stand-in's in-memory store, loaded from shop-data.json on the class path.
 * Part of the server stand-in (see ShopServer).
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class ShopStore {
    public final JSONObject data;
    /** The SMS gateway's side: the last code sent to each phone, by "type:phone". */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded photos by file name ("<user_id>-<act>.jpg"). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public ShopStore(JSONObject data) {
        this.data = data;
    }

    public static ShopStore load() throws IOException {
        return new ShopStore(JSON.parseObject(new String(resource("shop-data.json"), StandardCharsets.UTF_8)));
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ShopStore.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /** An uploaded photo, an image file from the data folder's img/, or null for anything else. */
    public synchronized byte[] image(String file) {
        if (uploads.containsKey(file)) {
            return uploads.get(file);
        }
        try {
            return file.endsWith(".png") ? resource("img/" + file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** The first entry of list whose field key equals value, or null. */
    public synchronized JSONObject find(String list, String key, String value) {
        for (Object o : list(list)) {
            JSONObject e = (JSONObject) o;
            if (value != null && value.equals(e.getString(key))) {
                return e;
            }
        }
        return null;
    }

    /** The shop of the seller whose user id is given, or null when that user has none. */
    public JSONObject shopOf(String userId) {
        JSONObject user = find("users", "user_id", userId);
        return user == null ? null : find("shops", "shop_id", user.getString("shop_id"));
    }

    /** An account with 0.00 takings for the shop, at the fee rates of the first account row (not stored). */
    public JSONObject emptyAccount(String shopId) {
        JSONObject rates = list("shop_accounts").getJSONObject(0);
        return new JSONObject().fluentPut("shop_id", shopId)
                .fluentPut("shop_amount", "0.00").fluentPut("delayed_amount", "0.00").fluentPut("frozen_amount", "0.00")
                .fluentPut("interest_rate", rates.getDouble("interest_rate"))
                .fluentPut("delayed_interest_rate", rates.getDouble("delayed_interest_rate")).fluentPut("day", 0);
    }

    /** The next id for a list: one more than the largest numeric id in it. */
    public String nextId(String list, String key) {
        int max = 0;
        for (Object o : list(list)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(key));
        }
        return String.valueOf(max + 1);
    }

    public synchronized String newSmsCode(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, code);
        return code;
    }

    /** A new secret (a chat account's password): 16 random hex digits, drawn as the SMS codes are. */
    public synchronized String secret() {
        return String.format("%016x", random.nextLong());
    }

    public synchronized boolean checkSmsCode(String type, String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(type + ":" + phone));
    }
}
