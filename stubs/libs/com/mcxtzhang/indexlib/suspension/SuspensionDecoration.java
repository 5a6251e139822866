/*
 * Stand-in for the index bar library (com.mcxtzhang.indexlib), written from the app's calls. Rows
 * are grouped by the first letter of their target text; Chinese text is bucketed by the platform's
 * ICU AlphabeticIndex (pinyin initials), anything else without a letter goes under "#".
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/** Draws a letter title above the first row of each group of a RecyclerView. */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int titleHeight;
    private int colorTitleBg;
    private int colorTitleFont;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        titleHeight = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    public SuspensionDecoration setmTitleHeight(int height) {
        titleHeight = height;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        colorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        paint.setTextSize(size);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        colorTitleFont = color;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    private boolean startsGroup(int position) {
        if (position < 0 || position >= datas.size()) {
            return false;
        }
        String tag = datas.get(position).getBaseIndexTag();
        return tag != null && (position == 0 || !tag.equals(datas.get(position - 1).getBaseIndexTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    /**
     * Titles are drawn only above each group's first row and scroll away with it; the stub has no
     * onDrawOver, so unlike the library no title stays pinned at the top of the list.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                paint.setColor(colorTitleBg);
                c.drawRect(parent.getPaddingLeft(), child.getTop() - titleHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
                paint.setColor(colorTitleFont);
                c.drawText(datas.get(position).getBaseIndexTag(), parent.getPaddingLeft() + titleHeight / 2f,
                        child.getTop() - (titleHeight - paint.getTextSize()) / 2f, paint);
            }
        }
    }
}
