/*
 * Stand-in for the native libraries fmod and payguard (not available here): it implements every
 * native method of com.android.media.handler.Effect so the class loads and its callers run.
 * Nothing plays or records sound: the player controls only keep plain values in a small struct,
 * process() copies inbuf to outbuf and playMM/playMMG return Effect.CODE_MM_UNKNOW.
 * This stand-in and the stub server (stubs/server) send and read the server's payloads (user info,
 * cartoon list, voice effects, sample voices) unencrypted: decMM hands each string on unchanged
 * into effsjson, decrypt/encrypt hand their bytes on unchanged. The product's cipher is not
 * reproduced. payguard.c is empty; all methods are here.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define CODE_MM_UNKNOW 3

typedef struct {
    jboolean playing;
    jboolean recording;
    jint position;
    jint length;
    jfloat volume;
    jfloat bgm_volume;
} Player;

static Player *player(jlong handle)
{
    return (Player *) (intptr_t) handle;
}

JNIEXPORT jlong JNICALL Java_com_android_media_handler_Effect_create(JNIEnv *env, jclass cls, jint sampletime)
{
    Player *p = calloc(1, sizeof(Player));
    if (p == NULL)
        return 0;
    p->volume = 1.0f;
    p->bgm_volume = 1.0f;
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_release(JNIEnv *env, jclass cls, jlong h)
{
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
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_resume(JNIEnv *env, jclass cls, jlong h)
{
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_stop(JNIEnv *env, jclass cls, jlong h)
{
    player(h)->playing = JNI_FALSE;
    player(h)->position = 0;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_getPosition(JNIEnv *env, jclass cls, jlong h)
{
    return player(h)->position;
}

JNIEXPORT void JNICALL Java_com_android_media_handler_Effect_setPosition(JNIEnv *env, jclass cls, jlong h, jint position)
{
    player(h)->position = position;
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
    return player(h)->playing;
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

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_playMM(JNIEnv *env, jclass cls, jlong h, jobject effs, jobject effs2, jstring mmFile, jstring bgMusicFile, jstring effFile, jintArray solongMS)
{
    return CODE_MM_UNKNOW;
}

JNIEXPORT jint JNICALL Java_com_android_media_handler_Effect_playMMG(JNIEnv *env, jclass cls, jlong h, jobject effs, jstring mmFile)
{
    return CODE_MM_UNKNOW;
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
