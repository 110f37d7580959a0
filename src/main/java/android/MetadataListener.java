package android;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Interface definition for a callback to be notified of metadata events
 */
public interface MetadataListener {

    /**
     * Called when the metadata changes
     *
     * @param metadata The metadata state
     */
    void onMetadata(Metadata metadata);

}
