/*
 * Drives movie export and scene preview through one lazily created shared instance. generateMovie
 * collects the edited image paths, builds an ImageSequence and a BaseSceneLayer renderer with the
 * theme's music and the scene mark from setSceneInfo, and runs a VideoExporter on a new thread
 * guarded by isGenerating. playScene and previewScene each start a fresh DefaultSceneParser whose
 * ParseListener reports progress through a callback and, when parsing finishes, loads a
 * MovieParams snapshot into the preview player. The static appContext is shared with the drawing
 * items for unit conversion and resources.
 */
package android;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.brivinex.anima.model.AV;
import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.player.PreviewPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 视频导出与预览核心类
 * <p>
 * 封装了视频合成、场景解析与预览流程，支持后台导出与前台播放。
 */
public class VideoExportHelper {
    private static final String TAG = "dy";
    private AV av;
    private PreviewPlayer player;
    private ShotSequence sceneParser;
    /**
     * -1 until setSceneInfo is called; handed with sceneName to the renderer's setMark on each
     * export.
     */
    private int startTime = -1;
    private String sceneName;

    public static Context appContext = AppHolder.getApplication();
    private static VideoExportHelper instance;

    private boolean isGenerating = false;
    /**
     * Static and shared with every ParseListener: playScene sets it and onFinish clears it, while
     * previewScene leaves it unchanged.
     */
    private static boolean isParsing = false;

    public static VideoExportHelper getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new VideoExportHelper();
        }
        return instance;
    }

    private ShotSequence getSceneParser(int styleType) {
        Text2VideoLog.writeLogLine(TAG, "getSceneParser = " + styleType);
        // Logs the style index and returns a new DefaultSceneParser on every call.
        return new DefaultSceneParser();
    }

    private ShotPlayer createRenderer(Context ctx, ImageSequence images,
                                      SurfaceView surface, int styleType) {
        // Builds the renderer from the image sequence and the current sceneParser field, which
        // holds the parser of the last play or preview call, or null if neither has run.
        return new BaseSceneLayer(ctx, images, null, sceneParser);
    }

    /**
     * 收集所有图片路径
     *
     * @param av AV对象
     * @return 图片路径列表
     */
    private ArrayList<String> collectImagePaths(AV av) {
        ArrayList<String> imagePaths = new ArrayList<>();
        for (ShotImage image : av.getShotImages()) {
            String imagePath = image.getEditedImage().getPath();
            if (!TextUtils.isEmpty(imagePath)) {
                imagePaths.add(imagePath);
            }
        }
        return imagePaths;
    }

    public void setSceneInfo(int startTime, String sceneName) {
        this.startTime = startTime;
        this.sceneName = sceneName;
    }

    public void generateMovie(Context ctx, AV av, String newShotPath,
                              ProgressListener listener, boolean isFullScreen,
                              float duration, VideoSize target) {
        // A null av or an export already running makes the call return without notifying the
        // listener.
        if (isGenerating || av == null) {
            return;
        }

        ArrayList<String> imagePaths = collectImagePaths(av);

        ImageSequence images = new ImageSequence(ctx.getApplicationContext());
        // The first shot's start time, cast to int, is passed to setPaths with the paths; an AV
        // without shots throws here.
        int frameDuration = (int) av.getShotImages().get(0).getStartTime();

        images.setPaths(imagePaths, frameDuration);
        ShotPlayer renderer = createRenderer(ctx.getApplicationContext(), images, null,
                av.getTheme().getIndex());
        renderer.setMark(startTime, sceneName);
        renderer.setMusicAt(av.getTheme().getMusicFilePath(), av.getTheme().getMusicPlayPosition());
        renderer.setMusic(av.getTheme().getAudioPath());
        // The output file is always named movie.mp4 inside newShotPath.
        VideoExporter exporter = new VideoExporter(newShotPath + "/" + "movie" + ".mp4",
                renderer, listener, isFullScreen, duration, target);

        // 启动后台线程执行视频导出
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isGenerating) {
                    isGenerating = true;
                    // The music is saved before the export starts, and the effects are cleared
                    // after export() returns or throws.
                    try {
                        renderer.saveMusic();
                        exporter.export();
                    } finally {
                        renderer.clearEffects();
                        // The flag is cleared even if saveMusic() or export() throws.
                        isGenerating = false;
                    }
                }
            }
        }).start();
    }

    /**
     * 播放场景
     * @param av AV对象
     */
    public void playScene(AV av, ValueCallback<Integer> spCallback) {
        // Reuses the player stored by an earlier previewScene; without one the parse finishes
        // without loading anything, because the listener's player reference is empty.
        isParsing = true;
        this.av = av;
        sceneParser = getSceneParser(this.av.getTheme().getIndex());
        sceneParser.start2(new ParseListener(av, player, sceneParser, spCallback));
    }

    public void previewScene(AV av, PreviewPlayer previewPlayer, ValueCallback<Integer> callback) {
        // Ignored when av is null, has no shots, or a parser is still running, which keeps two
        // parses from feeding the same player.
        if (av == null || av.getShotImages().isEmpty() || (sceneParser != null && sceneParser.isRunning())) {
            return;
        }
        // Stored so stopPreview and later playScene calls reach this player.
        this.player = previewPlayer;
        this.av = av;
        sceneParser = getSceneParser(this.av.getTheme().getIndex());
        sceneParser.start2(new ParseListener(av, previewPlayer, sceneParser, callback));
    }

    public boolean isParsing() {
        return isParsing;
    }
    public void stopPreview() {
        if (player != null) {
            player.setStateStop();
        }
    }

    public static class ParseListener implements SequenceListener {

        /**
         * Weak references let the player and parser be collected while parsing continues; onFinish
         * then skips the load.
         */
        private WeakReference<PreviewPlayer> playerRef;
        private WeakReference<ShotSequence> parserRef;
        private ValueCallback<Integer> callback;
        private MovieParams params;

        public ParseListener(AV av, PreviewPlayer player, ShotSequence parser, ValueCallback<Integer> callback) {
            this.callback = callback;
            playerRef = new WeakReference<>(player);
            parserRef = new WeakReference<>(parser);
            // Built now, so the player later receives the AV's values as they were when parsing
            // started.
            this.params = new MovieParams(av);
        }
        @Override
        public void onUpdate() {
            Text2VideoLog.writeLogLine(TAG, "onParseStart");
            if (callback != null) {
                // 0 signals an update; onFinish sends 1.
                callback.accept(0);
            }
        }

        @Override
        public void onFinish() {
            Text2VideoLog.writeLogLine(TAG, "onParseEnd");
            isParsing = false;
            if (callback != null) {
                callback.accept(1);
            }
            // Loads only if neither the player nor the parser has been collected.
            if (playerRef.get() != null && parserRef.get() != null) {
                Text2VideoLog.writeLogLine(TAG, "mPlayer is not null");
                playerRef.get().load(params, parserRef.get());
            }
        }

    }

    public AV getAv() {
        return av;
    }
}
