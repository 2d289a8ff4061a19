package com.vr9.cv62.tvl.template.bean;

/**
 * One carousel item of the remote-config JSON, read by Gson.
 */
public class BannerItemData {
    public String name;
    public String url;
    public String type;
    public String classes;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getClasses() {
        return classes;
    }
}
