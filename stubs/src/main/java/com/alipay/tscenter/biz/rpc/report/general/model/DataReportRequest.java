// Stand-in for the Alipay security report model (not served here): a report request, only passed along.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
