// Stand-in for the Alipay security report model (not served here): a report result with the
// (obfuscated) fields the app writes: O000000o success, O00000Oo the result description.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean O000000o;
    public String O00000Oo;
}
