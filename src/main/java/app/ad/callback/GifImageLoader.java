package app.ad.callback;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;

import pl.droidsonroids.gif.GifImageView;

/**
 * Plays a GIF from a URL in a GifImageView of the given width; the height follows the GIF's
 * aspect ratio.
 */
public class GifImageLoader {
    public static void loadGif(String url, GifImageView imageView, Drawable placeholder, RequestListener<GifDrawable> listener, int width) {
        imageView.getLayoutParams().width = width;
        imageView.setAdjustViewBounds(true);
        Glide.with(imageView).asGif().load(url).placeholder(placeholder).listener(listener).into(imageView);
    }
}
