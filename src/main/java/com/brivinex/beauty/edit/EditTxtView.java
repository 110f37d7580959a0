/*
 * A LinearLayout row for editing one timed caption. setInit binds an EditTimeBean and a
 * CaptionStyle, and from then on the row keeps the bean's text, color toggle and typeface in step
 * with its EditText. The background rectangle is placed vertically from the bean's start time.
 * hitTest and offsetToTime map touch positions against that rectangle and turn pixel distances
 * back into time. setInit must run before any method that reads txtBean, captionStyle or bgRect.
 */
package com.brivinex.beauty.edit;

import android.content.Context;
import android.DensityUtil;
import android.DrawableUtils;
import android.Logger;
import android.AppHolder;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.CaptionStyle;
import android.TypefacePresets;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;
import com.brivinex.beauty.txstyle.TxStyle;
import com.brivinex.beauty.widget.FuckEdittext;
import com.almefen.texttopicture.R;

public class EditTxtView extends LinearLayout {

    private static final String TAG = "EditTxtView";
    private View inflatedView;
    private Context context;

    private FuckEdittext editText;
    // 颜色 imageView
    private ImageView colorView;
    private FrameLayout colorLayout;

    /**
     * Null until updateStartTime first runs through setInit; hitTest dereferences it and getBgRect
     * returns it as is, so both expect setInit to have been called.
     */
    private RectF bgRect;
    private ImageView timeUdView;

    private EditTimeBean txtBean;

    public EditTxtView(Context context) {
        super(context);
        initViews(context);
    }

    public EditTxtView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EditTxtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        this.context = context;
        // Passing this as root attaches view_edit's views as children of this layout, so the
        // lookups below search that subtree; each cast assumes the layout's view types match.
        inflatedView = inflate(getContext(), R.layout.view_edit, this);

