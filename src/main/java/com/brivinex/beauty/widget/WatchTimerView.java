/*
 * Shows a running stopwatch or countdown as formatted text, counting up in MODE_ADD and down in
 * MODE_CUT. setModel picks the mode and creates the date format, so it must come before
 * setMillisecond, start or stopAndReset, since refreshText formats through it. start drives ticks
 * with an RxJava interval delivered on the main thread; pause and resume only flip a flag that
 * makes ticks skip. Each refresh reports the current value to the update listener, and a countdown
 * that reaches zero stops itself and calls the finish listener.
 */
package com.brivinex.beauty.widget;

import android.AppLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 自定义计时器
 */

public class WatchTimerView extends AppCompatTextView {

    /**
     * Only these two values are accepted by setModel; any other value makes it throw.
     */
    private static final int MODE_ADD = 1;
    private static final int MODE_CUT = 2;

    /**
     * 表盘外线宽
     */
    private int strokeWidth;
    /**
     * 表盘大小
     */
    private int size;
    /**
     * 时间构造类
     */
    private SimpleDateFormat dateFormat;
    /**
     * 时间差 时间倒计时为总时间
     */
    private long millisecond = 0;

    /**
     * 表盘工作模式
     */
    private int mode;
    /**
     * Runs the alternative tick loop in TickHandler, which steps by stepMillis rather than by the
     * 50 ms used in start.
     */
    private TickHandler handler;
    /**
     * 步长
     */
    private int stepMillis;
    /**
     * 监听计时器结束
     */
    private TimerFinishListener timerFinishListener;
    /**
     * 暂停状态
     */
    private boolean paused;

    /**
     * 订阅线程实例
     */
    private Disposable subscription;
    /**
     * 自定义计时器工作状态反馈通知类
     */
    private TimerUpdateListener watchUpdateListener;

    public WatchTimerView(Context context) {
        this(context, null);
    }

    public WatchTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Lets onDraw run for this view.
        setWillNotDraw(false);
        handler = new TickHandler();
        setGravity(Gravity.CENTER);
        // Set literally because dateFormat does not exist until setModel is called.
        setText("00:00:00");
    }

    /**
     * 刷新时间并且通讯更新时间戳
     */
    private void refreshText() {
        // The value is formatted as a time after the epoch in GMT, so it reads as a duration:
        // 65000 ms under HH:mm:ss shows 00:01:05.
        setText(dateFormat.format(new Date(millisecond)));
        if (watchUpdateListener != null)
            watchUpdateListener.onUpdate(millisecond);

    }

    /**
     * 恢复表盘状态
     */
    public void resume() {
        // The interval kept running while paused but its ticks were skipped, so no time was added
        // or removed during the pause.
        paused = false;
    }

    /**
     * 开始自定义计时器
     */
    public void start() {
        // Ticks every 50 ms and adds 50, or subtracts 50 in MODE_CUT, whatever stepMillis. Results
        // arrive on the main thread, so the text can be set directly.
        if (null != subscription) {
            // Without this, two intervals would each change millisecond by 50 per tick.
            subscription.dispose();
        }
        subscription = Observable.interval(50, 50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (!paused) {
                            if (mode == MODE_CUT) {
                                millisecond -= 50;
                                // Example: starting from 120 ms, ticks give 70 and 20, both shown,
                                // then -30, which ends the countdown without refreshing. Starting
                                // from 0 ends it on the first tick.
                                if (millisecond <= 0) {
                                    subscription.dispose();
                                    if (timerFinishListener != null) {
                                        timerFinishListener.onFinish();
                                    }
                                    return;
                                }
                            } else {
                                millisecond += 50;
                            }
                            refreshText();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.e("text2video----", "自定义计时器数据异常------" + throwable.getMessage());
                    }
                });
    }

    /**
     * 重置表盘
     */
    public void reset() {
        // Same as stopAndReset.
        stopAndReset();
    }

    /**
     * 暂停表盘
     */
    public void pause() {
        // The subscription stays alive; ticks are ignored until resume.
        paused = true;
    }

    /**
     * 停止并重置，完全结束表盘计时
     */
    public void stopAndReset() {
        if ( null != subscription){
            subscription.dispose();
        }
        paused = false;
        // Clears the value even in MODE_CUT, so a later start counts down from 0 and finishes on
        // its first tick unless setMillisecond is called first.
        this.millisecond = 0;
        refreshText();
    }

    /**
     * 获取当前计时器时间
     */
    public long getMillisecond() {
        return millisecond;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int radius = size / 2;
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xffebab58);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(0xffeab97b);
        mPaint.setColor(0xffe9d0b0);
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the interval so ticks no longer reach a view that has left the window.
        if (null != subscription) {
            subscription.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置起始时间
     */
    public void setMillisecond(long mills) {
        // In MODE_CUT this is the total to count down from.
        this.millisecond = mills;
        refreshText();
    }

    /**
     * 时间累进模式
     *
     * @param model 启动模式
     */
    public void setModel(int model) {
        // An unknown value throws before mode, stepMillis or the format are changed.
        if (model == MODE_ADD || model == MODE_CUT) {
            this.mode = model;
        } else {
            throw new IllegalStateException("model can't discern");
        }
        if (model == MODE_ADD) {
            stepMillis = 15;
            // SS prints milliseconds with at least two digits, so 61050 ms shows 01:01:50.
            dateFormat = new SimpleDateFormat("mm:ss:SS");
        } else if (model == MODE_CUT) {
            stepMillis = 1000;
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        }
        // A zero-offset zone keeps the local time zone from being added to the duration.
        dateFormat.setTimeZone((TimeZone.getTimeZone("Etc/GMT+0")));
    }

    /**
     * 监听计时器结束
     */
    public void setTimerFinish(TimerFinishListener timerFinishL) {
        timerFinishListener = timerFinishL;
    }

    /**
     * 自定义计时器工作状态反馈通讯类
     *
     * @param watchUpdateL 反馈通讯类
     */
    public void setWatchUpdate(TimerUpdateListener watchUpdateL) {
        this.watchUpdateListener = watchUpdateL;
    }

    /**
     * 计时器工作状态反馈通讯 主要用于计时时间戳反馈
     */

    public interface TimerUpdateListener {
        /**
         * Called after each text refresh with the value just shown.
         */
        public void onUpdate(long mills);
    }

    /**
     * 计时器停止事件监听
     */
    public interface TimerFinishListener {
        /**
         * Called when a countdown reaches zero or below.
         */
        public void onFinish();
    }

    /**
     * 计时器任务Handler
     */
    public class TickHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // Counting down stops once the value reaches zero or below: the finish listener is
            // called and no further message is scheduled.
            if (mode == WatchTimerView.MODE_CUT) {
                millisecond = millisecond - stepMillis;
                if (millisecond <= 0) {
                    if (WatchTimerView.this.timerFinishListener != null) {
                        WatchTimerView.this.timerFinishListener.onFinish();
                    }
                    return;
                }
            } else if (mode == WatchTimerView.MODE_ADD) {
                millisecond = millisecond + stepMillis;
            }
            // Schedules the next tick after stepMillis, then posts the text refresh to the same
            // main-thread queue.
            WatchTimerView.this.handler.sendEmptyMessageDelayed(100, stepMillis);
            WatchTimerView.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshText();
                }
            });
        }
    }
}
