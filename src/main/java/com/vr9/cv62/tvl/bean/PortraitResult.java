package com.vr9.cv62.tvl.bean;

/**
 * 人物分割返回值
 */
public class PortraitResult {
    /**
     * Three strings, foreground, labelmap and scoremap, each set and read unchanged; this class
     * does not decode or validate what they hold.
     */
    public String foreground;
    public String labelmap;
    public String scoremap;

    public String getForeground() {
        return foreground;
    }

    public String getLabelmap() {
        return labelmap;
    }

    public String getScoremap() {
        return scoremap;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public void setLabelmap(String labelmap) {
        this.labelmap = labelmap;
    }

    public void setScoremap(String scoremap) {
        this.scoremap = scoremap;
    }
}
