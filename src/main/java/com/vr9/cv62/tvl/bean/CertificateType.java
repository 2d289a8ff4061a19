/*
 * Groups a list of ItemsBean entries under one title and an int certificateType, with its own
 * selection flag. Each ItemsBean describes one item's size in two forms, pixel width and height
 * and print width and height, plus a printStandard int, a background string, a file size and its
 * own selection flag. The outer flag and the item flags are independent fields, and nothing here
 * keeps them in step or limits how many are selected.
 */
package com.vr9.cv62.tvl.bean;

import java.util.List;

public class CertificateType {

    public int certificateType;
    public String title;
    public boolean isSelect;
    /**
     * Kept by reference exactly as passed to setItems and null until set, so code that loops over
     * it must check for null first.
     */
    public List<ItemsBean> items;

    public int getCertificateType() {
        return certificateType;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so items can be created and held on their own without a CertificateType
     * around them.
     */
    public static class ItemsBean {

        public String itemTitle;
        public String showName;
        public String background;
        /**
         * Pixel and print sizes are separate ints with no link between them; setting one pair
         * leaves the other unchanged.
         */
        public int pixelWidth;
        public int pixelHeight;
        public boolean isSelect;
        public int type;
        public int printStandard;
        public int printWidth;
        public int printHeight;
        /**
         * Stored as text rather than a number, so this class implies no unit and does no
         * arithmetic on it.
         */
        public String fileSize;

        public String getBackground() {
            return background;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public int getPixelHeight() {
            return pixelHeight;
        }

        public int getPixelWidth() {
            return pixelWidth;
        }

        public int getPrintHeight() {
            return printHeight;
        }

        public int getPrintStandard() {
            return printStandard;
        }

        public int getPrintWidth() {
            return printWidth;
        }

        public String getShowName() {
            return showName;
        }

        public int getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setPixelHeight(int pixelHeight) {
            this.pixelHeight = pixelHeight;
        }

        public void setPixelWidth(int pixelWidth) {
            this.pixelWidth = pixelWidth;
        }

        public void setPrintHeight(int printHeight) {
            this.printHeight = printHeight;
        }

        public void setPrintStandard(int printStandard) {
            this.printStandard = printStandard;
        }

        public void setPrintWidth(int printWidth) {
            this.printWidth = printWidth;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
