/*
 * Carries two independent boolean flags, select and isUnLock, both false by default and read or
 * written through plain accessors.
 */
package com.vr9.cv62.tvl.template.bean;

public class AgeData {
    public boolean select;
    public boolean isUnLock;

    public boolean isSelect() {
        return select;
    }

    public boolean isUnLock() {
        return isUnLock;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUnLock(boolean unLock) {
        isUnLock = unLock;
    }
}
