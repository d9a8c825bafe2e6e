/*
 * A plain holder with no checks: adType is 0 and the other fields are null until set, and each
 * getter returns exactly what its setter stored.
 */
package cn.veltelio.advertisement.domain;

import java.util.List;

/**
 * What a feed ad view shows: its layout type (Marketing.rt), title, company and pictures.
 */
public class FeedAdViewPojo {

    private int adType;
    private String title;
    private String company;
    private List<String> imgUrls;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * This is the same list the setter was given, not a copy, or null if it was never set.
     */
    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
