/*
 * Callback through which a view receives separate lists of videos and of music items to display.
 */
package android;

import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.media.VideoInfo;

import java.util.List;

public interface VideoMusicView extends BaseCallback {
    void showVideos(List<VideoInfo> videos);

    void showMusic(List<MusicInfo> musics);
}
