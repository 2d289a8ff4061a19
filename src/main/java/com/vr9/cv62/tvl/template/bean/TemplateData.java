/*
 * Carries one template, whether it comes from drawable ids or from URLs, to and from the database
 * through LitePalSupport. It has a plain getter and setter for each field and no logic of its own.
 */
package com.vr9.cv62.tvl.template.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A photo template, stored through LitePal (one column per field). x, y, width and height place the
 * photo window as fractions of the template size; src/preViewSrc are drawable ids (0 when only the URLs
 * are set); time is when the template was last unlocked; collect is "1" for a favourite.
 */
public class TemplateData extends LitePalSupport {
    public String classes;
    public String name;
    public String url;
    public String preViewUrl;
    public String smallUrl;
    public int src;
    public int preViewSrc;
    /**
     * Example: x = 0.25 and width = 0.5 on a template 800 px wide place the window from 200 px to
     * 600 px.
     */
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * This is a real boolean, while TemplateBackstageData carries the same flag as text, so
     * copying between the two needs a comparison with "true".
     */
    public boolean isVip;
    public long time;
    /**
     * The flag is kept as text, so compare it with "1" using equals, not by reference.
     */
    public String collect;

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPreViewUrl() {
        return preViewUrl;
    }

    public void setPreViewUrl(String preViewUrl) {
        this.preViewUrl = preViewUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getPreViewSrc() {
        return preViewSrc;
    }

    public void setPreViewSrc(int preViewSrc) {
        this.preViewSrc = preViewSrc;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * The getter is named isVip and the setter setVip for the field isVip, so callers use these
     * names and not getIsVip.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        this.isVip = vip;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
}
