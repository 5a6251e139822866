/*
 * Stand-in for the index bar library (com.mcxtzhang.indexlib), written from the app's calls. Rows
 * are grouped by the first letter of their target text; Chinese text is bucketed by the platform's
 * ICU AlphabeticIndex (pinyin initials), anything else without a letter goes under "#".
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.AlphabeticIndex;
import android.os.Build;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelper {

    /** Tags each row with its letter and sorts the rows by letter, "#" last. */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean b : datas) {
            b.setBaseIndexTag(tagOf(b.getTarget()));
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                String x = a.getBaseIndexTag(), y = b.getBaseIndexTag();
                if (x.equals(y)) {
                    return 0;
                }
                return "#".equals(x) ? 1 : "#".equals(y) ? -1 : x.compareTo(y);
            }
        });
    }

    static String tagOf(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(text.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AlphabeticIndex.ImmutableIndex<Object> index = new AlphabeticIndex<Object>(Locale.CHINESE).buildImmutableIndex();
            String label = index.getBucket(index.getBucketIndex(text)).getLabel();
            if (label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z') {
                return label;
            }
        }
        return "#";
    }
}
