/*
 * Generic listener that receives the item of type T together with its parent, view and position,
 * for both taps and long presses.
 */
package lorralio;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);

}
