/*
 * Single callback that passes an int position to its implementer through onclick.
 */
package com.live.cricket.match.worldcup2019.score.listner;

public interface Todayadapterclick {
    void onclick(int position);
}
