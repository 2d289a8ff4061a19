// Stands in for the maker's request callbacks com.bafenyi.zh.bafenyilib.request.BFYRequestListener (private library).
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public interface BFYRequestListener {

    interface getMoreAppPicResult {
        void onResult(boolean state, ArrayList<String> data);
    }
}
