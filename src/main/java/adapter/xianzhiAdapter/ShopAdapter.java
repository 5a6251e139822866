/*
 * A list adapter for the attribute rows of one product, where each row shows name, price and stock
 * and lets the user choose a quantity with an EditText flanked by add and reduce buttons. On each
 * bind it copies the activity limit and count flags from GoodsInfoFragment, shows a stock status,
 * and swaps in a fresh TextWatcher kept in the EditText's tag. Edits are capped at real or virtual
 * stock and posted on EventBus as a ProductMessage. Add and reduce clicks either change the field
 * directly or go to the inherited item click listener, depending on the activity limit.
 * getALLCount sums the quantities of all rows.
 */
package adapter.xianzhiAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import beanUtils.OneAttrBuiteBean;
import beanUtils.ProductMessage;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import fragment.GoodsInfoFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.AppToast;

public class ShopAdapter extends HolderAdapter<OneAttrBuiteBean.DataBean.A0Bean, ShopAdapter.ViewHolder> {

    /**
     * Position of the row whose quantity field was last released by touch; -1 means none, and a
     * bind of that position gives its field focus again.
     */
    int index = -1;


    /**
     * Copied from infoFragment.activitynum on each bind: 0 disables add, -1 lets add raise the
     * quantity up to stock, and any other value caps the summed count for add clicks.
     */
    int activityNum = 0;
    int orderCount = 0;
    int Allcount = 0;
    /**
     * Shared by the watchers of all rows, so while one afterTextChanged is running, every text
     * change it causes in any row is ignored.
     */
    private boolean flag = false;
    boolean oneAttrCountChanged = false;
    private GoodsInfoFragment infoFragment;
    Context context;

    public ShopAdapter(Context context, List<OneAttrBuiteBean.DataBean.A0Bean> listData,
                       GoodsInfoFragment infoFragment) {
        super(context, listData);
        this.infoFragment = infoFragment;
        this.context = context;
    }

    @Override
    public View buildConvertView(LayoutInflater layoutInflater, final OneAttrBuiteBean.DataBean.A0Bean shopBean, final int position) {
        return inflate(R.layout.oneattr_item);

    }

    @Override
    public ShopAdapter.ViewHolder buildHolder(View convertView, OneAttrBuiteBean.DataBean.A0Bean shopBean, int position) {


        return new ViewHolder(convertView);


    }

