/*
 * Holds a display name and a string id for one category row; ScheduleCategoryAdapter sets only the
 * name, so the id stays null there.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class Catdata {

    private String name;
    private String idstring;

    public String getName() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getIdstring() {
        return idstring;
    }

    public void setIdstring(String idstring) {
        this.idstring = idstring;
    }
}
