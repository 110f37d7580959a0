/*
 * Receives callbacks from the WeChat app through the WeChat open SDK. onCreate builds and
 * registers a static API object, then hands it the launching intent; onNewIntent hands later
 * intents to the same object. The SDK then calls onReq or onResp, which only log what arrived.
 */
package com.almefen.texttopicture.wxapi;

import android.Logger;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler{
	
	private static IWXAPI wxApi;
	private static String appId = "YOUR_WECHAT_APP_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The object is held in a static field, so onNewIntent relies on onCreate having run first
		// in this process.
		wxApi = WXAPIFactory.createWXAPI(this, appId, true);
	    wxApi.registerApp(appId);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one on the next line.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	public void onReq(BaseReq req) {
		Logger.logInfo("WXEntryActivity", "onReq "+req);
		
	}


	@Override
	public void onResp(BaseResp resp) {
		Logger.logInfo("WXEntryActivity", "onResp "+resp);
		
	}

}
