/*
 * A parcelable value that holds four margins and an x and y scale, all floats, and is never
 * changed after it is built. The CREATOR rebuilds an instance from a parcel through the protected
 * constructor, and writeToParcel writes the same six values back out. An instance can therefore be
 * passed between Android components as a parcel.
 */
package com.brivinex.anima.scene.composer;

import android.os.Parcel;
import android.os.Parcelable;

public class FillModeCustomItem implements Parcelable {
  public static final Creator<FillModeCustomItem> CREATOR = new Creator<FillModeCustomItem>() {
    @Override
    public FillModeCustomItem createFromParcel(Parcel source) {
      return new FillModeCustomItem(source);
    }

    @Override
    public FillModeCustomItem[] newArray(int size) {
      return new FillModeCustomItem[size];
    }
  };

  private final float marginLeft;

  private final float marginTop;

  private final float marginRight;

  private final float marginBottom;

  private final float scaleX;

  private final float scaleY;

  /**
   * Reads left, top, right, bottom, scaleX, scaleY; this order must match writeToParcel exactly,
   * or the values land in the wrong fields.
   */
  protected FillModeCustomItem(Parcel in) {
    marginLeft = in.readFloat();
    marginTop = in.readFloat();
    marginRight = in.readFloat();
    marginBottom = in.readFloat();
    scaleX = in.readFloat();
    scaleY = in.readFloat();
  }

  @Override
  public int describeContents() {
    // Zero because only plain floats are written and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(marginLeft);
    dest.writeFloat(marginTop);
    dest.writeFloat(marginRight);
    dest.writeFloat(marginBottom);
    dest.writeFloat(scaleX);
    dest.writeFloat(scaleY);
  }
}
