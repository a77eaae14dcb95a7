/*
 * Plain mutable holder for one feedback category: a display name and a selection flag, each with a
 * getter and setter.
 */
package com.lorreria.wulaila.bean;

/**
 * 意见反馈的分类, select为是否选中
 */
public class SuggestionTypeBean {
    public String name;
    /**
     * Defaults to false, so a newly built category starts unselected until setSelect(true) is
     * called.
     */
    public boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
