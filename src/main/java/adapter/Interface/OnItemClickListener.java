/*
 * Callbacks for a tap or long press on a list item, with its view, position and data.
 */
package adapter.Interface;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);

    void onItemLongClick(View view, int position, T data) ;
}
