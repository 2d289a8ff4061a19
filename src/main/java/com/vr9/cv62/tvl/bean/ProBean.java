/*
 * Holds a title, an int src and a content string as public fields, each with a plain getter and
 * setter that reads or writes it directly.
 */
package com.vr9.cv62.tvl.bean;

public class ProBean {
    public String title;

    public int src;

    public String content;

    public String getContent() {
        return content;
    }

    public int getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
