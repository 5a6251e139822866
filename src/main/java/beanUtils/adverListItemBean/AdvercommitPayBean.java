/*
 * Holds the values of one payment submission (id, aid, xufei, tixing) and builds a JSONObject from
 * them with toShopJson(). The four-argument constructor sets every field. The one-argument
 * constructor sets only aid, which leaves id null and both ints at 0. id has no getter or setter,
 * so only the constructor can set it.
 */
package beanUtils.adverListItemBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvercommitPayBean {
	String aid,id;

	int xufei,tixing;

	public AdvercommitPayBean(String id, String aid, int xufei, int tixing) {
		super();
		this.id = id;
		this.aid = aid;
		this.xufei = xufei;
		this.tixing = tixing;
	}
	public AdvercommitPayBean(String aid) {
		super();
		this.aid = aid;
	}

	public String getAid() {
		return aid;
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

	public void setAid(String aid) {
		this.aid = aid;
	}

	/**
	 * Any JSONException thrown by put is caught and printed, so the caller gets back whatever was
	 * added before the failure instead of an exception.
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
