/*
 * Pairs a title with a selection flag; the field is isSelect, while its accessors are isSelect()
 * and setSelect().
 */
package com.vr9.cv62.tvl.bean;

public class BeautyParamBean {
    public String title;
    public boolean isSelect;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
