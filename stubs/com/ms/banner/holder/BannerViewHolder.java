// Stands in for the com.ms.banner library's com.ms.banner.holder.BannerViewHolder (not served by any registry): makes one page view.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
