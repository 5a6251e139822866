/*
 * Collects the server endpoint addresses, one public static non-final field per feature, plus
 * three identifiers for an app key and an instant-messaging connection. The features are login,
 * registration, catalog, cart, ordering, payment, addresses, after-sales, notices, credit points
 * and shop info. Many fields point at the same script: Userslanding, TestGetCode and SmsCodeNextGo
 * share one address. The server must therefore tell those calls apart by their parameters, and
 * HttpUrls holds parameter names such as Act_Login. Userslanding is the only address here using
 * https.
 */
package Keys;

public class NetRequestUrl {

	public static String Appkey = "YOUR_APP_KEY";
	public static String IMServcer = "YOUR_IM_SERVICE_ID";
	public static String connetID = "YOUR_CONNECTION_ID";

	// 用户登陆的接口地址
	public static String Userslanding ="https://app.shop.example/api/app.php";
	
	public static String TestGetCode="http://app.shop.example/api/app.php";
	
	public static String SmsCodeNextGo="http://app.shop.example/api/app.php";//注册下一步
	
	public static String InforUploadPicture="http://app.shop.example/api/appupload.php";//上传图片
	
	public static String UserRegistrationProtocol="http://app.shop.example/api/problem.php";//用户协议

	public static String allClasstion = "http://app.shop.example/api/goods.php"; // 全部分类

	// 首页数据
	public static String AppHome = "http://app.shop.example/api/index.php";

	public static String Oftenbuygoods="http://app.shop.example/api/goods_often.php";//常购商品

	public static String Collectgoods="http://app.shop.example/api/goods_favorite.php";//收藏商品/删除

	public static String Productlist="http://app.shop.example/api/goodsclass.php";//产品列表

	public static String productDetails="http://app.shop.example/api/gooddetailclass.php";//产品详情

	public static String MultiattriBute="http://app.shop.example/api/goodattrclass.php";//多属性产品

	/**
	 * A different script from HttpUrls.UAddShopString, which also adds to the cart.
	 */
	public static String AddShopCars="http://app.shop.example/api/addcart.php";

	public static String BroHisList="http://app.shop.example/api/goodslist.php";//搜索历史
	public static String Shoppingcartdata="http://app.shop.example/api/catinfo.php";//购物车页面数据查询
	public static String Shoppingcart="http://app.shop.example/api/cart.php";//购物车数据查询

	public static String confirmAndorder="http://app.shop.example/api/checkordernew.php";//确认订单获取数据

	public static String downOrder="http://app.shop.example/api/doneordernew.php";//下单

	public static String orderStatus="http://app.shop.example/api/order.php";//订单所有状态数目

	public static String orderList="http://app.shop.example/api/orderlist.php";//订单列表数据

	/**
	 * The re-buy submission goes through a different script from downOrder.
	 */
	public static String conFirmAndOrderTo="http://app.shop.example/api/doneorder.php";//重新购买订单确认并提交

	public static String PayWays="http://app.shop.example/api/pay.php";//支付方式
	/**
	 * Same address as HttpUrls.UAddAddress and HttpUrls.UEditAddress.
	 */
	public static String addAndEditAddress="http://app.shop.example/api/addressclass.php";//全部收货地址以及编辑收货地址以及删除收货地址

	public static String Feedbacklist="http://app.shop.example/api/feedback.php";//订单反馈信息

	/**
	 * Same address as HttpUrls.UOrderDetail.
	 */
	public static String ApplyforRefund="http://app.shop.example/api/orderclass.php";//取消或下架订单

	public static String ApplyForReConfirm="http://app.shop.example/api/orderreturnclass.php";//申请售后或者再次申请也用此url
	
	/**
	 * Points at the user script, not at an order script.
	 */
	public static String okBuyCard="http://app.shop.example/api/user.php";//重新购买

	public static String Telephone="http://app.shop.example/api/hotphonelist.php";//密呼电话

	public static String systimeNotice="http://app.shop.example/api/getNewsclass.php";//系统公告消息

	public static String upDataNotice="http://app.shop.example/api/version.php";//更新公告

	public static String Cread="http://app.shop.example/api/credit.php"; //积分查询
	
	public static String shop="http://app.shop.example/api/shop.php";//门店信息查询
	
}
