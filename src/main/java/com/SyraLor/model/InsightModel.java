package com.SyraLor.model;

/**
 * An item of the chooser of a recommendation's links: a video, a PDF or a blog.
 */
public class InsightModel {

    /**
     * All fields are Strings and null until set, isViewed included, which holds text rather than a
     * boolean.
     */
    private String url;
    private String type;
    private String isViewed;
    private String flag;
    private String knowledgeBoxID;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsViewed(String isViewed) {
        this.isViewed = isViewed;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setKnowledgeBoxID(String knowledgeBoxID) {
        this.knowledgeBoxID = knowledgeBoxID;
    }
}
