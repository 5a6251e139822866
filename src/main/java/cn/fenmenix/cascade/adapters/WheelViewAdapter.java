/*
 * Declares how a wheel view gets item views and the item count, and how it registers to hear when
 * the adapter's data changes.
 */
package cn.fenmenix.cascade.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getEmptyItem(View convertView, ViewGroup parent);

	View getItem(int index, View convertView, ViewGroup parent);

    int getItemsCount();
	
	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
