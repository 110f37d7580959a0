/*
 * Exports a ShotPlayer's frames to an MPEG-4 file. export() creates the MediaMuxer, builds an AVC
 * surface-input format sized from VideoSize and starts a VideoEncoder. When music is set it probes
 * the music file with MediaExtractor; finishExport() then loops encodeNext() until output ends and
 * reports through ProgressListener. Whether music is set picks between two pairs of progress and
 * completion callbacks. releaseResources() stops the muxer, releases the encoder and extractor and
 * notifies the finish listener.
 */
package android;

import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.brivinex.anima.scene.composer.FillMode;
import com.brivinex.anima.scene.composer.FillModeCustomItem;
import com.brivinex.anima.scene.composer.MuxRender;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoExporter {
    private String outputPath;

    private ShotPlayer player;
    private ProgressListener callback;
    private boolean fadeOutMusic = true;

    private int frameRate;
    private int bitrate;

    private boolean running = false;
    private boolean finished = false;
    private float scale;

    /**
     * durationS assumes 30 frames per second, e.g. 90 frames give 3.0 s. The fade-out flag turns
     * false only when the parameter parses to 1, and a non-numeric, non-empty parameter makes
     * parseInt throw.
     */
    public VideoExporter(String outputPath, ShotPlayer player, ProgressListener listener, boolean video, float scale, VideoSize config) {
        this.outputPath = outputPath;
        isOnlineVideo = video;
        if (!isOnlineVideo) {
            // For online video, music stays null, which skips the audio probe and selects the
            // no-music callbacks.
            music = player.getPlaybackInfo();
        }
        includeAudio = player.hasMusic();
        durationS = player.getFrameCount() / (float) 30;
        Text2VideoLog.writeLogLine("text2video----", " i === " + durationS);
        this.config = config;
        videoWidth = this.config.getWidth();
        videoHeight = this.config.getHeight();
        this.player = player;
        if (music != null)
            musicPath = music.getLabel();
        callback = listener;
        this.scale = scale;
        String s = VideoExportHelper.getInstance().getAv().getParam("key_music_fade_out_switch");
        if (!TextUtils.isEmpty(s)) {
            fadeOutMusic = Integer.parseInt(s) == 1 ? false : true;
        }
    }

    /**
     * -1 marks the music duration as not yet known until export() reads it.
     */
    private long durationUs = -1;
    private long audioStartUs = 0;
    private MediaExtractor extractor;
    private MediaMuxer muxer;

    private int minTracks = 1;
    private float durationS;
    private LabeledPoint music;
    private VideoSize config;
    private String musicPath;
    private int videoWidth = 600;
    private int videoHeight = 600;

    private SizeHolder sizeHolder;
    private FrameSize frameSize;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private FillModeCustomItem customFill;

    private boolean isOnlineVideo = false;

    private VideoEncoder encoder;
    private boolean includeAudio = false;
    private FileInputStream inputStream;

    /**
     * All steps share one try block, so an exception (for example from muxer.stop()) skips the
     * remaining steps and is only printed.
     */
    private void releaseResources() {
        try {
            if (muxer != null)
                muxer.stop();
            if (encoder != null)
                encoder.release();
            if (exportListener != null)
                exportListener.onFinished();
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress is the current frame over the frame count as a float, e.g. 45 of 90 gives 0.5; the
     * 1f keeps the division from truncating to 0.
     */
    private void finishExport() {
        while (!encoder.isOutputEnded()) {
            encoder.encodeNext();
            if (callback != null) {
                if (music == null) {
                    callback.onProgress(encoder.getCurrentFrame() * 1f / encoder.getFrameCount());
                } else
                    callback.onUpdate(encoder.getCurrentFrame() * 1f / encoder.getFrameCount());
            }
        }
        releaseResources();
        if (callback != null) {
            if (music == null)
                callback.onFileProgress(new File(outputPath), durationS);
            else
                callback.onFileSaved(new File(outputPath), durationS,
                        new LabeledPoint3D(musicPath, audioStartUs / 1000000f, durationUs / 1000000f, durationS));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void export() {
        try {
            // On IOException the error is only printed and muxer stays null.
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }

        MuxRender muxRender = new MuxRender(muxer);
        // Bitrate scales with pixel count, e.g. 720 x 1280 with scale 4 gives 3686400.
        bitrate = (int) (videoWidth * videoHeight * scale);
        frameRate = 30;

        Text2VideoLog.writeLogMessage("text2video----", "width=" + videoWidth + "   height=" + videoHeight);
        Text2VideoLog.writeLogMessage("text2video----", "bitrate = " + bitrate);
        Text2VideoLog.writeLogMessage("text2video----", "frame-rate = " + frameRate);
        Text2VideoLog.writeLogMessage("text2video----", "color-format=" + MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        // init the video format
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);
        format.setInteger("bitrate", bitrate);
        format.setInteger("frame-rate", frameRate);
        // A key frame is requested every second.
        format.setInteger("i-frame-interval", 1);
        format.setInteger("bitrate-mode", MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger("max-input-size", 0);

        // A frame size set before export() is kept; otherwise it defaults to the output size.
        if (frameSize == null)
            frameSize = new FrameSize(videoWidth, videoHeight);
        FrameSize targetSize = new FrameSize(videoWidth, videoHeight);

        // init the fillModes
        if (sizeHolder == null)
            sizeHolder = new SizeHolder();
        if (sizeHolder instanceof FrameSizeAware)
            ((FrameSizeAware) sizeHolder).setFrameSize(frameSize);
        // CUSTOM is chosen only when a custom fill item is set.
        fillMode = customFill != null ? FillMode.CUSTOM : FillMode.PRESERVE_ASPECT_FIT;

        if (minTracks < 2)
            minTracks = 1;
        encoder = new VideoEncoder(format, muxRender, player);
        // The encoder is created and started before the music is probed.
        encoder.start();

        if (music != null) {
            //初始化MediaExtractor用于分离音频
            extractor = new MediaExtractor();
            try {
                // set data source
                Text2VideoLog.writeLogLine("text2video----", " a  === " + musicPath);
                // One file descriptor feeds both the extractor and the metadata retriever.
                inputStream = new FileInputStream(new File(musicPath));
                FileDescriptor fd = inputStream.getFD();
                extractor.setDataSource(fd);
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(fd);
                //读取格式
                MediaFormat mediaFormat = extractor.getTrackFormat(0);
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                durationUs = -1;
                try {
                    durationUs = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                } catch (Exception e) {
                    // the track may miss the KEY_DURATION property, so it is read from the metadata below
                }
                // The fallback reads metadata in milliseconds and scales to microseconds, e.g.
                // 185000 ms becomes 185000000 µs.
                if (durationUs == -1 && mmr != null) {
                    durationUs = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                }
                Text2VideoLog.writeLogLine("text2video----", " b === " + durationUs);
                if (mime.startsWith("audio/")) {
                    extractor.selectTrack(0);

                    MediaFormat outputMediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                    outputMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 96000);
                    outputMediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    outputMediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 102400);

                    audioStartUs = (long) (music.getX() * 1000 * 1000);
                    Text2VideoLog.writeLogLine("text2video----", "  c === " + audioStartUs);
                    // This local shadows the field, so the durationS passed to callbacks is
                    // unchanged; with audio included, durationUs becomes music.getY() scaled by
                    // one million.
                    long durationS = (long) (music.getY() * 1000 * 1000);
                    Text2VideoLog.writeLogLine("text2video----", "durationS = " + durationS);
                    if (includeAudio)
                        durationUs = durationS;
                } else {
                    // A first track that is not audio reports -4 and ends the export before any
                    // frame is encoded.
                    if (callback != null)
                        callback.onFrame(-4);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while probing the music reports -2 and ends the export before
                // encoding.
                if (callback != null)
                    callback.onFrame(-2);
                return;
            }
        }

        try {
            if (callback != null)
                callback.onStart();
            finishExport();
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage("text2video----", Log.getStackTraceString(e));
            releaseResources();
            if (callback != null)
                callback.onFrame(-2);
        }
    }

    /**
     * Notified from releaseResources() when set.
     */
    private OnFinishListener exportListener;

}
