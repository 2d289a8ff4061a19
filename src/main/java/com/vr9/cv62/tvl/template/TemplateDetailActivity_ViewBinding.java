/*
 * Binds the five view fields of TemplateDetailActivity to views of the inflated layout by id, and
 * sets them back to null on unbind. This clearing is why the activity's delayed callbacks check
 * fields such as tv_title and mRecyclerView for null.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TemplateDetailActivity_ViewBinding implements Unbinder {
    public TemplateDetailActivity target;

    @UiThread
    public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is missing or has another type.
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
        target.csl_image = Utils.findRequiredViewAsType(source, R.id.csl_image, "field 'csl_image'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cl_top = null;
        target.tv_title = null;
        target.mRecyclerView = null;
        target.ban_click = null;
        target.csl_image = null;
    }
}
