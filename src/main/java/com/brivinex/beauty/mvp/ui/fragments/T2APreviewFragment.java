/*
 * Shows an animation preview with a play/pause control, a seek bar with elapsed time, timed
 * subtitle text, a horizontal carousel of effects to choose from, and a purchase flow for paid
 * effects. Playback needs two flags, surfaceReady (set by initSurface) and dataLoaded (set by
 * showTopics), before startPlayback will run. A java.util.Timer ticks every 10 ms and pushes each
 * tick onto the main thread, where it updates progress, time and subtitles and stops playback at
 * the end or after 4 seconds for effects the user cannot play. Buying runs login check, then want
 * dialog, then pay dialog, then payment callback; the final result arrives as a FlagHolder event
 * on RxBus2.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.CartoonConfig;
import android.AnimLoader;
import android.CartoonManager;
import android.AnimationListener;
import android.app.Dialog;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import android.PaymentHelper;
import android.FlagHolder;
import android.VipManager;
import android.RxBus2;
import android.VideoPlayer;
import android.DensityUtil;
import android.graphics.drawable.ColorDrawable;
import android.EffectParser;
import android.TopicLoader;
import android.TopicPresenter;
import android.CarAdapter;
import android.TopicView;
import android.ScaleUtils2;
import android.SubtitleItem;
import android.BaseListAdapter;
import android.AppLog;
import android.DialogHelper;
import android.ItemDecorationHelper;
import android.ClickUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.TopicBean;
import com.brivinex.beauty.mvp.ui.activities.T2APreviewActivity;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.mvp.ui.fragments.base.BaseFragment;
import com.brivinex.beauty.widget.Surface1575View;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.almefen.texttopicture.R;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import net.sourceforge.gallarel.wxapi.PayActivity;

/**
 * @Description: 动画预览Fragment
 */
public class T2APreviewFragment extends BaseFragment<TopicPresenter> implements TopicView {
    private static final String TAG = T2APreviewFragment.class.getSimpleName();

