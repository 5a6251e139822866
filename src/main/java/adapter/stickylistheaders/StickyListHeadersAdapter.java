package adapter.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter that also supplies section headers. Positions returning the same header id share
 * one header view.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * adjust the header view to display the desired header
     *
     * @param position the position of the header
     * @param convertView the view to adjust.
     * @param parent the view's parent
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * get a long value used to determine if a header view is the same as
     * another.
     *
     * @param position the position of the header
     * @return a long value representing the headers id
     */
    long getHeaderId(int position);

}
