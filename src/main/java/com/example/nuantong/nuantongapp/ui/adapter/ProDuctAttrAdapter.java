/*
 * Backs a ListView of product specification rows, one ProDuctAttrBean per row. Each row shows up
 * to five attribute choices plus two editable fields, which are filled from stock and price.
 * getView recycles a ViewHolder per row and shows as many attribute columns as count. It prefills
 * rows from beanList until the user picks an option in the bottom popup built by showPopwindow,
 * and it writes picks and typed text back into the row bean. Each render and each text change
 * posts a YiChuLieBean on the EventBus with the row position, the joined attribute ids and the
 * current field values. delCancle switches an edit mode in which checkboxes record their state in
 * isCheck, which getMap exposes.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ui.popuAdapter.FabuPopuAdapter;
import com.example.nuantong.nuantongapp.ui.utils.ProDuctAttrBean;
import com.example.nuantong.nuantongapp.ui.utils.YiChuLieBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ProDuctAttrAdapter extends BaseAdapter {
    /**
     * Row beans in display order; getCount, getItem and every position in getView index this list.
     */
    private List<ProDuctAttrBean> list;
    /**
     * Attribute definitions: entry k holds the id and the option list of attribute column k. The
     * first count entries supply the ids joined into aid, and listValue.size()-2 decides how many
     * option lists the prefill loads.
     */
    private List<ProDuctSpeBean.AttrBean> listValue;
    /**
     * Saved rows, matched to list by position, each holding the chosen option ids plus stock and
     * price. getView prefills from it only while it is non-empty and Flag is 0.
     */
    private List<ProDuctSpeBean.GoodsattrBean> beanList;
    private Context context;

    /**
     * Checked state per row position for edit mode. Keys are positions, not beans, and addData and
     * removeData do not shift them. getView adds false for any position that has no entry.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();
    /**
     * Number of attribute columns to show; getView handles 0 to 5. It is set once in the
     * constructor.
     */
    int count;
    /**
     * Edit-mode switch set by delCancle: 0 shows the row checkboxes, and any other value (it
     * starts at -1) hides and unchecks them.
     */
    int Delcancle = -1;
    /**
     * The popup fields are rebuilt on every showPopwindow call. The click handlers read listView
     * and window right after that call, so they refer to the popup just created.
     */
    View popupView;
    PopupWindow window;
    ListView listView;
    /**
     * Comma-joined ids of the first count attributes, recomputed near the start of each getView
     * and shared by all rows. The TextWatchers read it when they fire, not when they are built.
     */
    String aid;
    /**
     * Option lists for attribute columns 0 to 4. The prefill fills them and searches them to turn
     * saved ids into names. Lists beyond the number loaded keep whatever they held before.
     */
    List<ProDuctSpeBean.AttrBean.ValueBean> valueList0 = new ArrayList<>();
    List<ProDuctSpeBean.AttrBean.ValueBean> valueList1 = new ArrayList<>();
    List<ProDuctSpeBean.AttrBean.ValueBean> valueList2 = new ArrayList<>();
    List<ProDuctSpeBean.AttrBean.ValueBean> valueList3 = new ArrayList<>();
    List<ProDuctSpeBean.AttrBean.ValueBean> valueList4 = new ArrayList<>();
    /**
     * 0 until the user picks any option from a popup, then 1. A value of 1 turns off the beanList
     * prefill for all later renders, so the pick is not overwritten.
     */
    int Flag = 0;

    /**
     * Beans whose stock and price were already copied from beanList. The set is backed by an
     * IdentityHashMap, so membership goes by object identity: two equal beans count as two rows,
     * and a bean stays marked for as long as this adapter exists.
     */
    private Set<ProDuctAttrBean> textPrefilled = Collections.newSetFromMap(new IdentityHashMap<ProDuctAttrBean, Boolean>());

    /**
     * Seeds isCheck with false for each row present now; rows added later get their entry lazily
     * in getView.
     */
    public ProDuctAttrAdapter(List<ProDuctAttrBean> list, List<ProDuctSpeBean.AttrBean> listValue, List<ProDuctSpeBean.GoodsattrBean> beanList, Context context,
                              int count) {
        this.list = list;
        this.listValue = listValue;
        this.beanList = beanList;
        this.context = context;
        this.count = count;
        initCheck(false);
    }

    private void initCheck(final boolean flag) {
        for (int i = 0; i < list.size(); i++) {
            isCheck.put(i, flag);
        }
    }

    /**
     * Swaps the row list without notifying the view or resizing isCheck; call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<ProDuctAttrBean> list) {
        this.list = list;
    }

    /**
     * Inserts the row at the top, shifting every existing row down one position, and does not
     * notify. With beanList empty, the size check in getView skips the prefill for every row,
     * because beanList is indexed by the old positions.
     */
    public void addData(ProDuctAttrBean row) {

        beanList.clear();
        list.add(0, row);
    }

    /**
     * Sets the edit mode and redraws all rows, so each row's checkbox area is shown or hidden.
     */
    public void delCancle(int Delcancles) {
        Delcancle = Delcancles;
        notifyDataSetChanged();
    }

    /**
     * Removes the row without notifying; isCheck entries stay keyed by the old positions.
     */
    public void removeData(int position) {
        list.remove(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * The position serves as the id, so ids change when rows are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds one row in a fixed order: choose the visible columns and aid, swap the text watchers,
     * prefill from beanList, wire the popup pickers, copy bean values into the views, set the
     * edit-mode state, then post the row state. The watchers are attached before the two EditTexts
     * get their text, so those setText calls fire them.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A new row inflates table_right_item and keeps its holder in the view tag. A recycled row
        // gets the holder back from that tag, still carrying the previous row's listeners and
        // text.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.table_right_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ProDuctAttrBean bean = list.get(position);

        // Count n shows the column wrappers ll0 to ll(n-1) and the dividers view1 to viewN; ll5
        // and view6 stay hidden in every branch. aid joins the ids of listValue entries 0 to n-1,
        // so count 3 with ids 7, 9 and 12 gives "7,9,12", and count 0 gives "0". A count above 5
        // or below 0 matches no branch and leaves aid and the views as they were.
        if (count == 0) {

            holder.tvTableContentRightItemll0.setVisibility(View.GONE);
            holder.tvTableContentRightItemll1.setVisibility(View.GONE);
            holder.tvTableContentRightItemll2.setVisibility(View.GONE);
            holder.tvTableContentRightItemll3.setVisibility(View.GONE);
            holder.tvTableContentRightItemll4.setVisibility(View.GONE);
            holder.tvTableContentRightItemll5.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.view5.setVisibility(View.GONE);
            holder.view6.setVisibility(View.GONE);
            aid = "0";
        } else if (count == 1) {
            holder.tvTableContentRightItemll0.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll1.setVisibility(View.GONE);
            holder.tvTableContentRightItemll2.setVisibility(View.GONE);
            holder.tvTableContentRightItemll3.setVisibility(View.GONE);
            holder.tvTableContentRightItemll4.setVisibility(View.GONE);
            holder.tvTableContentRightItemll5.setVisibility(View.GONE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.view5.setVisibility(View.GONE);
            holder.view6.setVisibility(View.GONE);
            aid = listValue.get(0).getId();
        } else if (count == 2) {
            holder.tvTableContentRightItemll0.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll1.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll2.setVisibility(View.GONE);
            holder.tvTableContentRightItemll3.setVisibility(View.GONE);
            holder.tvTableContentRightItemll4.setVisibility(View.GONE);
            holder.tvTableContentRightItemll5.setVisibility(View.GONE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.view5.setVisibility(View.GONE);
            holder.view6.setVisibility(View.GONE);
            String aid1 = listValue.get(0).getId();
            String aid2 = listValue.get(1).getId();
            StringBuffer joinedAids = new StringBuffer(aid1);
            aid = String.valueOf(joinedAids.append("," + aid2));
        } else if (count == 3) {
            holder.tvTableContentRightItemll0.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll1.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll2.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll3.setVisibility(View.GONE);
            holder.tvTableContentRightItemll4.setVisibility(View.GONE);
            holder.tvTableContentRightItemll5.setVisibility(View.GONE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.GONE);
            holder.view5.setVisibility(View.GONE);
            holder.view6.setVisibility(View.GONE);
            String aid1 = listValue.get(0).getId();
            String aid2 = listValue.get(1).getId();
            String aid3 = listValue.get(2).getId();
            StringBuffer joinedAids = new StringBuffer(aid1 + "," + aid2);
            aid = String.valueOf(joinedAids.append("," + aid3));
        } else if (count == 4) {
            holder.tvTableContentRightItemll0.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll1.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll2.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll3.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll4.setVisibility(View.GONE);
            holder.tvTableContentRightItemll5.setVisibility(View.GONE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.view5.setVisibility(View.GONE);
            holder.view6.setVisibility(View.GONE);
            String aid1 = listValue.get(0).getId();
            String aid2 = listValue.get(1).getId();
            String aid3 = listValue.get(2).getId();
            String aid4 = listValue.get(3).getId();
            StringBuffer joinedAids = new StringBuffer(aid1 + "," + aid2 + "," + aid3);
            aid = String.valueOf(joinedAids.append("," + aid4));
        } else if (count == 5) {
            holder.tvTableContentRightItemll0.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll1.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll2.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll3.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll4.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll5.setVisibility(View.GONE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.view5.setVisibility(View.VISIBLE);
            holder.view6.setVisibility(View.GONE);
            String aid1 = listValue.get(0).getId();
            String aid2 = listValue.get(1).getId();
            String aid3 = listValue.get(2).getId();
            String aid4 = listValue.get(3).getId();
            String aid5 = listValue.get(4).getId();
            StringBuffer joinedAids = new StringBuffer(aid1 + "," + aid2 + "," + aid3 + "," + aid4);
            aid = String.valueOf(joinedAids.append("," + aid5));
        }

        // A recycled EditText keeps its current watcher in its tag. Removing that watcher first
        // stops the previous row's watcher from writing into the previous bean when this row's
        // text is set below.
        if (holder.tvTableContentRightItem13.getTag() instanceof TextWatcher) {
            holder.tvTableContentRightItem13.removeTextChangedListener((TextWatcher) holder.tvTableContentRightItem13.getTag());
        }
        if (holder.tvTableContentRightItem14.getTag() instanceof TextWatcher) {
            holder.tvTableContentRightItem14.removeTextChangedListener((TextWatcher) holder.tvTableContentRightItem14.getTag());
        }

        // Puts the cursor at the end of the trimmed text the field holds now, which on a recycled
        // row is still the previous row's text.
        holder.tvTableContentRightItem13.setSelection(holder.tvTableContentRightItem13.getText().toString().trim().length());
        holder.tvTableContentRightItem14.setSelection(holder.tvTableContentRightItem14.getText().toString().trim().length());


        final ViewHolder finalHolder = holder;
        // Stock watcher: it stores the text in the bean's six field (an empty text stores "") and
        // posts the full row state with the same arguments as the post at the end of getView. It
        // reads aid and the holder's views when it fires, so it reports what the row shows at that
        // moment.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    bean.setSix("");
                } else {
                    bean.setSix(editable.toString());
                }

                EventBus.getDefault().post(new YiChuLieBean(2, position, list.size(), "0", aid, finalHolder.value1.getText().toString().trim(), finalHolder.value2.getText().toString().trim(), finalHolder.value3.getText().toString().trim(), finalHolder.value4.getText().toString().trim(), finalHolder.value5.getText().toString().trim(), finalHolder.tvTableContentRightItem13.getText().toString().trim(), finalHolder.tvTableContentRightItem14.getText().toString().trim()));
            }
        };
        // Price watcher; it works like the stock watcher but writes the bean's seven field.
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable)) {
                    bean.setSeven("");
                } else {
                    bean.setSeven(editable.toString());
                }

                EventBus.getDefault().post(new YiChuLieBean(2, position, list.size(), "0", aid, finalHolder.value1.getText().toString().trim(), finalHolder.value2.getText().toString().trim(), finalHolder.value3.getText().toString().trim(), finalHolder.value4.getText().toString().trim(), finalHolder.value5.getText().toString().trim(), finalHolder.tvTableContentRightItem13.getText().toString().trim(), finalHolder.tvTableContentRightItem14.getText().toString().trim()));
            }
        };
        // Each watcher is stored with setTag next to addTextChangedListener, so the next getView
        // on this view can find and remove exactly this watcher.
        holder.tvTableContentRightItem13.addTextChangedListener(textWatcher);
        holder.tvTableContentRightItem13.setTag(textWatcher);

        holder.tvTableContentRightItem14.addTextChangedListener(textWatcher2);
        holder.tvTableContentRightItem14.setTag(textWatcher2);


        // Prefills from the saved row at the same position. position must also be a valid index of
        // beanList, since only its size is checked here.
        if (beanList.size() >= 1 && Flag == 0) {

            String value0 = beanList.get(position).getValue0();
            String value1 = beanList.get(position).getValue1();
            String value2 = beanList.get(position).getValue2();
            String value3 = beanList.get(position).getValue3();
            String value4 = beanList.get(position).getValue4();

            // listValue.size()-2 is the number of option lists loaded, capped at five. For
            // example, size 4 loads lists 0 and 1, and size 9 loads lists 0 to 4.
            if (listValue.size() - 2 == 0) {
                // no specification attributes
            } else if (listValue.size() - 2 == 1) {
                valueList0 = listValue.get(0).getValue();
            } else if (listValue.size() - 2 == 2) {
                valueList0 = listValue.get(0).getValue();
                valueList1 = listValue.get(1).getValue();
            } else if (listValue.size() - 2 == 3) {
                valueList0 = listValue.get(0).getValue();
                valueList1 = listValue.get(1).getValue();
                valueList2 = listValue.get(2).getValue();
            } else if (listValue.size() - 2 == 4) {
                valueList0 = listValue.get(0).getValue();
                valueList1 = listValue.get(1).getValue();
                valueList2 = listValue.get(2).getValue();
                valueList3 = listValue.get(3).getValue();
            } else {
                valueList0 = listValue.get(0).getValue();
                valueList1 = listValue.get(1).getValue();
                valueList2 = listValue.get(2).getValue();
                valueList3 = listValue.get(3).getValue();
                valueList4 = listValue.get(4).getValue();
            }


            // Each loop turns a saved option id into its display name. For example, value0 "12"
            // with an option {id "12", name "Red"} sets one to "Red". If nothing matches, the
            // label stays as it was; with duplicate ids, the last match wins.
            for (int i = 0; i < valueList0.size(); i++) {
                String id = valueList0.get(i).getId();
                if (id.equals(value0)) {
                    bean.setOne(valueList0.get(i).getName());
                }
            }

            for (int i = 0; i < valueList1.size(); i++) {
                String id = valueList1.get(i).getId();
                if (id.equals(value1)) {
                    bean.setTwo(valueList1.get(i).getName());
                }
            }

            for (int i = 0; i < valueList2.size(); i++) {
                String id = valueList2.get(i).getId();
                if (id.equals(value2)) {
                    bean.setThree(valueList2.get(i).getName());
                }
            }

            for (int i = 0; i < valueList3.size(); i++) {
                String id = valueList3.get(i).getId();
                if (id.equals(value3)) {
                    bean.setFour(valueList3.get(i).getName());
                }
            }

            for (int i = 0; i < valueList4.size(); i++) {
                String id = valueList4.get(i).getId();
                if (id.equals(value4)) {
                    bean.setFive(valueList4.get(i).getName());
                }
            }
            // Ids always come from beanList in this block, so while Flag is 0, edits to these
            // bean fields are overwritten on the next render. Stock and price are copied once per
            // bean, so typed text is kept.
            bean.setValue1(value0);
            bean.setValue2(value1);
            bean.setValue3(value2);
            bean.setValue4(value3);
            bean.setValue5(value4);
            if (textPrefilled.add(bean)) {
                bean.setSix(beanList.get(position).getStock());
                bean.setSeven(beanList.get(position).getPrice());
            }
        }

        // The first column listens on its TextView, the others on their wrapper layouts. Each
        // handler builds a fresh popup over that attribute's options, sets the item listener on
        // the listView that showPopwindow just made, then shows the popup at the bottom. The
        // listener must be set after showPopwindow, because that call replaces listView.
        holder.tvTableContentRightItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<ProDuctSpeBean.AttrBean.ValueBean> valueBeanList = listValue.get(0).getValue();
                showPopwindow(valueBeanList);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // Here position is the picked option's index in the popup, shadowing the
                        // row position. The pick stores the option's name and id in the row bean,
                        // sets Flag to 1 so the prefill no longer overwrites it, and redraws all
                        // rows before closing the popup.
                        bean.setOne(valueBeanList.get(position).getName());
                        bean.setValue1(valueBeanList.get(position).getId());
                        Flag = 1;
                        notifyDataSetChanged();
                        window.dismiss();
                    }
                });
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        holder.tvTableContentRightItemll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final List<ProDuctSpeBean.AttrBean.ValueBean> valueBeanList = listValue.get(1).getValue();
                showPopwindow(valueBeanList);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        bean.setTwo(valueBeanList.get(position).getName());
                        bean.setValue2(valueBeanList.get(position).getId());
                        Flag = 1;
                        notifyDataSetChanged();
                        window.dismiss();
                    }
                });
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        holder.tvTableContentRightItemll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final List<ProDuctSpeBean.AttrBean.ValueBean> valueBeanList = listValue.get(2).getValue();
                showPopwindow(valueBeanList);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        bean.setThree(valueBeanList.get(position).getName());
                        bean.setValue3(valueBeanList.get(position).getId());
                        Flag = 1;
                        notifyDataSetChanged();
                        window.dismiss();
                    }
                });
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        holder.tvTableContentRightItemll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final List<ProDuctSpeBean.AttrBean.ValueBean> valueBeanList = listValue.get(3).getValue();
                showPopwindow(valueBeanList);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        bean.setFour(valueBeanList.get(position).getName());
                        bean.setValue4(valueBeanList.get(position).getId());
                        Flag = 1;
                        notifyDataSetChanged();
                        window.dismiss();
                    }
                });
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        holder.tvTableContentRightItemll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final List<ProDuctSpeBean.AttrBean.ValueBean> valueBeanList = listValue.get(4).getValue();
                showPopwindow(valueBeanList);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        bean.setFive(valueBeanList.get(position).getName());
                        bean.setValue5(valueBeanList.get(position).getId());
                        Flag = 1;
                        notifyDataSetChanged();
                        window.dismiss();
                    }
                });
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });


        // A missing id is shown as "0", so the value TextViews, and the ids posted from them, are
        // not empty just because the bean lacks a value.
        if (bean.getValue1() == null) {
            holder.value1.setText("0");
        } else {
            holder.value1.setText(bean.getValue1());
        }
        if (bean.getValue2() == null) {
            holder.value2.setText("0");
        } else {
            holder.value2.setText(bean.getValue2());
        }
        if (bean.getValue3() == null) {
            holder.value3.setText("0");
        } else {
            holder.value3.setText(bean.getValue3());
        }
        if (bean.getValue4() == null) {
            holder.value4.setText("0");
        } else {
            holder.value4.setText(bean.getValue4());
        }
        if (bean.getValue5() == null) {
            holder.value5.setText("0");
        } else {
            holder.value5.setText(bean.getValue5());
        }
        // These setText calls fire the watchers attached above, which write the same text back
        // into the bean and post the row state.
        holder.tvTableContentRightItem13.setText(bean.getSix());
        holder.tvTableContentRightItem14.setText(bean.getSeven());
        holder.tvTableContentRightItem0.setText(bean.getOne());
        holder.tvTableContentRightItem1.setText(bean.getTwo());
        holder.tvTableContentRightItem2.setText(bean.getThree());
        holder.tvTableContentRightItem3.setText(bean.getFour());
        holder.tvTableContentRightItem4.setText(bean.getFive());

        // A label that still contains the 请选择 prompt is drawn grey (#b3b3b3); any chosen name is
        // drawn dark (#333333).
        if (holder.tvTableContentRightItem0.getText().toString().contains("请选择")) {
            holder.tvTableContentRightItem0.setTextColor(Color.parseColor("#b3b3b3"));
        } else {
            holder.tvTableContentRightItem0.setTextColor(Color.parseColor("#333333"));
        }
        if (holder.tvTableContentRightItem1.getText().toString().contains("请选择")) {
            holder.tvTableContentRightItem1.setTextColor(Color.parseColor("#b3b3b3"));
        } else {
            holder.tvTableContentRightItem1.setTextColor(Color.parseColor("#333333"));
        }
        if (holder.tvTableContentRightItem2.getText().toString().contains("请选择")) {
            holder.tvTableContentRightItem2.setTextColor(Color.parseColor("#b3b3b3"));
        } else {
            holder.tvTableContentRightItem2.setTextColor(Color.parseColor("#333333"));
        }
        if (holder.tvTableContentRightItem3.getText().toString().contains("请选择")) {
            holder.tvTableContentRightItem3.setTextColor(Color.parseColor("#b3b3b3"));
        } else {
            holder.tvTableContentRightItem3.setTextColor(Color.parseColor("#333333"));
        }
        if (holder.tvTableContentRightItem4.getText().toString().contains("请选择")) {
            holder.tvTableContentRightItem4.setTextColor(Color.parseColor("#b3b3b3"));
        } else {
            holder.tvTableContentRightItem4.setTextColor(Color.parseColor("#333333"));
        }

        //编辑
        if (Delcancle == 0) {
            // In edit mode, a checkbox change records the state under this row's position, tints
            // the row (#ededed when checked, white when not) and posts the check state with the
            // position as a string.
            holder.checkLl.setVisibility(View.VISIBLE);

            holder.checkProSpe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isCheck.put(position, isChecked);
                    if (isChecked) {
                        finalHolder.contentLl.setBackgroundColor(Color.parseColor("#ededed"));
                        EventBus.getDefault().post(new YiChuLieBean(isChecked, position + "", 1));
                    } else {
                        finalHolder.contentLl.setBackgroundColor(Color.WHITE);
                        EventBus.getDefault().post(new YiChuLieBean(isChecked, position + "", 1));
                    }
                }
            });
        } else {
            // Outside edit mode, the listener is removed before unchecking, so the reset posts no
            // event and leaves isCheck unchanged.
            holder.checkLl.setVisibility(View.GONE);
            holder.contentLl.setBackgroundColor(Color.WHITE);
            holder.checkProSpe.setOnCheckedChangeListener(null);
            holder.checkProSpe.setChecked(false);
        }
        // Rows added after construction have no isCheck entry. Defaulting it to false keeps the
        // setChecked call below from unboxing null.
        if (isCheck.get(position) == null) {
            isCheck.put(position, false);
        }


        // In edit mode, this fires the listener attached above whenever the stored state differs
        // from the recycled box's state, posting a check event.
        holder.checkProSpe.setChecked(isCheck.get(position));

        // Posts the row's current state on every render: the constant 2, the position, the row
        // count, "0", aid, the five ids, then stock and price as shown.
        EventBus.getDefault().post(new YiChuLieBean(2, position, list.size(), "0", aid, holder.value1.getText().toString().trim(), holder.value2.getText().toString().trim(), holder.value3.getText().toString().trim(), holder.value4.getText().toString().trim(), holder.value5.getText().toString().trim(), holder.tvTableContentRightItem13.getText().toString().trim(), holder.tvTableContentRightItem14.getText().toString().trim()));

        return view;
    }

    /**
     * Creates a new focusable popup over the given options on each call. The caller attaches the
     * item listener afterwards. Tapping the content layout around the list dismisses the popup.
     * That layout's background is ColorDrawable(Integer.MIN_VALUE), which is ARGB 0x80000000, a
     * half-transparent black.
     */
    private void showPopwindow(List<ProDuctSpeBean.AttrBean.ValueBean> valueBeanList) {

        popupView = View.inflate(context, R.layout.fabu_product_specification_popu_item, null);

        window = new PopupWindow(popupView, ListPopupWindow.MATCH_PARENT,
                ListPopupWindow.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());//要为popuwindow设置一个背景才有效
        listView = (ListView) popupView.findViewById(R.id.listView);
        listView.setBackgroundColor(Color.argb(255, 255, 255, 255));
        RelativeLayout liner = (RelativeLayout) popupView.findViewById(R.id.content);
        ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);

        liner.setBackgroundDrawable(dw);
        liner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        FabuPopuAdapter fabuAdapter = new FabuPopuAdapter(context, valueBeanList);
        listView.setAdapter(fabuAdapter);
    }

    /**
     * Returns the live map, not a copy, so callers see later changes and can make their own.
     */
    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }

    /**
     * Holds one row's views, bound in the constructor by ButterKnife.inject through the matching
     * ViewInjector.
     */
    static class ViewHolder {
        @InjectView(R.id.check_proSpe)
        CheckBox checkProSpe;
        @InjectView(R.id.check_ll)
        LinearLayout checkLl;
        @InjectView(R.id.tv_table_content_right_item0)
        TextView tvTableContentRightItem0;
        @InjectView(R.id.tv_table_content_right_itemll0)
        LinearLayout tvTableContentRightItemll0;
        @InjectView(R.id.view1)
        View view1;
        @InjectView(R.id.tv_table_content_right_item1)
        TextView tvTableContentRightItem1;
        @InjectView(R.id.tv_table_content_right_itemll1)
        LinearLayout tvTableContentRightItemll1;
        @InjectView(R.id.view2)
        View view2;
        @InjectView(R.id.tv_table_content_right_item2)
        TextView tvTableContentRightItem2;
        @InjectView(R.id.tv_table_content_right_itemll2)
        LinearLayout tvTableContentRightItemll2;
        @InjectView(R.id.view3)
        View view3;
        @InjectView(R.id.tv_table_content_right_item3)
        TextView tvTableContentRightItem3;
        @InjectView(R.id.tv_table_content_right_itemll3)
        LinearLayout tvTableContentRightItemll3;
        @InjectView(R.id.view4)
        View view4;
        @InjectView(R.id.tv_table_content_right_item4)
        TextView tvTableContentRightItem4;
        @InjectView(R.id.tv_table_content_right_itemll4)
        LinearLayout tvTableContentRightItemll4;
        @InjectView(R.id.view5)
        View view5;
        @InjectView(R.id.tv_table_content_right_item5)
        TextView tvTableContentRightItem5;
        @InjectView(R.id.tv_table_content_right_itemll5)
        LinearLayout tvTableContentRightItemll5;
        @InjectView(R.id.view6)
        View view6;
        /**
         * Stock and price inputs; each keeps its current TextWatcher in its view tag.
         */
        @InjectView(R.id.tv_table_content_right_item13)
        EditText tvTableContentRightItem13;
        @InjectView(R.id.tv_table_content_right_item14)
        EditText tvTableContentRightItem14;
        @InjectView(R.id.content_ll)
        LinearLayout contentLl;
        @InjectView(R.id.hos_ll)
        LinearLayout hosLl;

        /**
         * Hold the chosen option ids; getView reads them back for every event it posts.
         */
        @InjectView(R.id.value1)
        TextView value1;
        @InjectView(R.id.value2)
        TextView value2;
        @InjectView(R.id.value3)
        TextView value3;
        @InjectView(R.id.value4)
        TextView value4;
        @InjectView(R.id.value5)
        TextView value5;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
