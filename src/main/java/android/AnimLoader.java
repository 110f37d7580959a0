/*
 * Maps integer ids to AnimSequence objects built from drawable resource ids, and copies app assets
 * into the directory returned by StoragePaths.getBgmDir(). getConfig is the entry point. It
 * switches on the id, calls the matching build method on the first request, stores the result in
 * that id's static field, and returns the same instance on every later request. hasConfig and
 * getConfigValue both go through getConfig, so either one also fills the cache. Each build method
 * passes six constructor arguments in the same order: an _s drawable id, a _bg drawable id, a
 * frame array, a single frame id, and two more frame arrays. resolveAssetPath rejects an empty
 * path and hands any other path to copyAssetToCache, which skips the copy whenever a file already
 * exists at the target path.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * All cache state and all lookups are static. resolveAssetPath is the only instance method, so it
 * is the only call that needs an AnimLoader object, even though it reads no instance fields.
 */
public class AnimLoader {
    /**
     * Each of these thirty fields is the cache slot for exactly one getConfig id. A slot stays
     * null until that id is first requested. Nothing in this class sets a slot back to null, so
     * once built, a sequence is shared by every caller for the life of the loaded class.
     */
    private static AnimSequence cachedBabyConfig;
    private static AnimSequence cachedChijiConfig;
    private static AnimSequence cachedDouniuquanConfig;
    private static AnimSequence cachedDuorouConfig;
    private static AnimSequence cachedErshuConfig;
    private static AnimSequence cachedGaoguaiConfig;
    private static AnimSequence cachedGufengConfig;
    private static AnimSequence cachedGuonianzhu1Config;
    private static AnimSequence cachedGuonianzhu2Config;
    private static AnimSequence cachedGuonianzhu3Config;
    private static AnimSequence cachedGuonianzhu4Config;
    private static AnimSequence cachedGuonianzhu5Config;
    private static AnimSequence cachedJiqirenConfig;
    private static AnimSequence cachedJinliConfig;
    private static AnimSequence cachedJinsongConfig;
    private static AnimSequence cachedJinzhuConfig;
    private static AnimSequence cachedJixiezhanshiConfig;
    private static AnimSequence cachedKuailefengnanConfig;
    private static AnimSequence cachedManweiConfig;
    private static AnimSequence cachedPingtougeConfig;
    private static AnimSequence cachedSanrenchanggeConfig;
    private static AnimSequence cachedTuziConfig;
    private static AnimSequence cachedWaiguorenConfig;
    private static AnimSequence cachedWaixingrenConfig;
    private static AnimSequence cachedWuniuConfig;
    private static AnimSequence cachedXiaomaoConfig;
    private static AnimSequence cachedXiaoxiongConfig;
    private static AnimSequence cachedXiaowawaConfig;
    private static AnimSequence cachedXinnianConfig;
    private static AnimSequence cachedZhuConfig;

    /**
     * Built for getConfig id 1. It pairs the guonianzhu1_s id with the guonianzhu5_bg background
     * and the guonianzhu5_1 to guonianzhu5_5 frames, so the art for id 1 comes from the
     * guonianzhu5 resources. This method and the other public build methods return a new
     * AnimSequence on each direct call; only calls made through getConfig reuse the cached
     * instance.
     */
    public static AnimSequence buildGuonianzhu1Config() {
        // Despite its name, frameCount is assigned a drawable resource id, not a number. It fills
        // the same first constructor slot that the _s ids fill in the other build methods, and
        // frameSource holds the _bg id for the second slot.
        int frameCount = AppResourceIds.DrawableResourceIds.guonianzhu1_s;
        int frameSource = AppResourceIds.DrawableResourceIds.guonianzhu5_bg;
        int[] introFrames = {AppResourceIds.DrawableResourceIds.guonianzhu5_1, AppResourceIds.DrawableResourceIds.guonianzhu5_2, AppResourceIds.DrawableResourceIds.guonianzhu5_3, AppResourceIds.DrawableResourceIds.guonianzhu5_4, AppResourceIds.DrawableResourceIds.guonianzhu5_5};
        // The idle frame equals the first intro frame, guonianzhu5_1. The return and click arrays
        // then both start from the second intro frame.
        int idleFrame = AppResourceIds.DrawableResourceIds.guonianzhu5_1;
        int[] returnFrames = {AppResourceIds.DrawableResourceIds.guonianzhu5_2, AppResourceIds.DrawableResourceIds.guonianzhu5_3, AppResourceIds.DrawableResourceIds.guonianzhu5_4};
        // Six entries: it steps through 2, 3 and 4, repeats 3 and 4, then ends on 5. Ershu and
        // pingtouge use this same shape.
        int[] clickFrames = {AppResourceIds.DrawableResourceIds.guonianzhu5_2, AppResourceIds.DrawableResourceIds.guonianzhu5_3, AppResourceIds.DrawableResourceIds.guonianzhu5_4, AppResourceIds.DrawableResourceIds.guonianzhu5_3, AppResourceIds.DrawableResourceIds.guonianzhu5_4, AppResourceIds.DrawableResourceIds.guonianzhu5_5};
        return new AnimSequence(frameCount, frameSource, introFrames, idleFrame, returnFrames, clickFrames);
    }

    /**
     * Built for getConfig id 2. It pairs guonianzhu2_s with the guonianzhu4_bg background and the
     * guonianzhu4 frames. The first intro frame and the idle frame are the unsuffixed guonianzhu4
     * id, followed by guonianzhu4_1 to guonianzhu4_3. The return array holds only two frames, and
     * the click array runs 1, 2, 1, 2, 3.
     */
    public static AnimSequence buildGuonianzhu2Config() {
        int frameCount = AppResourceIds.DrawableResourceIds.guonianzhu2_s;
        int frameSource = AppResourceIds.DrawableResourceIds.guonianzhu4_bg;
        int[] introFrames = {AppResourceIds.DrawableResourceIds.guonianzhu4, AppResourceIds.DrawableResourceIds.guonianzhu4_1, AppResourceIds.DrawableResourceIds.guonianzhu4_2, AppResourceIds.DrawableResourceIds.guonianzhu4_3};
        int idleFrame = AppResourceIds.DrawableResourceIds.guonianzhu4;
        int[] returnFrames = {AppResourceIds.DrawableResourceIds.guonianzhu4_1, AppResourceIds.DrawableResourceIds.guonianzhu4_2};
        int[] clickFrames = {AppResourceIds.DrawableResourceIds.guonianzhu4_1, AppResourceIds.DrawableResourceIds.guonianzhu4_2, AppResourceIds.DrawableResourceIds.guonianzhu4_1, AppResourceIds.DrawableResourceIds.guonianzhu4_2, AppResourceIds.DrawableResourceIds.guonianzhu4_3};
        return new AnimSequence(frameCount, frameSource, introFrames, idleFrame, returnFrames, clickFrames);
    }

