package com.vr9.cv62.tvl.utils.photoutil;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the photo picker: its name and its pictures, newest first.
 */
public class MediaSelectorFolder {
    public String name;
    public List<Image> images = new ArrayList<>();

    /**
     * One picture. The camera item that leads the all-pictures folder has no path.
     */
    public static class Image {
        public String path;
    }
}
