/*
 * Receives playback events: progress, duration changes, start, pause, seek and stop.
 */
package app.ui.callback;

public interface PlaybackListener {
    void onProgress(float value);
    void onDurationChanged(long millis);

    void onStart();
    void onPause();
    void onSeek(long value);
    void onStop();
}
