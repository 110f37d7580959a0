/*
 * Records a narration, after an optional countdown or at once, while the cloud recognizer saves it
 * to demo.wav. The recognizer also streams JSON results, which addSentence turns into timed
 * sentences. An imported clip delivered by a MediaEvent can replace the recording. The
 * countingDown and recognizing flags, together with isListening, lock the buttons so capture,
 * final recognition and navigation never overlap. gotoPreview builds two lists in the same order,
 * texts and start times, and passes them with timeChat and the mode to PreViewActivity. The lists
 * come from the recognized sentences or, in hand mode, from the script lines spread evenly over
 * the audio.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.AppConstants;
import android.BaseListAdapter;
import android.BlackActorContentAdapter;
import android.DialogHelper;
import android.LoadingDialog2;
import android.Logger;
import android.MusicPlayer2;
import android.Presenter;
import android.UrlProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.ActorBean;
import com.brivinex.beauty.bean.RecoBean;
import com.brivinex.beauty.bean.Sentence;
import com.brivinex.beauty.mvp.eventbus.MediaEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.InceptLinearLayout;
import com.brivinex.beauty.widget.WatchTimerView;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.cokus.wavelibrary.draw.WaveMp3Recorder;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.almefen.texttopicture.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Text-to-video step 1: records the narration while the speech recognizer turns it into timed
 * sentences, or (hand mode) takes the lines typed or picked in ActorActivity and spreads them over
 * the recording. A narration imported through MediaImportActivity/MediaCutActivity replaces the
 * recording. "完成" hands audio, texts and times to PreViewActivity.
 */
public class T2VRecordActivity extends BaseActivity<Presenter> {

