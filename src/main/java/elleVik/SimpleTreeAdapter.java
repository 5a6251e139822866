/*
 * Binds the rows of a three-level cart tree: level 0 rows are shops, level 1 rows are goods and
 * level 2 rows are goods attributes, each inflated from its own layout into its own holder. Every
 * row reads and changes the one ShopCarBean reached through the node or its ancestors: the select
 * flags of shops, goods and attrs, the per-goods num, good_num and good_price, and the shared
 * zongprice and is_allselect. After a selection or count change the adapter calls
 * notifyDataSetChanged, reports is_allselect and zongprice to the listener where they may have
 * moved, and submits a Runnable to pool that sends the change through Okhttputils with the user id
 * from the "user" preferences. setChangedListener must be called before the first row is bound,
 * because binding a shop row or an attribute-free goods row calls the listener. Deletes are
 * confirmed in a dialog and then handed to the listener's updateDel instead of being done here.
 */
package elleVik;

import Keys.NetRequestUrl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeListViewAdapter;

import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 自定义TreeViewAdapter
 *
 */
public class SimpleTreeAdapter extends TreeListViewAdapter {

    /**
     * Used for preferences, toasts, dialogs, Glide loads and starting the detail activity, so it
     * must be able to start activities and show dialogs.
     */
    Context context;
    ListView mTree;
    int defaultExpandLevel;
    List<Node> datas;
    /**
     * Null until setChangedListener runs; receives update(is_allselect, zongprice), updateSpec and
     * updateDel calls from the row handlers.
     */
    JinHuoDanInterFaceView updateViewListener;
    /**
     * Applied to level 1 and level 2 boxes before the item's own isSelect; for selectable items
     * isSelect then overrides it.
     */
    boolean defaultChecked;
    /**
     * Holds the gid of the last goods row whose image or label was tapped.
     */
    String goodid;
    /**
     * One pool per adapter; every cart request below is wrapped in a Runnable and submitted here,
     * and none of them reads the response.
     */
    ThreadPool pool;

