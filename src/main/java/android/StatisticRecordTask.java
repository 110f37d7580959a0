/*
 * Runnable that sends statistics records with a PaymentRecorder and keeps an unsent one under a
 * single SpStorage key. Each run first retries the stored record, removing it only when send
 * returns non-null, then sends its own record; an IOException there stores this record for the
 * next run.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

final class StatisticRecordTask implements Runnable {
    final Context context;
    final String record;

    StatisticRecordTask(Context context, String record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public final void run() {
        PaymentRecorder recorder = new PaymentRecorder();

        // resend a record stored after an earlier failure and drop it once sent
        String storedRecord;
        try {
            storedRecord = SpStorage.getString(this.context, "alipay_cashier_statistic_record", null);
            if (!TextUtils.isEmpty(storedRecord) && recorder.send(this.context, storedRecord) != null) {
                SpStorage.remove(this.context, "alipay_cashier_statistic_record");
            }
        } catch (Throwable e) {
        }

        try {
            if (!TextUtils.isEmpty(this.record)) {
                // The return value is ignored here; only an IOException keeps the record, and any
                // other error drops it silently.
                recorder.send(this.context, this.record);
            }
        } catch (IOException e) {
            // keep the record so it can be sent next time
            SpStorage.putString(this.context, "alipay_cashier_statistic_record", this.record);
        } catch (Throwable e) {
        }

    }
}
