package android;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils2 {
    /**
     * Returns null when the file is missing. Lines are joined without their line breaks, so "a\nb"
     * becomes "ab".
     */
    public static String readFileText(String folder, String fileName) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            File file = new File(folder, fileName);
            if (!file.exists()) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

            String line = "";
            while ((line = reader.readLine()) != null) {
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
