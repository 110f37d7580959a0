/*
 * Runs the preview-and-edit screen for a slideshow of text sections over recorded audio.
 * readIntentData turns the launch extras into section lists and gives them, with a background
 * style and the audio length, to the VideoComposer singleton; previewFragment and
 * videoEditFragment are pages 0 and 1 of the pager. One int mode decides which bottom panel shows,
 * and each click handler goes through setMode, so choosing the current mode again toggles the
 * shared recyclerView instead of rebuilding the panel. Choices of text style, colour, background,
 * theme, voice effect and music go to VideoComposer or the current AVFileEditor project, and the
 * preview is then replayed through previewFragment.play. Saving exports through
 * VideoComposer.exportVideoWithListener, writes the file into AppConstants.CAMERA_DIR and opens
 * the share screen, while paid options are gated by VipManager.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import android.FlagHolder;
import android.VipManager;
import android.StatsHelper;
import android.content.Context;
import android.content.Intent;
import android.RxBus2;
import android.VideoExportHelper;
import android.ValueCallback;
import android.VideoComposer;
import android.VideoEditor;
import android.DensityUtil;
import android.DrawableUtils;
import android.MusicPlayer2;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.MusicLoader;
import android.SearchPresenter;
import android.VoiceEffectAdapter;
import android.StyleThemeAdapter;
import android.ColorAdapter;
import android.SmallColorAdapter;
import android.TxStyleAdapter;
import android.EffectView;
import android.AppConstants;
import android.ShareUtils;
import android.WeChatShare;
import android.ColorPalettes;
import android.TypefacePresets;
import android.AndroidUtils;
import android.MediaScanHelper;
import android.DownloadableFonts;
import android.DialogHelper;
import android.ConfirmListener;
import android.ItemDecorationHelper;
import android.BaseListAdapter;
import android.ClickUtils;
import android.FileUtils;
import android.Logger;
import android.NetworkUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.anima.bg.BgStyle;
import com.brivinex.anima.core.AVFileEditor;
import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;
import com.brivinex.beauty.fmod.bean.MmEffBean;
import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.mvp.eventbus.PhotoEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.mvp.ui.adapters.CustomViewPagerAdapter;
import com.brivinex.beauty.mvp.ui.fragments.PreviewFrament;
import com.brivinex.beauty.mvp.ui.fragments.VideoEditFragment;
import com.brivinex.beauty.t2v.bean.StyleTheme;
import com.brivinex.beauty.txstyle.TxStyle;
import com.brivinex.beauty.widget.IMGShareDialog;
import com.brivinex.beauty.widget.InceptFrameLayout;
import com.brivinex.beauty.widget.SaveGoVDialog;
import com.brivinex.beauty.widget.ViewPagerSlide;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.cokus.wavelibrary.utils.SoundFile;
import com.cokus.wavelibrary.view.WaveformView;
import com.umeng.socialize.UMShareAPI;
import com.almefen.texttopicture.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import net.sourceforge.gallarel.wxapi.PayActivity;

/**
 * Calls presenter.loadFont and presenter.loadEffects. As an EffectView it exposes showError,
 * showEffects, onError2, onStart2 and onFinish2, and the code here treats a non-empty showError
 * text as the loaded font text and the showEffects list as the voice effects to offer.
 */
public class PreViewActivity extends BaseActivity<SearchPresenter> implements EffectView {
    private static final String TAG = "PreViewActivity";
    /**
     * Mode values fall into groups by their leading digit: 21, 22 and 23 sit under MODE_AUDIO (2),
     * 11, 12 and 13 under the text editing panel, and 51 under MODE_BACKGROUND (5). The back-key
     * handling and backToParentMode return from a sub-mode to its group's mode, so a new
     * sub-mode also needs a case there.
     */
    private int mode = MODE_DEFAULT;
    /**
     * onClickPannel starts from 0, so a view id it does not list lands in MODE_DEFAULT.
     */
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_EDIT = 1;
    private static final int MODE_AUDIO = 2;
    private static final int MODE_BGM = 22;
    private static final int MODE_VOICE = 21;
    private static final int MODE_FORMAT = 3;
    private static final int MODE_THEME = 4;
    private static final int MODE_BACKGROUND = 5;
    private static final int MODE_TEXT_STYLE = 11;
    private static final int MODE_TEXT_COLOR = 12;
    private static final int MODE_TEXT_C_COLOR = 13;
    private static final int MODE_STYLE_THEME = 6;
    private static final int MODE_PURE_COLOR = 51;
    private static final int MODE_AUDIO_CUT = 23;

    /**
     * Filled in injectDependencies. buildFragments puts previewFragment at page 0 and
     * videoEditFragment at page 1, and the show methods pick the page by that index.
     */
    @Inject public VideoEditFragment videoEditFragment;
    @Inject public PreviewFrament previewFragment;

