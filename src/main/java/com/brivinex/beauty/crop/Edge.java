/*
 * Models the four sides of a crop rectangle as enum constants, each holding one mutable
 * coordinate, and since each constant is a single instance that coordinate is shared by every
 * caller. clampPosition feeds x to LEFT and RIGHT and y to TOP and BOTTOM. It then pins the value
 * inside bounds and at least 80 away from the opposite edge's current position, so that edge needs
 * a meaningful value first.
 */
package com.brivinex.beauty.crop;

import android.graphics.RectF;
import android.support.annotation.NonNull;

public enum Edge {
  LEFT, TOP, RIGHT, BOTTOM;

  /**
   * Shared per constant; setPosition, offset and clampPosition all write it.
   */
  private float position;

  public float getPosition() {
    return position;
  }

  public void setPosition(float pos) {
    this.position = pos;
  }

  public void clampPosition(float x, float y, @NonNull RectF bounds) {
    switch (this) {
      case LEFT:
        position = clampToLeft(x,bounds);
        break;
      case TOP:
        position = clampToTop(y,bounds);
        break;
      case RIGHT:
        position = clampToRight(x,bounds);
        break;
      case BOTTOM:
        position = clampToBottom(y,bounds);
    }
  }

  /**
   * Checks bounds only; the 80-unit gap is enforced solely by clampPosition.
   */
  public boolean isOutside(@NonNull RectF bounds) {
    switch (this) {
      case LEFT:
        return position - bounds.left < 0;
      case TOP:
        return position - bounds.top < 0;
      case RIGHT:
        return bounds.right - position < 0;
      case BOTTOM:
        return bounds.bottom - position < 0;
    }
    return false;
  }

  public void offset(float distance) {
    this.position += distance;
  }

  // opposite edges are kept at least 80 apart
  private static float clampToLeft(float position,@NonNull RectF bounds) {
    if (position - bounds.left < 0){
      return bounds.left;
    }else {
      // With RIGHT at 300, x = 250 yields 220 because 330 is not below 300, while x = 200 stays
      // 200.
      return (position + 80.0F < RIGHT.getPosition()) ? position : (RIGHT.getPosition() - 80.0F);
    }

  }

  private static float clampToRight(float position,@NonNull RectF bounds) {
    if (bounds.right - position < 0){
      return bounds.right;
    }else {
      return (position - 80.0F > LEFT.getPosition()) ? position : (LEFT.getPosition() + 80.0F);
    }
  }

  private static float clampToTop(float position,@NonNull RectF bounds) {
    if (position - bounds.top < 0){
      return bounds.top;
    }else {
      return (position + 80.0F < BOTTOM.getPosition()) ? position : (BOTTOM.getPosition() - 80.0F);
    }

  }

  private static float clampToBottom(float position,@NonNull RectF bounds) {
    if (bounds.bottom - position < 0){
      return bounds.bottom;
    }else {
      return (position - 80.0F > TOP.getPosition()) ? position : (TOP.getPosition() + 80.0F);
    }

  }


}
