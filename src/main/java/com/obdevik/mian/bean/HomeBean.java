/*
 * Groups a CustomizeBean, a ShareBeans and a list of BannerBean behind plain getters and setters.
 * All three start null, and getBanner returns the stored list itself rather than a copy.
 */
package com.obdevik.mian.bean;

import java.util.List;

public class HomeBean {

    private CustomizeBean customize;
    private ShareBeans share;
    private List<BannerBean> banner;

    public CustomizeBean getCustomize() {
        return customize;
    }

    public void setCustomize(CustomizeBean customize) {
        this.customize = customize;
    }

    public ShareBeans getShare() {
        return share;
    }

    public void setShare(ShareBeans share) {
        this.share = share;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }
}
