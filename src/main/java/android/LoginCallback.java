package android;

/**
 * 登陆回调
 */
public interface LoginCallback {
    /**
     * 开始拉取平台授权
     */
    void onStart();

    /**
     * 登陆失败
     *
     * @param errorMsg 错误消息
     */
    void onError(final String errorMsg);

    /**
     * 登陆成功
     */
    void onSuccess();
}