    // Copies the asset into the storage directory once and returns the path of the copy.
    private static String copyAssetToCache(Context context, String assetPath) {
        // The copy keeps the asset's relative path under the bgm directory. For example, an
        // assetPath of "music/a.mp3" targets <bgmDir>/music/a.mp3.
        String cacheFilePath = StoragePaths.getBgmDir() + "/" + assetPath;
        // The cached copy is reused on existence alone. Its size and content are never compared
        // with the asset, and File.exists is also true for a directory with that name.
        if (new File(cacheFilePath).exists()) {
            return cacheFilePath;
        }
        // Only the bgm directory itself, and any missing parents of it, is created. If assetPath
        // contains subfolders, those folders must already exist, or opening the output stream
        // below fails into the catch block.
        File cacheDir = new File(StoragePaths.getBgmDir());
        if (!cacheDir.exists()) {
            // The boolean result of mkdirs is ignored. A directory that could not be created shows
            // up later as an IOException when the output file is opened.
            cacheDir.mkdirs();
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // A missing asset makes open throw before the output stream exists. In that case no
            // file is created at the target path, and the next call tries the copy again.
            inputStream = context.getAssets().open(assetPath);
            // FileOutputStream creates the file, or truncates an existing one. The existence check
            // above returned early, so here it always starts a fresh file.
            outputStream = new FileOutputStream(new File(cacheFilePath));
            // The 1024-byte buffer only sets how much is moved per pass, not a size limit. For
            // example, a 2500-byte asset is read as 1024, 1024 and 452 bytes, and the next read
            // returns -1.
            byte[] buffer = new byte[1024];
            while (true) {
                int length = inputStream.read(buffer);
                // A read of -1 means end of stream and is the only way out of the loop. A read of
                // 0 just loops again.
                if (length == -1) {
                    break;
                }
                // Only the first length bytes are written. On the final pass the buffer is usually
                // only partly filled, and writing all 1024 bytes would append stale data from the
                // previous pass.
                outputStream.write(buffer, 0, length);
            }
            // Any buffered bytes are pushed to the file before the streams are closed in the
            // finally block.
            outputStream.flush();
        } catch (IOException e) {
            // The IOException is only printed, and execution continues to the return. A caller
            // gets the same path back whether the copy completed, stopped partway, or never
            // started.
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try block, so a failure closing the asset stream
            // does not stop the output file from being closed. Null checks cover the case where
            // open failed before a stream was assigned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The returned path is built from the inputs alone, so it is the same for a first copy, a
        // reused copy and a failed copy. A caller that needs the content must check the file
        // itself.
        return cacheFilePath;
    }

    /**
     * This is not a pure lookup. Because it calls getConfig, a true result also builds and caches
     * that id's sequence. It returns true for ids 1 to 29 and 31, and false for every other int.
     */
    public static boolean hasConfig(int configId) {
        return getConfig(configId) != null;
    }

    /**
     * Built for getConfig id 4. It pairs guonianzhu4_s with the guonianzhu2_bg background and the
     * guonianzhu2_0 to guonianzhu2_3 frames, which mirrors how id 2 uses the guonianzhu4 art.
     * Unlike ids 2 and 3, its return array has three frames (2_1, 2_2, 2_3); its click array runs
     * 1, 2, 1, 2, 3.
     */
    public static AnimSequence buildGuonianzhu4Config() {
        int frameCount = AppResourceIds.DrawableResourceIds.guonianzhu4_s;
        int frameSource = AppResourceIds.DrawableResourceIds.guonianzhu2_bg;
        int[] introFrames = {AppResourceIds.DrawableResourceIds.guonianzhu2_0, AppResourceIds.DrawableResourceIds.guonianzhu2_1, AppResourceIds.DrawableResourceIds.guonianzhu2_2, AppResourceIds.DrawableResourceIds.guonianzhu2_3};
        int idleFrame = AppResourceIds.DrawableResourceIds.guonianzhu2_0;
        int[] returnFrames = {AppResourceIds.DrawableResourceIds.guonianzhu2_1, AppResourceIds.DrawableResourceIds.guonianzhu2_2, AppResourceIds.DrawableResourceIds.guonianzhu2_3};
        int[] clickFrames = {AppResourceIds.DrawableResourceIds.guonianzhu2_1, AppResourceIds.DrawableResourceIds.guonianzhu2_2, AppResourceIds.DrawableResourceIds.guonianzhu2_1, AppResourceIds.DrawableResourceIds.guonianzhu2_2, AppResourceIds.DrawableResourceIds.guonianzhu2_3};
        return new AnimSequence(frameCount, frameSource, introFrames, idleFrame, returnFrames, clickFrames);
    }

    /**
     * Built for getConfig id 3. It is the only guonianzhu build method whose _s id, _bg id and
     * frames all carry the same number. The first intro frame and the idle frame are the
     * unsuffixed guonianzhu3 id. The return array stops at 3_2, and the click array runs 1, 2, 1,
     * 2, 3.
     */
    public static AnimSequence buildGuonianzhu3Config() {
        int frameCount = AppResourceIds.DrawableResourceIds.guonianzhu3_s;
        int frameSource = AppResourceIds.DrawableResourceIds.guonianzhu3_bg;
        int[] introFrames = {AppResourceIds.DrawableResourceIds.guonianzhu3, AppResourceIds.DrawableResourceIds.guonianzhu3_1, AppResourceIds.DrawableResourceIds.guonianzhu3_2, AppResourceIds.DrawableResourceIds.guonianzhu3_3};
        int idleFrame = AppResourceIds.DrawableResourceIds.guonianzhu3;
        int[] returnFrames = {AppResourceIds.DrawableResourceIds.guonianzhu3_1, AppResourceIds.DrawableResourceIds.guonianzhu3_2};
        int[] clickFrames = {AppResourceIds.DrawableResourceIds.guonianzhu3_1, AppResourceIds.DrawableResourceIds.guonianzhu3_2, AppResourceIds.DrawableResourceIds.guonianzhu3_1, AppResourceIds.DrawableResourceIds.guonianzhu3_2, AppResourceIds.DrawableResourceIds.guonianzhu3_3};
        return new AnimSequence(frameCount, frameSource, introFrames, idleFrame, returnFrames, clickFrames);
    }

    /**
     * Returns the cached sequence for an id, building it on first use, or null for an id with no
     * case. The ids do not follow the order in which the build methods appear in this class. For
     * example, id 9 calls buildJiqirenConfig and id 10 calls buildJixiezhanshiConfig.
     */
    public static AnimSequence getConfig(int configId) {
        // The accepted ids are 1 to 29 plus 31. Each case touches only its own cache field, so
        // filling one id never builds another.
        switch (configId) {
            case 1:
                // The null test makes each build method run once per id through this path. Each
                // build method returns a freshly constructed object and never null, so the field
                // is set on the first call and reused afterwards.
                if (cachedGuonianzhu1Config == null) {
                    cachedGuonianzhu1Config = buildGuonianzhu1Config();
                }
                return cachedGuonianzhu1Config;
            case 2:
                if (cachedGuonianzhu2Config == null) {
                    cachedGuonianzhu2Config = buildGuonianzhu2Config();
                }
                return cachedGuonianzhu2Config;
            case 3:
                if (cachedGuonianzhu3Config == null) {
                    cachedGuonianzhu3Config = buildGuonianzhu3Config();
                }
                return cachedGuonianzhu3Config;
            case 4:
                if (cachedGuonianzhu4Config == null) {
                    cachedGuonianzhu4Config = buildGuonianzhu4Config();
                }
                return cachedGuonianzhu4Config;
            case 5:
                if (cachedGuonianzhu5Config == null) {
                    cachedGuonianzhu5Config = buildGuonianzhu5Config();
                }
                return cachedGuonianzhu5Config;
            // Ids 6 onward are the single-character sets, each of which names its own _s, _bg and
            // frame resources. Ids 1 to 5 are the guonianzhu group, where three of the five borrow
            // another number's art.
            case 6:
                if (cachedBabyConfig == null) {
                    cachedBabyConfig = buildBabyConfig();
                }
                return cachedBabyConfig;
            case 7:
                if (cachedGaoguaiConfig == null) {
                    cachedGaoguaiConfig = buildGaoguaiConfig();
                }
                return cachedGaoguaiConfig;
            case 8:
                if (cachedErshuConfig == null) {
                    cachedErshuConfig = buildErshuConfig();
                }
                return cachedErshuConfig;
            case 9:
                if (cachedJiqirenConfig == null) {
                    cachedJiqirenConfig = buildJiqirenConfig();
                }
                return cachedJiqirenConfig;
            case 10:
                if (cachedJixiezhanshiConfig == null) {
                    cachedJixiezhanshiConfig = buildJixiezhanshiConfig();
                }
                return cachedJixiezhanshiConfig;
            case 11:
                if (cachedWuniuConfig == null) {
                    cachedWuniuConfig = buildWuniuConfig();
                }
                return cachedWuniuConfig;
            case 12:
                if (cachedTuziConfig == null) {
                    cachedTuziConfig = buildTuziConfig();
                }
                return cachedTuziConfig;
            case 13:
                if (cachedXiaomaoConfig == null) {
                    cachedXiaomaoConfig = buildXiaomaoConfig();
                }
                return cachedXiaomaoConfig;
            case 14:
                if (cachedXiaoxiongConfig == null) {
                    cachedXiaoxiongConfig = buildXiaoxiongConfig();
                }
                return cachedXiaoxiongConfig;
            case 15:
                if (cachedJinsongConfig == null) {
                    cachedJinsongConfig = buildJinsongConfig();
                }
                return cachedJinsongConfig;
            case 16:
                if (cachedWaixingrenConfig == null) {
                    cachedWaixingrenConfig = buildWaixingrenConfig();
                }
                return cachedWaixingrenConfig;
            case 17:
                if (cachedZhuConfig == null) {
                    cachedZhuConfig = buildZhuConfig();
                }
                return cachedZhuConfig;
            case 18:
                if (cachedWaiguorenConfig == null) {
                    cachedWaiguorenConfig = buildWaiguorenConfig();
                }
                return cachedWaiguorenConfig;
            case 19:
                if (cachedJinliConfig == null) {
                    cachedJinliConfig = buildJinliConfig();
                }
                return cachedJinliConfig;
            case 20:
                if (cachedXiaowawaConfig == null) {
                    cachedXiaowawaConfig = buildXiaowawaConfig();
                }
                return cachedXiaowawaConfig;
            case 21:
                if (cachedXinnianConfig == null) {
                    cachedXinnianConfig = buildXinnianConfig();
                }
                return cachedXinnianConfig;
            case 22:
                if (cachedManweiConfig == null) {
                    cachedManweiConfig = buildManweiConfig();
                }
                return cachedManweiConfig;
            case 23:
                if (cachedSanrenchanggeConfig == null) {
                    cachedSanrenchanggeConfig = buildSanrenchanggeConfig();
                }
                return cachedSanrenchanggeConfig;
            case 24:
                if (cachedPingtougeConfig == null) {
                    cachedPingtougeConfig = buildPingtougeConfig();
                }
                return cachedPingtougeConfig;
            case 25:
                if (cachedKuailefengnanConfig == null) {
                    cachedKuailefengnanConfig = buildKuailefengnanConfig();
                }
                return cachedKuailefengnanConfig;
            case 26:
                if (cachedGufengConfig == null) {
                    cachedGufengConfig = buildGufengConfig();
                }
                return cachedGufengConfig;
            case 27:
                if (cachedChijiConfig == null) {
                    cachedChijiConfig = buildChijiConfig();
                }
                return cachedChijiConfig;
            case 28:
                if (cachedDuorouConfig == null) {
                    cachedDuorouConfig = buildDuorouConfig();
                }
                return cachedDuorouConfig;
            case 29:
                if (cachedDouniuquanConfig == null) {
                    cachedDouniuquanConfig = buildDouniuquanConfig();
                }
                return cachedDouniuquanConfig;
            // Id 30 has no case, so 30 falls to the default and returns null. Id 31 maps to the
            // jinzhu set.
            case 31:
                if (cachedJinzhuConfig == null) {
                    cachedJinzhuConfig = buildJinzhuConfig();
                }
                return cachedJinzhuConfig;
            // Zero, negative ids, 30, and anything above 31 all land here. Callers such as
            // getConfigValue do not check for this null themselves.
            default:
                return null;
        }
    }

    /**
     * Built for getConfig id 5. It pairs guonianzhu5_s with the unnumbered guonianzhu_bg and the
     * guonianzhu_0 to guonianzhu_3 frames. The return array skips guonianzhu_1 and holds only _2
     * and _3. The click array runs 2, 3, 2, 3 and then ends on _1 instead of the last intro frame.
     */
    public static AnimSequence buildGuonianzhu5Config() {
        int frameCount = AppResourceIds.DrawableResourceIds.guonianzhu5_s;
        int frameSource = AppResourceIds.DrawableResourceIds.guonianzhu_bg;
        int[] introFrames = {AppResourceIds.DrawableResourceIds.guonianzhu_0, AppResourceIds.DrawableResourceIds.guonianzhu_1, AppResourceIds.DrawableResourceIds.guonianzhu_2, AppResourceIds.DrawableResourceIds.guonianzhu_3};
        int idleFrame = AppResourceIds.DrawableResourceIds.guonianzhu_0;
        int[] returnFrames = {AppResourceIds.DrawableResourceIds.guonianzhu_2, AppResourceIds.DrawableResourceIds.guonianzhu_3};
        int[] clickFrames = {AppResourceIds.DrawableResourceIds.guonianzhu_2, AppResourceIds.DrawableResourceIds.guonianzhu_3, AppResourceIds.DrawableResourceIds.guonianzhu_2, AppResourceIds.DrawableResourceIds.guonianzhu_3, AppResourceIds.DrawableResourceIds.guonianzhu_1};
        return new AnimSequence(frameCount, frameSource, introFrames, idleFrame, returnFrames, clickFrames);
    }

    /**
     * Returns the sResId field of the cached sequence for the id. For an id with no case, such as
     * 0 or 30, getConfig returns null and this field access throws NullPointerException. Calling
     * hasConfig first avoids that.
     */
    public static int getConfigValue(int configId) {
        return getConfig(configId).sResId;
    }

    /**
     * Built for getConfig id 6. The baby frames are numbered from 0, so the stop frame is baby_0.
     * The return array is baby_1 to baby_3, and the click array is baby_1 to baby_4, which is
     * every start frame after the stop frame, played once in order.
     */
    public static AnimSequence buildBabyConfig() {
        int baby_s = AppResourceIds.DrawableResourceIds.baby_s;
        int baby_bg = AppResourceIds.DrawableResourceIds.baby_bg;
        int[] baby_startFrames = {AppResourceIds.DrawableResourceIds.baby_0, AppResourceIds.DrawableResourceIds.baby_1, AppResourceIds.DrawableResourceIds.baby_2, AppResourceIds.DrawableResourceIds.baby_3, AppResourceIds.DrawableResourceIds.baby_4};
        int baby_stopFrameResId = AppResourceIds.DrawableResourceIds.baby_0;
        int[] baby_returnStopFrames = {AppResourceIds.DrawableResourceIds.baby_1, AppResourceIds.DrawableResourceIds.baby_2, AppResourceIds.DrawableResourceIds.baby_3};
        int[] baby_clickFrames = {AppResourceIds.DrawableResourceIds.baby_1, AppResourceIds.DrawableResourceIds.baby_2, AppResourceIds.DrawableResourceIds.baby_3, AppResourceIds.DrawableResourceIds.baby_4};
        return new AnimSequence(baby_s, baby_bg, baby_startFrames, baby_stopFrameResId, baby_returnStopFrames, baby_clickFrames);
    }

    /**
     * Built for getConfig id 7. The _s and _bg ids are spelled gaoguai, while all the frame ids
     * are spelled gaiguai. Renaming one set of resources means editing both spellings here. Apart
     * from the names, the frames follow the same zero-based shape as baby.
     */
    public static AnimSequence buildGaoguaiConfig() {
        int gaoguai_s = AppResourceIds.DrawableResourceIds.gaoguai_s;
        int gaoguai_bg = AppResourceIds.DrawableResourceIds.gaoguai_bg;
        int[] gaoguai_startFrames = {AppResourceIds.DrawableResourceIds.gaiguai_0, AppResourceIds.DrawableResourceIds.gaiguai_1, AppResourceIds.DrawableResourceIds.gaiguai_2, AppResourceIds.DrawableResourceIds.gaiguai_3, AppResourceIds.DrawableResourceIds.gaiguai_4};
        int gaoguai_stopFrameResId = AppResourceIds.DrawableResourceIds.gaiguai_0;
        int[] gaoguai_returnStopFrames = {AppResourceIds.DrawableResourceIds.gaiguai_1, AppResourceIds.DrawableResourceIds.gaiguai_2, AppResourceIds.DrawableResourceIds.gaiguai_3};
        int[] gaoguai_clickFrames = {AppResourceIds.DrawableResourceIds.gaiguai_1, AppResourceIds.DrawableResourceIds.gaiguai_2, AppResourceIds.DrawableResourceIds.gaiguai_3, AppResourceIds.DrawableResourceIds.gaiguai_4};
        return new AnimSequence(gaoguai_s, gaoguai_bg, gaoguai_startFrames, gaoguai_stopFrameResId, gaoguai_returnStopFrames, gaoguai_clickFrames);
    }

    /**
     * Built for getConfig id 8. It has five start frames, ershu_1 to ershu_5, and a return array
     * of 2 to 4. Its six-entry click array runs 2, 3, 4, 3, 4, 5, the same shape as guonianzhu1
     * and pingtouge.
     */
    public static AnimSequence buildErshuConfig() {
        int ershu_s = AppResourceIds.DrawableResourceIds.ershu_s;
        int ershu_bg = AppResourceIds.DrawableResourceIds.ershu_bg;
        int[] ershu_startFrames = {AppResourceIds.DrawableResourceIds.ershu_1, AppResourceIds.DrawableResourceIds.ershu_2, AppResourceIds.DrawableResourceIds.ershu_3, AppResourceIds.DrawableResourceIds.ershu_4, AppResourceIds.DrawableResourceIds.ershu_5};
        int ershu_stopFrameResId = AppResourceIds.DrawableResourceIds.ershu_1;
        int[] ershu_returnStopFrames = {AppResourceIds.DrawableResourceIds.ershu_2, AppResourceIds.DrawableResourceIds.ershu_3, AppResourceIds.DrawableResourceIds.ershu_4};
        int[] ershu_clickFrames = {AppResourceIds.DrawableResourceIds.ershu_2, AppResourceIds.DrawableResourceIds.ershu_3, AppResourceIds.DrawableResourceIds.ershu_4, AppResourceIds.DrawableResourceIds.ershu_3, AppResourceIds.DrawableResourceIds.ershu_4, AppResourceIds.DrawableResourceIds.ershu_5};
        return new AnimSequence(ershu_s, ershu_bg, ershu_startFrames, ershu_stopFrameResId, ershu_returnStopFrames, ershu_clickFrames);
    }

    /**
     * Built for getConfig id 10. It has eight start frames, the most after manwei and
     * sanrenchangge. The return array still stops at frame 4, while the click array plays every
     * frame from 2 to 8, seven entries in all.
     */
    public static AnimSequence buildJixiezhanshiConfig() {
        int jixiezhanshi_s = AppResourceIds.DrawableResourceIds.jixiezhanshi_s;
        int jixiezhanshi_bg = AppResourceIds.DrawableResourceIds.jixiezhanshi_bg;
        int[] jixiezhanshi_startFrames = {AppResourceIds.DrawableResourceIds.jixiezhanshi_1, AppResourceIds.DrawableResourceIds.jixiezhanshi_2, AppResourceIds.DrawableResourceIds.jixiezhanshi_3, AppResourceIds.DrawableResourceIds.jixiezhanshi_4, AppResourceIds.DrawableResourceIds.jixiezhanshi_5, AppResourceIds.DrawableResourceIds.jixiezhanshi_6, AppResourceIds.DrawableResourceIds.jixiezhanshi_7, AppResourceIds.DrawableResourceIds.jixiezhanshi_8};
        int jixiezhanshi_stopFrameResId = AppResourceIds.DrawableResourceIds.jixiezhanshi_1;
        int[] jixiezhanshi_returnStopFrames = {AppResourceIds.DrawableResourceIds.jixiezhanshi_2, AppResourceIds.DrawableResourceIds.jixiezhanshi_3, AppResourceIds.DrawableResourceIds.jixiezhanshi_4};
        int[] jixiezhanshi_clickFrames = {AppResourceIds.DrawableResourceIds.jixiezhanshi_2, AppResourceIds.DrawableResourceIds.jixiezhanshi_3, AppResourceIds.DrawableResourceIds.jixiezhanshi_4, AppResourceIds.DrawableResourceIds.jixiezhanshi_5, AppResourceIds.DrawableResourceIds.jixiezhanshi_6, AppResourceIds.DrawableResourceIds.jixiezhanshi_7, AppResourceIds.DrawableResourceIds.jixiezhanshi_8};
        return new AnimSequence(jixiezhanshi_s, jixiezhanshi_bg, jixiezhanshi_startFrames, jixiezhanshi_stopFrameResId, jixiezhanshi_returnStopFrames, jixiezhanshi_clickFrames);
    }

    /**
     * Built for getConfig id 9. It has five start frames; the return array is 2 to 4 and the click
     * array plays 2 to 5 once each in order.
     */
    public static AnimSequence buildJiqirenConfig() {
        int jiqiren_s = AppResourceIds.DrawableResourceIds.jiqiren_s;
        int jiqiren_bg = AppResourceIds.DrawableResourceIds.jiqiren_bg;
        int[] jiqiren_startFrames = {AppResourceIds.DrawableResourceIds.jiqiren_1, AppResourceIds.DrawableResourceIds.jiqiren_2, AppResourceIds.DrawableResourceIds.jiqiren_3, AppResourceIds.DrawableResourceIds.jiqiren_4, AppResourceIds.DrawableResourceIds.jiqiren_5};
        int jiqiren_stopFrameResId = AppResourceIds.DrawableResourceIds.jiqiren_1;
        int[] jiqiren_returnStopFrames = {AppResourceIds.DrawableResourceIds.jiqiren_2, AppResourceIds.DrawableResourceIds.jiqiren_3, AppResourceIds.DrawableResourceIds.jiqiren_4};
        int[] jiqiren_clickFrames = {AppResourceIds.DrawableResourceIds.jiqiren_2, AppResourceIds.DrawableResourceIds.jiqiren_3, AppResourceIds.DrawableResourceIds.jiqiren_4, AppResourceIds.DrawableResourceIds.jiqiren_5};
        return new AnimSequence(jiqiren_s, jiqiren_bg, jiqiren_startFrames, jiqiren_stopFrameResId, jiqiren_returnStopFrames, jiqiren_clickFrames);
    }

    /**
     * Built for getConfig id 11. The first argument is spelled woniu_s, while the background and
     * frames are spelled wuniu. The click array shows each frame twice, 2, 2, 3, 3, and then ends
     * on 4. It is the only build method here that repeats a frame back to back.
     */
    public static AnimSequence buildWuniuConfig() {
        int woniu_s = AppResourceIds.DrawableResourceIds.woniu_s;
        int wuniu_bg = AppResourceIds.DrawableResourceIds.wuniu_bg;
        int[] wuniu_startFrames = {AppResourceIds.DrawableResourceIds.wuniu_1, AppResourceIds.DrawableResourceIds.wuniu_2, AppResourceIds.DrawableResourceIds.wuniu_3, AppResourceIds.DrawableResourceIds.wuniu_4};
        int wuniu_stopFrameResId = AppResourceIds.DrawableResourceIds.wuniu_1;
        int[] wuniu_returnStopFrames = {AppResourceIds.DrawableResourceIds.wuniu_2, AppResourceIds.DrawableResourceIds.wuniu_3};
        int[] wuniu_clickFrames = {AppResourceIds.DrawableResourceIds.wuniu_2, AppResourceIds.DrawableResourceIds.wuniu_2, AppResourceIds.DrawableResourceIds.wuniu_3, AppResourceIds.DrawableResourceIds.wuniu_3, AppResourceIds.DrawableResourceIds.wuniu_4};
        return new AnimSequence(woniu_s, wuniu_bg, wuniu_startFrames, wuniu_stopFrameResId, wuniu_returnStopFrames, wuniu_clickFrames);
    }

    /**
     * Built for getConfig id 12. It has four start frames with a two-frame return array. The click
     * array runs 2, 3, 2, 3, 4, the same shape used by xiaoxiong, waixingren and jinzhu.
     */
    public static AnimSequence buildTuziConfig() {
        int tuzi_s = AppResourceIds.DrawableResourceIds.tuzi_s;
        int tuzi_bg = AppResourceIds.DrawableResourceIds.tuzi_bg;
        int[] tuzi_startFrames = {AppResourceIds.DrawableResourceIds.tuzi_1, AppResourceIds.DrawableResourceIds.tuzi_2, AppResourceIds.DrawableResourceIds.tuzi_3, AppResourceIds.DrawableResourceIds.tuzi_4};
        int tuzi_stopFrameResId = AppResourceIds.DrawableResourceIds.tuzi_1;
        int[] tuzi_returnStopFrames = {AppResourceIds.DrawableResourceIds.tuzi_2, AppResourceIds.DrawableResourceIds.tuzi_3};
        int[] tuzi_clickFrames = {AppResourceIds.DrawableResourceIds.tuzi_2, AppResourceIds.DrawableResourceIds.tuzi_3, AppResourceIds.DrawableResourceIds.tuzi_2, AppResourceIds.DrawableResourceIds.tuzi_3, AppResourceIds.DrawableResourceIds.tuzi_4};
        return new AnimSequence(tuzi_s, tuzi_bg, tuzi_startFrames, tuzi_stopFrameResId, tuzi_returnStopFrames, tuzi_clickFrames);
    }

    /**
     * Built for getConfig id 17. The click array has five entries, 2, 3, 4, 3, 5. After stepping
     * back to 3 it jumps straight to 5 without a second 4. Xiaomao uses the same click order.
     */
    public static AnimSequence buildZhuConfig() {
        int zhu_s = AppResourceIds.DrawableResourceIds.zhu_s;
        int zhu_bg = AppResourceIds.DrawableResourceIds.zhu_bg;
        int[] zhu_startFrames = {AppResourceIds.DrawableResourceIds.zhu_1, AppResourceIds.DrawableResourceIds.zhu_2, AppResourceIds.DrawableResourceIds.zhu_3, AppResourceIds.DrawableResourceIds.zhu_4, AppResourceIds.DrawableResourceIds.zhu_5};
        int zhu_stopFrameResId = AppResourceIds.DrawableResourceIds.zhu_1;
        int[] zhu_returnStopFrames = {AppResourceIds.DrawableResourceIds.zhu_2, AppResourceIds.DrawableResourceIds.zhu_3, AppResourceIds.DrawableResourceIds.zhu_4};
        int[] zhu_clickFrames = {AppResourceIds.DrawableResourceIds.zhu_2, AppResourceIds.DrawableResourceIds.zhu_3, AppResourceIds.DrawableResourceIds.zhu_4, AppResourceIds.DrawableResourceIds.zhu_3, AppResourceIds.DrawableResourceIds.zhu_5};
        return new AnimSequence(zhu_s, zhu_bg, zhu_startFrames, zhu_stopFrameResId, zhu_returnStopFrames, zhu_clickFrames);
    }

    /**
     * Built for getConfig id 14. Only the first argument uses the xiaoxiong prefix; the background
     * and all frames use xiong. It has four start frames and a two-frame return array, and the
     * click array runs 2, 3, 2, 3, 4.
     */
    public static AnimSequence buildXiaoxiongConfig() {
        int xiaoxiong_s = AppResourceIds.DrawableResourceIds.xiaoxiong_s;
        int xiong_bg = AppResourceIds.DrawableResourceIds.xiong_bg;
        int[] xiong_startFrames = {AppResourceIds.DrawableResourceIds.xiong_1, AppResourceIds.DrawableResourceIds.xiong_2, AppResourceIds.DrawableResourceIds.xiong_3, AppResourceIds.DrawableResourceIds.xiong_4};
        int xiong_stopFrameResId = AppResourceIds.DrawableResourceIds.xiong_1;
        int[] xiong_returnStopFrames = {AppResourceIds.DrawableResourceIds.xiong_2, AppResourceIds.DrawableResourceIds.xiong_3};
        int[] xiong_clickFrames = {AppResourceIds.DrawableResourceIds.xiong_2, AppResourceIds.DrawableResourceIds.xiong_3, AppResourceIds.DrawableResourceIds.xiong_2, AppResourceIds.DrawableResourceIds.xiong_3, AppResourceIds.DrawableResourceIds.xiong_4};
        return new AnimSequence(xiaoxiong_s, xiong_bg, xiong_startFrames, xiong_stopFrameResId, xiong_returnStopFrames, xiong_clickFrames);
    }

    /**
     * Built for getConfig id 13. The first argument is xiaomao_s, while the background and frames
     * use the mao prefix. It has five start frames and a return array of 2 to 4, and the click
     * array runs 2, 3, 4, 3, 5, like zhu.
     */
    public static AnimSequence buildXiaomaoConfig() {
        int xiaomao_s = AppResourceIds.DrawableResourceIds.xiaomao_s;
        int mao_bg = AppResourceIds.DrawableResourceIds.mao_bg;
        int[] mao_startFrames = {AppResourceIds.DrawableResourceIds.mao_1, AppResourceIds.DrawableResourceIds.mao_2, AppResourceIds.DrawableResourceIds.mao_3, AppResourceIds.DrawableResourceIds.mao_4, AppResourceIds.DrawableResourceIds.mao_5};
        int mao_stopFrameResId = AppResourceIds.DrawableResourceIds.mao_1;
        int[] mao_returnStopFrames = {AppResourceIds.DrawableResourceIds.mao_2, AppResourceIds.DrawableResourceIds.mao_3, AppResourceIds.DrawableResourceIds.mao_4};
        int[] mao_clickFrames = {AppResourceIds.DrawableResourceIds.mao_2, AppResourceIds.DrawableResourceIds.mao_3, AppResourceIds.DrawableResourceIds.mao_4, AppResourceIds.DrawableResourceIds.mao_3, AppResourceIds.DrawableResourceIds.mao_5};
        return new AnimSequence(xiaomao_s, mao_bg, mao_startFrames, mao_stopFrameResId, mao_returnStopFrames, mao_clickFrames);
    }

    /**
     * Built for getConfig id 15. It has five start frames with a return array of 2 to 4, and the
     * click array plays 2 to 5 once each in order.
     */
    public static AnimSequence buildJinsongConfig() {
        int jinsong_s = AppResourceIds.DrawableResourceIds.jinsong_s;
        int jinsong_bg = AppResourceIds.DrawableResourceIds.jinsong_bg;
        int[] jinsong_startFrames = {AppResourceIds.DrawableResourceIds.jinsong_1, AppResourceIds.DrawableResourceIds.jinsong_2, AppResourceIds.DrawableResourceIds.jinsong_3, AppResourceIds.DrawableResourceIds.jinsong_4, AppResourceIds.DrawableResourceIds.jinsong_5};
        int jinsong_stopFrameResId = AppResourceIds.DrawableResourceIds.jinsong_1;
        int[] jinsong_returnStopFrames = {AppResourceIds.DrawableResourceIds.jinsong_2, AppResourceIds.DrawableResourceIds.jinsong_3, AppResourceIds.DrawableResourceIds.jinsong_4};
        int[] jinsong_clickFrames = {AppResourceIds.DrawableResourceIds.jinsong_2, AppResourceIds.DrawableResourceIds.jinsong_3, AppResourceIds.DrawableResourceIds.jinsong_4, AppResourceIds.DrawableResourceIds.jinsong_5};
        return new AnimSequence(jinsong_s, jinsong_bg, jinsong_startFrames, jinsong_stopFrameResId, jinsong_returnStopFrames, jinsong_clickFrames);
    }

    /**
     * Built for getConfig id 16. It has four start frames and a two-frame return array of 2 and 3,
     * and the click array runs 2, 3, 2, 3, 4.
     */
    public static AnimSequence buildWaixingrenConfig() {
        int waixingren_s = AppResourceIds.DrawableResourceIds.waixingren_s;
        int waixingren_bg = AppResourceIds.DrawableResourceIds.waixingren_bg;
        int[] waixingren_startFrames = {AppResourceIds.DrawableResourceIds.waixingren_1, AppResourceIds.DrawableResourceIds.waixingren_2, AppResourceIds.DrawableResourceIds.waixingren_3, AppResourceIds.DrawableResourceIds.waixingren_4};
        int waixingren_stopFrameResId = AppResourceIds.DrawableResourceIds.waixingren_1;
        int[] waixingren_returnStopFrames = {AppResourceIds.DrawableResourceIds.waixingren_2, AppResourceIds.DrawableResourceIds.waixingren_3};
        int[] waixingren_clickFrames = {AppResourceIds.DrawableResourceIds.waixingren_2, AppResourceIds.DrawableResourceIds.waixingren_3, AppResourceIds.DrawableResourceIds.waixingren_2, AppResourceIds.DrawableResourceIds.waixingren_3, AppResourceIds.DrawableResourceIds.waixingren_4};
        return new AnimSequence(waixingren_s, waixingren_bg, waixingren_startFrames, waixingren_stopFrameResId, waixingren_returnStopFrames, waixingren_clickFrames);
    }

    /**
     * Built for getConfig id 19. It has eight start frames. The return array skips jinli_4 and
     * holds 2, 3 and 5; xiaowawa's return array skips frame 4 the same way. The click array plays
     * every frame from 2 to 8.
     */
    public static AnimSequence buildJinliConfig() {
        int jinli_s = AppResourceIds.DrawableResourceIds.jinli_s;
        int jinli_bg = AppResourceIds.DrawableResourceIds.jinli_bg;
        int[] jinli_startFrames = {AppResourceIds.DrawableResourceIds.jinli_1, AppResourceIds.DrawableResourceIds.jinli_2, AppResourceIds.DrawableResourceIds.jinli_3, AppResourceIds.DrawableResourceIds.jinli_4, AppResourceIds.DrawableResourceIds.jinli_5, AppResourceIds.DrawableResourceIds.jinli_6, AppResourceIds.DrawableResourceIds.jinli_7, AppResourceIds.DrawableResourceIds.jinli_8};
        int jinli_stopFrameResId = AppResourceIds.DrawableResourceIds.jinli_1;
        int[] jinli_returnStopFrames = {AppResourceIds.DrawableResourceIds.jinli_2, AppResourceIds.DrawableResourceIds.jinli_3, AppResourceIds.DrawableResourceIds.jinli_5};
        int[] jinli_clickFrames = {AppResourceIds.DrawableResourceIds.jinli_2, AppResourceIds.DrawableResourceIds.jinli_3, AppResourceIds.DrawableResourceIds.jinli_4, AppResourceIds.DrawableResourceIds.jinli_5, AppResourceIds.DrawableResourceIds.jinli_6, AppResourceIds.DrawableResourceIds.jinli_7, AppResourceIds.DrawableResourceIds.jinli_8};
        return new AnimSequence(jinli_s, jinli_bg, jinli_startFrames, jinli_stopFrameResId, jinli_returnStopFrames, jinli_clickFrames);
    }

    /**
     * Built for getConfig id 18. It has six start frames and a return array of 2 to 4, and the
     * click array plays 2 to 6 once each in order.
     */
    public static AnimSequence buildWaiguorenConfig() {
        int waiguoren_s = AppResourceIds.DrawableResourceIds.waiguoren_s;
        int waiguoren_bg = AppResourceIds.DrawableResourceIds.waiguoren_bg;
        int[] waiguoren_startFrames = {AppResourceIds.DrawableResourceIds.waiguoren_1, AppResourceIds.DrawableResourceIds.waiguoren_2, AppResourceIds.DrawableResourceIds.waiguoren_3, AppResourceIds.DrawableResourceIds.waiguoren_4, AppResourceIds.DrawableResourceIds.waiguoren_5, AppResourceIds.DrawableResourceIds.waiguoren_6};
        int waiguoren_stopFrameResId = AppResourceIds.DrawableResourceIds.waiguoren_1;
        int[] waiguoren_returnStopFrames = {AppResourceIds.DrawableResourceIds.waiguoren_2, AppResourceIds.DrawableResourceIds.waiguoren_3, AppResourceIds.DrawableResourceIds.waiguoren_4};
        int[] waiguoren_clickFrames = {AppResourceIds.DrawableResourceIds.waiguoren_2, AppResourceIds.DrawableResourceIds.waiguoren_3, AppResourceIds.DrawableResourceIds.waiguoren_4, AppResourceIds.DrawableResourceIds.waiguoren_5, AppResourceIds.DrawableResourceIds.waiguoren_6};
        return new AnimSequence(waiguoren_s, waiguoren_bg, waiguoren_startFrames, waiguoren_stopFrameResId, waiguoren_returnStopFrames, waiguoren_clickFrames);
    }

    /**
     * Built for getConfig id 27. It has seven start frames and a return array of 2 to 4, and the
     * click array plays 2 to 7 once each in order.
     */
    public static AnimSequence buildChijiConfig() {
        int chiji_s = AppResourceIds.DrawableResourceIds.chiji_s;
        int chiji_bg = AppResourceIds.DrawableResourceIds.chiji_bg;
        int[] chiji_startFrames = {AppResourceIds.DrawableResourceIds.chiji_1, AppResourceIds.DrawableResourceIds.chiji_2, AppResourceIds.DrawableResourceIds.chiji_3, AppResourceIds.DrawableResourceIds.chiji_4, AppResourceIds.DrawableResourceIds.chiji_5, AppResourceIds.DrawableResourceIds.chiji_6, AppResourceIds.DrawableResourceIds.chiji_7};
        int chiji_stopFrameResId = AppResourceIds.DrawableResourceIds.chiji_1;
        int[] chiji_returnStopFrames = {AppResourceIds.DrawableResourceIds.chiji_2, AppResourceIds.DrawableResourceIds.chiji_3, AppResourceIds.DrawableResourceIds.chiji_4};
        int[] chiji_clickFrames = {AppResourceIds.DrawableResourceIds.chiji_2, AppResourceIds.DrawableResourceIds.chiji_3, AppResourceIds.DrawableResourceIds.chiji_4, AppResourceIds.DrawableResourceIds.chiji_5, AppResourceIds.DrawableResourceIds.chiji_6, AppResourceIds.DrawableResourceIds.chiji_7};
        return new AnimSequence(chiji_s, chiji_bg, chiji_startFrames, chiji_stopFrameResId, chiji_returnStopFrames, chiji_clickFrames);
    }

    /**
     * Built for getConfig id 29, the highest id before the gap at 30. It has six start frames and
     * a return array of 2 to 4, and the click array plays 2 to 6 once each.
     */
    public static AnimSequence buildDouniuquanConfig() {
        int douniuquan_s = AppResourceIds.DrawableResourceIds.douniuquan_s;
        int douniuquan_bg = AppResourceIds.DrawableResourceIds.douniuquan_bg;
        int[] douniuquan_startFrames = {AppResourceIds.DrawableResourceIds.douniuquan_1, AppResourceIds.DrawableResourceIds.douniuquan_2, AppResourceIds.DrawableResourceIds.douniuquan_3, AppResourceIds.DrawableResourceIds.douniuquan_4, AppResourceIds.DrawableResourceIds.douniuquan_5, AppResourceIds.DrawableResourceIds.douniuquan_6};
        int douniuquan_stopFrameResId = AppResourceIds.DrawableResourceIds.douniuquan_1;
        int[] douniuquan_returnStopFrames = {AppResourceIds.DrawableResourceIds.douniuquan_2, AppResourceIds.DrawableResourceIds.douniuquan_3, AppResourceIds.DrawableResourceIds.douniuquan_4};
        int[] douniuquan_clickFrames = {AppResourceIds.DrawableResourceIds.douniuquan_2, AppResourceIds.DrawableResourceIds.douniuquan_3, AppResourceIds.DrawableResourceIds.douniuquan_4, AppResourceIds.DrawableResourceIds.douniuquan_5, AppResourceIds.DrawableResourceIds.douniuquan_6};
        return new AnimSequence(douniuquan_s, douniuquan_bg, douniuquan_startFrames, douniuquan_stopFrameResId, douniuquan_returnStopFrames, douniuquan_clickFrames);
    }

    /**
     * Built for getConfig id 26. It has seven start frames and a return array of 2 to 4, and the
     * click array plays 2 to 7. This layout is identical to duorou and chiji apart from the
     * resource prefix.
     */
    public static AnimSequence buildGufengConfig() {
        int gufeng_s = AppResourceIds.DrawableResourceIds.gufeng_s;
        int gufeng_bg = AppResourceIds.DrawableResourceIds.gufeng_bg;
        int[] gufeng_startFrames = {AppResourceIds.DrawableResourceIds.gufeng_1, AppResourceIds.DrawableResourceIds.gufeng_2, AppResourceIds.DrawableResourceIds.gufeng_3, AppResourceIds.DrawableResourceIds.gufeng_4, AppResourceIds.DrawableResourceIds.gufeng_5, AppResourceIds.DrawableResourceIds.gufeng_6, AppResourceIds.DrawableResourceIds.gufeng_7};
        int gufeng_stopFrameResId = AppResourceIds.DrawableResourceIds.gufeng_1;
        int[] gufeng_returnStopFrames = {AppResourceIds.DrawableResourceIds.gufeng_2, AppResourceIds.DrawableResourceIds.gufeng_3, AppResourceIds.DrawableResourceIds.gufeng_4};
        int[] gufeng_clickFrames = {AppResourceIds.DrawableResourceIds.gufeng_2, AppResourceIds.DrawableResourceIds.gufeng_3, AppResourceIds.DrawableResourceIds.gufeng_4, AppResourceIds.DrawableResourceIds.gufeng_5, AppResourceIds.DrawableResourceIds.gufeng_6, AppResourceIds.DrawableResourceIds.gufeng_7};
        return new AnimSequence(gufeng_s, gufeng_bg, gufeng_startFrames, gufeng_stopFrameResId, gufeng_returnStopFrames, gufeng_clickFrames);
    }

    /**
     * Built for getConfig id 28. It has seven start frames and a return array of 2 to 4, and the
     * click array plays 2 to 7 once each in order.
     */
    public static AnimSequence buildDuorouConfig() {
        int duorou_s = AppResourceIds.DrawableResourceIds.duorou_s;
        int duorou_bg = AppResourceIds.DrawableResourceIds.duorou_bg;
        int[] duorou_startFrames = {AppResourceIds.DrawableResourceIds.duorou_1, AppResourceIds.DrawableResourceIds.duorou_2, AppResourceIds.DrawableResourceIds.duorou_3, AppResourceIds.DrawableResourceIds.duorou_4, AppResourceIds.DrawableResourceIds.duorou_5, AppResourceIds.DrawableResourceIds.duorou_6, AppResourceIds.DrawableResourceIds.duorou_7};
        int duorou_stopFrameResId = AppResourceIds.DrawableResourceIds.duorou_1;
        int[] duorou_returnStopFrames = {AppResourceIds.DrawableResourceIds.duorou_2, AppResourceIds.DrawableResourceIds.duorou_3, AppResourceIds.DrawableResourceIds.duorou_4};
        int[] duorou_clickFrames = {AppResourceIds.DrawableResourceIds.duorou_2, AppResourceIds.DrawableResourceIds.duorou_3, AppResourceIds.DrawableResourceIds.duorou_4, AppResourceIds.DrawableResourceIds.duorou_5, AppResourceIds.DrawableResourceIds.duorou_6, AppResourceIds.DrawableResourceIds.duorou_7};
        return new AnimSequence(duorou_s, duorou_bg, duorou_startFrames, duorou_stopFrameResId, duorou_returnStopFrames, duorou_clickFrames);
    }

    /**
     * Built for getConfig id 25. It has five start frames and a return array of 2 to 4, and the
     * click array plays 2 to 5 once each in order.
     */
    public static AnimSequence buildKuailefengnanConfig() {
        int kuailefengnan_s = AppResourceIds.DrawableResourceIds.kuailefengnan_s;
        int kuailefengnan_bg = AppResourceIds.DrawableResourceIds.kuailefengnan_bg;
        int[] kuailefengnan_startFrames = {AppResourceIds.DrawableResourceIds.kuailefengnan_1, AppResourceIds.DrawableResourceIds.kuailefengnan_2, AppResourceIds.DrawableResourceIds.kuailefengnan_3, AppResourceIds.DrawableResourceIds.kuailefengnan_4, AppResourceIds.DrawableResourceIds.kuailefengnan_5};
        int kuailefengnan_stopFrameResId = AppResourceIds.DrawableResourceIds.kuailefengnan_1;
        int[] kuailefengnan_returnStopFrames = {AppResourceIds.DrawableResourceIds.kuailefengnan_2, AppResourceIds.DrawableResourceIds.kuailefengnan_3, AppResourceIds.DrawableResourceIds.kuailefengnan_4};
        int[] kuailefengnan_clickFrames = {AppResourceIds.DrawableResourceIds.kuailefengnan_2, AppResourceIds.DrawableResourceIds.kuailefengnan_3, AppResourceIds.DrawableResourceIds.kuailefengnan_4, AppResourceIds.DrawableResourceIds.kuailefengnan_5};
        return new AnimSequence(kuailefengnan_s, kuailefengnan_bg, kuailefengnan_startFrames, kuailefengnan_stopFrameResId, kuailefengnan_returnStopFrames, kuailefengnan_clickFrames);
    }

    /**
     * Built for getConfig id 22. It has nine start frames, the most of any build method here (tied
     * with sanrenchangge). The return array stays at 2 to 4, while the click array covers all
     * eight frames from 2 to 9.
     */
    public static AnimSequence buildManweiConfig() {
        int manwei_s = AppResourceIds.DrawableResourceIds.manwei_s;
        int manwei_bg = AppResourceIds.DrawableResourceIds.manwei_bg;
        int[] manwei_startFrames = {AppResourceIds.DrawableResourceIds.manwei_1, AppResourceIds.DrawableResourceIds.manwei_2, AppResourceIds.DrawableResourceIds.manwei_3, AppResourceIds.DrawableResourceIds.manwei_4, AppResourceIds.DrawableResourceIds.manwei_5, AppResourceIds.DrawableResourceIds.manwei_6, AppResourceIds.DrawableResourceIds.manwei_7, AppResourceIds.DrawableResourceIds.manwei_8, AppResourceIds.DrawableResourceIds.manwei_9};
        int manwei_stopFrameResId = AppResourceIds.DrawableResourceIds.manwei_1;
        int[] manwei_returnStopFrames = {AppResourceIds.DrawableResourceIds.manwei_2, AppResourceIds.DrawableResourceIds.manwei_3, AppResourceIds.DrawableResourceIds.manwei_4};
        int[] manwei_clickFrames = {AppResourceIds.DrawableResourceIds.manwei_2, AppResourceIds.DrawableResourceIds.manwei_3, AppResourceIds.DrawableResourceIds.manwei_4, AppResourceIds.DrawableResourceIds.manwei_5, AppResourceIds.DrawableResourceIds.manwei_6, AppResourceIds.DrawableResourceIds.manwei_7, AppResourceIds.DrawableResourceIds.manwei_8, AppResourceIds.DrawableResourceIds.manwei_9};
        return new AnimSequence(manwei_s, manwei_bg, manwei_startFrames, manwei_stopFrameResId, manwei_returnStopFrames, manwei_clickFrames);
    }

    /**
     * Built for getConfig id 23. It has nine start frames and a return array of 2 to 4, and the
     * click array plays every frame from 2 to 9, matching manwei's layout.
     */
    public static AnimSequence buildSanrenchanggeConfig() {
        int sanrenchangge_s = AppResourceIds.DrawableResourceIds.sanrenchangge_s;
        int sanrenchangge_bg = AppResourceIds.DrawableResourceIds.sanrenchangge_bg;
        int[] sanrenchangge_startFrames = {AppResourceIds.DrawableResourceIds.sanrenchangge_1, AppResourceIds.DrawableResourceIds.sanrenchangge_2, AppResourceIds.DrawableResourceIds.sanrenchangge_3, AppResourceIds.DrawableResourceIds.sanrenchangge_4, AppResourceIds.DrawableResourceIds.sanrenchangge_5, AppResourceIds.DrawableResourceIds.sanrenchangge_6, AppResourceIds.DrawableResourceIds.sanrenchangge_7, AppResourceIds.DrawableResourceIds.sanrenchangge_8, AppResourceIds.DrawableResourceIds.sanrenchangge_9};
        int sanrenchangge_stopFrameResId = AppResourceIds.DrawableResourceIds.sanrenchangge_1;
        int[] sanrenchangge_returnStopFrames = {AppResourceIds.DrawableResourceIds.sanrenchangge_2, AppResourceIds.DrawableResourceIds.sanrenchangge_3, AppResourceIds.DrawableResourceIds.sanrenchangge_4};
        int[] sanrenchangge_clickFrames = {AppResourceIds.DrawableResourceIds.sanrenchangge_2, AppResourceIds.DrawableResourceIds.sanrenchangge_3, AppResourceIds.DrawableResourceIds.sanrenchangge_4, AppResourceIds.DrawableResourceIds.sanrenchangge_5, AppResourceIds.DrawableResourceIds.sanrenchangge_6, AppResourceIds.DrawableResourceIds.sanrenchangge_7, AppResourceIds.DrawableResourceIds.sanrenchangge_8, AppResourceIds.DrawableResourceIds.sanrenchangge_9};
        return new AnimSequence(sanrenchangge_s, sanrenchangge_bg, sanrenchangge_startFrames, sanrenchangge_stopFrameResId, sanrenchangge_returnStopFrames, sanrenchangge_clickFrames);
    }

    /**
     * Built for getConfig id 20. It has seven start frames. The return array skips frame 4 and
     * holds 2, 3 and 5, as jinli's does. The click array plays 2 to 7 in order.
     */
    public static AnimSequence buildXiaowawaConfig() {
        int xiaowawa_s = AppResourceIds.DrawableResourceIds.xiaowawa_s;
        int xiaowawa_bg = AppResourceIds.DrawableResourceIds.xiaowawa_bg;
        int[] xiaowawa_startFrames = {AppResourceIds.DrawableResourceIds.xiaowawa_1, AppResourceIds.DrawableResourceIds.xiaowawa_2, AppResourceIds.DrawableResourceIds.xiaowawa_3, AppResourceIds.DrawableResourceIds.xiaowawa_4, AppResourceIds.DrawableResourceIds.xiaowawa_5, AppResourceIds.DrawableResourceIds.xiaowawa_6, AppResourceIds.DrawableResourceIds.xiaowawa_7};
        int xiaowawa_stopFrameResId = AppResourceIds.DrawableResourceIds.xiaowawa_1;
        int[] xiaowawa_returnStopFrames = {AppResourceIds.DrawableResourceIds.xiaowawa_2, AppResourceIds.DrawableResourceIds.xiaowawa_3, AppResourceIds.DrawableResourceIds.xiaowawa_5};
        int[] xiaowawa_clickFrames = {AppResourceIds.DrawableResourceIds.xiaowawa_2, AppResourceIds.DrawableResourceIds.xiaowawa_3, AppResourceIds.DrawableResourceIds.xiaowawa_4, AppResourceIds.DrawableResourceIds.xiaowawa_5, AppResourceIds.DrawableResourceIds.xiaowawa_6, AppResourceIds.DrawableResourceIds.xiaowawa_7};
        return new AnimSequence(xiaowawa_s, xiaowawa_bg, xiaowawa_startFrames, xiaowawa_stopFrameResId, xiaowawa_returnStopFrames, xiaowawa_clickFrames);
    }

    /**
     * Built for getConfig id 21. The first argument is jintongyunv_s, while the background and
     * frames use the xinnian prefix. It has seven start frames, a return array of 2 to 4, and a
     * click array of 2 to 7.
     */
    public static AnimSequence buildXinnianConfig() {
        int jintongyunv_s = AppResourceIds.DrawableResourceIds.jintongyunv_s;
        int xinnian_bg = AppResourceIds.DrawableResourceIds.xinnian_bg;
        int[] xinnian_startFrames = {AppResourceIds.DrawableResourceIds.xinnian_1, AppResourceIds.DrawableResourceIds.xinnian_2, AppResourceIds.DrawableResourceIds.xinnian_3, AppResourceIds.DrawableResourceIds.xinnian_4, AppResourceIds.DrawableResourceIds.xinnian_5, AppResourceIds.DrawableResourceIds.xinnian_6, AppResourceIds.DrawableResourceIds.xinnian_7};
        int xinnian_stopFrameResId = AppResourceIds.DrawableResourceIds.xinnian_1;
        int[] xinnian_returnStopFrames = {AppResourceIds.DrawableResourceIds.xinnian_2, AppResourceIds.DrawableResourceIds.xinnian_3, AppResourceIds.DrawableResourceIds.xinnian_4};
        int[] xinnian_clickFrames = {AppResourceIds.DrawableResourceIds.xinnian_2, AppResourceIds.DrawableResourceIds.xinnian_3, AppResourceIds.DrawableResourceIds.xinnian_4, AppResourceIds.DrawableResourceIds.xinnian_5, AppResourceIds.DrawableResourceIds.xinnian_6, AppResourceIds.DrawableResourceIds.xinnian_7};
        return new AnimSequence(jintongyunv_s, xinnian_bg, xinnian_startFrames, xinnian_stopFrameResId, xinnian_returnStopFrames, xinnian_clickFrames);
    }

    /**
     * Built for getConfig id 31, the only id above the gap at 30. It has four start frames and a
     * two-frame return array, and the click array runs 2, 3, 2, 3, 4.
     */
    public static AnimSequence buildJinzhuConfig() {
        int jinzhu_s = AppResourceIds.DrawableResourceIds.jinzhu_s;
        int jinzhu_bg = AppResourceIds.DrawableResourceIds.jinzhu_bg;
        int[] jinzhu_startFrames = {AppResourceIds.DrawableResourceIds.jinzhu_1, AppResourceIds.DrawableResourceIds.jinzhu_2, AppResourceIds.DrawableResourceIds.jinzhu_3, AppResourceIds.DrawableResourceIds.jinzhu_4};
        int jinzhu_stopFrameResId = AppResourceIds.DrawableResourceIds.jinzhu_1;
        int[] jinzhu_returnStopFrames = {AppResourceIds.DrawableResourceIds.jinzhu_2, AppResourceIds.DrawableResourceIds.jinzhu_3};
        int[] jinzhu_clickFrames = {AppResourceIds.DrawableResourceIds.jinzhu_2, AppResourceIds.DrawableResourceIds.jinzhu_3, AppResourceIds.DrawableResourceIds.jinzhu_2, AppResourceIds.DrawableResourceIds.jinzhu_3, AppResourceIds.DrawableResourceIds.jinzhu_4};
        return new AnimSequence(jinzhu_s, jinzhu_bg, jinzhu_startFrames, jinzhu_stopFrameResId, jinzhu_returnStopFrames, jinzhu_clickFrames);
    }

    /**
     * Built for getConfig id 24. It has five start frames and a return array of 2 to 4. The
     * six-entry click array runs 2, 3, 4, 3, 4, 5, like ershu and guonianzhu1.
     */
    public static AnimSequence buildPingtougeConfig() {
        int pingtouge_s = AppResourceIds.DrawableResourceIds.pingtouge_s;
        int pingtouge_bg = AppResourceIds.DrawableResourceIds.pingtouge_bg;
        int[] pingtouge_startFrames = {AppResourceIds.DrawableResourceIds.pingtouge_1, AppResourceIds.DrawableResourceIds.pingtouge_2, AppResourceIds.DrawableResourceIds.pingtouge_3, AppResourceIds.DrawableResourceIds.pingtouge_4, AppResourceIds.DrawableResourceIds.pingtouge_5};
        int pingtouge_stopFrameResId = AppResourceIds.DrawableResourceIds.pingtouge_1;
        int[] pingtouge_returnStopFrames = {AppResourceIds.DrawableResourceIds.pingtouge_2, AppResourceIds.DrawableResourceIds.pingtouge_3, AppResourceIds.DrawableResourceIds.pingtouge_4};
        int[] pingtouge_clickFrames = {AppResourceIds.DrawableResourceIds.pingtouge_2, AppResourceIds.DrawableResourceIds.pingtouge_3, AppResourceIds.DrawableResourceIds.pingtouge_4, AppResourceIds.DrawableResourceIds.pingtouge_3, AppResourceIds.DrawableResourceIds.pingtouge_4, AppResourceIds.DrawableResourceIds.pingtouge_5};
        return new AnimSequence(pingtouge_s, pingtouge_bg, pingtouge_startFrames, pingtouge_stopFrameResId, pingtouge_returnStopFrames, pingtouge_clickFrames);
    }

    /**
     * Returns a file path for an asset, copying the asset out of the APK into the bgm directory on
     * first use. A null or empty assetPath returns "" without touching the context or the file
     * system.
     */
    public String resolveAssetPath(Context context, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            return "";
        }
        // Any other path goes straight to the copy, so the returned path is the same whether the
        // copy succeeded, failed, or was skipped because the file was already there.
        return copyAssetToCache(context, assetPath);
    }
}
