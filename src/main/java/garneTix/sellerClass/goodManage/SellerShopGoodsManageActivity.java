/*
 * Shows a seller's goods management screen with counts of goods on sale and goods in the
 * warehouse, and sends its buttons to the publishing, category and goods-list screens. onCreate
 * binds the views, reads user_id from the launching intent and calls initData. initData posts a
 * form request on a worker thread, and the JSON reply travels through mhandler to the main thread,
 * where the two counts are written. onRestart repeats initData, so the counts refresh whenever the
 * user returns from a child screen.
 */
package garneTix.sellerClass.goodManage;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.ui.activity.ReleaseActivity;

import java.io.IOException;

import garneTix.sellerClass.xiaJiaProList.ShopGoodXiajiaActivity;
import garneTix.sellerClass.xsProList.ShopGoodXiaoShouActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 卖家商品管理界面
 */

public class SellerShopGoodsManageActivity extends BaseCommActivity {
   @Override
   public int setLayout() {
      return R.layout.shopindex_commodity_management;
   }

   @Override
   public void inItView() {

   }

   Intent intent;

   /**
    * Seller id taken from the launching intent; it is sent as sid in the count request and passed
    * on to the child screens.
    */
   String user_id;

   //返回键
   @InjectView(R.id.back)              RelativeLayout back;
   //发布商品
   @InjectView(R.id.seller_good_fabu)  ImageView     sellerGoodFabu;
   //商品分类管理
   @InjectView(R.id.seller_good_fenlei_guanli)
   ImageView sellerGoodFenleiGuanli;
   //销售中商品管理
   @InjectView(R.id.seller_good_xiaoshou)
   ImageView sellerGoodXiaoshou;
   @InjectView(R.id.image_xiaoshou)
   ImageView imageXiaoshou;
   @InjectView(R.id.xiaoshou_num)
   TextView  xiaoshouNum;
   @InjectView(R.id.seller_good_xiajia)
   ImageView sellerGoodXiajia;
   @InjectView(R.id.image_xiajia)
   ImageView imageXiajia;
   @InjectView(R.id.xiajia_num)
   TextView  xiajiaNum;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Binding has to happen before initData, because the reply handler writes straight into
      // xiaoshouNum and xiajiaNum.
      ButterKnife.inject(this);
      intent = getIntent();
      user_id = intent.getStringExtra("user_id");
      initData();
   }

   private void initData() {
      ThreadPool         threadPool    = new ThreadPool();
      FormBody.Builder   mbuilder      = new FormBody.Builder();
      final FormBody formBody = mbuilder.add("sid", user_id).add("act", "goodssta").build();
      threadPool.submit(new Runnable() {
         @Override
         public void run() {
            try {
               // This network call blocks, which is why it runs on the pool and not on the main
               // thread; the raw reply string is handed over unparsed.
               String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, formBody);
               Message message = new Message();
               message.what = 1;
               message.obj = jsonString;
               mhandler.sendMessage(message);
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      });

   }

   /**
    * Created on the main thread, so handleMessage runs there and may touch the views; only what ==
    * 1 is handled.
    */
   private Handler mhandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch (msg.what) {
            case 1:
               String json = (String) msg.obj;
               JSONObject object = JSONObject.parseObject(json);
               String shangjia = object.getString("shangjia");
               String xiajia = object.getString("xiajia");
               xiaoshouNum.setText(shangjia);
               xiajiaNum.setText(xiajia);
               // Long counts are shrunk to size 17: for example, "12345" (five characters)
               // triggers it while "9999" does not. The size is never set back when a later count
               // is shorter.
               if(xiaoshouNum.getText().toString().length()>4){
                  xiaoshouNum.setTextSize(17);
               }
               if(xiajiaNum.getText().toString().length()>4){
                  xiajiaNum.setTextSize(17);
               }
               break;
         }
      }
   };

   /**
    * A single handler serves all five buttons and dispatches on the view id.
    */
   @OnClick({R.id.back, R.id.seller_good_fabu, R.id.seller_good_fenlei_guanli, R.id.seller_good_xiaoshou, R.id.seller_good_xiajia})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         //返回
         case R.id.back:
            finish();
            break;
         //发布商品
         case R.id.seller_good_fabu:
            intent = new Intent(this, ReleaseActivity.class);
            intent.putExtra("shopid", user_id);
            intent.putExtra("goodsID", "0");
            startActivity(intent);
            break;
         //商品分类管理
         case R.id.seller_good_fenlei_guanli:
            // The seller id goes under the key useid here, while the other three screens receive
            // it as shopid.
            intent = new Intent(this, ShopGoodClassificationMaActivity.class);
            intent.putExtra("useid", user_id);
            startActivity(intent);
            break;
         //销售中
         case R.id.seller_good_xiaoshou:
            intent = new Intent(this, ShopGoodXiaoShouActivity.class);
            intent.putExtra("shopid",user_id);
            startActivity(intent);
            break;
         //仓库中
         case R.id.seller_good_xiajia:
            intent = new Intent(this, ShopGoodXiajiaActivity.class);
            intent.putExtra("shopid",user_id);
            startActivity(intent);
            break;
      }
   }

   /**
    * Refetches both counts each time the activity comes back into view after being stopped, so the
    * labels reflect changes made on the child screens.
    */
   @Override
   protected void onRestart() {
      super.onRestart();
      initData();
   }
}
