// Stand-in for the Alipay SDK (not served here): the cashier statistics upload has no server to go
// to, so send posts nothing and answers null (no reply).
package android;

import android.content.Context;

import java.io.IOException;

public class PaymentRecorder {
    public String send(Context context, String record) throws IOException {
        return null;
    }
}
