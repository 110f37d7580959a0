package android;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Uploads static device data through the report service on a worker thread (StaticDataUploadTask)
 * and waits for it. The outcome is kept in the shared uploadResult, so uploads are made one at a
 * time.
 */
public final class StaticDataReporter {
    /**
     * Static and shared by every instance, so uploads are guarded by the class lock, not an
     * instance lock.
     */
    static DataReportResult uploadResult;
    final DataReportService reportService;

    public StaticDataReporter(DataReportService reportService) {
        this.reportService = reportService;
    }

    public DataReportResult upload(DataReportRequest request) throws InterruptedException {
        synchronized (StaticDataReporter.class) {
            // Reset first, so a task that sets nothing yields null rather than the previous
            // upload's result.
            uploadResult = null;
            Thread thread = new Thread(new StaticDataUploadTask(this, request));
            thread.start();
            thread.join();
            return uploadResult;
        }
    }
}
