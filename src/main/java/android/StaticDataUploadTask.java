/*
 * Runnable that uploads one request through the owner's reportService and stores the outcome in
 * the static StaticDataReporter.uploadResult. Because that field is static, concurrent tasks
 * overwrite each other's result.
 */
package android;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

final class StaticDataUploadTask implements Runnable {
    final DataReportRequest request;
    final StaticDataReporter owner;

    StaticDataUploadTask(StaticDataReporter staticDataReporter, DataReportRequest dataReportRequest) {
        this.owner = staticDataReporter;
        this.request = dataReportRequest;
    }

    @Override
    public final void run() {
        // On any throwable, the shared result is replaced by a new DataReportResult. Its O000000o
        // is set to false and its O00000Oo holds "static data rpc upload error, " followed by
        // StringUtils.describe of the throwable, so a result is present after a failed upload too.
        try {
            StaticDataReporter.uploadResult = this.owner.reportService.upload(this.request);
        } catch (Throwable th) {
            StaticDataReporter.uploadResult = new DataReportResult();
            StaticDataReporter.uploadResult.O000000o = false;
            DataReportResult dataReportResult = StaticDataReporter.uploadResult;
            StringBuilder sb = new StringBuilder("static data rpc upload error, ");
            sb.append(StringUtils.describe(th));
            dataReportResult.O00000Oo = sb.toString();
            StringUtils.describe(th);
        }
    }
}
