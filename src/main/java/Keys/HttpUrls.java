/*
 * Holds shared string constants for the app's server calls. These cover endpoint addresses for the
 * cart, address, order and info-upload scripts, the request parameter names and action values sent
 * to them, keys for passing extras, and dotted action names for local broadcasts. Several address
 * fields hold one cart script, with separate action values (list, add, del, editnum, clear)
 * defined beside them. Every field is public and static and none is final, so an assignment
 * anywhere changes the value for every reader; the two boolean flags act as process-wide state.
 */
package Keys;

public class HttpUrls 
	{
	
	public static String fahuosuccess="success";//发货已完成
	
	public static String fahuofaile="faile";//发货未完成
	
	
	/**
	 * Uses the same dotted namespace form as the broadcast action names further down, unlike the
	 * short key and action values around it.
	 */
	public static String order_test="com.nuantong.order_test";
	public static String booleanO="boolean";
	public static String order_time="time";
	public static String order_del="del";
	public static String order_confirm="confirm";
	public static String order_topay="topay";
	public static String order_cancle="cancle";
	
	public static String order_topay2="topay2";
	public static String order_cancle2="cancle2";
	
	/**
	 * Equal in value to order_confirm, so a comparison by value cannot tell the two names apart;
	 * order_del5 likewise equals order_del.
	 */
	public static String order_confirm4="confirm";
	public static String order_del5="del";
	
	/**
	 * Also holds "del", the same text as order_del, order_del5 and ActDel.
	 */
	public static String order_deltui="del";
	
	public static String Act="act";
	public static String Act_msg="msg";
	/**
	 * Despite its name, holds the key "status", not "done".
	 */
	public static String Act_done="status";
	public static String Act_msg2="err_msg";
	
	/**
	 * UShopCarList, UAddShopString, UDelShopCar and UEditShop hold this same address.
	 */
	public static String UShopCarDeleteAll="http://app.shop.example/api/shoppingcarclass.php";//url地址
	public static String ShopCarUserId="user_id";
	public static String ShopCarClean="clear";//操作
	
	public static String ActDetail="detail";
	
	
	public static String Act_register="register";
	
	
	public static String UShopCarList="http://app.shop.example/api/shoppingcarclass.php";//获取购物车列表
	public static String Act_shopCarList="list";
	
	public static String ActAdd="add";//添加购物车
	
	public static String UAddShopString="http://app.shop.example/api/shoppingcarclass.php";//添加到购物车
	public static String ShopCount="buynum";//购买至购物车数量
	public static String ShopGoodid="cat_id";//购物车产品id
	
	/**
	 * Paired with expanFlagPos, which names the product the flag refers to.
	 */
	public static String expanFlag="expanFlag";//是否加载过数据
	public static String expanFlagPos="expanFlagPos";//是那个产品
	public static String ShopPrice="saleprice";//传入价格
	public static String Expanlist="expanlist";//产品数量|组的类型|product的类型
	public static String ExpanlistPos="expanlistPos";
	public static String ActDel="del";//从购物车删除
	public static String UDelShopCar="http://app.shop.example/api/shoppingcarclass.php";//删除购物车链接
	
	public static String IsChecked="check";//是否选择
	
	
	//删除数据后进行广播
	public static String B_DelProduct="com.nuantong.carDelProduct";//删除产品
	public static String B_DelProductItemDel="com.nuantong.carDelProductItem";//删除数量是1的产品
	/**
	 * Differs from B_DelProductItemDel only by the trailing "Add" in its value.
	 */
	public static String B_DelProductItemDelAdd="com.nuantong.carDelProductItemAdd";//删除item不是1的产品
	public static String B_DelProduTest="com.nuantong.B_DelProduTest";
	
	public static String Address_moren="com.nuantong.AddressMoren";//设为默认
	public static String Address_del="com.nuantong.Addressdel";//删除收货地址
	
	/**
	 * The digit in the field name does not match the value: this one ends in "DelProductOrder2",
	 * while DelProductOrder5 has no suffix.
	 */
	public static String DelProductOrder4="com.nuantong.DelProductOrder2";
	public static String DelProductOrder5="com.nuantong.DelProductOrder";
	
	/**
	 * The field name mentions a count sum, but the value is a local-service action name.
	 */
	public static String B_ProductCountSum="com.nuantong.localService";//绑定本地服务器
	
	public static String UEditShop="http://app.shop.example/api/shoppingcarclass.php";//编辑购物车
	public static String ShopEditAct="editnum";//操作
	
	public static String B_DelCollect="com.nuantong.collectDel";//删除收藏广播
	public static String Collect_go="jump";
	public static String Collect_yes="yes";
	public static String Collect_no="no";
	
	public static String B_AllCheck="com.nuantong.collectAllCheck";//全选广播
	
	public static String IsAllCheck="isAllCheck";//是否全选
	
	public static String IsPop="ispop";
	
	/**
	 * The value is "finish", not a name matching onDestory.
	 */
	public static String onDestory="finish";//删除购物车跳转注册
	
	/**
	 * Same address as UEditAddress and NetRequestUrl.addAndEditAddress.
	 */
	public static String UAddAddress="http://app.shop.example/api/addressclass.php";//添加地址
	
	/**
	 * Both start false, are shared by every reader in the process, and return to false whenever
	 * the process restarts.
	 */
	public static boolean isRebuy=false;
	public static boolean isRegist=false;
	
	public static String  Address_kehu="kehu";//计划客户
	public static String Address_name="consignee";//姓名 
	public static String Address_address="address";//地址
	public static String Address_mobile="mobile";//手机号
	public static String Address_isDef="isdefault";//是否默认地址
	public static String Address_address_id="address_id";//地址ID
	
	public static String B_Address="com.nuantong.address";
	
	public static String Address_diqu="diqu";
	
	public static String Act_addrssEdit="modify";
	public static String UEditAddress="http://app.shop.example/api/addressclass.php";
	
	public static String Order_id="order_id";
	
	/**
	 * Same address as NetRequestUrl.ApplyforRefund.
	 */
	public static String UOrderDetail="http://app.shop.example/api/orderclass.php";
	
	
	public static String Order_count="order_count";
/**
 * 授权上传数据
 */
	public static String U_UPLoadInfo="http://app.shop.example/api/app.php";
	//上传基本信息
	public static String info_phone="phone";//手机号
	/**
	 * These keys go with U_UPLoadInfo; info_address holds "address", the same text as
	 * Address_address.
	 */
	public static String info_password="password";//密码
	public static String info_realname="realname";//真实姓名
	public static String info_shengshi="shengshi";//省市地区
	public static String info_address="address";//详细地址
	public static String info_tel="tel";//固话
	public static String info_fax="fax";//传真
	public static String info_remark="remark";//备注信息
	
	//上传照片
	public static String mendian1="mendian1";//门店照片1
	public static String mendian2="mendian2";//门店照片2
	public static String idcardfront="idcardfront";//身份证正面
	public static String idcardback="idcardback";//身份证反面
	public static String zhizhao="zhizhao";//营业执照
	/**
	 * Unlike the five image keys above it, this carries no field-specific label.
	 */
	public static String upfile="upfile";
	
	/**
	 * Only the action value; the login address is NetRequestUrl.Userslanding.
	 */
	public static String Act_Login="login";
	
	}
