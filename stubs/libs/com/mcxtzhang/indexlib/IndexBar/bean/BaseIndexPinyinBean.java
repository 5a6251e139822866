/*
 * Stand-in for the index bar library (com.mcxtzhang.indexlib), written from the app's calls. Rows
 * are grouped by the first letter of their target text; Chinese text is bucketed by the platform's
 * ICU AlphabeticIndex (pinyin initials), anything else without a letter goes under "#".
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;

    /** The text this row is sorted and grouped by. */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
