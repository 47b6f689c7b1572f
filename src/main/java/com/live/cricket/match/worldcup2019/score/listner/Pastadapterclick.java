/*
 * Single callback taking three strings, season, sereasuid and winnernm, in that order.
 */
package com.live.cricket.match.worldcup2019.score.listner;

public interface Pastadapterclick {
    void onclick(String season,String sereasuid,String winnernm);
}
