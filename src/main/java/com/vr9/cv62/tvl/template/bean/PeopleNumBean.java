package com.vr9.cv62.tvl.template.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Stored (through LitePal) count of people shown for a template name, redrawn once a day.
 */
public class PeopleNumBean extends LitePalSupport {
    public String name;
    public int number;

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
