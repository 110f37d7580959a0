package android;

/**
 * Told when a batch of log items has been uploaded.
 */
public interface ReportCallback {
    /**
     * Receives the upload's response; which thread calls it is up to the caller.
     */
    void onResult(PutLogResponse response);
}
