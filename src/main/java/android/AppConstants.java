/*
 * Resolves shared storage paths, a colour palette and a static data list, and asks for the camera
 * and temp directories to be created when the class first loads.
 */
package android;

import android.os.Environment;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.CoverBean;

import java.util.List;

public class AppConstants {

    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

    /**
     * APPApplication.getInstance() must return a live instance when this class loads, or class
     * initialization fails and the class stays unusable.
     */
    public static final String TEMP_DIR = APPApplication.getInstance().getCacheDir().getAbsolutePath() + "/temp";

    public static final String SAVE_DIR = AppConstants.CAMERA_DIR;

    static {
        // Static initializers run in text order, so this block runs after both paths above are
        // assigned.
        FileUtils.createDirectory(CAMERA_DIR);
        FileUtils.createDirectory(TEMP_DIR);
    }

    /**
     * Thirty hex colour strings; PALETTE_B lists the same entries in the same order.
     */
    public static final String[] PALETTE_A = {"#0b0b0b", "#ffffff", "#cccbc9", "#ff1038", "#000dff", "#bfff00", "#f84c24", "#fc7146", "#e0be71", "#fee3cd", "#ff9f16", "#febd1b", "#faec05", "#19f763", "#68faad", "#008023", "#1feef9", "#01cdff", "#c7d6fc", "#0fa6fd", "#2ea9df", "#5e6afb", "#a262f9", "#d335fb", "#df08a3", "#fc5795", "#fab4df", "#3e4d38", "#6a4028", "#a35e47"};
    public static final String[] PALETTE_B = {"#0b0b0b", "#ffffff", "#cccbc9", "#ff1038", "#000dff", "#bfff00", "#f84c24", "#fc7146", "#e0be71", "#fee3cd", "#ff9f16", "#febd1b", "#faec05", "#19f763", "#68faad", "#008023", "#1feef9", "#01cdff", "#c7d6fc", "#0fa6fd", "#2ea9df", "#5e6afb", "#a262f9", "#d335fb", "#df08a3", "#fc5795", "#fab4df", "#3e4d38", "#6a4028", "#a35e47"};

    /**
     * Public, mutable and never assigned here, so it stays null until some caller sets it.
     */
    public static List<CoverBean.ResultBean.DataListBean> DATA_LIST;
}