    /**
     * One list view is shared by the text style, fill colour, stroke colour and background colour
     * lists. Each setup method swaps in its own adapter, and the show methods toggle its
     * visibility.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.recyclerChangeVoice) RecyclerView recyclerChangeVoice;
    @BindView(R.id.wavesfv) WaveformView wavesfv;

    @BindView(R.id.ll_header_content) LinearLayout llHeaderContent;
    /**
     * Looked up in bindPannels rather than bound by annotation. hideAllPannels sets each one to
     * GONE.
     */
    LinearLayout mainPannel;
    LinearLayout textPannel;
    LinearLayout audioPannel;
    LinearLayout audioCutPannel;
    LinearLayout formatPannel;
    LinearLayout themePannel;
    LinearLayout backgroundPannel;
    LinearLayout textColorPannel;
    List<Fragment> fragments;
    CustomViewPagerAdapter pagerAdapter;
    @BindView(R.id.iflcontent) InceptFrameLayout inceptFrameLayout;
    @BindView(R.id.themeRecycler) RecyclerView themeRecycler;
    @BindView(R.id.recyclerCaT) RecyclerView recyclerCaT;

    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvFinish) TextView ivFinish;
    @BindView(R.id.llText) LinearLayout llText;
    @BindView(R.id.llAudio) LinearLayout llAudio;
    @BindView(R.id.llFormat) LinearLayout llFormat;
    @BindView(R.id.llBackground) LinearLayout llBackground;
    @BindView(R.id.llTheme) LinearLayout llTheme;
    @BindView(R.id.llstyleTheme) LinearLayout llstyleTheme;

    @BindView(R.id.llTextStyle) LinearLayout llTextStyle;
    @BindView(R.id.llTextColor) LinearLayout llTextColor;
    @BindView(R.id.llTextCColor) LinearLayout llTextCColor;
    @BindView(R.id.llbgKu) LinearLayout llbgKu;
    @BindView(R.id.llPure) LinearLayout llPure;
    @BindView(R.id.llZidingyi) LinearLayout llZidingyi;
    @BindView(R.id.llFormat1) LinearLayout llFormat1;
    @BindView(R.id.llFormat16) LinearLayout llFormat16;
    @BindView(R.id.llAudioBgmPannel) LinearLayout llAudioBgmPannel;
    @BindView(R.id.tvBgmName) TextView tvBgmName;
    @BindView(R.id.pbSrcVolum) SeekBar pbSrcVolum;
    @BindView(R.id.pbBgmVolum) SeekBar pbBgmVolum;
    @BindView(R.id.tvLocalImport) TextView tvLocalImport;
    @BindView(R.id.tvNetImport) TextView tvNetImport;
    @BindView(R.id.tvBgm) TextView tvBgm;
    @BindView(R.id.tvBgmTime) TextView tvBgmTime;
    @BindView(R.id.tvChangeVoice) TextView tvChangeVoice;
    @BindView(R.id.tvCutFinish) TextView tvCutFinish;
    @BindView(R.id.ivBgrColor) ImageView ivBgrColor;
    @BindView(R.id.ivZitiColor) ImageView ivZitiColor;
    @BindView(R.id.ivZitiGao) ImageView ivZitiGao;
    @BindView(R.id.ivBgmClose) ImageView ivBgmClose;

    @BindView(R.id.viewpager) ViewPagerSlide viewpager;

    /**
     * Built from AppConstants.PALETTE_A and PALETTE_B in initColorLists, so a list position is
     * also an index into the matching array.
     */
    List<String> textColorNames;
    List<String> bgColorNames;
    /**
     * Selected positions survive adapter rebuilds: each setup method makes a new adapter and then
     * reselects the stored index.
     */
    private int textFillColorIndex = 0;
    private int bgColorIndex = 0;
    private int textStrokeColorIndex = 3;
    /**
     * Colour strings read by Color.parseColor for the icon tints. That call throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private String bgColor = "#0b0b0b";
    private String textFillColor = "#ffffff";
    private String textStrokeColor = "#ff1038";
    private int textStyleIndex = 0;
    List<TxStyle> textStyles;
    /**
     * Starts as the first preset typeface. setupTextStyleList replaces it with a style built from
     * the clicked item, and the export stats record its name.
     */
    TxStyle textStyle = new TxStyle(true, null, null, TypefacePresets.typefaceNames[0]);
    TxStyleAdapter textStyleAdapter;
    SmallColorAdapter bgColorAdapter;
    ColorAdapter textColorAdapter;
    StyleThemeAdapter styleThemeAdapter;
    /**
     * -1 means no theme is selected. refreshPreview and onClickFinish reset it to -1, and
     * applyStyleTheme needs it to be a real index.
     */
    private int styleThemeIndex = -1;
    /**
     * Stops the item decoration on recyclerCaT from being added again each time the theme panel
     * opens, because the list view is reused.
     */
    private boolean decorationAdded;
    VoiceEffectAdapter voiceAdapter;
    /**
     * Filled by mode type in showEffects. Only modeOneEffects is handed to voiceAdapter.
     */
    List<MmEffBean> modeOneEffects;
    List<MmEffBean> modeTwoEffects;
    /**
     * Parallel lists with one entry per section. After readIntentData all four have the same
     * length.
     */
    ArrayList<String> sectionTexts;
    ArrayList<Float> sectionTimes;
    ArrayList<String> sectionTextColors;
    ArrayList<String> sectionColors;
    /**
     * Background description passed to VideoComposer through setBgStyle. Sizes written here are
     * 256 for a colour or theme (the colour is stored as the image path), 1080 for a photo from a
     * PhotoEvent, and the format switch handles 480.
     */
    BgStyle bgStyle;
    /**
     * Length of the voice audio in seconds. It sets the waveform cut window and goes with every
     * changeDuration call.
     */
    private float durationSec;
    private long timeChange;
    /**
     * Music returned under request code 2, and null until then. The cut panel and onClickCutFinish
     * both stop with a toast while it is null.
     */
    private MusicInfo bgMusic;
    /** Start of the cut window in the chosen music, in seconds. */
    private float bgmStartTime;
    private String audioPath;
    List<StyleTheme> styleThemes;
    /**
     * Only the literals 0.5625 (9:16) and 1.0 (square) are ever assigned, which is what makes the
     * == comparisons elsewhere dependable.
     */
    float aspectRatio = 0.5625F;
    /**
     * Extra keys shared by launch and readIntentData, so the two must change together.
     */
    private final static String KEY_AUDIO_PATH = "audio_path";
    private final static String KEY_SECTION_TEXT = "section_txt";
    private final static String KEY_SECTION_TIME = "section_time";
    private final static String KEY_TIME_CHAT = "time_cha";
    private final static String KEY_IS_HAND = "is_hand";
    /**
     * Voice effect chosen in the voice list, and null for the plain voice. A vip-flagged effect
     * sends the save button to the voice save dialog.
     */
    MmEffBean     selectedEffect;
    /**
     * When true, initViews opens the text editing panel straight away.
     */
    private boolean handMode;
    /**
     * Path of the latest exported file. The export callbacks set it, and the share actions read
     * it.
     */
    String outputPath;
    /**
     * Built on first use and kept for reuse. onDestroy dismisses each one that exists.
     */
    private Dialog loadingDialog;
    Dialog giftTipsDialog;
    Dialog saveDialog;
    Dialog voiceSaveDialog;

    /**
     * textsList and timesList are cast to ArrayList so they can go in as Serializable extras, so
     * callers must pass ArrayList instances. timesList also needs at least one entry, because
     * readIntentData appends a value after its last one.
     */
    public static void launch(Context context, String audioPath, List<String> textsList, List<Float> timesList, long timeChat, boolean isHandMode) {
        Intent searchIntent = new Intent(context, PreViewActivity.class);
        searchIntent.putExtra(KEY_AUDIO_PATH, audioPath);
        searchIntent.putExtra(KEY_SECTION_TEXT,(ArrayList)textsList);
        searchIntent.putExtra(KEY_SECTION_TIME,(ArrayList)timesList);
        searchIntent.putExtra(KEY_TIME_CHAT, timeChat);
        searchIntent.putExtra(KEY_IS_HAND, isHandMode);
        context.startActivity(searchIntent);
    }

    /**
     * Panels are hidden only when the mode really changes. Example: from MODE_EDIT a tap on
     * llTextStyle hides everything, recyclerView included, and showTextStylePannel then shows the
     * list. A second tap keeps the mode, skips the hide, finds the list visible and hides it after
     * 200 ms. A value with no case leaves every panel hidden.
     */
    private void setMode(int mode) {
        if (this.mode != mode) {
            hideAllPannels();
        }
        this.mode = mode;

        switch (mode) {
            case MODE_DEFAULT:
                showMainPannel();
                break;
            case MODE_EDIT:
                showEditPannel();
                break;
            case MODE_AUDIO:
                showAudioPannel();
                break;
            case MODE_VOICE:
                showVoiceChangePannel();
                break;
            case MODE_AUDIO_CUT:
                showAudioCutPannel();
                break;
            case MODE_BGM:
                showBgmPannel();
                break;
            case MODE_FORMAT:
                showFormatPannel();
                break;
            case MODE_BACKGROUND:
                showBackgroundPannel();
                break;
            case MODE_TEXT_STYLE:
                showTextStylePannel();
                break;
            case MODE_TEXT_C_COLOR:
                showTextColorPannel();
                break;
            case MODE_TEXT_COLOR:
                showTextFillColorPannel();
                break;
            case MODE_THEME:
                showThemePannel();
                break;
            case MODE_STYLE_THEME:
                showStyleThemePannel();
                break;
            case MODE_PURE_COLOR:
                showDefaultPannel();
                break;
        }
    }

    /**
     * Stroke colour list. The text panel stays up and the list sits below an 80 dp top margin. On
     * first entry it is shown after 200 ms, and when already visible it is hidden after 200 ms.
     * The adapter and the stats event are set up only on the showing path.
     */
    private void showTextColorPannel() {
        textPannel.setVisibility(View.VISIBLE);

        adjustRecyclerMargins(true);

        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }, 200);

            setupTextColorList();
            StatsHelper.onEvent("100317");
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    /**
     * Lets showGiftTipsDialog run the caller's action after its button is pressed.
     */
    public interface ClickCallback {
        void onClick();
    }
    /**
     * The view, its button listener and the callback are captured only on the first call. Later
     * calls reuse that dialog and only call show(), so the callback given first stays the one that
     * runs.
     */
    private void showGiftTipsDialog(final ClickCallback callback) {
        if (giftTipsDialog == null) {
            View tipsView = LayoutInflater.from(activity).inflate(R.layout.dialog_giftips, null);
            giftTipsDialog = DialogHelper.createDialog(activity, tipsView).build();
            notTipsCheckBox = (CheckBox) tipsView.findViewById(R.id.cbNotTips);
            knowTextView = (TextView) tipsView.findViewById(R.id.tvIknow);
            knowTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored flag is the opposite of the checkbox state, and it is written
                    // before the callback runs.
                    userStatus.setNotGiftTips(!notTipsCheckBox.isChecked());
                    if (callback != null) {
                        callback.onClick();
                    }
                    giftTipsDialog.dismiss();
                }
            });
        } else {
            giftTipsDialog.show();
        }
    }

    /**
     * Makes new FrameLayout params from the current ones and converts dp margins to pixels. true
     * gives 80 dp top and 72 dp bottom for the text lists; false gives only the 72 dp bottom, for
     * the background colour list. Either way the list is pinned to the right edge.
     */
    private void adjustRecyclerMargins(boolean isTopMargin) {
        FrameLayout.LayoutParams recyclerLayoutParams = new FrameLayout.LayoutParams(recyclerView
                .getLayoutParams());
        if (isTopMargin)
            recyclerLayoutParams.setMargins(0, DensityUtil.dp2px(activity, 80f),
                    0, DensityUtil.dp2px(activity, 72f));
        else
            recyclerLayoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(activity, 72f));
        recyclerLayoutParams.gravity = Gravity.RIGHT;
        recyclerView.setLayoutParams(recyclerLayoutParams);
    }

    /**
     * Shows the panel held by textColorPannel and refills recyclerCaT with themes. The adapter is
     * rebuilt on each entry.
     */
    private void showStyleThemePannel() {
        textColorPannel.setVisibility(View.VISIBLE);
        setupStyleThemeList();
    }

    /**
     * Passes the latest export path and request code 11 to the share screen.
     */
    private void openShareDialog(String title) {
        IMGShareDialogActivity.start(activity, title, outputPath, 11);
    }

    /**
     * Position 2 sends the file with type 0 for a .gif path and 1 otherwise. Position 1 shares the
     * file to the package and activity named in the call, and position 3 does nothing. A positive
     * onClick returns to MainActivity.
     */
    private IMGShareDialog.ShareListener shareListener=new IMGShareDialog.ShareListener() {
        @Override
        public void onItemSelected(int position) {
            switch (position){
                case 2:
                    WeChatShare.getInstance(activity).shareByType(outputPath.endsWith(".gif")? 0 : 1, outputPath);
                    return;
                //qq
                case 1:
                    ShareUtils.shareFile(activity, new File(outputPath), "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    break;
                case 3:
                    break;
            }
        }

        @Override
        public void onClick(boolean isOk) {
            if (isOk) {
                MainActivity.start(activity);
            }
        }
    };

    /**
     * Sets the eight panels from bindPannels and the shared list to GONE. setMode calls this
     * before it shows a new mode's panel.
     */
    private void hideAllPannels() {
        mainPannel.setVisibility(View.GONE);
        textPannel.setVisibility(View.GONE);
        audioPannel.setVisibility(View.GONE);
        audioCutPannel.setVisibility(View.GONE);
        formatPannel.setVisibility(View.GONE);
        themePannel.setVisibility(View.GONE);
        backgroundPannel.setVisibility(View.GONE);
        textColorPannel.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Relies on readIntentData having set handMode and on bindPannels having run, because setMode
     * touches the panels.
     */
    private void enterHandMode() {
        if (handMode) {
            setMode(MODE_EDIT);
        }
    }

    /**
     * Order matters: readIntentData fills the section lists and durationSec that buildFragments
     * hands to previewFragment, and the panels must be bound before enterHandMode can call
     * setMode.
     */
    @Override
    public void initViews() {
        readIntentData();
        initViewPager();
        bindPannels();
        initTextStyles();
        initColorLists();
        enterHandMode();
    }

    /**
     * SOFT_INPUT_ADJUST_PAN keeps the window size fixed and pans the content when the soft
     * keyboard opens, so the panels are not squeezed while text is typed.
     */
    @Override
    public void initExtras() {
        super.initExtras();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Reads the launch extras, closes the section lists, gives each section one white text colour
     * and one empty colour, and passes everything to VideoComposer.setSlideshowData. A null intent
     * finishes the activity.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent == null){
            finish();
            return;
        }
        audioPath = intent.getStringExtra(KEY_AUDIO_PATH);
        sectionTexts = (ArrayList)intent.getSerializableExtra(KEY_SECTION_TEXT);
        sectionTimes = (ArrayList)intent.getSerializableExtra(KEY_SECTION_TIME);
        timeChange = intent.getLongExtra(KEY_TIME_CHAT, 0);
        handMode = intent.getBooleanExtra(KEY_IS_HAND, false);

        // close with an empty section shortly after the last one
        sectionTexts.add("");
        // Example: a last time of 4.2 adds a closing entry at 4.3 with empty text, so both lists
        // grow by one. An empty time list would throw IndexOutOfBoundsException here.
        sectionTimes.add(sectionTimes.get(sectionTimes.size() -1) +0.1f);

        sectionTextColors = new ArrayList<>();
        sectionColors = new ArrayList<>();
        // Runs after the closing entry is added, so the two colour lists match the longer text
        // list.
        for (int i = 0; i < sectionTexts.size(); i++) {
            sectionTextColors.add("#ffffff");
            sectionColors.add("");
        }

        // The value from MusicPlayer2 is divided by 1000: 12500 gives 12.5.
        durationSec = MusicPlayer2.getInstance().loadDuration(audioPath) / 1000F;
        // The first background has size 256, the same size the colour list and the themes write.
        bgStyle = new BgStyle(256, null, "#010101", 0);
        VideoComposer.getInstance(activity).setSlideshowData(sectionTexts, sectionTimes, sectionTextColors, sectionColors, bgStyle,
                audioPath, durationSec, null, null, true);
    }

    /**
     * Page 0 is previewFragment. The back icon becomes the close icon, and the finish button gets
     * its default-mode text.
     */
    private void showMainPannel() {
        mainPannel.setVisibility(View.VISIBLE);
        tvTitle.setText("");
        ivBack.setImageResource(R.drawable.ic_close);
        ivFinish.setText("保存");
        viewpager.setCurrentItem(0);
    }

    /**
     * Stops the running preview and moves to page 1, the edit fragment, where the section text is
     * changed.
     */
    private void showEditPannel() {
        textPannel.setVisibility(View.VISIBLE);

        tvTitle.setText("编辑");
        ivFinish.setText("完成");
        ivBack.setImageResource(R.drawable.ic_back);

        VideoExportHelper.getInstance().stopPreview();
        viewpager.setCurrentItem(1);
        StatsHelper.onEvent("100305");
    }

    /**
     * Shows the effect list in place of the music controls, and asks the presenter for effects
     * each time the voice tab is entered.
     */
    private void showVoiceChangePannel() {
        audioPannel.setVisibility(View.VISIBLE);
        llAudioBgmPannel.setVisibility(View.GONE);
        recyclerChangeVoice.setVisibility(View.VISIBLE);
        tvBgm.setSelected(false);
        tvChangeVoice.setSelected(true);
        refreshVoicePreview();
        StatsHelper.onEvent("100318");
    }

    private void showAudioPannel() {
        audioPannel.setVisibility(View.VISIBLE);
        viewpager.setCurrentItem(0);
        StatsHelper.onEvent("100315");
    }

    /**
     * Shows the music controls and reloads both volume bars from VideoComposer on every entry.
     */
    private void showBgmPannel() {
        audioPannel.setVisibility(View.VISIBLE);
        llAudioBgmPannel.setVisibility(View.VISIBLE);
        tvBgm.setSelected(true);
        tvChangeVoice.setSelected(false);
        recyclerChangeVoice.setVisibility(View.GONE);
        initVolumeBars();
        StatsHelper.onEvent("100319");
    }

    /**
     * Both bars run from 0 to 100, and their positions come from VideoComposer's current volumes.
     */
    private void initVolumeBars() {
        pbSrcVolum.setMax(100);
        pbBgmVolum.setMax(100);
        pbBgmVolum.setProgress(VideoComposer.getInstance(activity).getBgMusicVolume());
        pbSrcVolum.setProgress(VideoComposer.getInstance(activity).getMusicVolume());
    }
    private void showAudioCutPannel() {
        audioCutPannel.setVisibility(View.VISIBLE);
        loadBgmWaveform();
        StatsHelper.onEvent("100320");
    }

    /**
     * Draws the waveform of the picked music with a cut window as long as the voice audio, resets
     * the start to 0 and follows the window as it moves. If SoundFile.create or a view call
     * throws, the error is logged and the panel stays as it is.
     */
    private void loadBgmWaveform() {
        if (bgMusic == null) {
            DialogHelper.showToast("您尚未选择背景音");
            return;
        }
        wavesfv.setLine_offset(42);
        try {
            Logger.logDebug(TAG, "bgMusic data = " + bgMusic.data);
            SoundFile soundFile = SoundFile.create(bgMusic.data, null);
            wavesfv.setSoundFile(soundFile);
            wavesfv.setCutDuration(durationSec);
            wavesfv.setDrawParam(0);
            tvBgmTime.setText("00:00");
            // Reset before the listener is attached, so a cut finished without dragging starts the
            // music at 0.
            bgmStartTime = 0;
            wavesfv.setmIWaveCutup(new WaveformView.O000000o() {
                @Override
                public void O000000o(float leftX, float rightX, float selectW) {

                }

                @Override
                public void O000000o(float startTime) {
                    Logger.logDebug(TAG, "start Time = " + startTime);
                    bgmStartTime = startTime;
                    // The float start is cast to long before formatting, so any fractional part is
                    // dropped.
                    tvBgmTime.setText(MusicLoader.formatDuration(activity, (long) startTime));
                }
            });
            Logger.logDebug(TAG, "mTime = " + soundFile.O0000Oo0());
        } catch (Exception e) {
            Logger.logWarn(TAG, Log.getStackTraceString(e));
            return;
        }
    }

    @OnClick({R.id.tvChangeVoice, R.id.tvBgm})
    public void onClickAudio(View v) {
        switch (v.getId()) {
            case R.id.tvChangeVoice:
                setMode(MODE_VOICE);
                break;
            case R.id.tvBgm:
                setMode(MODE_BGM);
                break;
        }
    }

    /**
     * llAudio opens the voice tab directly, and an id not listed here falls back to mode 0.
     */
    @OnClick({R.id.llText, R.id.llAudio, R.id.llFormat, R.id.llBackground,
            R.id.llTheme, R.id.llstyleTheme})
    public void onClickPannel(View v) {
        int mode = 0;
        switch (v.getId()) {
            case R.id.llText:
                mode = MODE_EDIT;
                break;
            case R.id.llAudio:
                mode = MODE_VOICE;
                break;
            case R.id.llFormat:
                mode = MODE_FORMAT;
                break;
            case R.id.llBackground:
                mode = MODE_BACKGROUND;
                break;
            case R.id.llTheme:
                mode = MODE_THEME;
                break;
            case R.id.llstyleTheme:
                mode = MODE_STYLE_THEME;
                break;
        }
        setMode(mode);
    }

    @OnClick(R.id.llTextStyle)
    public void onClickllTextStyle() {
        setMode(MODE_TEXT_STYLE);
    }

    @OnClick(R.id.llTextColor)
    public void onClickllTextColor() {
        setMode(MODE_TEXT_COLOR);
    }

    @OnClick(R.id.llTextCColor)
    public void onClickllTextCColor() {
        setMode(MODE_TEXT_C_COLOR);
    }

    @OnClick(R.id.llbgKu)
    public void onClickBgKu() {
        // Tells the background picker whether the square format is active.
        BgBaseActivity.start(activity, aspectRatio == 1.0F);
    }

    @OnClick(R.id.llPure)
    public void onClickllPure() {
        setMode(MODE_PURE_COLOR);
        StatsHelper.onEvent("100308");
    }

    @OnClick(R.id.llZidingyi)
    public void onClickZidingyi() {
        StatsHelper.onEvent("100309");
        // Custom backgrounds need vip: a logged-in user is sent to PayActivity and anyone else to
        // the login dialog. Only a vip reaches the photo picker.
        if (!VipManager.isVip()) {
            if (VipManager.isLoggedIn()) {
                PayActivity.launch(activity, "1006", "");
            } else {
                showLoginDialog();
            }
            return;
        }
        PhotoDirChoiceActivity.start(activity, 2, aspectRatio == 1.0F, "", false);
    }

    /**
     * In the text editing modes Finish commits the edits and returns to the main panel. In any
     * other mode it saves, and a tap within 2000 ms of the last is ignored.
     */
    @OnClick({R.id.tvFinish})
    public void onClickFinish() {
        hideKeyboard();
        if (mode == MODE_TEXT_COLOR || mode == MODE_TEXT_C_COLOR || mode == MODE_TEXT_STYLE
                || mode == MODE_EDIT) {
            syncShotImageStyles();

            // Edited text no longer matches a style theme, so the theme selection is cleared.
            styleThemeIndex = -1;
            if (styleThemeAdapter != null) {
                styleThemeAdapter.setSelectedPosition(styleThemeIndex);
            }

            recyclerView.setVisibility(View.GONE);
            setMode(MODE_DEFAULT);
        } else if (!ClickUtils.isFastClick(2000)) {
            // A selected effect flagged vip == 1 opens the voice save dialog instead of saving,
            // unless VipManager.isVip() is true.
            if (selectedEffect != null
                    && selectedEffect.getEff().getVip() ==1
                    && !VipManager.isVip()) {
                showVoiceSaveDialog();
                return;
            }
            confirmSave();
        }
    }

    /**
     * Puts the project's first text style and shot image back at the front of the fragment's
     * lists, stamps each shot with its style's start time, then hands both lists and the two
     * colours to VideoComposer before replaying the preview. The style list must be at least as
     * long as the shot list, since both are read by the same index.
     */
    private void syncShotImageStyles() {
        List<ShotImageTextStyle> textStyles0 = AVFileEditor.getInstance().getCurrentAV().getTextStyles();
        ShotImageTextStyle textStyle0 = textStyles0.get(0);
        ShotImage img0 = AVFileEditor.getInstance().getCurrentAV().getShotImages().get(0);

        List<ShotImageTextStyle> textStyleList = videoEditFragment.getShotImageTextStyles();
        List<ShotImage> shotImageList = videoEditFragment.getShotImages();
        // Index 0 of both lists comes from the current AV project, not from the fragment.
        textStyleList.add(0, textStyle0);
        shotImageList.add(0, img0);
        for (int i = 0; i < shotImageList.size(); i++) {
            // The "key_t2v_start_time" attribute is written from the paired style's
            // getStartTime() value, as a string.
            shotImageList.get(i).setParam("key_t2v_start_time", "" + textStyleList.get(i).getStartTime());
        }

        VideoComposer.getInstance(activity).updateShots(shotImageList, textStyleList);
        VideoComposer.getInstance(activity).setAudioPaths(videoEditFragment.getTextColor(),
                videoEditFragment.getHighlightColor());
        // A 0 from the preview shows the loading dialog, and any other value dismisses it. Most
        // play and setRatio callers here use this same pattern.
        previewFragment.play(new ValueCallback<Integer>() {
            @Override
            public void accept(Integer t) {
                if (t == 0) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    @OnClick(R.id.tvLocalImport)
    public void onClickLocalImport() {
        MediaChoiceActivity.start(activity);
    }

    /**
     * The chosen music from the start of the cut window becomes the project's background music,
     * which the composer reads from the project when it exports.
     */
    @OnClick(R.id.tvCutFinish)
    public void onClickCutFinish() {
        if (bgMusic == null) {
            DialogHelper.showToast("您尚未选择背景音");
            return;
        }
        AVFileEditor.getInstance().getCurrentAV().setParam("key_t2v_bg_music_path", bgMusic.data);
        AVFileEditor.getInstance().getCurrentAV().setParam("key_t2v_bg_music_start_time", bgmStartTime + "");
        // Saved straight away, so the music path and start time persist with the project.
        AVFileEditor.getInstance().saveProject();
        tvBgmName.setText(bgMusic.musicName);
        // Back to the music tab, which now shows the chosen music's name.
        setMode(MODE_BGM);
    }

    /**
     * The text, voice, music and style theme modes go straight to the main panel. Every other
     * mode, MODE_DEFAULT, MODE_FORMAT, MODE_BACKGROUND, MODE_THEME, MODE_PURE_COLOR and the cut
     * panel included, asks for confirmation and then leaves through onBackPressed.
     */
    @OnClick({R.id.ivBack})
    public void onClickBack() {
        hideKeyboard();
        if (mode == MODE_TEXT_COLOR || mode == MODE_TEXT_C_COLOR || mode == MODE_TEXT_STYLE
                || mode == MODE_EDIT || mode == MODE_VOICE || mode == MODE_BGM
                || mode == MODE_STYLE_THEME ) {
            setMode(MODE_DEFAULT);
        } else {
            DialogHelper.createDialog(activity, "提示", "确定要放弃本次操作吗?",
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).build();

        }
    }

    /**
     * Set while a font request for a disabled style is outstanding. Only a non-empty text result
     * in showError(String) clears it.
     */
    private boolean subtitlePending;

    /**
     * Rebuilds the style adapter on each entry, and keeps the layout manager if the shared list
     * already has one.
     */
    private void setupTextStyleList() {
        textStyleAdapter = new TxStyleAdapter(activity, textStyles, 123);
        if (recyclerView.getLayoutManager() == null) {
            InconsistencyLayoutManager layoutManager = new InconsistencyLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(textStyleAdapter);
        textStyleAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Positions 0 and 1 are open to everyone. Later styles go through the VipManager checks
                // and lead to login or PayActivity instead of being applied.
                if (position > 1&& !VipManager.isVip()) {
                    if (!VipManager.isLoggedIn()) {
                        showLoginDialog();
                    } else {
                        PayActivity.launch(activity, "1004", "");
                    }
                    return;
                }
                textStyleIndex = position;
                textStyleAdapter.setSelected(textStyleIndex);
                textStyle = new TxStyle(textStyleAdapter.getData().get(position));
                // Enabled styles are the built-in ones from initTextStyles. Disabled ones need
                // their font fetched first, and are applied once the text arrives in
                // showError(String).
                if (textStyle.isEnabled()) {
                    videoEditFragment.setTextStyle(textStyle);
                } else {
                    // Joins the font names of all text sections into one string that goes with the
                    // font request.
                    StringBuilder sb = new StringBuilder();
                    // The loop variable hides the textStyle field only inside the loop. After it,
                    // textStyle again means the field just set from the clicked item.
                    for (ShotImageTextStyle textStyle : videoEditFragment.getShotImageTextStyles()) {
                        sb.append(textStyle.getFontName());
                    }

                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        DialogHelper.showLongToast("当前无网络，请检查网络后再重试");
                        return;
                    }
                    // Set before the request so the 5-second check can tell whether text has
                    // arrived.
                    subtitlePending = true;
                    MediaScanHelper.getInstance(activity).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (subtitlePending) {
                                DialogHelper.showToast("字库繁忙，请稍后重试");
                            }
                        }
                    }, 5 * 1000);
                    // Sends the clicked style's font family together with the joined section font
                    // names.
                    presenter.loadFont(textStyle.getFontFamily(), sb.toString());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        textStyleAdapter.setSelected(textStyleIndex);
    }

    /**
     * Stops the preview first. The square format offers GIF or video in a dialog built once and
     * reused, while 9:16 always exports MP4.
     */
    private void confirmSave() {
        VideoExportHelper.getInstance().stopPreview();
        if (aspectRatio == 1.0F) {
            if (saveDialog == null) {
                saveDialog = new SaveGoVDialog(activity, new SaveGoVDialog.SaveListener() {
                    @Override
                    public void onSaveGif() {
                        // When userStatus.isNotGiftTips() is true the tips dialog comes first and
                        // the export runs from its button; otherwise the export starts at once.
                        if (userStatus.isNotGiftTips()) {
                            showGiftTipsDialog(new ClickCallback() {
                                @Override
                                public void onClick() {
                                    trackGifExport();
                                }
                            });
                        } else {
                            trackGifExport();
                        }
                    }

                    @Override
                    public void onSaveVideo() {
                        exportMp4();
                    }
                });
            }
            saveDialog.show();
        } else {
            exportMp4();
        }
    }

    /**
     * Starts the GIF export and logs it. The third stats value depends on the background: size 720
     * gives "actual", 256 gives the image path (a colour string for colour backgrounds), and any
     * other size the label. Example: size 480 logs bgStyle.getLabel().
     */
    private void trackGifExport() {
        exportGif();
        StatsHelper.onEvent("100310", "gif", bgStyle.getSize() == 720? "actual":bgStyle.getSize() == 256? bgStyle.getImagePath():bgStyle.getLabel()
                , textFillColor, textStyle.getName(), selectedEffect != null? selectedEffect.getEff().getName() : null);
    }

    /**
     * Uses the same background rule as trackGifExport, with the format logged as "mp4-" plus the
     * ratio, for example "mp4-0.5625" or "mp4-1.0".
     */
    private void exportMp4() {
        encodeVideo();
        String pathForStats = bgStyle.getSize() == 720? "actual":bgStyle.getSize() == 256? bgStyle.getImagePath():bgStyle.getLabel();
        StatsHelper.onEvent("100310", "mp4-" + aspectRatio, pathForStats, textFillColor, textStyle.getName(), selectedEffect != null? selectedEffect.getEff().getName() : null);
    }

    float progressOffset;
    private void dismissSaveDialog() {
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
    }

    private void dismissGiftTipsDialog() {
        if (giftTipsDialog != null) {
            giftTipsDialog.dismiss();
        }
    }

    private void dismissVoiceSaveDialog() {
        if (voiceSaveDialog != null) {
            voiceSaveDialog.dismiss();
        }
    }

    /**
     * Right button goes to PayActivity, or to login when VipManager.isLoggedIn() is false. Left button
     * drops the effect and saves without it.
     */
    private void showVoiceSaveDialog() {
        if (voiceSaveDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_t2v_chanvoisave, null);
            view.findViewById(R.id.tvRight)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (VipManager.isLoggedIn()) {
                                PayActivity.launch(activity, "1014", "");
                            } else {
                                showLoginDialog();
                            }
                            voiceSaveDialog.dismiss();
                        }
                    });
            view.findViewById(R.id.tvLeft)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing first takes the effect out of the audio before confirmSave
                            // exports.
                            clearVoiceEffect();
                            confirmSave();
                            voiceSaveDialog.dismiss();
                        }
                    });
            voiceSaveDialog = DialogHelper.createDialog(activity, view, Gravity.CENTER, true, true).build();
            WindowManager.LayoutParams lp = voiceSaveDialog.getWindow().getAttributes();
            // The height is 259 dp in pixels. The transparent background lets
            // the layout's own shape show.
            lp.height = DensityUtil.dp2px(activity, 259);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            voiceSaveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            voiceSaveDialog.getWindow().setAttributes(lp);

        } else {
            voiceSaveDialog.show();
        }
    }

    /**
     * Resets the voice with an empty effect name and clears the list selection. Within this class
     * voiceAdapter exists here, because selectedEffect is only set from that adapter's clicks.
     */
    public void clearVoiceEffect() {
        VideoComposer.getInstance(activity).changeDuration("", durationSec);
        selectedEffect = null;
        voiceAdapter.setSelectedPosition(-1);
        voiceAdapter.notifyDataSetChanged();
    }

    /**
     * The watermark flag comes from userStatus here, while GIF export always passes false.
     */
    private void encodeVideo() {
        // Resolution comes from the user's setting and the aspect string from previewFragment.
        int quality = userStatus.getResolution();
        previewFragment.setMuted(userStatus.isWaterMark());
        VideoComposer.getInstance(activity)
                .exportVideoWithListener(false, quality, previewFragment.getAspect(), new VideoComposer.ExportListener() {
                    @Override
                    public void onBegin() {
                        showSavingProgress();
                    }

                    @Override
                    public void onProgress(float progress) {
                        Logger.logDebug(TAG, "total progress:  " + progress);
                        setProgress(progress);
                    }

                    @Override
                    public void onFail(int error) {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onFinish(File file, float progress) {
                        // Named with the current time in milliseconds under
                        // AppConstants.CAMERA_DIR.
                        outputPath = AppConstants.CAMERA_DIR + "/" + "图片文字大师_" + System.currentTimeMillis() + ".mp4";
                        // The copy runs in the callback itself. The UI work goes through
                        // runOnUiThread, so it runs on the main thread whatever thread delivers
                        // onFinish.
                        FileUtils.copyFile(file.getAbsolutePath(), outputPath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitDialog();
                                MediaScanHelper.getInstance(activity).scanFile(new File(outputPath), activity);
                                openShareDialog(getString(R.string.video_saveto_local));
                            }
                        });
                    }
                });
    }

    /**
     * Keeps the preview on page 0 while the ratio buttons are shown.
     */
    private void showFormatPannel() {
        formatPannel.setVisibility(View.VISIBLE);
        viewpager.setCurrentItem(0);
        StatsHelper.onEvent("100306");
    }

    private void showThemePannel() {
        themePannel.setVisibility(View.VISIBLE);
        viewpager.setCurrentItem(0);
        StatsHelper.onEvent("100316");
    }

    private void showBackgroundPannel() {
        backgroundPannel.setVisibility(View.VISIBLE);
        viewpager.setCurrentItem(0);
        StatsHelper.onEvent("100307");
    }

    /**
     * Fill colour list. It uses the same 80 dp layout and 200 ms show or hide toggle as the stroke
     * list, but its own adapter setup and stats event.
     */
    private void showTextFillColorPannel() {
        textPannel.setVisibility(View.VISIBLE);
        adjustRecyclerMargins(true);

        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }, 200);

            setupTextFillColorList();
            StatsHelper.onEvent("100312");
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.GONE);
                }
            }, 200);
        }
    }
    /**
     * Used for MODE_PURE_COLOR. The background panel stays, and on first entry the colour list
     * appears at once with no top margin; a second tap hides it after 200 ms.
     */
    private void showDefaultPannel() {
        backgroundPannel.setVisibility(View.VISIBLE);

        adjustRecyclerMargins(false);
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
            setupBgColorList();
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.GONE);
                }
            }, 200);
        }
    }
    /**
     * On first entry the style list appears at once rather than after a delay as the colour lists
     * do; a second tap hides it after 200 ms.
     */
    private void showTextStylePannel() {
        textPannel.setVisibility(View.VISIBLE);
        adjustRecyclerMargins(true);

        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
            setupTextStyleList();
            StatsHelper.onEvent("100313");
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    CheckBox notTipsCheckBox;
    TextView knowTextView;

    /**
     * Changes the output ratio, switches a size-480 background to its matching variant, pushes the
     * style to VideoComposer and resizes the preview.
     */
    @OnClick({R.id.llFormat1, R.id.llFormat16})
    public void onClickFormat116(View v) {
        switch (v.getId()) {
            case R.id.llFormat1:
                aspectRatio = 1.0F;
                break;
            case R.id.llFormat16:
                aspectRatio = 0.5625F;
                break;
        }

        // switch the background image between its square and full-size variant
        if (bgStyle.getSize() == 480) {
            // For example, label text "a.png" becomes AppConstants.TEMP_DIR + "/square_a.png" for square,
            // and is stripped back to "a.png" for 9:16. The prefix check keeps repeated taps from
            // adding it twice.
            if (aspectRatio == 1 && !bgStyle.getLabelText().startsWith("square_")) {
                bgStyle.setLabel(AppConstants.TEMP_DIR + File.separator +
                        "square_" + bgStyle.getLabelText());
            } else if (aspectRatio == 0.5625f && bgStyle.getLabelText().startsWith("square_")) {
                bgStyle.setLabel(AppConstants.TEMP_DIR + File.separator +
                        bgStyle.getLabelText().substring("square_".length()));
            }
        }
        Logger.logDebug(TAG, "bgStyle path = " + bgStyle.getLabel());
        VideoComposer.getInstance(activity).setBgStyle(bgStyle);
        // While the preview rebuilds at the new ratio, a 0 shows the loading dialog and any other
        // value dismisses it.
        previewFragment.setRatio(aspectRatio, new ValueCallback<Integer>() {
            @Override
            public void accept(Integer t) {
                if (t == 0) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Exports a 480 video at "480x480", then converts it into a GIF in CAMERA_DIR. The export
     * fills the first 80 percent of the progress display.
     */
    private void exportGif() {
        userStatus.getResolution();
        progressOffset = 0;
        previewFragment.setMuted(false);
        VideoComposer.getInstance(activity)
                .exportVideoWithListener(false, 480, "480x480", new VideoComposer.ExportListener() {
                    @Override
                    public void onBegin() {
                        showSavingProgress();
                    }

                    @Override
                    public void onProgress(float progress) {
                        Logger.logDebug(TAG, "total progress:  " + progress);
                        // Example: progress 0.5 gives 0.5 × 0.8 × 100 = 40, cast to int and then
                        // back to float.
                        setProgress((float) (int)(progress * 0.8 * 100));
                    }

                    @Override
                    public void onFail(int error) {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onFinish(File file, float progress) {
                        outputPath = AppConstants.CAMERA_DIR + "/" + "图片文字大师_" + System.currentTimeMillis() + ".gif";
                        // The temporary export file is the GIF source, and the GIF goes to the new
                        // outputPath.
                        VideoEditor.getInstance().createGif(file.getAbsolutePath(), outputPath, "",
                                new RxFFmpegInvoke.IFFmpegListener() {
                                    @Override
                                    public void onFinish() {
                                        Logger.logDebug(TAG, "gif create success");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MediaScanHelper.getInstance(activity).scanFile(new File(outputPath), activity);
                                                dismissWaitDialog();
                                                openShareDialog(getString(R.string.gif_saveto_local));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                        Logger.logDebug(TAG, "gif creating-----" + progress);
                                        setProgress((float) (int) (80.0 + progress * 0.2 * 100));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onError(String message) {
                                        Logger.logWarn(TAG, "gif create error " + message);
                                        dismissWaitDialog();
                                    }
                                });
                    }
                });

    }

    /**
     * Posted to the main thread, so the dialog can be shown from whatever thread calls onBegin.
     */
    private void showSavingProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWaitDialog("正在保存...请耐心等待");
            }
        });
    }

    /**
     * Must run before any setMode call, because hideAllPannels and the show methods use these
     * fields.
     */
    private void bindPannels() {
        mainPannel = (LinearLayout) findViewById(R.id.pannelMain);
        textPannel = (LinearLayout) findViewById(R.id.pannelText);
        audioPannel = (LinearLayout) findViewById(R.id.pannelAudio);
        audioCutPannel = (LinearLayout) findViewById(R.id.pannelAudioCut);
        formatPannel = (LinearLayout) findViewById(R.id.pannelFormat);
        themePannel = (LinearLayout) findViewById(R.id.pannelTheme);
        backgroundPannel = (LinearLayout) findViewById(R.id.pannelbground);
        textColorPannel = (LinearLayout) findViewById(R.id.pannelTextColor);
    }

    /**
     * A PhotoEvent turns the picked photo into a size-1080 background labelled with its path and
     * replays the preview. A FlagHolder event redraws the lists through updateView.
     */
    @Override
    public void initData() {
        // Both subscriptions are passed AndroidSchedulers.mainThread() for their two schedulers, and their errors
        // are only logged.
        compositeSubscription = RxBus.getDefault().toObservable(PhotoEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<PhotoEvent>() {
                            @Override
                            public void accept(PhotoEvent event) {
                                Logger.logDebug(TAG, "accept photoEvent");
                                bgStyle.setSize(1080);
                                bgStyle.setLabel(event.getPath());
                                refreshPreview();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.logWarn(TAG, Log.getStackTraceString(throwable));
                            }
                        }
                );
        eventSubscription = RxBus2.getInstance().observe(FlagHolder.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<FlagHolder>() {
                            @Override
                            public void accept(FlagHolder event) {
                                updateView();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.logWarn(TAG, Log.getStackTraceString(throwable));
                            }
                        }
                );
    }

    private Disposable eventSubscription;

    @Override
    public void onStart2() {
        // Shows the loading dialog; onFinish2 dismisses it.
        showLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the dialog on the first call and only calls show() on later ones.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.create(activity, "正在转换中请稍等...",
                    true, false, false, true).build();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Pushes the current bgStyle to VideoComposer, replays the preview, and clears the style theme selection,
     * because a changed background no longer matches a theme.
     */
    private void refreshPreview() {
        // Pushed before play so the replay uses the new background.
        VideoComposer.getInstance(activity).setBgStyle(bgStyle);

        previewFragment.play(new ValueCallback<Integer>() {
            @Override
            public void accept(Integer t) {
                if (t == 0) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
        styleThemeIndex = -1;
        if (styleThemeAdapter != null) {
            styleThemeAdapter.setSelectedPosition(styleThemeIndex);
        }
    }

    @Override
    public void onFinish2() {
        dismissLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    /**
     * Returns true after going back to the edit panel from a text style or colour sub-mode.
     * Otherwise it returns false and changes nothing.
     */
    public boolean backToEditMode() {
        if (mode == MODE_TEXT_STYLE || mode == MODE_TEXT_COLOR || mode == MODE_TEXT_C_COLOR) {
            setMode(MODE_EDIT);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 carries picked music in the "music" extra and opens the cut panel. Request
        // 2132 carries a BgStyle that replaces the current one. data must be non-null whenever the
        // result is RESULT_OK.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                bgMusic = data.getParcelableExtra("music");
                setMode(MODE_AUDIO_CUT);
            }
        } else if (requestCode == 2132) {
            if (resultCode == Activity.RESULT_OK) {
                bgStyle = (BgStyle) data.getSerializableExtra("extra_bg_path");
                refreshPreview();
            }
        }
        // Every result also reaches the base class and the share SDK's handler, whatever its code.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    /**
     * selectedEffect must be set. Unlike the other play callbacks, a 0 keeps the loading dialog
     * shown above, and any other value dismisses it.
     */
    public void applyVoiceEffect() {
        showLoading();
        VideoComposer.getInstance(activity).changeDuration(selectedEffect.getEff().getMm(), durationSec);
        previewFragment.play(new ValueCallback<Integer>() {
            @Override
            public void accept(Integer t) {
                if (t == 0) {
                    return;
                }
                dismissLoading();
            }
        });
    }

    /**
     * Builds the adapter, the horizontal one-row grid and the spacing only once; later calls do
     * nothing.
     */
    private void initVoiceList() {
        if (voiceAdapter == null) {
            voiceAdapter = new VoiceEffectAdapter(activity, new ArrayList<MmEffBean>());
            InconsistencyGridManager layoutManager = new InconsistencyGridManager(activity,1);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerChangeVoice.setLayoutManager(layoutManager);
            ItemDecorationHelper.addDecoration(recyclerChangeVoice, activity, 4, 0, 4, 0);
            recyclerChangeVoice.setAdapter(voiceAdapter);
            voiceAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    // Taps within 1500 ms are dropped, and tapping the selected effect again does
                    // nothing, so an effect is applied only when the choice really changes.
                    if (ClickUtils.isFastClick(1500)) {
                        return;
                    }

                    if (voiceAdapter.getSelectedPosition() == position) {
                        return;
                    }
                    selectedEffect = voiceAdapter.getData().get(position);

                    voiceAdapter.setSelectedPosition(position);

                    applyVoiceEffect();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    @Override
    public void injectDependencies() {
        // Fills the @Inject fields, the two fragments among them, through the activity component.
        getActivityComponent().injectPreViewActivity(this);
    }

    @Override
    public void showError(String text) {
        // An empty text leaves subtitlePending set, so the 5-second busy toast still appears.
        if (!TextUtils.isEmpty(text)) {
            subtitlePending = false;
            textStyle.setText(text);
            videoEditFragment.setTextStyle(textStyle);
        }
    }

    /**
     * Entries of mode type 1 go to modeOneEffects and type 2 to modeTwoEffects; any other type is
     * dropped, and only the first list is shown. Example: types 1, 2, 1, 3 show two effects, keep
     * one aside and drop one.
     */
    @Override
    public void showEffects(List<MmEffBean> list) {
        initVoiceList();
        modeOneEffects = new ArrayList<>();
        modeTwoEffects = new ArrayList<>();

        for (int i = 0;i<list.size();i++){
            if (list.get(i).getEff().getMode_type() ==1){
                modeOneEffects.add(list.get(i));
            }else if (list.get(i).getEff().getMode_type() ==2){
                modeTwoEffects.add(list.get(i));
            }
        }

        voiceAdapter.setData(modeOneEffects);
        voiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError2(String errorMessage) {
        DialogHelper.showLongToast("字库系统繁忙，请稍后重试");
    }

    /**
     * Only the background and stroke icons are tinted here; the fill icon is tinted when the fill
     * list opens or refreshTextColorIcons runs.
     */
    private void initColorLists() {
        textColorNames = Arrays.asList(AppConstants.PALETTE_A);
        bgColorNames = Arrays.asList(AppConstants.PALETTE_B);
        ivBgrColor.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_bgr_color),
                        Color.parseColor(bgColor)));
        ivZitiGao.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_textcolor),
                Color.parseColor(textStrokeColor)));
    }

    /**
     * Built-in styles come first and are enabled. TypefacePresets.typefaceNames and TypefacePresets.typefaceStyles must be at least as
     * long as TypefacePresets.typefaces.
     */
    private void initTextStyles() {
        textStyles = new ArrayList<>();
        for (int i = 0; i < TypefacePresets.typefaces.length; i++) {
            TxStyle style = new TxStyle(true, null, null, TypefacePresets.typefaceNames[i]);
            style.setSize(TypefacePresets.typefaceStyles[i]);
            textStyles.add(style);
        }
        // Downloadable styles start disabled. Their font file is the DownloadableFonts.fontNames name plus ".ttf".
        for (int i = 0; i < DownloadableFonts.fontNames.length; i++) {
            textStyles.add(new TxStyle(false, DownloadableFonts.fontNames[i] + ".ttf",
                    DownloadableFonts.fontKeys[i], DownloadableFonts.fontNames[i]));
        }
    }

    /**
     * The adapter gets the two fragments in buildFragments order, which fixes the page indices.
     */
    private void initViewPager() {
        fragments = buildFragments();
        pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragments(fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Needs readIntentData to have run, since it passes the longer section lists and the
        // duration.
        previewFragment.setData(sectionTexts, sectionTimes, audioPath, durationSec);
        fragments.add(previewFragment);
        fragments.add(videoEditFragment);
        return fragments;
    }


    /**
     * Rebuilds the themes and their adapter on each entry, keeps an existing layout manager and
     * reselects styleThemeIndex.
     */
    private void setupStyleThemeList() {
        buildStyleThemes();
        styleThemeAdapter = new StyleThemeAdapter(activity, styleThemes);
        if (recyclerCaT.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new InconsistencyLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerCaT.setLayoutManager(layoutManager);
        }
        if (!decorationAdded) {
            decorationAdded = true;
            ItemDecorationHelper.addDecoration(recyclerCaT, activity, 1, 0, 1, 0);
        }
        recyclerCaT.setAdapter(styleThemeAdapter);
        styleThemeAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Themes 0–4 are open to everyone. Later ones go through the VipManager login and pay
                // checks.
                if (position > 4 && !VipManager.isVip()) {
                    if (!VipManager.isLoggedIn()) {
                        showLoginDialog();
                    } else {
                        PayActivity.launch(activity, "1011", "");
                    }
                    return;
                }

                // Stored before applyStyleTheme, which reads this index.
                styleThemeIndex = position;
                styleThemeAdapter.setSelectedPosition(styleThemeIndex);
                applyStyleTheme();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        styleThemeAdapter.setSelectedPosition(styleThemeIndex);
    }

    /**
     * styleThemeIndex must be a valid index into the ColorPalettes arrays. Only the click handler sets it to
     * one before this runs.
     */
    private void applyStyleTheme() {
        VideoComposer.getInstance(activity)
                .setFilePaths(ColorPalettes.presetFillColors[styleThemeIndex],
                        ColorPalettes.presetStrokeColors[styleThemeIndex],
                        ColorPalettes.presetTextColors[styleThemeIndex]);
        previewFragment.play(new ValueCallback<Integer>() {
            @Override
            public void accept(Integer t) {
                if (t == 0) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
        // The theme's presetTextColors entry becomes a size-256 background, the same form the
        // colour list writes, so the export stats log it as an image path.
        bgStyle.setSize(256);
        bgStyle.setImagePath(ColorPalettes.presetTextColors[styleThemeIndex]);
    }

    /**
     * Fill colour list. Colours 0–5 are open to everyone. The icon is finally drawn from VideoComposer's
     * current colour, not from textFillColor.
     */
    private void setupTextFillColorList() {
        textColorAdapter = new ColorAdapter(activity, textColorNames, 105);
        if (recyclerView.getLayoutManager() == null) {
            InconsistencyLayoutManager gridLayoutManager = new InconsistencyLayoutManager(activity);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setAdapter(textColorAdapter);
        textColorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if (position > 5 && !VipManager.isVip()) {
                    if (!VipManager.isLoggedIn()) {
                        showLoginDialog();
                    } else {
                        PayActivity.launch(activity, "1005", "");
                    }
                    return;
                }
                textFillColorIndex = position;
                textColorAdapter.setSelected(textFillColorIndex);
                // The palette index equals the adapter position because textColorNames was built
                // from the same array.
                textFillColor = AppConstants.PALETTE_A[position];
                ivZitiColor.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_textcolor),
                        Color.parseColor(textFillColor)));
                videoEditFragment.setTextColor(textFillColor);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        textColorAdapter.setSelected(textFillColorIndex);
        ivZitiColor.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_textcolor),
                Color.parseColor(VideoComposer.getInstance(activity).getVideoPath())));
    }
    /**
     * Shares textColorAdapter and the AppConstants.PALETTE_A colours with the fill list, but keeps its own
     * index and changes the highlight colour.
     */
    private void setupTextColorList() {
        textColorAdapter = new ColorAdapter(activity, textColorNames, 105);
        if (recyclerView.getLayoutManager() == null) {
            InconsistencyLayoutManager gridLayoutManager = new InconsistencyLayoutManager(activity);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setAdapter(textColorAdapter);
        textColorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if (position > 5 && !VipManager.isVip()) {
                    if (!VipManager.isLoggedIn()) {
                        showLoginDialog();
                    } else {
                        PayActivity.launch(activity, "1005", "");
                    }
                    return;
                }
                // The stroke pick has its own index, so reopening either list reselects its own
                // colour.
                textStrokeColorIndex = position;
                textColorAdapter.setSelected(textStrokeColorIndex);
                textStrokeColor = AppConstants.PALETTE_A[position];
                ivZitiGao.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_textcolor),
                        Color.parseColor(textStrokeColor)));
                videoEditFragment.setHighlightColor(textStrokeColor);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        textColorAdapter.setSelected(textStrokeColorIndex);
    }

    /**
     * Always installs a new layout manager, unlike the text lists. A pick stores the colour as a
     * size-256 background and replays the preview, which also clears the theme selection.
     */
    private void setupBgColorList() {
        bgColorAdapter = new SmallColorAdapter(activity, bgColorNames);
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(activity));
        recyclerView.setAdapter(bgColorAdapter);
        bgColorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Colours 0 to 5 are open to everyone; later ones send a non-vip to login or
                // PayActivity.
                if (position > 5 && !VipManager.isVip()) {
                    if (!VipManager.isLoggedIn()) {
                        showLoginDialog();
                    } else {
                        PayActivity.launch(activity, "1003", "");
                    }
                    return;
                }
                bgColorIndex = position;
                bgColorAdapter.setSelected(bgColorIndex);
                bgColor = AppConstants.PALETTE_B[position];
                bgStyle.setSize(256);
                bgStyle.setImagePath(bgColor);
                ivBgrColor.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_bgr_color),
                        Color.parseColor(bgColor)));

                refreshPreview();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        bgColorAdapter.setSelected(bgColorIndex);
    }

    /**
     * Makes one theme per presetFillColors entry, in text, stroke, fill order. The other two
     * arrays must be at least as long.
     */
    private void buildStyleThemes() {
        styleThemes = new ArrayList<>();
        for (int i = 0; i < ColorPalettes.presetFillColors.length; i++) {
            styleThemes.add(new StyleTheme(ColorPalettes.presetTextColors[i],
                    ColorPalettes.presetStrokeColors[i],
                    ColorPalettes.presetFillColors[i]));
        }
    }

    /**
     * Asks the presenter for effects. showEffects, this view's callback for an effect list, is
     * where the voice list gets filled.
     */
    private void refreshVoicePreview() {
        presenter.loadEffects();
    }

    /**
     * Dismisses each dialog that exists, so none stays tied to the closing window, and disposes
     * the FlagHolder subscription.
     */
    @Override
    public void onDestroy() {
        dismissLoading();
        dismissWaitDialog();
        dismissSaveDialog();
        dismissGiftTipsDialog();
        dismissVoiceSaveDialog();
        AndroidUtils.disposeQuietly(eventSubscription);
        super.onDestroy();
    }

    /**
     * Back is always consumed. Text sub-modes go to the edit panel, pure colour to the background
     * panel and the cut panel to the music tab; edit, background, format, style theme, music and
     * voice go to the main panel. Any other mode, MODE_DEFAULT or MODE_THEME for example, asks
     * before leaving through onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode == MODE_TEXT_STYLE || mode == MODE_TEXT_COLOR || mode == MODE_TEXT_C_COLOR) {
                recyclerView.setVisibility(View.GONE);
                setMode(MODE_EDIT);
                return true;
            } else if (mode == MODE_PURE_COLOR) {
                recyclerView.setVisibility(View.GONE);
                setMode(MODE_BACKGROUND);
                return true;
            } else if (mode == MODE_EDIT || mode == MODE_BACKGROUND || MODE_FORMAT == mode || MODE_STYLE_THEME == mode) {
                setMode(MODE_DEFAULT);
                return true;
            } else if (mode == MODE_BGM || mode == MODE_VOICE) {
                setMode(MODE_DEFAULT);
                return true;
            } else if (mode == MODE_AUDIO_CUT) {
                setMode(MODE_BGM);
                return true;
            } else {
                hideKeyboard();
                DialogHelper.createDialog(activity, "提示", "确定要放弃本次操作吗?",
                        new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                onBackPressed();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).build();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both icons are redrawn from the colours VideoComposer currently holds, not from the local index fields.
     */
    public void refreshTextColorIcons() {
        ivZitiGao.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_textcolor),
                Color.parseColor(VideoComposer.getInstance(activity).getVideoDir())));
        ivZitiColor.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_textcolor),
                Color.parseColor(VideoComposer.getInstance(activity).getVideoPath())));
    }

    @Override
    public void updateView() {
        // Redraws each list adapter that has been built; lists not yet opened are skipped.
        super.updateView();
        if (bgColorAdapter != null) {
            bgColorAdapter.notifyDataSetChanged();
        }

        if (textColorAdapter != null) {
            textColorAdapter.notifyDataSetChanged();
        }

        if (textStyleAdapter != null) {
            textStyleAdapter.notifyDataSetChanged();
        }
        if (voiceAdapter != null) {
            voiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live object, so a caller's changes reach whatever later pushes bgStyle to
     * VideoComposer.
     */
    public BgStyle getBgStyle() {
        return bgStyle;
    }

    /**
     * Pure colour returns to the background panel, the cut panel to the music tab, and any other
     * non-default mode, text sub-modes included, to MODE_DEFAULT. It returns false only when the
     * mode is already MODE_DEFAULT.
     */
    public boolean backToParentMode() {
        int modeStack = MODE_DEFAULT;
        if (mode == MODE_PURE_COLOR) {
            modeStack = MODE_BACKGROUND;
        } else if (mode == MODE_AUDIO_CUT) {
            modeStack = MODE_BGM;
        } else if (mode != MODE_DEFAULT) {
            modeStack = MODE_DEFAULT;
        } else {
            return false;
        }

        setMode(modeStack);
        return true;
    }
}