    private static final String TAG = T2VRecordActivity.class.getSimpleName();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.waveLineView)
    WaveMp3Recorder waveMp3Recorder;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.llbottom)
    LinearLayout llbottom;
    @BindView(R.id.wtview)
    WatchTimerView watchTimerView;
    @BindView(R.id.recyclerActor)
    RecyclerView recyclerActor;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvSecTimer)
    TextView tvSecTimer;
    @BindView(R.id.tvInputType)
    TextView tvInputType;
    @BindView(R.id.ivVideoHelp)
    ImageView ivVideoHelp;
    @BindView(R.id.llContent)
    InceptLinearLayout llContent;
    @BindView(R.id.tvActorTips)
    TextView tvActorTips;

    /**
     * Created in initViews. updateControls and every button handler call isListening on it, so
     * none of them may run earlier.
     */
    private SpeechRecognizer recognizer;
    private String engineType = "cloud";
    int sentenceSerial;
    boolean isLastSegment = true;
    /**
     * Wall-clock ms of the record press; timeChat is measured from it.
     */
    long recordStartTime;
    /**
     * Sentence times count from here. It equals recordStartTime until onBeginOfSpeech moves it to
     * the detected start of speech.
     */
    long speechStartTime;
    /**
     * Wall-clock ms at which the voice last resumed after silence; each new sentence takes its
     * time from it.
     */
    long lastVoiceTime;
    /**
     * Consecutive silent volume callbacks. Starting above 6 lets the first sound of a recording
     * begin an utterance.
     */
    long silenceCount = 233;
    /**
     * Recognized sentences in arrival order; cleared by a new recording or an import.
     */
    ArrayList<Sentence> sentences = new ArrayList<>();

    String audioPath;
    /**
     * Time from pressing record to the start of speech, in ms; the sentence times count from the
     * start of speech. 0 for an imported narration.
     */
    long timeChat;
    /**
     * When true, gotoPreview takes the script lines instead of the recognized sentences, and
     * stopRecording shows no loading dialog.
     */
    boolean isHandMode;
    /**
     * True once a finished recording or an imported narration is at audioPath.
     */
    boolean recorded;
    /**
     * True between stopListening and the recognizer's last callback, while the wav is completed.
     */
    boolean recognizing;

    ActorBean.ResultBean.DataListBean.DialogueListBean actorBean;
    List<String> actorLines = new ArrayList<>();
    BlackActorContentAdapter actorAdapter;
    /**
     * Non-null only between a non-hand-mode stopRecording and the finishRecording call that
     * dismisses it.
     */
    LoadingDialog2 loadingDialog;

    /**
     * Seconds counted down on tvTimer before recording starts; 0 starts at once.
     */
    int countdownSecs = 3;
    /**
     * Remaining ticks of a running countdown, copied from countdownSecs at the click.
     */
    int countdown;
    /**
     * True from a center click until the countdown ends; all three buttons check it and do nothing
     * meanwhile.
     */
    boolean countingDown;
    /**
     * Created on the main thread with the activity, so the ticks and startRecording run there.
     */
    Handler countdownHandler = new Handler();
    Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            // With countdownSecs 3 this shows 3, 2 and 1 a second apart, and a fourth run a second
            // later hides the timer and starts recording, about 3 s after the click.
            if (countdown > 0) {
                tvTimer.setText(String.valueOf(countdown));
                countdown--;
                countdownHandler.postDelayed(this, 1000);
            } else {
                countingDown = false;
                tvTimer.setVisibility(View.GONE);
                startRecording();
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, T2VRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 参数设置，承接上文创建识别器后使用
     */
    public void configureRecognizer() {
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", engineType);
        // JSON is what addSentence parses with Gson into a RecoBean.
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "30000");
        // asr_ptt 1 asks for punctuation in results; addSentence attaches each mark to the
        // previous sentence or drops it.
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("audio_format", "wav");
        // The same file startRecording puts into audioPath, so a live recording is what the
        // preview plays.
        recognizer.setParameter("asr_audio_path", getFilesDir() + "/demo.wav");
        recognizer.setParameter("vad_enable", "1");
    }

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int status) {
            Logger.logInfo(TAG, "SpeechRecognizer init() code = " + status);
        }
    };

    @Override
    public void injectDependencies() {
        getActivityComponent().injectT2VRecordActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_t2v_record;
    }

    @Override
    public void initViews() {
        watchTimerView.setModel(1);
        actorAdapter = new BlackActorContentAdapter(activity, actorLines);
        recyclerActor.setLayoutManager(new InconsistencyLayoutManager(activity));
        recyclerActor.setAdapter(actorAdapter);
        // Tapping the script area opens the script picker; llContent blocks this while recording.
        actorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActorActivity.start(activity, actorBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The tip shown in place of an empty list opens the same picker.
        tvActorTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActorActivity.start(activity, actorBean);
            }
        });
        // Created before anything that calls isListening, that is, updateControls and every button
        // handler.
        recognizer = SpeechRecognizer.createRecognizer(this, initListener);
        configureRecognizer();
        showActor(null);
        // The screen starts in recognition mode, with the 3-second countdown on and no script.
        setHandMode(false);
        setCountdown(countdownSecs);
        updateControls();
    }

    /**
     * An imported narration (MediaCutActivity writes it to TEMP_DIR/temp.wav) replaces the
     * recording. The recognizer only listens to the microphone, so its text has to be typed.
     */
    @Override
    public void initData() {
        compositeSubscription = RxBus.getDefault().toObservable(MediaEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MediaEvent>() {
                    @Override
                    public void accept(MediaEvent event) {
                        // The preview now points at the imported file, and the recognizer's
                        // demo.wav is no longer used.
                        audioPath = AppConstants.TEMP_DIR + "/temp.wav";
                        sentences.clear();
                        // An imported clip has no lead-in between a press and speech, so the
                        // offset is zero.
                        timeChat = 0;
                        recorded = true;
                        watchTimerView.stopAndReset();
                        // The stopwatch shows the clip's length instead of a recorded duration.
                        watchTimerView.setMillisecond(MusicPlayer2.getInstance().loadDuration(audioPath));
                        // If the user switches back to recognition afterwards, the sentence list
                        // is still empty, and gotoPreview then stops with a toast.
                        setHandMode(true);
                        updateControls();
                    }
                });
    }

    private void startRecording() {
        // Refuses a second start while the recognizer is already capturing.
        if (recognizer.isListening()) return;
        sentences.clear();
        sentenceSerial = 0;
        // The earlier recording or import counts as gone from here on, so gotoPreview refuses
        // until this one finishes.
        recorded = false;
        audioPath = getFilesDir() + "/demo.wav";
        recordStartTime = System.currentTimeMillis();
        speechStartTime = recordStartTime;
        // All three times start at the press, so sentence times count from the press if
        // onBeginOfSpeech never fires.
        lastVoiceTime = recordStartTime;
        silenceCount = 233;
        // The stopwatch restarts from zero for each recording.
        watchTimerView.stopAndReset();
        watchTimerView.start();
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
                speechStartTime = System.currentTimeMillis();
                // E.g. pressed at 1000 ms and speech detected at 2400 ms gives timeChat 1400. The
                // preview receives this delay alongside times that are measured from the start of
                // speech.
                timeChat = speechStartTime - recordStartTime;
                isLastSegment = false;
            }

            @Override
            public void onEndOfSpeech() {
                isLastSegment = true;
                Logger.logInfo(TAG, "Speech Stop at " + System.currentTimeMillis());
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                if (recognizerResult != null) {
                    addSentence(recognizerResult);
                }
                // The final result ends final recognition and clears recognizing.
                if (isLast) {
                    finishRecording(true);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.logWarn(TAG, "Speech Error because " + speechError.getErrorDescription());
                // 20005 (no match) still leaves a complete recording, only without text.
                if (speechError.getErrorCode() == 20005) {
                    finishRecording(true);
                } else {
                    DialogHelper.showToast(speechError.getErrorDescription());
                    finishRecording(false);
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }

            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                // lastVoiceTime moves only when sound follows more than 6 silent callbacks, i.e.
                // when a new utterance begins.
                if (i > 0 && silenceCount > 6)
                    lastVoiceTime = System.currentTimeMillis();
                // Any sound resets the run and each silent callback extends it. E.g. 8 silent
                // callbacks followed by sound move lastVoiceTime, while one silent callback
                // between words does not.
                silenceCount = i > 0 ? 0 : silenceCount + 1;
            }
        });
        updateControls();
    }

    /**
     * A sentence's time is when the voice last resumed after silence, in seconds from the start
     * of speech. A leading punctuation mark belongs to the previous sentence; other marks are
     * dropped.
     */
    private void addSentence(RecognizerResult recognizerResult) {
        // Captured before parsing, so the time reflects the voice resumption that came before this
        // result.
        long theEnd = lastVoiceTime;
        Logger.logInfo(TAG, "onResult " + recognizerResult.getResultString());
        RecoBean bean = APPApplication.getGson().fromJson(recognizerResult.getResultString(), RecoBean.class);
        sentenceSerial = bean.getSn();
        isLastSegment = bean.isLs();

        StringBuilder sb = new StringBuilder();
        Sentence sentence = new Sentence();
        // E.g. speech began at 20000 ms and the voice last resumed at 21250 ms, so the sentence
        // starts at 1.25 s.
        sentence.setTime((theEnd - speechStartTime) / 1000f);
        for (int i = 0; i < bean.getWs().size(); i++) {
            // Only the first candidate of each word slot is used.
            String text = bean.getWs().get(i).getCw().get(0).getW();
            // Matches one Chinese or ASCII mark, or a run of whitespace; such items never reach
            // the text.
            if (text.matches("，|。|、|！|？|,|\\?|\\.|\\s+")) {
                // With no earlier sentence, even a leading mark is dropped.
                if (i == 0 && !sentences.isEmpty()) {
                    sentences.get(sentences.size() - 1).setPunct(text);
                }
            } else {
                sb.append(text);
            }
        }
        sentence.setText(sb.toString());
        // A result made only of marks adds no sentence, which keeps the texts and times in
        // gotoPreview in step.
        if (!TextUtils.isEmpty(sentence.getText()))
            sentences.add(sentence);
        Logger.logInfo(TAG, sentence.toString());
    }

    private void stopRecording() {
        // Stopping is not immediate; the recognizer still delivers a last result or an error, and
        // that callback calls finishRecording.
        recognizer.stopListening();
        watchTimerView.pause();
        recognizing = true;
        // In hand mode the recognized text is not used, so no dialog covers the screen. The
        // buttons stay locked by recognizing all the same.
        if (!isHandMode) {
            loadingDialog = new LoadingDialog2(activity, true);
            loadingDialog.show();
        }
    }

    /**
     * Called from the recognizer callbacks. With complete false the stopwatch is also reset, so it
     * shows no length for a failed recording.
     */
    private void finishRecording(boolean complete) {
        recognizing = false;
        watchTimerView.pause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        recorded = complete;
        if (!complete) {
            watchTimerView.stopAndReset();
        }
        updateControls();
    }

    private void updateControls() {
        boolean listening = recognizer.isListening();
        ivCenter.setSelected(listening);
        // Recomputed after every start and finish, so the touch block on the script area lifts as
        // soon as capture ends.
        llContent.setNeedIntercept(listening);
    }

    /**
     * The mode only changes what gotoPreview reads and whether stopRecording shows a dialog.
     * Switching keeps both the sentences and the script.
     */
    private void setHandMode(boolean handMode) {
        isHandMode = handMode;
        tvInputType.setSelected(isHandMode);
        tvInputType.setText(isHandMode ? "手动输入" : "语音识别");
    }

    /**
     * 0 shows the off label and makes onClickCenter start recording at once.
     */
    private void setCountdown(int secs) {
        countdownSecs = secs;
        tvSecTimer.setSelected(countdownSecs > 0);
        tvSecTimer.setText(countdownSecs > 0 ? countdownSecs + "s" : "关");
    }

    /**
     * A "CLEAR" bean from ActorActivity removes the script.
     */
    private void showActor(ActorBean.ResultBean.DataListBean.DialogueListBean bean) {
        actorLines.clear();
        // A null bean, a CLEAR title or a bean without lines all leave no script.
        if (bean != null && !"CLEAR".equals(bean.getTitle()) && bean.getContentList() != null) {
            actorBean = bean;
            actorLines.addAll(bean.getContentList());
        } else {
            actorBean = null;
        }
        actorAdapter.setData(actorLines);
        actorAdapter.notifyDataSetChanged();
        // The tip and the list swap visibility, so exactly one of them shows.
        tvActorTips.setVisibility(actorLines.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerActor.setVisibility(actorLines.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Recognized sentences keep their own times. In hand mode the script lines share the
     * recording evenly, e.g. 4 lines over 10 s start at 0, 2.5, 5 and 7.5 s.
     */
    private void gotoPreview() {
        if (!recorded) {
            DialogHelper.showToast("请先录音");
            return;
        }
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<Float> times = new ArrayList<>();
        if (isHandMode) {
            // Length in seconds of whatever audioPath holds, recorded or imported.
            float duration = MusicPlayer2.getInstance().loadDuration(audioPath) / 1000f;
            for (int i = 0; i < actorLines.size(); i++) {
                texts.add(actorLines.get(i));
                // The float duration keeps the fractions exact; e.g. 3 lines over 9 s start at 0,
                // 3 and 6 s.
                times.add(duration * i / actorLines.size());
            }
        } else {
            for (int i = 0; i < sentences.size(); i++) {
                texts.add(sentences.get(i).getText());
                times.add(sentences.get(i).getTime());
            }
        }
        // An empty script in hand mode, or nothing recognized otherwise, stops here with a toast
        // that fits the mode.
        if (texts.isEmpty()) {
            DialogHelper.showToast(isHandMode ? "请先输入文字" : "未识别到文字，请重新录制或手动输入");
            return;
        }
        // timeChat travels with the times because they count from the start of speech, not from
        // the press.
        PreViewActivity.launch(activity, audioPath, texts, times, timeChat, isHandMode);
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Imports a narration from an audio or video file.
     */
    @OnClick(R.id.ivLeft)
    public void onClickLeft(View view) {
        // Import is refused while a countdown, a capture or the final recognition is running.
        if (countingDown || recognizer.isListening() || recognizing) return;
        MediaImportActivity.start(activity);
    }

    /**
     * Starts recording (after the countdown, if one is set) or stops it. A new recording replaces
     * the previous one.
     */
    @OnClick(R.id.ivCenter)
    public void onClickCenter(View view) {
        // While final recognition runs, a click is ignored instead of starting a capture over the
        // same file.
        if (countingDown || recognizing) return;
        if (recognizer.isListening()) {
            stopRecording();
            return;
        }
        if (countdownSecs > 0) {
            countingDown = true;
            countdown = countdownSecs;
            tvTimer.setVisibility(View.VISIBLE);
            countdownHandler.post(countdownTick);
        } else {
            // With the countdown off, recording starts on this click.
            startRecording();
        }
    }

    @OnClick(R.id.ivRight)
    public void onClickRight(View view) {
        // Navigation is blocked until capture and final recognition have both ended.
        if (countingDown || recognizer.isListening() || recognizing) return;
        gotoPreview();
    }

    @OnClick(R.id.tvSecTimer)
    public void onClickSecTimer() {
        // Toggles between off and 3 s; no other length is offered.
        setCountdown(countdownSecs > 0 ? 0 : 3);
    }

    @OnClick(R.id.tvInputType)
    public void onClickInputType() {
        // Flipping the mode keeps the sentences and script, so the user can switch back without
        // losing either.
        setHandMode(!isHandMode);
    }

    @OnClick(R.id.ivVideoHelp)
    public void onClickHelp() {
        WebActivity.start(activity, getResources().getString(R.string.how_generat_video), UrlProvider.getHelpUrl(1020));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of request 4096 that carries data changes the script; a cancel
        // keeps the current one.
        if (requestCode == 4096 && resultCode == RESULT_OK && data != null) {
            showActor((ActorBean.ResultBean.DataListBean.DialogueListBean) data.getSerializableExtra("extra_actor"));
        }
    }

    @Override
    public void onDestroy() {
        // Removing the tick first keeps a pending countdown from starting a recording on a
        // destroyed screen.
        countdownHandler.removeCallbacks(countdownTick);
        // The null check covers destruction before initViews has created the recognizer.
        if (recognizer != null && recognizer.isListening()) {
            recognizer.stopListening();
        }
        // Dismissed so the dialog does not outlive its window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        watchTimerView.stopAndReset();
        super.onDestroy();
    }
}
