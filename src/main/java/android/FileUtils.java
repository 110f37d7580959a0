/*
 * Static helpers for files on disk: copying bytes, text and streams, parsing path names, and
 * writing bitmaps as PNG. The text methods build on the byte ones (readTextFile on
 * readFileToBytes, saveTextFile on writeBytesToFile), and copyAssetFile and FileUtil.writeToFile
 * hand their streams to saveStream, which closes them. Failures mostly come back as false or null
 * rather than as exceptions; readFileToBytes alone throws IOException. Each copy loop moves data
 * through an 8 KB buffer.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {

    public static void deleteFile(String path) {
        File file = new File(path);
        // A missing file is left as it is, so calling this twice does no harm.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Copies the file at srcPath to destPath, replacing it; false when the copy fails.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            // FileOutputStream truncates an existing destination, so a shorter source leaves none
            // of the old bytes behind.
            out = new FileOutputStream(destPath);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at the end of the stream, and len may be below the buffer size,
            // so only len bytes are written each time.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static boolean fileExists(String path) {
        // A null path answers false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * Creates the directory and any missing parents.
     */
    public static File createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The part after the last dot of the last path segment, without the dot; "" when there is none.
     */
    public static String getExtension(String path) {
        // Only the name segment is looked at, so "dir.v2/readme" gives "" and "a/archive.tar.gz"
        // gives "gz".
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole path is returned; a path ending in "/"
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String removeExtension(String path) {
        int dot = path.lastIndexOf('.');
        // A dot at or before the last slash belongs to a folder or is absent: "dir.v2/readme" and
        // "readme" (both indices -1) come back unchanged, while "a/b.txt" gives "a/b".
        if (dot <= path.lastIndexOf('/')) {
            return path;
        }
        return path.substring(0, dot);
    }

    public static byte[] readFileToBytes(String path) throws IOException {
        // Opened before the try, so a missing file throws FileNotFoundException with nothing yet
        // to close.
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static boolean writeBytesToFile(String path, byte[] data) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * The whole file as UTF-8 text; null when it cannot be read.
     */
    public static String readTextFile(String path) {
        try {
            // A missing file surfaces as FileNotFoundException, which is an IOException, so it
            // also yields null.
            return new String(readFileToBytes(path), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the file with the text in UTF-8.
     */
    public static boolean saveTextFile(String path, String text) {
        try {
            // getBytes with a charset name can throw UnsupportedEncodingException, an IOException,
            // hence the catch; a null text throws NullPointerException, which is not caught.
            return writeBytesToFile(path, text.getBytes("UTF-8"));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyAssetFile(Context context, String assetName, String destPath) {
        try {
            // If open fails no stream exists and false comes straight from here; otherwise
            // saveStream takes the asset stream and closes it.
            return saveStream(context.getAssets().open(assetName), destPath);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the stream to the file and closes it; false when either side fails. */
    public static boolean saveStream(InputStream in, String destPath) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(destPath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed even after a failed read or write, so callers must not use
            // the input stream afterwards.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Writes a 720x1280 PNG filled with the colour, given as "#rrggbb" or "#aarrggbb".
     */
    public static boolean saveColorPng(String color, String path, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Color.parseColor throws IllegalArgumentException for a colour string it does not know;
        // it is not caught here.
        bitmap.eraseColor(Color.parseColor(color));
        boolean saved = BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
        // Recycled once written, to free its pixel memory; the bitmap is never handed out.
        bitmap.recycle();
        return saved;
    }

    /**
     * Decodes the drawable resource and writes it as a PNG; false when it cannot be decoded.
     */
    public static boolean saveResourcePng(int resId, String path, Context context) {
        // decodeResource returns null for resources that are not bitmaps, such as vector
        // drawables.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return false;
        }
        boolean saved = BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
        bitmap.recycle();
        return saved;
    }

    public static String readFileText(String folder, String fileName) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            File file = new File(folder, fileName);
            if (!file.exists()) {
                // A missing file gives null, whereas an empty file gives "".
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

            String line = "";
            while ((line = reader.readLine()) != null) {
                // readLine strips the line terminators and nothing adds them back, so "a\nb" is
                // read as "ab".
                sb.append(line);
            }

        } catch (IOException e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                }
            }

        }
        return sb.toString();
    }
}
