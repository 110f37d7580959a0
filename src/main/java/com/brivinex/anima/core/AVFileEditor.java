/*
 * Keeps one shared project model in memory and mirrors it to a work directory as t2v.json, plus
 * t2v_sl_img.json for the list of selectable images. createProject or loadProject fills the model
 * and sets the work directory. The edit methods then change shots, text styles or parameters, call
 * saveProject and record the t2v.json path in VideoPathStore. When no model is held, getCurrentAV
 * reloads that recorded path through restoreLastProject. Shot and style lists carry a leading
 * placeholder at index 0, so the first input, which holds the background, sits at index 1.
 */
package com.brivinex.anima.core;

import android.Text2VideoLog;
import android.AppHolder;
import android.FileUtils;
import android.JsonUtils;
import android.StoragePaths2;
import android.VideoPathStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brivinex.anima.bg.BgStyle;
import com.brivinex.anima.core.support.SelectableImage;
import com.brivinex.anima.core.textsc.TextSceneImage;
import com.brivinex.anima.model.AV;
import com.brivinex.anima.model.AVTheme;
import com.brivinex.anima.model.AlbumImage;
import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑核心类，主要进行磁盘的文件的相关操作
 */
public class AVFileEditor {

    private static final String logTag = "AVFileEditor";

    /**
     * Current project. It is null until createProject or a successful loadProject, and again after
     * reset; the edit methods log and return while it is null.
     */
    private AV av = null;

    private int selectedIndex = 0;

    /**
     * Directory holding t2v.json and t2v_sl_img.json. saveProject writes there, so it must be set
     * before saving.
     */
    private String workDir = "";

    /**
     * Kept in the order written to t2v_sl_img.json. reset clears it and loadProject appends to it.
     */
    private ArrayList<SelectableImage> selectableImages = new ArrayList<SelectableImage>();

    /**
     * Created eagerly, so every caller shares this one editor and therefore one open project.
     */
    private static AVFileEditor INSTANCE = new AVFileEditor();

    public static AVFileEditor getInstance() {
        return INSTANCE;
    }

