/*
 * Holds one brand choice as an id and a ubid, and turns it into the JSON object that the brand
 * screen collects into the "data" array of a register request.
 */
package registerUi;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandBean {
    private String ubid;
    private String id;

    public BrandBean(String id, String ubid) {
        this.id = id;
        this.ubid = ubid;
    }

    public String getUbid() {
        return ubid;
    }

    public void setUbid(String ubid) {
        this.ubid = ubid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JSONObject toShopJson() {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("ubid", ubid);
            // A null id is sent as an empty string. A null ubid goes to put unchanged, and
            // org.json removes the key for a null value, so the object then has no "ubid".
            mJSONObject.put("bid", id == null ? "" : id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject;
    }
}
