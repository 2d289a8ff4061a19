/*
 * A LitePal-backed record with the same shape as IDPhoto, foreground bytes, two time strings and a
 * file path, stored in a table of its own.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ImagePhoto extends LitePalSupport implements Serializable {
    /**
     * Shared by reference through its getter and setter, so edits made to the returned array
     * change this record.
     */
    public byte[] foreground;
    public String time;
    public String currentTime;
    public String filePath;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getForeground() {

        return foreground;
    }

    public void setForeground(byte[] foreground) {
        this.foreground = foreground;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
