// Stand-in for ExoPlayer's Metadata (com.google.android.exoplayer2.metadata, not served here): no
// ExoPlayer runs here, so no metadata is ever read and it carries nothing.
package com.google.android.exoplayer2.metadata;

public class Metadata {
}
