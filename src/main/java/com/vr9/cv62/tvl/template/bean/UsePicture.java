package com.vr9.cv62.tvl.template.bean;

import android.graphics.Bitmap;

/**
 * A picture placed on the head screen: a head from a URL, or a bitmap, with its size in pixels.
 */
public class UsePicture {
    public String url;
    public Bitmap picture;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
