/*
 * Shows a spec table whose rows are built from table_right_item. The row count comes from add, the
 * number of visible attribute columns from count, and each column's hint from the attribute names
 * in list. Callers change the table through remove, delCancle and addData. Each of these updates
 * shared fields and calls notifyDataSetChanged, so getView picks up the new add, posti and
 * Delcancle on its next pass. getView reuses recycled rows through ViewHolder, whose fields the
 * ViewInjector class fills. On every call it then sets the checkbox strip, the column visibility
 * and the edit box's touch handling.
 */
package com.example.nuantong.nuantongapp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ui.adapter.ProDuctSpeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State lives in plain fields shared by all rows, not per row. A change to posti or Delcancle
 * therefore affects whichever rows getView draws next.
 */
public class ProductSpeBaseAdapter extends BaseAdapter {

    private List<ProDuctSpeBean.GoodsattrBean> beanList;
    private List<ProDuctSpeBean.AttrBean> list;
    private Context context;

    /**
     * Set to the row position inside the touch listener and tested only there.
     */
    int index = -1;
    /**
     * -1 means no row is marked. remove sets it to a position, and getView resets it to -1 when it
     * draws that position.
     */
    int posti = -1;
    /**
     * 0 shows the checkbox strip on every drawn row. Any other value, including the initial -1,
     * hides the strip and unchecks the box.
     */
    int Delcancle = -1;
    List<View> listView = new ArrayList<>();

    /**
     * list is held by reference, so addData's clear and addAll also change the caller's list. add
     * picks the row-count rule in getCount, and count picks how many columns getView shows.
     */
    public ProductSpeBaseAdapter(List<ProDuctSpeBean.AttrBean> list, List<ProDuctSpeBean.GoodsattrBean> beanList, Context context, int add, int count) {
        this.list = list;
        this.beanList = beanList;
        this.context = context;
        this.add = add;
        this.count = count;
    }

    /**
     * Sets the row rule and the marked row together, then redraws. Nothing is taken out of list;
     * only the number of rows shown follows the new add.
     */
    public void remove(int postion, int addt) {
        add = addt;
        posti = postion;
        notifyDataSetChanged();
    }

    /**
     * Passing 0 turns checkbox mode on. Any other value turns it off, and getView then resets each
     * drawn row to white and unchecked.
     */
    public void delCancle(int delcancle) {
        Delcancle = delcancle;
        notifyDataSetChanged();
    }

