/*
 * Describes one background option as an int color, an int originSrc, a title, a selection flag, a
 * raw byte array in print and an int type. Implementing Serializable lets an instance travel
 * through Java serialization, which works because every field is a primitive, a String or a byte
 * array.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

public class BackgroundBean implements Serializable {
    public int color;
    public int originSrc;
    public String title;
    public boolean select;
    /**
     * getPrint and setPrint pass the same array reference in and out, so a caller that edits the
     * array changes this bean's data too.
     */
    public byte [] print;
    public int type;

    public int getColor() {
        return color;
    }

    public int getOriginSrc() {
        return originSrc;
    }

    public byte[] getPrint() {
        return print;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOriginSrc(int originSrc) {
        this.originSrc = originSrc;
    }

    public void setPrint(byte[] print) {
        this.print = print;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
