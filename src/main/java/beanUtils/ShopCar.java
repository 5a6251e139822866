/*
 * Holds one item's quantity, price and attribute ids, and turns two of them into a JSON object.
 * Constructors fill progressively more fields; skipped ones stay null, and colorNum is set only
 * through setColorNum.
 */
package beanUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCar {


    private int count;
    private String attrid;
    private int colorNum;
    private double productPrice;
    private String goodAttrid;
    private String colorAttid;

    /**
     * Leaves attrid, goodAttrid and colorAttid null, so toShopJson on an object built this way
     * writes an empty good_attid.
     */
    public ShopCar(int count, double productPrice) {
        this.count = count;
        this.productPrice = productPrice;
    }

    public ShopCar(int count, double productPrice, String attrid, String goodAttrid, String colorAttid) {

        this.count = count;
        this.productPrice = productPrice;
        this.attrid = attrid;
        this.goodAttrid = goodAttrid;
        this.colorAttid = colorAttid;
    }

    public ShopCar(int count, double productPrice, String attrid, String goodAttrid) {
        this.count = count;
        this.productPrice = productPrice;
        this.attrid = attrid;
        this.goodAttrid = goodAttrid;
    }


    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public String getColorAttid() {
        return colorAttid;
    }

    public void setColorAttid(String colorAttid) {
        this.colorAttid = colorAttid;
    }

    public String getAttrid() {
        return attrid;
    }

    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getGoodAttrid() {
        return goodAttrid;
    }

    public void setGoodAttrid(String goodAttrid) {
        this.goodAttrid = goodAttrid;
    }

    /**
     * Only num and good_attid are written; productPrice, attrid, colorAttid and colorNum never
     * appear in the result. For example, count 3 with goodAttrid null gives num 3 and good_attid
     * as an empty string.
     */
    public JSONObject toShopJson() {
        JSONObject mJSONObject = new JSONObject();

        try {
            mJSONObject.put("num", count);
            mJSONObject.put("good_attid", goodAttrid==null?"":goodAttrid);


        } catch (JSONException e) {
            // On a JSONException the error is printed and the partly filled object is still
            // returned, rather than the exception being rethrown.
            e.printStackTrace();
        }
        return mJSONObject;
    }

}
