/*
 * Runs a countdown, then records speech with the cloud recognizer. The recognizer writes the audio
 * to t2a.wav while streaming JSON results, and addSentence turns those into timed sentences.
 * onClickCenter starts the 3-second countdown or stops a running recording. stopRecording sets
 * recognizing and shows a loading dialog until the recognizer's final result or error calls
 * finishRecording, which sets recorded. The countingDown and recognizing flags, together with
 * isListening, lock the left, center and right buttons so the steps never overlap. onClickRight
 * passes the sentence texts and times to T2APreviewActivity as two lists in the same order.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.BlackActorContentAdapter;
import android.DialogHelper;
import android.LoadingDialog2;
import android.Logger;
import android.Presenter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.ActorBean;
import com.brivinex.beauty.bean.RecoBean;
import com.brivinex.beauty.bean.Sentence;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.WatchTimerView;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.cokus.wavelibrary.draw.WaveMp3Recorder;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text-to-cartoon step 1: records the voice the cartoon will speak, with the recognized sentences
 * as optional subtitles, and hands both to T2APreviewActivity. A script from ActorActivity is
 * shown to read from.
 */
public class T2ARecordActivity extends BaseActivity<Presenter> {

    private static final String TAG = T2ARecordActivity.class.getSimpleName();

    @BindView(R.id.tvRecordTime)
    TextView tvRecordTime;
    @BindView(R.id.waveLineView)
    WaveMp3Recorder waveMp3Recorder;
    @BindView(R.id.wtview)
    WatchTimerView watchTimerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.recyclerActor)
    RecyclerView recyclerActor;
    @BindView(R.id.tvActorTips)
    TextView tvActorTips;

    /**
     * Created in initViews. updateControls and every button handler call isListening on it, so
     * none of them may run before initViews.
     */
    private SpeechRecognizer recognizer;
    /**
     * Passed as engine_type in configureRecognizer.
     */
    private String engineType = "cloud";
    int sentenceSerial;
    boolean isLastSegment = true;
    /**
     * Wall-clock ms at which the recognizer reported the start of speech; sentence times are
     * measured from it.
     */
    long speechStartTime;
    /**
     * Wall-clock ms at which the voice last resumed after a silent stretch; each new sentence
     * takes its time from it.
     */
    long lastVoiceTime;
    /**
     * Count of consecutive silent volume callbacks. Starting above 6 makes the first sound after a
     * start count as the beginning of an utterance.
     */
    long silenceCount = 233;
    /**
     * Recognized sentences in arrival order; cleared at the start of each recording.
     */
    ArrayList<Sentence> sentences = new ArrayList<>();

    /**
     * Set at each recording start to the same file the recognizer is told to save to.
     */
    String audioPath;
    /**
     * True once a finished recording is at audioPath.
     */
    boolean recorded;
    /**
     * True between stopListening and the recognizer's last callback, while the wav is completed.
     */
    boolean recognizing;

    /**
     * Script currently shown, handed to ActorActivity when the picker opens; null while no script
     * is shown.
     */
    ActorBean.ResultBean.DataListBean.DialogueListBean actorBean;
    List<String> actorLines = new ArrayList<>();
    BlackActorContentAdapter actorAdapter;
    /**
     * Non-null only between stopRecording and the finishRecording call that dismisses it.
     */
    LoadingDialog2 loadingDialog;

    /**
     * Recording starts after a 3-second countdown on tvTimer.
     */
    int countdown;
    /**
     * True from a center click until the countdown ends; all three buttons check it and do nothing
     * meanwhile.
     */
    boolean countingDown;
    /**
     * Created on the main thread with the activity, so the ticks and startRecording run there too.
     */
    Handler countdownHandler = new Handler();
    Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            // Trace for countdown 3: the first run shows 3, the next two show 2 and 1 a second
            // apart, and a fourth run a second later hides the timer and starts recording.
            // Recording therefore begins about 3 s after the click.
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
        Intent intent = new Intent(context, T2ARecordActivity.class);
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
        // asr_ptt 1 asks for punctuation in results; addSentence then either attaches each mark to
        // the previous sentence or drops it.
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("audio_format", "wav");
        // The recognizer saves what it hears to this file, the same path startRecording puts into
        // audioPath, so the preview gets the recorded voice.
        recognizer.setParameter("asr_audio_path", getFilesDir() + "/t2a.wav");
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
        getActivityComponent().injectT2ARecordActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_t2a_record;
    }

    @Override
    public void initViews() {
        watchTimerView.setModel(1);
        actorAdapter = new BlackActorContentAdapter(activity, actorLines);
        recyclerActor.setLayoutManager(new InconsistencyLayoutManager(activity));
        recyclerActor.setAdapter(actorAdapter);
        // Must precede configureRecognizer and updateControls, which both use the recognizer.
        recognizer = SpeechRecognizer.createRecognizer(this, initListener);
        configureRecognizer();
        // Starts with no script, so the tip shows in place of the list.
        showActor(null);
        updateControls();
    }

    @Override
    public void initData() {
    }

    private void startRecording() {
        // Refuses a second start while the recognizer is already capturing.
        if (recognizer.isListening()) return;
        sentences.clear();
        sentenceSerial = 0;
        // The earlier recording counts as gone from here on, so onClickRight refuses until this
        // one finishes.
        recorded = false;
        audioPath = getFilesDir() + "/t2a.wav";
        // Both times start at the press, so sentence times stay zero-based even if onBeginOfSpeech
        // never fires.
        speechStartTime = System.currentTimeMillis();
        lastVoiceTime = speechStartTime;
        silenceCount = 233;
        // The stopwatch restarts from zero for each recording.
        watchTimerView.stopAndReset();
        watchTimerView.start();
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
                // Sentence times count from here, so silence before the first word is left out.
                speechStartTime = System.currentTimeMillis();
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
                // The final result closes the session; this is the normal path that clears
                // recognizing after stopRecording.
                if (isLast) {
                    finishRecording(true);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.logWarn(TAG, "Speech Error because " + speechError.getErrorDescription());
                // 20005 (no match) still leaves a complete recording, only without subtitles.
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
                // Any sound resets the run, and each silent callback extends it. E.g. 8 silent
                // callbacks followed by sound pass the check above (8 > 6) and move lastVoiceTime.
                // A single silent callback between two words does not.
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
        // E.g. speech began at 10000 ms and the voice last resumed at 13500 ms, so the sentence
        // starts at 3.5 s.
        sentence.setTime((theEnd - speechStartTime) / 1000f);
        for (int i = 0; i < bean.getWs().size(); i++) {
            // Only the first candidate of each word slot is used.
            String text = bean.getWs().get(i).getCw().get(0).getW();
            // Matches one Chinese or ASCII mark, or a run of whitespace; such items never reach
            // the sentence text.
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
        // A result made only of marks yields no sentence, which keeps the texts and times built
        // later in step.
        if (!TextUtils.isEmpty(sentence.getText()))
            sentences.add(sentence);
        Logger.logInfo(TAG, sentence.toString());
    }

    private void stopRecording() {
        // Stopping does not end the session at once; the recognizer still delivers its last result
        // or an error, and that callback calls finishRecording.
        recognizer.stopListening();
        watchTimerView.pause();
        recognizing = true;
        loadingDialog = new LoadingDialog2(activity, true);
        loadingDialog.show();
    }

    /**
     * Called from the recognizer callbacks. With complete true the stopwatch keeps showing the
     * recorded length; with false it is also reset.
     */
    private void finishRecording(boolean complete) {
        recognizing = false;
        watchTimerView.pause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Besides the reset in startRecording, this is the only place that sets recorded.
        recorded = complete;
        if (!complete) {
            watchTimerView.stopAndReset();
        }
        updateControls();
    }

    private void updateControls() {
        // Called after each start and finish, so the center button shows as selected exactly while
        // capturing.
        boolean listening = recognizer.isListening();
        ivCenter.setSelected(listening);
        // Three states: capturing, a recording is ready, or nothing recorded yet.
        tvRecordTime.setText(listening ? "录音中..." : recorded ? "录音完成" : "点击开始录音");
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

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Opens the script picker.
     */
    @OnClick(R.id.ivLeft)
    public void onClickLeft(View view) {
        // The picker is refused while a countdown, a capture or the final recognition is running.
        if (countingDown || recognizer.isListening() || recognizing) return;
        ActorActivity.start(activity, actorBean);
    }

    /**
     * Starts recording after the countdown, or stops it. A new recording replaces the previous
     * one.
     */
    @OnClick(R.id.ivCenter)
    public void onClickCenter(View view) {
        // While final recognition runs, a click is ignored instead of starting a new capture over
        // the same file.
        if (countingDown || recognizing) return;
        if (recognizer.isListening()) {
            stopRecording();
            return;
        }
        countingDown = true;
        countdown = 3;
        tvTimer.setVisibility(View.VISIBLE);
        // The first tick runs at once and shows 3.
        countdownHandler.post(countdownTick);
    }

    /**
     * Goes on to the cartoon preview; the subtitles may be empty.
     */
    @OnClick(R.id.ivRight)
    public void onClickRight(View view) {
        if (countingDown || recognizer.isListening() || recognizing) return;
        // recorded is false before any recording and after a failed one, so the preview only opens
        // after a complete recording.
        if (!recorded) {
            DialogHelper.showToast("请先录音");
            return;
        }
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<Float> times = new ArrayList<>();
        // Texts and times are filled in one loop, so index i of each list refers to the same
        // sentence. Both lists are empty when nothing was recognized.
        for (int i = 0; i < sentences.size(); i++) {
            texts.add(sentences.get(i).getText());
            times.add(sentences.get(i).getTime());
        }
        T2APreviewActivity.start(activity, audioPath, texts, times);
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
