package app.common.photo;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device pictures from MediaStore and groups them by album.
 */
public class MediaLoader {
    public Activity activity;

    public MediaLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Queries on a worker thread and hands the albums to the callback on the main thread. Album 0
     * holds all pictures, led by a camera item when hasCamera is set; GIFs are left out unless
     * withGif is set. No pictures gives an empty list.
     */
    public void loadFolders(boolean hasCamera, boolean withGif, MediaCallback callback) {
        new Thread(() -> {
            MediaSelectorFolder all = new MediaSelectorFolder();
            all.name = "所有图片";
            if (hasCamera) all.images.add(new MediaSelectorFolder.Image());
            Map<String, MediaSelectorFolder> albums = new LinkedHashMap<>();
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    withGif ? null : MediaStore.Images.Media.MIME_TYPE + " != ?", withGif ? null : new String[]{"image/gif"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MediaSelectorFolder.Image image = new MediaSelectorFolder.Image();
                    image.path = cursor.getString(0);
                    MediaSelectorFolder album = albums.get(cursor.getString(1));
                    if (album == null) {
                        album = new MediaSelectorFolder();
                        album.name = cursor.getString(1);
                        albums.put(album.name, album);
                    }
                    album.images.add(image);
                    all.images.add(image);
                }
                cursor.close();
            }
            List<MediaSelectorFolder> folders = new ArrayList<>();
            if (!albums.isEmpty()) {
                folders.add(all);
                folders.addAll(albums.values());
            }
            activity.runOnUiThread(() -> callback.onLoaded(folders));
        }).start();
    }
}
