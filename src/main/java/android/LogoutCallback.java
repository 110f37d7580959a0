package android;

/**
 * 注销回调
 */
public interface LogoutCallback {

    /**
     * 注销成功
     */
    void onSuccess();

    /**
     * 注销失败或取消注销
     *
     * @param errorMsg 错误消息
     */
    void onError(final String errorMsg);
}
