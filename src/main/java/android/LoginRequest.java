package android;

import io.reactivex.disposables.Disposable;

/**
 * 用户登陆接口
 */
public interface LoginRequest<T> {
    /**
     * 上报登陆
     *
     * @param platform     平台
     * @param userInfo     用户信息
     * @param resultCallback 回调
     * @return Disposable
     */
    Disposable requestLogin(String platform, UserInfo2 userInfo, ResultCallback<T> resultCallback);

}
