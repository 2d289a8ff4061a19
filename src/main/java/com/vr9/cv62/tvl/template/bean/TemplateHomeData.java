/*
 * One cell of the template grid, holding either a template or a banner. TemplateItemFragment
 * builds each cell with one of the two set and the other null, and its span lookup treats a null
 * templateData as a banner cell two columns wide.
 */
package com.vr9.cv62.tvl.template.bean;

public class TemplateHomeData {
    public TemplateData templateData ;
    public BannerData bannerData;

    public TemplateHomeData(TemplateData templateData,BannerData bannerData){
        this.templateData = templateData;
        this.bannerData = bannerData;
    }

    public BannerData getBannerData() {
        return bannerData;
    }

    public TemplateData getTemplateData() {
        return templateData;
    }

    public void setBannerData(BannerData bannerData) {
        this.bannerData = bannerData;
    }

    public void setTemplateData(TemplateData templateData) {
        this.templateData = templateData;
    }
}
