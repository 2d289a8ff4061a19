// Stands in for the maker's ad library helper com.bfy.adlibrary.ttad.TTFullScreenVideoAdUtil (private ad service): nothing to release.
package com.bfy.adlibrary.ttad;

public class TTFullScreenVideoAdUtil {

    public static void Destroy() {
    }
}
