package adapter.cReditsAdapter;

import android.content.Context;

import beanUtils.cReditsBean.OverDueBean;

/**
 * 逾期记录: the bills of the second year group, getOverdue().get(1). OverDueActivity
 * uses it only when the response has two year groups.
 */
public class OverdueTwoAdapter extends OverdueAdapter {

    public OverdueTwoAdapter(Context context, OverDueBean bean) {
        super(context, bean, 1);
    }
}
