/*
 * Lets callers start and stop a holder's playback without knowing its concrete type.
 */
package com.ralvevex.app608.recycler.holder.feed;

public interface PlayableViewHolder {

    void play();
    void stop();

}
