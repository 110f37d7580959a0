/*
 * Records speech through a cloud recognizer that also saves the audio as demo.wav in the app's
 * files folder. It turns each recognition result into a Sentence with a time in seconds, measured
 * from the start of speech. After speech ends, it loads that file on a background thread into a
 * PlaybackController and a waveform view. A playback progress loop then moves the waveform cursor.
 * The go-to button passes the sentence texts and times, with the audio path and duration, on to
 * TestActivity. Recognizer callbacks, volume callbacks and the loader thread all share the timing
 * fields and the sentence list.
 */
package com.brivinex.beauty;

import android.app.Activity;
import android.content.Intent;
import android.JsonUtils;
import android.MusicPlayer2;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.AppLog;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;
import com.cokus.wavelibrary.draw.WaveCanvas;
import android.PlaybackController;

import com.brivinex.beauty.bean.RecoBean;
import com.brivinex.beauty.bean.Sentence;
import com.cokus.wavelibrary.utils.SoundFile;
import com.cokus.wavelibrary.view.WaveSurfaceView;
import com.cokus.wavelibrary.view.WaveformView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;

public class RecordActivity extends Activity {

    private SpeechRecognizer recognizer;
    private String engineType = "cloud";
    private static final String TAG = RecordActivity.class.getSimpleName();
    int sentenceSerial;
    /**
     * Kept parallel to sectionTimes: entry i in each belongs to the same sentence.
     */
    ArrayList<String> sectionTexts = new ArrayList<>();
    ArrayList<Float> sectionTimes = new ArrayList<>();

    // ================================= waveform start=======================
    SoundFile soundFile;
    // 波形图
    WaveformView waveformView;
    WaveSurfaceView waveSurfaceView;
    private int currentPlayPos;
    private int endPosition;
    // 文件
    File demoFile;
    // 音频
    PlaybackController playbackController;
    boolean soundLoadPending;
    /**
     * The what code of the self-repeating progress message.
     */
    private final int playbackMessage = 100;
    Thread loadThread;
    String audioPath;
    private WaveCanvas scrollHelper;
    /**
     * False after speech begins, true at its end, and overwritten by each result's last-segment
     * flag.
     */
    boolean isLastSegment = true;

    // ================================= waveform end=======================
    long speechStartTime;
    long speechEndTime;
    long lastVoiceTime;
    /**
     * Counts volume callbacks in a row with zero volume; its starting value is above 6, so the
     * first loud callback also updates lastVoiceTime.
     */
    long silenceCount = 233;
    long recognitionTime;
    ArrayList<Sentence> sentences = new ArrayList<>();

    float density;

    /**
     * Restarts playback from a waveform position. It first stops any running playback and its
     * progress loop, then gets the start and end positions from the waveform view, seeks and
     * plays. Finally it sends the first tick of the loop.
     */
    private synchronized void startPlayback(int currentPos) {
        if (playbackController == null) return;
        // 判断是否正在播放中，下面是正在播放时动作
        if (playbackController != null && playbackController.isPlaying()) {
            // 暂停播放
            playbackController.pause();
            // Removing queued ticks keeps only one progress loop alive.
            playbackHandler.removeMessages(playbackMessage);
        }
        // The start comes from waveformView.O00000o0 and the stop point from O00000oo;
        // updatePlaybackPosition compares against endPosition.
        currentPlayPos = this.waveformView.O00000o0(currentPos);
        endPosition = this.waveformView.O00000oo();
        playbackController.setOnCompletionListener(new PlaybackController.OnPlaybackCompleteListener() {
            @Override
            public void onPlaybackComplete() {
                // 播放完毕激活的监听
                waveformView.setPlayback(-1);
                updatePlaybackPosition();
                playbackHandler.removeMessages(playbackMessage);
                Toast.makeText(getApplicationContext(), "播放完成", Toast.LENGTH_LONG).show();
            }
        });
        playbackController.seekTo(currentPlayPos);
        playbackController.play();
        // The first message starts playbackHandler's chain, which then schedules itself.
        Message message = new Message();
        message.what = playbackMessage;
        playbackHandler.sendMessage(message);
    }

    //添加每一段的字幕
    private void addSection(String x, float y) {
        // Adds to both lists together, so they stay the same length.
        this.sectionTexts.add(x);
        this.sectionTimes.add(Float.valueOf(y));
    }

