/*
 * Turns an encrypted file into a playable plain file. The bytes are read, passed through
 * Effect.decrypt and written to one fixed file in a tmp folder under the app cache directory, and
 * that file's path is returned. Every call reuses the same path, so each decryption overwrites the
 * previous one, and deleteTempFile removes whichever file is current.
 */
package android;

import com.android.media.handler.Effect;
import com.brivinex.beauty.app.APPApplication;

import java.io.File;
import java.io.IOException;

public class TempFileDecryptor {

    private static final String TAG = "gr";
    
    /**
     * Creates the tmp folder up front. mkdir makes only the last level, which is enough because
     * the app cache directory it sits in already exists.
     */
    public TempFileDecryptor() {
        getTempDir();
    }
    
    private String getTempFilePath() {
        return resolvePath("tempoDFile.wav");
    }

    private String resolvePath(String fileName) {
        return getTempDir() + fileName;
    }

    private byte[] decryptBytes(byte[] encryptedBytes) {
        byte[] bytes = Effect.decrypt(encryptedBytes);
        return bytes;
    }

    private String getTempDir() {
        String tempDir = APPApplication.getInstance().getCacheDir() + "/tmp/";
        File tempFile = new File(tempDir);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        return tempDir;
    }

    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * A null decryption result or a failed write becomes an IOException, so a returned path always
     * names a freshly written file.
     */
    public String decryptToFile(String encryptedFilePath) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        byte[] source = FileUtils.readFileToBytes(encryptedFilePath);
        byte[] decryptedData = decrypt(source);
        if (decryptedData == null) {
            throw new IOException("decryptedData=null");
        }

        String tempFilePath = getTempFilePath();
        File file = new File(tempFilePath);
        if (file.exists()) {
            file.delete();
        }
        boolean isByte2fileSuccess = FileUtils.writeBytesToFile(tempFilePath, decryptedData);
        if (!isByte2fileSuccess) {
            throw new IOException("isByte2fileSuccess=false");
        }
        return tempFilePath;
    }

    public void deleteTempFile() {
        deleteFile(getTempFilePath());
    }

    public byte[] decrypt(byte[] encryptedBytes) {
        return decryptBytes(encryptedBytes);
    }

}
