/*
 * A LitePal-backed history record for one image: raw image bytes, a title, two time strings, three
 * file path strings, a background color stored as text and six int fields for pixel size, print
 * size, print standard and isSingleBuy. Every getter and setter stores or returns its field
 * unchanged, and implementing Serializable lets a record be passed on as a serialized object.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class HistoryImageInfo extends LitePalSupport implements Serializable {
    /**
     * The array is kept by reference; getImg and setImg hand out and take the same array, so edits
     * by a caller change this record's bytes.
     */
    public byte[] img;
    public String title;
    /**
     * time and currentTime are both free-form strings; no format is parsed or checked here.
     */
    public String time;
    public String currentTime;
    public String singleFilePath;
    public String unlimitedFilePath;
    public String filePath;//本地路径
    public String backgroundColor;//背景颜色
    /**
     * Six ints share one declaration; isSingleBuy is an int, not a boolean, so isSingleBuy()
     * returns the int as stored.
     */
    public int pixelWidth,pixelHeight,printWidth,printHeight,printStandard,isSingleBuy;

    public int getPixelWidth() {
        return pixelWidth;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public int getPrintWidth() {
        return printWidth;
    }

    public void setPrintWidth(int printWidth) {
        this.printWidth = printWidth;
    }

    public int getPrintHeight() {
        return printHeight;
    }

    public void setPrintHeight(int printHeight) {
        this.printHeight = printHeight;
    }

    public int getPrintStandard() {
        return printStandard;
    }

    public void setPrintStandard(int printStandard) {
        this.printStandard = printStandard;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getUnlimitedFilePath() {
        return unlimitedFilePath;
    }

    public void setUnlimitedFilePath(String unlimitedFilePath) {
        this.unlimitedFilePath = unlimitedFilePath;
    }

    public int isSingleBuy() {
        return isSingleBuy;
    }

    public void setSingleBuy(int singleBuy) {
        isSingleBuy = singleBuy;
    }

    public String getSingleFilePath() {
        return singleFilePath;
    }

    public void setSingleFilePath(String singleFilePath) {
        this.singleFilePath = singleFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public byte[] getImg() {

        return img;
    }

    public void setImg(byte[] img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
