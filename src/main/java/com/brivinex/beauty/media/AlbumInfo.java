/*
 * Carries one album's name, art value, song count, id, artist and sort key between components as a
 * Parcelable. writeToParcel packs every field into a single Bundle under string keys, and the
 * CREATOR reads that Bundle back and copies each key into a fresh instance. The two key sets must
 * therefore stay identical.
 */
package com.brivinex.beauty.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AlbumInfo implements Parcelable{
    public String albumName;

    public String albumArt;

    public int numberOfSongs = 0;

    /**
     * Defaults to -1 until assigned; a parcel round trip restores whatever value was written.
     */
    public int albumId = -1;

    public String albumArtist;

    public String albumSort;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int p) {
        Bundle bundle = new Bundle();
        bundle.putString("album_name", albumName);
        bundle.putString("album_art",albumArt);
        bundle.putInt("number_of_songs",numberOfSongs);
        bundle.putInt("album_id",albumId);
        bundle.putString("album_artist",albumArtist);
        bundle.putString("album_sort",albumSort);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<AlbumInfo> CREATOR = new Parcelable.Creator<AlbumInfo>() {

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }

        @Override
        public AlbumInfo createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        AlbumInfo fromParcel(Parcel parcel) {
            AlbumInfo albumInfo = new AlbumInfo();
            // Lookups are by key, so read order need not match write order. A key missing from the
            // Bundle would yield null for strings and 0 for ints.
            Bundle mData = parcel.readBundle();
            albumInfo.albumName = mData.getString("album_name");
            albumInfo.albumArt = mData.getString("album_art");
            albumInfo.numberOfSongs = mData.getInt("number_of_songs");
            albumInfo.albumId = mData.getInt("album_id");
            albumInfo.albumArtist = mData.getString("album_artist");
            albumInfo.albumSort = mData.getString("album_sort");
            return albumInfo;
        }
    };


}
