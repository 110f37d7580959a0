/*
 * Declares one remote operation that submits a device data report request and returns its result.
 */
package android;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public  interface DeviceDataReportService {

    /**
     * The annotation names the remote operation this method is bound to.
     */
    @OperationType("alipay.security.device.data.report")
    public DataReportResult reportDeviceData(DataReportRequest data);
}