    /**
     * isMore true appends to list; false clears list first. A null mCommonbeans appends nothing,
     * so with isMore false the list ends up empty. add is replaced in both cases before the
     * redraw. For example, addData(null, false, 1) empties list, and getCount then returns 0.
     */
    public void addData(List<ProDuctSpeBean.AttrBean> mCommonbeans, boolean isMore, int addt) {
        add = addt;
        if (isMore) {
            if (mCommonbeans != null) {
                list.addAll(mCommonbeans);
            }
        } else {
            list.clear();
            if (mCommonbeans != null) {
                list.addAll(mCommonbeans);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An add of 1 caps the table at one row: with 0 or 1 entries in list the count is list.size(),
     * with 2 or more it is 1. Any other add is used as the count itself, so add 3 gives three rows
     * even when list holds one entry.
     */
    @Override
    public int getCount() {

        int rowCount = 1;

        if (add == 1) {
            if (list.size() <= 1) {
                rowCount = list.size();
            } else {
                rowCount = 1;
            }
        } else {
            rowCount = add;
        }
        return rowCount;
    }

    /**
     * Indexes list directly, so position must be below list.size() even when add allows more rows.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Both are set by the constructor. remove and addData replace add; count is never reassigned
     * afterwards.
     */
    int add;
    int count;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a new row. It is inflated with a null parent, so the root's
        // layout params from the XML are not applied, and the holder is stored as the tag for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.table_right_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the marked row is drawn, the mark is cleared and another redraw is requested
        // instead of re-attaching content_ll. On that second pass this position takes the else
        // branch.
        if (posti == position) {
            posti = -1;
            notifyDataSetChanged();
        } else {
            // Removing first lets addView succeed when content_ll already sits in hos_ll, since
            // ViewGroup.addView throws for a view that already has a parent. content_ll ends up as
            // hos_ll's last child.
            holder.hos_ll.removeView(holder.content_ll);
            holder.hos_ll.addView(holder.content_ll);
        }


        // The listener is installed on each bind, replacing the previous one on a recycled row. It
        // greys content_ll when the box is checked and turns it white when unchecked.
        if (Delcancle == 0) {
            holder.check_ll.setVisibility(View.VISIBLE);
            holder.check_proSpe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        holder.content_ll.setBackgroundColor(Color.parseColor("#ededed"));
                    } else {
                        holder.content_ll.setBackgroundColor(Color.WHITE);
                    }
                }
            });

        } else {
            holder.check_ll.setVisibility(View.GONE);
            holder.content_ll.setBackgroundColor(Color.WHITE);
            // If the box was checked, this call also fires any listener left from checkbox mode,
            // which sets the row white again. Either way the row ends white and unchecked.
            holder.check_proSpe.setChecked(false);
        }

        // count minus 2 is the number of attribute columns shown. Count 2 shows none. Counts 3 to
        // 8 show containers 0 to count-3, dividers view1 to view(count-2), and hints from list
        // entries 0 to count-3. For count 5, containers 0–2 and view1–view3 become visible and the
        // hints read list.get(0) to list.get(2). list must hold at least count-2 entries, or get
        // throws IndexOutOfBoundsException. Any other count leaves a recycled row's visibility as
        // it was.
        if (count == 2) {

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

        } else if (count == 3) {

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

            // The hint is a fixed prompt prefix followed by the attribute name at that column's
            // index.
            holder.tvTableContentRightItem0.setHint("请选择" + list.get(0).getName() + "");

        } else if (count == 4) {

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

            holder.tvTableContentRightItem0.setHint("请选择" + list.get(0).getName() + "");
            holder.tvTableContentRightItem1.setHint("请选择" + list.get(1).getName() + "");

        } else if (count == 5) {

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

            holder.tvTableContentRightItem0.setHint("请选择" + list.get(0).getName() + "");
            holder.tvTableContentRightItem1.setHint("请选择" + list.get(1).getName() + "");
            holder.tvTableContentRightItem2.setHint("请选择" + list.get(2).getName() + "");

        } else if (count == 6) {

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

            holder.tvTableContentRightItem0.setHint("请选择" + list.get(0).getName() + "");
            holder.tvTableContentRightItem1.setHint("请选择" + list.get(1).getName() + "");
            holder.tvTableContentRightItem2.setHint("请选择" + list.get(2).getName() + "");
            holder.tvTableContentRightItem3.setHint("请选择" + list.get(3).getName() + "");

        } else if (count == 7) {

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

            holder.tvTableContentRightItem0.setHint("请选择" + list.get(0).getName() + "");
            holder.tvTableContentRightItem1.setHint("请选择" + list.get(1).getName() + "");
            holder.tvTableContentRightItem2.setHint("请选择" + list.get(2).getName() + "");
            holder.tvTableContentRightItem3.setHint("请选择" + list.get(3).getName() + "");
            holder.tvTableContentRightItem4.setHint("请选择" + list.get(4).getName() + "");

        } else if (count == 8) {
            holder.tvTableContentRightItemll0.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll1.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll2.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll3.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll4.setVisibility(View.VISIBLE);
            holder.tvTableContentRightItemll5.setVisibility(View.VISIBLE);

            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.view5.setVisibility(View.VISIBLE);
            holder.view6.setVisibility(View.VISIBLE);

            holder.tvTableContentRightItem0.setHint("请选择" + list.get(0).getName() + "");
            holder.tvTableContentRightItem1.setHint("请选择" + list.get(1).getName() + "");
            holder.tvTableContentRightItem2.setHint("请选择" + list.get(2).getName() + "");
            holder.tvTableContentRightItem3.setHint("请选择" + list.get(3).getName() + "");
            holder.tvTableContentRightItem4.setHint("请选择" + list.get(4).getName() + "");
            holder.tvTableContentRightItem5.setHint("请选择" + list.get(5).getName() + "");

        }

        // The listener is reattached on each bind so it captures this call's position and holder.
        // Every event asks the parent to stop intercepting, so a scrolling container cannot take
        // the gesture from the box. On ACTION_UP the listener records the row in index, focuses
        // the box with the cursor at the end of its text, and lets the parent intercept again.
        holder.tvTableContentRightItem13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    index = position;
                    if (index != -1) {
                        holder.tvTableContentRightItem13.requestFocus();
                        holder.tvTableContentRightItem13.setFocusable(true);
                        holder.tvTableContentRightItem13.setCursorVisible(true);
                        holder.tvTableContentRightItem13.setSelection(holder.tvTableContentRightItem13.getText().length());
                    }
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the EditText's own touch
                // handling still runs.
                return false;

            }
        });


        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.tv_table_content_right_item0)
        TextView tvTableContentRightItem0;
        @InjectView(R.id.tv_table_content_right_itemll0)
        LinearLayout tvTableContentRightItemll0;
        @InjectView(R.id.tv_table_content_right_item1)
        TextView tvTableContentRightItem1;
        @InjectView(R.id.tv_table_content_right_itemll1)
        LinearLayout tvTableContentRightItemll1;
        @InjectView(R.id.tv_table_content_right_item2)
        TextView tvTableContentRightItem2;
        @InjectView(R.id.tv_table_content_right_itemll2)
        LinearLayout tvTableContentRightItemll2;
        @InjectView(R.id.tv_table_content_right_item3)
        TextView tvTableContentRightItem3;
        @InjectView(R.id.tv_table_content_right_itemll3)
        LinearLayout tvTableContentRightItemll3;
        @InjectView(R.id.tv_table_content_right_item4)
        TextView tvTableContentRightItem4;
        @InjectView(R.id.tv_table_content_right_itemll4)
        LinearLayout tvTableContentRightItemll4;
        @InjectView(R.id.tv_table_content_right_item5)
        TextView tvTableContentRightItem5;
        @InjectView(R.id.tv_table_content_right_itemll5)
        LinearLayout tvTableContentRightItemll5;
        @InjectView(R.id.tv_table_content_right_item13)
        EditText tvTableContentRightItem13;
        @InjectView(R.id.tv_table_content_right_item14)
        EditText tvTableContentRightItem14;
        @InjectView(R.id.view1)
        View view1;
        @InjectView(R.id.view2)
        View view2;
        @InjectView(R.id.view3)
        View view3;
        @InjectView(R.id.view4)
        View view4;
        @InjectView(R.id.view5)
        View view5;
        @InjectView(R.id.view6)
        View view6;
        @InjectView(R.id.hos_ll)
        LinearLayout hos_ll;
        @InjectView(R.id.check_ll)
        LinearLayout check_ll;
        @InjectView(R.id.content_ll)
        LinearLayout content_ll;
        @InjectView(R.id.check_proSpe)
        CheckBox check_proSpe;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
