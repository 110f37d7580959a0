/*
 * Shows a VIP privilege detail screen: a vertical list of eight fixed privilege entries and a buy
 * button that starts a payment. onCreate reads the pay info bean from the launching intent and
 * builds a PaymentHelper. The buy button calls startPay, which picks one of three payment channels
 * by the bean's pay type. Every channel reports its result through one shared callback as a stat
 * event, then calls markPaid, which makes onStop close the screen and sets
 * PayActivity.shouldFinish.
 */
package net.sourceforge.gallarel.wxapi;

import android.IntentUtils;
import android.Logger;
import android.NetworkUtils;
import com.almefen.texttopicture.R;
import android.PaymentHelper;
import android.PrivilegeAdapter;
import android.StatHelper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.bean.DetailPrivilegeBean;
import net.sourceforge.gallarel.bean.PrivilegePayInfoBean;

public class VipPrivilegeDetailActivity extends BaseActivity {

	private RecyclerView recyclerView;
	private PrivilegeAdapter preferentialAdapter;
	/**
	 * Filled by initPrivileges and handed to the adapter as its data.
	 */
	private List<DetailPrivilegeBean> list = new ArrayList<>();

	private PrivilegePayInfoBean mPayInfoBean;

	private PaymentHelper payHelper;
	/**
	 * Stays null when the intent has no pay info bean, and is still passed to PaymentHelper and to
	 * the stat events.
	 */
	private String refer;
	private boolean isPayed;

	/**
	 * Shared by all three pay methods; it records event "10400" with refer and "true" or "false",
	 * and changes no screen state.
	 */
	private PaymentHelper.PayCallback payCallback = new PaymentHelper.PayCallback() {
		@Override
		public void onSuccess() {
			StatHelper.trackEvent("10400", refer, String.valueOf(true));
		}

		@Override
		public void onError(String error) {
			StatHelper.trackEvent("10400", refer, String.valueOf(false));
		}
	};

	private void initPayInfo() {
		// Null when the extra is absent; startPay then closes the screen instead of paying.
		mPayInfoBean = (PrivilegePayInfoBean) getIntent().getSerializableExtra("intent_key_privilege_pay_info_bean");

		if (mPayInfoBean != null) {
			refer = mPayInfoBean.getRefer();
		}

		// Created even without a bean, in which case refer is null.
		payHelper = new PaymentHelper(VipPrivilegeDetailActivity.this, refer);
	}

	private void startPay() {
		// Without a network the screen stays open and only a toast is shown; no payment state
		// changes.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.open_network_tip, Toast.LENGTH_SHORT).show();
			return;
		}

