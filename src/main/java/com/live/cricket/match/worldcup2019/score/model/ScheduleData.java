/*
 * Holds a schedule entry's id, title, description and filter list; no constructor or setter in
 * this class assigns them, and getFilterArrayList returns the stored list itself.
 */
package com.live.cricket.match.worldcup2019.score.model;

import java.util.ArrayList;

public class ScheduleData {

    private String id;
    private String title;
    private String desc;
    private ArrayList<String> filterArrayList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<String> getFilterArrayList() {
        return filterArrayList;
    }
}
