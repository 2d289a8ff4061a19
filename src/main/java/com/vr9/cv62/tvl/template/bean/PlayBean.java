/*
 * Describes one playable item as a LitePal-backed row: name, full and small URLs, VIP flag, scale,
 * time and category. Because it extends LitePalSupport, instances can be saved and queried by
 * column, as HeadItemFragment does when it matches classes against a tab name. Serializable lets
 * instances be written as Java-serialized objects.
 */
package com.vr9.cv62.tvl.template.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class PlayBean extends LitePalSupport implements Serializable {
    public String name;
    public String url;
    public String smallUrl;
    /**
     * A real boolean here, whereas PlayDataBean and PlayData2Bean keep isVip as a String.
     */
    public boolean isVip;
    public float scale;
    public long time;
    public String classes; //全部 分类中的一个

    public String getClasses() {
        return classes;
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return scale;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
