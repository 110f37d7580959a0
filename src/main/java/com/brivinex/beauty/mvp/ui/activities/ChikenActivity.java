/*
 * Shows a help screen of three collapsible sections plus links that open help pages. Tapping a
 * section header shows or hides its list of entries and turns its arrow. Tapping an entry opens
 * WebActivity with a string-resource title and a URL that UrlProvider.getHelpUrl builds from a
 * numeric id. The header rlt2aChiken opens one tutorial page directly instead of toggling a
 * section. The screen keeps no state beyond the bound views, and its lifecycle and presenter hooks
 * do nothing.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.Presenter;
import android.UrlProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.almefen.texttopicture.R;

public class ChikenActivity extends BaseActivity<Presenter> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlPaTChiken)
    RelativeLayout rlPaTChiken;
    @BindView(R.id.ivTimearror)
    ImageView ivTimearror;
    @BindView(R.id.llPatChi)
    LinearLayout llPatChi;
    @BindView(R.id.rlOther)
    RelativeLayout rlOther;
    @BindView(R.id.ivTimearror3)
    ImageView ivTimearror3;
    @BindView(R.id.llOhterchi)
    LinearLayout llOhterchi;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.tvVideoTime3)
    TextView tvVideoTime3;
    @BindView(R.id.rlt2vChiken)
    RelativeLayout rlt2vChiken;
    @BindView(R.id.ivTimearror2)
    ImageView ivTimearror2;
    @BindView(R.id.llT2vChi)
    LinearLayout llT2vChi;
    @BindView(R.id.tvVideoTime)
    TextView tvVideoTime;
    @BindView(R.id.tvVideoTime2)
    TextView tvVideoTime2;
    @BindView(R.id.tvOhterchi1)
    TextView tvOhterchi1;
    @BindView(R.id.tvOhterchi2)
    TextView tvOhterchi2;
    @BindView(R.id.tvPatchi1)
    TextView tvPatchi1;
    @BindView(R.id.tvPatchi2)
    TextView tvPatchi2;
    @BindView(R.id.tvPatchi3)
    TextView tvPatchi3;
    @BindView(R.id.tvT2vchi1)
    TextView tvT2vchi1;
    @BindView(R.id.tvT2vchi2)
    TextView tvT2vchi2;
    @BindView(R.id.tvT2vchi3)
    TextView tvT2vchi3;
    @BindView(R.id.tvT2vchi4)
    TextView tvT2vchi4;
    @BindView(R.id.tvT2vchi5)
    TextView tvT2vchi5;


    @Override
    public void injectDependencies() {
        getActivityComponent().injectChikenActivity(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chiken;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onError2(String message) {

    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Each toggling header pairs a list with an arrow: rlPaTChiken with llPatChi and ivTimearror,
     * rlOther with llOhterchi and ivTimearror3, and rlt2vChiken with llT2vChi and ivTimearror2.
     */
    @OnClick({R.id.rlPaTChiken, R.id.rlOther,R.id.rlt2aChiken,R.id.rlt2vChiken})
    public void onClickRlChiken(View v) {
        switch (v.getId()) {
            case R.id.rlPaTChiken:
                // The list's visibility is the only toggle state. GONE means collapsed, so a tap
                // expands the list and turns the arrow to 90 degrees. Otherwise the arrow returns
                // to 0 and the list hides. rotation() sets an absolute angle, so repeated taps do
                // not add up.
                if (llPatChi.getVisibility() == View.GONE) {
                    llPatChi.setVisibility(View.VISIBLE);
                    ivTimearror.animate().rotation(90);
                } else {
                    ivTimearror.animate().rotation(0);
                    llPatChi.setVisibility(View.GONE);
                }
                break;
            case R.id.rlOther:
                if (llOhterchi.getVisibility() == View.GONE) {
                    llOhterchi.setVisibility(View.VISIBLE);
                    ivTimearror3.animate().rotation(90);
                } else {
                    ivTimearror3.animate().rotation(0);
                    llOhterchi.setVisibility(View.GONE);
                }
                break;
            case R.id.rlt2vChiken:
                if (llT2vChi.getVisibility() == View.GONE) {
                    llT2vChi.setVisibility(View.VISIBLE);
                    ivTimearror2.animate().rotation(90);
                } else {
                    ivTimearror2.animate().rotation(0);
                    llT2vChi.setVisibility(View.GONE);
                }
                break;
            case R.id.rlt2aChiken:
                // rlt2aChiken has no field or section here. It opens the page for help id 1016.
                WebActivity.start(activity, "卡通视频新手教程", UrlProvider.getHelpUrl(1016));
                break;
        }
    }

    /**
     * Plain startActivity, so no result comes back.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChikenActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tvOhterchi1, R.id.tvOhterchi2})
    public void onClickOhterChi(View view) {
        String title;
        String url;
        // tvOhterchi2 maps to help id 1011. tvOhterchi1 and any other id share the default and map
        // to id 1010.
        switch (view.getId()) {
            case R.id.tvOhterchi2:
                title = getResources().getString(R.string.how_add_video_time);
                url = UrlProvider.getHelpUrl(1011);
                break;
            case R.id.tvOhterchi1:
            default:
                title = getResources().getString(R.string.how_delete_water);
                url = UrlProvider.getHelpUrl(1010);
                break;
        }

        // The default case ensures title and url are always assigned before the single launch.
        WebActivity.start(activity, title, url);
    }

    @OnClick({R.id.tvPatchi1, R.id.tvPatchi2, R.id.tvPatchi3})
    public void onClickPatChi(View view) {
        String title;
        String url;
        // tvPatchi3 maps to id 1003 and tvPatchi2 to id 1002. tvPatchi1 and any unmatched id fall
        // to id 1001.
        switch (view.getId()) {
            case R.id.tvPatchi3:
                title = getResources().getString(R.string.how_save_share);
                url = UrlProvider.getHelpUrl(1003);
                break;
            case R.id.tvPatchi2:
                title = getResources().getString(R.string.how_change_txtcolor);
                url = UrlProvider.getHelpUrl(1002);
                break;
            case R.id.tvPatchi1:
            default:
                title = getResources().getString(R.string.how_edit_text);
                url = UrlProvider.getHelpUrl(1001);
                break;
        }
        WebActivity.start(activity, title, url);
    }

    /**
     * tvT2vchi6 to tvT2vchi8 have no bound field and are reached only through this click binding.
     */
    @OnClick({R.id.tvT2vchi1, R.id.tvT2vchi2, R.id.tvT2vchi3, R.id.tvT2vchi4, R.id.tvT2vchi5,
            R.id.tvT2vchi6,R.id.tvT2vchi7,R.id.tvT2vchi8})
    public void onClickT2vChi(View view) {
        String title;
        String url;
        // The help ids do not follow the entry order. For example tvT2vchi2 maps to 1023 and
        // tvT2vchi3 to 1021. tvT2vchi1 and any unmatched id use 1020.
        switch (view.getId()) {
            case R.id.tvT2vchi5:
                title = getResources().getString(R.string.how_save_video_share);
                url = UrlProvider.getHelpUrl(1009);
                break;
            case R.id.tvT2vchi4:
                title = getResources().getString(R.string.how_generate_gif);
                url = UrlProvider.getHelpUrl(1022);
                break;
            case R.id.tvT2vchi3:
                title = getResources().getString(R.string.how_change_gb);
                url = UrlProvider.getHelpUrl(1021);
                break;
            case R.id.tvT2vchi2:
                title = getResources().getString(R.string.how_video_edit_txt);
                url = UrlProvider.getHelpUrl(1023);
                break;
            case R.id.tvT2vchi6:
                title = getResources().getString(R.string.how_use_actor);
                url = UrlProvider.getHelpUrl(1015);
                break;
            case R.id.tvT2vchi7:
                title = getResources().getString(R.string.how_use_changevoid);
                url = UrlProvider.getHelpUrl(1018);
                break;
            case R.id.tvT2vchi8:
                title = getResources().getString(R.string.how_use_importmedia);
                url = UrlProvider.getHelpUrl(1019);
                break;
            case R.id.tvT2vchi1:
            default:
                title = getResources().getString(R.string.how_generat_video);
                url = UrlProvider.getHelpUrl(1020);
                break;
        }
        // Every entry opens the same WebActivity and differs only in its title and URL.
        WebActivity.start(activity, title, url);
    }

}
