/*
 * Holds one player's id, name, fName and role as strings; the setters store what they receive, and
 * only id and fName have getters.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class Player {

    private String id;
    private String name;
    private String fName;
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
