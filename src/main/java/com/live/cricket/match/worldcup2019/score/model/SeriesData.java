/*
 * Holds one series: id, name, start and end dates and category, all as strings set and read
 * through plain accessors.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class SeriesData {

    private String id;
    private String name;
    /**
     * Dates stay strings exactly as given; nothing here parses or checks them, so start_date may
     * even sort after end_date.
     */
    private String start_date;
    private String end_date;
    private String series_category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getSeries_category() {
        return series_category;
    }

    public void setSeries_category(String series_category) {
        this.series_category = series_category;
    }
}
