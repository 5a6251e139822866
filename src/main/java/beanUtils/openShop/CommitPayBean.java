/*
 * Holds the values of one shop payment submission (id, aid, xufei, tixing) and turns them into a
 * JSONObject through toShopJson(). Every field has a getter and a setter, so a partly built object
 * can be filled in later.
 */
package beanUtils.openShop;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitPayBean {
	String id,aid;

	int xufei,tixing;

	/**
	 * Leaves id and aid null; call setId and setAid before toShopJson if those values are needed.
	 */
	public CommitPayBean(int xufei, int tixing) {
		super();
		this.xufei = xufei;
		this.tixing = tixing;
	}

	public CommitPayBean(String id, String aid, int xufei, int tixing) {
		super();
		this.id = id;
		this.aid = aid;
		this.xufei = xufei;
		this.tixing = tixing;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public int getXufei() {
		return xufei;
	}

	public void setXufei(int xufei) {
		this.xufei = xufei;
	}

	public int getTixing() {
		return tixing;
	}

	public void setTixing(int tixing) {
		this.tixing = tixing;
	}

	/**
	 * A JSONException from put is caught and printed, and the object built up to that point is
	 * still returned.
	 */
	public JSONObject toShopJson() {
		JSONObject mJSONObject = new JSONObject();
		try {
			mJSONObject.put("", id); // .put()中第一个参数是JSONObject的name，第二个是value
			mJSONObject.put("", aid);
			mJSONObject.put("", xufei);
			mJSONObject.put("tixing", tixing);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mJSONObject; // 返回json
	}
}
