/*
 * Shows one row per attribute in list, inflated from product_specification_contnet. Rows whose
 * name equals one of the two literal names get an edit box with an input prompt built from the
 * name, and their text part is hidden. Every other name shows the text part instead. The text
 * label is set on every row, including edit rows whose container is hidden.
 */
package com.example.nuantong.nuantongapp.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ui.adapter.ProDuctSpeBean;

import java.util.List;

public class ProductSpecifiContnetBaseAdapter extends BaseAdapter  {


    private List<ProDuctSpeBean.AttrBean> list;
    private Context context;

    public ProductSpecifiContnetBaseAdapter(List<ProDuctSpeBean.AttrBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * One row per entry, so list must not be null. Row n shows list entry n.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


       MyViewHolder holder = null;

        if (convertView == null) {
            // Inflating with parent and false applies layout params from the parent without
            // attaching the view. The holder is kept as the tag so recycled rows skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_specification_contnet, parent, false);

            holder = new MyViewHolder(convertView);

            convertView.setTag(holder);
        } else {

            holder = (MyViewHolder) convertView.getTag();
        }


        // Both containers' visibility is set in every branch, so a recycled row never keeps the
        // other mode's layout.
        if ("库存".equals(list.get(position).getName())){
            holder.EdlinearLayout.setVisibility(View.VISIBLE);
            holder.textlinearLayout.setVisibility(View.GONE);
            holder.editText.setHint("请输入" + list.get(position).getName() + "");
        }else  if ("价格".equals(list.get(position).getName())){
            holder.EdlinearLayout.setVisibility(View.VISIBLE);
            holder.textlinearLayout.setVisibility(View.GONE);
            holder.editText.setHint("请输入" + list.get(position).getName() + "");
        }else {
            holder.EdlinearLayout.setVisibility(View.GONE);
            holder.textlinearLayout.setVisibility(View.VISIBLE);
        }


        holder.textView.setText("请选择" + list.get(position).getName() + "");



        return convertView;
    }

      /**
       * findViewById runs once per inflated row. A missing id would leave its field null, and the
       * casts assume the layout's types.
       */
      static class MyViewHolder {
        LinearLayout textlinearLayout, EdlinearLayout;
        TextView textView;
        EditText editText;

        public MyViewHolder(View view) {
            EdlinearLayout = (LinearLayout) view.findViewById(R.id.editLL);
            textlinearLayout = (LinearLayout) view.findViewById(R.id.textLL);
            textView = (TextView) view.findViewById(R.id.title_contnet);
            editText = (EditText) view.findViewById(R.id.edit_contnet);
        }
    }




}
