package android;

import io.reactivex.disposables.Disposable;

/**
 * 异常上报接口
 */
public interface ErrorReportRequest<T> {
    /**
     * 异常上报接口
     *
     * @param mediaName      平台名称
     * @param errorCode      错误代码
     * @param stackTraceString    错误详情
     * @param resultCallback 回调
     * @return Disposable
     */
    Disposable reportError(String mediaName, int errorCode, String stackTraceString, ResultCallback<T> resultCallback);
}
