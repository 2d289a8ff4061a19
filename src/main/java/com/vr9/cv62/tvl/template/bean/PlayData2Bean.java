/*
 * Plain holder for a name, a URL, a small URL and an isVip value stored as a String rather than a
 * boolean, so callers must interpret its text themselves.
 */
package com.vr9.cv62.tvl.template.bean;

public class PlayData2Bean {
    public String name;
    public String url;
    public String smallurl;
    public String isVip;

    public String getIsVip() {
        return isVip;
    }

    public String getName() {
        return name;
    }

    public String getSmallurl() {
        return smallurl;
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

    public void setSmallurl(String smallurl) {
        this.smallurl = smallurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
