/*
 * Callback through which a view receives a ReportBean to display.
 */
package android;

import com.brivinex.beauty.bean.ReportBean;

public interface ReportView extends BaseCallback {
    void showReport(ReportBean reportBean);
}
