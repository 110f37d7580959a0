/*
 * Holds one artist's name, track count, id, sort key and image URL, and passes it between
 * components as a Parcelable. writeToParcel stores the fields in one Bundle, and the CREATOR
 * rebuilds an ArtistInfo from that Bundle using the same keys.
 */
package com.brivinex.beauty.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ArtistInfo implements Parcelable{
    public String artistName;

    public int numberOfTracks;

    public long artistId;

    public String artistSort;

    public String imgUrl;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int p) {
        Bundle bundle = new Bundle();
        bundle.putString("artist_name",artistName);
        bundle.putInt("number_of_tracks", numberOfTracks);
        // artistId is a long, so fromParcel reads it back with getLong; the type used to read a
        // key has to match the type used to write it.
        bundle.putLong("artist_id",artistId);
        bundle.putString("artist_sort",artistSort);
        bundle.putString("img_url",imgUrl);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<ArtistInfo> CREATOR = new Parcelable.Creator<ArtistInfo>() {

        @Override
        public ArtistInfo[] newArray(int size) {
            return new ArtistInfo[size];
        }

        @Override
        public ArtistInfo createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        ArtistInfo fromParcel(Parcel parcel) {
            Bundle mData = parcel.readBundle();
            ArtistInfo artistInfo = new ArtistInfo();
            artistInfo.artistName = mData.getString("artist_name");
            artistInfo.numberOfTracks = mData.getInt("number_of_tracks");
            artistInfo.artistId = mData.getLong("artist_id");
            artistInfo.artistSort = mData.getString("artist_sort");
            artistInfo.imgUrl = mData.getString("img_url");
            return artistInfo;
        }
    };


}
