/*
 * Turns MoreGuigeBean.DataBean.A4Bean entries into oneattr_item rows, each with name, price, stock
 * status and an editable count between reduce and add buttons. Each bind copies the activity
 * limit, ordered count, change flag and Allcount from the GoodsInfoFragment. It then wires a
 * TextWatcher that clamps the typed count to stock, or to virtual stock when stock is 0, and posts
 * a ProductMessage on EventBus. With no limit the add button raises the count itself; with a
 * limit, and for reduce, the click goes to mOnItemClickListener. The touched position in index
 * decides which row regains focus on the next bind.
 */
package adapter.xianzhiAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;
import beanUtils.ProductMessage;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import fragment.GoodsInfoFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.AppToast;

/**
 * 限时购多属性适配器
 */
public class ShopMoreAdapter extends HolderMoewAdapter<MoreGuigeBean.DataBean.A4Bean, ShopMoreAdapter.ViewHolder> {

    /**
     * 最近触摸输入框的条目位置
     */
    int index = -1;
    /*活动总数量*/
    int Allcount = 0;
    /*活动限定数量*/
    int activityNum;
    /**
     * In this class it is read only for the toast shown when both stocks are 0.
     */
    Context context;
    /*已下单数量*/
    int orderCount;
    /**
     * Copied from the fragment on each bind; while it is false and a limit applies, the count
     * field takes no keyboard input.
     */
    boolean colorCountChanged = false;
    /**
     * Source of the limit, ordered count, change flag and Allcount, read on every bind; binding
     * the focused row also writes colorCountChanged back to it.
     */
    private GoodsInfoFragment infoFragment;
    public ShopMoreAdapter(Context context, List<MoreGuigeBean.DataBean.A4Bean> listData, GoodsInfoFragment infoFragment) {
        super(context, listData);
        this.infoFragment = infoFragment;
        this.context = context;
    }

    @Override
    public View buildConvertView(LayoutInflater layoutInflater, MoreGuigeBean.DataBean.A4Bean shopBean, int position) {

        return inflate(R.layout.oneattr_item);
    }


    @Override
    public ViewHolder buildHolder(View convertView, MoreGuigeBean.DataBean.A4Bean shopBean, int position) {
        return new ViewHolder(convertView);
    }


    /**
     * Re-entrancy guard for afterTextChanged, shared by the watchers of all rows: setText calls
     * made inside the watcher fire it again, and the raised flag makes that nested call do
     * nothing.
     */
    private boolean flag = false;

    @Override
    public void bindViewDatas(final ViewHolder holder, final MoreGuigeBean.DataBean.A4Bean shopBean, final int position) {
        // Fragment values are re-read on every bind, so rebinding picks up changed limits and
        // counts.
        activityNum = infoFragment.activitynum;
        orderCount = infoFragment.order_count;
        colorCountChanged = infoFragment.colorCountChanged;
        holder.attrName.setText(shopBean.getName());

        // Status choice: both stocks 0 shows the out-of-stock text; stock 0 with virtual stock
        // shows the red needs-production text; a stock below 10, negatives included, shows 仅剩N件,
        // e.g. 3 gives 仅剩3件; otherwise the stock line is shown and the status hidden.
        int stock = shopBean.getStock();
        int virStock = shopBean.getVirtual_stock();
        if (stock == 0) {
            if (virStock == 0) {
                holder.attrStock.setVisibility(View.GONE);
                holder.StatusStock.setText("缺货");
                holder.StatusStock.setVisibility(View.VISIBLE);
            } else {
                holder.attrStock.setVisibility(View.GONE);
                holder.StatusStock.setText("库存0需生产");
                holder.StatusStock.setTextColor(Color.RED);
                holder.StatusStock.setVisibility(View.VISIBLE);
            }

        } else if (stock < 10) {
            holder.attrStock.setVisibility(View.GONE);
            holder.StatusStock.setText("仅剩" + stock + "件");
            holder.StatusStock.setVisibility(View.VISIBLE);

        } else {
            holder.attrStock.setText("库存:" + shopBean.getStock());
            holder.attrStock.setVisibility(View.VISIBLE);
            holder.StatusStock.setVisibility(View.GONE);
        }

        //设置规格属性价格
        holder.attrprice.setText(shopBean.getPrice());
        final EditText edtext = holder.etCount;

        // A recycled row still carries the previous bind's watcher in its tag; removing it first
        // keeps the setText calls below from running that watcher against this bean.
        if (edtext.getTag() instanceof TextWatcher) {
            edtext.removeTextChangedListener((TextWatcher) edtext.getTag());
        }
        edtext.setText(shopBean.getContent());

        // The listener returns false so the EditText still handles the touch and gets focus; on
        // release it stores this position so the next bind refocuses this row.
        edtext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //禁止ScrollView拦截Item的触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = position;
                    //抬起时恢复父控件拦截，防止影响其他控件的滑动
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

        });
