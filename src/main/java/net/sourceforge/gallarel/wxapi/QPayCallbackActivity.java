/*
 * Receives the payment SDK's callback intent, passes it to IOpenApi.handleIntent with this
 * activity as the listener, and turns the response into extras for PayResultActivity with payType
 * 3. onOpenResponse maps a null response to -1000, success to 0, retCode -1 to -1001 and a
 * response that is not a PayResponse to -1002. Any other failure keeps its own retCode.
 */
package net.sourceforge.gallarel.wxapi;

import android.AppConfig;
import android.DeviceUtils;
import com.almefen.texttopicture.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class QPayCallbackActivity extends Activity implements IOpenApiListener
{
    private static final String TAG = "QPayCallbackActivity";
    IOpenApi openApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpaycallback);
        // The API instance is created with the app id, and the launch intent is handled only when
        // the factory returns one.
        openApi = OpenApiFactory.getInstance(this,
                AppConfig.getInstance().getAppId());
        if (null != openApi)
        {
            openApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback intent before it is handled.
        setIntent(intent);

        openApi.handleIntent(intent, QPayCallbackActivity.this);

    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse)
    {
        // When DeviceUtils.isOppo() is true, the calling thread waits one second before the result
        // screen is started.
        if (DeviceUtils.isOppo())
        {
            try
            {
                Thread.sleep(1000);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payType", 3);
        if (null == baseResponse)
        {
            // A null response returns early with -1000, a code PayResultActivity's payType 3
            // handler only reports and does not show.
            intent.putExtra("errorCode", -1000);
            startActivity(intent);
            return;
        }
        int errcode = -999;
        if (baseResponse instanceof PayResponse)
        {
            PayResponse r = (PayResponse) baseResponse;
            if (r.isSuccess())
            {
                Map<String, String> _info = new HashMap<String, String>();
                try
                {
                    // spData is URL-decoded as UTF-8, split on "&" and then on "=". For example,
                    // "sp_billno=123&x" gives {sp_billno: "123", x: ""}. If decoding throws, the
                    // map stays empty and outTradeNo is null.
                    String[] values = URLDecoder.decode(r.spData, "utf-8").split("&");
                    for (int i = 0; i < values.length; i++)
                    {
                        String[] val = values[i].split("=");
                        _info.put(val[0], val.length > 1 ? val[1] : "");
                    }
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                errcode = 0;
                intent.putExtra("errorCode", errcode);
                intent.putExtra("prepayId", 0);
                intent.putExtra("outTradeNo", (String) _info.get("sp_billno"));
            } else
            {
                // retCode -1 becomes -1001, which PayResultActivity shows as a cancelled
                // transaction.
                if (baseResponse.retCode == -1)
                {
                    errcode = -1001;
                } else
                {
                    errcode = r.retCode;
                }
                intent.putExtra("errorCode", errcode);//支付取消或者失败
            }

        } else
        {
            errcode = -1002;
            intent.putExtra("errorCode", errcode);//支付失败
        }
        startActivity(intent);
        finish();
    }


}
