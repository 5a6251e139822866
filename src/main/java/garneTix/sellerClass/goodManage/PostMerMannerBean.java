package garneTix.sellerClass.goodManage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picked second-level category (did, tid) as sent with act "posttype".
 */
public class PostMerMannerBean {
    private String did;
    private String tid;

    public PostMerMannerBean(String did, String tid) {
        this.did = did;
        this.tid = tid;
    }

    /**
     * Returns one JSONObject {"did": .., "tid": ..} for the caller's array.
     */
    public JSONObject toJsonObject() {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("did", did);
            mJSONObject.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject;
    }
}
