/*
 * Loads the frames of the current AV's shot images on a background thread and reports progress and
 * completion to a SequenceListener. The constructor copies the shot images, text styles, repeat
 * flag and name from the shared export helper. Shot image 0 is not a frame: frame i reads image i
 * + 1, so the frame count is one less than the image count. start2 runs the subclass's loadFrames
 * and then finishWork. Rotated frames are cached as PNG files beside their source, under names
 * built by PathBuilder.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivinex.anima.model.AV;
import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ShotSequence implements FinishCallback {

    private boolean running = false;

    protected SequenceListener listener;

    private List<ShotImage> shotImages = new ArrayList<ShotImage>();
    private List<ShotImageTextStyle> textStyles = new ArrayList<>();

    public long lastFrameTime;
    public String name = "";

    public ShotSequence() {
        AV av = VideoExportHelper.getInstance().getAv();

        // The elements go into new lists, so later changes to the AV's lists do not alter this
        // sequence.
        shotImages.addAll(av.getShotImages());
        textStyles.addAll(av.getTextStyles());
        repeat = av.isRepeat();
        name = av.getName();
        context = VideoExportHelper.appContext;
    }

    protected Context context;
    private boolean repeat;


    public String getFramePath(int i) {
        // An unrotated frame uses its source path, while rotation 90 on /a/b.jpg gives
        // /a/b_ftype_90_.jpg.
        return getRotation(i) == 0 ? getImagePath(i) : new PathBuilder(getImagePath(i)).setFrameType(getRotation(i)).toString();
    }

    public void notifyUpdate() {
        // lastFrameTime sets the start of finishWork's one-second minimum.
        lastFrameTime = System.currentTimeMillis();
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdate();
            }
        });

    }

    public final void start2(SequenceListener listener) {
        this.listener = listener;
        Thread thread = new Thread() {
            public void run() {
                // running is true only while this worker thread runs.
                running = true;
                notifyUpdate();
                loadFrames();
                finishWork();
                running = false;
            }
        };
        thread.start();

    }

    // Frame i maps to shot image i + 1; the first shot image is not a frame.
    public String getImagePath(int i) {
        return shotImages.get(i + 1).getEditedImage().getPath();
    }

    public abstract void loadFrames();


    public static class PathBuilder {
        private String dir, name, ext;
        private HashMap<String, String> params;

        public PathBuilder(String imagePath) {

            params = new HashMap<String, String>();
            // The path needs a '/' with a '.' after it, or substring throws
            // StringIndexOutOfBoundsException.
            dir = imagePath.substring(0, imagePath.lastIndexOf("/"));
            name = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf("."));
            ext = imagePath.substring(imagePath.lastIndexOf(".") + 1);
        }

        public PathBuilder setFrameType(int type) {
            return putParam("ftype", "" + type);
        }

        public PathBuilder putParam(String key, String param) {
            params.put(key, param);
            return this;
        }

        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append(dir + "/");
            buffer.append(name);
            // Each parameter adds _key_value_, and HashMap order decides their sequence when
            // several are set.
            for (Map.Entry<String, String> param : params.entrySet()) {
                buffer.append("_" + param.getKey() + "_" + param.getValue() + "_");
            }
            buffer.append("." + ext);
            return buffer.toString();
        }
    }

    public Bitmap loadBitmap(int i) {
        Bitmap bitmap = null;
        // Indices at or past the frame count skip straight to the fallback.
        if (i < shotImages.size() - 1) {
            // A cached rotated file comes first; otherwise the source is decoded and rotated in
            // memory. With rotation 0 this check reads the source itself.
            if (FileUtils.fileExists(getFramePath(i))) {
                bitmap = BitmapFactory.decodeFile(getFramePath(i));
            } else {
                bitmap = BitmapFactory.decodeFile(getImagePath(i));
                int rotation = getRotation(i);
                if (rotation != 0 && bitmap != null)
                    bitmap = ImageRotator.rotate(context, bitmap, rotation);
            }
            // If decoding still gave null, the unrotated source is tried once more.
            if (bitmap == null)
                bitmap = BitmapFactory.decodeFile(getImagePath(i));

        }
        if (bitmap != null)
            return bitmap;
        // Fall back to the first shot image that can be decoded.
        for (ShotImage image : shotImages) {
            String path = image.getEditedImage().getPath();
            if (!TextUtils.isEmpty(path) && FileUtils.fileExists(path)) {
                bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null)
                    break;
            }
        }
        return bitmap;
    }

    public int getRotation(int i) {
        return shotImages.get(i + 1).getRotation();
    }

    public ShotImage getImage(int i) {
        return shotImages.get(i);
    }

    public ShotImageTextStyle getTextStyle(int i) {
        return textStyles.get(i);
    }

    public List<ShotImage> getImages() {
        return shotImages;
    }

    @Override
    public void onFinished() {

    }

    public boolean isRunning() {
        return running;
    }

    public int getFrameCount() {
        return shotImages.size() - 1;
    }

    public void finishWork() {
        // Keep the work visible for at least one second.
        long t = System.currentTimeMillis();
        // Example: finishing 300 ms after the last update sleeps 700 ms, and 1000 ms or more does
        // not sleep.
        if (t - lastFrameTime < 1000) {

            try {

                Thread.sleep(1000L - (t - lastFrameTime));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (listener != null)
            listener.onFinish();
    }

    protected void saveFrames() {
        // Only frames with no file at their frame path are written. For rotation 0 that path is
        // the source, so nothing is written.
        for (int i = 0; i < getFrameCount(); i++) {
            String path = getFramePath(i);
            if (!FileUtils.fileExists(path)) {
                Bitmap bitmap = loadBitmap(i);
                if (bitmap != null)
                    BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
            }
        }
    }
}
