/*
 * Holds one order entry's id, vid, remarks and surety flag, and turns them into the JSON object
 * that toShopJson builds for committing an order.
 */
package elleVik.makeSureOrderActivity;

import fragments.StringIsEmpty;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitOrderBean {
    private String id;
    private String vid;
    private String remarks;
    private String surety;//是否用保证金

    /**
     * surety has no getter or setter, so it is set only here and read only by toShopJson.
     */
    public CommitOrderBean(String id, String vid, String remarks,String surety) {
        this.id = id;
        this.vid = vid;
        this.remarks = remarks;
        this.surety=surety;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Builds a new JSONObject on each call. A null id, vid or remarks is written as an empty
     * string, and vid goes out under the key uv_id. The surety replacement writes to the field
     * itself, so every later call also sees "2". A JSONException is only printed, and whatever was
     * put so far is still returned.
     */
    public JSONObject toShopJson() {
        JSONObject mJSONObject = new JSONObject();
        try {
            // surety is overwritten with "2" whenever StringIsEmpty.isNotEmpty returns false;
            // otherwise it is written as it came in.
            if (!StringIsEmpty.isNotEmpty(surety))surety="2";
            mJSONObject.put("id", id == null ? "" : id);
            mJSONObject.put("uv_id", vid == null ? "" : vid);
            mJSONObject.put("surety", surety);
            mJSONObject.put("remarks", remarks == null ? "" : remarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject;
    }
}
