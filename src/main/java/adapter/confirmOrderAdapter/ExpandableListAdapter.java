/*
 * Binds a shopping-cart model to a two-level expandable list. Each entry of NewShopCarBean's
 * cart_goods is a group row, and that entry's good_attr variants, when it has any, are its child
 * rows. Groups without variants show their own unit price, quantity field and plus and minus
 * buttons, while groups with variants hide those and show an expand or collapse toggle. Checkbox,
 * plus and minus taps change the shared bean in place (selection flags, per-line quantity and
 * price, and the cart totals zongnum and zongprice), call notifyDataSetChanged to rebind, and
 * report totals through the UpdateView listener, which setChangedListener must supply before the
 * first bind. Most of these changes are also sent to the cart endpoint on a ThreadPool; where the
 * JSON reply is read, its status and msg come back through the Handler as a rebind or a toast.
 * Expanding, collapsing and deleting are not done here but requested through broadcasts that carry
 * the flag, position or ids.
 */
package adapter.confirmOrderAdapter;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.NewShopCarBean;
import beanUtils.ShopChangeBean;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.SmoothCheckBox;
import fragments.UpdateView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class ExpandableListAdapter extends BaseExpandableListAdapter
{
    /**
     * Used to inflate rows, read the "user" preferences, load images, show toasts and send
     * broadcasts. The delete confirmations are built from it with the AppCompat
     * AlertDialog.Builder, which needs a context carrying an AppCompat theme.
     */
    private Context context;
    /**
     * The single model for the whole list. Every handler mutates it in place and then rebinds, so
     * group and child views always read their text and checkbox state back from it. The
     * constructor keeps the reference it is given, so any other holder of that object sees the
     * changes made here.
     */
    private NewShopCarBean goodBean;
    public int allc,allu;
    /**
     * Reassigned on every group bind to the holder of the row being bound. The click handlers
     * created in getGroupView use captured locals or the clicked view rather than this field, so
     * it only serves the bind in progress.
     */
    GroupViewHolder holder;
    /**
     * Reassigned on every child bind. getChildView copies it into the final rowHolder before
     * creating the plus handler, because by the time that handler runs this field may point at a
     * different row.
     */
    ChildViewHolder childholder;
    /**
     * Scratch value for the quantity text, overwritten on each bind of a single-item group and of
     * each child row; it is only read within the same bind.
     */
    private String Addnum;
    private List<ShopChangeBean> list=new ArrayList<>();
    /**
     * Receives updateSpec on every bind and update after each selection or quantity change. It is
     * dereferenced without a null check, so it has to be set through setChangedListener before the
     * list first asks for views.
     */
    private UpdateView updateViewListener;
    /**
     * Stores the context and the cart model only; no views are created here, and the listener
     * still has to be supplied separately.
     */
    public  ExpandableListAdapter(Context context, NewShopCarBean goodBean)
    {
        this.context = context;
        this.goodBean = goodBean;
    }

    // 获取组数量
    @Override
    public int getGroupCount()
    {
        // One group per cart entry. The cart_goods list is read without a check, so it has to be
        // present before the adapter is attached.
        return goodBean.getCart_goods().size();
    }

    /**
     * Children are the good_attr entries of the group. A group whose list is empty gets no child
     * rows and is edited through the quantity controls on its own row instead.
     */
    @Override
    public int getChildrenCount(int groupPosition)
    {
        if (goodBean == null)
        {
        }
        return goodBean.getCart_goods().get(groupPosition).getGood_attr().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return goodBean.getCart_goods().get(groupPosition);
    }

    /**
     * Indexed the same way as getChildrenCount, so childPosition runs from 0 up to one less than
     * the size of that group's good_attr list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition);
    }

    /**
     * Ids are plain positions, so they shift whenever an entry before them is removed.
     * hasStableIds therefore reports false.
     */
    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    /**
     * Child ids are the position inside the group only, so children of different groups share ids.
     * This is consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }
    /**
     * Binds one cart entry. The row is recycled through GroupViewHolder, and the code then takes
     * one of two paths by the size of good_attr. With attributes, it shows the expand toggle and
     * group totals; without them, it shows unit price, quantity editor and plus and minus. A final
     * block for both paths shows the stock or shelf state and, for entries on the shelf, sets the
     * plus handler. The handlers close over groupPosition and read the bean again when tapped.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Inflates only when the list offers no recycled row. A recycled row keeps whatever
        // visibility, text and listeners its previous entry left, which is why each branch below
        // sets the visibility of every control it depends on.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.newshopcars_list_item,parent,false);
            holder=new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (GroupViewHolder) convertView.getTag();
        }
        // The summary strip sits on the group row only while the group is collapsed. When the
        // group is open, getChildView shows the same strip on the last child row instead, so the
        // totals appear once, at the bottom of the open group.
        if (!isExpanded){
            holder.price_rl.setVisibility(View.VISIBLE);
        }else {
            holder.price_rl.setVisibility(View.GONE);
        }

        // The attribute count picks the layout: above zero, the row is a variant group; zero means
        // a single item with its own quantity editor.
        int size = goodBean.getCart_goods().get(groupPosition).getGood_attr().size();
     int is_special=goodBean.getCart_goods().get(groupPosition).getIs_special();
        // is_special 1 shows the special marker and 0 hides it.
        if (is_special==0){
            holder.imageViewSpec.setVisibility(View.GONE);
        }else if (is_special==1){
            holder.imageViewSpec.setVisibility(View.VISIBLE);
        }
        // Variant groups hide the per-item price and quantity controls, because quantities are
        // edited on each child row.
        if (size>0){
          holder.onePricre.setVisibility(View.GONE);
          holder.etCount.setVisibility(View.GONE);
          holder.tvReduce.setVisibility(View.GONE);
          holder.tvAdd.setVisibility(View.GONE);
            // Shows the collapse arrow while the group is open and the expand arrow while it is
            // closed.
            if (!isExpanded){
                holder.popUp.setVisibility(View.GONE);
                holder.pudown.setVisibility(View.VISIBLE);
            }else if (isExpanded){
                holder.popUp.setVisibility(View.VISIBLE);
                holder.pudown.setVisibility(View.GONE);
            }
            // Both arrows send the same pair of broadcasts: flag 1 when the group was collapsed at
            // bind time and 2 when it was open, followed by the group position. The isExpanded
            // value used is the one captured when this row was bound.
            holder.pudown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isExpanded){
                        eXpanList(1);
                        exPanListPos(groupPosition);
                    }else if (isExpanded){
                        eXpanList(2);
                        exPanListPos(groupPosition);
                    }
                }
            });
            holder.popUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isExpanded){
                        eXpanList(1);
                        exPanListPos(groupPosition);
                    }else if (isExpanded){
                        eXpanList(2);
                        exPanListPos(groupPosition);
                    }
                }
            });


            // Tagged with the bare group position, without a comma. This is how the shared
            // listener tells a group checkbox from a child one and routes it to the cb_GroupItem
            // case.
            holder.cbGroupItem.setTag(groupPosition);
            holder.cbGroupItem.setOnClickListener(listener);
            // Image loading is handed to Glide, with the row's ImageView as the target.
            Glide.with(context).load(goodBean.getCart_goods().get(groupPosition).getGood_img()).into(holder.ivIcon);
            holder.tvPosition.setText(goodBean.getCart_goods().get(groupPosition).getGood_name());
            int spc= goodBean.getCart_goods().get(groupPosition).getIs_special();
            // Brings the checkbox in line with good_sele. It is set to true only when not already
            // checked, and it is always cleared when the entry is not selected.
            if (goodBean.getCart_goods().get(groupPosition).isGood_sele()) {
                if (!holder.cbGroupItem.isChecked()) {
                    holder.cbGroupItem.setChecked(true);
                }
            } else {
                holder.cbGroupItem.setChecked(false);
            }
            // Reports the entry's is_special value as a string while the checkbox shows it
            // selected, and "2" otherwise, keyed by gid. The stock block at the end of this method
            // may clear the checkbox afterwards without a second report.
            if (holder.cbGroupItem.isChecked()){
                updateViewListener.updateSpec(""+spc,goodBean.getCart_goods().get(groupPosition).getGid());
            }else {
                updateViewListener.updateSpec("2",goodBean.getCart_goods().get(groupPosition).getGid());
            }
            // allc and allu hold the values of whichever group with attributes was bound last.
            allc=goodBean.getCart_goods().get(groupPosition).getGood_zhong();
            allu=  goodBean.getCart_goods().get(groupPosition).getGood_num();
            list.add(new ShopChangeBean(goodBean.getCart_goods().get(groupPosition).getGood_price(),allu));
            // textViewoNcon and oNcount_tv are looked up from the same view id. So this kinds
            // count is replaced whenever the stock block below writes a status text into that
            // view.
            holder.textViewoNcon.setText(""+allc);
            // With good_zhong 2 and good_num 5, the line reads "共2种5件": a count of kinds and a
            // count of pieces.
            holder.textViewCon.setText("共"+allc+"种"+allu+"件");
            // good_price is kept as the line total. Each plus or minus in this adapter adds or
            // subtracts one unit price from it.
            holder.textViewMon.setText(""+"¥"+goodBean.getCart_goods().get(groupPosition).getGood_price());
            // Captured as a final local, so the dialog callback deletes the entry bound here even
            // if this recycled row later shows another entry.
            final String catId = goodBean.getCart_goods().get(groupPosition).getCat_id();
            holder.imageViewDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete is confirm-first. Only the positive button sends the delete
                    // broadcast, cancel just dismisses, and neither touches the bean here.
                    AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                    dialog.setMessage("确定删除此商品?");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            delProduct(catId);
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
        }
        //----------------------------------------------------无属性---------------------------------------------------------------------//
        if (size==0){
            // Single-item entry: the expand toggle is hidden, and the unit price, quantity field
            // and plus and minus buttons are shown.
            holder.pudown.setVisibility(View.GONE);
            holder.onePricre.setVisibility(View.VISIBLE);
            holder.etCount.setVisibility(View.VISIBLE);
            holder.tvReduce.setVisibility(View.VISIBLE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            Glide.with(context).load(goodBean.getCart_goods().get(groupPosition).getGood_img()).into(holder.ivIcon);
            holder.tvPosition.setText(goodBean.getCart_goods().get(groupPosition).getGood_name());
            // onePricre shows the unit price string from getPrice, and textViewMon shows the line
            // total good_price. With price "9.90" and 3 pieces, they read ¥9.90 and ¥29.7, since
            // the double is printed with Java's default formatting.
            holder.onePricre.setText(""+"¥"+goodBean.getCart_goods().get(groupPosition).getPrice());
            holder.textViewMon.setText(""+"¥"+goodBean.getCart_goods().get(groupPosition).getGood_price());
            holder.textViewCon.setText(""+goodBean.getCart_goods().get(groupPosition).getGood_num()+"件");
            int spc= goodBean.getCart_goods().get(groupPosition).getIs_special();
            // The user id is read once per bind and captured by the click handlers below.
            final SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
            final String useidT = preferences.getString("useid", "");
            // One pool per bind is shared by the checkbox and minus handlers of this row; the plus
            // handler further down builds its own.
            final ThreadPool pool=new ThreadPool();
            if (goodBean.getCart_goods().get(groupPosition).isGood_sele()) {
                if (!holder.cbGroupItem.isChecked()) {
                    holder.cbGroupItem.setChecked(true);
                }
            } else {
                holder.cbGroupItem.setChecked(false);
            }
            //------------------------------------是否选中---------------------------------//
            holder.cbGroupItem.setTag(groupPosition);

            if (holder.cbGroupItem.isChecked()){
                updateViewListener.updateSpec(""+spc, goodBean.getCart_goods().get(groupPosition).getGid());
            }else {
                updateViewListener.updateSpec("2", goodBean.getCart_goods().get(groupPosition).getGid());
            }

            holder.tvAdd.setTag(groupPosition);
            // The single-item checkbox gets its own handler instead of the shared listener,
            // because it adjusts the cart totals from this entry's num and price rather than from
            // child rows.
            holder.cbGroupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmoothCheckBox checkBox = (SmoothCheckBox) view;
                    // Starts from the stored cart totals. If the entry cannot be selected, they
                    // are written back unchanged below, and the listener is still told.
                    int allCount = goodBean.getZongnum();
                    double allMoney = goodBean.getZongprice();
                    if (goodBean.getCart_goods().get(groupPosition).isCan_select()){
                        goodBean.getCart_goods().get(groupPosition).setGood_sele(!checkBox.isChecked());
                        // The checkbox state read here is taken as the state before the tap:
                        // unchecked means the entry becomes selected. Selecting adds one to the
                        // selected-line count and num times unit price to the money; num "3" and
                        // price "12.50" add 37.5. Deselecting subtracts the same amounts.
                        if (!checkBox.isChecked()) {
                            allCount++;
                            double d = Integer.valueOf(goodBean.getCart_goods().get(groupPosition).getNum());
                            allMoney += Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice()) * d;
                            final String Attrcatid=goodBean.getCart_goods().get(groupPosition).getCat_id();

                            // Tells the server the new selection with a form POST (act select,
                            // select 1, the entry's cat_id). The reply is not read, and an
                            // IOException is only printed.
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body=new FormBody.Builder()
                                            .add("act","select")
                                            .add("user_id",useidT)
                                            .add("cat_id",Attrcatid)
                                            .add("select","1")
                                            .build();
                                    try {
                                        Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata,body);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            allCount--;
                            allMoney -= Integer.valueOf(goodBean.getCart_goods().get(groupPosition).getNum()) * Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                            final String  Attrcatid=goodBean.getCart_goods().get(groupPosition).getCat_id();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body=new FormBody.Builder()
                                            .add("act","select")
                                            .add("user_id",useidT)
                                            .add("cat_id",Attrcatid)
                                            .add("select","0")
                                            .build();
                                    try {
                                        Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata,body);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    // zongnum counts selected lines, not pieces, which is why quantity changes
                    // elsewhere move only zongprice.
                    goodBean.setZongnum(allCount);
                    goodBean.setZongprice(allMoney);
                    notifyDataSetChanged();
                    // is_allselect is passed as stored; this handler does not recount which
                    // entries are selected.
                    updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney);
                }
            });
            holder.imageViewDel.setTag(groupPosition);
           final String catIdNone = goodBean.getCart_goods().get(groupPosition).getCat_id();
            holder.imageViewDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                    dialog.setMessage("确定删除此商品?");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            delProduct(catIdNone);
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
            //------------------------------------- 传tag--------------------------------//
            holder.tvReduce.setTag(groupPosition);
            // Lowers a single-item entry by one piece locally, then sends act edit with num -1 for
            // its cat_id.
            holder.tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int leastNum = goodBean.getCart_goods().get(groupPosition).getLeast_num();
                    // Minimum-purchase rule. With least_num 2 and good_num 2, the tap only shows
                    // the minimum toast; with good_num 3, it proceeds. When least_num is 0 or 1
                    // and good_num is not above it, neither branch runs and the tap does nothing.
                    if (leastNum >=goodBean.getCart_goods().get(groupPosition).getGood_num() &&leastNum>1) {
                        AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                    } else if (leastNum < goodBean.getCart_goods().get(groupPosition).getGood_num()) {
                        int allCount = goodBean.getZongnum();
                        double allMoney = goodBean.getZongprice();
                        final String numText = goodBean.getCart_goods().get(groupPosition).getNum();
                        Integer inte = Integer.valueOf(numText);
                        // Also refuses to go below one piece, judged on the num string rather than
                        // on good_num.
                        if (inte > 1) {
                            goodBean.getCart_goods().get(groupPosition).setNum(reduceCount(numText));
                            int addcount=goodBean.getCart_goods().get(groupPosition).getGood_num();
                            // num and good_num are both decremented, and reduceCount keeps either
                            // from dropping below 1.
                            goodBean.getCart_goods().get(groupPosition).setGood_num(Integer.parseInt(reduceCount(String.valueOf(addcount))));
                            double addprice=goodBean.getCart_goods().get(groupPosition).getGood_price();
                            addprice-=Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                            // Arithmetic on doubles can leave binary noise, as with 0.1 plus 0.2
                            // giving 0.30000000000000004, so the line total is formatted to two
                            // decimals and parsed back; that example comes back as 0.3. Locale.US
                            // keeps the separator a dot, so parseDouble accepts the text on
                            // devices whose locale writes a comma.
                            DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodBean.getCart_goods().get(groupPosition).setGood_price(Double.parseDouble(df.format(addprice)));
                            // Only a selected entry changes the cart money: one unit price comes
                            // off, and update is called with the count unchanged.
                            if (goodBean.getCart_goods().get(groupPosition).isGood_sele()){
                                allMoney-= Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                                updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney);
                            }
                            final String Attrcatid=goodBean.getCart_goods().get(groupPosition).getCat_id();
                            // The server edit runs on the pool. Status 1 posts message 1, which
                            // rebinds the list; any other status posts message 0 carrying the
                            // server's msg for a toast.
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=-1"+"&cat_id="+Attrcatid+"&user_id="+useidT;
                                        String jsonString = Okhttputils.getInstance().run(jsonS);
                                        // The reply is parsed as JSON with an integer status. An
                                        // IOException is only printed, so on a network failure the
                                        // local change stays as made.
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status==1){
                                            handler.sendEmptyMessage(1);
                                        }else{
                                            String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=msgInfo;
                                            handler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // The money total is stored even when the entry is not selected, in
                            // which case it is the unchanged value read above.
                            goodBean.setZongprice(allMoney);
                            notifyDataSetChanged();
                        }
                    }

                }
            });
            // The EditText keeps the watcher of the entry it last showed under KEY_DATA. That
            // watcher is removed before the text is rewritten, so it never sees this entry's
            // quantity; a fresh one bound to this entry is then attached.
            EditTextWatcher textWatcher= (EditTextWatcher) holder.etCount.getTag(KEY_DATA);
            if (textWatcher!=null){
                holder.etCount.removeTextChangedListener(textWatcher);
            }
            holder.etCount.setText(String.valueOf(goodBean.getCart_goods().get(groupPosition).getGood_num()));
            EditTextWatcher watcher=new EditTextWatcher(goodBean.getCart_goods().get(groupPosition));
            holder.etCount.setTag(KEY_DATA,watcher);
            // TYPE_CLASS_PHONE brings up a phone-style keypad for typing the quantity.
            holder.etCount.setInputType( InputType.TYPE_CLASS_PHONE);
            holder.etCount.addTextChangedListener(watcher);
            Addnum= String.valueOf(goodBean.getCart_goods().get(groupPosition).getGood_num());
            holder.etCount.setText(Addnum);
            // activitynum -1 skips the purchase limit. Otherwise, the plus button is disabled once
            // good_num equals the limit and enabled while below it; a limit of 5 with good_num 5
            // disables it.
            int activitynum=goodBean.getCart_goods().get(groupPosition).getActivitynum();
            if (activitynum!=-1){
                int AddnumT=Integer.parseInt(Addnum);
                if (AddnumT==activitynum){
                    holder.tvAdd.setEnabled(false);
                }else if (AddnumT<activitynum){
                    holder.tvAdd.setEnabled(true);
                }
            }
        }

        // Status 0 marks the entry as off the shelf: the status strip shows and the checkbox is
        // cleared on screen only, while good_sele is not changed here.
        if (goodBean.getCart_goods().get(groupPosition).getStatus()==0){
            holder.oNcount_tv.setText("已下架");
            holder.status_rl.setVisibility(View.VISIBLE);
            holder.cbGroupItem.setChecked(false);
        }else {
            // stock, virtual_stock and num are read once per bind and captured by the plus
            // handler, so its limits are the ones current at this bind. Each notifyDataSetChanged
            // after a plus refreshes them.
            int stock=goodBean.getCart_goods().get(groupPosition).getStock();
            int virStock=goodBean.getCart_goods().get(groupPosition).getVirtual_stock();
            // num is the entry's quantity string; a non-numeric value makes parseInt throw during
            // the bind.
            int num=Integer.parseInt(goodBean.getCart_goods().get(groupPosition).getNum());
            // Status text by stock. Stock 0 with no virtual stock shows out of stock and clears
            // the checkbox. Stock 0 with virtual stock shows ships in seven days. Stock 1 to 9
            // shows the remaining count. Stock of 10 or more hides the strip.
            if (stock==0){
                if (virStock==0){
                    holder.oNcount_tv.setText("缺货");
                    holder.status_rl.setVisibility(View.VISIBLE);
                    holder.cbGroupItem.setChecked(false);
                }else {
                    holder.oNcount_tv.setText("七天发货");
                    holder.status_rl.setVisibility(View.VISIBLE);
                }
            }else if( stock < 10 ){
                holder.oNcount_tv.setText("仅剩"+stock+"件");
                holder.status_rl.setVisibility(View.VISIBLE);
            }else {
                holder.status_rl.setVisibility(View.GONE);
            }

            // Plus handler for the row, set only while the entry is on the shelf. Variant groups
            // hide this button, so in practice it serves single-item entries.
            holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no real stock, virtual stock caps the quantity. If virtual_stock is 0,
                    // the tap does nothing; if num is below it, the quantity goes up; otherwise,
                    // the toast reports the real stock, which is 0 here, and the seven-day
                    // delivery.
                    if (stock==0){//----------------无属性的加号----------------------
                        if (virStock==0){

                        }else if (num<virStock){
                            int leastNum = goodBean.getCart_goods().get(groupPosition).getLeast_num();
                            // Whichever branch runs, the increment below still follows. The
                            // handler swap lasts only until notifyDataSetChanged below rebinds the
                            // row and sets this handler again.
                            if ( leastNum >= goodBean.getCart_goods().get(groupPosition).getGood_num() && leastNum>1  ) {
                                view.setOnClickListener(null);
                                AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                            } else if (leastNum < goodBean.getCart_goods().get(groupPosition).getGood_num()) {
                                view.setOnClickListener(listener);
                            }
// 增
                            int allCount = goodBean.getZongnum();
                            double allMoney = goodBean.getZongprice();
                            final String numText = goodBean.getCart_goods().get(groupPosition).getNum();
                            // num and good_num both go up by one, and the unit price is added to
                            // good_price, rounded to two decimals the same way as on minus.
                            goodBean.getCart_goods().get(groupPosition).setNum(addCount(numText));
                            int addcount=goodBean.getCart_goods().get(groupPosition).getGood_num();
                            goodBean.getCart_goods().get(groupPosition).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));
                            double addprice=goodBean.getCart_goods().get(groupPosition).getGood_price();
                            addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                            DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodBean.getCart_goods().get(groupPosition).setGood_price(Double.parseDouble(df.format(addprice)));
                            // Only a selected entry adds its unit price to zongprice, and update
                            // is called with the count unchanged. The stored money is written back
                            // in either case.
                            double allMoney1 = goodBean.getZongprice();
                            if (goodBean.getCart_goods().get(groupPosition).isGood_sele()){
                                allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                                updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                            }
                            goodBean.setZongprice(allMoney1);

                            notifyDataSetChanged();
                            SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                            final String useidT = preferences.getString("useid", "");
                            // The user id is read again and a new pool is built on each tap.
                            ThreadPool pool=new ThreadPool();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The cat_id is read from the bean when the request runs
                                        // on the pool thread, so it refers to whatever entry sits
                                        // at groupPosition at that moment. Success posts message
                                        // 2.
                                        String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_id="+goodBean.getCart_goods().get(groupPosition).getCat_id()+"&user_id="+useidT;
                                        String jsonString = Okhttputils.getInstance().run(jsonS);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status==1){
                                            handler.sendEmptyMessage(2);
                                        }else{
                                            String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=msgInfo;
                                            handler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }else {
                            AppToast.makeShortToast(context,"仅剩"+stock+"件,"+"七天发货");
                        }    //---------------无属性的加号----------------------
                    }else if (stock<10){
                        // With 1 to 9 in stock, stock is the cap. num 4 with stock 5 allows one
                        // more; after the rebind, num is 5 and the next tap shows the
                        // remaining-stock toast.
                        if (num<stock){
                            int leastNum = goodBean.getCart_goods().get(groupPosition).getLeast_num();
                            if ( leastNum >= goodBean.getCart_goods().get(groupPosition).getGood_num() && leastNum>1  ) {
                                view.setOnClickListener(null);
                                AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                            } else if (leastNum < goodBean.getCart_goods().get(groupPosition).getGood_num()) {
                                view.setOnClickListener(listener);
                            }
// 增
                            int allCount = goodBean.getZongnum();
                            double allMoney = goodBean.getZongprice();
                            final String numText = goodBean.getCart_goods().get(groupPosition).getNum();
                            goodBean.getCart_goods().get(groupPosition).setNum(addCount(numText));
                            int addcount=goodBean.getCart_goods().get(groupPosition).getGood_num();
                            goodBean.getCart_goods().get(groupPosition).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));
                            double addprice=goodBean.getCart_goods().get(groupPosition).getGood_price();
                            addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                            DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodBean.getCart_goods().get(groupPosition).setGood_price(Double.parseDouble(df.format(addprice)));
                            double allMoney1 = goodBean.getZongprice();
                            if (goodBean.getCart_goods().get(groupPosition).isGood_sele()){
                                allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                                updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                            }
                            goodBean.setZongprice(allMoney1);

                            notifyDataSetChanged();
                            SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                            final String useidT = preferences.getString("useid", "");
                            ThreadPool pool=new ThreadPool();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_id="+goodBean.getCart_goods().get(groupPosition).getCat_id()+"&user_id="+useidT;
                                        String jsonString = Okhttputils.getInstance().run(jsonS);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status==1){
                                            handler.sendEmptyMessage(2);
                                        }else{
                                            String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=msgInfo;
                                            handler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }else {
                            AppToast.makeShortToast(context,"库存仅剩"+stock+"件");
                        }
                    }else {
                        // With ten or more in stock, no stock cap is checked and the increment
                        // always runs.
                        int leastNum = goodBean.getCart_goods().get(groupPosition).getLeast_num();
                        if ( leastNum >= goodBean.getCart_goods().get(groupPosition).getGood_num() && leastNum>1  ) {
                            view.setOnClickListener(null);
                            AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                        } else if (leastNum < goodBean.getCart_goods().get(groupPosition).getGood_num()) {
                            view.setOnClickListener(listener);
                        }
// 增
                        int allCount = goodBean.getZongnum();
                        double allMoney = goodBean.getZongprice();
                        final String numText = goodBean.getCart_goods().get(groupPosition).getNum();
                        goodBean.getCart_goods().get(groupPosition).setNum(addCount(numText));
                        int addcount=goodBean.getCart_goods().get(groupPosition).getGood_num();
                        goodBean.getCart_goods().get(groupPosition).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));
                        double addprice=goodBean.getCart_goods().get(groupPosition).getGood_price();
                        addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                        DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        goodBean.getCart_goods().get(groupPosition).setGood_price(Double.parseDouble(df.format(addprice)));
                        double allMoney1 = goodBean.getZongprice();
                        if (goodBean.getCart_goods().get(groupPosition).isGood_sele()){
                            allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getPrice());
                            updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                        }
                        goodBean.setZongprice(allMoney1);

                        notifyDataSetChanged();
                        SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                        final String useidT = preferences.getString("useid", "");
                        ThreadPool pool=new ThreadPool();
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_id="+goodBean.getCart_goods().get(groupPosition).getCat_id()+"&user_id="+useidT;
                                    String jsonString = Okhttputils.getInstance().run(jsonS);
                                    int status = JSONObject.parseObject(jsonString).getInteger("status");
                                    if (status==1){
                                        handler.sendEmptyMessage(2);
                                    }else{
                                        String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                        Message message=new Message();
                                        message.what=0;
                                        message.obj=msgInfo;
                                        handler.sendMessage(message);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
            });

        }
        return convertView;
    }
    /**
     * Asks for an expand or collapse of the group whose position is sent next: flag 1 when the
     * tapped group was collapsed, 2 when it was open. It goes through LocalBroadcastManager, so
     * only receivers registered there in this process get it.
     */
    private void eXpanList(int flag){
        Intent intent=new Intent(HttpUrls.Expanlist);
        intent.putExtra(HttpUrls.expanFlag,flag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Sent right after eXpanList by both arrow handlers, carrying the group position that the flag
     * applies to.
     */
    private void exPanListPos( int postation){
        Intent intent=new Intent(HttpUrls.ExpanlistPos);
        intent.putExtra(HttpUrls.expanFlagPos,postation);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Requests removal of a whole cart entry by its cat_id. Nothing is removed from goodBean here.
     */
    private void delProduct(String cat_id){
        Intent intent=new Intent(HttpUrls.B_DelProduct);
        intent.putExtra(HttpUrls.ShopGoodid,cat_id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Binds one variant of a group. Its checkbox, minus and delete controls go to the shared
     * listener with a "group,child" tag. Plus gets its own handler, which checks the variant's
     * stock and the group's activity limit before adding one piece.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.newshopgroup,parent,false);
            childholder=new ChildViewHolder(convertView);
            convertView.setTag(childholder);
        }else {
            childholder= (ChildViewHolder) convertView.getTag();
        }
        // Only the last variant carries the summary strip, which the group row hides while the
        // group is open.
        if (isLastChild){
            childholder.price_rl.setVisibility(View.VISIBLE);
            // Shows the counts of the child's own group. With 3 kinds and 7 pieces this reads
            // "共3种7件".
            childholder.textViewCon.setText("共"+goodBean.getCart_goods().get(groupPosition).getGood_zhong()+"种"+goodBean.getCart_goods().get(groupPosition).getGood_num()+"件");
            childholder.textViewMon.setText(""+"¥"+goodBean.getCart_goods().get(groupPosition).getGood_price());
          // 共多少件合计
        }else {
            childholder.price_rl.setVisibility(View.GONE);
        }
         // The tag has the form "group,child"; for example, "2,0" marks the first variant of the
         // third entry. The shared listener splits on the comma to recover both indexes.
         String tag = groupPosition + "," + childPosition;
        //-----------------------在child控件加tag-----------------------
        childholder.cbItem.setTag(tag);
        childholder.tvReduce.setTag(tag);
        childholder.tvAdd.setTag(tag);
        childholder.ivDelete.setTag(tag);
        //----------------------单选框是否选中---------------------------
       boolean status = goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).isCan_select()&&goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).isAttr_select();
        // A variant shows checked only when it is both selectable and selected.
        if (!status) {
            childholder.cbItem.setChecked(false);
        } else if (status) {

                childholder.cbItem.setChecked(true);

        }
        //----------------------------------------------------------------------------------------------//
        int spc= goodBean.getCart_goods().get(groupPosition).getIs_special();
        // Reads the interim check state, which comes from can_select and attr_select together. An
        // attribute that can be selected but isn't selected reports "2" here.
        if(!childholder.cbItem.isChecked()){
            updateViewListener.updateSpec("2", goodBean.getCart_goods().get(groupPosition).getGid());
        }else if (  childholder.cbItem.isChecked()){
            updateViewListener.updateSpec(""+spc, goodBean.getCart_goods().get(groupPosition).getGid());
        }


        // Routed by view id to the cb_Item case of the shared listener.
        childholder.cbItem.setOnClickListener(listener);

        //------------------增减按钮------------------------------
        //----------------------------减---------------------
        childholder.tvReduce.setOnClickListener(listener);
        // Stock figures belong to the variant, while least_num and activitynum in the plus handler
        // come from the group.
        final int stock=goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getStock();
        final int virStock=goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getVirtual_stock();
        int downList=  goodBean.getCart_goods().get(groupPosition).getStatus();
        // An off-shelf group clears the checkbox on screen, and no status text is written for it.
        if (downList==0){
            childholder.cbItem.setChecked(false);
        }else {
            if (stock == 0) {
                if (virStock == 0) {
                    childholder.status_tv.setText("缺货");
                } else {
                    childholder.status_tv.setText("七天发货");
                }
            } else if (stock < 10) {
                childholder.status_tv.setText("仅剩" + stock + "件");
            } else {
                childholder.status_tv.setText("");
            }
        }
        // The variant quantity is captured for the stock checks in the plus handler; a rebind
        // refreshes it.
        final int num=Integer.parseInt(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum());
        //----------------------------------增------------------------------------------
        final ChildViewHolder rowHolder=childholder;
        // rowHolder is used inside because childholder will have moved on to other rows by the
        // time of the tap.
        childholder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same stock tiers as the group plus handler, but judged on the variant. Virtual
                // stock 0 only shows out of stock, and num at or above virtual stock does nothing.
                if (stock==0){// ----------------无仓库-----------------
                    if (virStock==0){
                        rowHolder.status_tv.setText("缺货");
                    }else if ( num < virStock){ // ----------------无仓库-----------------
                        rowHolder.status_tv.setText("七天发货");
                        int leastNum = goodBean.getCart_goods().get(groupPosition).getLeast_num();
                        if ( leastNum >= goodBean.getCart_goods().get(groupPosition).getGood_num() && leastNum>1  ) {
                            rowHolder.tvAdd.setOnClickListener(null);
                            AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                        } else if (leastNum < goodBean.getCart_goods().get(groupPosition).getGood_num()) {
                            rowHolder.tvAdd.setOnClickListener(listener);
                        }
                        //----------------------------拆---------
                        String tag = view.getTag().toString();
                        // The indexes come from the tapped view's tag, which holds the same pair
                        // as this bind's groupPosition and childPosition; groupPosition is still
                        // used for least_num and activitynum.
                        int groupId = 0;
                        int childId = 0;
                        if (tag.contains(",")) {
                            String[] split = tag.split(",");
                            groupId = Integer.parseInt(split[0]);
                            childId = Integer.parseInt(split[1]);
                        }
// 增
                        int allCount = goodBean.getZongnum();
                        double allMoney = goodBean.getZongprice();
                        final String numText = goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getNum();
                        // An activitynum of 0 or more is a per-group limit on good_num; a negative
                        // value, such as -1, takes the unlimited branch below.
                        int activitynum=goodBean.getCart_goods().get(groupPosition).getActivitynum();
                        if (activitynum>=0){
                            // The group's num string is set to the variant quantity plus one, and
                            // good_num goes up by one before the limit is checked.
                            goodBean.getCart_goods().get(groupId).setNum(addCount(numText));
                            int addcount=goodBean.getCart_goods().get(groupId).getGood_num();
                            goodBean.getCart_goods().get(groupId).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));
                            int  addcountT=goodBean.getCart_goods().get(groupId).getGood_num();
                            // Within the limit, the variant num also goes up, the variant price is
                            // added to good_price, and a selected variant adds its price to
                            // zongprice. Over the limit, good_num is set back: with activitynum 3
                            // and good_num 3, the count becomes 4, fails the check, returns to 3,
                            // and the limit toast shows.
                            if (addcountT<=activitynum){
                                double addprice=goodBean.getCart_goods().get(groupId).getGood_price();
                                addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                                DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                goodBean.getCart_goods().get(groupId).setGood_price(Double.parseDouble(df.format(addprice)));

                                goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setNum(addCount(numText));
                                double allMoney1 = goodBean.getZongprice();
                                if (goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isAttr_select()){
                                    allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                                    updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                                }
                                goodBean.setZongprice(allMoney1);
                                notifyDataSetChanged();
                                // Sends the unchanged selected-line count in the allCount extra
                                // through delProductAdd.
                                delProductAdd(allCount);
                                SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                                final String useidT = preferences.getString("useid", "");
                                ThreadPool pool=new ThreadPool();
                                final int finalChildId = childId;
                                final int finalGroupId = groupId;
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Variant edits are keyed by cat_attrid instead of
                                            // cat_id, read on the pool thread through the final
                                            // copies of the indexes.
                                            String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_attrid="+goodBean.getCart_goods().get(finalGroupId).getGood_attr().get(finalChildId).getCat_attrid()+"&user_id="+useidT;
                                            String jsonString = Okhttputils.getInstance().run(jsonS);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            if (status==1){
                                                handler.sendEmptyMessage(2);
                                            }else{
                                                String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                                Message message=new Message();
                                                message.what=0;
                                                message.obj=msgInfo;
                                                handler.sendMessage(message);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }else {
                                // Resets good_num by groupPosition. No request is sent, and the
                                // list is not rebound on this path.
                                goodBean.getCart_goods().get(groupPosition).setGood_num(activitynum);
                                AppToast.makeShortToast(context,"此商品限购数量"+activitynum+"件");
                            }
                        }else {
                            // Without a limit, the same increment runs unconditionally: good_num,
                            // the variant num and good_price go up, and zongprice rises for a
                            // selected variant.
                            int addcount=goodBean.getCart_goods().get(groupId).getGood_num();
                            goodBean.getCart_goods().get(groupId).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));
                            double addprice=goodBean.getCart_goods().get(groupId).getGood_price();
                            addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                            DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodBean.getCart_goods().get(groupId).setGood_price(Double.parseDouble(df.format(addprice)));

                            goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setNum(addCount(numText));
                            double allMoney1 = goodBean.getZongprice();
                            if (goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isAttr_select()){
                                allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                                updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                            }
                            goodBean.setZongprice(allMoney1);
                            notifyDataSetChanged();
                            delProductAdd(allCount);
                            SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                            final String useidT = preferences.getString("useid", "");
                            ThreadPool pool=new ThreadPool();
                            final int finalChildId = childId;
                            final int finalGroupId = groupId;
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_attrid="+goodBean.getCart_goods().get(finalGroupId).getGood_attr().get(finalChildId).getCat_attrid()+"&user_id="+useidT;
                                        String jsonString = Okhttputils.getInstance().run(jsonS);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status==1){
                                            handler.sendEmptyMessage(2);
                                        }else{
                                            String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=msgInfo;
                                            handler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    }
                    //----------------无仓库-----------------------
                }else if(  stock < 10) {//-----------有限制数量-------------------
                    // With 1 to 9 units of the variant in stock, stock is the cap; otherwise, the
                    // remaining-stock toast shows.
                    if (num<stock){
                        int leastNum = goodBean.getCart_goods().get(groupPosition).getLeast_num();
                        if ( leastNum >= goodBean.getCart_goods().get(groupPosition).getGood_num() && leastNum>1  ) {
                            rowHolder.tvAdd.setOnClickListener(null);
                            AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                        } else if (leastNum < goodBean.getCart_goods().get(groupPosition).getGood_num()) {
                            rowHolder.tvAdd.setOnClickListener(listener);
                        }
                        //----------------------------拆---------
                        String tag = view.getTag().toString();
                        int groupId = 0;
                        int childId = 0;
                        if (tag.contains(",")) {
                            String[] split = tag.split(",");
                            groupId = Integer.parseInt(split[0]);
                            childId = Integer.parseInt(split[1]);
                        }
// 增
                        int allCount = goodBean.getZongnum();
                        double allMoney = goodBean.getZongprice();
                        final String numText = goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getNum();
                        int activitynum=goodBean.getCart_goods().get(groupPosition).getActivitynum();
                        // Same activity-limit check as in the no-stock branch above, with the same
                        // reset and toast when the new good_num passes the limit.
                        if (activitynum>=0) {
                            goodBean.getCart_goods().get(groupId).setNum(addCount(numText));
                            int addcount=goodBean.getCart_goods().get(groupId).getGood_num();
                            goodBean.getCart_goods().get(groupId).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));

                            if (goodBean.getCart_goods().get(groupId).getGood_num()<=activitynum){
                                double addprice=goodBean.getCart_goods().get(groupId).getGood_price();
                                addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                                DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                goodBean.getCart_goods().get(groupId).setGood_price(Double.parseDouble(df.format(addprice)));

                                goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setNum(addCount(numText));
                                double allMoney1 = goodBean.getZongprice();
                                if (goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isAttr_select()){
                                    allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                                    updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                                }
                                goodBean.setZongprice(allMoney1);
                                notifyDataSetChanged();
                                delProductAdd(allCount);
                                SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                                final String useidT = preferences.getString("useid", "");
                                ThreadPool pool=new ThreadPool();
                                final int finalChildId = childId;
                                final int finalGroupId = groupId;
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_attrid="+goodBean.getCart_goods().get(finalGroupId).getGood_attr().get(finalChildId).getCat_attrid()+"&user_id="+useidT;
                                            String jsonString = Okhttputils.getInstance().run(jsonS);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            if (status==1){
                                                handler.sendEmptyMessage(2);
                                            }else{
                                                String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                                Message message=new Message();
                                                message.what=0;
                                                message.obj=msgInfo;
                                                handler.sendMessage(message);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }else {
                                goodBean.getCart_goods().get(groupPosition).setGood_num(activitynum);
                                AppToast.makeShortToast(context,"此商品限购数量"+activitynum+"件");
                            }
                        }else {
                            int addcount=goodBean.getCart_goods().get(groupId).getGood_num();
                            goodBean.getCart_goods().get(groupId).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));
                            double addprice=goodBean.getCart_goods().get(groupId).getGood_price();
                            addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                            DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodBean.getCart_goods().get(groupId).setGood_price(Double.parseDouble(df.format(addprice)));

                            goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setNum(addCount(numText));
                            double allMoney1 = goodBean.getZongprice();
                            if (goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isAttr_select()){
                                allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                                updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                            }
                            goodBean.setZongprice(allMoney1);
                            notifyDataSetChanged();
                            delProductAdd(allCount);
                            SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                            final String useidT = preferences.getString("useid", "");
                            ThreadPool pool=new ThreadPool();
                            final int finalChildId = childId;
                            final int finalGroupId = groupId;
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_attrid="+goodBean.getCart_goods().get(finalGroupId).getGood_attr().get(finalChildId).getCat_attrid()+"&user_id="+useidT;
                                        String jsonString = Okhttputils.getInstance().run(jsonS);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status==1){
                                            handler.sendEmptyMessage(2);
                                        }else{
                                            String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=msgInfo;
                                            handler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    }else {
                        AppToast.makeShortToast(context,"库存仅剩"+stock+"件");
                    }
                    //-----------有限制数量-------------------
                }else {//-----------无限制数量-------------------
                    // With ten or more units, there is no stock cap; only the activity limit and
                    // the least_num handling apply.
                    int leastNum = goodBean.getCart_goods().get(groupPosition).getLeast_num();
                    if ( leastNum >= goodBean.getCart_goods().get(groupPosition).getGood_num() && leastNum>1  ) {
                        rowHolder.tvAdd.setOnClickListener(null);
                        AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                    } else if (leastNum < goodBean.getCart_goods().get(groupPosition).getGood_num()) {
                        rowHolder.tvAdd.setOnClickListener(listener);
                    }
                    //----------------------------拆---------
                    String tag = view.getTag().toString();
                    int groupId = 0;
                    int childId = 0;
                    if (tag.contains(",")) {
                        String[] split = tag.split(",");
                        groupId = Integer.parseInt(split[0]);
                        childId = Integer.parseInt(split[1]);
                    }
// 增
                    int allCount = goodBean.getZongnum();
                    double allMoney = goodBean.getZongprice();
                    final String numText = goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getNum();
                    int activitynum=goodBean.getCart_goods().get(groupPosition).getActivitynum();
                    if (activitynum>=0) {
                        goodBean.getCart_goods().get(groupId).setNum(addCount(numText));
                        int addcount=goodBean.getCart_goods().get(groupId).getGood_num();
                        goodBean.getCart_goods().get(groupId).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));

                        if (goodBean.getCart_goods().get(groupId).getGood_num()<=activitynum){
                            double addprice=goodBean.getCart_goods().get(groupId).getGood_price();
                            addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                            DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodBean.getCart_goods().get(groupId).setGood_price(Double.parseDouble(df.format(addprice)));

                            goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setNum(addCount(numText));
                            double allMoney1 = goodBean.getZongprice();
                            if (goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isAttr_select()){
                                allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                                updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                            }
                            goodBean.setZongprice(allMoney1);
                            notifyDataSetChanged();
                            delProductAdd(allCount);
                            SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                            final String useidT = preferences.getString("useid", "");
                            ThreadPool pool=new ThreadPool();
                            final int finalChildId = childId;
                            final int finalGroupId = groupId;
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_attrid="+goodBean.getCart_goods().get(finalGroupId).getGood_attr().get(finalChildId).getCat_attrid()+"&user_id="+useidT;
                                        String jsonString = Okhttputils.getInstance().run(jsonS);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status==1){
                                            handler.sendEmptyMessage(2);
                                        }else{
                                            String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=msgInfo;
                                            handler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }else {
                            goodBean.getCart_goods().get(groupPosition).setGood_num(activitynum);
                            AppToast.makeShortToast(context,"此商品限购数量"+activitynum+"件");
                        }
                    }else {
                        int addcount=goodBean.getCart_goods().get(groupId).getGood_num();
                        goodBean.getCart_goods().get(groupId).setGood_num(Integer.parseInt(addCount(String.valueOf(addcount))));
                        double addprice=goodBean.getCart_goods().get(groupId).getGood_price();
                        addprice+=Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                        DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        goodBean.getCart_goods().get(groupId).setGood_price(Double.parseDouble(df.format(addprice)));

                        goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setNum(addCount(numText));
                        double allMoney1 = goodBean.getZongprice();
                        if (goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isAttr_select()){
                            allMoney1+= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                            updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney1);
                        }
                        goodBean.setZongprice(allMoney1);
                        notifyDataSetChanged();
                        delProductAdd(allCount);
                        SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
                        final String useidT = preferences.getString("useid", "");
                        ThreadPool pool=new ThreadPool();
                        final int finalChildId = childId;
                        final int finalGroupId = groupId;
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=1"+"&cat_attrid="+goodBean.getCart_goods().get(finalGroupId).getGood_attr().get(finalChildId).getCat_attrid()+"&user_id="+useidT;
                                    String jsonString = Okhttputils.getInstance().run(jsonS);
                                    int status = JSONObject.parseObject(jsonString).getInteger("status");
                                    if (status==1){
                                        handler.sendEmptyMessage(2);
                                    }else{
                                        String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                        Message message=new Message();
                                        message.what=0;
                                        message.obj=msgInfo;
                                        handler.sendMessage(message);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                    //-----------无限制数量-------------------
                }
            }
        });

        // Delete goes to the iv_Delete case of the shared listener, which chooses between deleting
        // the whole entry and deleting one variant.
        childholder.ivDelete.setOnClickListener(listener);
