/*
 * Carries one keyboard input result as six values: back_row and back_column, a kind string,
 * small_row and small_column, and a back_number string. Because a constructor with arguments is
 * declared, Java adds no no-argument constructor, so every instance must be built with all six
 * values, though each can later be changed through its setter.
 */
package com.vr9.cv62.tvl.bean;

public class InputReturn {

    //记录输入框弹出键盘中的文字和起终点
    public int back_row, back_column;
    public String kind;
    public int small_row,small_column;//点击的键的所在的序号

    /**
     * A string, not an int, so it is kept exactly as given with no numeric parsing.
     */
    public String back_number;

    /**
     * Assigns each argument to the field of the same name; strings are kept as passed, including
     * null.
     */
    public InputReturn(int back_row, int back_column, String kind, int small_row, int small_column, String back_number) {
        this.back_row = back_row;
        this.back_column = back_column;
        this.kind = kind;
        this.small_row = small_row;
        this.small_column = small_column;
        this.back_number = back_number;

    }

    public int getBack_column() {
        return back_column;
    }

    public String getBack_number() {
        return back_number;
    }

    public int getBack_row() {
        return back_row;
    }

    public String getKind() {
        return kind;
    }

    public int getSmall_column() {
        return small_column;
    }

    public int getSmall_row() {
        return small_row;
    }

    public void setBack_column(int back_column) {
        this.back_column = back_column;
    }

    public void setBack_number(String back_number) {
        this.back_number = back_number;
    }

    public void setBack_row(int back_row) {
        this.back_row = back_row;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSmall_column(int small_column) {
        this.small_column = small_column;
    }

    public void setSmall_row(int small_row) {
        this.small_row = small_row;
    }


}
