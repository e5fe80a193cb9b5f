/*
 * Callback that passes one flag saying whether playback should run or stop.
 */
package com.rallalin.geekmedia;

public interface OnPlaybackChangeListener {
	
	void onPlaybackChanged(boolean shouldPlay);

}