    // 加载声音文件
    private void loadSoundFile() {
        try {
            // Pauses the calling thread for 300 ms before the file is read.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The same path the recognizer writes to, set in configureRecognizer.
        demoFile = new File(getFilesDir() + "/demo.wav");
        soundLoadPending = true;
        loadThread = new Thread() {
            @Override
            public void run() {
                try {
                    // 文件夹+文件名+文件后缀名
                    soundFile = SoundFile.O000000o(demoFile.getAbsolutePath(), null);
                    // On a null result or an exception, playbackController keeps what it held,
                    // and startPlayback returns immediately while that is null.
                    if (soundFile == null) return;
                    // The old controller is released only once the field holds the new one.
                    PlaybackController old = playbackController;
                    playbackController = new PlaybackController(soundFile);
                    if (old != null) old.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // setupWaveform touches views, so it is posted to the UI thread.
                if (soundLoadPending) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            setupWaveform();
                        }
                    };
                    runOnUiThread(runnable);//更新界面
                }
            }
        };
        loadThread.start();
    }

    // 初始化音频
    private void initAudio() {
        loadSoundFile();
    }

    // 生成波形图
    private void setupWaveform() {
        this.waveformView.setSoundFile(soundFile);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen density goes to the waveform view through O000000o.
        density = metrics.density;
        this.waveformView.O000000o(density);
    }

    // 监听播放进度
    Handler playbackHandler = new Handler() {
        public void handleMessage(Message msg) {
            Message message = new Message();
            message.what = playbackMessage;
            playbackHandler.sendMessageDelayed(message, 10);
            updatePlaybackPosition();
        }
    };

    // 更新进度条
    private void updatePlaybackPosition() {
        // Reached only after startPlayback checked that playbackController is non-null.
        int playPos = playbackController.getCurrentPosition();
        // The playback position becomes a pixel cursor through O00000Oo.
        int pixelToPlay = this.waveformView.O00000Oo(playPos);
        waveformView.setPlayback(pixelToPlay);
        // At or past endPosition, the view is marked finished, then playback is paused and the
        // loop stopped; before that point, the mark is reset to 0.
        if (playPos >= endPosition) {
            // 结束播放
            waveformView.setPlayFinish(1);
            if (playbackController != null && playbackController.isPlaying()) {
                playbackController.pause();
                playbackHandler.removeMessages(playbackMessage);
            }
        } else {
            waveformView.setPlayFinish(0);
        }
        waveformView.invalidate();
    }


    /**
     * 参数设置，承接上文创建识别器后使用
     */
    public void configureRecognizer() {
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", engineType);
        recognizer.setParameter("result_type", "json");

        //设置中文语言
        recognizer.setParameter("language", "zh_cn");
        //设置静音超时，即asr_noinput_timeout时间，如果静音时持续时间超过此值，则引擎认为音频结束。
        recognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点：后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "30000");
        // Asks for punctuation in results; onResult separates the marks from the words.
        recognizer.setParameter("asr_ptt", "1");
        //修改音频输出格式为wav
        recognizer.setParameter("audio_format", "wav");

        // The audio is saved to the file that loadSoundFile and onClickGoto read.
        recognizer.setParameter("asr_audio_path", getFilesDir() + "/demo.wav");
        recognizer.setParameter("vad_enable", "1");
    }

    /**
     * 识别器初始化监听
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int status) {
            //初始化回调监听
            AppLog.info(TAG, "SpeechRecognizer init() code = " + status);
        }
    };

    /**
     * The recognizer must exist before configureRecognizer, which uses the field. initAudio loads
     * any demo.wav already on disk.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        waveSurfaceView = findViewById(R.id.wavesfv);
        waveformView = findViewById(R.id.wavewfv);
        if (waveSurfaceView != null) {
            // Both waveform views get the same line offset of 42.
            waveSurfaceView.setLine_off(42);
            waveSurfaceView.setZOrderOnTop(true);//使SurfaceView放到最顶层（全透明)
            waveSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        waveformView.setLine_offset(42);

        recognizer = SpeechRecognizer.createRecognizer(this, initListener);
        //参数设置，承接上文创建识别器后使用
        configureRecognizer();
        // 加载音频
        initAudio();
    }

    public void onClickGoto(View view) {
        audioPath = getFilesDir() + "/demo.wav";
        // Divided by 1000 like the sentence times, so both are on the same scale.
        float duration = MusicPlayer2.getInstance().loadDuration(audioPath) / 1000f;
        // Cleared first, so pressing again does not repeat sections.
        this.sectionTimes.clear();
        this.sectionTexts.clear();

        for (int i = 0; i < sentences.size(); i++) {
            // The time is each sentence's stored offset from the start of speech.
            float endTime = sentences.get(i).getTime();
            addSection(sentences.get(i).text, endTime);
        }

        Intent intent = new Intent(this, TestActivity.class);
        // ArrayList of String and of Float are serializable, so they fit as extras.
        intent.putExtra("sectionTxts", sectionTexts);
        intent.putExtra("sectionTimes", sectionTimes);
        intent.putExtra("audioPath", this.audioPath);
        intent.putExtra("audioPlayDuration", duration);
        startActivity(intent);
    }

    public void onClickPlay(View view) {
        startPlayback(0);
    }

    public void onClickStart(View view) {
        // A press while listening is ignored, so one session does not restart another.
        if (recognizer.isListening()) return;
        sentences.clear();

        // Both clocks are reset so that stale times from an earlier session are not used.
        recognitionTime = System.currentTimeMillis();
        lastVoiceTime = System.currentTimeMillis();
        AppLog.info(TAG, "Speech Start at " + speechStartTime);

        scrollHelper = new WaveCanvas();
        // The view must already be laid out, otherwise its height and baseLine are 0.
        scrollHelper.baseLine = waveSurfaceView.getHeight() / 2;
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
                recognitionTime = System.currentTimeMillis();
                // Marks the zero point that every sentence time is measured from.
                speechStartTime = System.currentTimeMillis();
                isLastSegment = false;
            }

            @Override
            public void onEndOfSpeech() {
                isLastSegment = true;
                speechEndTime = System.currentTimeMillis();
                AppLog.info(TAG, "Speech Stop at " + speechEndTime);
                // Reloads the newly saved recording, so playback and the waveform show it.
                initAudio();
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                if (recognizerResult == null)     return;
                // Lastly, voice resumed after a pause; with a start of 10000 ms and a last voice
                // at 12500 ms, the sentence time is 2.5 s.
                long theEnd = lastVoiceTime;
                AppLog.info(TAG, "onResult " + recognizerResult.getResultString());

                RecoBean bean = JsonUtils.fromJson(recognizerResult.getResultString(), RecoBean.class);
                sentenceSerial = bean.getSn();
                isLastSegment = bean.isLs();

                StringBuilder sb = new StringBuilder();
                Sentence sentence = new Sentence();
                float xResultTime = (theEnd - speechStartTime) / 1000f;
                AppLog.info(TAG, "onResultTime " + xResultTime);
                sentence.setTime(xResultTime);
                recognitionTime = System.currentTimeMillis();

                for (int i = 0; i < bean.getWs().size(); i++) {
                    // Only the first candidate of each word is used.
                    String text = bean.getWs().get(i).getCw().get(0).getW();
                    // In the last segment, a leading punctuation mark is attached to the last kept
                    // sentence and the rest of the words are skipped.
                    if (i == 0 && isLastSegment && text.matches("，|。|、|！|？|,|\\?|\\.|\\s+")) { //最后一句首字过掉
                        if (!sentences.isEmpty())
                            sentences.get(sentences.size() - 1).setPunct(text);
                        break;
                    }
                    if (i == 0 && text.matches("，|。|、|！|？|,|\\?|\\.|\\s+")) {// 句首不要标点
                        if (!sentences.isEmpty())
                            sentences.get(sentences.size() - 1).setPunct(text);
                    } else if (!text.matches("，|。|、|！|？|,|\\?|\\.|\\s+")) {
                        sb.append(text);
                        // The text holds every word so far, so a trailing mark does not lose it.
                        sentence.setText(sb.toString());
                    }
                }
                // A result made only of punctuation adds no sentence.
                if (!TextUtils.isEmpty(sentence.getText()))
                    sentences.add(sentence);

                AppLog.info(TAG, sentence.toString());
            }

            @Override
            public void onError(SpeechError speechError) {
                AppLog.warn(TAG, "Speech Error because " + speechError.getErrorDescription());

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }

            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                AppLog.warn(TAG, "onVolumeChanged============ " + i);
                // Updates only on the first loud callback after at least seven quiet ones. For
                // example, seven zeros and then 3 set the time; a following 5 does not, since the
                // count is back at 0.
                if (i > 0 && silenceCount > 6)
                    lastVoiceTime = System.currentTimeMillis();
                silenceCount = i > 0 ? 0 : silenceCount + 1;
            }
        });
    }

    public void onClickStop(View view) {
        if (!recognizer.isListening()) return;
        recognizer.stopListening();
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop before the controller it reads is released.
        playbackHandler.removeCallbacksAndMessages(null);
        if (playbackController != null)
            playbackController.release();
        recognizer.destroy();
        super.onDestroy();
    }
}
