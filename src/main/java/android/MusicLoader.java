/*
 * Static helpers that read local audio from MediaStore with SONG_PROJECTION and turn rows into
 * MusicInfo objects. Each row gets an album-art URI from its album id, a folder cut from its file
 * path and a sort letter from the first title character via LetterUtil. queryMusicByType picks the
 * query by type: 3 lists every titled track by title key, 4 filters those tracks in memory to one
 * folder, any other yields null. Two formatters turn durations into display strings.
 */
package android;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.brivinex.beauty.media.MusicInfo;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicLoader {
    private final static String TAG = "ij";
    private static String SONG_PROJECTION[] = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
    };
    private static String ARTIST_PROJECTION[] = new String[]{
            MediaStore.Audio.Artists.ARTIST,
            MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
            MediaStore.Audio.Artists._ID,};
    private static String ALBUM_PROJECTION[] = new String[]{
            BaseColumns._ID, MediaStore.Audio.AlbumColumns.ALBUM_ART,
            MediaStore.Audio.AlbumColumns.ALBUM, MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS,
            MediaStore.Audio.AlbumColumns.ARTIST};
    private static String FILE_PROJECTION[] = new String[]{MediaStore.Files.FileColumns.DATA,};

    /**
     * Appends the album id as the final path segment of the external album-art content URI.
     */
    public static Uri getAlbumArtUri(long album_id) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), album_id);
    }

    /**
     * Returns null when the resolver gives no cursor. Every row overwrites the same MusicInfo, so
     * with several rows the last wins and with none an unfilled MusicInfo is returned; unlike
     * cursorToMusicList it leaves isLocal unset.
     */
    public static MusicInfo getMusicInfo(Context c, Uri uri) {
        Cursor cursor = c.getContentResolver().query(uri, SONG_PROJECTION, null, null, null);

        if (cursor == null) {
            AppLog.d(TAG, "music cursor is null");
            return null;
        }
        MusicInfo musicInfo = new MusicInfo();
        while (cursor.moveToNext()) {
            musicInfo.songId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            musicInfo.albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            musicInfo.albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            musicInfo.albumData = getAlbumArtUri(musicInfo.albumId) + "";
            musicInfo.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            musicInfo.musicName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            musicInfo.size = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            musicInfo.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            musicInfo.artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
            musicInfo.data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            // Folder is the path before its last separator: "/sdcard/Music/a.mp3" gives
            // "/sdcard/Music"; a path with no separator makes lastIndexOf return -1 and substring
            // throw.
            musicInfo.folder = musicInfo.data.substring(0, musicInfo.data.lastIndexOf(File.separator));
            // Uses the first character of LetterUtil's result for the title's first character,
            // upper-cased; an empty title fails at charAt(0).
            musicInfo.sort = LetterUtil.getLetters(musicInfo.musicName.charAt(0)).substring(0, 1).toUpperCase();
        }
        AppLog.d(TAG, musicInfo.toString());
        cursor.close();
        return musicInfo;
    }

    /**
     * Duration is in seconds. Example: 3725 gives 1 h, 2 min, 5 s and the long format; 125 gives
     * 0, 2, 5 and the short format. Both format strings receive all three values.
     */
    public static String formatDuration(Context context, long duration) {
        final long hours = duration / 3600;
        final long minutes = (duration - hours * 3600) / 60;
        final long seconds = (duration - hours * 3600 - minutes * 60);

        String durationValue;
        if (hours == 0) {
            durationValue = String.format(context.getResources()
                            .getString(R.string.durationformatshort), hours, minutes,
                    seconds);
        } else {
            durationValue = String.format(context.getResources()
                            .getString(R.string.durationformatlong), hours, minutes,
                    seconds);
        }

        return durationValue;
    }

    /**
     * query music
     */
    public static ArrayList<MusicInfo> queryMusicByType(Context context, String folder, int type) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // Rows with an empty title are excluded, which keeps charAt(0) in cursorToMusicList from
        // meeting one.
        StringBuilder where = new StringBuilder(" 1=1 and title != ''");
        switch (type) {
            /*全部音乐，按标题排序*/
            case 3: {
                Cursor cursor = resolver.query(uri, SONG_PROJECTION, where.toString(), null, MediaStore.Audio.Media.TITLE_KEY);
                return cursorToMusicList(cursor);
            }
            /*指定文件夹下的音乐*/
            case 4: {
                Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_PROJECTION, where.toString(), null, null);
                List<MusicInfo> tempInfos = cursorToMusicList(cursor);
                ArrayList<MusicInfo> musicInfos = new ArrayList<>();
                for (MusicInfo musicInfo : tempInfos) {
                    String path = musicInfo.data;
                    String folderTemp = path.substring(0, path.lastIndexOf(File.separator));

                    // The folder must equal the file's parent path exactly, so "/sdcard/Music"
                    // matches "/sdcard/Music/a.mp3" but not files in subfolders, nor a value with
                    // a trailing separator.
                    if (folderTemp.equals(folder))
                        musicInfos.add(musicInfo);
                }
                return musicInfos;
            }
            default:
                // Any other type returns null, so callers must null-check.
                return null;
        }
    }

    /**
     * Returns null for a null cursor, otherwise a possibly empty list. Reads from the cursor's
     * current position onward and closes it, so callers must not use the cursor afterwards.
     */
    public static ArrayList<MusicInfo> cursorToMusicList(Cursor cursor) {
        if (cursor == null)
            return null;

        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        while (cursor.moveToNext()) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.songId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            musicInfo.albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            musicInfo.albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            musicInfo.albumData = getAlbumArtUri(musicInfo.albumId) + "";
            musicInfo.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            musicInfo.musicName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            musicInfo.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            musicInfo.artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
            musicInfo.data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            musicInfo.folder = musicInfo.data.substring(0, musicInfo.data.lastIndexOf(File.separator));
            musicInfo.size = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            musicInfo.isLocal = true;
            musicInfo.sort = LetterUtil.getLetters(musicInfo.musicName.charAt(0)).substring(0, 1).toUpperCase();
            musicInfos.add(musicInfo);

        }
        cursor.close();
        return musicInfos;
    }

    /**
     * query database
     */
    public static List<MusicInfo> queryAllMusic(Context context, int type) {
        // Type 4 with this null folder never matches a path and returns an empty list; type 3
        // ignores the folder.
        return queryMusicByType(context, null, type);
    }

    /**
     * format time
     */
    public static String formatTime(long time) {
        // Time is in milliseconds; the first field is whole minutes and the second the remaining
        // seconds, each padded to two digits. Example: 125000 gives "02:05", and 6000000 gives
        // "100:00" since minutes are not capped.
        StringBuffer buffer = new StringBuffer();
        long hou = time / (60 * 1000);
        long mi = time % (60 * 1000) / 1000;
        buffer.append(hou < 10 ? "0" + hou : hou).append(":");
        buffer.append(mi < 10 ? "0" + mi : mi);
        return buffer.toString();
    }

}