//初始化为0
        edtext.setText("0");
        // Restores the layout's original input type, because a recycled row may have been set to
        // TYPE_NULL by an earlier bind.
        holder.etCount.setInputType(holder.countInputType);
        if (activityNum != -1) {
//有活动的
            if (!colorCountChanged) {
                // While the fragment reports no change in limited mode, TYPE_NULL blocks typing
                // into the count.
                holder.etCount.setInputType(InputType.TYPE_NULL);
            }
        }

        //监听输入
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!flag) {
                    flag = true;
                    holder.etCount.setSelection(holder.etCount.getText().length());
                    // An empty field counts as 0, and a ProductMessage with count 0 is still
                    // posted.
                    if (holder.etCount.getText().length() == 0) {
                        //输入为空时
                        shopBean.setNum(0);

                        holder.etCount.setSelection(holder.etCount.getText().length());

                        holder.etCount.setCursorVisible(true);

                        EventBus.getDefault().post(new ProductMessage(shopBean.getPrice(), shopBean.getGood_attid(), "0", shopBean.getAttrid()));

                    } else if (holder.etCount.getText().length() > 0) {
                        // The text is parsed as an int and then checked against stock, or against
                        // virtual stock when stock is 0.
                        shopBean.setNum(Integer.parseInt(s.toString()));
                        int tempCount = Integer.parseInt(s.toString());
                        int num = shopBean.getStock();

                        int virNum = shopBean.getVirtual_stock();
                        //计算是否可添加
                        if (num == 0) {
                            //库存为零
                            if (virNum == 0) {
                                //虚拟库存也为零，不可添加
                                holder.tvAdd.setEnabled(false);
                            } else {
                                //虚拟库存不为零
                                if (tempCount > virNum) {
                                    //超过虚拟库存则设为虚拟库存
                                    holder.tvAdd.setEnabled(true);

                                    // Clamp example: virtual stock 5, typed 8, so the text becomes
                                    // 5 and num 5; the nested watcher call is skipped by flag, and
                                    // the check below then posts 5.
                                    holder.etCount.setText("" + virNum);
                                    shopBean.setNum(virNum);
                                } else if (tempCount == virNum) {
                                    //等于虚拟库存时不可再添加
                                    holder.tvAdd.setEnabled(false);
                                }
                                if (virNum >= Integer.parseInt(holder.etCount.getText().toString())) {
                                    //如果编辑数量小于等于库存，则刷新总价
                                    EventBus.getDefault().post(new ProductMessage(shopBean.getPrice(), shopBean.getGood_attid(), holder.etCount.getText().toString(), shopBean.getAttrid()));

                                }

                            }

                        } else {
                            //库存不为零
                            if (tempCount > num) {
                                //大于则设为最大值
                                holder.etCount.setText("" + num);
                                // Same clamp against real stock: stock 12 with 20 typed leaves 12
                                // in both the field and the bean.
                                shopBean.setNum(num);
                            }
                            // This check compares against the real stock before posting.
                            if (num >= Integer.parseInt(holder.etCount.getText().toString())) {
                                EventBus.getDefault().post(new ProductMessage(shopBean.getPrice(), shopBean.getGood_attid(), holder.etCount.getText().toString(), shopBean.getAttrid()));

                            }

                        }

                    } else {
                        holder.etCount.getText().toString();
                    }
                    // Lowered only after all nested setText calls have returned, so later edits
                    // are handled again.
                    flag = false;
                }
            }


        };

        // Attached only after the initial setText calls so they do not fire it; the tag keeps it
        // for removal on the next bind of this view.
        edtext.addTextChangedListener(watcher);
        edtext.setTag(watcher);

        // Focus is cleared on every bound row except the one last touched; for that row the
        // fragment's flag is reset and the cursor moves to the end.
        edtext.clearFocus();
        if (index != -1 && index == position) {
            //获取焦点
            edtext.requestFocus();
            infoFragment.colorCountChanged = false;
            holder.etCount.setCursorVisible(true);
            holder.etCount.setSelection(holder.etCount.getText().length());

        }
        // Allcount is the fragment's total at bind time; the limited click handler compares it
        // with activityNum without re-reading it.
        Allcount = infoFragment.Allcount;
        // activityNum is the activity limit read from the fragment: 0 disables adding, -1 means no
        // limit, and any other value means a limited count.
        if (activityNum == 0) {
            //数量为零时就是不能购买
            holder.tvAdd.setEnabled(false);
        } else {
            if (activityNum == -1) {
                //无限制
                holder.tvAdd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        {
                            // Unlimited add: empty text becomes 1, otherwise the count goes up by
                            // one while below the bound, e.g. stock 3 with text 2 gives 3, and
                            // text 3 stays 3; each setText runs the watcher, which posts the new
                            // count.
                            String buyNum = holder.etCount.getText().toString().trim();
                            int num = shopBean.getStock();
                            int virNum = shopBean.getVirtual_stock();
                            if (num == 0) {
                                if (virNum == 0) {
                                    // With both stocks 0 only a toast is shown and the count is
                                    // left as it is.
                                    AppToast.makeToast(context, "商品库存为0,不能购买");
                                } else {
                                    if (buyNum == null || "".equals(buyNum)) {

                                        holder.etCount.setText("1");

                                    } else {
                                        int tempCountAd = Integer.parseInt(buyNum);
                                        if ("" + virNum != null && tempCountAd <= (virNum - 1)) {
                                            holder.etCount.setText("" + (tempCountAd + 1));
                                        }
                                    }
                                }
                            } else {
                                //库存不为0

                                if (buyNum == null || "".equals(buyNum)) {

                                    holder.etCount.setText("1");

                                } else {
                                    int tempCountAd = Integer.parseInt(buyNum);
                                    if ("" + num != null && tempCountAd <= (num - 1)) {
                                        holder.etCount.setText("" + (tempCountAd + 1));
                                    }
                                }
                            }

                        }

                    }
                });


            } else {

                //有限制购买数量
                holder.tvAdd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // In limited mode the add itself is left to the item listener. Allcount is
                        // the fragment total copied at the last bind, and once it reaches activityNum
                        // the button is disabled.
                        if (Allcount >= activityNum) {
                            //总数大于限制数量时不可添加
                            holder.tvAdd.setEnabled(false);
                        } else {
                            if (Allcount < activityNum) {
                                holder.tvAdd.setEnabled(true);
                                // The count change itself is done by the item listener, which
                                // receives the view, position and bean.
                                mOnItemClickListener.onItemClickMore(view, position, shopBean);
                            }
                        }
                    }
                });

            }


        }


        //减数量
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reduce forwards to the item listener only while the bean's count is not 0, and
                // re-enables add since a lower count leaves room to add again.
                if (!"".equals(shopBean.getNum())) {
                    int content = shopBean.getNum();
                    if (content != 0) {
                        holder.tvAdd.setEnabled(true);
                        mOnItemClickListener.onItemClickMore(view, position, shopBean);

                    }
                }
            }
        });

        // Last step: the field shows the bean's stored count instead of the 0 set earlier; the
        // watcher is attached by now, so this runs it, clamping to stock and posting a
        // ProductMessage during binding.
        String numText = String.valueOf(shopBean.getNum());
        if (numText != null) {
            holder.etCount.setText(numText);

        }
    }


    /**
     * Views are bound by ButterKnife from the oneattr_item layout ids when the holder is built.
     */
    class ViewHolder {
        @InjectView(R.id.attrName)
        TextView attrName;
        @InjectView(R.id.attrprice)
        TextView attrprice;
        @InjectView(R.id.tv_Reduce)
        TextView tvReduce;
        @InjectView(R.id.et_Count)
        EditText etCount;
        @InjectView(R.id.tv_Add)
        TextView tvAdd;
        @InjectView(R.id.attrStock)
        TextView attrStock;
        @InjectView(R.id.StatusStock)
        TextView StatusStock;
        /**
         * Input type the layout gave etCount, captured once so each bind can undo TYPE_NULL.
         */
        int countInputType;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Read after injection, because etCount is null until ButterKnife fills it.
            countInputType = etCount.getInputType();
        }

    }
}
