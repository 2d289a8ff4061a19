// Stands in for the maker's request helper com.bafenyi.zh.bafenyilib.request.BFYRequest (private library): more-app pictures from the BFYConfig data file.
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.util.ArrayList;

public class BFYRequest {

    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult listener) {
        ArrayList<String> pics = BFYConfig.getMoreAppPics();
        listener.onResult(true, pics == null ? new ArrayList<>() : pics);
    }
}
