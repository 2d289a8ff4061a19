/*
 * A LitePal-backed record, since LitePalSupport supplies its saving and loading, that pairs an int
 * number with an int star and a String SNumber; the int and String fields are separate and nothing
 * here keeps them consistent.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Checkpoint extends LitePalSupport implements Serializable {
    public int number;
    public int star;
    public String SNumber;

    public int getNumber() {
        return number;
    }

    public String getSNumber() {
        return SNumber;
    }

    public int getStar() {
        return star;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSNumber(String SNumber) {
        this.SNumber = SNumber;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
