/*
 * Lays out one EditTxtView per EditTimeBean along a vertical timeline, with a RulerRenderer and a
 * GradientBarRenderer drawn behind them from a shared CaptionStyle built from the duration.
 * setTextBeans must run first: it creates layoutHelper, which the colour setters and
 * setMuiscProgress dereference, and until then touches are refused. A vertical drag on a line
 * moves its start time between its neighbours, while a drag elsewhere scrolls everything through
 * offsetY, which onLayout and both renderers apply. Enter splits a line and Delete on an empty
 * line removes it, each editing the caller's bean list, textViews and the child views at the same
 * index so the three stay aligned.
 */
package com.brivinex.beauty.edit;

import android.content.Context;
import android.DensityUtil;
import android.Logger;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.GradientBarRenderer;
import android.RulerRenderer;
import android.CaptionStyle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;
import com.brivinex.beauty.txstyle.TxStyle;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

public class EditTextStyleView extends LinearLayout {
    private static final String logTag = EditTextStyleView.class.getSimpleName();
    private EditEventListener eventListener;
    private CaptionStyle layoutHelper;
    private Context context;
    /**
     * Text colour pushed into layoutHelper and given to lines created by Enter.
     */
    private String currentColor = "#b2ffffff";
    private String currentHightColor = "#b2ffffff";
    /**
     * Same order as the child views; onLayout pairs child i with textViews.get(i).
     */
    private ArrayList<EditTxtView> textViews;
    private GradientBarRenderer progressDrawer;
    private RulerRenderer styleDrawer;
    private Bitmap progressBitmap;
    /**
     * Index of the touched line; set to -1 on every up or cancel.
     */
    private int selectedIndex;
    /**
     * Line under the current touch, or null, in which case a drag scrolls instead.
     */
    private EditTxtView selectedView;
    private int pendingIndex = -1;
    /**
     * Vertical scroll applied to children and renderers; dragBy keeps it at or below zero.
     */
    private float offsetY = 0;
    private int viewWidth,viewHeight;

    private float lastX = 0, lastY = 0;
    /**
     * Minimum vertical travel in pixels before a touch becomes a drag.
     */
    private float dragThreshold;
    private int touchState = 1;// 1-none, 2-drag

    public EditTextStyleView(Context context) {
        super(context);
        init(context);
    }

    public EditTextStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextStyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // --- clamp against neighbours in timeline ---
    private float clampToNeighbors(float newOffset) {
        // Feeds the raw delta through the selected line's offsetToTime, then bounds the result by
        // the neighbouring start times. With neighbours at 10 and 20 and a scale factor of 2, a
        // candidate of 11 becomes 12 and 19 becomes 18.
        float off = selectedView.offsetToTime(newOffset);
        if (selectedIndex > 0) {
            EditTxtView left = textViews.get(selectedIndex - 1);
            float leftBound = left.getTxtBean()
                    .getStartTime();
            if (off <= leftBound + layoutHelper.getScaleFactor()) {
                off = leftBound + layoutHelper.getScaleFactor();
            }
        } else {
            // The first line has no left neighbour, so its start time is only floored at zero.
            if (off < 0) {
                off = 0;
            }
        }

        if (selectedIndex != textViews.size() - 1) {
            EditTxtView right = textViews.get(selectedIndex + 1);
            float rightBound = right.getTxtBean()
                    .getStartTime();
            // Likewise the line must end up at least the gap before the next line's start, and the
            // last line is capped at the value returned by getWidth(), which also divides offsets
            // in setMuiscProgress.
            if (off > rightBound - layoutHelper.getScaleFactor()) {
                off = rightBound - layoutHelper.getScaleFactor();
            }
        } else {
            if (off >= layoutHelper.getWidth()) {
                off = layoutHelper.getWidth();
            }
        }
        return off;
    }

    /**
     * dy is the finger's movement since the last recorded point; a touched line gets a new start
     * time, otherwise the content scrolls.
     */
    private void dragBy(float dy, boolean allow_modify) {
        if (selectedView != null) {
            float newOffset = clampToNeighbors(dy);
            selectedView.updateStartTime(newOffset);
            if (eventListener != null) {
                // allow_modify is false for moves and true only for the final delta on up or
                // cancel, letting the listener tell a live drag from its end.
                eventListener.onPositionChanged(allow_modify, newOffset, selectedIndex, selectedView.getTxtBean());
            }
        } else {
            if (dy > 0) {
                // Scrolling down stops once the top is reached: offsetY -30 with dy 50 gives 0.
                if (offsetY + dy < 0) {
                    offsetY = offsetY + dy;
                } else {
                    offsetY = 0;
                }
            } else {
                // Scrolling up stops when the content's bottom meets the view's bottom: view 500,
                // content 800, offsetY -280 and dy -40 give -300.
                if (-(offsetY + dy) + viewHeight<layoutHelper.getTotalHeight()) {
                    offsetY = offsetY + dy;
                } else {
                    offsetY = viewHeight - layoutHelper.getTotalHeight();
                }
            }

            // When content is shorter than the view, the branch above can yield a positive value,
            // which this resets to zero.
            if (offsetY>0) offsetY = 0;
            if (eventListener != null) {
                eventListener.onEditFinished();
            }
        }

        // Layout is needed, not just a redraw, because onLayout adds offsetY to each child's
        // position.
        requestLayout();
        invalidate();
    }

