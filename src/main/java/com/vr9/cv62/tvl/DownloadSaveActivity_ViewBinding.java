/*
 * Finds the five views of DownloadSaveActivity in the inflated layout and assigns them to the
 * activity's fields; unbind sets them back to null. Each lookup is a required one, meaning the
 * layout must contain every id with the matching view type.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadSaveActivity_ViewBinding implements Unbinder {
    public DownloadSaveActivity target;

    @UiThread
    public DownloadSaveActivity_ViewBinding(DownloadSaveActivity target, View source) {
        this.target = target;

        target.iv_dialog_back = Utils.findRequiredViewAsType(source, R.id.iv_dialog_back, "field 'iv_dialog_back'", ImageView.class);
        target.image_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'image_recyclerview'", RecyclerView.class);
        target.cl_bitmap = Utils.findRequiredViewAsType(source, R.id.cl_bitmap, "field 'cl_bitmap'", ConstraintLayout.class);
        target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
        target.iv_foreground = Utils.findRequiredViewAsType(source, R.id.iv_foreground, "field 'iv_foreground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadSaveActivity target = this.target;
        // An instance unbinds once: target is nulled right after this check, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields are null, which is why DownloadSaveActivity's
        // reward callback checks iv_color before using it.
        target.iv_dialog_back = null;
        target.image_recyclerview = null;
        target.cl_bitmap = null;
        target.iv_color = null;
        target.iv_foreground = null;
    }
}
