/*
 * Presents subtitle lines as editable rows, each with its own start time, and keeps the backing
 * mData list in step with edits. Typing writes text back into the bound item. Enter splits a line
 * at the cursor into a new item, and Delete on a line holding a single space removes that line.
 * pendingFocusPosition carries focus to a row when convert next binds that index. Tapping a time
 * label marks its row in selectedTimePosition and shows up and down buttons, whose handlers step
 * the start time by 0.1 s, bounded by maxDuration above and 0 below.
 */
package android;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivinex.beauty.widget.FuckEdittext;
import com.almefen.texttopicture.R;

import java.util.List;

public class SubtitleAdapter extends BaseRecyclerAdapter<SubtitleItem> {

    private static final String TAG = "np";

    /**
     * Color given to lines created by Enter. convert parses each item's color, so any value passed
     * to setDefaultColor must be accepted by Color.parseColor.
     */
    private String defaultColor = "#ffffff";

    /**
     * Row index that should take focus the next time it is bound; Enter and Delete set it, and
     * convert resets it to -1 once that row is focused.
     */
    private int pendingFocusPosition = -1;

    /**
     * Row whose time label is highlighted and shows the step buttons; -1 means no row.
     */
    private int selectedTimePosition = -1;

    /**
     * Upper bound for the start time when stepping up; the lower bound is 0.
     */
    private float maxDuration;

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public SubtitleAdapter(Context context, List<SubtitleItem> data, float maxDuration) {
        super(context, R.layout.item_t2a_zimu, data);
        this.maxDuration = maxDuration;
    }

    private String formatSeconds(float seconds) {
        // Formats with one decimal place in the default locale, followed by a double quote mark,
        // e.g. 12.34f gives 12.3".
        return String.format("%.1f", seconds) + "\"";
    }

