/*
 * Mutable holder for a name, a URL, a String-typed isVip and a float scale; unlike PlayBean it has
 * no small URL or category and is not a LitePal row.
 */
package com.vr9.cv62.tvl.template.bean;

public class PlayDataBean {
    public String name;
    public String url;
    public String isVip;
    public float scale ;

    public String getIsVip() {
        return isVip;
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return scale;
    }

    public String getUrl() {
        return url;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
