// Stand-in for ExoMedia's ExoMediaPlayer (com.devbrackets.android.exomedia.core.exoplayer, not
// served here): the VideoView stand-in plays through the framework, so no ExoMediaPlayer is ever
// made; it carries nothing.
package com.devbrackets.android.exomedia.core.exoplayer;

public class ExoMediaPlayer {
}
