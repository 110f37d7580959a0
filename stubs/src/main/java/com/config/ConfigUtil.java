// Stand-in for the app's hidden FFmpeg command templates (com.config, not served here): it holds
// no template, so every index yields an empty argument string; the caller's "ffmpeg " + "" then
// runs ffmpeg with no arguments, which exits with an error and takes the caller's failure path.
package com.config;

public class ConfigUtil {
    public static String applyConfig(int index, String[] args) {
        return "";
    }
}
