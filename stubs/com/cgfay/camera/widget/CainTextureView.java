// Stands in for CainCamera's com.cgfay.camera.widget.CainTextureView (the app's fork of CainCamera is not published): the
// preview TextureView. Swipe gestures are not detected, so the scroller is never called.
package com.cgfay.camera.widget;

import android.content.Context;
import android.view.TextureView;

public class CainTextureView extends TextureView {

    public CainTextureView(Context context) {
        super(context);
    }

    public void addOnTouchScroller(OnTouchScroller scroller) {
    }

    public interface OnTouchScroller {
        void swipeBack();

        void swipeFrontal();

        void swipeUpper(boolean startInLeft, float distance);

        void swipeDown(boolean startInLeft, float distance);
    }
}
