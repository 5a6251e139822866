/*
 * Holds nine string fields (an id, an aid, five value slots, a price and a stock count) and copies
 * them into one org.json object under fixed keys.
 */
package com.example.nuantong.nuantongapp.ui.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAttrBean {
    private String id;
    private String aid;
    private String value0;
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String pricre;
    private String stock;

    /**
     * Callers must pass stock eighth and price ninth, which is the reverse of the field order
     * above.
     */
    public PostAttrBean(String id, String aid, String value0, String value1, String value2, String value3,
                        String value4, String stock, String pricre) {
        this.id = id;
        this.aid = aid;
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.pricre = pricre;
        this.stock = stock;
    }

    /**
     * Returns a single JSONObject. org.json drops a key whose value is
     * null, so null fields are left out of the output.
     */
    public JSONObject toJsonObject() {
        JSONObject mJSONObject = new JSONObject();
         try {
               mJSONObject.put("id", id);
             mJSONObject.put("aid", aid);
             mJSONObject.put("value0", value0);
             mJSONObject.put("value1", value1);
             mJSONObject.put("value2", value2);
             mJSONObject.put("value3", value3);
             mJSONObject.put("value4", value4);
             // The field pricre is written under the key "price", not under its own name.
             mJSONObject.put("price", pricre);
             mJSONObject.put("stock", stock);
         } catch (JSONException e) {
           // A JSONException is only logged, and the object is still returned with whatever keys
           // were put before the failure.
           e.printStackTrace();
         }
        return mJSONObject;
         }
 }
