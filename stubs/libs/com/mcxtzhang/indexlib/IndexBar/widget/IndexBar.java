/*
 * Stand-in for the index bar library (com.mcxtzhang.indexlib), written from the app's calls. Rows
 * are grouped by the first letter of their target text; Chinese text is bucketed by the platform's
 * ICU AlphabeticIndex (pinyin initials), anything else without a letter goes under "#".
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.List;

/** A vertical bar of letters; touching one scrolls the list to its first row and shows it in the hint view. */
public class IndexBar extends View {
    private final IndexBarDataHelper helper = new IndexBarDataHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> datas = new ArrayList<>();
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub ignores the XML attributes and always draws 12sp dark grey letters with no
        // pressed background, while the library reads indexBarTextSize and indexBarPressBackground
        // from the layout.
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        fillLetters();
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        pressedShowTextView = view;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        fillLetters();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        // Rows are not tagged here, so with needRealIndex the letters come only from tags that
        // sortSourceDatas already set; the library tags the rows itself when it is given them.
        fillLetters();
        return this;
    }

    public IndexBarDataHelper getDataHelper() {
        return helper;
    }

    /** Every letter A-Z and "#", or with needRealIndex only the letters the rows have. */
    private void fillLetters() {
        letters.clear();
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        letters.add("#");
        if (needRealIndex) {
            List<String> used = new ArrayList<>();
            for (String l : letters) {
                for (BaseIndexPinyinBean b : datas) {
                    if (l.equals(b.getBaseIndexTag())) {
                        used.add(l);
                        break;
                    }
                }
            }
            letters.retainAll(used);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pressedShowTextView != null) {
                pressedShowTextView.setVisibility(View.GONE);
            }
            return true;
        }
        int i = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / getHeight() * letters.size())));
        String letter = letters.get(i);
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(View.VISIBLE);
            pressedShowTextView.setText(letter);
        }
        for (int p = 0; p < datas.size(); p++) {
            if (letter.equals(datas.get(p).getBaseIndexTag())) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(p, 0);
                }
                break;
            }
        }
        return true;
    }
}
