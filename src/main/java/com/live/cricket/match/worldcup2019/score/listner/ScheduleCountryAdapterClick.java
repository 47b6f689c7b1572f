/*
 * Single callback, oncountryclick, that passes an int position to its implementer.
 */
package com.live.cricket.match.worldcup2019.score.listner;

public interface ScheduleCountryAdapterClick {
    void oncountryclick(int position);
}
