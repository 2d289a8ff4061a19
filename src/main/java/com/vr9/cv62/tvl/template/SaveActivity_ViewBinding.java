/*
 * Binds the views of SaveActivity's layout into the activity's fields and sends clicks on nine
 * views to target.onViewClicked, then undoes both in unbind. The constructor looks up each id
 * under source with ButterKnife's Utils helpers. A missing id or a view of the wrong type fails at
 * bind time, so the layout and the activity's fields must change together. Each clickable view is
 * also kept in a field of this object, because several of them have no activity field and unbind
 * still has to remove their listeners. unbind may run only once.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.template.util.MyScrollView;

public class SaveActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, and a null value is how a
     * second unbind is detected.
     */
    public SaveActivity target;

    /**
     * Views that hold a click listener, one field per id, kept so unbind can detach every listener
     * even where the activity has no field for that view.
     */
    public View cancelWaterView;

    public View rahmenView;

    public View rahmen2View;

    public View adCloseView;

    public View backView;

    public View saveView;

    public View weixinShareView;

    public View weixinFriendShareView;

    public View moreShareView;

    @UiThread
    public SaveActivity_ViewBinding(final SaveActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, first to cast it into the activity
        // field and then to attach its listener.
        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.flt_native = Utils.findRequiredViewAsType(source, R.id.flt_native, "field 'flt_native'", FrameLayout.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description text names both the field and the click method, so a failed lookup
        // reports everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.cl_cancel_water, "field 'cl_cancel_water' and method 'onViewClicked'");
        target.cl_cancel_water = Utils.castView(view, R.id.cl_cancel_water, "field 'cl_cancel_water'", ConstraintLayout.class);
        cancelWaterView = view;
        // ButterKnife's debouncing listener drops a further click that arrives before the previous
        // one has been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All nine listeners forward to the same method, and the activity tells them apart
                // by clickedView.getId().
                target.onViewClicked(clickedView);
            }
        });
        target.sv_save = Utils.findRequiredViewAsType(source, R.id.sv_save, "field 'sv_save'", MyScrollView.class);
        target.iv_photo_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_photo_qr_code, "field 'iv_photo_qr_code'", ImageView.class);
        target.cl_save_photo = Utils.findRequiredViewAsType(source, R.id.cl_save_photo, "field 'cl_save_photo'", ConstraintLayout.class);
        target.image_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'image_recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cl_rahmen, "field 'cl_rahmen' and method 'onViewClicked'");
        target.cl_rahmen = Utils.castView(view, R.id.cl_rahmen, "field 'cl_rahmen'", ConstraintLayout.class);
        rahmenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_rahmen_2, "field 'cl_rahmen_2' and method 'onViewClicked'");
        target.cl_rahmen_2 = Utils.castView(view, R.id.cl_rahmen_2, "field 'cl_rahmen_2'", ConstraintLayout.class);
        rahmen2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_water_content = Utils.findRequiredViewAsType(source, R.id.tv_water_content, "field 'tv_water_content'", TextView.class);
        // iv_photo_big is requested as a ConstraintLayout, so the layout element with this id has
        // to be one, whatever its prefix suggests.
        target.iv_photo_big = Utils.findRequiredViewAsType(source, R.id.iv_photo_big, "field 'iv_photo_big'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'iv_ad_close' and method 'onViewClicked'");
        target.iv_ad_close = Utils.castView(view, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
        adCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        // Back, save and the three share views get only a listener and no activity field, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin_share, "method 'onViewClicked'");
        weixinShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin_friend_share, "method 'onViewClicked'");
        weixinFriendShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_share, "method 'onViewClicked'");
        moreShareView = view;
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
        // The target is read into a local first because the field is cleared next and the rest of
        // the method still needs the activity.
        SaveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no view references, so any code that runs later, such as
        // delayed callbacks, must check these fields for null before use.
        target.iv_screen = null;
        target.iv_photo = null;
        target.flt_native = null;
        target.tv_save = null;
        target.tv_title = null;
        target.cl_cancel_water = null;
        target.sv_save = null;
        target.iv_photo_qr_code = null;
        target.cl_save_photo = null;
        target.image_recyclerview = null;
        target.cl_rahmen = null;
        target.cl_rahmen_2 = null;
        target.tv_water_content = null;
        target.iv_photo_big = null;
        target.iv_ad_close = null;
        target.tv_home = null;

        // Each listener is removed before the reference is dropped, because the anonymous
        // listeners capture target and would otherwise keep the activity reachable from the views.
        cancelWaterView.setOnClickListener(null);
        cancelWaterView = null;
        rahmenView.setOnClickListener(null);
        rahmenView = null;
        rahmen2View.setOnClickListener(null);
        rahmen2View = null;
        adCloseView.setOnClickListener(null);
        adCloseView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        weixinShareView.setOnClickListener(null);
        weixinShareView = null;
        weixinFriendShareView.setOnClickListener(null);
        weixinFriendShareView = null;
        moreShareView.setOnClickListener(null);
        moreShareView = null;
    }
}
