package com.brivinex.beauty.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import com.almefen.texttopicture.R;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Display a switch button that allows the user to select or deselect it.
 * Clicking animates the transition between the two
 * states: on and off.
 *
 */
public class SwitchOnAnimView extends View {

  /** Interface definition for a callback when the toggle switch changes it's state */
  public interface ToggleListener {
    void onToggleChanged(boolean on);
  }

  /**
   * Default Constructor<br>
   *
   */
  public SwitchOnAnimView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context=context;
    // The context is kept for later use.
    setup(attrs);
  }

  /**
   * Default Constructor with style defaults<br>
   *
   */
  public SwitchOnAnimView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context=context;
    setup(attrs);
  }

  /**
   * Interpolate from one value in one numeric range to another value in another numeric range
   *
   * @param value
   *          the value to map from input range to output range
   * @param inMin
   *          the input range's minimum
   * @param inMax
   *          the input range's maximum
   * @param outMin
   *          the output range's minimum
   * @param outMax
   *          the output range's maximum
   *
   * @return the value interpolated to the equivalent value in the output range
   */
  public static double mapRange(double value, double inMin, double inMax, double outMin,
                                double outMax) {
    // Linear map. For example, mapRange(0.25, 0, 1, 10, 50) = 20. Equal inMin and inMax divide by
    // zero.
    return outMin + (value - inMin) / (inMax - inMin) * (outMax - outMin);
  }

  /** The color of the toggle controller when in the ON state */
  private int onColor = Color.parseColor("#4ebb7f");
  /** The color of the toggle controller when in the OFF state */
  private int offColor = Color.parseColor("#dadbda");
  /** The color of the ring drawn between the nub and the right edge */
  private int pressRingColor = Color.parseColor("#ffffff");
  /**
   * The color of the toggle nub's circle drawing
   */
  private int thumbColor = Color.parseColor("#ffffff");
  /**
   * The current color to be drawn for the toggled state, based off onColor and offColor and
   * animation progress
   */
  private int trackColor = offColor;
  /** the corner radius for the background */
  private float cornerRadius;
  /** The last position rendered */
  private float thumbX;
  /** The height of the ring drawn between the nub and the right edge */
  private float pressExtra;
  /** The nub's minimum x position used when in the OFF state */
  private float leftThumbX;
  /** The nub's maximum x position used when in the ON state */
  private float rightThumbX;
  /** The y position of the nub */
  private float centerY;
  /** the x position of the minimum possible x position */
  private float leftEdge;
  /**
   * The x position of the maximum possible x position
   */
  private float rightEdge;
  /** The nub's requested toggled state */
  private boolean toggled = false;
  /**
   * The margin between the nub and the track ends; the nub's diameter is the height minus four
   * times this padding.
   */
  private int thumbPadding = 2;
  /** The diameter of the drawn nub */
  private int thumbSize;
  /** The widget's context */
  private Context context;
  /** The Paint object used in drawing the control */
  private Paint paint;
  /** Reusable rect used in drawing the control's components */
  private RectF rect = new RectF();
  /** If the toggle change of the nub should be animated */
  private boolean animate = true;
  /** Listener notified when the toggled state changes */
  private ToggleListener toggleListener;

  private int clamp(int x, int a, int b) {
    // Limits x to the range [a, b].
    return Math.min(Math.max(x, a), b);
  }

  private void animateToggle() {
    Animation a = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Direction is read from toggled on every frame. A toggle during the animation reverses
        // the remaining frames.
        if (toggled) {
          // rendering to the ON state
          applyProgress(interpolatedTime);
        } else {
          // rendering to the OFF state
          applyProgress(1 - interpolatedTime);
        }
      }
    };
    a.setDuration(200);
    // Stops any running transition so only one animation drives progress.
    clearAnimation();
    startAnimation(a);
  }

  private void applyProgress(double progress) {
    // Progress 0 puts the nub at leftThumbX; progress 1 puts it at rightThumbX.
    thumbX = (float) mapRange(progress, 0, 1, leftThumbX, rightThumbX);

    // The ring shrinks from thumbSize at progress 0 to 10 at progress 1.
    pressExtra = (float) mapRange(1f - progress, 0, 1, 10, thumbSize);

    int onBlue = Color.blue(onColor);
    int onRed = Color.red(onColor);
    int onGreen = Color.green(onColor);

    int offBlue = Color.blue(offColor);
    int offRed = Color.red(offColor);
    int offGreen = Color.green(offColor);

    // Each channel runs from the off color at progress 0 to the on color at 1. Alpha is dropped,
    // so trackColor is always opaque.
    int trackBlue = (int) mapRange(1.0 - progress, 0, 1, onBlue, offBlue);
    int trackRed = (int) mapRange(1.0 - progress, 0, 1, onRed, offRed);
    int trackGreen = (int) mapRange(1.0 - progress, 0, 1, onGreen, offGreen);

    // Keeps the channels valid for Color.rgb if progress ever leaves 0..1.
    trackBlue = clamp(trackBlue, 0, 255);
    trackRed = clamp(trackRed, 0, 255);
    trackGreen = clamp(trackGreen, 0, 255);

    trackColor = Color.rgb(trackRed, trackGreen, trackBlue);

    // postInvalidate may be called from any thread.
    postInvalidate();
  }

  /** @param anime if true, animate the nub's change */
  private void updateToggle(boolean anime) {
    if (anime) {
      animateToggle();
    } else {
      // Without animation, the nub jumps straight to the end state.
      applyProgress(toggled ? 1 : 0);
    }
  }

  /** @param animate if true, animate the nub's change */
  public void toggle(boolean animate) {
    // Only toggle notifies the listener; setToggleOn and setToggleOff do not.
    toggled = !toggled;
    updateToggle(animate);
    if (toggleListener != null) {
      toggleListener.onToggleChanged(toggled);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    // Order matters: track, then press ring, then the track-colored hole, then the nub on top.
    super.draw(canvas);

    // background
    rect.set(0, 0, getWidth(), getHeight());
    paint.setColor(trackColor);
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

    // background press ring
    if (pressExtra > 0) {
      // The ring spans from the nub to the right edge and is drawn only while pressExtra is above
      // 0.
      rect.set(thumbX - pressExtra * 0.5f, centerY - pressExtra * 0.5f,
          rightEdge + pressExtra * 0.5f, centerY + pressExtra * 0.5f);
      paint.setColor(pressRingColor);
      canvas.drawRoundRect(rect, 0.5f * pressExtra, 0.5f * pressExtra, paint);
    }

    // knock out nub hole in background
    rect.set(thumbX - 1 - cornerRadius, centerY - cornerRadius, thumbX + 1.1f + cornerRadius,
        centerY + cornerRadius);
    paint.setColor(trackColor);
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

    // nub's circle
    rect.set(thumbX - 0.5f * thumbSize, centerY - 0.5f * thumbSize, thumbX + 0.5f * thumbSize,
        centerY + 0.5f * thumbSize);
    paint.setColor(thumbColor);
    canvas.drawRoundRect(rect, 0.5f * thumbSize, 0.5f * thumbSize, paint);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    int w = getWidth();
    int h = getHeight();

    // Corner radius and nub centre use half of the view height.
    cornerRadius = h * .5f;
    centerY = cornerRadius;

    leftEdge = cornerRadius;
    rightEdge = w - cornerRadius;
    leftThumbX = leftEdge + thumbPadding;
    rightThumbX = rightEdge - thumbPadding;
    thumbSize = h - 4 * thumbPadding;
    // After a layout, the nub sits at the end for the current state, not at a mid-animation
    // position.
    thumbX = toggled ? rightThumbX : leftThumbX;

    // Hides the ring until applyProgress runs again.
    pressExtra = 0;
  }

  /**
   * Uses 50dp by 30dp where the size is not given exactly
   *
   * @param widthMeasureSpec the horizontal size
   * @param heightMeasureSpec the vertical size
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int measuredWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    final int measuredHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    final int measuredWidthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
    final int measuredHeightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
    final Resources r = Resources.getSystem();

    int width = widthMeasureSpec;
    int height = heightMeasureSpec;

    // When the width is not exact, it becomes 50 dp from system metrics. For example, density 3
    // gives 150 px.
    if ((measuredWidthSpecMode == MeasureSpec.AT_MOST)
        || (measuredWidthSpecMode == MeasureSpec.UNSPECIFIED)) {
      width = MeasureSpec.makeMeasureSpec(
          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics()),
          MeasureSpec.EXACTLY);
    }

    if ((measuredHeightSpecMode == MeasureSpec.AT_MOST)
        || (measuredHeightSpecMode == MeasureSpec.UNSPECIFIED)) {
      height = MeasureSpec.makeMeasureSpec(
          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics()),
          MeasureSpec.EXACTLY);
    }

    super.onMeasure(width, height);
  }

  /**
   * Enable or disable animation when the control's toggled state changes
   *
   * @param animate animate if true
   */
  public void setAnimate(boolean animate) {
    this.animate = animate;
  }

  /**
   * Register a callback to be invoked when the toggle nub's state changes
   *
   * @param listener the callback that will run
   */
  public void setOnToggleChanged(ToggleListener listener) {
    toggleListener = listener;
  }

  /** Toggle the nub to be used in the OFF state */
  public void setToggleOff() {
    // Always animates, regardless of setAnimate.
    setToggleOff(true);
  }

  /**
   * Toggle the nub to be used in the OFF state
   *
   * @param animate animate if true
   */
  public void setToggleOff(boolean animate) {
    toggled = false;
    updateToggle(animate);
  }

  /** Toggle the nub to be used in the ON state */
  public void setToggleOn() {
    // Always animates, regardless of setAnimate.
    setToggleOn(true);
  }

  /**
   * Toggle the nub to be used in the ON state
   *
   * @param animate animate if true
   */
  public void setToggleOn(boolean animate) {
    toggled = true;
    updateToggle(animate);
  }

  /** Setup the control */
  public void setup(AttributeSet attrs) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeCap(Paint.Cap.ROUND);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // animate is read at click time, so setAnimate affects later clicks.
        toggle(animate);
      }
    });
    TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchOnAnimView);
    offColor = array.getColor(R.styleable.SwitchOnAnimView_offColor, offColor);
    onColor = array.getColor(R.styleable.SwitchOnAnimView_switchOnColor, onColor);
    thumbColor =
        array.getColor(R.styleable.SwitchOnAnimView_thumbColor, thumbColor);
    pressRingColor =
        array.getColor(R.styleable.SwitchOnAnimView_pressRingColor, pressRingColor);
    // Padding is read as a pixel size. The default of 2 is raw pixels, not dp.
    thumbPadding =
        array.getDimensionPixelSize(R.styleable.SwitchOnAnimView_innerPadding, thumbPadding);
    animate = array.getBoolean(R.styleable.SwitchOnAnimView_animate,animate);
    array.recycle();
    // Starts in the off color, which may have been overridden by the attribute above.
    trackColor=offColor;
  }
}
