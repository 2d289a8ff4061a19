/*
 * Pairs two int values, src and gridSrc, with a selection flag; the two ints share one
 * declaration, each has its own accessor, and nothing here links them.
 */
package com.vr9.cv62.tvl.bean;

public class PostureBean {
    public int src,gridSrc;
    public boolean isSelect;

    public int getGridSrc() {
        return gridSrc;
    }

    public int getSrc() {
        return src;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setGridSrc(int gridSrc) {
        this.gridSrc = gridSrc;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
