/*
 * Holds an int type, an int background, a title and a raw byte array, with accessors that store
 * and return each field unchanged.
 */
package com.vr9.cv62.tvl.bean;

public class ImageBean {
    public int type;
    public int background;
    public String title;
    /**
     * The array is shared, not copied, through getBytes and setBytes.
     */
    public byte [] bytes;



    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
