/*
 * Persists a per-template click counter through LitePal. TemplateItemFragment finds the row whose
 * name matches a tapped template, adds one to clickTimes and saves it.
 */
package com.vr9.cv62.tvl.template.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TemplateClickData extends LitePalSupport implements Serializable {
    public String name;
    public int clickTimes;

    public int getClickTimes() {
        return clickTimes;
    }

    public String getName() {
        return name;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
