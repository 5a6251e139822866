/*
 * Shows a searchable, sortable, paged grid of items fetched from the server. Every query goes
 * through initData, which posts the search text, sort type and page number on the thread pool,
 * then hands the page count and the parsed items to mhandler on the main thread. Text edits and
 * sort clicks reset to page 1 and raise querySeq, and mhandler drops replies tagged with an older
 * value, so a slow reply cannot overwrite the current search or sort. Pull-up loading appends
 * later pages to the same list until pageindex passes pagecount.
 */
package garneTix;

import Keys.NetRequestUrl;

import adapter.myshopDecorationAdapter.MyShopDecoRationAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.myshopDecoration.MyShopDecoBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import garneTix.sellerClass.MarketIingContentActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

public class ShopDecorationActivity extends BaseCommActivity {

    /**
     * Static handle to the latest instance, assigned in onCreate.
     */
    public static ShopDecorationActivity intance = null;
    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.zonghe_sequen)
    TextView zongheSequen;
    @InjectView(R.id.price_iv)
    ImageView priceIv;
    @InjectView(R.id.price_Tv)
    TextView priceTv;
    @InjectView(R.id.price_rl)
    RelativeLayout priceRl;
    @InjectView(R.id.xiaoliang_sequen)
    TextView xiaoliangSequen;
    @InjectView(R.id.shopDegv)
    GridView shopDegv;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.edittext)
    EditText edittext;
    public String useid;
    public String shopid;
    /**
     * Rebuilt on each page 1 reply; later pages reuse it through notifyDataSetChanged.
     */
    MyShopDecoRationAdapter myshopDeAdapter;
    ThreadPool pool;
    /**
     * Total page count from the latest accepted reply. It stays 0 until one arrives, so a
     * load-more before then finds pageindex above it and reports no more data.
     */
    int pagecount;
    /**
     * Sort code sent as the form's type field: 0 from the first sort button, 1 or 2 from price,
     * and 3 or 4 from sales.
     */
    int type = 0;
    /**
     * Page to request next. The value 1 makes initData start a new query and makes the reply
     * replace the list rather than extend it.
     */
    int pageindex = 1;
    /**
     * Raised for every page 1 query. Replies carrying an older value are dropped.
     */
    int querySeq = 0;
    /**
     * Toggle flags, 0 or 1, that pick which of the two price codes or the two sales codes the next
     * click sends.
     */
    int priceGD = 0;
    int xiaoliangGD = 0;
    /**
     * Items behind the grid, shared with the adapter and read by the item click listener. It is
     * replaced on page 1 and appended to for later pages.
     */
    List<MyShopDecoBean.DataBean> list = new ArrayList<MyShopDecoBean.DataBean>();

    @Override
    public int setLayout() {
        return R.layout.shop_decoration;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        intance = this;
        Intent intent = getIntent();
        useid = intent.getStringExtra("useid");
        shopid = intent.getStringExtra("shopid");
        pool = new ThreadPool();
        // Puts the cursor after any preset text.
        edittext.setSelection(edittext.getText().toString().length());
        // Loads page 1 with the current text and type 0.
        initData();

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a new query for page 1 with the trimmed text.
                pageindex = 1;
                initData();
            }
        });

        //刷新
        smartRefreshLayout.setEnableRefresh(false);
        // With pull-down refresh disabled, page 1 reloads come only from edits and sort clicks;
        // the footer shows the load-more state.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        /**
         * 加载
         */
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // postDelayed runs this step on the main thread after 1000 ms, the same thread
                // where mhandler updates pageindex and pagecount.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        // Example: with pagecount 3 and pageindex 3, the increment gives 4 > 3, so
                        // the footer shows no more data and no request is sent. initData clears
                        // that state on the next page 1 query.
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            initData();
                            // The footer is released at once, before the page's reply arrives.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });

    }

    /**
     * Sends one query for the current text, type and pageindex. The network call runs on the pool.
     * Results reach mhandler tagged with the query sequence, and item replies also carry the page
     * they answer.
     */
    private void initData() {
        if (pageindex == 1) {
            querySeq++;
            // A new query may have more pages than the old one, so the no-more-data state left by
            // a finished query is cleared.
            smartRefreshLayout.setNoMoreData(false);
        }
        // seq and page are copied now because querySeq and pageindex can change before the reply
        // comes back.
        final int seq = querySeq;
        final FormBody formBody = new FormBody.Builder()
                .add("act", "shopstyle")
                .add("user_id", useid)
                .add("soustr", edittext.getText().toString().trim())
                .add("type", String.valueOf(type))
                .add("page", String.valueOf(pageindex))
                .build();
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody);
                    final int pagecount = JSONObject.parseObject(jsonStr).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    message.arg2 = seq;
                    // This message is queued on mhandler's main looper before the runnable below
                    // is posted there, so pagecount is set before the matching items are handled.
                    mhandler.sendMessage(message);

                    // Items are parsed on the main thread, then queued to mhandler as a second
                    // message with the page number in arg1.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonStr).getString("data");
                            List<MyShopDecoBean.DataBean> list = new ArrayList<MyShopDecoBean.DataBean>();
                            list = JSONArray.parseArray(data, MyShopDecoBean.DataBean.class);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = list;
                            message.arg1 = page;
                            message.arg2 = seq;
                            mhandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    // Only an IOException from the request is handled, and the failed page is not
                    // shown.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                // Rolls back the load-more increment so the same page is asked for
                                // again. Example: if page 3 fails with pageindex 3, pageindex
                                // becomes 2 and the next load-more requests 3. If a page 1 query
                                // has since set pageindex to 1, min keeps it at 1.
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            Toast.makeText(ShopDecorationActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });


    }

    /**
     * Created during field setup on the main thread, so every message is handled there and all the
     * state it touches changes on that one thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies of an earlier query are dropped.
            if (msg.arg2 != querySeq) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // arg1 holds the page count parsed from the reply.
                    pagecount = msg.arg1;
                    break;
                case 1:
                    // arg1 is the page the items answer. Page 1 replaces list and builds a new
                    // adapter; any other page extends the current list.
                    if (msg.arg1 == 1) {
                        list = (List<MyShopDecoBean.DataBean>) msg.obj;
                        myshopDeAdapter = new MyShopDecoRationAdapter(ShopDecorationActivity.this, list);
                        shopDegv.setAdapter(myshopDeAdapter);
                    } else {
                        list.addAll((Collection<? extends MyShopDecoBean.DataBean>) msg.obj);
                        myshopDeAdapter.notifyDataSetChanged();
                    }

                    // Set again on every reply. It reads list at click time, so the position maps
                    // to the list now shown, and the item's id plus useid are passed to
                    // MarketIingContentActivity.
                    shopDegv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(ShopDecorationActivity.this, MarketIingContentActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("useid", useid);
                            startActivity(intent);
                        }
                    });
                    break;
            }

        }
    };


    /**
     * Every sort click resets to page 1, which makes initData raise querySeq, so replies still in
     * flight for the old sort are dropped.
     */
    @OnClick({R.id.back, R.id.zonghe_sequen, R.id.price_rl, R.id.xiaoliang_sequen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.price_rl:
                // Price alternates on each click: first type 1 with the down arrow, then type 2
                // with the up arrow, then type 1 again.
                if (priceGD == 0) {
                    type = 1;
                    priceIv.setBackgroundResource(R.mipmap.shop_decor_arrowdown);
                    priceGD = 1;
                } else {
                    type = 2;
                    priceIv.setBackgroundResource(R.mipmap.shop_decor_arrowtop);
                    priceGD = 0;
                }
                pageindex = 1;
                initData();
                break;
            case R.id.zonghe_sequen:
                // Leaves priceGD and xiaoliangGD as they are, so a later price or sales click
                // continues its own alternation.
                type = 0;
                pageindex = 1;
                initData();
                break;
            case R.id.xiaoliang_sequen:

                // Sales alternates between type 3 and type 4 on each click, with no icon change.
                if (xiaoliangGD == 0) {
                    type = 3;
                    xiaoliangGD = 1;
                } else {
                    type = 4;
                    xiaoliangGD = 0;
                }
                pageindex = 1;
                initData();
                break;
        }
    }
}
