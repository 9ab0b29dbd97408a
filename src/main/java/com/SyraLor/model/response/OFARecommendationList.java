/*
 * Maps the recommendations reply through Gson into a status and a list of product entries. Each
 * entry holds an asset type, a product id and name, a clickable flag and three link lists. The
 * video, blog and PDF lists use three empty subclasses of URLBean, so every link offers url, flag
 * and urlId while the list types stay distinct. All types are Serializable, so the tree can pass
 * through Java serialization.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the recommendations request: products by asset type, each with its video, blog and PDF links.
 */
public class OFARecommendationList implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("assetType")
        @Expose
        private String assetType;
        /**
         * productId and isClickable are primitive ints, so a missing key gives 0.
         */
        @SerializedName("productId")
        @Expose
        private int productId;
        @SerializedName("productName")
        @Expose
        private String productName;
        /**
         * An int rather than a boolean; this class does not say which values mean clickable.
         */
        @SerializedName("isClickable")
        @Expose
        private int isClickable;
        /**
         * Each of the three link lists is null when its key is absent.
         */
        @SerializedName("videoURLList")
        @Expose
        private List<VideoURLListBean> videoURLList;
        @SerializedName("blogURLList")
        @Expose
        private List<BlogURLListBean> blogURLList;
        @SerializedName("pdfURLList")
        @Expose
        private List<PdfURLListBean> pdfURLList;

        public String getAssetType() {
            return assetType;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getIsClickable() {
            return isClickable;
        }

        public List<VideoURLListBean> getVideoURLList() {
            return videoURLList;
        }

        public List<BlogURLListBean> getBlogURLList() {
            return blogURLList;
        }

        public List<PdfURLListBean> getPdfURLList() {
            return pdfURLList;
        }

        /** A link of a recommendation: its URL, flag and id. */
        public static class URLBean implements Serializable {

            @SerializedName("url")
            @Expose
            private String url;
            @SerializedName("flag")
            @Expose
            private String flag;
            /**
             * An int, so a missing urlId reads as 0.
             */
            @SerializedName("urlId")
            @Expose
            private int urlId;

            public String getUrl() {
                return url;
            }

            public String getFlag() {
                return flag;
            }

            public int getUrlId() {
                return urlId;
            }
        }

        /**
         * Gson reads fields declared in superclasses, so these empty subclasses still receive url,
         * flag and urlId from each link object.
         */
        public static class VideoURLListBean extends URLBean {
        }

        public static class BlogURLListBean extends URLBean {
        }

        public static class PdfURLListBean extends URLBean {
        }
    }
}
