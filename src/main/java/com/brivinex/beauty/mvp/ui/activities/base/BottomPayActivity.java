package com.brivinex.beauty.mvp.ui.activities.base;

import android.Presenter;

/**
 * 基类。如果需要底部支付，继承他
 */

public abstract class BottomPayActivity extends BaseActivity<Presenter>{

}
