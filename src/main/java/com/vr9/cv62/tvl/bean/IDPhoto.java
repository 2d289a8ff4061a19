/*
 * A LitePal-backed record that stores a foreground image as raw bytes, with two time strings and a
 * file path, and is Serializable so it can be passed on whole.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class IDPhoto extends LitePalSupport implements Serializable {
    /**
     * Kept by reference, so getForeground returns the very array that setForeground stored.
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
