/*
 * Stand-in for the native libraries fmod and payguard (not available here): it implements every
 * native method of com.android.media.handler.Effect so the class loads and its callers run.
 * The player is a plain stand-in for the sound engine: it makes no sound and applies no effect.
 * playMM(h, effs, effs2, outFile, audioFile, bgmFile, eq) - the Java callers (FmodManager,
 * AudioEffectPlayer) give the audio to play as the 5th argument and, when the engine is to write
 * its rendered output, a file path as the 4th - returns 0 when the audio file is a readable WAV,
 * else CODE_MM_UNKNOW; playMMG(h, effs, audioFile) the same for its one file. getLength is the
 * WAV's duration in ms. The position runs with the clock from play or resume (a player paused
 * before play holds at 0), holds on pause, moves with setPosition and goes back to 0 on stop;
 * isPlaying is true while the position is below the length and the player is neither paused nor
 * stopped. When the 4th argument of playMM is a file path (not empty, not a directory), the input
 * audio is written there unchanged, as the engine writes its rendered output there.
 * Nothing records: startRecord fails, getAmplifide is 0; process() copies inbuf to outbuf.
 * This stand-in and the stub server (stubs/server) send and read the server's payloads (user info,
 * cartoon list, voice effects, sample voices) unencrypted: decMM hands each string on unchanged
 * into effsjson, decrypt/encrypt hand their bytes on unchanged. The product's cipher is not
 * reproduced. payguard.c is empty; all methods are here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

#define CODE_MM_UNKNOW 3

typedef struct {
    pthread_mutex_t lock;
    jboolean loaded;
    jboolean paused;
    jboolean stopped;
    jboolean recording;
    /* The position is held_ms while held, else held_ms plus the time since started_ms. */
    jint held_ms;
    int64_t started_ms;
    jint length;
    jfloat volume;
    jfloat bgm_volume;
} Player;

static Player *player(jlong handle)
{
    return (Player *) (intptr_t) handle;
}

static int64_t now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (int64_t) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* Call with the lock held. */
static jint position_of(Player *p)
{
    if (!p->loaded || p->paused || p->stopped)
        return p->held_ms;
    int64_t pos = p->held_ms + (now_ms() - p->started_ms);
    return (jint) (pos < p->length ? pos : p->length);
}

static uint32_t le32(const unsigned char *b)
{
    return b[0] | (b[1] << 8) | (b[2] << 16) | ((uint32_t) b[3] << 24);
}

/* The duration in ms of a RIFF/WAVE file with fmt and data chunks, or -1 when it is none. */
static jint wav_length_ms(const char *path)
{
    FILE *f = fopen(path, "rb");
    if (f == NULL)
        return -1;
    unsigned char h[12];
    uint32_t byte_rate = 0;
    int64_t data = -1;
    if (fread(h, 1, 12, f) == 12 && memcmp(h, "RIFF", 4) == 0 && memcmp(h + 8, "WAVE", 4) == 0) {
        unsigned char c[8];
        while (fread(c, 1, 8, f) == 8) {
            uint32_t size = le32(c + 4);
            if (memcmp(c, "fmt ", 4) == 0 && size >= 16) {
                unsigned char fmt[16];
                if (fread(fmt, 1, 16, f) != 16)
                    break;
                byte_rate = le32(fmt + 8);
                size -= 16;
            } else if (memcmp(c, "data", 4) == 0) {
                /* A header written before the length was known may claim more than the file has. */
                long at = ftell(f);
                fseek(f, 0, SEEK_END);
                int64_t rest = ftell(f) - at;
                data = size < rest ? size : rest;
                break;
            }
            if (fseek(f, size + (size & 1), SEEK_CUR) != 0)
                break;
        }
    }
    fclose(f);
    if (byte_rate == 0 || data < 0)
        return -1;
    return (jint) (data * 1000 / byte_rate);
}

static void copy_file(const char *from, const char *to)
{
    FILE *in = fopen(from, "rb");
    if (in == NULL)
        return;
    FILE *out = fopen(to, "wb");
    if (out != NULL) {
        char buf[65536];
        size_t n;
        while ((n = fread(buf, 1, sizeof buf, in)) > 0)
            fwrite(buf, 1, n, out);
        fclose(out);
    }
    fclose(in);
}

/* Starts the audio from 0 (held there if the player is paused); CODE_MM_UNKNOW unless it is a WAV. */
static jint play(JNIEnv *env, jlong h, jstring out_file, jstring audio_file)
{
    Player *p = player(h);
    const char *audio = audio_file == NULL ? NULL : (*env)->GetStringUTFChars(env, audio_file, NULL);
    jint length = audio == NULL ? -1 : wav_length_ms(audio);
    if (length >= 0 && out_file != NULL) {
        const char *out = (*env)->GetStringUTFChars(env, out_file, NULL);
        struct stat st;
        if (out != NULL && out[0] != '\0' && !(stat(out, &st) == 0 && S_ISDIR(st.st_mode)))
            copy_file(audio, out);
        if (out != NULL)
            (*env)->ReleaseStringUTFChars(env, out_file, out);
    }
    if (audio != NULL)
        (*env)->ReleaseStringUTFChars(env, audio_file, audio);
    pthread_mutex_lock(&p->lock);
    p->loaded = length >= 0;
    p->stopped = length < 0;
    p->length = length < 0 ? 0 : length;
    p->held_ms = 0;
    p->started_ms = now_ms();
    pthread_mutex_unlock(&p->lock);
    return length < 0 ? CODE_MM_UNKNOW : 0;
}

