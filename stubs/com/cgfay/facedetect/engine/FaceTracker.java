// Stands in for CainCamera's com.cgfay.facedetect.engine.FaceTracker (the app's fork of CainCamera is not published).
// requestFaceNetwork asks the Face++ licence server to authorise the face SDK; there is no face SDK here, so it does nothing.
package com.cgfay.facedetect.engine;

import android.content.Context;

public final class FaceTracker {

    public static void requestFaceNetwork(Context context) {
    }
}
