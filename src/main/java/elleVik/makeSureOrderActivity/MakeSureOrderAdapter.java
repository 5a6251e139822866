/*
 * Renders a three-level tree list: level-0 rows show a shop, level-1 rows one goods item of that
 * shop, and level-2 rows one attribute entry of a goods item, each with its own layout and holder.
 * Every level-1 and level-2 row finds its shop entry by walking getParent() up to the level-0
 * node, whose bean is the ConfirmorderBean and whose Integer id indexes getShopls(). Remark edits
 * and yes/no choices are written back into that shop entry. Each bind of those rows posts an
 * EventComItOrderBean on the default EventBus, and the yes/no clicks call notifyDataSetChanged so
 * every row is rebuilt from the beans.
 */
package elleVik.makeSureOrderActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeListViewAdapter;

import fragments.StringIsEmpty;

import java.util.List;

import garneTix.CommconQueContentActivity;
import garneTix.OkBuyActivity;

import org.greenrobot.eventbus.EventBus;

import utils.KeyBoardUtils;

/**
 * mInflater, used in every branch below, is inherited from TreeListViewAdapter.
 */
public class MakeSureOrderAdapter extends TreeListViewAdapter {
    /**
     * context is needed for Glide loads and for starting activities from row clicks.
     */
    Context context;
    List<Node> datas;
    ListView mTree;
    /**
     * There is one flag for the whole adapter. Every row's guarantee toggle flips this same value,
     * and the yes/no choices reset it to 0.
     */
    int flag=0;
    /**
     * All four arguments go to TreeListViewAdapter unchanged. defaultExpandLevel is not used in
     * this class.
     */
    public MakeSureOrderAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
        this.context=context;
        this.datas=datas;
        this.mTree=mTree;
    }

    /**
     * Every call inflates a new layout, creates a new holder and attaches new listeners; the
     * passed convertView is never reused. The node's level picks the branch. For a level other
     * than 0, 1 or 2, the passed convertView is returned untouched and may be null.
     */
    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        if (node.getLevel()==0){
            convertView = mInflater.inflate(R.layout.new_sure_order_first_item, parent, false);
            // The level-0 holder is filled by findViewById. setTag followed by getTag hands back
            // the same object.
            ViewHolder tagHolder = new ViewHolder();
            tagHolder.doCreatIvorder= (ImageView) convertView.findViewById(R.id.do_creatIvorder);
            tagHolder.orderShopNameTv = (TextView) convertView.findViewById(R.id.order_shop_nameTv);
            convertView.setTag(tagHolder);
            tagHolder = (ViewHolder) convertView.getTag();
            ConfirmorderBean confirmorderBean=(ConfirmorderBean)node.bean;
            // The level-0 node's id must be an Integer index into getShopls(), or the cast throws
            // ClassCastException. Child rows reach this same index through getParent().
            int posFirst=(Integer)node.getId();
            tagHolder.orderShopNameTv.setText(confirmorderBean.getShopls().get(posFirst).getShopname());
            // Only the exact string "1" shows doCreatIvorder. Null or any other value hides it.
            if ("1".equals(confirmorderBean.getShopls().get(posFirst).getDo_credit())){
                tagHolder.doCreatIvorder.setVisibility(View.VISIBLE);
            }else {
                tagHolder.doCreatIvorder.setVisibility(View.GONE);
            }
        }else if (node.getLevel()==1){
            convertView = mInflater.inflate(R.layout.new_sure_order_sencond_item, parent, false);
            final ViewHolder2 viewHolder2=new ViewHolder2(convertView);
            convertView.setTag(viewHolder2);
            final ViewHolder2 tagHolder = (ViewHolder2) convertView.getTag();
            // A level-1 node's bean is the whole goods list of its shop, not one item. posSecond
            // picks the item.
            final List<ConfirmorderBean.ShoplsBean.GoodsBean> shopGood=(List<ConfirmorderBean.ShoplsBean.GoodsBean>)node.bean;
            String idString=(String)node.getId();
            // Drops the first two characters of the string id and parses the rest, so a
            // multi-digit index works: a remainder of "12" gives 12. A non-numeric remainder
            // throws NumberFormatException.
            final int posSecond=Integer.parseInt(idString.substring(2));
           final ConfirmorderBean confirmorderBean=(ConfirmorderBean)node.getParent().bean;
            final int posFirst=(Integer)node.getParent().getId();
            Glide.with(context).load(shopGood.get(posSecond).getCover_img()).into(tagHolder.ivIcon);
            final int allc=shopGood.get(posSecond).getGood_num();
            final int allu=shopGood.get(posSecond).getGood_zhong();
            // On Android, setOnClickListener marks the view clickable even when given null. Taps
            // on the row body are therefore taken by it and do nothing.
            tagHolder.orderContentsencondLL.setOnClickListener(null);
            int stock=shopGood.get(posSecond).getStock();
            int virStock=shopGood.get(posSecond).getVirtual_stock();
            // Stock label rules: stock 0 with virtual stock 0 shows "缺货". Stock 0 with virtual
            // stock left shows "七天发货". Any other stock under 10 shows the count, e.g. 3 gives
            // "仅剩3件". Ten or more hides backrl.
            if (stock==0){
                if (virStock==0){
                    tagHolder.oNcountTv.setText("缺货");
                    tagHolder.backrl.setVisibility(View.VISIBLE);
                }else{
                    tagHolder.oNcountTv.setText("七天发货");
                    tagHolder.backrl.setVisibility(View.VISIBLE);
                }
            }else if (stock<10){
                tagHolder.oNcountTv.setText("仅剩"+stock+"件");
                tagHolder.backrl.setVisibility(View.VISIBLE);
            }else {
                tagHolder.backrl.setVisibility(View.GONE);
            }
            // allu comes from good_zhong and allc from good_num. For example, 2 and 5 read
            // "共2种5件".
            tagHolder.countTv.setText("共" + allu + "种" + allc + "件");
            tagHolder.moneyTv.setText("¥" + shopGood.get(posSecond).getGood_price());
            // Only 0 and 1 are handled. Any other value leaves specialIv as the fresh layout sets
            // it.
            int is_special = shopGood.get(posSecond).getIs_special();
            if (is_special == 0) {
                tagHolder.specialIv.setVisibility(View.GONE);
            } else if (is_special == 1) {
                tagHolder.specialIv.setVisibility(View.VISIBLE);
            }
            // Expand state only matters for goods items that have attribute rows. When expanded,
            // these blocks are hidden here because the level-2 rows carry the same views. With no
            // attributes, none of these views are touched and they keep their layout defaults.
            if (shopGood.get(posSecond).getAttr().size() > 0) {
                if (node.isExpand()) {
                    tagHolder.danbaoJiaoyi.setVisibility(View.GONE);
                    tagHolder.goodVocherll.setVisibility(View.GONE);
                    tagHolder.shopallCm.setVisibility(View.GONE);
                    tagHolder.keybordll.setVisibility(View.GONE);
                    tagHolder.arrowIvorder.setBackgroundResource(R.mipmap.arrow_down);
                    tagHolder.goodPriceRl.setVisibility(View.GONE);
                } else {
                    tagHolder.danbaoJiaoyi.setVisibility(View.VISIBLE);
                    tagHolder.goodVocherll.setVisibility(View.VISIBLE);
                    tagHolder.shopallCm.setVisibility(View.VISIBLE);
                    tagHolder.keybordll.setVisibility(View.VISIBLE);
                    tagHolder.arrowIvorder.setBackgroundResource(R.mipmap.arrow_up);
                    tagHolder.goodPriceRl.setVisibility(View.VISIBLE);
                    // Even with the item collapsed, the voucher row stays visible only while the
                    // shop entry's isVoucher is true.
                    if (!confirmorderBean.getShopls().get(posFirst).isVoucher()) {
                        tagHolder.goodVocherll.setVisibility(View.GONE);
                    } else if (confirmorderBean.getShopls().get(posFirst).isVoucher()) {
                        tagHolder.goodVocherll.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The listeners below capture this holder, so each acts only on the views of the row
            // it was created for.
            final   ViewHolder2 finalViewHolder=tagHolder;
            tagHolder.danbaoJiaoyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the guarantee panel when this row's panel is hidden and closes it
                    // otherwise.
                    if (finalViewHolder.danbaoLl.getVisibility()!=View.VISIBLE){
                        finalViewHolder.danbaoLl.setVisibility(View.VISIBLE);
                        flag=1;
                    }else{
                        finalViewHolder.danbaoLl.setVisibility(View.GONE);
                        flag=0;
                    }
                }
            });
            tagHolder.checkYesLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the choice on the shop bean, then rebinds all rows so every checkbox
                    // pair of this shop is redrawn from it. flag goes back to 0 and the panel is
                    // hidden, so the next toggle opens it.
                    confirmorderBean.getShopls().get(posFirst).setCheck("1");
                    flag=0;
                    notifyDataSetChanged();
                    finalViewHolder.danbaoLl.setVisibility(View.GONE);
                }
            });
            // Mirrors the yes choice but stores "0".
            tagHolder.checkNoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmorderBean.getShopls().get(posFirst).setCheck("0");
                    flag=0;
                    notifyDataSetChanged();
                    finalViewHolder.danbaoLl.setVisibility(View.GONE);

                }
            });
           // Only "0" and "1" set the boxes. A null or other check value leaves both as inflated.
           // The boxes are only drawn from the bean; clicks arrive through checkYesLl and
           // checkNoLl.
           if ("0".equals( confirmorderBean.getShopls().get(posFirst).getCheck())){
               finalViewHolder.checkBoxno.setChecked(true);
               finalViewHolder.checkBoxYes.setChecked(false);
           }else if ("1".equals( confirmorderBean.getShopls().get(posFirst).getCheck())){
               finalViewHolder.checkBoxno.setChecked(false);
               finalViewHolder.checkBoxYes.setChecked(true);
           }
            // Starts CommconQueContentActivity with the fixed string extra "id" set to "118".
            tagHolder.danbaoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, CommconQueContentActivity.class);
                    intent.putExtra("id","118");
                    context.startActivity(intent);
                }
            });
            // Starts OkBuyActivity for this shop. directbuy and json are read from the static
            // MakeOrderActivity.intance when the tap happens, so that field must be set by then.
            // The extra keys are spelled as given, "postion" included, and any reader must use the
            // same spellings.
            tagHolder. goodVocherll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, OkBuyActivity.class);
                    intent.putExtra("postion",""+posFirst);
                    intent.putExtra("directbuy",MakeOrderActivity.intance.directbuy);
                    intent.putExtra("json",""+MakeOrderActivity.intance.json);
                    intent.putExtra("shopid",""+confirmorderBean.getShopls().get(posFirst).getId());
                    intent.putExtra("priceF",""+confirmorderBean.getShopls().get(posFirst).getGood_price());
                    context.startActivity(intent);
                }
            });
            tagHolder.goodName.setText(shopGood.get(posSecond).getName());
            // The saved remark is set before the watcher is added, so filling the field does not
            // write back. Because each bind makes a new EditText, each field carries exactly one
            // watcher.
            tagHolder.remarksEt.setText(confirmorderBean.getShopls().get(posFirst).getContent());
            tagHolder.remarksEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit overwrites the shop entry's remark, so all rows of one shop edit a
                    // single shared value. Nothing is posted until the next bind.
                    confirmorderBean.getShopls().get(posFirst).setContent(s.toString());
                }
            });
            // Three outcomes: without a voucher the text is "无可用". With a voucher and isVoucher
            // true it is "有可用" in red. With a voucher but isVoucher false, the layout's text
            // stays. The block below may still replace it.
            if (!confirmorderBean.getShopls().get(posFirst).isHas_voucher()){
                tagHolder.vocherTtv.setText("无可用");
            }else if (confirmorderBean.getShopls().get(posFirst).isHas_voucher()&&confirmorderBean.getShopls().get(posFirst).isVoucher()){
                tagHolder.vocherTtv.setText("有可用");
                tagHolder.vocherTtv.setTextColor(Color.parseColor("#FF2F2E"));
            }

            String vocherMoney=confirmorderBean.getShopls().get(posFirst).getvMoney();
            String vid=confirmorderBean.getShopls().get(posFirst).getVid();
            String shopid=String.valueOf(confirmorderBean.getShopls().get(posFirst).getId());
            // A chosen voucher needs both vMoney and vid non-empty. The text then becomes the
            // amount with a minus sign, e.g. vMoney "20" shows "-20", and the event carries vid.
            if (StringIsEmpty.isNotEmpty(vocherMoney)&&StringIsEmpty.isNotEmpty(vid)){
                tagHolder.vocherTtv.setText("-"+vocherMoney);
                tagHolder.vocherTtv.setTextColor(Color.parseColor("#FF2F2E"));
                // Both levels post the remark stored on the shop bean.
                EventBus.getDefault().post(new EventComItOrderBean(shopid,vid,confirmorderBean.getShopls().get(posFirst).getContent()
                 ,confirmorderBean.getShopls().get(posFirst).getCheck()));
            }else {
                // Without a chosen voucher the event carries "0" as the voucher id. Either branch
                // posts once per bind, so a shop with several rows posts several equal events, and
                // every notifyDataSetChanged posts them again.
                EventBus.getDefault().post(new EventComItOrderBean
                        (shopid,"0",confirmorderBean.getShopls().get(posFirst).getContent(),
                                confirmorderBean.getShopls().get(posFirst).getCheck()));
            }
            // The footer shows shop-wide totals from the shop entry, while countTv and moneyTv
            // above show the single goods item.
            tagHolder.countTvSen.setText("共"+confirmorderBean.getShopls().get(posFirst).getGood_zhong()+"种"+confirmorderBean.getShopls().get(posFirst).getGood_num()+"件");
            tagHolder.moneyTvSen.setText("¥"+confirmorderBean.getShopls().get(posFirst).getGood_price());
            tagHolder.yunFeiTv.setText("(含运费¥"+confirmorderBean.getShopls().get(posFirst).getYunfei()+")");
          // viewll shows only under the last goods item of an expanded shop. With 3 goods, only
          // posSecond 2 shows it.
          if (node.isParentExpand()&& posSecond==shopGood.size()-1){
              tagHolder.viewll.setVisibility(View.VISIBLE);
          }else {
              tagHolder.viewll.setVisibility(View.GONE);
          }
        }else if (node.getLevel()==2){
            convertView = mInflater.inflate(R.layout.new_sure_order_three_item, parent, false);
            new ViewHolder3(convertView);
            ViewHolder3 viewHolder3=new ViewHolder3(convertView);
            convertView.setTag(viewHolder3);
            final ViewHolder3 tagHolder = (ViewHolder3) convertView.getTag();
            // A level-2 node's bean is the attribute list of its goods item.
            final List<ConfirmorderBean.ShoplsBean.GoodsBean.AttrBean> attrBeen=(List<ConfirmorderBean.ShoplsBean.GoodsBean.AttrBean>)node.bean;
            String attrString=(String)node.getId();
            // Only the last character of the id is parsed, so the attribute index is a single
            // digit. An id ending in "7" gives 7.
            final int postionAttr=Integer.parseInt(attrString.substring(attrString.length()-1));
            tagHolder.attrName.setText(attrBeen.get(postionAttr).getNamestr());
            tagHolder.attrNum.setText(attrBeen.get(postionAttr).getNum());
            // Prefixing "" turns the price into text before setText.
            tagHolder.attrPrice.setText(""+attrBeen.get(postionAttr).getPrice());
            // The goods list and shop entry come from the parent and grandparent nodes, with the
            // parent's id parsed as in the level-1 branch.
            List<ConfirmorderBean.ShoplsBean.GoodsBean> shopGood=(List<ConfirmorderBean.ShoplsBean.GoodsBean>)node.getParent().bean;
            String idString=(String)node.getParent().getId();
            final int posSecond=Integer.parseInt(idString.substring(2));
            final ConfirmorderBean confirmorderBean=(ConfirmorderBean)node.getParent().getParent().bean;
            final int posFirst=(Integer)node.getParent().getParent().getId();
          final   ViewHolder3 finalViewHolder=tagHolder;

            // Same panel toggle and yes/no handling as level 1, writing to the same shop entry. A
            // choice made on either row kind shows on both after the rebind.
            tagHolder.danbaoJiaoyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalViewHolder.danbaoLl.getVisibility()!=View.VISIBLE){
                        finalViewHolder.danbaoLl.setVisibility(View.VISIBLE);
                        flag=1;
                    }else{
                        finalViewHolder.danbaoLl.setVisibility(View.GONE);
                        flag=0;
                    }
                }
            });
            tagHolder.checkYesLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmorderBean.getShopls().get(posFirst).setCheck("1");
                    flag=0;
                    notifyDataSetChanged();
                    finalViewHolder.danbaoLl.setVisibility(View.GONE);
                }
            });
            tagHolder.checkNoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmorderBean.getShopls().get(posFirst).setCheck("0");
                    flag=0;
                    notifyDataSetChanged();
                    finalViewHolder.danbaoLl.setVisibility(View.GONE);

                }
            });
            if ("0".equals( confirmorderBean.getShopls().get(posFirst).getCheck())){
                finalViewHolder.checkBoxno.setChecked(true);
                finalViewHolder.checkBoxYes.setChecked(false);
            }else if ("1".equals( confirmorderBean.getShopls().get(posFirst).getCheck())){
                finalViewHolder.checkBoxno.setChecked(false);
                finalViewHolder.checkBoxYes.setChecked(true);
            }
            tagHolder.danbaoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, CommconQueContentActivity.class);
                    intent.putExtra("id","118");
                    context.startActivity(intent);
                }
            });
            // Unlike level 1, the voucher row here depends only on isVoucher, not on expand state.
            if (!confirmorderBean.getShopls().get(posFirst).isVoucher()){
                tagHolder.goodVocherll.setVisibility(View.GONE);
            }else if (confirmorderBean.getShopls().get(posFirst).isVoucher()){
                tagHolder.goodVocherll.setVisibility(View.VISIBLE);
            }
            if (!confirmorderBean.getShopls().get(posFirst).isHas_voucher()){
                tagHolder.vocherTtv.setText("无可用");
            }else if (confirmorderBean.getShopls().get(posFirst).isHas_voucher()&&confirmorderBean.getShopls().get(posFirst).isVoucher()){
                tagHolder.vocherTtv.setText("有可用");
                tagHolder.vocherTtv.setTextColor(Color.parseColor("#FF2F2E"));
            }
            final ViewHolder3 finalViewHolder1 = tagHolder;
            // keybord is given a listener only in level-2 rows. A tap opens the soft keyboard for
            // remarksEt and gives it focus.
            tagHolder.keybord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyBoardUtils.openKeybord(finalViewHolder1.remarksEt,context);
                    finalViewHolder1.remarksEt.requestFocus();
                }
            });
            tagHolder. goodVocherll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, OkBuyActivity.class);
                    intent.putExtra("postion",""+posFirst);
                    intent.putExtra("directbuy",MakeOrderActivity.intance.directbuy);
                    intent.putExtra("json",""+MakeOrderActivity.intance.json);
                    intent.putExtra("shopid",""+confirmorderBean.getShopls().get(posFirst).getId());
                    intent.putExtra("priceF",""+confirmorderBean.getShopls().get(posFirst).getGood_price());
                    context.startActivity(intent);
                }
            });
            // Same remark binding as level 1, sharing the shop entry's content with every other
            // row of the shop.
            tagHolder.remarksEt.setText(confirmorderBean.getShopls().get(posFirst).getContent());
            tagHolder.remarksEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    confirmorderBean.getShopls().get(posFirst).setContent(s.toString());
                }
            });
            // Same voucher text and event posting as level 1, so an expanded shop posts from its
            // attribute rows as well.
            String vocherMoney=confirmorderBean.getShopls().get(posFirst).getvMoney();
            String vid=confirmorderBean.getShopls().get(posFirst).getVid();
            String shopid=String.valueOf(confirmorderBean.getShopls().get(posFirst).getId());
            if (StringIsEmpty.isNotEmpty(vocherMoney)&&StringIsEmpty.isNotEmpty(vid)){
                tagHolder.vocherTtv.setText("-"+vocherMoney);
                tagHolder.vocherTtv.setTextColor(Color.parseColor("#FF2F2E"));
                EventBus.getDefault().post(new EventComItOrderBean(shopid,vid,confirmorderBean.getShopls().get(posFirst).getContent()
                        ,confirmorderBean.getShopls().get(posFirst).getCheck()));
            }else {
                EventBus.getDefault().post(new EventComItOrderBean
                        (shopid,"0",confirmorderBean.getShopls().get(posFirst).getContent(),
                                confirmorderBean.getShopls().get(posFirst).getCheck()));
            }
            tagHolder.countTvSen.setText("共"+confirmorderBean.getShopls().get(posFirst).getGood_zhong()+"种"+confirmorderBean.getShopls().get(posFirst).getGood_num()+"件");
            tagHolder.moneyTvSen.setText("¥"+confirmorderBean.getShopls().get(posFirst).getGood_price());
            tagHolder.yunFeiTv.setText("(含运费¥"+confirmorderBean.getShopls().get(posFirst).getYunfei()+")");

            // The per-item count and price come from the parent goods item, the same numbers its
            // level-1 row shows.
            int allc=shopGood.get(posSecond).getGood_num();
            int allu=shopGood.get(posSecond).getGood_zhong();
            tagHolder.countTv.setText("共"+allu+"种"+allc+"件");
            tagHolder.moneyTv.setText("¥"+shopGood.get(posSecond).getGood_price());
            // viewll shows only on the last attribute row of the last goods item under an expanded
            // parent. For example, with 3 goods of 2 attributes each, only posSecond 2 with
            // postionAttr 1 qualifies.
            if(node.isParentExpand()&& posSecond==shopGood.size()-1&&node.isParentExpand()&&postionAttr==attrBeen.size()-1){
                tagHolder.viewll.setVisibility(View.VISIBLE);
            }else {
                tagHolder.viewll.setVisibility(View.GONE);
            }
            // Moneyll closes each goods item's attribute group by showing on that item's last
            // attribute row.
            if (node.isParentExpand()&&postionAttr==attrBeen.size()-1){
                tagHolder.Moneyll.setVisibility(View.VISIBLE);
            }else {
                tagHolder.Moneyll.setVisibility(View.GONE);
            }
         }
        return convertView;
    }

    /**
     * Holder for level-0 rows, filled by hand with findViewById rather than ButterKnife.
     */
    private static final class ViewHolder {
        ImageView doCreatIvorder;
        TextView  orderShopNameTv;
                }


    static class ViewHolder2 {
        @InjectView(R.id.order_contentsencond_ll)
        LinearLayout orderContentsencondLL;
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.back_rl)
        RelativeLayout backrl;
        @InjectView(R.id.special_iv)
        ImageView specialIv;
        @InjectView(R.id.oNcount_tv)
        TextView oNcountTv;
        @InjectView(R.id.good_name)
        TextView goodName;
        @InjectView(R.id.arrow_ivorder)
        ImageView arrowIvorder;
        @InjectView(R.id.count_tv)
        TextView countTv;
        @InjectView(R.id.money_tv)
        TextView moneyTv;
        @InjectView(R.id.good_priceRl)
        RelativeLayout goodPriceRl;
        @InjectView(R.id.good_vocherll)
        LinearLayout goodVocherll;
        @InjectView(R.id.vocher_tv)
        TextView vocherTtv;
        @InjectView(R.id.Note_information)
        TextView NoteInformation;
        @InjectView(R.id.remarks_et)
        EditText remarksEt;
        @InjectView(R.id.keybord)
        LinearLayout keybord;
        @InjectView(R.id.keybord_ll)
        LinearLayout keybordll;
        @InjectView(R.id.shop_allCm)
        RelativeLayout shopallCm;
        @InjectView(R.id.count_tvSen)
        TextView countTvSen;
        @InjectView(R.id.money_tvSen)
        TextView moneyTvSen;
        @InjectView(R.id.yunFei_tv)
        TextView yunFeiTv;
        @InjectView(R.id.view_ll)
        LinearLayout viewll;
        @InjectView(R.id.danbao_jiaoyi)
        LinearLayout danbaoJiaoyi;
        @InjectView(R.id.checkBoxYes)
        CheckBox checkBoxYes;
        @InjectView(R.id.checkYes_ll)
        LinearLayout checkYesLl;
        @InjectView(R.id.checkBoxno)
        CheckBox checkBoxno;
        @InjectView(R.id.checkNo_ll)
        LinearLayout checkNoLl;
        @InjectView(R.id.danbao_ll)
        LinearLayout danbaoLl;
        @InjectView(R.id.danbao_iv)
        ImageView danbaoIv;
        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Holder for level-2 rows, bound the same way against new_sure_order_three_item. It shares
     * most ids with ViewHolder2 and adds the attr_ views and Moneyll.
     */
    static class ViewHolder3  {
        @InjectView(R.id.attr_name)
        TextView attrName;
        @InjectView(R.id.attr_price)
        TextView attrPrice;
        @InjectView(R.id.attr_num)
        TextView attrNum;
        @InjectView(R.id.count_tv)
        TextView countTv;
        @InjectView(R.id.money_tv)
        TextView moneyTv;
        @InjectView(R.id.good_priceRl)
        RelativeLayout goodPriceRl;
        @InjectView(R.id.good_vocherll)
        LinearLayout goodVocherll;
        @InjectView(R.id.vocher_tv)
        TextView vocherTtv;
        @InjectView(R.id.Note_information)
        TextView NoteInformation;
        @InjectView(R.id.remarks_et)
        EditText remarksEt;
        @InjectView(R.id.keybord)
        LinearLayout keybord;
        @InjectView(R.id.keybord_ll)
        LinearLayout keybordll;
        @InjectView(R.id.shop_allCm)
        RelativeLayout shopallCm;
        @InjectView(R.id.count_tvSen)
        TextView countTvSen;
        @InjectView(R.id.money_tvSen)
        TextView moneyTvSen;
        @InjectView(R.id.yunFei_tv)
        TextView yunFeiTv;
        @InjectView(R.id.view_ll)
        LinearLayout viewll;
        @InjectView(R.id.Moneyll)
        LinearLayout Moneyll;
        @InjectView(R.id.danbao_jiaoyi)
        LinearLayout danbaoJiaoyi;
        @InjectView(R.id.checkBoxYes)
        CheckBox checkBoxYes;
        @InjectView(R.id.checkYes_ll)
        LinearLayout checkYesLl;
        @InjectView(R.id.checkBoxno)
        CheckBox checkBoxno;
        @InjectView(R.id.checkNo_ll)
        LinearLayout checkNoLl;
        @InjectView(R.id.danbao_ll)
        LinearLayout danbaoLl;
        @InjectView(R.id.danbao_iv)
        ImageView danbaoIv;
        ViewHolder3(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
