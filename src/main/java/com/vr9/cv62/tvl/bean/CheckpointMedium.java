/*
 * Another LitePalSupport subclass with number, star and SNumber, kept in a table of its own and
 * serializable for passing between components.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class CheckpointMedium extends LitePalSupport implements Serializable {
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