    @Override
    protected void convert(ViewHolder holder, SubtitleItem item, int position) {
        final FuckEdittext edittext = (FuckEdittext) holder.getView(R.id.fkedTxt);
        // drop the watcher of the previously bound item before reusing the view
        if (edittext.getTag() != null && edittext.getTag() instanceof TextWatcher) {
            edittext.removeTextChangedListener((TextWatcher) edittext.getTag());
        }
        // An empty text is shown as a single space, and Delete treats exactly that single space as
        // an empty line. This runs before the new watcher is attached, so filling the field does
        // not write back into the item.
        edittext.setText(TextUtils.isEmpty(item.getText()) ? " " : item.getText());
        // The item's color must parse, or Color.parseColor throws.
        edittext.setTextColor(Color.parseColor(item.getColor()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.d(TAG, "beforeTextChanged : " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.d(TAG, "afterTextChanged : " + s.toString());
                // Writes back only while the holder is still bound to a position inside mData, so
                // text changes arriving after the row is removed are dropped. The item captured at
                // binding is updated, not whatever sits at the current position.
                if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mData.size())
                    item.setText(s.toString());
            }
        };
        edittext.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next binding of the same recycled view can remove it
        // first; without that, watchers from earlier items would pile up and write into their old
        // items.
        edittext.setTag(watcher);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Returning null accepts each input unchanged; setFilters still replaces any
                // filters the field already had.
                return null;
            }
        };
        edittext.setFilters(new InputFilter[]{inputFilter});
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                AppLog.d(TAG, "keycode = " + event.getKeyCode());
                // Only the key-down of Delete is handled, so one press acts once.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AppLog.d(TAG, "keycode del " + mData.size() + "  " + holder.getAdapterPosition());
                    // delete on an empty line removes the line and moves focus to the previous one
                    if (TextUtils.equals(" ", edittext.getText().toString())) {
                        AppLog.d(TAG, "key code real del");
                        // Focus goes to the row above; for the first row this is -1, which matches
                        // no row.
                        pendingFocusPosition = holder.getAdapterPosition() - 1;
                        // Removes by index, using the holder position read before any notify call
                        // for this change.
                        mData.remove(holder.getAdapterPosition());
                        edittext.clearFocus();
                        notifyItemRemoved(holder.getAdapterPosition());
                        if (holder.getAdapterPosition() < mData.size())
                            notifyItemChanged(holder.getAdapterPosition());
                        if ((holder.getAdapterPosition() - 1) > -1)
                            notifyItemChanged(holder.getAdapterPosition() - 1);
                        if ((holder.getAdapterPosition() + 1) < mData.size())
                            notifyItemChanged(holder.getAdapterPosition() + 1);
                        if (holder.getAdapterPosition() != mData.size())
                            notifyItemRangeChanged(holder.getAdapterPosition(), getItemCount());
                        notifyItemChanged(mData.size() - 1);
                    }
                }
                // Returning false lets the field still process the Delete itself, so ordinary
                // deletions edit the text as usual.
                return false;
            }
        });
        // Focus is applied while binding because the target row may not exist until the insert or
        // removal is laid out. The flag is cleared first so later rebinds of that row do not take
        // focus again.
        if (pendingFocusPosition == position) {
            AppLog.d(TAG, "edittext request");
            pendingFocusPosition = -1;
            edittext.requestFocus();
            edittext.setCursorVisible(true);
        }
        // The cursor is placed at the end of the bound text on every binding.
        edittext.setSelection(edittext.getText().length());
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    AppLog.d(TAG, "onEditorAction = " + event.getKeyCode());
                }
                // enter splits the line at the cursor into a new item
                if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AppLog.d(TAG, "onEditorAction enter");

                    // Worked split: text "hello world" with the cursor at 6 leaves "hello " in
                    // this row and moves "world" to a new row below.
                    int index = edittext.getSelectionStart();
                    String one = edittext.getText().subSequence(0, index).toString();
                    String two = edittext.getText().subSequence(index, edittext.getText().length()).toString();
                    // Cuts the tail out of the field; with the watcher attached, this also writes
                    // the shortened text into item.
                    edittext.getText().delete(index, edittext.getText().length());
                    AppLog.d(TAG, "one : " + one);
                    AppLog.d(TAG, "two : " + two);
                    // The new item is built from the current one, then takes defaultColor, the
                    // second half of the text, and a start 0.1 s later, e.g. 2.0 becomes 2.1.
                    SubtitleItem newItem = new SubtitleItem(item);
                    newItem.setColor(defaultColor);
                    // Uses the position captured at binding time, not the holder's current adapter
                    // position.
                    mData.get(position).setText(one);
                    newItem.setStartTime(item.getStartTime() + 0.1f);
                    newItem.setText(two);
                    mData.add(position + 1, newItem);
                    // The new row takes focus when convert binds it.
                    pendingFocusPosition = position + 1;
                    notifyItemInserted(position + 1);
                    notifyItemChanged(position);
                    if ((position + 1) < mData.size())
                        notifyItemRangeChanged(position + 1, getItemCount());
                    // Returning true reports the Enter as handled by this listener.
                    return true;
                }
                return false;
            }
        });
        // The highlighted row shows its up and down buttons. Other rows hide them with INVISIBLE,
        // which keeps their space so row layouts do not shift.
        if (position == selectedTimePosition) {
            ((TextView) holder.getView(R.id.tvTime)).setTextColor(this.mContext.getResources().getColor(R.color.blue_01));
            holder.getView(R.id.tvTime).setSelected(true);
            holder.getView(R.id.ivTimeUp).setVisibility(View.VISIBLE);
            holder.getView(R.id.ivTimeDown).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tvTime).setSelected(false);
            ((TextView) holder.getView(R.id.tvTime)).setTextColor(this.mContext.getResources().getColor(R.color.white));
            holder.getView(R.id.ivTimeUp).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ivTimeDown).setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tvTime, formatSeconds(item.getStartTime()));
        holder.getView(R.id.tvTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the binding-time position and rebinds every row, which clears the
                // previous highlight.
                selectedTimePosition = position;
                notifyDataSetChanged();
            }
        });
        TextView view = (TextView) holder.getView(R.id.tvTime);
        View viewUp = holder.getView(R.id.ivTimeUp);
        View viewDown = holder.getView(R.id.ivTimeDown);
        // New handlers are made on every binding and capture this row's item and label, so they
        // step the item bound at that moment. Up is bounded by maxDuration and down by 0.
        viewUp.setOnTouchListener(new TouchHandler(new ValueTicker(view, item, maxDuration, true), item));
        viewDown.setOnTouchListener(new TouchHandler(new ValueTicker(view, item, 0, false), item));
    }

    /**
     * Steps the start time by 0.1s every 300ms, within the limit, while a time button is held.
     */
    class ValueTicker implements Runnable {
        SubtitleItem subtitle;
        TextView view;
        boolean increase;
        /**
         * The bound the start time may reach: maxDuration when increasing, 0 when decreasing.
         */
        float limit;

        public ValueTicker(TextView view, SubtitleItem subtitle, float limit, boolean increase) {
            this.view = view;
            this.increase = increase;
            this.subtitle = subtitle;
            this.limit = limit;
        }

        public TextView getView() {
            return view;
        }

        public boolean isIncrease() {
            return increase;
        }

        @Override
        public void run() {
            AppLog.d(TAG, "run-------- ");
            if (increase) {
                // A step that would pass the limit is skipped, but ticking continues, e.g. a start
                // of 9.95 with limit 10 stays at 9.95.
                if (subtitle.getStartTime() + 0.1 <= limit) {
                    subtitle.setStartTime(subtitle.getStartTime() + 0.1f);
                    view.setText(formatSeconds(subtitle.getStartTime()));
                }
            } else {
                if (subtitle.getStartTime() - 0.1 >= limit) {
                    subtitle.setStartTime(subtitle.getStartTime() - 0.1f);
                    view.setText(formatSeconds(subtitle.getStartTime()));
                }
            }
            // Reschedules itself on the label's queue every 300 ms until TouchHandler removes it;
            // reaching the limit does not end the loop.
            view.postDelayed(this, 300);
        }
    }

    /**
     * Starts the ticker after a long press; a short tap steps the time once on release.
     */
    class TouchHandler implements View.OnTouchListener {

        private ValueTicker ticker;
        private SubtitleItem subtitle;

        public TouchHandler(ValueTicker ticker, SubtitleItem subtitle) {
            this.ticker = ticker;
            this.subtitle = subtitle;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The ticker's first run comes only after a 1 s hold; releasing sooner removes
                    // it before it runs.
                    ticker.getView().postDelayed(ticker, 1000);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    ticker.getView().removeCallbacks(ticker);
                    break;
                case MotionEvent.ACTION_UP:
                    AppLog.d(TAG, "Upupupupupupup=" + subtitle.getStartTime() + "   " + ticker.limit);
                    // Stops the ticker; a cancelled gesture stops it too, without the single step.
                    ticker.getView().removeCallbacks(ticker);
                    // This single step on release happens after any held ticking as well, so a
                    // long hold ends with one extra 0.1 step when it stays within the limit.
                    if (ticker.isIncrease() && subtitle.getStartTime() + 0.1 <= ticker.limit) {
                        AppLog.d(TAG, "++++++++++++++++");
                        subtitle.setStartTime(subtitle.getStartTime() + 0.1f);
                        ticker.getView().setText(formatSeconds(subtitle.getStartTime()));
                    } else if (!(ticker.isIncrease()) && subtitle.getStartTime() - 0.1 >= ticker.limit) {
                        AppLog.d(TAG, "----------------");
                        subtitle.setStartTime(subtitle.getStartTime() - 0.1f);
                        ticker.getView().setText(formatSeconds(subtitle.getStartTime()));
                    }
                    break;
            }
            // Returning false leaves the event to the button's own touch handling.
            return false;
        }
    }
}
