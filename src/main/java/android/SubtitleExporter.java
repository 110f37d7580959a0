/*
 * Writes subtitle items to an SRT file in the temp directory. A lazily created singleton holds the
 * context from its first getInstance call. exportSrt numbers each cue, takes its end time from the
 * next item's start, and converts times with formatTime.
 */
package android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class SubtitleExporter {
    private static final String TAG = "pb";

    private Context context;

    private static volatile SubtitleExporter instance;
    private SubtitleExporter(Context context){
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field; later calls return the same instance and
     * ignore their context.
     */
    public  static SubtitleExporter getInstance(Context context){
        if(instance == null){
            synchronized (SubtitleExporter.class){
                if(instance == null){
                    instance = new SubtitleExporter(context);
                }
            }
        }
        return instance;
    }

    public  String formatTime(int time){
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.US);
        // Milliseconds are dropped: 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5
        // seconds, so "01:02:05". With zero hours the second format keeps the same width, e.g.
        // 65000 ms becomes "00:01:05".
        int totalSeconds =  time/1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;
        return hours > 0 ? mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("00:%02d:%02d", minutes, seconds).toString();
    }

    public String exportSrt(List<SubtitleItem> subtitles,float duration){
        String name = String.valueOf(System.currentTimeMillis())+".srt";
        String path = AppConstants.TEMP_DIR+File.separator+name;
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(path);
            for(int i=0;i<subtitles.size();i++){
                fileWriter.write(String.valueOf(i+1)+"\n");
                // Start times are read as seconds. Items at 0.0 and 2.5 with duration 4 give
                // "00:00:00,001 --> 00:00:02,001" and "00:00:02,001 --> 00:00:04,001", since
                // formatTime truncates the half second.
                String startTime = formatTime((int)(subtitles.get(i).getStartTime()*1000));
                String endTime;
                if((i+1) < subtitles.size()){
                    endTime = formatTime((int)(subtitles.get(i+1).getStartTime()*1000));
                }else{
                    endTime = formatTime((int)(duration*1000));
                }
                fileWriter.write(startTime+",001"+" --> "+endTime+",001"+"\n");
                fileWriter.write("<font color="+subtitles.get(i).getColor()+">"+subtitles.get(i).getText()+"</font>"+"\n");
                fileWriter.write("\n");
            }
        }catch (Exception e){
            // Any write failure returns null; an empty list still produces a file and returns its
            // path.
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
            return null;
        }finally {
            IoUtils.closeQuietly(fileWriter);
        }
        return path;
    }
}