    public SimpleTreeAdapter(ListView mTree, Context context,
                             List<Node> datas, int defaultExpandLevel) {
        // The base adapter gets the same list and expand level and supplies mInflater and
        // expandOrCollapse, which the row code below relies on.
        super(mTree, context, datas, defaultExpandLevel);

        this.context = context;
        this.mTree = mTree;
        this.defaultExpandLevel = defaultExpandLevel;
        this.datas = datas;

        pool = new ThreadPool();
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {

        // Read again on every bind, so a user id saved in the meantime is used on the next row
        // drawn; when the key is missing the default is what goes into the requests.
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        final String useidT = preferences.getString("useid", "");

        // Shop row: node.bean is the whole ShopCarBean and the node id is the shop's index in
        // getShopls.
        if (node.getLevel() == 0) {
            convertView = mInflater.inflate(R.layout.item_first_level, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.checkBox);
            viewHolder.shopRl = (RelativeLayout) convertView.findViewById(R.id.shop_rl);
            viewHolder.creditIv = (ImageView) convertView.findViewById(R.id.do_creatIv);
            viewHolder.shopName = (TextView) convertView.findViewById(R.id.shopSeller_name);//level 0的店铺名称
            convertView.setTag(viewHolder);

            // This is the holder that was just stored, so reading the tag back gives the same
            // fields as viewHolder.
            ViewHolder tag = (ViewHolder) convertView.getTag();
            final ShopCarBean shopCarBean = (ShopCarBean) node.bean;
            // The id must be an Integer; for example id 2 selects the third entry of getShopls for
            // the name, credit icon, select flags and the sid sent to the server.
            final int posFirst = (int) node.getId();

            // Captured for the check handler, which walks these goods and their attrs when the
            // shop box changes.
            final List<ShopCarBean.ShoplsBean.GoodsBean> shop = shopCarBean.getShopls().get(posFirst).getGoods();


            double zongPrice = shopCarBean.getZongprice();
            // Pushes the current totals on every shop-row bind, so the bottom bar follows the
            // model after any notifyDataSetChanged; with no listener set this throws a
            // NullPointerException.
            updateViewListener.update(shopCarBean.isIs_allselect(), shopCarBean.getZongprice());

            // The credit icon is shown only for the exact string "1"; null or any other value
            // hides it.
            if ("1".equals(shopCarBean.getShopls().get(posFirst).getDo_credit())) {
                tag.creditIv.setVisibility(View.VISIBLE);
            } else {
                tag.creditIv.setVisibility(View.GONE);
            }

            tag.shopName.setText(node.getName());

            tag.shopRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // can_select decides whether the box is wired to the model at all; isSelect is its
            // starting state.
            boolean iscanselect = shopCarBean.getShopls().get(posFirst).isCan_select();

            boolean isSelect = shopCarBean.getShopls().get(posFirst).isSelect();
            final int shopid = shopCarBean.getShopls().get(posFirst).getId();

            // setChecked runs before the listener is attached, so drawing the stored state never
            // fires onCheckedChanged or sends a request.
            if (iscanselect == true) {
                tag.cb.setChecked(isSelect);
                tag.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The total is read before any flag changes so the shop's good_price can
                        // be added or removed in one step below.
                        double money = shopCarBean.getZongprice();

                        // Checking a shop selects each goods and each attr whose can_select is
                        // true and forces the others off, so unselectable items never become
                        // selected through the shop box.
                        shopCarBean.getShopls().get(posFirst).setSelect(isChecked);
                        if (isChecked == true) {
                            for (int k = 0; k < shop.size(); k++) {
                                if (shop.get(k).isCan_select() == true) {
                                    shop.get(k).setSelect(true);
                                } else {
                                    shop.get(k).setSelect(false);
                                }

                                List<ShopCarBean.ShoplsBean.GoodsBean.AttrBean> Attrshop = shop.get(k).getAttr();

                                for (int j = 0; j < Attrshop.size(); j++) {
                                    if (Attrshop.get(j).isCan_select() == true) {
                                        Attrshop.get(j).setSelect(true);
                                    } else {
                                        Attrshop.get(j).setSelect(false);
                                    }
                                }
                            }

                        } else {
                            // Unchecking clears every goods and attr of the shop, whatever their
                            // can_select.
                            for (int i = 0; i < shop.size(); i++) {
                                shop.get(i).setSelect(false);

                                List<ShopCarBean.ShoplsBean.GoodsBean.AttrBean> Attrshop = shop.get(i).getAttr();

                                for (int j = 0; j < Attrshop.size(); j++) {
                                    Attrshop.get(j).setSelect(false);
                                }
                            }
                        }

                        //判断全选框的状态
                        int selectedShops = 0;

                        // is_allselect becomes true only when every shop is selected; for example
                        // with 3 shops of which 2 are selected it is false.
                        for (int i = 0; i < shopCarBean.getShopls().size(); i++) {
                            if (shopCarBean.getShopls().get(i).isSelect() == true) {
                                selectedShops++;
                            }
                        }
                        if (selectedShops == shopCarBean.getShopls().size()) {
                            shopCarBean.setIs_allselect(true);
                        } else {
                            shopCarBean.setIs_allselect(false);
                        }

                        // The shop's own good_price moves the total: checking a shop with
                        // good_price 30 raises zongprice 100 to 130 and unchecking lowers it back
                        // to 100.
                        if (isChecked) {
                            money = money + shopCarBean.getShopls().get(posFirst).getGood_price();
                            shopCarBean.setZongprice(money);
                            notifyDataSetChanged();
                        } else {
                            money = money - shopCarBean.getShopls().get(posFirst).getGood_price();
                            shopCarBean.setZongprice(money);
                        }
                        // Sent after zongprice and is_allselect are both updated so the listener
                        // sees the new pair together.
                        updateViewListener.update(shopCarBean.isIs_allselect(), shopCarBean.getZongprice());

                        int select;
                        if (isChecked) {
                            select = 1;
                        } else {
                            select = 0;
                        }


                        // Shop selection goes out as a form POST with act=select, the user id, the
                        // shop id as sid and select as 1 or 0.
                        final FormBody body = new FormBody.Builder().add("act", "select")
                                .add("user_id", useidT)
                                .add("sid", String.valueOf(shopid))
                                .add("select", String.valueOf(select))
                                .build();

                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcart, body);
                                } catch (IOException e) {
                                    // Network failures are only printed; the local flags and
                                    // totals set above stay changed.
                                    e.printStackTrace();
                                }
                            }
                        });


                        // Redraws all rows so the goods and attr boxes pick up the flags set in
                        // the loops above.
                        notifyDataSetChanged();

                    }
                });

            } else {
                // A non-selectable shop gets no change listener; a click still toggles the box,
                // and this handler sets it back to unchecked, so the model is never touched.
                tag.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tag.cb.setChecked(false);
                    }
                });
            }


        } else if (node.getLevel() == 1) {
            // Goods row: node.bean is the shop's whole goods list, and the index of this goods is
            // parsed from the node id after its first two characters.
            final List<ShopCarBean.ShoplsBean.GoodsBean> shop = (List<ShopCarBean.ShoplsBean.GoodsBean>) node.bean;

            String nodeId = (String) node.getId();
            // The id must be a String at least two characters long followed by a decimal number;
            // for example "ab12" gives 12.
            String sub = nodeId.substring(2);
            final int postion = Integer.parseInt(sub);

            final List<ShopCarBean.ShoplsBean.GoodsBean.AttrBean> Attrshop = shop.get(postion).getAttr();
            // The parent node is the shop row, whose bean and integer id give the ShopCarBean and
            // this shop's index used for the shop flag below.
            final ShopCarBean shopCarBean = (ShopCarBean) node.getParent().bean;
            final int pos = (int) node.getParent().getId();


            convertView = mInflater.inflate(R.layout.item_second_level, parent, false);
            final ViewHolder2 viewHolder2 = new ViewHolder2();
            viewHolder2.cb = (CheckBox) convertView.findViewById(R.id.checkBox);
            viewHolder2.label = (TextView) convertView.findViewById(R.id.tv_Position);
            convertView.setTag(viewHolder2);

            viewHolder2.id = (TextView) convertView.findViewById(R.id.id);
            viewHolder2.goodsIv = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder2.backRl = (RelativeLayout) convertView.findViewById(R.id.back_rl);
            viewHolder2.specIv = (ImageView) convertView.findViewById(R.id.special_iv);
            viewHolder2.arrowIv = (ImageView) convertView.findViewById(R.id.arrow_iv);
            viewHolder2.arrowRl = (LinearLayout) convertView.findViewById(R.id.arrow_rl);
            viewHolder2.priceRl = (RelativeLayout) convertView.findViewById(R.id.price_rl);
            viewHolder2.delShop = (ImageView) convertView.findViewById(R.id.delete_group);
            viewHolder2.countTv = (TextView) convertView.findViewById(R.id.count_tv);
            viewHolder2.moneyTv = (TextView) convertView.findViewById(R.id.money_tv);
            viewHolder2.oNcount_tv = (TextView) convertView.findViewById(R.id.oNcount_tv);
            viewHolder2.etCount = (EditText) convertView.findViewById(R.id.et_Count);
            viewHolder2.tvReduce = (TextView) convertView.findViewById(R.id.tv_Reduce);
            viewHolder2.tvAdd = (TextView) convertView.findViewById(R.id.tv_Add);
            viewHolder2.onePricre = (TextView) convertView.findViewById(R.id.one_price);
            convertView.setTag(viewHolder2);

            // Same holder as viewHolder2; every view lookup above happened before the tag was
            // read.
            final ViewHolder2 tag = (ViewHolder2) convertView.getTag();


            if (defaultChecked) {
                tag.cb.setChecked(true);
            } else {
                tag.cb.setChecked(false);
            }

            // Tapping the arrow area expands or collapses this goods node, which shows or hides
            // its attribute rows.
            tag.arrowRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandOrCollapse(position);
                }
            });

            // The gid is written into the id view and read back by the two tap handlers, so they
            // always send the gid this view was last bound with.
            tag.id.setText(shop.get(postion).getGid());

            tag.goodsIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both tap targets open the detail screen with good_id set to the gid and flag
                    // set to 1.
                    goodid = tag.id.getText().toString();

                    Intent intent = new Intent(context, ThirdProduDetailActivity.class);
                    intent.putExtra("good_id", tag.id.getText().toString());
                    intent.putExtra("flag", 1);
                    context.startActivity(intent);
                }
            });

            tag.label.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    goodid = tag.id.getText().toString();

                    Intent intent = new Intent(context, ThirdProduDetailActivity.class);
                    intent.putExtra("good_id", tag.id.getText().toString());
                    intent.putExtra("flag", 1);
                    context.startActivity(intent);
                }
            });
            // Glide loads the cover image URL from the goods into the thumbnail.
            Glide.with(context).load(shop.get(postion).getCover_img()).into(tag.goodsIv);

            // good_num and good_zhong feed the count text below; good_num is also the running
            // count the plus and minus buttons change.
            int allc = shop.get(postion).getGood_num();
            int allu = shop.get(postion).getGood_zhong();
            // Status 0 shows the status banner with its own text and skips the stock checks.
            if (shop.get(postion).getStatus() == 0) {
                tag.oNcount_tv.setText("已下架");
                tag.backRl.setVisibility(View.VISIBLE);

            } else {

                //如果商品没下架，下面再判断几个条件
                int stock = shop.get(postion).getStock();
                // getNum must hold a decimal integer, otherwise parseInt throws and the row cannot
                // be drawn.
                int virStock = shop.get(postion).getVirtual_stock();
                int num = Integer.parseInt(shop.get(postion).getNum());
                // Stock decides the banner: stock 0 with virtual stock 0 gives one text, stock 0
                // with virtual stock gives another, 1 to 9 shows the remaining count, and 10 or
                // more hides the banner.
                if (stock == 0) {//如果库存为0

                    if (virStock == 0) {//如果虚拟库存也为0
                        tag.oNcount_tv.setText("缺货");
                        tag.backRl.setVisibility(View.VISIBLE);

                    } else {//有虚拟库存
                        tag.oNcount_tv.setText("七天发货");
                        tag.backRl.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (stock < 10) {
                        // For example stock 4 shows the count 4 in the banner text.
                        tag.oNcount_tv.setText("仅剩" + stock + "件");
                        tag.backRl.setVisibility(View.VISIBLE);

                    } else {
                        tag.backRl.setVisibility(View.GONE);
                    }
                }
            }


            tag.countTv.setText("共" + allu + "" + "种" + allc + "" + "件");
            tag.moneyTv.setText("¥" + shop.get(postion).getGood_price());

            int is_special = shop.get(postion).getIs_special();
            // Only 0 and 1 change the special icon; any other value leaves the layout's own
            // visibility.
            if (is_special == 0) {
                tag.specIv.setVisibility(View.GONE);
            } else if (is_special == 1) {
                tag.specIv.setVisibility(View.VISIBLE);
            }

            // The attr count chooses the layout mode: without attrs the count is edited on this
            // row, with attrs it is edited on each attr row.
            int size = shop.get(postion).getAttr().size();

            // Goods without attrs show the unit price, the count field and the plus and minus
            // buttons here.
            if (size == 0) {
                tag.arrowIv.setVisibility(View.GONE);
                tag.onePricre.setVisibility(View.VISIBLE);
                tag.etCount.setVisibility(View.VISIBLE);
                tag.tvReduce.setVisibility(View.VISIBLE);
                tag.tvAdd.setVisibility(View.VISIBLE);

                tag.onePricre.setText("¥" + shop.get(postion).getPrice());
                tag.etCount.setText(shop.get(postion).getNum());


                tag.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Values are read at click time, so each tap works from the model as it
                        // stands after the previous tap.
                        int addcount = shop.get(postion).getGood_num();
                        int activitynum = shop.get(postion).getActivitynum();
                        double addprice = shop.get(postion).getGood_price();


                        //两个条件都存在，上面的条件要大于下面的--------满足是上面，不满足就下面
                        if (activitynum == -1 || activitynum > addcount) {
                            // Allowed when activitynum is -1 or still above good_num; for example
                            // activitynum 5 and good_num 4 allows one more tap, after which
                            // good_num 5 is refused with a toast naming 5.
                            String numText = shop.get(postion).getNum();
                            shop.get(postion).setNum(addCount(numText));
                            tag.etCount.setText(shop.get(postion).getNum());

                            // good_num goes through addCount's string round trip, so it rises by
                            // exactly one, the same step as num.
                            shop.get(postion).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));


                            // good_price is kept rounded to two places: 19.9 + 9.95 is formatted
                            // as "29.85" and parsed back, and 0.1 + 0.2 becomes "0.30", stored as
                            // 0.3. Locale.US keeps the decimal point a dot so parseDouble accepts
                            // it.
                            addprice = addprice + shop.get(postion).getPrice();
                            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            shop.get(postion).setGood_price(Double.parseDouble(df.format(addprice)));

                            // zongprice moves only when this goods is selected, because only
                            // selected goods are counted in it.
                            double money = shopCarBean.getZongprice();

                            if (shop.get(postion).isSelect() == true) {
                                money = money + shop.get(postion).getPrice();

                                shopCarBean.setZongprice(money);
                                notifyDataSetChanged();
                                updateViewListener.update(shopCarBean.isIs_allselect(), shopCarBean.getZongprice());
                            }

                            // The increment is sent as act=edit with num=1 and the goods cat_id,
                            // built into the Shoppingcartdata URL and passed to Okhttputils run.
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonS = NetRequestUrl.Shoppingcartdata + "?act=edit&num=1&cat_id=" + shop.get(postion).getId() + "&user_id=" + useidT;
                                        Okhttputils.getInstance().run(jsonS);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {

                            if (activitynum <= addcount) {

                                // This toast uses activitynum, the cap that was just reached.
                                Toast.makeText(context, "最多购买" + activitynum + "件", Toast.LENGTH_SHORT).show();
                            }


                        }
                        // Redraws every row so the count text and money text show the new good_num
                        // and good_price.
                        notifyDataSetChanged();
                    }

                });

                tag.tvReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time, as in the plus handler.
                        int reducecount = shop.get(postion).getGood_num();

                        int leastNum = shop.get(postion).getLeast_num();
                        double addprice = shop.get(postion).getGood_price();


                        // The minimum applies only when least_num is above 1: least_num 3 with
                        // good_num 3 shows the toast, while least_num 1 never blocks.
                        if (leastNum > 1 && reducecount == leastNum) {
                            Toast.makeText(context, "最低购买" + leastNum + "件", Toast.LENGTH_SHORT).show();

                        } else {
                            String numText = shop.get(postion).getNum();

                            // reduceCount never goes below 1, so a num of "1" is written back
                            // unchanged.
                            shop.get(postion).setNum(reduceCount(numText));

                            //数量已为1时不再减少总件数和金额
                            if (Integer.valueOf(numText) > 1 && addprice > 0) {
                                // The guard tests the num before the decrement, so a goods already
                                // at 1, or with good_price 0 or less, keeps its good_num,
                                // good_price and zongprice and sends no request.
                                shop.get(postion).setGood_num(Integer.parseInt(reduceCount(String.valueOf(reducecount))));

                                // Same two-place rounding as the plus handler: 29.85 - 9.95 is
                                // formatted as "19.90" and stored as 19.9.
                                addprice = addprice - shop.get(postion).getPrice();
                                DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                shop.get(postion).setGood_price(Double.parseDouble(df.format(addprice)));

                                // Read into a final local before the Runnable is built, so the
                                // request carries the id as it was at click time.
                                final String Attrcatid = shop.get(postion).getId();
                                double money = shopCarBean.getZongprice();
                                if (shop.get(postion).isSelect() == true) {
                                    money = money - shop.get(postion).getPrice();

                                    shopCarBean.setZongprice(money);
                                    notifyDataSetChanged();
                                    updateViewListener.update(shopCarBean.isIs_allselect(), shopCarBean.getZongprice());

                                }

                                // The decrement is sent as act=edit with num=-1 and the goods
                                // cat_id, built into the Shoppingcart URL and passed to
                                // Okhttputils run.
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String jsonS = NetRequestUrl.Shoppingcart + "?act=edit&num=-1&cat_id=" + Attrcatid + "&user_id=" + useidT;
                                            Okhttputils.getInstance().run(jsonS);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        }

                        notifyDataSetChanged();
                    }
                });

                // Reports the totals on every bind of an attribute-free goods row, as the shop row
                // does.
                updateViewListener.update(shopCarBean.isIs_allselect(), shopCarBean.getZongprice());

            } else {
                // Goods with attrs hide the row stepper, since counts are changed per attr row.
                tag.arrowIv.setBackgroundResource(R.mipmap.arrow_up);
                tag.onePricre.setVisibility(View.GONE);
                tag.etCount.setVisibility(View.GONE);
                tag.tvReduce.setVisibility(View.GONE);
                tag.tvAdd.setVisibility(View.GONE);
            }
            // While the goods is expanded the arrow uses the down image and priceRl is hidden,
            // because the last attr row shows the totals instead; collapsed, priceRl is shown on
            // this row.
            if (size > 0) {
                if (node.isExpand()) {
                    tag.arrowIv.setBackgroundResource(R.mipmap.arrow_down);//加载加减号条
                    tag.priceRl.setVisibility(View.GONE);
                } else {
                    tag.arrowIv.setBackgroundResource(R.mipmap.arrow_up);//加载加减号条
                    tag.priceRl.setVisibility(View.VISIBLE);
                }
            }

            // Same pattern as the shop row: the state is drawn before the listener exists, and
            // only selectable goods are wired to the model.
            boolean iscanselect = shop.get(postion).isCan_select();
            boolean isSelect = shop.get(postion).isSelect();


            if (iscanselect == true) {
                tag.cb.setChecked(isSelect);
                tag.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        //判断二级选中的状态
                        shop.get(postion).setSelect(isChecked);

                        // The goods' good_price moves zongprice: checking goods at 29.85 raises
                        // zongprice 100 to 129.85.
                        double money = shopCarBean.getZongprice();

                        if (isChecked) {

                            money = money + shop.get(postion).getGood_price();
                            shopCarBean.setZongprice(money);
                            notifyDataSetChanged();
                        } else {
                            money = money - shop.get(postion).getGood_price();
                            shopCarBean.setZongprice(money);
                            notifyDataSetChanged();

                        }


                        // Each attr of this goods follows the goods box, with no can_select check
                        // at this level.
                        if (isChecked == true) {
                            for (int k = 0; k < Attrshop.size(); k++) {
                                Attrshop.get(k).setSelect(true);
                                notifyDataSetChanged();
                            }

                        } else {
                            for (int i = 0; i < Attrshop.size(); i++) {
                                Attrshop.get(i).setSelect(false);
                                notifyDataSetChanged();
                            }
                        }

                        // The shop counts as selected when at least one of its goods is selected;
                        // for example 1 of 3 goods checked marks the shop selected, and 0 of 3
                        // clears it.
                        int selectedGoods = 0;
                        int selectedShops = 0;

                        //判断二级及所属一级的选中状态
                        for (int i = 0; i < shop.size(); i++) {
                            if (shop.get(i).isSelect() == true) {
                                selectedGoods++;
                            }
                        }

                        if (selectedGoods > 0) {
                            shopCarBean.getShopls().get(pos).setSelect(true);
                        } else {
                            shopCarBean.getShopls().get(pos).setSelect(false);
                        }

                        //判断全选框的状态

                        for (int j = 0; j < shopCarBean.getShopls().size(); j++) {
                            if (shopCarBean.getShopls().get(j).isSelect() == true) {
                                selectedShops++;
                            }
                        }

                        // is_allselect is then recomputed over every shop, as in the shop handler.
                        if (selectedShops == shopCarBean.getShopls().size()) {
                            shopCarBean.setIs_allselect(true);
                        } else {
                            shopCarBean.setIs_allselect(false);
                        }

                        updateViewListener.update(shopCarBean.isIs_allselect(), shopCarBean.getZongprice());

                        int select;
                        if (isChecked) {
                            select = 1;
                        } else {
                            select = 0;
                        }

                        // Goods selection goes out as a form POST with act=select, select 1 or 0,
                        // the goods cat_id and the user id.
                        final FormBody formbody = new FormBody.Builder().add("act", "select")
                                .add("select", String.valueOf(select))
                                .add("cat_id", shop.get(postion).getId())
                                .add("user_id", useidT)
                                .build();

                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcart, formbody);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Redraws so the parent shop box and the attr boxes show the flags changed
                        // above.
                        notifyDataSetChanged();

                    }
                });

            } else {
                // A non-selectable goods keeps its box unchecked after a click and leaves the
                // model alone.
                tag.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tag.cb.setChecked(false);
                    }

                });
            }

            //更新特价商品状态
            for (int j = 0; j < shop.size(); j++) {
                // Runs once for each goods in the shop and always sends this row's gid; goods j
                // only decides whether this row's is_special or "2" is sent, so the last call
                // matches the last goods' selection.
                if (shop.get(j).isSelect() == true) {
                    updateViewListener.updateSpec("" + shop.get(postion).getIs_special(), shop.get(postion).getGid());
                } else if (shop.get(j).isSelect() == false) {
                    updateViewListener.updateSpec("2", shop.get(postion).getGid());
                }
            }


            //二级删除商品
            tag.delShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete asks for confirmation; only the positive button reaches
                    // updateDel, with level 1, the goods id and its index in the shop's goods
                    // list.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("确定删除此商品?");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            updateViewListener.updateDel(1, shop.get(postion).getId(), postion);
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
            });

            // The label shows the node name, not a goods field.
            tag.label.setText(node.getName());

        } else if (node.getLevel() == 2) {

            // Attr row: node.bean is the goods' attr list, the parent is the goods row and the
            // grandparent is the shop row.
            final List<ShopCarBean.ShoplsBean.GoodsBean.AttrBean> Attrshop = (List<ShopCarBean.ShoplsBean.GoodsBean.AttrBean>) node.bean;

            String nodeId = (String) node.getId();

            // Only the last character of the id is parsed, so the attr index is a single digit
            // from 0 to 9; for example an id ending in "3" gives 3.
            int postionAttr = Integer.parseInt(nodeId.substring(nodeId.length() - 1));
            // The parent's bean and id are read the same way the goods row reads its own, giving
            // the goods list and this goods' index.
            final List<ShopCarBean.ShoplsBean.GoodsBean> goodsBeen = (List<ShopCarBean.ShoplsBean.GoodsBean>) node.getParent().bean;

            String goodsNodeId = (String) node.getParent().getId();
            final String sub = goodsNodeId.substring(2);
            final int postionGood = Integer.parseInt(sub);

            // The grandparent's bean and integer id give the ShopCarBean and the shop index.
            final ShopCarBean shopBean = (ShopCarBean) node.getParent().getParent().bean;
            final int poss = (int) node.getParent().getParent().getId();


            convertView = mInflater.inflate(R.layout.item_third_level, parent, false);
            final ViewHolder3 viewHolder3 = new ViewHolder3();
            viewHolder3.label = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder3.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
            viewHolder3.textViewMon = (TextView) convertView.findViewById(R.id.money_tv);
            viewHolder3.textViewCon = (TextView) convertView.findViewById(R.id.count_tv);
            viewHolder3.price_rl = (RelativeLayout) convertView.findViewById(R.id.price_rl);
            viewHolder3.cb = (CheckBox) convertView.findViewById(R.id.checkBox);
            viewHolder3.tvPrice = (TextView) convertView.findViewById(R.id.tv_Price);
            viewHolder3.etCount = (EditText) convertView.findViewById(R.id.et_Count);
            viewHolder3.tvReduce = (TextView) convertView.findViewById(R.id.tv_Reduce);
            viewHolder3.tvAdd = (TextView) convertView.findViewById(R.id.tv_Add);
            viewHolder3.ivDelete = (ImageView) convertView.findViewById(R.id.iv_Delete);
            convertView.setTag(viewHolder3);

            // Same holder as viewHolder3; all lookups happened before the tag was read.
            final ViewHolder3 tag3 = (ViewHolder3) convertView.getTag();

            if (defaultChecked) {
                tag3.cb.setChecked(true);
            } else {
                tag3.cb.setChecked(false);
            }


            // postionAttr and the stock values below are effectively final, which lets the
            // handlers read them.
            boolean iscanselect = Attrshop.get(postionAttr).isCan_select();

            final boolean isSelect = Attrshop.get(postionAttr).isSelect();

            if (iscanselect == true) {
                tag3.cb.setChecked(isSelect);
                tag3.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The attr flag is set before the counts below, so this attr is already
                        // included when selected attrs are counted.
                        Attrshop.get(postionAttr).setSelect(isChecked);

                        double money = shopBean.getZongprice();

                        if (isChecked) {
                            // An attr moves zongprice by price times num: price 12.5 with num "3"
                            // adds or removes 37.5.
                            money = money + (Attrshop.get(postionAttr).getPrice() * Integer.parseInt(Attrshop.get(postionAttr).getNum()));
                            shopBean.setZongprice(money);
                            notifyDataSetChanged();
                            updateViewListener.update(shopBean.isIs_allselect(), shopBean.getZongprice());

                        } else {
                            money = money - (Attrshop.get(postionAttr).getPrice() * Integer.parseInt(Attrshop.get(postionAttr).getNum()));
                            shopBean.setZongprice(money);
                            notifyDataSetChanged();
                            updateViewListener.update(shopBean.isIs_allselect(), shopBean.getZongprice());

                        }

                        //判断二级未选中那就一级也不能变选中状态
                        ShopCarBean shop = (ShopCarBean) node.getParent().getParent().bean;
                        // The shop flag follows this attr alone: checking it selects the shop and
                        // unchecking it deselects the shop, whatever the other attrs or goods
                        // hold.
                        if (isChecked == true) {
                            shop.getShopls().get((int) node.getParent().getParent().getId()).setSelect(true);
                        } else {
                            shop.getShopls().get((int) node.getParent().getParent().getId()).setSelect(false);
                        }

                        int selectedAttrs = 0;
                        int selectedShops = 0;


                        // The goods stays selected while at least one of its attrs is selected;
                        // for example unchecking 1 of 2 selected attrs leaves it selected.
                        for (int i = 0; i < Attrshop.size(); i++) {
                            if (Attrshop.get(i).isSelect() == true) {
                                selectedAttrs++;
                            }
                        }

                        if (selectedAttrs > 0) {
                            goodsBeen.get(postionGood).setSelect(true);
                        } else {
                            goodsBeen.get(postionGood).setSelect(false);
                        }

                        //判断全选框的状态

                        for (int j = 0; j < shopBean.getShopls().size(); j++) {
                            if (shopBean.getShopls().get(j).isSelect() == true) {
                                selectedShops++;
                            }
                        }

                        // is_allselect is recomputed over every shop after the shop flag was set
                        // above.
                        if (selectedShops == shopBean.getShopls().size()) {
                            shopBean.setIs_allselect(true);
                        } else {
                            shopBean.setIs_allselect(false);
                        }

                        notifyDataSetChanged();
                        updateViewListener.update(shopBean.isIs_allselect(), shopBean.getZongprice());


                        int select;
                        if (isChecked) {
                            select = 1;
                        } else {
                            select = 0;
                        }

                        // Attr selection goes out as a form POST with act=select, select 1 or 0,
                        // the attr id as cat_attrid and the user id.
                        final FormBody formbody = new FormBody.Builder().add("act", "select")
                                .add("select", String.valueOf(select))
                                .add("cat_attrid", Attrshop.get(postionAttr).getId())
                                .add("user_id", useidT)
                                .build();

                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcart, formbody);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }
                });

            } else {
                // A non-selectable attr keeps its box unchecked after a click and leaves the model
                // alone.
                tag3.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tag3.cb.setChecked(false);
                    }
                });
            }


            // The label shows the node name.
            tag3.label.setText(node.getName());

            //是否显示展开
            if (node.isParentExpand()) {
                // Only the last attr of an expanded goods shows price_rl, so the goods totals
                // appear once under its attr group; with 3 attrs, index 2 shows them and 0 and 1
                // hide them.
                if (postionAttr == Attrshop.size() - 1) {
                    tag3.price_rl.setVisibility(View.VISIBLE);
                } else {
                    tag3.price_rl.setVisibility(View.GONE);
                }
            } else {
                tag3.price_rl.setVisibility(View.GONE);
            }

            tag3.tvPrice.setText("￥" + Attrshop.get(postionAttr).getPrice());


            // Both stock values are kept for the plus handler below, which checks them again on
            // each tap.
            int stock = Attrshop.get(postionAttr).getStock();
            int virStock = Attrshop.get(postionAttr).getVirtual_stock();
            if (goodsBeen.get(postionGood).getStatus() == 0) {

                // This runs after the listener was attached, so for a selectable attr that was
                // checked, unchecking the box here fires onCheckedChanged: the attr is deselected,
                // its price times num leaves zongprice and a select=0 request is sent.
                tag3.cb.setChecked(false);

            } else {

                // Same stock rules as the goods banner, but only the status text changes; stock of
                // 10 or more clears the text.
                if (stock == 0) {//如果库存为0


                    if (virStock == 0) {//如果虚拟库存也为0
                        tag3.status_tv.setText("缺货");

                    } else {//有虚拟库存
                        tag3.status_tv.setText("七天发货");

                    }
                } else {
                    if (stock < 10) {
                        tag3.status_tv.setText("仅剩" + stock + "件");

                    } else {
                        tag3.status_tv.setText("");
                    }
                }
            }


            // Each attr row shows the totals of its goods, not of the attr itself.
            int allc = goodsBeen.get(postionGood).getGood_num();
            int allu = goodsBeen.get(postionGood).getGood_zhong();
            double addprice = goodsBeen.get(postionGood).getGood_price();


            tag3.textViewCon.setText("共" + allu + "" + "种" + allc + "" + "件");
            tag3.textViewMon.setText("¥" + addprice);

            String Addnum = Attrshop.get(postionAttr).getNum();

            // The count field shows this attr's num; the plus and minus handlers write it directly
            // after each change.
            tag3.etCount.setText(Addnum);


            // Same confirmation as the goods row; the positive button calls updateDel with level
            // 2, the attr id and the attr index.
            tag3.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("确定删除此商品?");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            updateViewListener.updateDel(2, Attrshop.get(postionAttr).getId(), postionAttr);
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
            });


            //给出库存状态的判断
            tag3.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // num is the attr's own count; the stock checks compare it, while the
                    // activitynum cap compares the goods' good_num.
                    int num = Integer.parseInt(Attrshop.get(postionAttr).getNum());


                    // With stock 0 the attr can only grow while num stays below the virtual stock;
                    // when both are 0 the tap does nothing.
                    if (stock == 0) {//如果有库存为0的情况

                        if (virStock != 0) {//有虚拟库存的情况
                            // For example virtual stock 3 allows num 1 and 2 to grow, and num 3
                            // gets the virtual-stock toast with the value 3.
                            if (num < virStock) {

                                int addcount = goodsBeen.get(postionGood).getGood_num();

                                int activitynum = goodsBeen.get(postionGood).getActivitynum();
                                double addprice = goodsBeen.get(postionGood).getGood_price();


                                //两个条件都存在，上面的条件要大于下面的--------满足是上面，不满足就下面
                                if (activitynum == -1 || activitynum > addcount) {
                                    // The step is the same as on the goods row: num and good_num
                                    // each rise by one, and good_price rises by this attr's price
                                    // with two-place rounding.
                                    String numText = Attrshop.get(postionAttr).getNum();

                                    Attrshop.get(postionAttr).setNum(addCount(numText));

                                    tag3.etCount.setText(Attrshop.get(postionAttr).getNum());

                                    goodsBeen.get(postionGood).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));

                                    addprice = addprice + Attrshop.get(postionAttr).getPrice();
                                    DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                    goodsBeen.get(postionGood).setGood_price(Double.parseDouble(df.format(addprice)));

                                    double money = shopBean.getZongprice();


                                    // zongprice grows only if this attr is selected, by one unit
                                    // of its price.
                                    if (Attrshop.get(postionAttr).isSelect() == true) {

                                        money = money + Attrshop.get(postionAttr).getPrice();
                                        shopBean.setZongprice(money);
                                        notifyDataSetChanged();

                                        updateViewListener.update(shopBean.isIs_allselect(), shopBean.getZongprice());
                                    }

                                    // The increment is sent as act=edit with num=1 and the attr id
                                    // as cat_attrid, built into the Shoppingcartdata URL.
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String jsonS = NetRequestUrl.Shoppingcartdata + "?act=edit&num=1&cat_attrid=" + Attrshop.get(postionAttr).getId() + "&user_id=" + useidT;
                                                Okhttputils.getInstance().run(jsonS);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                } else {

                                    if (activitynum <= addcount) {

                                        Toast.makeText(context, "最多购买" + activitynum + "件", Toast.LENGTH_SHORT).show();

                                    }

                                }
                                notifyDataSetChanged();
                            } else {

                                // The toast uses the virtual stock value that capped num.
                                Toast.makeText(context, "仅剩" + virStock + "件,七天发货", Toast.LENGTH_SHORT).show();

                            }
                        }

                    } else {//如果有库存时的情况

                        // With 1 to 9 in stock, num is capped by stock: stock 4 allows taps until
                        // num reaches 4, then shows a toast naming 4.
                        if (stock < 10) {//如果库存小于10的情况

                            if (num < stock) {

                                int addcount = goodsBeen.get(postionGood).getGood_num();

                                int activitynum = goodsBeen.get(postionGood).getActivitynum();
                                double addprice = goodsBeen.get(postionGood).getGood_price();


                                //两个条件都存在，上面的条件要大于下面的--------满足是上面，不满足就下面
                                if (activitynum == -1 || activitynum > addcount) {
                                    String numText = Attrshop.get(postionAttr).getNum();

                                    Attrshop.get(postionAttr).setNum(addCount(numText));

                                    tag3.etCount.setText(Attrshop.get(postionAttr).getNum());

                                    goodsBeen.get(postionGood).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));

                                    addprice = addprice + Attrshop.get(postionAttr).getPrice();
                                    DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                    goodsBeen.get(postionGood).setGood_price(Double.parseDouble(df.format(addprice)));

                                    double money = shopBean.getZongprice();

                                    if (Attrshop.get(postionAttr).isSelect() == true) {

                                        money = money + Attrshop.get(postionAttr).getPrice();
                                        shopBean.setZongprice(money);
                                        notifyDataSetChanged();
                                        updateViewListener.update(shopBean.isIs_allselect(), shopBean.getZongprice());

                                    }

                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String jsonS = NetRequestUrl.Shoppingcartdata + "?act=edit&num=1&cat_attrid=" + Attrshop.get(postionAttr).getId() + "&user_id=" + useidT;
                                                Okhttputils.getInstance().run(jsonS);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                } else {

                                    if (activitynum <= addcount) {

                                        Toast.makeText(context, "最多购买" + activitynum + "件", Toast.LENGTH_SHORT).show();

                                    }

                                }
                                notifyDataSetChanged();

                            } else {
                                Toast.makeText(context, "仅剩" + stock + "件", Toast.LENGTH_SHORT).show();
                            }


                        } else {//库存不小于10的情况
                            // With 10 or more in stock, only the activitynum cap applies, with the
                            // same step as above.
                            int addcount = goodsBeen.get(postionGood).getGood_num();


                            int activitynum = goodsBeen.get(postionGood).getActivitynum();
                            double addprice = goodsBeen.get(postionGood).getGood_price();

                            //两个条件都存在，上面的条件要大于下面的-----满足是上面，不满足就下面
                            if (activitynum == -1 || activitynum > addcount) {
                                String numText = Attrshop.get(postionAttr).getNum();

                                Attrshop.get(postionAttr).setNum(addCount(numText));

                                tag3.etCount.setText(Attrshop.get(postionAttr).getNum());

                                goodsBeen.get(postionGood).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));

                                addprice = addprice + Attrshop.get(postionAttr).getPrice();
                                DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                goodsBeen.get(postionGood).setGood_price(Double.parseDouble(df.format(addprice)));

                                double money = shopBean.getZongprice();

                                if (Attrshop.get(postionAttr).isSelect() == true) {

                                    money = money + Attrshop.get(postionAttr).getPrice();
                                    shopBean.setZongprice(money);
                                    notifyDataSetChanged();
                                    updateViewListener.update(shopBean.isIs_allselect(), shopBean.getZongprice());

                                }

                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String jsonS = NetRequestUrl.Shoppingcartdata + "?act=edit&num=1&cat_attrid=" + Attrshop.get(postionAttr).getId() + "&user_id=" + useidT;
                                            Okhttputils.getInstance().run(jsonS);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            } else {

                                if (activitynum <= addcount) {

                                    Toast.makeText(context, "最多购买" + activitynum + "件", Toast.LENGTH_SHORT).show();

                                }

                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            tag3.tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The minimum check uses the goods' good_num and least_num, so it counts all
                    // attrs of the goods together.
                    int reducecount = goodsBeen.get(postionGood).getGood_num();
                    int leastNum = goodsBeen.get(postionGood).getLeast_num();
                    double addprice = goodsBeen.get(postionGood).getGood_price();


                    // For example least_num 2 with good_num 2 shows the toast even if this attr's
                    // own num is above 1.
                    if (leastNum > 1 && reducecount == leastNum) {
                        Toast.makeText(context, "最低购买" + leastNum + "件", Toast.LENGTH_SHORT).show();

                    } else {
                        String numText = Attrshop.get(postionAttr).getNum();

                        // The attr num is floored at 1 by reduceCount.
                        Attrshop.get(postionAttr).setNum(reduceCount(numText));

                        // Checked against the num before the decrement: an attr at 1 changes
                        // nothing else and sends nothing, while one at 3 goes to 2 and lowers
                        // good_num, good_price and, if selected, zongprice.
                        if (Integer.valueOf(numText) > 1 && addprice > 0) {
                            goodsBeen.get(postionGood).setGood_num(Integer.parseInt(reduceCount(String.valueOf(reducecount))));

                            addprice = addprice - Attrshop.get(postionAttr).getPrice();
                            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodsBeen.get(postionGood).setGood_price(Double.parseDouble(df.format(addprice)));
                            final String Attrcatid = Attrshop.get(postionAttr).getId();

                            double money = shopBean.getZongprice();
                            if (Attrshop.get(postionAttr).isSelect() == true) {
                                money = money - Attrshop.get(postionAttr).getPrice();
                                shopBean.setZongprice(money);
                                notifyDataSetChanged();
                                updateViewListener.update(shopBean.isIs_allselect(), shopBean.getZongprice());
                            }

                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The decrement is sent as act=edit with num=-1 and the
                                        // cat_attrid, built into the Shoppingcart URL.
                                        String jsonS = NetRequestUrl.Shoppingcart + "?act=edit&num=-1&cat_attrid=" + Attrcatid + "&user_id=" + useidT;
                                        Okhttputils.getInstance().run(jsonS);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        // Redraws so the goods totals shown on the last attr row and on the goods
                        // row follow the change.
                        notifyDataSetChanged();
                    }
                }
            });


        }

        // Returns the view inflated for the node's level.
        return convertView;
    }


    //接口回调
    public void setChangedListener(JinHuoDanInterFaceView listener) {
        // Only the first listener is kept; later calls, including ones passing null, leave it
        // unchanged.
        if (updateViewListener == null)
            this.updateViewListener = listener;
    }

    /**
     * 加减法运算
     **/
    private String addCount(String numText) {
        // Parses numText as a decimal integer and returns it plus one as a string: "5" gives "6".
        // A non-numeric string throws NumberFormatException, and Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        Integer interger = Integer.valueOf(numText);
        interger += 1;
        return interger + "";
    }

    /**
     * Returns numText minus one as a string, but only values above 1 decrease: "3" gives "2",
     * while "1", "0" and "-2" come back unchanged.
     */
    private String reduceCount(String numText) {
        Integer interger = Integer.valueOf(numText);
        if (interger > 1) {
            interger -= 1;
        }
        return interger + "";
    }

    /**
     * Views of a shop row, filled from item_first_level.
     */
    private final class ViewHolder {
        CheckBox cb;
        RelativeLayout shopRl;
        TextView shopName;
        ImageView creditIv;
    }

    /**
     * Views of a goods row, filled from item_second_level; id holds the gid that the image and
     * label taps read back.
     */
    private final class ViewHolder2 {
        CheckBox cb;
        TextView label;
        TextView id;
        TextView moneyTv;
        TextView countTv;
        TextView oNcount_tv;
        TextView onePricre;
        ImageView goodsIv;
        RelativeLayout backRl;
        ImageView specIv;
        ImageView arrowIv;
        LinearLayout arrowRl;
        RelativeLayout priceRl;
        ImageView delShop;
        EditText etCount;
        TextView tvReduce;
        TextView tvAdd;
    }

    /**
     * Views of an attr row, filled from item_third_level; price_rl holds the goods totals shown
     * only on the last attr of an expanded goods.
     */
    private final class ViewHolder3 {
        CheckBox cb;
        TextView label;
        TextView status_tv;
        TextView textViewMon;
        TextView textViewCon;
        TextView tvPrice;
        EditText etCount;
        TextView tvReduce;
        TextView tvAdd;
        ImageView ivDelete;
        RelativeLayout price_rl;
    }
}
