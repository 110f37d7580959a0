/*
 * Animates one text item described by ItemData. measureCanvas picks the text size. draw brackets
 * the base drawing with drawUnder and drawOver, and moves the child box drawable aside once the
 * item's start frame is reached. drawText plays the entry animation until the box end time and
 * then holds the final scale. When extraDrawable is another TextFlipLayer it acts as the parent
 * line, and its scaled size and line position set several offsets and pivots.
 */
package android;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class TextFlipLayer extends TextItem {
    ClearMaskLayer clipLayer;
    private Interpolator interpolator;
    private Camera camera;
    private Paint fillPaint = new Paint(1);
    private ItemData itemData;

    private LinearInterpolator linearInterpolator;
    private AccelerateDecelerateInterpolator accelerateInterpolator;
    private OvershootInterpolator overshootInterpolator;

    public TextFlipLayer(Box parent, ItemData itemData) {
        super(parent, itemData.getText(), itemData.getStyle());
        this.itemData = itemData;
        // The item's duration and start frame go to setMarginBottom and setMarginTop. draw reads
        // both back directly from itemData.
        setMarginBottom(itemData.getDuration());
        setMarginTop(itemData.getStartFrame());
        setBottomSpacing(itemData.getBottomSpacing());
        setHorizontalPadding(itemData.getHorizontalPadding());
        setAlignment(1);
        setCentered(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(30.0f);
        this.fillPaint.setColor(Color.RED);
        this.linearInterpolator = new LinearInterpolator();
        this.accelerateInterpolator = new AccelerateDecelerateInterpolator();
        this.overshootInterpolator = new OvershootInterpolator();
    }

    /**
     * The camera is saved and restored so that each call starts unrotated. Mode 2 rotates about Y
     * and every other mode about X. The translations around the matrix set the pivot: mode 0 uses
     * the top edge of the vertically centred text block, mode 1 its bottom edge and mode 2 the
     * line's middle, while other modes pivot on the origin. For example, a canvasHeight of 1920
     * and a block height of 200 give a pivot y of 860 in mode 0 and 1060 in mode 1.
     */
    private Matrix buildFlipMatrix(Canvas canvas, float angle) {
        if (this.camera == null) {
            this.camera = new Camera();
        }
        Matrix matrix = new Matrix();
        this.camera.save();
        if (this.itemData.getFlipMode() == 2) {
            this.camera.rotateY(angle);
        } else {
            this.camera.rotateX(angle);
        }
        this.camera.getMatrix(matrix);
        // Scale the perspective terms by screen density so the flip depth looks the same on all screens.
        float f = VideoExportHelper.appContext.getResources().getDisplayMetrics().density;
        float[] fArr = new float[9];
        matrix.getValues(fArr);
        fArr[6] = fArr[6] / f;
        fArr[7] = fArr[7] / f;
        matrix.setValues(fArr);
        if (this.itemData.getFlipMode() == 0) {
            matrix.preTranslate(-this.canvasWidth / 2.0f, (-this.canvasHeight / 2.0f) + ((float) (getTextBlockHeight(canvas) / 2)));
            matrix.postTranslate(this.canvasWidth / 2.0f, (this.canvasHeight / 2.0f) - ((float) (getTextBlockHeight(canvas) / 2)));
        } else if (this.itemData.getFlipMode() == 1) {
            matrix.preTranslate(-this.canvasWidth / 2.0f, (-this.canvasHeight / 2.0f) - ((float) (getTextBlockHeight(canvas) / 2)));
            matrix.postTranslate(this.canvasWidth / 2.0f, (this.canvasHeight / 2.0f) + ((float) (getTextBlockHeight(canvas) / 2)));
        } else if (this.itemData.getFlipMode() == 2) {
            matrix.preTranslate((-((float) getLeftMargin(canvas))) - (getLineWidth() / 2.0f), -this.canvasHeight / 2.0f);
            matrix.postTranslate(((float) getLeftMargin(canvas)) + (getLineWidth() / 2.0f), this.canvasHeight / 2.0f);
        }
        this.camera.restore();
        return matrix;
    }

    private TextFlipLayer getParentLayer() {
        return (this.extraDrawable == null || !(this.extraDrawable instanceof TextFlipLayer)) ? null : (TextFlipLayer) this.extraDrawable;
    }

    /**
     * Adds half of this layer's scaled size to half of the parent's, with each half found by
     * integer division. Sizes of 180 and 120 give 150, and with no parent layer the result is half
     * of its own size.
     */
    private int getCombinedSize(Canvas canvas) {
        return (getScaledWidth(canvas) / 2) + (getParentSize(canvas) / 2);
    }

    private int getParentSize(Canvas canvas) {
        return (this.extraDrawable == null || !(this.extraDrawable instanceof TextFlipLayer)) ? 0 : ((TextFlipLayer) this.extraDrawable).getScaledWidth(canvas);
    }

    @Override
    protected void measureCanvas(Canvas canvas) {
        super.measureCanvas(canvas);
        int i = this.isTall() ? 5 : 3;
        setVerticalSpacing(i);
        float scaleFloatByHeight;
        if (this.itemData.isAutoFit()) {
            // Fit the text into the available width, measured at a reference size of 30.
            this.textPaint.setTextSize(30.0f);
            // Measuring at size 30, then scaling by available width over measured width, gives the
            // size that exactly fills the width. Multiplying by 0.9 leaves a tenth spare, and a
            // positive minTextSize sets a floor. Example: with a width of 1080, a margin of 40 and
            // text 500 wide, the size is 1000 × 30 / 500 = 60, then 54.
            scaleFloatByHeight = (this.canvasWidth - getLeftMargin(canvas) * 2) * 30.0f / this.textPaint.measureText(this.text);
            float f = scaleFloatByHeight * 0.9f;
            if (this.itemData.getMinTextSize() > 0) {
                if (this.itemData.getMinTextSize() > f) {
                    f = (float) this.itemData.getMinTextSize();
                }
            }
            this.textPaint.setTextSize(f);
        } else {
            // Otherwise the item's size is read as dp, converted to pixels and passed through
            // ScaleUtils.scaleFloat with the canvas width.
            scaleFloatByHeight = ScaleUtils.scaleFloat(DensityUtil.dp2px(VideoExportHelper.appContext, this.itemData.getTextSize()), this.canvasWidth);
            this.textPaint.setTextSize(scaleFloatByHeight);
        }
        if (this.style == null) {
            this.textPaint.setColor(Color.WHITE);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int duration) {
        if (!this.sizeInitialized) {
            this.sizeInitialized = true;
            measureCanvas(canvas);
        }
        drawUnder(canvas, paint, duration);
        if (this.boxDrawable != null && shouldDrawChild(duration)) {
            float interpolation;
            int combinedSize = getCombinedSize(canvas);
            // The child is transformed only after this item has started and only if there is a
            // size to shift by. Otherwise it is drawn unchanged.
            if (combinedSize > 0 && duration >= this.itemData.getStartFrame()) {
                if (duration < this.itemData.getStartFrame() + this.itemData.getDuration()) {
                    // Progress counts from 1, so the first frame already moves. With a start of 10
                    // and a duration of 20, frame 10 gives 1/20, frame 19 gives 0.5 and frame 29
                    // gives 1, and later frames stay at 1.
                    interpolation = this.linearInterpolator.getInterpolation(((float) (duration - this.itemData.getStartFrame() + 1)) / ((float) this.itemData.getDuration()));
                } else {
                    interpolation = 1.0f;
                }
                // The save and restore confine these transforms to the child, so drawOver is drawn
                // untransformed.
                canvas.save();
                float f;
                float parentSize;
                TextFlipLayer parentLayer;
                if (this.itemData.getShiftScale() != 1.0f) {
                    f = ((this.itemData.getShiftScale() - 1.0f) * interpolation) + 1.0f;
                    // Scales the child from 1 toward shiftScale, pivoting on the left margin at
                    // the top of the text block. A shiftScale of 0.8 at progress 0.5 gives 0.9.
                    canvas.scale(f, f, (float) getLeftMargin(canvas), (this.canvasHeight / 2.0f) - ((float) (getTextBlockHeight(canvas) / 2)));
                }
                if (this.itemData.getTransitionType() == 0.0f) {
                    canvas.translate(0.0f, ((float) (-combinedSize)) * interpolation);
                } else if (this.itemData.getTransitionType() == 1.0f) {
                    f = (float) getLeftMargin(canvas);
                    parentSize = (this.canvasHeight / 2.0f) + ((float) (getParentSize(canvas) / 2));
                    // Transition 1 shifts the child by half the difference of the two scaled
                    // sizes. It also turns the child toward -90 degrees about the left margin, at
                    // half the parent size below the centre.
                    canvas.translate(0.0f, ((float) ((getScaledWidth(canvas) / 2) - (getParentSize(canvas) / 2))) * interpolation);
                    canvas.rotate(-90.0f * interpolation, f, parentSize);
                } else if (this.itemData.getTransitionType() == 2.0f) {
                    parentLayer = getParentLayer();
                    // Transition 2 acts only when a parent layer exists. It turns the child toward
                    // 90 degrees about the right end of the parent's line.
                    if (parentLayer != null) {
                        canvas.translate(scaleToWidth(10.0f) * interpolation, (getScaledWidth(canvas) / 2 - getParentSize(canvas) / 2 - scaleToHeight(5.0f)) * interpolation);
                        canvas.rotate(90.0f * interpolation, parentLayer.getLineWidth() + ((float) parentLayer.getLeftMargin(canvas)), (this.canvasHeight / 2.0f) + ((float) (getParentSize(canvas) / 2)));
                    }
                }
                this.boxDrawable.draw(canvas, paint, duration);
                canvas.restore();
            } else {
                this.boxDrawable.draw(canvas, paint, duration);
            }
        }
        drawOver(canvas, paint, duration);
    }

    @Override
    protected void drawText(Canvas canvas, Paint paint, int count) {
        int i = 1;
        // Before the box end time the text is animated. From then on it is held at its end scale.
        if (count < this.box.getEndTime()) {
            float f;
            float parentSize;
            float computeRightX;
            float scaledWidth;
            // Progress is (count + 1) / end time. With an end time of 30, frame 0 gives 1/30 and
            // frame 29, the last animated frame, gives 1.
            float interpolation = this.linearInterpolator.getInterpolation(((float) (count + 1)) / ((float) this.box.getEndTime()));
            if (this.itemData.isFadeIn()) {
                this.textPaint.setAlpha((int) (255.0f * interpolation));
            }
            canvas.save();
            if (this.itemData.isSlideIn()) {
                // The text slides in from the right. Its offset is the full width past the left
                // margin at progress 0 and zero at progress 1.
                canvas.translate((this.canvasWidth - ((float) getLeftMargin(canvas))) * (1.0f - interpolation), 0.0f);
            }
            if (this.itemData.getFlipMode() != -1) {
                this.interpolator = new CubicBezierInterpolator(0.27f, 0.61f, 0.9f, 1.36f);
                float interpolation2 = this.interpolator.getInterpolation(((float) count) / ((float) this.box.getEndTime()));
                f = 0.0f;
                if (this.itemData.getFlipMode() == 0 || this.itemData.getFlipMode() == 1 || this.itemData.getFlipMode() == 2) {
                    // For modes 0 to 2 the angle runs from -75 degrees at a curve value of 0 to 15
                    // at a value of 1, and other modes keep an angle of 0. This curve uses count /
                    // end time, without the +1 used elsewhere.
                    f = (-90.0f * (1.0f - interpolation2)) + 15.0f;
                }
                // concat applies the flip on top of the slide translation above and any transform
                // from the parent.
                canvas.concat(buildFlipMatrix(canvas, f));
            }
            if (this.itemData.getTransitionType() == 0.0f) {
                if (this.itemData.isRiseIn()) {
                    parentSize = ((float) getCombinedSize(canvas)) * (1.0f - interpolation);
                    // With rise-in, the text starts lower by the combined size divided by the end
                    // scale, and the offset falls to zero.
                    canvas.translate(0.0f, parentSize / this.itemData.getEndScale());
                }
            } else if (this.itemData.getTransitionType() == 1.0f) {
                parentSize = 90.0f * (1.0f - interpolation);
                float leftMargin = (float) getLeftMargin(canvas);
                scaledWidth = (this.canvasHeight / 2.0f) + ((float) (getScaledWidth(canvas) / 2));
                canvas.translate(0.0f, (((float) (((-getScaledWidth(canvas)) / 2) + (getParentSize(canvas) / 2))) + scaleToHeight(5.0f)) * (1.0f - interpolation));
                canvas.rotate(parentSize, leftMargin, scaledWidth);
                // The horizontal offset shrinks from half the canvas height to zero by progress
                // 0.5 and stays at zero after that. A canvas 1920 high at progress 0.25 gives an
                // offset of 480.
                f = (this.canvasHeight / 2.0f) * (1.0f - (interpolation * 2.0f));
                if (f < 0.0f) {
                    f = 0.0f;
                }
                canvas.translate(f, 0.0f);
            } else if (this.itemData.getTransitionType() == 2.0f) {
                parentSize = (1.0f - interpolation) * -90.0f;
                computeRightX = computeRightX(canvas);
                canvas.rotate(parentSize, computeRightX, (this.canvasHeight / 2.0f) + ((float) (getScaledWidth(canvas) / 2)));
                // The scale grows at 1.5 times progress and is capped at the end scale, so it is
                // full by progress 2/3. With an end scale of 1, progress 0.4 gives 0.6 and
                // progress 0.7 gives 1.
                parentSize = 1.5f * interpolation * this.itemData.getEndScale();
                if (parentSize > this.itemData.getEndScale()) {
                    parentSize = this.itemData.getEndScale();
                }
                canvas.scale(parentSize, parentSize, computeRightX(canvas) - (getLineWidth() / 2.0f), this.canvasHeight / 2.0f);
            }
            // With the linear curve the scale reaches the end scale on the last animated frame,
            // which matches the hold branch below. A start of 0.5, an end of 1 and a curve value
            // of 0.5 give 0.75.
            if (this.itemData.getEndScale() != this.itemData.getStartScale()) {
                float interpolation2;
                if (this.itemData.isOvershoot()) {
                    this.interpolator = new CubicBezierInterpolator(0.4f, 1.27f, 0.69f, 1.55f);
                    interpolation2 = this.interpolator.getInterpolation(((float) (count + 1)) / ((float) this.box.getEndTime()));
                } else {
                    interpolation2 = this.linearInterpolator.getInterpolation(((float) (count + 1)) / ((float) this.box.getEndTime()));
                }
                f = ((this.itemData.getEndScale() - this.itemData.getStartScale()) * interpolation2) + this.itemData.getStartScale();
                // i keeps the value 1 from its declaration and acts as a flag. Pivot mode 1 scales
                // about the middle of the line, and every other mode about the left margin.
                if (this.itemData.getScalePivotMode() != 1) {
                    i = 0;
                }
                float leftMargin2;
                if (i != 0) {
                    leftMargin2 = ((float) getLeftMargin(canvas)) + (getLineWidth() / 2.0f);
                } else {
                    leftMargin2 = (float) getLeftMargin(canvas);
                }
                canvas.scale(f, f, leftMargin2, (this.canvasHeight / 2.0f) - ((float) (getTextBlockHeight(canvas) / 2)));
            }
            if (this.itemData.isRevealMask()) {
                if (this.clipLayer == null) {
                    this.clipLayer = new ClearMaskLayer();
                }
                // Starting the layer before super.drawText sends the text into the offscreen layer
                // that the mask then erases from.
                this.clipLayer.startLayer(canvas);
            }
            super.drawText(canvas, paint, count);
            if (this.itemData.isRevealMask()) {
                // Erase the part of the line that has not been revealed yet.
                f = ((float) getLeftMargin(canvas)) + (interpolation * (computeRightX(canvas) - ((float) getLeftMargin(canvas))));
                parentSize = (this.canvasHeight / 2.0f) - ((float) (getTextHeight() / 2));
                computeRightX = (this.canvasHeight / 2.0f) + ((float) (getTextHeight() / 2));
                scaledWidth = this.canvasWidth;
                // The erased band spans the text height around the canvas centre, from the
                // revealed edge to the right side. A margin of 100, a right end of 900 and
                // progress 0.5 erase everything to the right of x 500.
                this.clipLayer.addRect(new RectF(f, parentSize, scaledWidth, computeRightX));
                this.clipLayer.finishLayer(canvas);
            }
            canvas.restore();
            if (this.itemData.isFadeIn()) {
                this.textPaint.setAlpha(255);
                return;
            }
            return;
        }
        canvas.save();
        if (this.itemData.getEndScale() != this.itemData.getStartScale()) {
            float pivotX = (float) getLeftMargin(canvas);
            if (this.itemData.getScalePivotMode() == 1) {
                pivotX += getLineWidth() / 2.0f;
            }
            canvas.scale(this.itemData.getEndScale(), this.itemData.getEndScale(), pivotX, (this.canvasHeight / 2.0f) - ((float) (getTextBlockHeight(canvas) / 2)));
        }
        super.drawText(canvas, paint, count);
        canvas.restore();
    }

    @Override
    protected void onPrepare(Canvas canvas) {
        super.onPrepare(canvas);
        if (this.itemData.getTransitionType() == 2.0f) {
            TextFlipLayer parentLayer = getParentLayer();
            // Transition 2 sets this text beside its parent, and lineWidth becomes the space to
            // the right of the parent's line. This branch needs extraDrawable to hold a
            // TextFlipLayer by the time onPrepare runs.
            float lineWidth = this.canvasWidth - parentLayer.getLeftMargin(canvas);
            lineWidth -= parentLayer.getLineWidth();
            if (this.itemData.isAutoFit()) {
                this.textPaint.setTextSize(30.0f);
                // The fit width runs from this layer's left margin to the right end of the
                // parent's line. A width of 1080, a parent margin of 40 and a line of 600 leave
                // 440 spare, so a left margin of 40 gives 600.
                float textSize = (this.canvasWidth - getLeftMargin(canvas) - lineWidth) * 30.0f / this.textPaint.measureText(this.text) * 0.9f;
                if (this.itemData.getMinTextSize() > 0) {
                    if (this.itemData.getMinTextSize() > textSize) {
                        textSize = (float) this.itemData.getMinTextSize();
                    }
                }
                this.textPaint.setTextSize(textSize);
            }
            // The spare space, converted back through ScaleUtils.inverseScaleFloat, becomes the
            // horizontal padding before the text is laid out again.
            setHorizontalPadding((int) ScaleUtils.inverseScaleFloat(lineWidth, this.canvasWidth));
            setAlignment(3);
            layoutText(canvas);
        }
    }

    /**
     * Returns the text block height multiplied by the end scale and truncated to int, so 120 at an
     * end scale of 1.5 gives 180. The parent size and the combined size are built from this value.
     */
    public int getScaledWidth(Canvas canvas) {
        return (int) (super.getTextBlockHeight(canvas) * this.itemData.getEndScale());
    }
}