		if (mPayInfoBean != null) {
			Logger.logDebug("pay", "mPayInfoBean============不为空");
			// 0 goes to payWeChat, 1 to payCoin (which calls payWithAlipay), 2 to payDirect (QQ).
			// Any other value does nothing, so isPayed stays false.
			switch (mPayInfoBean.getPayType()) {
				case 0:
					payWeChat();
					break;
				case 1:
					payCoin();
					break;
				case 2:
					payDirect();
					break;
			}
		} else {
			Logger.logDebug("pay", "mPayInfoBean============为空");
			finish();
		}
	}

	private void initPrivileges() {
		// Clearing first keeps repeated calls from duplicating the eight entries, whose add order
		// is the display order.
		list.clear();

		DetailPrivilegeBean bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_yu_liao);
		bean.setPicDrawableId(R.drawable.detail_yu_liao_bian_sheng);
		bean.setTitle("语聊变声");
		bean.setMsg("微信QQ发变声语音聊天");
		list.add(bean);

		bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_you_xi);
		bean.setPicDrawableId(R.drawable.detail_you_xi_yu_yin_bao);
		bean.setTitle("游戏语音包");
		bean.setMsg("游戏中秒变名人主播");
		list.add(bean);

		bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_jing_pin);
		bean.setPicDrawableId(R.drawable.detail_jing_ping);
		bean.setTitle("精品变声类型");
		bean.setMsg("更多精品变声类型供你选择");
		list.add(bean);

		bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_yu_yin_ku);
		bean.setPicDrawableId(R.drawable.detail_yu_yin_ku);
		bean.setTitle("语音库变声");
		bean.setMsg("让你的语音包更加个性化");
		list.add(bean);

		bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_share_file);
		bean.setPicDrawableId(R.drawable.detail_wen_jian_share);
		bean.setTitle("文件分享");
		bean.setMsg("支持音频源文件分享");
		list.add(bean);

		bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_xuan_fu_chuang);
		bean.setPicDrawableId(R.drawable.detail_xuan_fu_chuang);
		bean.setTitle("悬浮窗");
		bean.setMsg("悬浮窗操作更加方便快捷");
		list.add(bean);

		bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_mian_fei_sheng_ji);
		bean.setPicDrawableId(R.drawable.detail_mian_fei_sheng_ji);
		bean.setTitle("免费升级新版本");
		bean.setMsg("未来我们会提供更加有趣好玩的功能");
		list.add(bean);

		bean = new DetailPrivilegeBean();
		bean.setColor(R.color.det_shi_ping);
		bean.setPicDrawableId(R.drawable.detail_shi_ping_bian_sheng);
		bean.setTitle("专属客服");
		bean.setMsg("为您在使用过程中答疑解惑");
		list.add(bean);
	}

	private void payWeChat() {
		// If the WeChat client package is not installed, the screen closes without a message.
		if (!IntentUtils.isAppInstalled(this, "com.tencent.mm")) {
			finish();
			return;
		}

		PrivilegePayInfoBean payInfoBean = mPayInfoBean;
		payInfoBean.getType();
		float price = payInfoBean.getTotalPrice();
		String lotteryCode = payInfoBean.getLotteryCode();
		int objectId = payInfoBean.getObjectId();
		// Always requests quantity 1 under the "VIP" label. markPaid runs as soon as the request
		// is made, whatever the callback later reports.
		payHelper.payWithWeChat("VIP", objectId, 1, price, lotteryCode, payCallback);
		markPaid();
	}

	private void payDirect() {
		// Same rule as payWeChat: no QQ, the screen closes.
		if (!IntentUtils.isQqInstalled(this)) {
			finish();
			return;
		}

		PrivilegePayInfoBean payInfoBean = mPayInfoBean;
		payInfoBean.getType();
		float price = payInfoBean.getTotalPrice();
		String lotteryCode = payInfoBean.getLotteryCode();
		int objectId = payInfoBean.getObjectId();
		payHelper.payWithQQ("VIP", objectId, 1, price, lotteryCode, payCallback);
		markPaid();
	}

	/**
	 * Sets a static flag on PayActivity as well, so the effect reaches beyond this screen.
	 */
	private void markPaid() {
		isPayed = true;
		PayActivity.shouldFinish = true;
	}

	/**
	 * Unlike the other two channels, no installed-app check is made here.
	 */
	private void payCoin() {
		PrivilegePayInfoBean payInfoBean = mPayInfoBean;
		payInfoBean.getType();
		float price = payInfoBean.getTotalPrice();
		String lotteryCode = payInfoBean.getLotteryCode();
		int objectId = payInfoBean.getObjectId();
		payHelper.payWithAlipay("VIP", objectId, 1, price, lotteryCode, payCallback);
		markPaid();
	}

	@Override
	protected void initViews() {
		super.initViews();

		findViewById(R.id.help_icon).setVisibility(View.GONE);
		((TextView) findViewById(R.id.toolbar_title)).setText("会员特权详情");
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.tv_buy_now).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPay();
			}
		});

		// The list must be filled before the adapter is built from it.
		initPrivileges();

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview_detail);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		preferentialAdapter = new PrivilegeAdapter(this, list);

		recyclerView.setAdapter(preferentialAdapter);

		recyclerView.setNestedScrollingEnabled(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_vip_privilege_detail;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pay info is read here, after super.onCreate, so mPayInfoBean and payHelper are set
		// before the buy button can call startPay.
		initPayInfo();
	}

	@Override
	public void onStop() {
		super.onStop();

		// once a payment has been started, this screen closes when it leaves the foreground
		if (isPayed) {
			finish();
		}
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();

		// Errors from the immersion bar setup are printed and ignored, so the screen still opens.
		try {
			immersionBar.barColor(R.color.main_color)
					.fitsSystemWindows(true)
					.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
