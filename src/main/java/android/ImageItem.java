/*
 * Holds one image's Uri plus its size, date and list position, and a checked flag that callers can
 * set or flip. The shown code gives selected no setter.
 */
package android;

import android.net.Uri;

public class ImageItem {
    private Uri uri;
    private int size;
    private long date;
    private boolean checked;
    private int position;
    private boolean selected;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * It flips the current state, so calling it twice restores the original value.
     */
    public void toggleChecked() {
        this.checked = !this.checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getPosition() {
        return position;
    }

    public int getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }
}
