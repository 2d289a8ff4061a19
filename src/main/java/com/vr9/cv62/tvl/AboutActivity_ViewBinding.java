/*
 * Connects AboutActivity to its inflated layout. The constructor looks up each required view under
 * source and stores the display views in the activity's fields. It also attaches a debouncing
 * click listener to six row and button views, each forwarding to onViewClicked. The six clickable
 * views are kept in fields so unbind can detach their listeners. unbind may run at most once and
 * clears the activity's view fields and the listeners, so the views stop referring back to the
 * activity.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public AboutActivity target;

    public View viewSettingScore;

    public View viewSettingInvited;

    public View viewAboutUpdate;

    public View viewTestGoogle;

    public View viewAboutBack;

    public View viewAboutNotice;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing under source or
        // the view is not of the given type. A layout change therefore fails at binding time, not
        // later as a null field.
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.tv_about_score_en = Utils.findRequiredViewAsType(source, R.id.tv_about_score_en, "field 'tv_about_score_en'", TextView.class);
        target.tv_about_invited_en = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_en, "field 'tv_about_invited_en'", TextView.class);
        target.tv_update_en = Utils.findRequiredViewAsType(source, R.id.tv_update_en, "field 'tv_update_en'", TextView.class);
        target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
        target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", ConstraintLayout.class);
        // Clickable views are looked up without a cast. Each is saved in its field before the
        // listener is set, because unbind needs it to detach that listener.
        view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
        viewAboutBack = view;
        // The click reaches onViewClicked, whose switch on the view id picks the action; the same
        // method serves all six views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
        viewSettingScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
        viewSettingInvited = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
        viewAboutUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
        viewTestGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
        viewAboutNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind call throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references into the view tree, so any later
        // use of them in the activity fails with a NullPointerException.
        target.tv_about_version = null;
        target.tv_about_score_en = null;
        target.tv_about_invited_en = null;
        target.tv_update_en = null;
        target.tv_about_title_en = null;
        target.iv_red = null;
        target.iv_new_update = null;
        target.cl_about = null;

        // Each listener is detached before its field is cleared. The listeners capture the
        // activity, so this breaks the link from the views back to it.
        viewAboutBack.setOnClickListener(null);
        viewAboutBack = null;
        viewSettingScore.setOnClickListener(null);
        viewSettingScore = null;
        viewSettingInvited.setOnClickListener(null);
        viewSettingInvited = null;
        viewAboutUpdate.setOnClickListener(null);
        viewAboutUpdate = null;
        viewTestGoogle.setOnClickListener(null);
        viewTestGoogle = null;
        viewAboutNotice.setOnClickListener(null);
        viewAboutNotice = null;
    }
}