JNIEXPORT jlong JNICALL Java_com_android_media_handler_Effect_create(JNIEnv *env, jclass cls, jint sampletime)
{
    Player *p = calloc(1, sizeof(Player));
    if (p == NULL)
        return 0;
    pthread_mutex_init(&p->lock, NULL);
    p->stopped = JNI_TRUE;
    p->volume = 1.0f;
    p->bgm_volume = 1.0f;
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_release(JNIEnv *env, jclass cls, jlong h)
{
    pthread_mutex_destroy(&player(h)->lock);
    free(player(h));
}

JNIEXPORT jboolean JNICALL Java_com_android_media_handler_Effect_process(JNIEnv *env, jclass cls, jlong h, jbyteArray inbuf, jbyteArray outbuf, jobject param)
{
    jsize in_len = (*env)->GetArrayLength(env, inbuf);
    jsize out_len = (*env)->GetArrayLength(env, outbuf);
    jsize n = in_len < out_len ? in_len : out_len;
    jbyte *in = (*env)->GetByteArrayElements(env, inbuf, NULL);
    if (in == NULL)
        return JNI_FALSE;
    (*env)->SetByteArrayRegion(env, outbuf, 0, n, in);
    (*env)->ReleaseByteArrayElements(env, inbuf, in, JNI_ABORT);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setType(JNIEnv *env, jobject obj, jlong h, jobject param)
{
}

JNIEXPORT jboolean JNICALL Java_com_android_media_handler_Effect_start(JNIEnv *env, jclass cls, jlong h, jstring mmFile, jstring bgMusicFile, jstring effFile, jobject param, jintArray solongMS)
{
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_android_media_handler_Effect_getid(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_pause(JNIEnv *env, jclass cls, jlong h)
{
    Player *p = player(h);
    pthread_mutex_lock(&p->lock);
    p->held_ms = position_of(p);
    p->paused = JNI_TRUE;
    pthread_mutex_unlock(&p->lock);
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_resume(JNIEnv *env, jclass cls, jlong h)
{
    Player *p = player(h);
    pthread_mutex_lock(&p->lock);
    if (p->paused)
        p->started_ms = now_ms();
    p->paused = JNI_FALSE;
    pthread_mutex_unlock(&p->lock);
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_stop(JNIEnv *env, jclass cls, jlong h)
{
    Player *p = player(h);
    pthread_mutex_lock(&p->lock);
    p->stopped = JNI_TRUE;
    p->held_ms = 0;
    pthread_mutex_unlock(&p->lock);
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_getPosition(JNIEnv *env, jclass cls, jlong h)
{
    Player *p = player(h);
    pthread_mutex_lock(&p->lock);
    jint pos = position_of(p);
    pthread_mutex_unlock(&p->lock);
    return pos;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setPosition(JNIEnv *env, jclass cls, jlong h, jint position)
{
    Player *p = player(h);
    pthread_mutex_lock(&p->lock);
    p->held_ms = position < 0 ? 0 : position > p->length ? p->length : position;
    p->started_ms = now_ms();
    pthread_mutex_unlock(&p->lock);
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_getLength(JNIEnv *env, jclass cls, jlong h)
{
    return player(h)->length;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setVolume(JNIEnv *env, jclass cls, jlong h, jfloat v)
{
    player(h)->volume = v;
}

JNIEXPORT jfloat JNICALL Java_com_android_media_handler_Effect_getVolume(JNIEnv *env, jclass cls, jlong h)
{
    return player(h)->volume;
}

JNIEXPORT jboolean JNICALL Java_com_android_media_handler_Effect_isPlaying(JNIEnv *env, jclass cls, jlong h)
{
    Player *p = player(h);
    pthread_mutex_lock(&p->lock);
    jboolean playing = p->loaded && !p->paused && !p->stopped && position_of(p) < p->length;
    pthread_mutex_unlock(&p->lock);
    return playing;
}

JNIEXPORT jboolean JNICALL Java_com_android_media_handler_Effect_update(JNIEnv *env, jclass cls, jlong h)
{
    return JNI_TRUE;
}

/* The payloads travel unencrypted between the stand-ins: a copy of the bytes. */
static jbyteArray copy_bytes(JNIEnv *env, jbyteArray source)
{
    if (source == NULL)
        return NULL;
    jsize n = (*env)->GetArrayLength(env, source);
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *in = (*env)->GetByteArrayElements(env, source, NULL);
    if (out == NULL || in == NULL)
        return NULL;
    (*env)->SetByteArrayRegion(env, out, 0, n, in);
    (*env)->ReleaseByteArrayElements(env, source, in, JNI_ABORT);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_android_media_handler_Effect_encrypt(JNIEnv *env, jclass cls, jbyteArray source)
{
    return copy_bytes(env, source);
}

JNIEXPORT jbyteArray JNICALL Java_com_android_media_handler_Effect_decrypt(JNIEnv *env, jclass cls, jbyteArray source)
{
    return copy_bytes(env, source);
}

JNIEXPORT jboolean JNICALL Java_com_android_media_handler_Effect_startRecord(JNIEnv *env, jclass cls, jlong h, jint maxLength)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_android_media_handler_Effect_isRecording(JNIEnv *env, jclass cls, jlong h)
{
    return player(h)->recording;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_getRecordDataLength(JNIEnv *env, jclass cls, jlong h)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_getRecordData(JNIEnv *env, jobject obj, jlong h, jobject recData)
{
}

JNIEXPORT jstring JNICALL Java_com_android_media_handler_Effect_SignArgs(JNIEnv *env, jclass cls, jstring input)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setDenoised(JNIEnv *env, jobject obj, jlong h, jboolean set)
{
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_getAmplifide(JNIEnv *env, jobject obj, jlong h)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setRecordvolumelinear(JNIEnv *env, jclass cls, jlong h, jfloat linear)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setRecordSampleRate(JNIEnv *env, jobject obj, jlong h, jint rate)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setRecordSampleBlockSize(JNIEnv *env, jobject obj, jlong h, jint blocksize)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_playBackMuteOn(JNIEnv *env, jobject obj, jlong h)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_playBackMuteOff(JNIEnv *env, jobject obj, jlong h)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setBgmVolume(JNIEnv *env, jclass cls, jlong h, jfloat f)
{
    player(h)->bgm_volume = f;
}

JNIEXPORT jfloat JNICALL Java_com_android_media_handler_Effect_getBgmVolume(JNIEnv *env, jclass cls, jlong h)
{
    return player(h)->bgm_volume;
}

JNIEXPORT jboolean JNICALL Java_com_android_media_handler_Effect_insertAndPlayChannel(JNIEnv *env, jclass cls, jlong h, jstring inputpath)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_MuteOn(JNIEnv *env, jobject obj, jlong h)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_MuteOff(JNIEnv *env, jobject obj, jlong h)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setRecordBgmPath(JNIEnv *env, jclass cls, jlong h, jstring path)
{
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_getvid(JNIEnv *env, jobject obj, jlong h)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_readBuffer(JNIEnv *env, jobject obj, jlong h, jfloatArray samples, jint channel, jint length)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_pauseRecordData(JNIEnv *env, jobject obj, jlong h)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_resumeRecordData(JNIEnv *env, jobject obj, jlong h)
{
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_getid6(JNIEnv *env, jobject obj)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_playMM(JNIEnv *env, jclass cls, jlong h, jobject effs, jobject effs2, jstring outFile, jstring audioFile, jstring bgmFile, jintArray eq)
{
    return play(env, h, outFile, audioFile);
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_playMMG(JNIEnv *env, jclass cls, jlong h, jobject effs, jstring audioFile)
{
    return play(env, h, NULL, audioFile);
}

/* Hands each string on unchanged, in input order, into obj.effsjson; a null or empty one is unknown. */
JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_decMM(JNIEnv *env, jclass cls, jlong h, jobjectArray path, jobject obj)
{
    if (path == NULL || obj == NULL)
        return CODE_MM_UNKNOW;
    jsize n = (*env)->GetArrayLength(env, path);
    for (jsize i = 0; i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, path, i);
        if (s == NULL || (*env)->GetStringLength(env, s) == 0)
            return CODE_MM_UNKNOW;
        (*env)->DeleteLocalRef(env, s);
    }
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jobjectArray out = (*env)->NewObjectArray(env, n, string_class, NULL);
    if (out == NULL)
        return CODE_MM_UNKNOW;
    for (jsize i = 0; i < n; i++) {
        jobject s = (*env)->GetObjectArrayElement(env, path, i);
        (*env)->SetObjectArrayElement(env, out, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), "effsjson", "[Ljava/lang/String;");
    if (field == NULL)
        return CODE_MM_UNKNOW;
    (*env)->SetObjectField(env, obj, field, out);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_cnInit(JNIEnv *env, jobject obj, jint sampleRate, jint channels)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_cnDestroy(JNIEnv *env, jobject obj)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_cnProcess(JNIEnv *env, jobject obj, jbyteArray data)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_cnProcessShort(JNIEnv *env, jobject obj, jshortArray data, jint length)
{
    return 0;
}
