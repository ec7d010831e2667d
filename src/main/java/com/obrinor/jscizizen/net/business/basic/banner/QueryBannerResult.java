/*
 * Models the banner reply as a list of BannerInfo entries. Gson's @SerializedName maps the shorter
 * JSON keys onto longer Java field names: desc fills bannerDesc, jumpType fills bannerJumpType,
 * jumpUrl fills bannerJumpURL, name fills bannerName, url fills bannerURL, and location fills
 * locationId. The list field has no annotation, so under Gson's default naming it is read from the
 * key bannerList.
 */
package com.obrinor.jscizizen.net.business.basic.banner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc  : 查询广告banner Result
 * </pre>
 */

public class QueryBannerResult implements Serializable {

    /**
     * This field is package-private rather than private, so classes in this package can read it
     * directly as well as through the getter. It is null until set.
     */
    List<BannerInfo> bannerList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * BannerInfo is a static nested class, so entries can be created without an enclosing
     * QueryBannerResult instance.
     */
    public static class BannerInfo implements Serializable {

        @SerializedName("desc")
        private String bannerDesc;

        @SerializedName("jumpType")
        private String bannerJumpType;

        @SerializedName("jumpUrl")
        private String bannerJumpURL;

        @SerializedName("name")
        private String bannerName;

        @SerializedName("url")
        private String bannerURL;

        @SerializedName("location")
        private String locationId;

        public String getBannerDesc() {
            return bannerDesc;
        }

        public String getBannerJumpType() {
            return bannerJumpType;
        }

        public String getBannerJumpURL() {
            return bannerJumpURL;
        }

        public String getBannerName() {
            return bannerName;
        }

        public String getBannerURL() {
            return bannerURL;
        }

        public String getLocationId() {
            return locationId;
        }

        public void setBannerDesc(String bannerDesc) {
            this.bannerDesc = bannerDesc;
        }

        public void setBannerJumpType(String bannerJumpType) {
            this.bannerJumpType = bannerJumpType;
        }

        public void setBannerJumpURL(String bannerJumpURL) {
            this.bannerJumpURL = bannerJumpURL;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public void setBannerURL(String bannerURL) {
            this.bannerURL = bannerURL;
        }

        public void setLocationId(String locationId) {
            this.locationId = locationId;
        }
    }
}
