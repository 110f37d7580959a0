/*
 * Keeps app settings and one-time tip flags in the default SharedPreferences. One instance is
 * created lazily from the application context, and the constructor stores the preferences in a
 * static field. Every getter reads its key with a fixed default, and every setter writes that key
 * with apply. The key strings are what is persisted, so a getter and setter pair must use the same
 * string, and renaming a key orphans values already stored.
 */
package android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsPrefs {

    private static SettingsPrefs instance;
    /**
     * Static, yet assigned only by the constructor, so it is null until getInstance has run once.
     */
    private static SharedPreferences prefs;

    private SettingsPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SettingsPrefs getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so an Activity passed in is not kept alive by the
            // singleton.
            instance = new SettingsPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public long getFakeTotalTime() {
        return prefs.getLong("fake_total_time", 0);
    }

    public void setResolution(int resolution) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the call sees the new value.
        prefs.edit().putInt("resolution", resolution).apply();
    }

    public void setFakeTotalTime(long fakeTotalTime) {
        prefs.edit().putLong("fake_total_time", fakeTotalTime).apply();
    }

    public void setDownloadShare(String downloadShare) {
        prefs.edit().putString("download_share", downloadShare).apply();
    }

    public void setNotGiftTips(boolean isNotGiftTips) {
        prefs.edit().putBoolean("is_not_giftips", isNotGiftTips).apply();
    }

    public void setImgQuality(int imgQuality) {
        prefs.edit().putInt("img_quality", imgQuality).apply();
    }

    public void setTimeCha(long timeCha) {
        prefs.edit().putLong("time_cha", timeCha).apply();
    }

    public void setQqKefu(String qqKefu) {
        prefs.edit().putString("qq_kefu", qqKefu).apply();
    }

    public void set3SecondsTips(boolean is3SecondsTips) {
        prefs.edit().putBoolean("3_seconds_tips", is3SecondsTips).apply();
    }

    public boolean isNotGiftTips() {
        // Defaults to true, so the gift tip shows until the user ticks "do not show again".
        return prefs.getBoolean("is_not_giftips", true);
    }

    public void setFristSaveImg(boolean isFristSaveImg) {
        prefs.edit().putBoolean("frist_save_img", isFristSaveImg).apply();
    }

    public boolean is3SecondsTips() {
        // This flag defaults to false, unlike most tip flags here.
        return prefs.getBoolean("3_seconds_tips", false);
    }

    public int getResolution() {
        // Defaults to 1080; getImgQuality defaults to 2 and getSecTime to 30.
        return prefs.getInt("resolution", 1080);
    }

    public void setSecTime(int secTime) {
        prefs.edit().putInt("sec_time", secTime).apply();
    }

    public void setVipContinueTime(long vipContinueTime) {
        // The stored key is vip_continue_ti, not the method's full name; getVipContinueTime reads
        // the same string with default 0.
        prefs.edit().putLong("vip_continue_ti", vipContinueTime).apply();
    }

    public void setWaterMark(boolean isWaterMark) {
        prefs.edit().putBoolean("water_mark", isWaterMark).apply();
    }

    public void setFristSaveVideo(boolean isFristSaveVideo) {
        prefs.edit().putBoolean("frist_save_video", isFristSaveVideo).apply();
    }

    public boolean is4PreTips() {
        return prefs.getBoolean("4_pre_tips", true);
    }

    public int getImgQuality() {
        return prefs.getInt("img_quality", 2);
    }

    public void setFristSaveCartoon(boolean isFristSaveCartoon) {
        prefs.edit().putBoolean("frist_save_cartoon", isFristSaveCartoon).apply();
    }

    public void setFristUseActor(boolean isFristUseActor) {
        prefs.edit().putBoolean("frist_use_actor", isFristUseActor).apply();
    }

    public boolean isWaterMark() {
        // Defaults to true, so the watermark flag is on until a false value is stored.
        return prefs.getBoolean("water_mark", true);
    }

    public int getSecTime() {
        return prefs.getInt("sec_time", 30);
    }

    public void setT2vRecordGuid(boolean isT2vRecordGuid) {
        prefs.edit().putBoolean("t2v_record_guid", isT2vRecordGuid).apply();
    }

    public void setFristSaveVac(boolean isFristSaveVac) {
        prefs.edit().putBoolean("frist_save_vac", isFristSaveVac).apply();
    }

    public boolean isFristSaveVideo() {
        return prefs.getBoolean("frist_save_video", true);
    }

    public void setT2vPreviewEditGuide(boolean isT2vPreviewEditGuid) {
        prefs.edit().putBoolean("t2v_preview_edit_guide", isT2vPreviewEditGuid).apply();
    }

    public boolean isFristSaveImg() {
        return prefs.getBoolean("frist_save_img", true);
    }


    public void setFristSaveDew(boolean isFristSaveDew) {
        prefs.edit().putBoolean("frist_save_dew", isFristSaveDew).apply();
    }

    public boolean isFristSaveCartoon() {
        return prefs.getBoolean("frist_save_cartoon", true);
    }


    public String getDownloadShare() {
        return prefs.getString("download_share", "http://share.example:5883/pageCode/1004");
    }

    public boolean isT2vPreviewEditGuide() {
        return prefs.getBoolean("t2v_preview_edit_guide", true);
    }


    public String getQqKefu() {
        return prefs.getString("qq_kefu", "100000000");
    }

    public long getVipContinueTime() {
        return prefs.getLong("vip_continue_ti", 0);
    }

    public boolean isFristUseActor() {
        // Every frist_ flag defaults to true until its setter stores another value.
        return prefs.getBoolean("frist_use_actor", true);
    }

    public boolean isT2vRecordGuid() {
        return prefs.getBoolean("t2v_record_guid", true);
    }

    public boolean isFristSaveDew() {
        return prefs.getBoolean("frist_save_dew", true);
    }

    public boolean isFristSaveVac() {
        return prefs.getBoolean("frist_save_vac", true);
    }

    public void set30TimeEnabled(boolean is30TimeEnabled) {
        prefs.edit().putBoolean("30_time_enabled", is30TimeEnabled).apply();
    }

    public boolean is30TimeEnabled() {
        // Defaults to false, like 3_seconds_tips.
        return prefs.getBoolean("30_time_enabled", false);
    }

}
