/*
 * Describes one folder by name, path, sort key and file count, and makes it Parcelable by wrapping
 * those fields in a Bundle. writeToParcel and fromParcel both use the name and path keys held in
 * static fields, while the sort and count keys are written inline.
 */
package com.brivinex.beauty.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class FolderInfo implements Parcelable{

    /**
     * Shared by writeToParcel and fromParcel, so changing this value changes both sides of the
     * round trip together.
     */
    public static String folderNameKey = "folder_name" ;

    public static String folderPathKey = "folder_path" ;

    public String folderName;

    public String folderPath;

    public String folderSort;

    public int fileCount;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int p) {
        Bundle bundle = new Bundle();
        bundle.putString(folderNameKey,folderName);
        bundle.putString(folderPathKey,folderPath);
        bundle.putString("folder_sort",folderSort);
        bundle.putInt("file_count",fileCount);

        dest.writeBundle(bundle);
    }

    public static Parcelable.Creator<FolderInfo> CREATOR = new Parcelable.Creator<FolderInfo>() {

        @Override
        public FolderInfo[] newArray(int size) {
            return new FolderInfo[size];
        }

        @Override
        public FolderInfo createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        FolderInfo fromParcel(Parcel parcel) {
            FolderInfo folderInfo = new FolderInfo();
            Bundle mData = parcel.readBundle();
            folderInfo.folderName = mData.getString(folderNameKey);
            folderInfo.folderPath = mData.getString(folderPathKey);
            folderInfo.folderSort = mData.getString("folder_sort");
            // fileCount is an int on both sides; a Bundle lacking the key gives 0.
            folderInfo.fileCount = mData.getInt("file_count");
            return folderInfo;
        }
    };


}
