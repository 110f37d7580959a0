/*
 * Contract for sending a data report request and getting its result, plus a check of whether a
 * response string counts as successful. Both methods can throw.
 */
package android;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReportService {
    DataReportResult upload(DataReportRequest dataReportRequest) throws InterruptedException;
    boolean isOkResponse(String str) throws JSONException;

}
