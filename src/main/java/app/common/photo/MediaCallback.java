package app.common.photo;

import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import java.util.List;

/**
 * Receives the albums found by MediaLoader, on the main thread.
 */
public interface MediaCallback {
    void onLoaded(List<MediaSelectorFolder> data);
}