//--------------------------------------child的choicebox-----------------------------------------
        if (goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).isAttr_select()&&goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).isCan_select()) {
            // Sets the checkbox once more from the selectable-and-selected rule; this is the state
            // left on the row, after the off-shelf clearing above.
            childholder.cbItem.setChecked(true);

        } else {
            childholder.cbItem.setChecked(false);
        }
        // Unit price of the variant, shown from the attrprice string.
        childholder.tvPrice.setText("￥"+goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getAttrprice());
        //-----------------------------------数量------------------------------------
        EditTextWatcher textWatcher= (EditTextWatcher) childholder.etCount.getTag(KEY_DATA);
        // Same detach-and-reattach of the quantity watcher as on group rows, this time bound to
        // the variant bean.
        if (textWatcher!=null){
            childholder.etCount.removeTextChangedListener(textWatcher);
        }
        EditTextWatcher watcher=new EditTextWatcher(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition));
        childholder.etCount.setTag(KEY_DATA,watcher);
        childholder.etCount.setInputType( InputType.TYPE_CLASS_PHONE);
        childholder.etCount.addTextChangedListener(watcher);
        // The quantity shown is the variant's own num, not the group's good_num.
        Addnum=goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum();
        childholder.etCount.setText(Addnum);
        // namestr is the variant's label text.
        childholder.tv_content.setText(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNamestr());
        return convertView;
    }
    /**
     * Unlike the other broadcasts here, this one goes through Context.sendBroadcast, so it reaches
     * receivers registered on a Context rather than on LocalBroadcastManager.
     */
    private void delProductAdd(int allCount){
        Intent intent=new Intent(HttpUrls.B_DelProductItemDelAdd);
        intent.putExtra("allCount",allCount);
        context.sendBroadcast(intent);
    }
    // 是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not take the list's own child click; their checkbox and buttons handle
        // every tap.
        return false;
    }
    // 删单个商品
    private void delProductItemDel(String attrcatid,String SS,String allu,String leastnum){
        // Deletes one variant. The intent carries its cat_attrid, its quantity string as "SS", the
        // group's good_num as "allu" and the group's least_num as "leastnum", all as strings.
        Intent intent=new Intent(HttpUrls.B_DelProductItemDel);
        intent.putExtra("cat_attrid",attrcatid);
        intent.putExtra("SS",SS);
        intent.putExtra("allu",allu);
        intent.putExtra("leastnum",leastnum);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /// 接口回调 更新数据
    public void setChangedListener(UpdateView listener){
        // Only the first listener is kept and later calls are ignored; the field is private, so
        // replacing the listener means building a new adapter.
        if (updateViewListener==null) {
            updateViewListener = listener;
        }
    }
    // 加法
    private  String addCount(String numText){
        // "4" becomes "5". A non-numeric or empty string makes Integer.valueOf throw
        // NumberFormatException, and Integer.MAX_VALUE would wrap to a negative value.
        Integer inte = Integer.valueOf(numText);
        inte += 1;
        return inte+"";
    }
    // 减法
    private  String reduceCount(String numText){
        // Floors at one: "5" becomes "4", "1" stays "1", and zero or negative values are returned
        // unchanged.
        Integer integer = Integer.valueOf(numText);
        if (integer>1) {
            integer -= 1;
        }
        return integer+"";
    }

    /**
     * Shared handler for the group checkboxes of variant groups and for the checkbox, minus and
     * delete controls of child rows. It tells them apart by view id and recovers positions from
     * the view's tag.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tag is required here; toString on a missing tag throws.
            String  tag = view.getTag().toString();
            int groupId = 0;
            int childId = 0;
            int childSize=0;
            int groupPosition = 0;
            int allCount = goodBean.getZongnum();
            double allMoney =goodBean.getZongprice();
            // Preferences, the user id and a pool are prepared on every tap, whichever case runs.
            final SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
            final  String useidT = preferences.getString("useid", "");
            final ThreadPool pool=new ThreadPool();
            // A "g,c" tag fills groupId and childId and leaves groupPosition 0. A bare number
            // fills groupPosition and childSize and leaves the other two 0. Each case reads only
            // the pair its view supplies.
            if (tag.contains(",")) {
                String[] split = tag.split(",");
                groupId = Integer.parseInt(split[0]);
                childId = Integer.parseInt(split[1]);
            }else {
                groupPosition = Integer.parseInt(tag);
                childSize = goodBean.getCart_goods().get(groupPosition).getGood_attr().size();
            }
            // Cases are matched by view id, so the same listener serves any row whose control
            // carries one of these ids.
            switch (view.getId()) {

                // 选框
                case R.id.cb_Item:
                    final SmoothCheckBox checkBox = (SmoothCheckBox) view;
                    // A variant that cannot be selected ignores the tap completely: no flag, total
                    // or request changes.
                    boolean select = goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isCan_select();
                     if (select){
                    // As on group rows, an unchecked box before the tap means the variant becomes
                    // selected.
                    goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setAttr_select(!checkBox.isChecked());
                            int n=0,m=0;
                            // The group counts as selected only when every one of its variants is.
                            // With 3 variants and 2 already selected, tapping the third gives n 3
                            // and sets good_sele true; unselecting any variant leaves it false.
                            for ( int i=0;i<goodBean.getCart_goods().get(groupId).getGood_attr().size();i++){
                                boolean attr_s = goodBean.getCart_goods().get(groupId).getGood_attr().get(i).isAttr_select();
                                if (attr_s){
                                    n++;
                                }
                            }
                    if (n==goodBean.getCart_goods().get(groupId).getGood_attr().size()) {
                    goodBean.getCart_goods().get(groupId).setGood_sele(true);
                            }else {
                                goodBean.getCart_goods().get(groupId).setGood_sele(false);
                            }
                            // The cart counts as all selected only when every entry's good_sele is
                            // true; this is recomputed from the flags just set.
                            for (int i=0;i<goodBean.getCart_goods().size();i++){
                                boolean goodsele=goodBean.getCart_goods().get(i).isGood_sele();
                                if (goodsele){
                                    m++;
                                }
                            }
                            if (m==goodBean.getCart_goods().size()){
                             goodBean.setIs_allselect(true);
                            }else {
                                goodBean.setIs_allselect(false);
                            }


                            // Each selected variant counts as one line, and the money moves by
                            // attrprice times the variant num; "25.00" times "2" adds 50.0.
                            if (!checkBox.isChecked()) {
                        allCount += 1;
                             double d = Integer.valueOf(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getNum());
                        allMoney += Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice())*d;
                                final String  Attrcatid=goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getCat_attrid();
                                // Form POST with act select and the variant's cat_attrid; the
                                // reply is not read.
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormBody body=new FormBody.Builder()
                                                .add("act","select")
                                                .add("user_id",useidT)
                                                .add("cat_attrid",Attrcatid)
                                                .add("select","1")
                                                .build();
                                        try {
                                            Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata,body);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    } else {
                        allCount -= 1;
                                double d = Integer.valueOf(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getNum());
                                allMoney -= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice())*d;
                                final String  Attrcatid=goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getCat_attrid();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormBody body=new FormBody.Builder()
                                                .add("act","select")
                                                .add("user_id",useidT)
                                                .add("cat_attrid",Attrcatid)
                                                .add("select","0")
                                                .build();
                                        try {
                                            Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata,body);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    }
                    goodBean.setZongnum(allCount);
                    goodBean.setZongprice(allMoney);
                    notifyDataSetChanged();
                    updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney);
                       }
                    break;
                // Group checkbox of a variant group: toggles good_sele and carries the new state
                // to each selectable variant.
                case R.id.cb_GroupItem:
                    SmoothCheckBox checkBox1 = (SmoothCheckBox) view;
                    boolean select1 = goodBean.getCart_goods().get(groupPosition).isCan_select();
                    if (select1){
                        //--------------------选择单组商品---------------------------------//
                    goodBean.getCart_goods().get(groupPosition).setGood_sele(!checkBox1.isChecked());
                        String catid=goodBean.getCart_goods().get(groupPosition).getCat_id();
                    if (!checkBox1.isChecked()) {
                                // Here the reply is read: status 1 posts a rebind, and any other
                                // status toasts the server's msg.
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormBody body=new FormBody.Builder()
                                                .add("act","select")
                                                .add("user_id",useidT)
                                                .add("cat_id",catid)
                                                .add("select","1")
                                                .build();
                                        try {
                                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            if (status==1){
                                                handler.sendEmptyMessage(1);
                                            }else{
                                                String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                                Message message=new Message();
                                                message.what=0;
                                                message.obj=msgInfo;
                                                handler.sendMessage(message);
                                            }
                                        } catch (IOException e) {
                                e.printStackTrace();
                            }
                                    }
                                });
                                // Selecting adds a line, plus price times num, only for variants
                                // that are selectable and not yet selected. With 4 variants, 1
                                // already selected and 1 not selectable, the count rises by 2.
                                for (int i=0;i<childSize;i++){
                                if (goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).isCan_select()) {
                                    if (!goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).isAttr_select()) {
                        allCount += 1;
                                        goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).setAttr_select(!checkBox1.isChecked());
                                        double d = Integer.valueOf(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).getNum());
                                        allMoney += Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).getAttrprice())*d;
                                    }
                                }
                    }
                    } else {
                         // Deselecting takes one count and price times quantity off, below, for
                         // each attribute that is selectable and currently selected. With 3 such
                         // attributes the count drops by 3.
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormBody body=new FormBody.Builder()
                                                .add("act","select")
                                                .add("user_id",useidT)
                                                .add("cat_id",catid)
                                                .add("select","0")
                                                .build();
                                        try {
                                           String jsonString= Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata,body);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            if (status==1){
                                                handler.sendEmptyMessage(1);
                                            }else{
                                                String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                                Message message=new Message();
                                                message.what=0;
                                                message.obj=msgInfo;
                                                handler.sendMessage(message);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    for (int i=0;i<childSize;i++){
                                if (goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).isCan_select()&&goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).isAttr_select()) {
                                    allCount -= 1;
                                    goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).setAttr_select(!checkBox1.isChecked());
                                    double d = Integer.valueOf(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).getNum());
                                    allMoney -= Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(i).getAttrprice())*d;
                                }
                    }
                    }
//-------------判断是否全选---------------------------------------------------------------//
                            int selectedCount= 0;
                            for (int i=0;i<goodBean.getCart_goods().size();i++){
                                boolean goodsele=goodBean.getCart_goods().get(i).isGood_sele();
                                if (goodsele){
                                    selectedCount++;
                                }
                            }
                            // is_allselect is recomputed over all entries before the totals are
                            // stored.
                            if (selectedCount==goodBean.getCart_goods().size()){
                                goodBean.setIs_allselect(true);
                            }else {
                                goodBean.setIs_allselect(false);
                            }

                            //--------------------------------------------------------------------------------------//
                            goodBean.setZongnum(allCount);
                    // Reached only for a selectable entry; a non-selectable one leaves the bean
                    // and the totals untouched.
                    goodBean.setZongprice(allMoney);
                    notifyDataSetChanged();
                    updateViewListener.update(goodBean.isIs_allselect(), allCount, allMoney);
                        }
                    break;
                // 减
                case R.id.tv_Reduce:
                    // Minus on a variant row; the indexes come from its "g,c" tag.
                    final String numText = goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getNum();
                    int addcount=goodBean.getCart_goods().get(groupId).getGood_num();
                    double addpriceA=goodBean.getCart_goods().get(groupId).getGood_price();
                    int leastNum = goodBean.getCart_goods().get(groupId).getLeast_num();
                    // Same minimum-purchase rule as on group rows. It also swaps the reduce
                    // handler of the tapped row.
                    if (leastNum >=goodBean.getCart_goods().get(groupId).getGood_num() &&leastNum>1) {
                        view.setOnClickListener(null);
                        AppToast.makeShortToast(context, "此商品最低购买" + leastNum + "件");
                    } else if (leastNum < goodBean.getCart_goods().get(groupId).getGood_num()) {
                        view.setOnClickListener(listener);
                    }
                        // The decrement runs whichever minimum branch was taken. It is gated only
                        // by the variant quantity being above 1 and the group's good_price being
                        // above 0.
                        Integer inte = Integer.valueOf(numText);
                        // Example: a variant num of "3" with attrprice "15.00", good_num 5 and
                        // good_price 75.0 becomes "2", 4 and 60.0.
                        if (inte > 1&&addpriceA>0) {
                        goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).setNum(reduceCount(numText));
                            goodBean.getCart_goods().get(groupId).setGood_num(Integer.parseInt(reduceCount(String.valueOf(addcount))));
                            double addprice=goodBean.getCart_goods().get(groupId).getGood_price();
                            addprice-=Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                            DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                            goodBean.getCart_goods().get(groupId).setGood_price(Double.parseDouble(df.format(addprice)));
                        // A selected variant takes one unit price off zongprice and reports the
                        // new money with the count unchanged.
                        if (goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).isAttr_select()) {
                            allMoney -= Double.parseDouble(goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getAttrprice());
                            updateViewListener.update(goodBean.isIs_allselect(),allCount, allMoney);
                        }
                            final String  Attrcatid=goodBean.getCart_goods().get(groupId).getGood_attr().get(childId).getCat_attrid();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Edit request by cat_attrid with num -1. Status 1
                                        // rebinds, and anything else toasts the server's msg.
                                        String jsonS= NetRequestUrl.Shoppingcartdata+"?act=edit&num=-1"+"&cat_attrid="+Attrcatid+"&user_id="+useidT;
                                        String jsonString = Okhttputils.getInstance().run(jsonS);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status==1){
                                            handler.sendEmptyMessage(1);
                                        }else{
                                            String msgInfo=JSONObject.parseObject(jsonString).getString("msg");
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=msgInfo;
                                            handler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        // Stored even for an unselected variant, where it equals the value read at
                        // the start of the tap.
                        goodBean.setZongprice(allMoney);
                        notifyDataSetChanged();
                    }
                    break;
// 删除
                case R.id.iv_Delete:
                //------------删除带属性的商品-----------
                  final  int finalGroupId = groupId;
                final     int finalChildId = childId;
                    // Stored in the AttrCatid field rather than a local, so the dialog reads
                    // whatever the most recent delete tap put there at the moment it is confirmed.
                    AttrCatid=goodBean.getCart_goods().get(finalGroupId).getGood_attr().get(finalChildId).getCat_attrid();

                 List<NewShopCarBean.CartGoodsBean.GoodAttrBean> attrBeen = goodBean.getCart_goods().get(finalGroupId).getGood_attr();
                // A group with a single variant is deleted as a whole entry by its cat_id, so the
                // last variant is never removed on its own.
                if (attrBeen.size()<2){
                    AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                    dialog.setMessage("确定删除此商品?");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                delProduct(goodBean.getCart_goods().get(finalGroupId).getCat_id());
                            }
                        });

                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    dialog.create().show();

                 }else if (attrBeen.size()>1){
                     // With several variants, only the tapped one is removed: on confirmation, the
                     // dialog sends delProductItemDel with its quantity and the group's count and
                     // minimum.
                     AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                     dialog.setMessage("确定删除此商品?");
                     dialog.setTitle("提示");
                     final int finalGroupId1 = groupId;
                     final int finalChildId1 = childId;
                     dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialogInterface, int i) {
                             dialogInterface.dismiss();
                             // least_num and good_num are read when the user confirms, not when
                             // the dialog opened.
                             final   String leastnum=String.valueOf(goodBean.getCart_goods().get(finalGroupId).getLeast_num());
                             final  String allu=String.valueOf(goodBean.getCart_goods().get(finalGroupId).getGood_num());
                                 // The variant is identified by the AttrCatid field, while its
                                 // quantity is read through the final copies of the tapped
                                 // indexes.
                                 delProductItemDel(AttrCatid,goodBean.getCart_goods().get(finalGroupId1).getGood_attr().get(finalChildId1).getNum(),allu,leastnum);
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
            }
        }
    };
    /**
     * Written by the iv_Delete case and read by that case's confirm callback.
     */
    String AttrCatid;
    /**
     * Caches the group row's views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    class GroupViewHolder {
        LinearLayout pudown;
        LinearLayout popUp;
        EditText etCount;
        TextView tvReduce,tvAdd,onePricre;
        TextView tvPosition;
        ImageView ivIcon;
        SmoothCheckBox cbGroupItem;
        TextView textViewMon,textViewCon,textViewoNcon;
        ImageView  imageViewDel;
        RelativeLayout  price_rl;
        TextView oNcount_tv;
        RelativeLayout status_rl;
        ImageView imageViewSpec;
        GroupViewHolder(View view) {
            imageViewSpec=view.findViewById(R.id.special_iv);
            price_rl=view.findViewById(R.id.price_rl);
            oNcount_tv=view.findViewById(R.id.oNcount_tv);
            status_rl=view.findViewById(R.id.status_rl);
            etCount = (EditText) view.findViewById(R.id.et_Count);
            tvReduce = (TextView) view.findViewById(R.id.tv_Reduce);
            tvAdd = (TextView) view.findViewById(R.id.tv_Add);
            onePricre=view.findViewById(R.id.one_price);
            cbGroupItem = (SmoothCheckBox) view.findViewById(R.id.cb_GroupItem);
            tvPosition = (TextView) view.findViewById(R.id.tv_Position);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            textViewMon=view.findViewById(R.id.money_tv);
            textViewCon=view.findViewById(R.id.count_tv);
            // Same id as oNcount_tv, so both fields refer to one TextView.
            textViewoNcon=view.findViewById(R.id.oNcount_tv);
            imageViewDel=view.findViewById(R.id.delete_group);
            pudown=view.findViewById(R.id.popu_down);
            popUp=view.findViewById(R.id.popu_up);
        }
    }

    /**
     * Child row's views, found once per inflated row; its summary strip is shown only on the last
     * variant of a group.
     */
    class ChildViewHolder {
        SmoothCheckBox cbItem;
        TextView tvPrice;
        EditText etCount;
        TextView tvReduce;
        TextView tvAdd;
        ImageView ivDelete;
        TextView textViewMon,textViewCon;
        RelativeLayout price_rl;
        TextView tv_content,status_tv;

        ChildViewHolder(View view) {
            status_tv=view.findViewById(R.id.status_tv);
            textViewMon=view.findViewById(R.id.money_tv);
            textViewCon=view.findViewById(R.id.count_tv);
            price_rl=view.findViewById(R.id.price_rl);
            cbItem = (SmoothCheckBox) view.findViewById(R.id.cb_Item);
            tvPrice = (TextView) view.findViewById(R.id.tv_Price);
            etCount = (EditText) view.findViewById(R.id.et_Count);
            tvReduce = (TextView) view.findViewById(R.id.tv_Reduce);
            tvAdd = (TextView) view.findViewById(R.id.tv_Add);
            ivDelete = (ImageView) view.findViewById(R.id.iv_Delete);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
    /**
     * Key under which each quantity EditText keeps its current watcher, separate from the plain
     * tag.
     */
    protected static final int KEY_DATA = -978637;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the adapter. Pool threads post replies here, so toasts and rebinds happen on
     * that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Message 0 carries the server's msg string as obj.
                    String msgInfo = (String) msg.obj;
                    AppToast.makeShortToast(context,msgInfo);
                    break;
                case 1:
                    // Message 1 rebinds the whole list after a confirmed server change.
                    notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Remembers the bean of the row it was attached to, either a cart entry or a variant, through
     * the two constructors. The adapter keeps it under KEY_DATA only to find and detach it on the
     * next bind.
     */
    class EditTextWatcher implements TextWatcher{
        private NewShopCarBean.CartGoodsBean bean;
        private NewShopCarBean.CartGoodsBean.GoodAttrBean Gooddetail;

        /**
         * Exactly one of bean and Gooddetail is set, depending on which constructor ran; the other
         * stays null.
         */
        public EditTextWatcher( final NewShopCarBean.CartGoodsBean bean) {
            this.bean=bean;
        }
        public  EditTextWatcher ( final  NewShopCarBean.CartGoodsBean.GoodAttrBean bean){
            this.Gooddetail=bean;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
