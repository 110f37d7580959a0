/*
 * Holds one song's ids, album and artist details, duration, size, its data, folder, lrc and sort
 * strings, a local flag and a favorite value, and passes it between components as a Parcelable.
 * writeToParcel puts all fifteen fields into one Bundle under string keys. The CREATOR reads that
 * Bundle back key by key into a new MusicInfo. toString prints the same fields, with isLocal shown
 * as islocal.
 */
package com.brivinex.beauty.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音乐信息。
 */
public class MusicInfo implements Parcelable {

    /**
     * songId and albumId default to -1 until assigned; a round trip through the parcel keeps
     * whatever value they hold.
     */
    public long songId = -1;

    public int albumId = -1;

    public String albumName;

    public String albumData;

    public int duration;

    public String musicName;

    public String artist;

    public long artistId;

    public String data;

    public String folder;

    public String lrc;

    //是否本地音乐
    public boolean isLocal;

    public String sort;

    public int size;

    //喜欢
    public int favorite = 0;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "MusicInfo{" +
                "songId=" + songId +
                ", albumId=" + albumId +
                ", albumName='" + albumName + '\'' +
                ", albumData='" + albumData + '\'' +
                ", duration=" + duration +
                ", musicName='" + musicName + '\'' +
                ", artist='" + artist + '\'' +
                ", artistId=" + artistId +
                ", data='" + data + '\'' +
                ", folder='" + folder + '\'' +
                ", lrc='" + lrc + '\'' +
                ", islocal=" + isLocal +
                ", sort='" + sort + '\'' +
                ", size=" + size +
                ", favorite=" + favorite +
                '}';
    }

    /**
     * All fields, including favorite, are written into a single Bundle.
     */
    @Override
    public void writeToParcel(Parcel dest,int p) {
        Bundle bundle = new Bundle();
        bundle.putLong("songid",songId);
        bundle.putInt("albumid",albumId);
        bundle.putString("albumname", albumName);
        bundle.putString("albumdata",albumData);
        bundle.putInt("duration",duration);
        bundle.putString("musicname",musicName);
        bundle.putString("artist",artist);
        // Key styles differ: songid and albumid have no separator while artist_id does, so any new
        // reader must copy these exact strings.
        bundle.putLong("artist_id",artistId);
        bundle.putString("data",data);
        bundle.putString("folder",folder);
        bundle.putInt("size",size);
        bundle.putString("lrc",lrc);
        bundle.putBoolean("islocal",isLocal);
        bundle.putString("sort",sort);
        bundle.putInt("favorite",favorite);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<MusicInfo> CREATOR = new Parcelable.Creator<MusicInfo>() {

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }

        @Override
        public MusicInfo createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        MusicInfo fromParcel(Parcel parcel) {
            MusicInfo musicInfo = new MusicInfo();
            Bundle mData = new Bundle();
            // Reading is by key, so albumdata is taken after folder even though it was written
            // before duration; only the key and type have to match writeToParcel.
            mData = parcel.readBundle();
            musicInfo.songId = mData.getLong("songid");
            musicInfo.albumId = mData.getInt("albumid");
            musicInfo.albumName = mData.getString("albumname");
            musicInfo.duration = mData.getInt("duration");
            musicInfo.musicName = mData.getString("musicname");
            musicInfo.artist = mData.getString("artist");
            musicInfo.artistId = mData.getLong("artist_id");
            musicInfo.data = mData.getString("data");
            musicInfo.folder = mData.getString("folder");
            musicInfo.albumData = mData.getString("albumdata");
            musicInfo.size = mData.getInt("size");
            musicInfo.lrc = mData.getString("lrc");
            // getBoolean and getInt fall back to false and 0 when a key is absent; Bundles from
            // writeToParcel contain every key.
            musicInfo.isLocal = mData.getBoolean("islocal");
            musicInfo.sort = mData.getString("sort");
            musicInfo.favorite = mData.getInt("favorite");
            return musicInfo;
        }
    };

}
