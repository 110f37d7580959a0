/*
 * Callback through which a view receives a list of music items to display.
 */
package android;

import com.brivinex.beauty.media.MusicInfo;

import java.util.List;

public interface MusicView extends BaseCallback {
    void showMusic(List<MusicInfo> musics);
}
