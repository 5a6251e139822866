package adapter.xianzhiAdapter;

import adapter.Interface.OnItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base that does the convertView/holder work. A subclass makes the row view
 * (buildConvertView), its holder (buildHolder) and fills it (bindViewDatas); the holder is kept in
 * the row's tag, so recycled rows skip the first two steps.
 *
 * @param <T>  row item type
 * @param <VH> holder type
 */
public abstract class HolderAdapter<T, VH> extends BaseAdapter {

    protected List<T> listData;
    private LayoutInflater layoutInflater;
    /**
     * Row callbacks for the subclass to call, set with setOnItemClickListener.
     */
    protected OnItemClickListener<T> mOnItemClickListener;

    public HolderAdapter(Context context, List<T> listData) {
        this.listData = listData;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        VH holder;
        if (convertView == null) {
            convertView = buildConvertView(layoutInflater, item, position);
            holder = buildHolder(convertView, item, position);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindViewDatas(holder, item, position);
        return convertView;
    }

    /**
     * Inflates a row layout with no parent.
     */
    public View inflate(int layoutId) {
        return layoutInflater.inflate(layoutId, null);
    }

    public abstract View buildConvertView(LayoutInflater layoutInflater, T t, int position);

    public abstract VH buildHolder(View convertView, T t, int position);

    public abstract void bindViewDatas(VH holder, T t, int position);
}
