/*
 * One subtitle line and the frame range, start through end, where SubtitleRenderer shows it.
 */
package android;

public class SubtitleEntry {
    public int startFrame;
    public int endFrame;
    public String text;
}
