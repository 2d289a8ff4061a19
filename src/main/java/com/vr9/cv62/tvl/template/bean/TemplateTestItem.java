/*
 * Pairs a TemplateData with an optional ad View so that one list can mix normal items and ad
 * items. isAdVideoView decides the kind only by whether drawAdView is non-null, so an item with
 * both fields set still counts as an ad.
 */
package com.vr9.cv62.tvl.template.bean;

import android.view.View;

public class TemplateTestItem {
    public TemplateData normalVideo;
    public View drawAdView;

    public TemplateTestItem(TemplateData normalVideo, View drawAdView) {
        this.normalVideo = normalVideo;
        this.drawAdView = drawAdView;
    }

    public View getDrawAdView() {
        return drawAdView;
    }

    public TemplateData getNormalVideo() {
        return normalVideo;
    }

    public boolean isAdVideoView() {
        return (drawAdView != null);
    }

    public void setDrawAdView(View drawAdView) {
        this.drawAdView = drawAdView;
    }

    public void setNormalVideo(TemplateData normalVideo) {
        this.normalVideo = normalVideo;
    }
}
