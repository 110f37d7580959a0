/*
 * Shows the preview of a text-to-audio animation. It reads an audio path and two parallel lists,
 * section texts and section times, from the launching Intent and pairs them into subtitle items.
 * It hands those items and the audio duration to the injected preview fragment, which is the only
 * page put into the view pager. The step field tracks the page: goToEditPage sets step 1, and
 * back, finish or the back key return to page 0 with step 2, while on step 2 back asks for
 * confirmation before leaving. The volume panel keeps voice and music levels from 0 to 100, pushes
 * them to the fragment and passes them to the save screen.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.StatsHelper;
import android.content.Context;
import android.content.Intent;
import android.MusicPlayer2;
import android.TopicPresenter;
import android.TopicView;
import android.AppConstants;
import android.SubtitleItem;
import android.DialogHelper;
import android.ConfirmListener;
import android.ClickUtils;
import android.Logger;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.bean.TopicBean;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.mvp.ui.adapters.CustomViewPagerAdapter;
import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;
import com.brivinex.beauty.widget.InceptFrameLayout;
import com.brivinex.beauty.widget.ViewPagerSlide;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class T2APreviewActivity extends BaseActivity<TopicPresenter> implements TopicView {
    private final static String TAG = T2APreviewActivity.class.getSimpleName();
    @Inject
    public T2APreviewFragment previewFragment;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(R.id.iflcontent)
    InceptFrameLayout iflcontent;
    List<Fragment> fragments;
    CustomViewPagerAdapter pagerAdapter;
    @BindView(R.id.ivVolume)
    ImageView ivVolume;
    @BindView(R.id.pbHuman)
    SeekBar pbHuman;
    @BindView(R.id.pbBgm)
    SeekBar pbBgm;
    @BindView(R.id.llVolume)
    LinearLayout llVolume;
    @BindView(R.id.tvVolume)
    TextView tvVolume;
    @BindView(R.id.tvBgmVolum)
    TextView tvBgmVolum;
    /**
     * 2 means the preview page, which is pager item 0. 1 means the page opened by goToEditPage,
     * which is item 1.
     */
    private int step = 2;
    private String audioPath;

    private boolean autoPlay = true;
    private String videoPath;

    /**
     * Parallel to sectionTimes: index i of each list describes the same subtitle section.
     */
    ArrayList<String> sectionTexts;
    ArrayList<Float> sectionTimes;
    List<SubtitleItem> sections;
    /**
     * In seconds; readIntentExtras divides the player's value by 1000f.
     */
    private float audioDuration;

    /**
     * Starting levels out of 100 for the two seek bars. They change only when a drag ends, and
     * both go to setVolumes and to T2ASaveActivity.
     */
    private int humanVolume = 20;
    private int bgmVolume = 7;

    /**
     * The lists are cast to ArrayList so putExtra stores them as Serializable, and another List
     * type throws ClassCastException here. readIntentExtras reads them back under the same three
     * keys.
     */
    public static void start(Context context, String audioPath, List<String> secTxts,
                             List<Float> secTimes) {
        Intent intent = new Intent(context, T2APreviewActivity.class);
        intent.putExtra("audio_path", audioPath);
        intent.putExtra("section_txt", (ArrayList<String>) secTxts);
        intent.putExtra("section_time", (ArrayList<Float>) secTimes);
        context.startActivity(intent);

    }

    /**
     * Pairs texts.get(i) with times.get(i), each with a white colour. times must be at least as
     * long as texts or get throws IndexOutOfBoundsException, and any extra times are ignored. A
     * null texts list throws NullPointerException.
     */
    private void buildSections(ArrayList<String> texts, ArrayList<Float> times) {
        sections = new ArrayList<SubtitleItem>();
        for (int i = 0; i < texts.size(); i++) {
            SubtitleItem s = new SubtitleItem(texts.get(i), times.get(i), "#ffffff");
            sections.add(s);
        }
    }

    @Override
    public void injectDependencies() {
        // The injection fills previewFragment. That must happen before createFragments uses it.
        getActivityComponent().injectT2APreviewActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_t2a_preview;
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        hideKeyboard();
        // Same two-way handling as the back key in onKeyDown: leave the page opened by
        // goToEditPage, or else confirm before leaving the screen.
        if (step == 1) {
            tvFinish.setText("保存");
            viewpager.setCurrentItem(0);
            step = 2;
        } else {
            completeBackClickBack();
        }
    }

    @OnClick(R.id.tvFinish)
    public void onClickFinish() {
        hideKeyboard();
        setVolumePanelVisible(false);
        // On page 1 the finish button acts like back. On the preview page it starts saving, but
        // only if the ClickUtils.isFastClick(2000) check returns false.
        if (step == 1) {
            releasePreview();
            tvFinish.setText("保存");
            viewpager.setCurrentItem(0);
            step = 2;

        } else {
            if (!ClickUtils.isFastClick(2000)) {
                saveOrBuyCurrent();
            }

        }
    }

    @OnClick(R.id.ivVolume)
    public void onClickVolum() {
        Logger.logDebug(TAG, "onClickVolum");
        // GONE and INVISIBLE both count as hidden, so a click then shows the panel.
        boolean willShow = (llVolume.getVisibility() != View.VISIBLE);
        setVolumePanelVisible(willShow);
    }

    private void setVolumePanelVisible(boolean visible) {
        if (visible) {
            llVolume.setVisibility(View.VISIBLE);
            ivVolume.setSelected(true);
        } else {
            llVolume.setVisibility(View.GONE);
            ivVolume.setSelected(false);
        }
    }

    /**
     * Only the label of the bar that moved is refreshed, but both current levels are sent to the
     * fragment on every call.
     */
    private void updateVolumeLabel(boolean isHuman) {
        if (isHuman) {
            tvVolume.setText(humanVolume + "");
        } else {
            tvBgmVolum.setText(bgmVolume + "");
        }
        previewFragment.setVolumes(humanVolume, bgmVolume);
    }

    private void initVolumeControls() {
        pbBgm.setMax(100);
        pbHuman.setMax(100);
        pbBgm.setProgress(bgmVolume);
        pbHuman.setProgress(humanVolume);
        tvVolume.setText(humanVolume + "");
        tvBgmVolum.setText(bgmVolume + "");

        pbHuman.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The level is read only when the drag ends, so the fragment gets one setVolumes call
            // per gesture. The setProgress calls above reach only the empty onProgressChanged.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                humanVolume = seekBar.getProgress();
                updateVolumeLabel(true);
            }
        });
        pbBgm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                bgmVolume = seekBar.getProgress();
                updateVolumeLabel(false);
            }
        });
    }

    /**
     * Three outcomes, checked in order. If the current item cannot play, a purchase is retried. If
     * subtitles are shown, the presenter processes them with the fragment duration divided by
     * 1000f (12500 becomes 12.5), and its showError callback later opens the save screen.
     * Otherwise the save screen opens at once with no animation string.
     */
    private void saveOrBuyCurrent() {
        if (!previewFragment.canPlayCurrent()) {
            previewFragment.retryBuy();
        } else if (previewFragment.isZimuVisible()) {
            presenter.processData(sections, previewFragment.getDuration() / 1000f);
        } else {
            videoPath = AppConstants.CAMERA_DIR + "/" + "图片文字大师" + "_" + System.currentTimeMillis() + ".mp4";
            T2ASaveActivity.launch(activity, audioPath, null, previewFragment.getCurrentBean(), bgmVolume, humanVolume);
            StatsHelper.onEvent("100618", "cartoon", "" + previewFragment.getCartoonId());
        }
    }

    private void releasePreview() {}

    @Override
    public void updateView() {
        super.updateView();
        previewFragment.onLoginSucceeded();
    }

    @Override
    public void onStart2() {
    }

    /**
     * Back is consumed in both branches, so super never sees it. The screen is left only through
     * the dialog's confirm, which calls onBackPressed directly and does not come back through this
     * method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (step == 1) {
                tvFinish.setText("保存");
                viewpager.setCurrentItem(0);
                step = 2;
                return true;
            } else {
                completeBackClickBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback from the presenter. It opens the save screen with the animation string it produced,
     * in contrast to the direct path in saveOrBuyCurrent, which passes null.
     */
    @Override
    public void showError(String cartoonaniamtion) {
        videoPath = AppConstants.CAMERA_DIR + "/" + "图片文字大师" + "_" + System.currentTimeMillis() + ".mp4";
        T2ASaveActivity.launch(activity, audioPath, cartoonaniamtion, previewFragment.getCurrentBean(), bgmVolume, humanVolume);
    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onError2(String s) {

    }

    @Override
    public void showTopics(List<TopicBean.EffBean> data) {
    }

    @Override
    public void initData() {
        // While the volume panel is open, a touch on the content hides it and is consumed, so that
        // touch does nothing else.
        iflcontent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (llVolume.getVisibility() == View.VISIBLE) {
                    llVolume.setVisibility(View.GONE);
                    ivVolume.setSelected(false);
                    return true;
                }
                return false;
            }
        });
        // Always consuming touches keeps touches on the panel's background from reaching the
        // content listener above, which would close the panel.
        llVolume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Order matters: readIntentExtras fills audioPath, the section lists and audioDuration, which
     * initViewPager passes to the fragment.
     */
    @Override
    public void initViews() {
        readIntentExtras();
        initViewPager();
        initVolumeControls();
    }

    /**
     * Entered from outside this class. The label and step it sets are undone by back, finish or
     * the back key.
     */
    public void goToEditPage() {
        tvFinish.setText("完成");
        viewpager.setCurrentItem(1);
        step = 1;
    }

    /**
     * Returns the field itself, so callers see the list that buildSections built and that the
     * fragment was given.
     */
    public List<SubtitleItem> getSections() {
        return sections;
    }

    public void buyCurrent() {
        previewFragment.onBuyCurrent();
    }

    public boolean canPlayCurrent() {
        return previewFragment.canPlayCurrent();
    }

    private void completeBackClickBack() {
        // Cancel does nothing and keeps the screen open.
        DialogHelper.createDialog(activity, "提示", "确定要放弃本次操作吗?", new ConfirmListener() {
            @Override
            public void onConfirm() {
                onBackPressed();
            }

            @Override
            public void onCancel() {
            }
        }).build();
    }

    /**
     * Needs previewFragment, so injectDependencies must already have run.
     */
    private void initViewPager() {
        fragments = createFragments();
        pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragments(fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    private List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();

        // Must run before setAnimData, because it replaces the sections field that is passed on.
        this.buildSections(sectionTexts, sectionTimes);
        previewFragment.setAnimData(sections, audioPath, audioDuration);
        list.add(previewFragment);
        return list;
    }

    private void readIntentExtras() {
        // Without an Intent the activity finishes and the fields read below stay at their
        // defaults.
        if (getIntent() == null) {
            finish();
            return;
        }
        audioPath = getIntent().getStringExtra("audio_path");
        sectionTexts= (ArrayList<String>) getIntent().getSerializableExtra("section_txt");
        sectionTimes= (ArrayList<Float>) getIntent().getSerializableExtra("section_time");

        // MusicPlayer2's value is divided by 1000f, e.g. 4200 becomes 4.2. audioPath may be null if the
        // extra was absent.
        audioDuration = MusicPlayer2.getInstance().loadDuration(audioPath)/ 1000f;
        Logger.logDebug(TAG, "audioPlayDuration = " + audioDuration);
    }

}
