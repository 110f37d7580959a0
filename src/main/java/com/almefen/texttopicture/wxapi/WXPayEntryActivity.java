/*
 * Receives the result of a WeChat payment and forwards it to PayResultActivity. onCreate reads the
 * prepay id, fee and trade number from an extra string, then passes the intent to the SDK, which
 * calls onResp. On a pay response, success starts PayResultActivity with payType 1, errorCode
 * ERR_OK, the prepay id and the trade number. A user cancel starts it with errorCode -2 only. Any
 * other code starts nothing. The activity finishes after every response, so it shows no screen of
 * its own.
 */
package com.almefen.texttopicture.wxapi;

import android.Logger;
import android.DeviceUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.sourceforge.gallarel.wxapi.PayResultActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	    
    /**
     * These fields are filled once in onCreate and read later in onResp.
     */
    private IWXAPI wxApi;
    private String outTradeNo;
    private String prepayId;
    private float totalFee;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// extdata format: prepayId#totalFee#outTradeNo
		String wexinData = intent.getStringExtra("_wxapi_payresp_extdata");
		if( wexinData != null ){
			String[] datas = wexinData.split("#");
			// For "abc#12.5#T1" this gives prepayId "abc", totalFee 12.5 and outTradeNo "T1".
			// split drops trailing empty parts, so "abc#12.5#" has only two parts and leaves all
			// three fields at their defaults. A non-numeric second part makes Float.valueOf throw.
			if( datas.length >= 3 ){
				this.prepayId = datas[0];
				this.totalFee = Float.valueOf(datas[1]);
				this.outTradeNo = datas[2];
			}
		}
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
	
	/**
     *(0, "Successful")
     *(-1, "Error")
     *(-2, "User Canceled");
	 */
	@Override
	public void onResp(BaseResp resp) {
		Logger.logInfo("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		// Where DeviceUtils reports an Oppo device, the handler blocks for one second before
		// acting. An interrupt is printed and then ignored.
		if (DeviceUtils.isOppo()) {
			try
			{
				Thread.sleep(1000);  
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Non-pay responses skip both branches and go straight to finish.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
		    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//on pay success
		    	Intent intentSuccss = new Intent(this, PayResultActivity.class);
		    	intentSuccss.putExtra("payType", 1);
		    	intentSuccss.putExtra("errorCode", BaseResp.ErrCode.ERR_OK);
		    	intentSuccss.putExtra("prepayId",this.prepayId);
		    	intentSuccss.putExtra("outTradeNo",this.outTradeNo);
		    	startActivity(intentSuccss);
		    }
		    else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){//on pay cancel
		    	Intent intentCancel = new Intent(this, PayResultActivity.class);
		    	intentCancel.putExtra("payType", 1);
		    	// The cancel intent carries no prepay id or trade number.
		    	intentCancel.putExtra("errorCode", -2);
		    	startActivity(intentCancel);
		    }
		}
		
		finish();
	}

}
