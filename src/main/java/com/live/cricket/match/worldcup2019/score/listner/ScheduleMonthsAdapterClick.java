/*
 * Single callback, onMonthclick, that passes an int position to its implementer.
 */
package com.live.cricket.match.worldcup2019.score.listner;

public interface ScheduleMonthsAdapterClick {
    void onMonthclick(int position);
}
