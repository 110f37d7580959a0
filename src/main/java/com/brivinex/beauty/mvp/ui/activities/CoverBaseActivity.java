/*
 * Shows a grid of cover entries collected from the shared AppConstants.DATA_LIST and opens the
 * image editor for the chosen one. start passes a media path and a cover type as intent extras.
 * initViews reads them together with the list and then builds the adapter. A tap on an entry that
 * is free, or on any entry when the user is a VIP, fetches its background image into a temp-file
 * cache, wraps it in a Cover together with the media path, and hands it to VACImageEditActivity
 * before closing this screen. A tap on a VIP entry by anyone else leads to payment or login
 * instead.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.VipManager;
import android.content.Context;
import android.content.Intent;
import android.FileUtils;
import android.Text2VideoLog;
import android.Presenter;
import android.CoverAdapter;
import android.AppConstants;
import android.DialogHelper;
import android.ItemDecorationHelper;
import android.BaseListAdapter;
import com.bumptech.glide.Glide;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.bean.CoverBean;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.photo.data.Cover;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.wxapi.PayActivity;

public class CoverBaseActivity extends BaseActivity<Presenter> {
    private static final String logTag = "CoverBaseActivity";
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
   
    /**
     * Read from the intent in initCoverData and attached to every Cover in openEditor, so the
     * editor receives the same media that start was given.
     */
    private String mediaPath;
    /**
     * Defaults to true when the extra is missing, and is passed on unchanged to
     * VACImageEditActivity.
     */
    private boolean coverType;
    CoverAdapter adapter;
    /**
     * A flat copy of all cover entries in DATA_LIST order; the adapter is built on it, and click
     * positions index it through adapter.getData().
     */
    List<CoverBean.ResultBean.DataListBean.CoverListBean> coverList;

    /**
     * The two extra keys used here must match the ones read in initCoverData.
     */
    public static void start(Context context, String mediaPath, boolean coverType) {
        Intent intent = new Intent(context, CoverBaseActivity.class);
        intent.putExtra("extra_media_path", mediaPath);
        intent.putExtra("extra_cover_type", coverType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coverbase;
    }

    @Override
    public void initData() {

    }

    /**
     * The steps must run in this order, because initCoverList builds the adapter on the coverList
     * that initCoverData fills.
     */
    @Override
    public void initViews() {
        if (getIntent() == null) {
            finish();
            return;
        }
        // With no shared data, only a toast is shown and the activity stays open with no list
        // built.
        if(AppConstants.DATA_LIST==null||AppConstants.DATA_LIST.size()==0){
            DialogHelper.showToast("素材库内容获取失败，请稍后重试");
            return;
        }
        initCoverData();
        initCoverList();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onError2(String errorMsg) {

    }

    @OnClick(R.id.ivClose)
    public void onClickClose(){
        onBackPressed();
    }

    /**
     * The one exit path after a successful fetch. It dismisses the progress dialog that
     * loadBackground opened and finishes this screen, so going back from the editor skips the
     * grid.
     */
    private void openEditor(Cover cover) {
        cover.setMediaPath(mediaPath);
        VACImageEditActivity.start(activity, cover, coverType);
        dismissMessageDialog();
        finish();
    }
    /**
     * Shows a progress dialog first. Every branch ends by dismissing it, either through openEditor
     * or in the failure paths.
     */
    private void loadBackground(String bgname, String imgurl, String color, String font) {
        showMessageDialog("正在下载图片，请稍后");
        // The cache path is TEMP_DIR, a slash, bgname, a dot and the extension
        // FileUtils.getExtension takes from imgurl. For bgname "sky" that is TEMP_DIR/sky.
        // followed by the URL's extension, so two covers with the same name share one cached file.
        String imgfile=AppConstants.TEMP_DIR + "/"+ bgname + "." + FileUtils.getExtension(imgurl);
        Text2VideoLog.writeLogLine(logTag, "returnBgStyle imgfile path = " + imgfile);
        // If the file is cached, the editor opens at once with no network call.
        if (FileUtils.fileExists(imgfile)) {
            openEditor(new Cover(bgname, imgfile, color, font, 256));
        } else {
            // Glide downloads the image as a File off the UI thread. submit() starts the request
            // without a view target, so only this listener reacts to the result.
            Glide.with(activity).asFile().load(imgurl).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                    dismissMessageDialog();
                    DialogHelper.showToast(getString(R.string.tips_getbg_fail));
                    // Returning false lets Glide carry on with its normal failure handling after
                    // the toast.
                    return false;
                }

                @Override
                public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                    if (file != null) {
                        // Copying to imgfile fills the cache, so the next tap on this cover takes
                        // the file-exists path above.
                        FileUtils.copyFile(file.getAbsolutePath(), imgfile);
                        openEditor(new Cover(bgname, imgfile, color, font, 256));
                    } else {
                        dismissMessageDialog();
                        DialogHelper.showToast(getString(R.string.tips_getbg_fail));
                    }
                    return false;
                }
            }).submit();
        }
    }
    /**
     * Flattens the nested lists in order. For groups holding 2 and 3 covers, coverList gets 5
     * entries: positions 0 and 1 come from the first group, positions 2 to 4 from the second.
     */
    private void initCoverData() {
        mediaPath = getIntent().getStringExtra("extra_media_path");
        coverType = getIntent().getBooleanExtra("extra_cover_type", true);
        coverList=new ArrayList<>();
        // Reads DATA_LIST again for each index, so the list must not change while this loop runs.
        for(int i=0;i<AppConstants.DATA_LIST.size();i++){
            for(int j=0;j<AppConstants.DATA_LIST.get(i).getCoverList().size();j++){
                coverList.add(AppConstants.DATA_LIST.get(i).getCoverList().get(j));
            }
        }
    }


    /**
     * The null check makes this a one-time setup: the layout manager, the spacing decoration and
     * the click listener are attached only when the adapter is first created.
     */
    private void initCoverList() {
        if (adapter == null) {
            adapter = new CoverAdapter(activity, coverList);
            recyclerView.setLayoutManager(new InconsistencyGridManager(activity, 3));
            ItemDecorationHelper.addDecoration(recyclerView, activity,3,0,3,4);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // The position indexes the adapter's own data, which is the coverList passed
                    // in above.
                    CoverBean.ResultBean.DataListBean.CoverListBean coverListBean = (CoverBean.ResultBean.DataListBean.CoverListBean) adapter.getData().get(position);
                    // Free means the entry is not marked VIP, or the current user is a VIP. In
                    // every other case the editor is not reached from here.
                    boolean isFree = (!coverListBean.isIsVip()) || VipManager.isVip();

                    if (isFree) {
                        loadBackground(coverListBean.getName() ,coverListBean.getImage(), coverListBean.getColor(), coverListBean.getFont());
                    } else {
                        // Logged-in users without VIP go to PayActivity with fixed arguments,
                        // while anyone else is asked to log in first.
                        if(VipManager.isLoggedIn()){
                            PayActivity.launch(activity, "1013", "");
                        }else{
                            showLoginDialog();
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
    }
}
