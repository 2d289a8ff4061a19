/*
 * Describes one banner entry: an int type, a title and itemTitle, a background string, an int
 * resSrc, pixel and print sizes with a print standard, a file size string and a content string.
 * Its size fields have the same names and types as CertificateType.ItemsBean, so values can be
 * copied between the two field by field, though no conversion is written here.
 */
package com.vr9.cv62.tvl.bean;

public class HomeBanner {
    public int type;
    public String title;
    public String itemTitle;
    public String background;
    /**
     * A plain int with no check on what it refers to.
     */
    public int resSrc;
    /**
     * Five ints in one declaration, each with its own getter and setter; pixel and print sizes are
     * not derived from each other.
     */
    public int pixelWidth,pixelHeight,printWidth,printHeight,printStandard;
    /**
     * Kept as text, so no unit is implied or checked.
     */
    public String fileSize;
    /**
     * Free text with no length or format check.
     */
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getResSrc() {
        return resSrc;
    }

    public void setResSrc(int resSrc) {
        this.resSrc = resSrc;
    }
}
