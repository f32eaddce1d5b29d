/*
 * Callback contract for audio playback, reporting completion and the track's duration.
 */
package com.app.loveslideshowmaker;

public interface OnPlayAudioListener {

    void finish();

    void duration(long duration);
}
