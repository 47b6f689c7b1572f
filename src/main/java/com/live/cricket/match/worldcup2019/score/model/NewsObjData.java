/*
 * Holds one news item: an int type plus id, headline, intro, publish time, story type, source and
 * image URL as strings, each set and read through plain accessors.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class NewsObjData {

    /**
     * Reads 0 until setType is called; every String field reads null until its setter runs.
     */
    private int type;
    private String id;
    private String headline;
    private String intro;
    /**
     * The publish time is kept as the string given, with no parsing, so any ordering or formatting
     * is left to the caller.
     */
    private String publishTime;
    private String storyType;
    private String source;
    private String imageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
