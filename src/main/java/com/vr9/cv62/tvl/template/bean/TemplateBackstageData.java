/*
 * Holds one remote template as Gson fills it: a name, three image URLs (full, preview and small)
 * and the photo window's position and size as floats. The fields are public and have getters only.
 */
package com.vr9.cv62.tvl.template.bean;

/**
 * One template of the remote-config JSON, read by Gson. isVip is the text "true" or "false".
 */
public class TemplateBackstageData {
    public String name;
    public String isVip;
    public String url;
    public String previewUrl;
    public String smallUrl;
    public float x;
    public float y;
    public float width;
    public float height;

    public String getName() {
        return name;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
