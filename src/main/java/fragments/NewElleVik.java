/*
 * Shows the user's shopping cart as a three-level tree of shops, goods and attributes, and lets
 * the user select all goods, delete goods, or go on to order confirmation. Each server call runs
 * on a ThreadPool worker through Okhttputils. Results come back to the main thread as mhandler
 * message codes: 1 rebuilds the tree from a parsed ShopCarBean, 2 and 3 clear BrandMap and reload,
 * and 4 and 5 show a delete failure or an address prompt. initDatas is the single reload path,
 * called from lifecycle hooks, deletions, select-all and the expand toggle. At settlement,
 * downOrder reads BrandMap to pick an order type, and Special then posts that type.
 */
package fragments;

import Keys.NetRequestUrl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.PescBean;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.HomeActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;
import com.multilevel.treelist.Node;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elleVik.JinHuoDanInterFaceView;
import elleVik.ShopCarBean;
import elleVik.SimpleTreeAdapter;
import elleVik.makeSureOrderActivity.MakeOrderActivity;

import okhttp3.FormBody;

import dalvaVan.NoneAddShouHuoActivity;

import utils.AppToast;
import utils.Okhttputils;

/**
 * Implements the view callbacks so that each SimpleTreeAdapter built in mhandler can be given this
 * fragment as its change listener through setChangedListener(intance).
 */