    /**
     * 恢复上一个编辑项目
     */
    private void restoreLastProject() {
        // Reloads only when no project is in memory, so an open project is never replaced. Any
        // failure while loading is printed and swallowed, leaving whatever state loadProject had
        // reached, possibly a null av.
        if (av == null) {
            try {
                String path = VideoPathStore.getInstance().getVideoPath();
                if (!TextUtils.isEmpty(path)) {
                    AVFileEditor.getInstance().loadProject(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载一个剪辑工程
     */
    public AV loadProject(String path) {
        // Resets first, so an empty read returns null with no leftover project. The work directory
        // is the path up to its last '/', so the path must contain one; for /data/p/t2v.json it is
        // /data/p.
        reset();
        String json = FileUtils.readTextFile(path);
        Text2VideoLog.writeLogMessage(logTag, "readAV" + "-----------" + json);

        if (!TextUtils.isEmpty(json)) {
            int index = path.lastIndexOf("/");
            workDir = path.substring(0, index);
            av = JsonUtils.fromJson(json, AV.class);

            String filename = workDir + "/" + "t2v_sl_img.json";
            String listStr = FileUtils.readTextFile(filename);

            // 是否要兼容
            if (TextUtils.isEmpty(listStr)) {
                // Without the companion list, one SelectableImage is rebuilt per shot from its
                // edited image path, including the placeholder shot at index 0.
                for (int i = 0; i < av.getShotImages().size(); i++) {
                    SelectableImage si = new SelectableImage();
                    si.setPath(av.getShotImages().get(i).getEditedImage().getPath());
                    selectableImages.add(si);
                }
            } else {
                // Each container's flag picks the class its JSON is read back as, mirroring how
                // saveProject wrote it.
                List<SelectableImageContainer> list = JsonUtils.parseList(listStr, SelectableImageContainer.class);
                for (SelectableImageContainer container : list) {
                    if (container.getTextScene()) {
                        selectableImages.add(JsonUtils.fromJson(container.getImageJson(), TextSceneImage.class));
                    } else {
                        selectableImages.add(JsonUtils.fromJson(container.getImageJson(), SelectableImage.class));
                    }
                }
            }
        }

        return av;
    }

    /**
     * 修改背景图
     */
    public void updateBackground(BgStyle style) {
        if (av == null) {
            Text2VideoLog.writeLogMessage(logTag, "av is null");
            return;
        }

        // 添加背景图文件
        String backgroundResourcePath; // 最终拼接给图文件名
        // The size code chooses the source: 720 renders the resource given by mode, 256 renders
        // the colour held in imagePath, and 1080 or 480 use the label directly as the path. Any
        // other size leaves the shot unchanged but still saves. Rendered files are named by the
        // current millisecond, so each call writes a new file.
        if (720 == style.getSize()) {
            backgroundResourcePath = workDir + "/" + System.currentTimeMillis() + ".png";

            // 模板转成Png
            FileUtils.saveResourcePng(style.getMode(), backgroundResourcePath,
                    AppHolder.getApplication());

            // Index 1 is the first input, behind the placeholder at index 0. Both source and
            // edited paths are set, and a project with fewer than two shots throws here.
            av.getShotImages().get(1).getSourceImage().setPath(backgroundResourcePath);
            av.getShotImages().get(1).getEditedImage().setPath(backgroundResourcePath);
        } else if (256 == style.getSize()) {
            backgroundResourcePath = workDir + "/" + System.currentTimeMillis() + ".png";

            // 模板转成Png
            FileUtils.saveColorPng(style.getImagePath(), backgroundResourcePath,
                    AppHolder.getApplication());

            av.getShotImages().get(1).getSourceImage().setPath(backgroundResourcePath);
            av.getShotImages().get(1).getEditedImage().setPath(backgroundResourcePath);
        } else if (1080 == style.getSize() || 480 == style.getSize()) {
            av.getShotImages().get(1).getSourceImage().setPath(style.getLabel());
            av.getShotImages().get(1).getEditedImage().setPath(style.getLabel());
        }

        // Saving and recording the path lets restoreLastProject reopen this state later.
        saveProject();
        VideoPathStore.getInstance().saveVideoPath(workDir + "/t2v.json");
    }

    /**
     * 替换封面
     */
    public void replaceCoverImage(String imagePath, String textFontName, String color) {
        if (av == null) {
            Text2VideoLog.writeLogMessage(logTag, "av is null");
            return;
        }

        // The colour is rendered to a new timestamped PNG in the work directory, which then
        // replaces both image paths of shot 1.
        String backgroundResourcePath = workDir + "/" + System.currentTimeMillis() + ".png";

        // 模板转成Png
        FileUtils.saveColorPng(color, backgroundResourcePath,
                AppHolder.getApplication());

        av.getShotImages().get(1).getSourceImage().setPath(backgroundResourcePath);
        av.getShotImages().get(1).getEditedImage().setPath(backgroundResourcePath);

        saveProject();
        VideoPathStore.getInstance().saveVideoPath(workDir + "/t2v.json");
    }

    /**
     * Replaces both lists wholesale and recomputes pre-scales for the new shots before saving. The
     * other methods expect index 0 to stay the placeholder and index 1 the background.
     */
    public void setShotsAndStyles(List<ShotImage> shotImageList, List<ShotImageTextStyle> styles) {
        if (av == null) {
            Text2VideoLog.writeLogMessage(logTag, "av is null");
            return;
        }

        av.setShotImages(shotImageList);
        av.setTextStyles(styles);

        updatePreScales();
        saveProject();
        VideoPathStore.getInstance().saveVideoPath(workDir + "/t2v.json");
    }

    /**
     * 创建一个工程
     */
    public void createProject(List<String> imagePaths, List<Float> startTimes, List<String> texts, List<String> textColors,
                              BgStyle bgStyle, String fontName, float totalTime, @Nullable String extParamKey,
                              @Nullable String extParamValue, boolean saveToFile) {
        // Inputs are read by index, so startTimes, texts and textColors need at least as many
        // entries as imagePaths.
        reset();
        av = new AV();

        // The directory is the same on every call, so a new project overwrites the files of the
        // previous one.
        workDir = StoragePaths2.getInstance(AppHolder.getApplication()).getUserPath("123") + "/av/" + 1;
        av.setTextColor("#ffffff");
        av.setHighlightColor("#ff1038");

        FileUtils.createDirectory(workDir);

        List<ShotImage> shotImageList = new ArrayList<ShotImage>();
        List<ShotImageTextStyle> ShotImageTextStyleList = new ArrayList<ShotImageTextStyle>();
        AVTheme avTheme = AVTheme.createDefault();
        avTheme.setAudioPath(fontName);
        avTheme.setType(0);

        // Adds the placeholder shot and a matching default style at index 0. Each input i then
        // becomes shot and style i + 1, so three inputs give four shots and four styles.
        ShotImage lastShotImage = new ShotImage();
        lastShotImage.setParam("key_t2v_start_time", "0");
        lastShotImage.setStartTime(0.0F);
        lastShotImage.setSourceImage(new AlbumImage());
        lastShotImage.setEditedImage(new AlbumImage());
        shotImageList.add(lastShotImage);
        ShotImageTextStyleList.add(new ShotImageTextStyle());

        for (int i = 0; i < imagePaths.size(); i++) {
            ShotImage imageShot = new ShotImage();
            imageShot.setImagePath(imagePaths.get(i));
            imageShot.setParam("key_t2v_start_time", startTimes.get(i) + "");
            imageShot.setStartTime(startTimes.get(i));
            imageShot.setSourceImage(new AlbumImage());
            imageShot.setEditedImage(new AlbumImage());

            // Input 0 lands at shot index 1, the slot that updateBackground and replaceCoverImage
            // rewrite later. Its size codes are handled the same way as there.
            if (i == 0) { // 第0图选择了模板背景
                String backgroundResourcePath; // 最终拼接给图文件名
                if (720 == bgStyle.getSize()) {
                    backgroundResourcePath = workDir + "/" + System.currentTimeMillis() + ".png";

                    // 模板转成Png
                    FileUtils.saveResourcePng(bgStyle.getMode(), backgroundResourcePath,
                            AppHolder.getApplication());

                    imageShot.getSourceImage().setPath(backgroundResourcePath);
                    imageShot.getEditedImage().setPath(backgroundResourcePath);
                } else if (256 == bgStyle.getSize()) {
                    backgroundResourcePath = workDir + "/" + System.currentTimeMillis() + ".png";

                    // 模板转成Png
                    FileUtils.saveColorPng(bgStyle.getImagePath(), backgroundResourcePath,
                            AppHolder.getApplication());

                    imageShot.getSourceImage().setPath(backgroundResourcePath);
                    imageShot.getEditedImage().setPath(backgroundResourcePath);
                } else if (1080 == bgStyle.getSize() || 480 == bgStyle.getSize()) {
                    imageShot.getSourceImage().setPath(bgStyle.getLabel());
                    imageShot.getEditedImage().setPath(bgStyle.getLabel());
                }
            }

            // Inputs 1 to 3 get 1.3 when the previous input is longer than five characters.
            // updatePreScales below sets this key again for every shot from index 2, which covers
            // all of these.
            if (i > 0 && i < 4 && imagePaths.get(i - 1).length() > 5) { // 第0图是背景图，所以从第1张开始
                imageShot.setParam("key_t2v_pre_scale", "1.3");
            }

            shotImageList.add(imageShot);

            // Each style starts from the theme's font, size and colour. The input entry becomes
            // its text, the texts entry its colour and the textColors entry its style name.
            ShotImageTextStyle shotImageTextStyle = new ShotImageTextStyle(avTheme.getTextFont(), avTheme.getTextSize(),
                    avTheme.getTextColor());

            shotImageTextStyle.setStartTime(startTimes.get(i));
            shotImageTextStyle.setText(imagePaths.get(i));
            shotImageTextStyle.setColor(texts.get(i));
            shotImageTextStyle.setStyleName(textColors.get(i));

            ShotImageTextStyleList.add(shotImageTextStyle);
        }

        av.setParam("key_t2v_bgr_alp", "0");
        av.setParam("key_t2v_min_t2vsize", "80");

        av.setTheme(avTheme);
        av.setShotImages(shotImageList);
        av.setTextStyles(ShotImageTextStyleList);

        // Runs only after the shot list is attached, because it reads shots from av.
        updatePreScales();

        // getDuration returns this preset, so it reports 8 for a fresh project.
        av.setSizePreset(8);
        av.setParam("key_t2v_total_time", totalTime + "");

        av.setParam("key_t2v_margin", "100");
        av.setParam("key_music_fade_out_switch", "1");
        av.setParam("key_t2v_is_bold", "0");

        // The extra parameter is added only when its key is non-empty; its value may be null.
        if (!TextUtils.isEmpty(extParamKey)) {
            av.setParam(extParamKey, extParamValue);
        }

        // Files are written even when saveToFile is false. The flag only decides whether the path
        // is recorded for restoreLastProject.
        saveProject();

        if (saveToFile) {
            VideoPathStore.getInstance().saveVideoPath(workDir + "/t2v.json");
        }
    }

    public String getWorkDir() {
        return workDir;
    }

    /**
     * Style 0 belongs to the placeholder and is skipped. Odd indices get the highlight colour with
     * colour enabled, even indices the base text colour with colour disabled; with styles 0 to 3,
     * styles 1 and 3 are highlighted and style 2 is plain.
     */
    public void applyAlternatingColors() {
        if (av == null) {
            Text2VideoLog.writeLogMessage(logTag, "av is null");
            return;
        }

        String textPlateColor = av.getTextColor();
        String textPlateColor2 = av.getHighlightColor();
        for (int i = 1; i < av.getTextStyles().size(); i++) {
            if (i % 2 == 0) {
                av.getTextStyles().get(i).setColor(textPlateColor);
                av.getTextStyles().get(i).setColorEnabled(false);
            } else {
                av.getTextStyles().get(i).setColorEnabled(true);
                av.getTextStyles().get(i).setColor(textPlateColor2);
            }
        }
        saveProject();
        VideoPathStore.getInstance().saveVideoPath(workDir + "/t2v.json");
    }

    /**
     * Returns the size preset, not a computed time, or 0 when no project is open.
     */
    public int getDuration() {
        if (av != null) {
            return av.getSizePreset();
        } else {
            return 0;
        }
    }

    /**
     * 添加标准最后一张结尾
     */
    public void addEndingShot() {
        if (av == null) {
            Text2VideoLog.writeLogMessage(logTag, "av is null");
            return;
        }

        // Guarded by the flag, so a repeat call adds nothing once the flag is set, though each
        // call still saves.
        if (!av.hasEndingShot()) {
            ShotImage newShot = new ShotImage();
            newShot.setImagePath("");
            // Requires key_t2v_total_time, which createProject sets; a missing or non-numeric
            // value throws. The ending starts 0.1 before the end, so 8 gives 7.9. The param text
            // is computed in double, so it can carry more digits than the float start time.
            String totalTime = av.getParam("key_t2v_total_time");
            Float totalTimeF = Float.valueOf(totalTime);
            newShot.setParam("key_t2v_start_time", (totalTimeF - 0.1) + "");
            newShot.setStartTime(totalTimeF - 0.1f);
            newShot.setSourceImage(new AlbumImage());
            newShot.setEditedImage(new AlbumImage());

            ShotImageTextStyle shotImageTextStyle = new ShotImageTextStyle(av.getTheme().getTextFont(),
                    av.getTheme().getTextSize(), av.getTheme().getTextColor());
            shotImageTextStyle.setText("");
            shotImageTextStyle.setColor("#ffffff");
            shotImageTextStyle.setStyleName("");
            shotImageTextStyle.setEnding(true);
            shotImageTextStyle.setType(0);

            // Shot and style are appended together so the two lists keep matching indices.
            av.getShotImages().add(newShot);
            av.getTextStyles().add(shotImageTextStyle);

            // The ending's empty image path sends it to the fallback in updatePreScales, which
            // gives it 1.3.
            updatePreScales();

            av.setHasEndingShot(true);
        }

        saveProject();
        VideoPathStore.getInstance().saveVideoPath(workDir + "/t2v.json");
    }

    /**
     * 获取当前的工程
     */
    public AV getCurrentAV() {
        // Can load the last recorded project as a side effect when none is open.
        restoreLastProject();

        return av;
    }

    /**
     * 重置工程
     */
    public void reset() {
        // Clears only the in-memory project and selection state; files on disk are left alone.
        workDir = "";
        av = null;
        selectedIndex = 0;
        selectableImages.clear();
    }

    /**
     * 保存工程
     */
    public void saveProject() {
        // Writes the model and the selectable-image list as the two files that loadProject reads
        // back. The nanoTime reading times the save for the log line.
        long n = System.nanoTime();
        final String json = JsonUtils.toJson(av);
        FileUtils.saveTextFile(workDir + "/" + "t2v.json", json);

        ArrayList<SelectableImageContainer> selectableImageContainers = new ArrayList<SelectableImageContainer>();
        for (SelectableImage si : selectableImages) {
            // TextSceneImage entries are flagged so loadProject can rebuild them as that subclass.
            if (si instanceof TextSceneImage) {
                selectableImageContainers.add(new SelectableImageContainer(true, JsonUtils.toJson(si)));
            } else {
                selectableImageContainers.add(new SelectableImageContainer(false, JsonUtils.toJson(si)));
            }

        }
        String listJson = JsonUtils.toJson(selectableImageContainers);
        FileUtils.saveTextFile(workDir + "/" + "t2v_sl_img.json", listJson);

        // Logs the elapsed nanoseconds followed directly by the project JSON.
        Text2VideoLog.writeLogLine(logTag, "save" + "----------" + (System.nanoTime() - n) + json);
    }

    /**
     * 重新处理中间画面放大效果
     */
    public void updatePreScales() {
        // Needs at least three shots. Comparison starts at index 2 against index 1, so the
        // placeholder and shot 1 keep their own values.
        if (av != null && av.getShotImages() != null && av.getShotImages().size() > 2) {
            for (int i = 2; i < av.getShotImages().size(); i++) {
                ShotImage shotImage1 = av.getShotImages().get(i - 1);
                ShotImage shotImage2 = av.getShotImages().get(i);

                if (!TextUtils.isEmpty(shotImage1.getImagePath()) && !TextUtils.isEmpty(shotImage2.getImagePath())) {
                    // The scale grows by 0.1 for each character the previous path is longer than
                    // this one, clamped to 0.7–1.5. Lengths 12 and 9 give 1.3, while 5 and 15 give
                    // 0.0, clamped up to 0.7.
                    int diff = shotImage1.getImagePath().length() - shotImage2.getImagePath().length();
                    float v = 1 + (diff * 0.1f);
                    if (v < 0.7f) {
                        v = 0.7f;
                    } else if (v > 1.5f) {
                        v = 1.5f;
                    }

                    shotImage2.setParam("key_t2v_pre_scale", v + "");
                } else {
                    // If either path is empty, the default 1.3 is used.
                    shotImage2.setParam("key_t2v_pre_scale", "1.3");
                }
            }
        }
    }

    /**
     * Wraps one selectable image's JSON with a flag recording whether it is a TextSceneImage. This
     * lets one list hold both classes and be read back as the right one.
     */
    public static class SelectableImageContainer implements Serializable {
        private static final long serialVersionUID = -2767196520110410116L;

        private boolean textScene;

        private String imageJson;

        public SelectableImageContainer(boolean textScene, String imageJson) {
            this.textScene = textScene;
            this.imageJson = imageJson;
        }

        public boolean getTextScene() {
            return textScene;
        }

        public String getImageJson() {
            return imageJson;
        }
    }
}
