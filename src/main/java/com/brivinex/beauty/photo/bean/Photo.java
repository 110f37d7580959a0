package com.brivinex.beauty.photo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identity is photoId alone. Two photos with the same id but a different path or dateAdded are
 * equal and hash alike.
 */
public class Photo implements Parcelable {
    private int photoId;
    private String path;

    private long dateAdded;

    /**
     * The read order must match writeToParcel: int id, string path, long dateAdded. Changing one
     * side alone shifts every later field.
     */
    private Photo(Parcel in) {
        photoId = in.readInt();
        path = in.readString();
        dateAdded=in.readLong();
    }

    /**
     * dateAdded stays 0 with this constructor.
     */
    public Photo(int photoId, String path) {
        this.photoId = photoId;
        this.path = path;
    }

    public Photo() {
    }

    public Photo(int photoId, String path, long dateAdded) {
        this.photoId = photoId;
        this.path = path;
        this.dateAdded = dateAdded;
    }

    public String getPath() {
        return path;
    }

    /**
     * Describe the kinds of special Objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special Object types marshaled by this Parcelable object instance
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @param obj the reference object with which to compare
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise
     * @see #hashCode()
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof Photo)) {
            return photoId == ((Photo) obj).photoId;
        }
        return false;
    }

    /**
     * @return a hash code value for this object
     * @see #equals(Object)
     */
    @Override
    public int hashCode() {
        // The id itself serves as the hash, which keeps it consistent with equals.
        return photoId;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoId);
        dest.writeString(path);
        dest.writeLong(dateAdded);
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        public Photo createPhoto(Parcel in) {
            return new Photo(in);
        }

        public Photo[] createPhotoArray(int size) {
            return new Photo[size];
        }

        @Override
        public Photo createFromParcel(Parcel source) {
            return createPhoto(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return createPhotoArray(size);
        }
    };
}
