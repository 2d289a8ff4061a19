package com.vr9.cv62.tvl.template.bean;

import java.util.List;

/**
 * Carousel items from the remote config, as parallel lists: index k of each list is item k.
 */
public class BannerData {
    public List<String> type;
    public List<String> classes;
    public List<String> name;
    public List<String> url;

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getClasses() {
        return classes;
    }

    public void setClasses(List<String> classes) {
        this.classes = classes;
    }

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
