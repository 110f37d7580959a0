/*
 * Java side of a native audio engine whose two libraries load in the static block. Most methods
 * are native and act on an engine handle returned by create and passed to release. A lazily
 * created singleton supplies the instance for the non-static natives. The plain fields of VParam,
 * EFFECT, EffectsObject and RecordData carry values across the native boundary. The cn calls have
 * Java wrappers that share an atomic flag, so repeated init or destroy calls through them do
 * nothing.
 */
package com.android.media.handler;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class Effect {
    private static final String TAG = "effectlog";

    public static final int CODE_MM_DECRYPT_SUCCESS = 0x00000000;
    public static final int CODE_MM_EXPIRED = 0x00000002; //mm过期
    public static final int CODE_MM_UNKNOW = 0x00000003; //加密字串未知原因
    public static final int CODE_MM_BAD_START = 0x00000004; //开始开启特效函数控制
    public static final int CODE_MM_DOUBLE_START = 0x00000005; //重复开启重复播放控制





    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a non-null reference before the constructor's writes are visible.
     */
    private volatile static Effect mInstance;

    /**
     * True between a cnInit run by cnInitWrapper and the next cnDestroy run by cnDestroyWrapper;
     * cnProcessWrapper reads it too.
     */
    private AtomicBoolean cnInited = new AtomicBoolean(false);


    static {

        // Runs once when the class initializes, before any native method can be called; if either
        // library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialize.
        System.loadLibrary("fmod");
        System.loadLibrary("payguard");

    }

    private Effect() {

    }

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static Effect getInstance() {
        if (mInstance == null) {
            synchronized (Effect.class) {
                if (mInstance == null) {
                    mInstance = new Effect();
                }
            }
        }
        return mInstance;
    }

    public static native long create(int sampletime);

    /**
     * Overload that passes 3000 as the sample time; PtrManager gets its handle through this
     * overload.
     */
    public static long create() {
        return create(3000);
    }


    public static native void release(long pVidPlayer);

    public static native boolean process(long pVidPlayer, byte[] inbuf, byte[] outbuf, VParam p);

    public native void setType(long ptr, VParam p);

    public static native boolean start(long pVidPlayer, String mmFile, String bgMusicFile, String effFile, VParam p, int solongMS[]);

    public static native String getid();

    // Passed to the native library, which reads the fields by name
    public static class VParam {
        public float p9;
        public float p10;
        public int t1;
        public int t2;

        public int p1;
        public int p2;
        public int p8;
        public int p3;

        public int p4;
        public int p5;
        public int p6;
        public int p7;
        public int l1;
        public int l2;
    }


    public static native void pause(long pVidPlayer);

    public static native void resume(long pVidPlayer);

    public static native void stop(long pVidPlayer);

    public static native int getPosition(long pVidPlayer);

    public static native void setPosition(long pVidPlayer, int position);

    public static native int getLength(long pVidPlayer);

    public static native void setVolume(long pVidPlayer, float v);

    public static native float getVolume(long pVidPlayer);

    public static native boolean isPlaying(long pVidPlayer);

    public static native boolean update(long pVidPlayer);

    public static native byte[] encrypt(byte[] source);

    public static native byte[] decrypt(byte[] source);

    public static native boolean startRecord(long pVidPlayer, int maxLenth);

    public static boolean startRecord(long pVidPlayer) {
        return startRecord(pVidPlayer, 512);
    }

    public static native boolean isRecording(long pVidPlayer);

    public static native int getRecordDataLength(long pVidPlayer);

    public native void getRecordData(long pVidPlayer, RecordData recData);

    public static native String SignArgs(String input);

    public native void setDenoised(long pVidPlayer, boolean set);

    public native int getAmplifide(long pVidPlayer);

    public static native void setRecordvolumelinear(long pVidPlayer, float linear);

    public native void setRecordSampleRate(long pVidPlayer, int rate);

    public native void setRecordSampleBlockSize(long pVidPlayer, int blocksize);

    public native void playBackMuteOn(long pVidPlayer);

    public native void playBackMuteOff(long pVidPlayer);

    public static native void setBgmVolume(long pVidPlayer, float f);

    public static native float getBgmVolume(long pVidPlayer);

    public static native boolean insertAndPlayChannel(long pVidPlayer, String inputpath);

    public native void MuteOn(long pVidPlayer);

    public native void MuteOff(long pVidPlayer);

    public static native void setRecordBgmPath(long pVidPlayer, String path);

    public native int getvid(long pVidPlayer);

    public native void readBuffer(long pVidPlayer, float[] samples, int channel, int length);

    public native void pauseRecordData(long pVidPlayer);

    public native void resumeRecordData(long pVidPlayer);

    public native int getid6();


    public static class RecordData {
        public ByteBuffer buf;
        public int length;
        public int inchannel;
        public long timestamp;
    }


    public static class EFFECT {
        public String mm;
        public int p1;
        public int p2;
        public int p3;
    }


    public static class EffectsObject {
        public String[] effsjson;
    }


    public static native int playMM(long pVidPlayer, EFFECT effs, EFFECT effs2, String mmFile, String bgMusicFile, String effFile, int solongMS[]);

    public static native int playMMG(long pVidPlayer, EFFECT effs, String mmFile);

    public static native int decMM(long pVidPlayer, String path[], EffectsObject obj);


    public native int cnInit(int sampleRate, int channels);
    public native int cnDestroy();
    /**
     * compareAndSet lets only the first call after construction or after a destroy run cnInit, and
     * later calls return 0 without native work. The flag is set before cnInit runs, so it stays
     * true whatever code cnInit returns, until cnDestroyWrapper clears it.
     */
    public synchronized int cnInitWrapper(int sampleRate, int channels) {
        if (cnInited.compareAndSet(false, true))
            return cnInit(sampleRate, channels);
        return 0;
    }
    /**
     * cnDestroy runs only if the flag was set; a destroy with no prior init, or a second destroy,
     * returns 0.
     */
    public synchronized int cnDestroyWrapper() {
        if (cnInited.compareAndSet(true, false))
            return cnDestroy();
        return 0;
    }
    public native int cnProcess(byte[] data);
    /**
     * While not initialized the data is ignored and 0 is returned; because all three wrappers are
     * synchronized on this instance, processing through them never overlaps an init or destroy
     * through them.
     */
    public synchronized int cnProcessWrapper(byte[] data) {
        if (cnInited.get())
            return cnProcess(data);
        return 0;
    }
    public native int cnProcessShort(short data[],int length);

    /**
     * Logs the length, the channel count, the array reference and then the first ten samples, each
     * also scaled by 32768, e.g. 0.5 logs 16384.0. buf must hold at least ten floats whatever
     * length says, or the indexing throws.
     */
    public void onPeriodCallBack(float []buf,int length,int channels){
        Log.i(TAG,"length:"+length);
        Log.i(TAG,"channels:"+channels);
        Log.i(TAG,"buf:"+buf);
        for (int i = 0; i < 10; i++) {
            float floatValue = buf[i];
            Log.i(TAG,"buf["+i+"]:"+floatValue+", to: "+(floatValue * 32768.f));
        }
    }

    public void onDebugInfoCallBack(String text){

    }

    public static void process(String mmdecDir, int audiotrackIndex){

    }

    public static class VoiceType{
        public  String  name;
        public  int     id;

        public VoiceType(boolean mId,int id,String name){
            this.id = id;
            this.name = name;

        }
    }

}
