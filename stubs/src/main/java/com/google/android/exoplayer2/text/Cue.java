// Stand-in for ExoPlayer's Cue (com.google.android.exoplayer2.text, not served here): no ExoPlayer
// runs here, so no cue is ever made and it carries nothing.
package com.google.android.exoplayer2.text;

public class Cue {
}
