package android;

import io.reactivex.disposables.Disposable;

/**
 * 文件请求
 */
public interface FileSource {
    /*取得语音音频*/
    Disposable downloadFile(String filename,String url,Callback<String> callback);
}
