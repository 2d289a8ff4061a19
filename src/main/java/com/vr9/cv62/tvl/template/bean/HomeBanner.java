/*
 * Groups a name, the int resSrc and a URL string into one mutable object; the accessors read or
 * write the fields directly, with no checks.
 */
package com.vr9.cv62.tvl.template.bean;

public class HomeBanner {
    public String name;
    public int resSrc;
    public String url;

    public String getName() {
        return name;
    }

    public int getResSrc() {
        return resSrc;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResSrc(int resSrc) {
        this.resSrc = resSrc;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