    @BindView(R.id.surfaceView)
    Surface1575View animSurfaceView;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.pbVideo)
    SeekBar pbVideo;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.ivZimuSwitch)
    ImageView ivZimuSwitch;
    @BindView(R.id.tvZimuText)
    TextView tvZimuText;
    @BindView(R.id.rlZimu)
    RelativeLayout rlZimu;
    @BindView(R.id.tvOnly4Tips)
    TextView tvOnly4Tips;
    @BindView(R.id.recyclerCar)
    RecyclerView recyclerCar;
    /**
     * Subtitle items from setAnimData, read by the progress tick and the seek listener without a
     * null check, so setAnimData must run before playback starts.
     */
    List<SubtitleItem> subtitles;
    CartoonManager animManager = CartoonManager.getInstance(APPApplication.getInstance());
    /**
     * 播放状态 0:播放 1:暂停 2:停止
     */
    int playState = 2;
    /**
     * Index of the next subtitle to show; it only moves forward during playback, steps back by at
     * most one on a seek, and returns to 0 on stop or reset.
     */
    int zimuIndex = 0;
    /**
     * A new Timer is created on each startPlayback and cancelled in startPlayback and onDestroy,
     * so at most one is scheduled at a time.
     */
    Timer progressTimer;
    TimerTask progressTask;
    /**
     * True while the user drags the seek bar, so the tick stops overwriting the thumb position
     * under the finger.
     */
    boolean seeking;
    boolean zimuVisible;
    private String animPath;
    private float animScale;
    /**
     * The stored volumes stay unscaled; setVolumes applies the per-cartoon reduction only to the
     * value it passes on, so repeated calls do not compound.
     */
    private float voiceVolume = 20.0F;
    private float bgmVolume = 7.0F;
    /**
     * Formatted total duration, computed once in initViews and appended to every time label.
     */
    private String totalTime;
    /**
     * Used here mainly to format millisecond positions as time text; it is created in initSeekBar.
     */
    private VideoPlayer timeFormatter;
    // restartOnLoad: when set, the next data load does not start playback
    private boolean surfaceReady, dataLoaded, restartOnLoad;
    private boolean firstResume = true, timerRunning;
    /**
     * Effect whose payment callback reported success, waiting for the RxBus2 confirmation that
     * marks it as bought.
     */
    TopicBean.EffBean pendingBean;
    PaymentHelper payHelper;
    protected Dialog wantDialog;
    protected Dialog payDialog;

    /**
     * 轮播图相关
     */
    int currentIndex = 0;
    /**
     * Created once by initCarAdapter and reused across data reloads; getCartoonId, initSurface and
     * getCurrentBean all read from it.
     */
    CarAdapter carAdapter;
    /**
     * Buy buttons in the carousel go through requestBuy, the same entry point used by onBuyCurrent
     * and retryBuy.
     */
    private CarAdapter.CarBuyListener carSelectListener = new CarAdapter.CarBuyListener() {
        @Override
        public void onBuy(int position, TopicBean.EffBean bean) {
            requestBuy(bean);
        }
    };

    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            tvOnly4Tips.setVisibility(View.INVISIBLE);
        }
    };

    @Inject
    public T2APreviewFragment() {
    }


    @Override
    public void preAttach() {
        // Dependency injection must finish before the presenter and other injected fields are
        // used.
        createComponent().injectT2APreviewFragment(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_t2apreview;
    }

    @Override
    public void initViews(View view) {
        // resetPlayback needs ivCenter and pbVideo bound, and initSeekBar must run before the
        // totalTime line because it creates timeFormatter.
        resetPlayback();
        setupCarousel();
        initSeekBar();
        updateZimuVisibility();
        // Both flags keep the animation surface drawn above the other views, so the controls are
        // not covered by the surface window.
        animSurfaceView.setZOrderOnTop(true);
        animSurfaceView.setZOrderMediaOverlay(true);
        firstResume = true;
        surfaceReady = false;
        dataLoaded = false;
        // The firstResume, surfaceReady and dataLoaded resets above make the next onResume load
        // data and keep play taps blocked until the surface and data are ready again.
        totalTime = timeFormatter.formatTime((int) pageHelper.getFakeTotalTime());
    }

    /**
     * Removes effects that AnimLoader has no config for, editing the caller's list in place
     * through the iterator so no ConcurrentModificationException is thrown.
     */
    private void removeUnavailable(List<TopicBean.EffBean> list) {
        Iterator<TopicBean.EffBean> it = list.iterator();
        while (it.hasNext()) {
            if (!AnimLoader.hasConfig(it.next().getCartoon_id())) {
                it.remove();
            }
        }
    }

    /**
     * Stores the subtitles, animation path and scale; initSeekBar reads animPath when it sets the
     * data source, so a path set later does not reach timeFormatter.
     */
    public void setAnimData(List<SubtitleItem> list, String path, float scale) {
        subtitles = list;
        animPath = path;
        animScale = scale;
    }

    /**
     * Stores the flag and immediately updates the subtitle text and its dashed frame.
     */
    public void setZimuVisible(boolean visible) {
        zimuVisible = visible;
        updateZimuVisibility();
    }

    public boolean isZimuVisible() {
        return zimuVisible;
    }

    @Override
    public void initData() {
        // Receives the final payment result: a true flag marks pendingBean as bought, false shows
        // the failure toast, and either way the carousel is redrawn so prices and purchase marks
        // refresh.
        subscription = RxBus2.getInstance()
                .observe(FlagHolder.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlagHolder>() {
                    @Override
                    public void accept(FlagHolder flagHolder) {
                        if (flagHolder.getFlag()) {
                            // pendingBean may still be null if BuyCallback.onSuccess never ran;
                            // onBuySuccess then only closes the dialogs.
                            onBuySuccess(pendingBean);
                        } else {
                            onPayFailed();
                        }
                        carAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.e(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public void showError(String tag) {
    }

    @Override
    public void showTopics(List<TopicBean.EffBean> list) {
        // The adapter is created here too if it does not exist yet; currentIndex is kept, so the
        // same effect stays selected after a reload.
        initCarAdapter();
        removeUnavailable(list);
        carAdapter.setData(list);
        carAdapter.setSelected(currentIndex);
        carAdapter.notifyDataSetChanged();
        dataLoaded = true;
        // After onLoginSucceeded the list is refreshed but playback does not start on its own;
        // otherwise the surface is rebuilt for the selected effect and playback starts.
        if (!restartOnLoad) {
            AppLog.d(TAG, "fromUpdateView");
            initSurface();
            startPlayback();
        }
        // Cleared after every load, so the skip applies to one load only.
        restartOnLoad = false;
    }

    @Override
    public void onError2(String msg) {
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onStart2() {
    }

    @OnClick(R.id.rlZimu)
    public void onClickZimuText() {
        ((T2APreviewActivity) activity).goToEditPage();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks that would touch views after the fragment is gone.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        dismissDialogs();
        super.onDestroy();
    }

    /**
     * Requires carAdapter to exist and currentIndex to be within its items, or the list access
     * throws.
     */
    public int getCartoonId() {
        return carAdapter.getItems().get(currentIndex).getCartoon_id();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing animation is marked paused; stopped or already paused states stay as they
        // are.
        if (playState == 0) {
            playState = 1;
            onPlaybackPaused();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads the topic list, which leads to showTopics starting playback;
        // later resumes rebuild the surface and hold it paused instead of playing.
        if (!firstResume) {
            initSurface();
            animManager.pauseDrawing();
            // The 200 ms delay lets the rebuilt surface settle before all playback is paused.
            animSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animManager.pauseAll();
                }
            }, 200);
        } else {
            resumeAnim();
        }
        firstResume = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playState == 0) {
            playState = 1;
            onPlaybackPaused();
        }
    }

    public TopicBean.EffBean getCurrentBean() {
        return carAdapter.getSelectedItem();
    }

    public void startAnimLoop() {
        animManager.resumeDrawing();
    }

    /**
     * Builds the dialog that offers VIP free use or a single purchase; the VIP choice sends
     * logged-in users to PayActivity and others to the login dialog.
     */
    private void showWantDialog(TopicBean.EffBean bean) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_t2a_want, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvVipFree = view.findViewById(R.id.tvVipFreeUse);
        TextView tvBuy = view.findViewById(R.id.tvBuyIt);
        tvTitle.setText(getResources().getString(R.string.string_t2a_toptiltle, bean.getName()));
        tvContent.setText(getResources().getString(R.string.string_t2a_ger, bean.getName()));
        // The purchase text is filled with the effect's price, and the buy button leads on to the
        // payment dialog for the same effect.
        tvBuy.setText(getResources().getString(R.string.string_t2a_buyit, bean.getPrice()));
        tvVipFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VipManager.isLoggedIn()) {
                    PayActivity.launch(activity, "1009", "");
                } else {
                    ((BaseActivity) activity).showLoginDialog();
                }
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog(bean);
            }
        });
        // The window is stretched to screen width and given a transparent background so the
        // layout's own shape shows.
        wantDialog = DialogHelper.createDialog(activity, view, true, true).build();
        WindowManager.LayoutParams attr = wantDialog.getWindow().getAttributes();
        attr.width = DensityUtil.getScreenWidth(activity);
        wantDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        wantDialog.getWindow().setAttributes(attr);
    }

    /**
     * Users who are not logged in get the login dialog instead of the purchase offer.
     */
    protected void requestBuy(TopicBean.EffBean bean) {
        if (VipManager.isLoggedIn()) {
            showWantDialog(bean);
            return;
        }
        ((BaseActivity) activity).showLoginDialog();
    }

    /**
     * Each call creates a new PaymentHelper that the PayClickListener then uses, so the helper
     * always matches the dialog most recently built.
     */
    protected void showPayDialog(TopicBean.EffBean bean) {
        payHelper = new PaymentHelper(activity, "1010");
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_pay, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        RelativeLayout rlWx = view.findViewById(R.id.rlPayWx);
        RelativeLayout rlQq = view.findViewById(R.id.rlPayQq);
        RelativeLayout rlZfb = view.findViewById(R.id.rlPayZfb);
        // A single listener serves all three payment rows and tells them apart by view id.
        PayClickListener clickListener = new PayClickListener(view, bean);
        rlWx.setOnClickListener(clickListener);
        rlQq.setOnClickListener(clickListener);
        rlZfb.setOnClickListener(clickListener);
        tvTitle.setText(getResources().getString(R.string.string_t2a_toptiltle, bean.getName()));
        tvPrice.setText(getResources().getString(R.string.string_t2a_buyit, bean.getPrice()));
        payDialog = DialogHelper.createDialog(activity, view, true, true).build();
        WindowManager.LayoutParams attr = payDialog.getWindow().getAttributes();
        attr.width = DensityUtil.getScreenWidth(activity);
        payDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        payDialog.getWindow().setAttributes(attr);
    }

    /**
     * VIP users and free effects (price zero or below) can always play; otherwise the effect's
     * bought flag decides. Playback that fails this check is cut off at 4 seconds.
     */
    public boolean canPlayCurrent() {
        if (VipManager.isVip() || getCurrentBean().getPrice() <= 0f) {
            return true;
        }
        return getCurrentBean().isIs_buy();
    }

    @OnClick(R.id.ivCenter)
    public void onClickCenter() {
        // State 2 (stopped) starts fresh playback, 0 (playing) pauses, 1 (paused) resumes drawing
        // while the already running timer picks up again.
        if (playState == 2) {
            startPlayback();
        } else if (playState == 0) {
            pausePlayback();
        } else if (playState == 1) {
            playAnim();
        }
    }

    /**
     * Reloads the topic list so purchase state reflects the logged-in user, without starting
     * playback on that load.
     */
    public void onLoginSucceeded() {
        restartOnLoad = true;
        resumeAnim();
    }

    public void onBuyCurrent() {
        requestBuy(getCurrentBean());
    }

    /**
     * Handles a tap on one of the payment rows in the pay dialog it was built for.
     */
    public class PayClickListener implements View.OnClickListener {
        private View dialogView;
        private TopicBean.EffBean cartoonBean;

        public PayClickListener(View view, TopicBean.EffBean bean) {
            this.dialogView = view;
            this.cartoonBean = bean;
        }

        @Override
        public void onClick(View v) {
            LinearLayout layout = dialogView.findViewById(R.id.pay_layout);
            ProgressBar pbLoading = dialogView.findViewById(R.id.pay_progress);
            // All three check marks are cleared first so only the chosen row ends up selected.
            dialogView.findViewById(R.id.ivWxSelect).setSelected(false);
            dialogView.findViewById(R.id.ivQqSelect).setSelected(false);
            dialogView.findViewById(R.id.ivZfbSelect).setSelected(false);
            BuyCallback callback = new BuyCallback(cartoonBean);
            switch (v.getId()) {
                case R.id.rlPayWx:
                    dialogView.findViewById(R.id.ivWxSelect).setSelected(true);
                    payHelper.payWithWeChat("ANIM", cartoonBean.getCartoon_id(), 1, cartoonBean.getPrice(), "", callback);
                    break;
                case R.id.rlPayQq:
                    dialogView.findViewById(R.id.ivQqSelect).setSelected(true);
                    payHelper.payWithQQ("ANIM", cartoonBean.getCartoon_id(), 1, cartoonBean.getPrice(), "", callback);
                    break;
                case R.id.rlPayZfb:
                    dialogView.findViewById(R.id.ivZfbSelect).setSelected(true);
                    payHelper.payWithAlipay("ANIM", cartoonBean.getCartoon_id(), 1, cartoonBean.getPrice(), "", callback);
                    break;
                default:
                    break;
            }
            // The options are hidden and a progress bar shown even for an unknown id, which only
            // the default branch would reach.
            layout.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the payment helper's result for one effect; success only records the effect, and the
     * bought flag is set later when the RxBus2 event arrives.
     */
    class BuyCallback implements PaymentHelper.PayCallback {
        TopicBean.EffBean bean;

        public BuyCallback(TopicBean.EffBean bean) {
            this.bean = bean;
        }

        @Override
        public void onSuccess() {
            pendingBean = bean;
        }

        @Override
        public void onError(String msg) {
            // On error both dialogs close and the helper's message is shown as a toast.
            dismissDialogs();
            DialogHelper.showToast(msg);
        }
    }


    public void retryBuy() {
        requestBuy(getCurrentBean());
    }

    /**
     * Flags the effect as bought so canPlayCurrent lets it play in full.
     */
    private void onBuySuccess(TopicBean.EffBean bean) {
        if (bean != null) {
            bean.setIs_buy(true);
        }
        dismissDialogs();
    }

    private void onPayFailed() {
        dismissDialogs();
        DialogHelper.showToast("支付失败");
    }

    /**
     * Either dialog may never have been built, hence the null checks.
     */
    private void dismissDialogs() {
        dismissWantDialog();
        if (payDialog != null) payDialog.dismiss();
    }

    private void dismissWantDialog() {
        if (wantDialog != null) wantDialog.dismiss();
    }

    /**
     * Showing subtitles also draws a dashed frame around the subtitle area; hiding removes both.
     */
    private void updateZimuVisibility() {
        if (zimuVisible) {
            tvZimuText.setVisibility(View.VISIBLE);
            rlZimu.setBackgroundResource(R.drawable.shape_dash_corner_10);
        } else {
            tvZimuText.setVisibility(View.GONE);
            rlZimu.setBackground(null);
        }
    }

    /**
     * Skips when currentIndex is past the list, for example before the first data load; then
     * surfaceReady stays unchanged and startPlayback keeps refusing to play.
     */
    private void initSurface() {
        if (currentIndex < carAdapter.getItems().size()) {
            AppLog.d(TAG, "initSurface");
            CartoonConfig config = EffectParser.getInstance().buildEffect(animPath, "", getCurrentBean());
            animManager.init(animSurfaceView, config, new AnimationListener() {
                @Override
                public void onCreated() {
                    AppLog.d(TAG, "cartoonManager onCreated");
                    // Volumes are applied only once the manager reports the animation as created.
                    setVolumes(voiceVolume, bgmVolume);
                }
            });
            surfaceReady = true;
        }
    }

    private void setupCarousel() {
        initCarAdapter();
    }

    /**
     * Repeated calls return early, so showTopics and setupCarousel can both call it.
     */
    private void initCarAdapter() {
        if (carAdapter != null) {
            return;
        }
        carAdapter = new CarAdapter(activity, animManager, TopicLoader.effects);
        LinearLayoutManager layoutManager = new InconsistencyLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCar.setLayoutManager(layoutManager);
        ItemDecorationHelper.addDecoration(recyclerCar, activity, 0, 0, 17, 0);
        recyclerCar.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Taps within 1000 ms of the last accepted one are ignored, so quick taps cannot
                // start several reloads.
                if (ClickUtils.isFastClick(1000)) {
                    return;
                }
                // Switching is only allowed once the surface and data are ready; the old animation
                // stops before the new index is chosen.
                if (surfaceReady && dataLoaded) {
                    animManager.stopCartoon();
                    currentIndex = position;
                    carAdapter.setSelected(position);
                    // Called after the index changes so the cartoon-specific voice reduction
                    // matches the new effect.
                    setVolumes(voiceVolume, bgmVolume);
                    reloadAnim();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        carAdapter.setOnBuyClickListener(carSelectListener);
    }

    /**
     * Stores the given volumes, then scales only the local voice value for cartoons with reduced
     * voice: for example voice 20 becomes 6 for cartoon 9, 12 for cartoon 15 and 10 for the
     * others. Both values pass through ScaleUtils2 before reaching the manager.
     */
    public void setVolumes(float voiceVolume, float bgmVolume) {
        this.voiceVolume = voiceVolume;
        this.bgmVolume = bgmVolume;
        if (animManager != null) {
            // getCartoonId needs the carousel filled and currentIndex valid, so this runs safely
            // only after the topic list has loaded.
            if (ScaleUtils2.hasReducedVoice(getCartoonId())) {
                if (getCartoonId() == 9) {
                    voiceVolume *= 0.3;
                } else if (getCartoonId() == 15) {
                    voiceVolume *= 0.6;
                } else {
                    voiceVolume *= 0.5;
                }
            }
            animManager.setVolumes(ScaleUtils2.toBgmVolume(bgmVolume), ScaleUtils2.toVoiceVolume(voiceVolume));
        }
    }

    /**
     * If the manager has not been set up yet, selection falls back to the first effect and the
     * surface is built before starting.
     */
    private void startAnim() {
        AppLog.d(TAG, "startAnim");
        if (!animManager.isInitialized()) {
            currentIndex = 0;
            carAdapter.setSelected(currentIndex);
            initSurface();
        }
        animManager.startCartoon();
    }

    private void stopAnim() {
        if (animManager != null) {
            animManager.stopCartoon();
        }
    }

    /**
     * The timer keeps running; its tick does nothing while playState is not 0.
     */
    private void pausePlayback() {
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        playState = 1;
        onPlaybackPaused();
    }

    private void pauseAnim() {
        if (animManager != null) {
            animManager.pauseAll();
        }
    }

    public void onPlaybackPaused() {
        pauseAnim();
    }

    /**
     * Starting the animation here means asking the presenter to load data; playback then follows
     * from showTopics.
     */
    private void resumeAnim() {
        presenter.loadData();
    }

    /**
     * Only resumes drawing; the existing timer resumes its updates as soon as playState is 0.
     */
    private void playAnim() {
        playState = 0;
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        startAnimLoop();
    }

    private void startPlayback() {
        // When not ready, a toast is shown and a surface setup is attempted, but playback itself
        // is not started; the user must tap again.
        if (!surfaceReady || !dataLoaded) {
            DialogHelper.showToast("正在初始化，请稍后...");
            initSurface();
            return;
        }

        // Any earlier timer is cancelled so only one tick loop updates the views.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        progressTimer = new Timer();
        timerRunning = true;
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        // The seek bar range equals the audio length, so progress values are positions in the same
        // units as getPosition.
        pbVideo.setMax(animManager.getAudioLength());
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread cannot touch views, so each tick wraps its work in an
                // Observable subscribed on the main thread, and the body runs there.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        // Paused or stopped playback leaves the views unchanged while the timer
                        // keeps ticking.
                        if (playState != 0) {
                            return;
                        }
                        if (!seeking) {
                            pbVideo.setProgress(animManager.getPosition());
                        }
                        String timeStr = timeFormatter.formatTime(animManager.getPosition());
                        tvTime.setText(timeStr + "/" + totalTime);
                        // Positions are divided by 1000 before comparing with subtitle start
                        // times: for example at position 2500 a subtitle starting at 2 is shown
                        // and zimuIndex moves on. At most one subtitle advances per tick.
                        if (zimuIndex < subtitles.size() && animManager.getPosition() / 1000 >= subtitles.get(zimuIndex).getStartTime()) {
                            tvZimuText.setText(subtitles.get(zimuIndex).getText());
                            zimuIndex++;
                        }
                        // Audio that has stopped is taken as the end of playback, which resets
                        // everything.
                        if (!animManager.isAudioPlaying()) {
                            stopPlayback();
                            return;
                        }
                        // non-purchased items only play the first 4 seconds
                        if (!canPlayCurrent() && animManager.getPosition() >= 4 * 1000) {
                            showTipsOnly4();
                            stopPlayback();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            }
        };
        // The animation resumes from the seek bar position, which is 0 after a stop or reload, and
        // playState is set to 0 before the first tick.
        startAnim();
        animManager.seekTo(pbVideo.getProgress());
        playState = 0;
        // The first tick comes after 100 ms, then one every 10 ms.
        progressTimer.schedule(progressTask, 100, 10);
    }

    protected void showTipsOnly4() {
        tvOnly4Tips.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the stopped state with the play icon, first subtitle and zero progress, without
     * touching the animation manager.
     */
    private void resetPlayback() {
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        playState = 2;
        zimuIndex = 0;
        pbVideo.setProgress(0);
    }

    /**
     * Rebuilds the animation for the newly selected effect, hides the 4-second tip, and restarts
     * from zero. Unlike initSurface, this setup does not reapply volumes when the animation is
     * created.
     */
    private void reloadAnim() {
        tvOnly4Tips.setVisibility(View.INVISIBLE);
        CartoonConfig config = EffectParser.getInstance().buildEffect(animPath, "", getCurrentBean());
        animManager.init(animSurfaceView, config, new AnimationListener() {
            @Override
            public void onCreated() {
                AppLog.d(TAG, "cartoonManager onCreated");
            }
        });
        pbVideo.setMax(animManager.getAudioLength());
        // Progress goes to 0 before startPlayback, which seeks to the seek bar position, so the
        // new effect plays from its start.
        pbVideo.setProgress(0);
        startPlayback();
    }

    /**
     * Returns to the stopped state: play icon, first subtitle, zero progress and time label, then
     * stops the cartoon; the timer is left running and idles.
     */
    private void stopPlayback() {
        AppLog.d(TAG, "setStop");
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        playState = 2;
        zimuIndex = 0;
        pbVideo.setProgress(0);
        tvTime.setText("00:00" + "/" + totalTime);
        stopAnim();
    }

    /**
     * Creates timeFormatter, which the time labels and totalTime depend on, and hooks the seek bar
     * so a released drag seeks the animation.
     */
    private void initSeekBar() {
        timeFormatter = new VideoPlayer(activity);
        timeFormatter.setVolume(1f);
        timeFormatter.setDataSource(animPath);
        pbVideo.setProgress(0);
        pbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Tells the tick not to overwrite the seek bar while the user drags it.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                AppLog.d(TAG, "seekBar Progress + " + seekBar.getProgress() + " whereZimu = " + zimuIndex);
                animManager.seekTo(seekBar.getProgress());
                String timeStr = timeFormatter.formatTime(animManager.getPosition());
                tvTime.setText(timeStr + "/" + totalTime);
                // Steps the subtitle index back by one at most: for example with zimuIndex 3, a
                // seek to 5 seconds and subtitle 3 starting at 8 makes the index 2. Seeks further
                // back or forward are not corrected beyond that.
                if (zimuIndex > 0 && zimuIndex < subtitles.size() && animManager.getPosition() / 1000 < subtitles.get(zimuIndex).getStartTime()) {
                    zimuIndex -= 1;
                }
            }
        });
    }

    /**
     * Returns the manager's audio length, the same value used as the seek bar maximum.
     */
    public float getDuration() {
        return animManager.getAudioLength();
    }

    @OnClick(R.id.ivZimuSwitch)
    public void onClickZimuSwitch() {
        // Toggles the subtitle display through setZimuVisible, which also updates the frame.
        setZimuVisible(!zimuVisible);
    }
}