public class NewElleVik extends Fragment implements JinHuoDanInterFaceView,View.OnClickListener {
    View mView;
    ListView mTree;
    /**
     * Set on every onCreateView and passed to each new adapter as its listener, so it refers to
     * the most recently created view of this fragment.
     */
    public static NewElleVik intance = null;
    private CheckBox checkBox; //全选复选框
    /**
     * Flat node list given to SimpleTreeAdapter. Message 1 fills it with each shop, then that
     * shop's goods, then each good's attributes, so a parent always comes before its children.
     */
    protected List<Node> mDatas = new ArrayList<Node>();
    private SimpleTreeAdapter mAdapter;
    private TextView tvAllMoney, textDel, expandTv; //总价格
    private LinearLayout btn_Settlement; //立即结算
    private ImageView goShop;
    private LinearLayout linearLayout;
    /**
     * 1 or 0, mirroring the select-all checkbox, and sent as the "select" form field.
     */
    int select = 0;
    /**
     * Set to 0 by a select-all click and to 1 by update(). Message 2 reloads only while it is not
     * 1, so a price update that arrives first means that message skips the reload.
     */
    int flag = 1;
    /**
     * exFlag flips between 0 and 1 on each expand tap. openFlag (1 or 2) is handed to the adapter
     * on the next rebuild from message 1.
     */
    int exFlag = 0;
    int openFlag = 1;
    ThreadPool pool;
    /**
     * Keyed by goods gid, so a repeated gid overwrites its entry. It holds a PescBean for each
     * good reported with a spec other than "2". downOrder reads it, and every reload path clears
     * it first.
     */
    private HashMap<String, PescBean> BrandMap = new HashMap<>();
    /**
     * User id from the "user" preferences under "useid", defaulting to an empty string. Every
     * request sends it as user_id.
     */
    String useidT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.jin_huo_dan_fragment, container, false);
        // Read before any listener is attached, so that every form built later carries the id.
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        useidT = sp.getString("useid", "");
        intance = this;
        mTree = (ListView) mView.findViewById(R.id.listTreeView);
        checkBox = (CheckBox) mView.findViewById(R.id.cb_SelectAll);
        tvAllMoney = (TextView) mView.findViewById(R.id.tv_AllMoney);
        textDel = (TextView) mView.findViewById(R.id.shopcar_delete_all);
        expandTv = (TextView) mView.findViewById(R.id.expand_tv);
        btn_Settlement = (LinearLayout) mView.findViewById(R.id.btn_Settlement);
        goShop = (ImageView) mView.findViewById(R.id.go_shop);
        linearLayout = (LinearLayout) mView.findViewById(R.id.shopCar_null);
        pool = new ThreadPool();
        // Select-all is changed on the server first. The tree is redrawn only after the server
        // answers with status 1, which posts message 2.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the next message 2 as coming from this click, so that the handler reloads
                // the cart.
                flag = 0;
                if (checkBox.isChecked()) {
                    select = 1;
                } else {
                    select = 0;
                }
                FormBody formBody = new FormBody.Builder()
                        .add("act", "select")
                        .add("user_id", useidT)
                        .add("select", String.valueOf(select))
                        .build();
                // Only status 1 posts a message. With any other status, or on IOException, the
                // checkbox keeps its toggled state and nothing is reloaded.
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String res = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcart, formBody);
                            int status = JSONObject.parseObject(res).getInteger("status");
                            if (status == 1) {
                                mhandler.sendEmptyMessage(2);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        if (mDatas.size() == 0 && mDatas == null) {
            AppToast.makeShortToast(getActivity(), "请稍等,网络正在加载");
        } else {
            // shopCartBean is set only when message 1 arrives, so a tap before the first load
            // shows the wait toast instead of settling.
            btn_Settlement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shopCartBean == null) {
                        AppToast.makeShortToast(getActivity(), "请稍等,网络正在加载");
                    } else {
                        downOrder();
                    }
                }
            });
        }
        textDel.setOnClickListener(this);
        expandTv.setOnClickListener(this);
        goShop.setOnClickListener(this);
        return mView;
    }
    /**
     * These are fields rather than parameters because the dialog click handlers set them and
     * Special reads them later inside its worker.
     */
    int type;
    int directbuy;
    //立即结算
    private void downOrder() {
        // zongprice is the total from the server. Zero or less means no goods are selected.
        if(shopCartBean.getZongprice()<=0){
            AppToast.makeShortToast(getActivity(), "请选择您要购买的商品");
        }else {
            // Walks every good of every shop. A selected good passes its is_special to updateSpec,
            // and an unselected good passes "2", which removes its gid. Afterwards BrandMap holds
            // the selected goods whose is_special is not "2".
            for (int i = 0; i < shopCartBean.getShopls().size(); i++) {
                for (int j = 0; j < shopCartBean.getShopls().get(i).getGoods().size(); j++) {
                    if (shopCartBean.getShopls().get(i).getGoods().get(j).isSelect()) {
                        updateSpec("" + shopCartBean.getShopls().get(i).getGoods().get(j).getIs_special(), shopCartBean.getShopls().get(i).getGoods().get(j).getGid());
                    } else if (!shopCartBean.getShopls().get(i).getGoods().get(j).isSelect()) {
                        updateSpec("2", shopCartBean.getShopls().get(i).getGoods().get(j).getGid());
                    }
                }
            }
            // Sums the pesc values of all entries as integers. A non-numeric value throws
            // NumberFormatException.
            int count = 0;
            for (String value : BrandMap.keySet()) {
                count += Integer.parseInt(BrandMap.get(value).getPesc());
            }
            // Example: three entries with pesc 1, 1, 1 give count 3, equal to the size, so type 0
            // is sent without asking. Entries with 1, 0, 1 give count 2, which is less than 3, so
            // the dialog branch runs. An empty map gives 0 == 0 and also lands here.
            if (BrandMap.size() == count) {
                type = 0;
                directbuy = 0;
                Special();
            } else if (count == 0) {
                type = 0;
                directbuy = 0;
                Special();
            } else if (BrandMap.size() > count) {
                LinearLayout loginDialog = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.shopcar_dialog, null);
                ImageView common_ive = (ImageView) loginDialog.findViewById(R.id.common_iv);
                ImageView special_ive = (ImageView) loginDialog.findViewById(R.id.special_iv);
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(loginDialog);
                 // Final so that both image click handlers can dismiss it before they submit.
                 final AlertDialog dialog=builder.create();
                dialog.show();

                common_ive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        type = 1;
                        directbuy=0;
                        Special();
                    }
                });
                special_ive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        type = 2;
                        directbuy=0;
                        Special();
                    }
                });

            }
        }
    }

    /**
     * Posts user_id, directbuy and type to confirmAndorder. The form is built inside run(), so it
     * uses the field values at the time the worker runs.
     */
    private void Special() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody formBody = new FormBody.Builder()
                        .add("user_id", useidT)
                        .add("directbuy", String.valueOf(directbuy))
                        .add("type", String.valueOf(type))
                        .build();
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                    // The status is read as a string. "0" posts message 5 (address prompt). "1"
                    // reloads the cart and opens MakeOrderActivity with the raw response and
                    // directbuy as extras.
                    String msg = JSONObject.parseObject(json).getString("status");
                    if ("0".compareTo(msg) == 0) {
                        mhandler.sendEmptyMessage(5);
                    } else if ("1".compareTo(msg) == 0) {
                        // initDatas only queues another request, so the cart refresh runs
                        // alongside the start of the confirmation screen.
                        initDatas();
                        if (StringIsEmpty.isNotEmpty(json)) {
                            Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                            intent.putExtra("json", json);
                            intent.putExtra("directbuy",String.valueOf(directbuy));
                            startActivity(intent);
                        }
                    }
                } catch (
                        IOException e) {
                    e.printStackTrace();
                    // A toast must be shown on the main thread, so it is posted to mhandler. The
                    // getActivity check covers a fragment that was detached while the request was
                    // running.
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. Workers hand every UI change to it through the what codes 1 to 5.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj carries the ShopCarBean parsed in initDatas. Storing it here makes it
                    // the cart that settlement, delete-all and the expand toggle check.
                    shopCartBean = (ShopCarBean) msg.obj;
                    // An empty shop list swaps the tree for the empty-cart layout.
                    if (shopCartBean.getShopls().size() == 0) {
                        linearLayout.setVisibility(View.VISIBLE);
                        mTree.setVisibility(View.GONE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        mTree.setVisibility(View.VISIBLE);
                    }
                    // The checkbox follows the server's all-selected flag, not the last local
                    // click.
                    checkBox.setChecked(shopCartBean.isIs_allselect());
                    // Nodes are appended to mDatas, so it is cleared here first. Without that,
                    // each reload would duplicate the whole tree.
                    mDatas.clear();
                    // Example: shop 0 with one good that has two attributes gives node ids 0
                    // (parent -1), "0g0" (parent 0), "0g0a0" and "0g0a1" (both with parent "0g0").
                    for (int i = 0; i < shopCartBean.getShopls().size(); i++) {
                        mDatas.add(new Node(i, -1, shopCartBean.getShopls().get(i).getShopname(), shopCartBean));
                        for (int j = 0; j < shopCartBean.getShopls().get(i).getGoods().size(); j++) {
                            mDatas.add(new Node(i + "g" + j, i, shopCartBean.getShopls().get(i).getGoods().get(j).getName(), shopCartBean.getShopls().get(i).getGoods()));
                            for (int k = 0; k < shopCartBean.getShopls().get(i).getGoods().get(j).getAttr().size(); k++) {
                                mDatas.add(new Node(i + "g" + j + "a" + k, (i + "g" + j), shopCartBean.getShopls().get(i).getGoods().get(j).getAttr().get(k).getNamestr(), shopCartBean.getShopls().get(i).getGoods().get(j).getAttr()));
                            }
                        }
                    }
                    // A new adapter is built on every rebuild so that the current openFlag takes
                    // effect. The listener is registered again on each new adapter.
                    mAdapter = new SimpleTreeAdapter(mTree, getActivity(), mDatas, openFlag);
                    mAdapter.setChangedListener(intance);
                    mTree.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
                // Select-all was accepted. Selections changed, so BrandMap is cleared. The two
                // branches differ only in the checkbox value they set.
                case 2:
                    if (BrandMap != null) {
                        BrandMap.clear();
                    }
                    if (checkBox.isChecked() && flag != 1) {
                        mDatas.clear();
                        initDatas();
                        checkBox.setChecked(true);
                        // Built on the just-cleared mDatas with open flag 1, so the tree shows
                        // empty until message 1 from initDatas replaces this adapter.
                        mAdapter = new SimpleTreeAdapter(mTree, getActivity(), mDatas, 1);
                        mAdapter.setChangedListener(intance);
                        mTree.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else if(!checkBox.isChecked() && flag !=1){
                        mDatas.clear();
                        initDatas();
                        checkBox.setChecked(false);
                        mAdapter = new SimpleTreeAdapter(mTree, getActivity(), mDatas, 1);
                        mAdapter.setChangedListener(intance);
                        mTree.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // A deletion succeeded. The stale selection map is cleared, the cart is reloaded,
                // and an empty adapter is shown until message 1 arrives.
                case 3:
                    if (BrandMap != null) {
                        BrandMap.clear();
                    }
                    mDatas.clear();
                    initDatas();
                    mAdapter = new SimpleTreeAdapter(mTree, getActivity(), mDatas, 1);
                    mAdapter.setChangedListener(intance);
                    mTree.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
                // The server answered a delete request with a status other than 1.
                case 4:
                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    break;
                // The server answered order confirmation with status "0". The positive button
                // opens NoneAddShouHuoActivity to enter an address.
                case 5:
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setMessage("请先去填写收货地址");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(getActivity(), NoneAddShouHuoActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.create().show();

                    break;
            }
        }
    };
    /**
     * The latest cart from the server. It stays null until the first message 1.
     */
    ShopCarBean shopCartBean;

    /**
     * Posts only user_id to Shoppingcart, parses the whole response with Gson and sends it as
     * message 1. A new local ThreadPool is made on every call. On IOException only the stack trace
     * is printed, and the old tree stays on screen.
     */
    private void initDatas() {
        final FormBody formBody = new FormBody.Builder()
                .add("user_id", useidT)
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcart, formBody);
                    Gson gson = new Gson();
                    // This local variable shadows the field. The field changes only on the main
                    // thread, in message 1.
                    ShopCarBean shopCartBean = gson.fromJson(res, ShopCarBean.class);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = shopCartBean;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void update(boolean isAllSelected, double totalPrice) {
        checkBox.setChecked(isAllSelected);
        flag = 1;
        DecimalFormat df = new DecimalFormat("#0.00");
        Log.d(">>>price", String.valueOf(isAllSelected));
        // A negative total is shown as "¥0".
        if (totalPrice >= 0.0) {
            tvAllMoney.setText("¥" + df.format(totalPrice));
        } else {
            tvAllMoney.setText("¥" + 0);
        }
    }

    @Override
    public void updateSpec(String spec, String gid) {
        // Spec "2" removes the gid. Any other value stores or replaces the entry for that gid.
        if ("2".equals(spec)) {
            BrandMap.remove(gid);
        } else {
            BrandMap.put(gid, new PescBean(spec, gid));
        }
    }

    @Override
    public void updateDel(final int lever, final String id, int postion) {
        if (lever == 1) {
            // Each delete gets its own new ThreadPool rather than the shared field pool.
            ThreadPool pool = new ThreadPool();
            final FormBody formBody = new FormBody.Builder()
                    .add("act", "delete")
                    .add("user_id", useidT)
                    .add("cat_id", id)
                    .build();
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        String res = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcart, formBody);
                        int statu = JSONObject.parseObject(res).getInteger("status");
                        if (statu == 1) {
                            mhandler.sendEmptyMessage(3);
                        } else {
                            mhandler.sendEmptyMessage(4);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ThreadPool pool = new ThreadPool();
            final FormBody formBody = new FormBody.Builder()
                    .add("act", "delete")
                    .add("user_id", useidT)
                    .add("cat_attrid", id)
                    .build();
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        String res = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcart, formBody);
                        int statu = JSONObject.parseObject(res).getInteger("status");
                        if (statu == 1) {
                            mhandler.sendEmptyMessage(3);
                        } else {
                            mhandler.sendEmptyMessage(4);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.expand_tv:
                // Works only when a loaded cart has at least one shop. Example: the first tap sets
                // openFlag 2 and exFlag 1, and the next tap sets them back to 1 and 0. Either way
                // initDatas reloads so that message 1 rebuilds the adapter with the new flag.
                if (shopCartBean != null && shopCartBean.getShopls().size() > 0) {
                    if (exFlag == 0) {
                        expandTv.setText("打开");
                        openFlag = 2;
                        if (mDatas.size() > 0) {
                            mDatas.clear();
                            initDatas();
                        } else {
                            initDatas();
                        }
                        exFlag = 1;
                    } else {
                        expandTv.setText("折叠");
                        openFlag = 1;
                        if (mDatas.size() > 0) {
                            mDatas.clear();
                            initDatas();
                        } else {
                            initDatas();
                        }
                        exFlag = 0;
                    }
                }
                break;
            case R.id.shopcar_delete_all:

                // With no cart loaded or a zero total, this shows a prompt to select goods instead
                // of the confirmation dialog.
                if (shopCartBean == null || (shopCartBean.getZongprice() == 0.0 && !("".equals(shopCartBean.getZongprice())))) {
                    Toast.makeText(getActivity(), "请选中删除的商品", Toast.LENGTH_SHORT).show();
                } else {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("确定删除此商品?");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    // The delete-all request carries only act and user_id and goes
                                    // to Shoppingcartdata, not Shoppingcart.
                                    final FormBody body = new FormBody.Builder()
                                            .add("act", "delete")
                                            .add("user_id", useidT)
                                            .build();
                                    try {
                                        String res = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                                        int status = JSONObject.parseObject(res).getInteger("status");
                                        if (1 == status) {
                                            mhandler.sendEmptyMessage(3);
                                        } else {
                                            mhandler.sendEmptyMessage(4);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.create().show();
                }
                break;
            case R.id.go_shop:
                // Opens HomeActivity from the empty-cart image.
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible() && isResumed()) {
            if (BrandMap != null) {
                BrandMap.clear();
            }
            if (mDatas.size() > 0) {
                mDatas.clear();
                initDatas();
            } else {
                initDatas();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (BrandMap != null) {
                BrandMap.clear();
            }
            if (mDatas.size() > 0) {
                mDatas.clear();
                initDatas();
            } else {
                initDatas();
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && isVisible()) {
            if (BrandMap != null) {
                BrandMap.clear();
            }
            if (mDatas.size() > 0) {
                mDatas.clear();
                initDatas();
            } else {
                initDatas();
            }
        }
    }

}