    private void notifyTextChanged(int index) {
        EditTxtView v = textViews.get(index);
        v.focusAtEnd();
    }

    private void init(Context context) {
        // A LinearLayout skips onDraw by default; the renderers need it called.
        setWillNotDraw(false);
        this.context = context;
        textViews = new ArrayList<EditTxtView>();
        // Decoded once here and handed to every GradientBarRenderer that setTextBeans creates.
        progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_style_time_progress_un);
        dragThreshold = 3;
    }
    protected void clearEditFocus() {
        if (selectedView != null) {
            selectedView.clearEditFocus();
        }
        // Focusing this view and then clearing it pulls focus off whichever child EditText held
        // it.
        requestFocus();
        clearFocus();
        // Any exception while hiding the soft keyboard is ignored.
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception localException) {
        }
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
        // Throws if setTextBeans has not yet created layoutHelper; the views are refreshed only
        // after it holds the new colour.
        layoutHelper.setTextColor(this.currentColor);
        for (EditTxtView v : textViews) {
            v.setColor();
        }
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public String getCurrentHightColor() {
        return currentHightColor;
    }

    public ImageView getFirstView() {
       // Throws IndexOutOfBoundsException when there are no lines.
       return textViews.get(0).getTimeUd();
    }

    public List<ShotImageTextStyle> getShotImageTextStyles(){
        List<ShotImageTextStyle> shotImageTextStyles = new ArrayList<>();
        for (EditTxtView v : textViews){
            // Each entry is a new ShotImageTextStyle built from a line's, in textViews order.
            shotImageTextStyles.add(new ShotImageTextStyle(v.getShotImageTextStyle()));
        }
        return shotImageTextStyles;
    }

    public List<ShotImage> getShotImages(){
        List<ShotImage> shotImages = new ArrayList<>();
        for (EditTxtView v : textViews){
            shotImages.add(new ShotImage(v.getShotImage()));
        }
        return shotImages;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        if (progressDrawer != null) {
            // The progress bar is drawn first and the ruler over it, both shifted by offsetY.
            progressDrawer.draw(canvas,offsetY);
        }
        if (styleDrawer != null) {
            styleDrawer.draw(canvas,offsetY);
        }
    }

    @Override
    protected void onLayout(boolean changeSize, int l, int t, int r, int b) {
        int subCount = this.getChildCount();
        for (int i = 0; i < subCount; i++) {
            View child = getChildAt(i);
            // Ignores the given bounds: each child is placed at its line's background rectangle,
            // moved by offsetY plus a 14dp top margin.
            child.layout(
                    (int) textViews.get(i).getBgRect().left, (int) (textViews.get(i).getBgRect().top + offsetY + DensityUtil.dp2px(context, 14.0f)),
                    (int) textViews.get(i).getBgRect().right, (int) (textViews.get(i).getBgRect().bottom + offsetY + DensityUtil.dp2px(context, 14.0f))
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // viewHeight feeds the scroll limits in dragBy and setMuiscProgress.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight   = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are refused until setTextBeans has built layoutHelper.
        if (layoutHelper == null) return false;
        float activeX = ev.getX();
        float activeY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                clearEditFocus();
                if (eventListener != null) {
                    eventListener.onTouchDown();
                }

                // Scans from the last line back; when line n and the line before it both hit, the
                // one with the smaller non-negative hitTest score wins, so a score of 5 on n loses
                // to 2 on n-1.
                for (int n = textViews.size() - 1; n >= 0; --n) {
                    EditTxtView view = textViews.get(n);
                    if (view.hitTest(ev.getX(), ev.getY(), offsetY) >= 0) {
                        if (n - 1 >= 0) {
                            if (textViews.get(n - 1)
                                    .hitTest(ev.getX(), ev.getY(), offsetY) >= 0) {
                                if (textViews.get(n - 1)
                                        .hitTest(ev.getX(), ev.getY(), offsetY) < view.hitTest(ev.getX(), ev.getY(), offsetY)) {
                                    continue;
                                }

                            }
                        }
                        this.selectedView = view;
                        this.selectedIndex = n;
                        break;
                    }
                }
                this.lastX = activeX;
                this.lastY = activeY;
                // Returning true on the down event is what keeps the move and up events coming.
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                float dy = activeY - lastY;
                if (touchState == 1) { // none
                    // lastY is not updated while below the threshold, so slow movements add up
                    // until they reach the threshold.
                    if (Math.abs(dy) >= dragThreshold) {
                        // The move that crosses the threshold only starts the drag; its distance
                        // is discarded when lastY is updated below.
                        touchState = 2;
                    } else {
                        break; // wait for movement
                    }
                } else if (touchState == 2) {
                    dragBy(dy,false);
                } else {
                    break;
                }
                this.lastX = activeX;
                this.lastY = activeY;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (touchState == 2) {
                    // Applies the last delta and signals the drag's end with allow_modify true.
                    dragBy(activeY - lastY,true);
                }
                lastX = lastY  = 0;

                // A touch that never passed the threshold counts as a click on the touched line,
                // if any.
                if (touchState == 1) { // none;
                    // do click
                    if (selectedView != null) {
                        if (eventListener != null) {
                            eventListener.onClick(1, selectedIndex, selectedView.getTxtBean());
                        }
                    }
                }
                touchState = 1;
                // Selection is cleared so the next down event picks its line afresh.
                selectedView = null;
                selectedIndex = -1;
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setCurrentHightColor(String currentHightColor) {
        this.currentHightColor = currentHightColor;
        // Throws if setTextBeans has not yet created layoutHelper.
        layoutHelper.setStrokeColor(this.currentHightColor);
        for (EditTxtView v : textViews) {
            v.setColor();
        }
    }

    public void setEventListener(EditEventListener eventListener) {
        this.eventListener = eventListener;
       }

    public void setMuiscProgress(float offset) {
        if (progressDrawer != null) {
            // offset over the timeline width gives a fraction: offset 25 on width 100 is 0.25.
            float progress = offset / layoutHelper.getWidth();
            progressDrawer.setProgress(progress);

            if (viewHeight<layoutHelper.getTotalHeight()) {
                // Only when content is taller than the view, the fraction becomes a content
                // position: 0.25 of 800 is 200.
                progress = progress  * layoutHelper.getTotalHeight();
                // If that position lies above the top of the view, scroll so it sits at the top.
                if (offsetY+progress<0){
                 offsetY = -progress;
                }else if (progress>viewHeight/2){
                    if (offsetY + progress>viewHeight/2){
                       offsetY = viewHeight/2 - progress;
                    }

                   // Never scroll past the content's bottom, here 500 - 800 = -300.
                   float bottom = viewHeight - layoutHelper.getTotalHeight();
                   if (offsetY<bottom) offsetY = bottom;
                }
            }
            requestLayout();
            invalidate();
        }
    }

    public void setTextBeans(List<EditTimeBean> beans, float duration) {
        // Replaces every line and builds a new layoutHelper and renderers, dropping the earlier
        // ones.
        textViews.clear();
        removeAllViews();

        layoutHelper = new CaptionStyle(duration);
        layoutHelper.applyScale(beans.size());

        styleDrawer = new RulerRenderer();
        styleDrawer.setData(layoutHelper);

        progressDrawer = new GradientBarRenderer(progressBitmap);
        progressDrawer.setData(layoutHelper);

        // Each view shares layoutHelper, and its listeners keep a reference to the caller's beans
        // list, which Enter and Delete edit in place.
        for (int i = 0; i < beans.size(); i++) {
            EditTimeBean bean = beans.get(i);
            EditTxtView view = new EditTxtView(context);
            view.setInit(bean, layoutHelper);

            // Both listener constructors look up the bean's position with indexOf rather than
            // using i.
            view.setFuckOnkeyListener(new DeleteKeyListener(i, beans, bean, view));
            view.setFuckOnEditorListener(new EnterKeyListener(bean, beans, i, view));

            textViews.add(view);
            this.addView(view);
        }
        requestLayout();
        invalidate();
    }

    public void setTextTypeFace(TxStyle txStyle) {
        for (EditTxtView v : textViews) {
            v.setTxStyle(txStyle);
        }
    }

    /**
     * On Enter, splits the line at the cursor into this bean and a new one inserted right after
     * it.
     */
    public class EnterKeyListener implements TextView.OnEditorActionListener {
        private int index;
        private List<EditTimeBean> beans;
        private EditTimeBean bean;
        private EditTxtView view;

        public EnterKeyListener(EditTimeBean bean, List<EditTimeBean> beans, int i, EditTxtView v) {
            index = beans.indexOf(bean);
            this.beans = beans;
            this.bean = bean;
            this.view = v;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only a key-down Enter with a KeyEvent acts; other editor actions return false.
            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Looked up again because earlier inserts and removals shift positions.
                index = beans.indexOf(bean);
                // A split needs two scale-factor gaps after this line's start, both before the
                // timeline width and before the next line's start; with a gap of 2, a start of 10
                // and a next start of 13 is refused.
                if (layoutHelper.getWidth() - bean.getStartTime() < 2 * layoutHelper.getScaleFactor() || (index < beans.size() - 1 && bean.getStartTime() + 2 * layoutHelper.getScaleFactor() > beans.get(index + 1).getStartTime())) {
                    Toast.makeText(context, "请确保有充足的空间可供换行", Toast.LENGTH_SHORT).show();
                    return true;
                }

                EditText timeEt = view.getFuckEdittext();

                int curPos = timeEt.getSelectionStart();
                String one = timeEt.getText()
                        .subSequence(0, curPos)
                        .toString();
                String two = timeEt.getText()
                        .subSequence(curPos, timeEt.getText()
                                .length())
                        .toString();
                Logger.logDebug(logTag,"onEditorAction one = " + one);
                Logger.logDebug(logTag,"onEditorAction two = " + two);

                // The text after the cursor is cut from this line's field and moves to the new
                // line.
                timeEt.getText()
                        .delete(curPos, timeEt.getText()
                                .length());

                EditTimeBean newBean = new EditTimeBean(bean);
                // The copy keeps the original's style but takes currentColor with colour disabled.
                newBean.getTextStyle().setColor(currentColor);
                newBean.getTextStyle()
                        .setColorEnabled(false);

                bean.setText(one);
                newBean.setText(two);
                // Starting one gap after the original still leaves at least one gap before the
                // next line, thanks to the check above.
                newBean.setStartTime(bean.getStartTime() + layoutHelper.getScaleFactor());
                // Inserted at index + 1 in beans, textViews and the child views alike to keep the
                // three aligned.
                beans.add(index + 1, newBean);

                EditTxtView newVew = new EditTxtView(context);
                newVew.setInit(newBean, layoutHelper);
                newVew.setFuckOnkeyListener(new DeleteKeyListener(index + 1, beans, newBean, newVew));
                newVew.setFuckOnEditorListener(new EnterKeyListener(newBean, beans, index + 1, newVew));

                newVew.focusAtStart();

                textViews.add(index + 1, newVew);
                EditTextStyleView.this.addView(newVew, index + 1);
                EditTextStyleView.this.requestLayout();
                EditTextStyleView.this.invalidate();
                return true;
            }
            return false;
        }
    }

    /**
     * On Delete in an empty line, removes that line and moves focus to the end of the line above.
     */
    public class DeleteKeyListener implements OnKeyListener {
        private int index;
        List<EditTimeBean> beans;
        EditTimeBean bean;
        EditTxtView view;

        public DeleteKeyListener(int i, List<EditTimeBean> beans, EditTimeBean bean, EditTxtView v) {
            index = beans.indexOf(bean);
            this.beans = beans;
            this.bean = bean;
            this.view = v;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Always returns false, so the EditText still handles the key itself.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                EditText timeEt = (EditText) v;
                if (TextUtils.equals("", timeEt.getText()
                        .toString())) {
                    // The first line can never be removed, nor a bean no longer in the list.
                    if (beans.indexOf(bean) <= 0) {
                        Toast.makeText(context, "请至少保留一行", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    index = beans.indexOf(bean);
                    if (index - 1 >= 0) {
                        notifyTextChanged(index - 1);
                    }

                    // Removed from beans, textViews and the child views together so their indices
                    // stay aligned.
                    beans.remove(bean);
                    textViews.remove(view);
                    removeView(view);
                    timeEt.clearFocus();
                }
            }
            return false;
        }
    }

    public interface EditEventListener {
        void onEditFinished();
        /**
         * firstTouch receives dragBy's allow_modify, so it is true only at a drag's end.
         */
        void onPositionChanged(boolean firstTouch, float pos, int txtIndex,EditTimeBean bean);
        void onTouchDown();
        /**
         * onTouchEvent always passes 1 as canidate.
         */
        void onClick(int canidate, int txtIndex, EditTimeBean bean);
    }
}
