package android;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Interface definition for a callbacks to be notified of cue events.
 */
public interface CueListener {

    /**
     * Called when there is a change in the {@link com.google.android.exoplayer2.text.Cue}s.
     *
     * @param cues The {@link com.google.android.exoplayer2.text.Cue}s.
     */
    void onCues(List<Cue> cues);

}