        editText = (FuckEdittext) inflatedView.findViewById(R.id.etText);
        colorView = (ImageView) inflatedView.findViewById(R.id.ivCColor);
        colorLayout = (FrameLayout) inflatedView.findViewById(R.id.flCColor);
        timeUdView = (ImageView) inflatedView.findViewById(R.id.ivTimeUD);

    }


    public float hitTest(float x, float y, float offset) {

        // The hit zone is 64 dp square: x within 32 dp of a point 46 dp inside bgRect.right, and y
        // within 32 dp of the rectangle's vertical centre shifted by offset. At 2 px per dp with
        // right 1000, top 100 and bottom 200, x 920 gives |1000 - 92 - 920| = 12 <= 64, and y 170
        // with offset 0 gives |150 - 170| = 20 <= 64, so it hits.
        if (Math.abs(bgRect.right - DensityUtil.dp2px(context, 46.0F) - x) <=
                DensityUtil.dp2px(context, 32.0F) && Math.abs((bgRect.top + bgRect.bottom) / 2 - y + offset)
                <= DensityUtil.dp2px(context, 32.0F)) {
            Logger.logDebug(TAG, "downX = " + x + "     downY = " + y);
            Logger.logDebug(TAG, "bgRect = " + bgRect.left + "   " + bgRect.top + "   " + bgRect.right
                    + "     " + bgRect.bottom);
            Logger.logDebug(TAG, "isHit");
            // On a hit the result is that vertical distance, which is never negative, so the -1
            // below cannot be mistaken for a hit; the example above returns 20.
            return Math.abs((bgRect.top + bgRect.bottom) / 2 - y + offset);
        }
        return -1;
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * Every vertical size here scales with startTime by the same factor (captionStyle.getFontSize() *
     * 4), which offsetToTime divides back out; keep the two in step.
     */
    public void updateStartTime(float startTime) {
        txtBean.setStartTime(startTime);
        // The rectangle is centred at paddingLarge + fontSize * 4 * startTime and is scaleFactor *
        // fontSize * 4 tall; with fontSize 10, scaleFactor 1.5, paddingLarge 20 and startTime 2,
        // height is 60 and the centre is 100, giving top 70 and bottom 130.
        float height = captionStyle.getScaleFactor() * captionStyle.getFontSize() * 4;
        float top = captionStyle.getPaddingLarge() + captionStyle.getFontSize() * startTime * 4 - height / 2;
        float left = captionStyle.getMarginTop() + captionStyle.getOutlineWidth();
        // Right edge is the screen width minus 16 dp.
        float right = DensityUtil.getScreenWidth(AppHolder.getApplication()) -
                DensityUtil.dp2px(AppHolder.getApplication(), 16.0F);
        bgRect = new RectF(
                left, top, right, top + height
        );
    }

    public float offsetToTime(float distance) {
        // With fontSize 10, one time unit spans 40 px, so a distance of 80 from start time 2 gives
        // 4; a negative distance gives an earlier time.
        return txtBean.getStartTime() + distance / (captionStyle.getFontSize() * 4);
    }

    public void focusAtStart() {
        editText.requestFocus();
        editText.setSelection(0);
    }


    public void focusAtEnd() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }


    private float downX = 0;
    private float downY = 0;
    /**
     * Compared against differences of getY values, so the threshold is 3 pixels, not dp.
     */
    private float moveThreshold = 3;
    private boolean moved;
    private CaptionStyle captionStyle;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float nowX = event.getX();
        float nowY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = nowX;
                downY = nowY;
                Logger.logDebug(TAG,"cur_x = " + event.getRawX());
                int[] location = new int[2];
                timeUdView.getLocationOnScreen(location);
                Logger.logDebug(TAG,"timeUd x = " + location[0]);
                // Returning false for ACTION_DOWN means this view does not take the gesture, so
                // its later MOVE and UP events are not dispatched here. getRawX is in screen
                // coordinates, which is why the icon's position comes from getLocationOnScreen;
                // location[0] is its left edge.
                if (Math.abs(event.getRawX() - location[0]) < DensityUtil.dp2px(AppHolder.getApplication(), 42.0F)) {
                    Logger.logDebug(TAG, " dispatchTouchEvent false");
                    return false;
                } else {
                    Logger.logDebug(TAG, " dispatchTouchEvent true");
                    return super.dispatchTouchEvent(event);
                }
            case MotionEvent.ACTION_MOVE:
                float deltaY = nowY - downY;
                // Only vertical motion counts. Once a step reaches the threshold, the reference
                // point moves to the current position, so each later step is measured from there
                // rather than from the down point.
                if (Math.abs(deltaY) >= moveThreshold) {
                    downX = nowX;
                    moved = true;
                    downY = nowY;
                } else {
                    return super.dispatchTouchEvent(event);
                }
            // A MOVE past the threshold has no break or return, so it falls into this case and
            // leaves the switch.
            case MotionEvent.ACTION_UP:

                break;
            default:
                return super.dispatchTouchEvent(event);
        }
        if(!moved){
            return super.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    public RectF getBgRect() {
        return bgRect;
    }

    public EditText getFuckEdittext() {
        return editText;
    }

    public ShotImage getShotImage() {
        // Writes into the object the bean returns instead of building one here, and the caption
        // text goes into its image path field; getShotImageTextStyle below follows the same
        // pattern.
        ShotImage shotImage = txtBean.getShotImage();
        shotImage.setStartTime(txtBean.getStartTime());
        shotImage.setImagePath(txtBean.getText());
        return shotImage;
    }

    public ShotImageTextStyle getShotImageTextStyle() {
        ShotImageTextStyle textStyle = txtBean.getTextStyle();
        textStyle.setStartTime(txtBean.getStartTime());
        textStyle.setText(txtBean.getText());
        return textStyle;
    }

    public ImageView getTimeUd() {
        return timeUdView;
    }

    public EditTimeBean getTxtBean() {
        return txtBean;
    }


    /**
     * Applies the color state after a toggle: disabled shows a translucent white swatch and the
     * text color, enabled shows and uses the stroke color. Both write the chosen color back
     * into the bean's style.
     */
    public void setColor() {
        if (!txtBean.getTextStyle().isColorEnabled()) {
            colorView.setImageDrawable(DrawableUtils.tint(context.getResources().
                    getDrawable(R.drawable.circle_bottom_f),
                    Color.parseColor("#b2ffffff")));
            txtBean.getTextStyle().setColor(captionStyle.getTextColor());
            editText.setTextColor(Color.parseColor(captionStyle.getTextColor()));
        } else {
            colorView.setImageDrawable(DrawableUtils.tint(context.getResources().
                    getDrawable(
                    R.drawable.circle_bottom_f), Color.parseColor(captionStyle.getStrokeColor())));
            txtBean.getTextStyle().setColor(captionStyle.getStrokeColor());
            editText.setTextColor(Color.parseColor(captionStyle.getStrokeColor()));
        }
    }

    public void setFuckOnEditorListener(TextView.OnEditorActionListener editorListener) {
        editText.setOnEditorActionListener(editorListener);
    }

    public void setFuckOnkeyListener(OnKeyListener listener) {
        editText.setOnKeyListener(listener);
    }

    public void setInit(final EditTimeBean bean, CaptionStyle style) {
        // Both fields are assigned first because updateStartTime reads captionStyle and txtBean to
        // build bgRect.
        captionStyle = style;
        txtBean = bean;
        updateStartTime(txtBean.getStartTime());
        // A preset typeface is taken by index from TypefacePresets.typefaces; otherwise it is loaded from the
        // style's TTF file path.
        if(bean.getTextStyle().isPresetTypeface()){
            editText.setTypeface(TypefacePresets.typefaces[bean.getTextStyle().getTypefacePosition()]);
        }else{
            editText.setTypeface(Typeface.createFromFile(bean.getTextStyle().getTtfPath()));
        }

        editText.setTextColor(Color.parseColor(txtBean.getTextStyle().getColor()));
        // setText runs before the watcher and the length filter are attached, so loading the
        // bean's own text neither echoes back through afterTextChanged nor is cut to the 21-unit
        // cap.
        editText.setText(bean.getText());

        // Each setInit call adds another watcher. Every watcher copies the full text into
        // whichever txtBean is current when the text changes.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.logDebug(TAG, txtBean.getStartTime() + " s = " + s.toString());
                txtBean.setText(s.toString());
            }
        });
        editText.setFilters(new InputFilter[]{lengthFilter});
        // When color is enabled, the first swatch uses the bean's stored color. Unlike setColor,
        // this step does not consult captionStyle, so a bean keeps the color it already holds.
        if (bean.getTextStyle().isColorEnabled()) {
            colorView.setImageDrawable(DrawableUtils.tint(context.getResources().
                    getDrawable(R.drawable.circle_bottom_f),
                    Color.parseColor(bean.getTextStyle().getColor())));
        } else {
            colorView.setImageDrawable(DrawableUtils.tint(context.getResources().
                    getDrawable(R.drawable.circle_bottom_f),
                    Color.parseColor("#b2ffffff")));

        }


        colorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before setColor, which reads it to choose the swatch and the
                // text color.
                if (txtBean.getTextStyle().isColorEnabled()) {
                    txtBean.getTextStyle().setColorEnabled(false);
                } else {
                    txtBean.getTextStyle().setColorEnabled(true);
                }
                setColor();
            }
        });
    }


    public void setTxStyle(TxStyle txStyle){
        if(txStyle.isEnabled()){
            txtBean.getTextStyle().setPresetTypeface(true);
            // The preset index comes from txStyle.getSize() and must be a valid index into
            // TypefacePresets.typefaces, or the array access below throws.
            txtBean.getTextStyle().setTypefacePosition(txStyle.getSize());
            editText.setTypeface(TypefacePresets.typefaces[txtBean.getTextStyle().getTypefacePosition()]);
        }else{
            txtBean.getTextStyle().setPresetTypeface(false);
            txtBean.getTextStyle().setTtfPath(txStyle.getText());
            editText.setTypeface(Typeface.createFromFile(txtBean.getTextStyle().getTtfPath()));
        }
    }

    protected InputFilter lengthFilter = new InputFilter() {
        // Length is weighted: a char below 128 counts 1 and any other char counts 2, so 21 units
        // allow 21 ASCII chars, or 10 others plus one ASCII char.
        final int maxLength = 21;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // 获取当前输入后的字符长度

            int destCount = 0;
            int i = 0;
            // Counting stops as soon as the total passes 21, because the only question is whether
            // dest is already over the cap. For example, 11 non-ASCII chars reach 22, and the
            // filter returns an empty string.
            while (destCount <= maxLength && i < dest.length()) {
                char item = dest.charAt(i++);
                if (item < 128) {
                    destCount++;
                } else {
                    destCount = destCount + 2;
                }
            }


            // If existing text already exceeds the cap, nothing from source is inserted.
            if (destCount > maxLength) {
                return "";
            }

            i = 0;


            // destCount carries on from dest's total, and i ends one past the last source char
            // counted.
            while (destCount <= maxLength && i < source.length()) {
                char item = source.charAt(i++);
                if (item < 128) {
                    destCount++;
                } else {
                    destCount = destCount + 2;
                }
            }

            if (destCount > maxLength) {
                // The last char counted is the one that crossed the cap, so it is dropped.
                // Example: dest holds 20 ASCII chars and source is "x" followed by one non-ASCII
                // char. x brings the count to 21 and the next char to 23, so i becomes 2 and then
                // 1, and only "x" is inserted.
                i--;
                return source.subSequence(0, i);
            } else {
                return source.subSequence(0, i);
            }
        }
    };
}
