/*
 * Holds one media bucket's id, display name, cover path and photos. Two albums are equal when
 * bucket id and name match, so list contains and indexOf calls can find an album already built for
 * the same bucket and add more photos to it.
 */
package android;

import com.brivinex.beauty.photo.bean.Photo;

import java.util.ArrayList;
import java.util.List;

public class Album {

    private String bucketId;
    private String name;
    private String cover;
    // 从数据库获取的字段，photos列表里不一定每个实体的date_added都等于这个时间
    private long dateAdded;
    /**
     * getPhotos hands out this list itself, so additions through that list change this album.
     */
    private List<Photo> photos = new ArrayList<>();

    public String getBucketId() {
        return bucketId;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    public void addPhoto(int id, String path, long size) {
        photos.add(new Photo(id, path, size));
    }


    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies paths into a new list in insertion order; with no photos the result is empty.
     */
    public List<String> getPhotoPaths() {
        List<String> photoPaths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            photoPaths.add(photo.getPath());
        }
        return photoPaths;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Album)) {
            return false;
        }

        Album other = (Album) o;

        // Both fields are dereferenced here and in hashCode, so they must be set before albums are
        // compared or hashed.
        if (!bucketId.equals(other.bucketId)) {
            return false;
        }

        if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 31 * bucketId.hashCode() + name.hashCode();
    }

}
