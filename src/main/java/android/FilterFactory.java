/*
 * Maps an integer filter type to a GPU filter and applies it to a bitmap with GPUImage. Types 2 to
 * 8 give PresetFilter2 to PresetFilter8, 9 and 10 give the two overlay filters, and any other
 * value gives null.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FilterFactory {

    /**
     * Each call builds a new filter bound to context. Example: type 9 gives an OverlayAmaroFilter,
     * whose lookup drawables load on the GL thread once the filter is initialised.
     */
    public static GpuFilterBase createFilter(int type, Context context) {
        GpuFilterBase gpuFilter = null;
        switch (type) {
            case 2:
                gpuFilter = new PresetFilter2(context);
                break;
            case 3:
                gpuFilter = new PresetFilter3(context);
                break;
            case 4:
                gpuFilter = new PresetFilter4(context);
                break;
            case 5:
                gpuFilter = new PresetFilter5(context);
                break;
            case 6:
                gpuFilter = new PresetFilter6(context);
                break;
            case 7:
                gpuFilter = new PresetFilter7(context);
                break;
            case 8:
                gpuFilter = new PresetFilter8(context);
                break;
            case 9:
                gpuFilter = new OverlayAmaroFilter(context);
                break;
            case 10:
                gpuFilter = new OverlayHudsonFilter(context);
                break;
        }
        return gpuFilter;
    }

    /**
     * Uses a new GPUImage per call, so no state carries over between calls. For a type outside 2
     * to 10, createFilter returns null and that null is handed to setFilter.
     */
    public static Bitmap applyFilter(Context context, Bitmap source, int filterType) {
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setImage(source);
        mGPUImage.setFilter(createFilter(filterType, context));
        return mGPUImage.getBitmapWithFilterApplied();
    }

}