    @Override
    public void bindViewDatas(final ViewHolder holder, final OneAttrBuiteBean.DataBean.A0Bean shopBean, final int position) {
        // Snapshot fragment state on each bind, so changes in the fragment reach the rows only
        // when they are rebound.
        activityNum = infoFragment.activitynum;
        oneAttrCountChanged = infoFragment.oneAttrCountChanged;
        orderCount = infoFragment.order_count;
        holder.attrName.setText(shopBean.getName());
        holder.attrStock.setText("库存:" + shopBean.getStock());
        int stock = shopBean.getStock();
        int virStock = shopBean.getVirtual_stock();
        // Picks the stock display: stock 0 with virtual stock 0 shows the status text alone, stock
        // 0 with virtual stock shows it in red, stock 1 to 9 shows the remaining count (stock 3
        // gives the count 3), and 10 or more hides the status and shows the plain stock line.
        if (stock == 0) {

            if (virStock == 0) {
                holder.StatusStock.setText("缺货");
                holder.attrStock.setVisibility(View.GONE);
                holder.StatusStock.setVisibility(View.VISIBLE);
            } else {
                holder.StatusStock.setText("库存0需生产");
                holder.StatusStock.setTextColor(Color.RED);
                holder.attrStock.setVisibility(View.GONE);
                holder.StatusStock.setVisibility(View.VISIBLE);

            }
        } else if (stock < 10) {
            holder.StatusStock.setText("仅剩" + stock + "件");
            holder.attrStock.setVisibility(View.GONE);
            holder.StatusStock.setVisibility(View.VISIBLE);

        } else {
            holder.attrStock.setVisibility(View.VISIBLE);
            holder.StatusStock.setVisibility(View.GONE);
        }

        holder.attrprice.setText(shopBean.getPrice());

        final EditText edtext = holder.etCount;

        // The EditText is reused by recycled rows, so the watcher of the earlier bound item must
        // be removed first, or its edits would write into the old bean.
        if (edtext.getTag() instanceof TextWatcher)
            edtext.removeTextChangedListener((TextWatcher) holder.etCount.getTag());

        edtext.setText(shopBean.getContent());
        // Stops the parent from intercepting the gesture while the field is touched, then lets it
        // intercept again on ACTION_UP and records this row as index; returning false leaves focus
        // and cursor handling to the EditText.
        edtext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = position;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

        });

        // Set before the new watcher is attached, so it posts nothing; the bean's content is
        // written back at the end of the bind, after the watcher is in place.
        edtext.setText("0");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // guards against re-entry when setText is called from inside this watcher
                if (flag == false) {
                    flag = true;
                    holder.etCount.setSelection(holder.etCount.getText().length());

                    // An emptied field stores "0" as content and posts it, so the bean is never
                    // left holding empty text.
                    if (holder.etCount.getText().length() == 0) {
                        shopBean.setContent("0");
                        Allcount = getALLCount();
                        holder.etCount.setSelection(holder.etCount.getText().length());
                        holder.etCount.setCursorVisible(true);
                        EventBus.getDefault().post(new ProductMessage(shopBean.getPrice(), shopBean.getGood_attid(), shopBean.getContent(), shopBean.getGood_attid()));

                    } else if (holder.etCount.getText().length() > 0) {
                        shopBean.setContent(s.toString());
                        // Integer.parseInt throws NumberFormatException if the text is not a whole
                        // number. With stock 5, typing 8 sets the field to "5"; the nested
                        // callback is skipped by flag, and the message then carries "5".
                        int tempCount = Integer.parseInt(s.toString().trim());
                        int num = shopBean.getStock();
                        int virNum = shopBean.getVirtual_stock();
                        // With no real stock the cap is virtual stock: above it the field is cut
                        // back to it, equal to it disables add, and with both stocks at 0 add is
                        // disabled and nothing is posted.
                        if (num == 0) {
                            if (virNum == 0) {
                                holder.tvAdd.setEnabled(false);
                            } else {
                                if (tempCount > virNum) {
                                    holder.tvAdd.setEnabled(true);
                                    holder.etCount.setText(virNum + "");
                                } else if (tempCount == virNum) {
                                    holder.tvAdd.setEnabled(false);
                                }
                                EventBus.getDefault().post(new ProductMessage(shopBean.getPrice(), shopBean.getGood_attid(), holder.etCount.getText().toString().trim(), shopBean.getGood_attid()));

                            }


                        } else {
                            if (tempCount > num) {
                                holder.etCount.setText(num + "");
                            }

                            EventBus.getDefault().post(new ProductMessage(shopBean.getPrice(), shopBean.getGood_attid(), holder.etCount.getText().toString().trim(), shopBean.getGood_attid()));


                        }


                    } else {
                        String etMey = holder.etCount.getText().toString();


                    }
                    flag = false;
                }
            }
        };
        edtext.addTextChangedListener(watcher);
        edtext.setTag(watcher);
        // Focus is dropped from every bound field and given back only to the row at index, so
        // after a rebind the cursor stays in the field the user last touched, placed at the end of
        // its text.
        edtext.clearFocus();
        if (index != -1 && index == position) {
            Log.d("Rag", "index:" + index + "  position" + position);
            edtext.requestFocus();
            infoFragment.oneAttrCountChanged = false;
            holder.etCount.setCursorVisible(true);
            holder.etCount.setSelection(holder.etCount.getText().length());
        }
        Allcount = getALLCount();
        if (activityNum == 0) {
            holder.tvAdd.setEnabled(false);
        } else if (activityNum == -1 || activityNum == 0) {
            // Raises the count by one but never past stock, or virtual stock when real stock is 0:
            // with stock 5 the text "4" becomes "5", "5" stays, and empty text becomes "1". The
            // new text then goes through the watcher.
            holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buyNum = holder.etCount.getText().toString().trim();
                    int num = shopBean.getStock();
                    int virNum = shopBean.getVirtual_stock();
                    if (num == 0) {
                        if (virNum == 0) {
                            AppToast.makeToast(context, "商品库存为0,不能购买");
                        } else {
                            if (buyNum == null || "".equals(buyNum)) {
                                holder.etCount.setText("1");
                            } else {
                                int tempCountAd = Integer.parseInt(buyNum);
                                if (virNum + "" == null || tempCountAd > virNum - 1) {
                                } else {
                                    String newcount = (tempCountAd + 1) + "";
                                    holder.etCount.setText(newcount);
                                }
                            }
                        }
                    } else {
                        if (buyNum == null || "".equals(buyNum)) {
                            holder.etCount.setText("1");
                        } else {
                            int tempCountAd = Integer.parseInt(buyNum);
                            if (num + "" == null || tempCountAd > num - 1) {
                            } else {
                                String newcount = (tempCountAd + 1) + "";
                                holder.etCount.setText(newcount);
                            }
                        }
                    }

                }
            });
        } else {
            // Compares against Allcount as computed at bind time or by the last empty-field edit,
            // not at click time; at or past activityNum add is disabled, otherwise the click goes
            // to the inherited item listener.
            holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Allcount >= activityNum) {
                        holder.tvAdd.setEnabled(false);
                    } else {
                        holder.tvAdd.setEnabled(true);
                        mOnItemClickListener.onItemClick(view, position, shopBean);
                    }
                }
            });
        }


        // Forwards to the item listener only when the stored content is non-null and non-zero, and
        // re-enables add since the total can then drop below the limit.
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopBean.getContent() != null) {
                    int data = Integer.parseInt(shopBean.getContent());
                    if (data != 0) {
                        mOnItemClickListener.onItemClick(view, position, shopBean);
                        holder.tvAdd.setEnabled(true);
                    }
                }


            }
        });

        // Written after the watcher is attached, so a non-null content is capped and posted again;
        // a null content leaves the "0" set earlier.
        String content = shopBean.getContent();
        if (content != null)
            holder.etCount.setText(content);


    }

    /**
     * Adds up the quantity strings of all rows, skipping null content: contents "2", null and "3"
     * give 5, and an empty or null list gives 0. Each non-null content must parse as an integer.
     */
    public int getALLCount() {
        int allcount = 0;
        if (listData != null && listData.size() != 0)
            for (OneAttrBuiteBean.DataBean.A0Bean shopBean : listData) {
                if (shopBean.getContent() != null) {
                    int data = Integer.parseInt(shopBean.getContent());
                    {
                        allcount += data;
                    }
                }
            }
        return allcount;
    }


    /**
     * Row views bound by ButterKnife from R.layout.oneattr_item; the constructor must run before
     * bindViewDatas reads any field.
     */
    class ViewHolder {
        @InjectView(R.id.attrName)
        TextView attrName;//商品名称
        @InjectView(R.id.attrprice)
        TextView attrprice;//商品价格
        @InjectView(R.id.tv_Reduce)
        TextView tvReduce;
        @InjectView(R.id.et_Count)
        EditText etCount;
        @InjectView(R.id.tv_Add)
        TextView tvAdd;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.attrStock)
        TextView attrStock;
        @InjectView(R.id.StatusStock)
        TextView StatusStock;
    }

}
