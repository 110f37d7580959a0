/*
 * Lets the user pick one audio item and hands it back to the calling screen as an activity result
 * under the "music" extra. initViews sets up an empty list, then asks the presenter for music
 * data, which arrives through showMusic. Tapping a row returns that row's MusicInfo with
 * RESULT_OK. The file-manager button instead opens a system audio picker, and onActivityResult
 * turns the returned URI into a MusicInfo and returns it the same way. The close button returns
 * RESULT_CANCELED.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.MusicLoader;
import android.MusicInfoPresenter;
import android.MusicAdapter;
import android.MusicView;
import android.BaseListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

public class MediaChoiceActivity extends BaseActivity<MusicInfoPresenter> implements MusicView{

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.tvGotoFilemanager)
    TextView tvGotoFilemanager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private MusicAdapter adapter;
    private static final String logTag = "MediaChoiceActivity";

    /**
     * Opens this screen for a result with request code 2, and the caller reads the chosen
     * MusicInfo from the "music" extra of the returned Intent.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MediaChoiceActivity.class);
        context.startActivityForResult(intent, 2);
    }

    private void initMusicList() {
        // The adapter starts with an empty list and only gets rows when showMusic runs, so it must
        // exist before the presenter is asked for data.
        adapter = new MusicAdapter(activity, new ArrayList<MusicInfo>());
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                Intent intent = new Intent();
                // The position indexes the adapter's current data list, so the result carries
                // exactly the MusicInfo shown in the tapped row.
                intent.putExtra("music", adapter.getData().get(position));
                setResult(Activity.RESULT_OK, intent);
                MediaChoiceActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


    @Override
    public void onError2(String error) {

    }

    @Override
    public void showMusic(List<MusicInfo> data) {

        // A null or empty list is ignored, so the screen keeps whatever it showed before, which is
        // an empty list on the first load.
        if(data != null && data.size() >0){
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }




    @Override
    public void injectDependencies() {
        getActivityComponent().injectMediaChoiceActivity(this);
    }


    @Override
    public void initViews() {
        // The order matters because refreshMusicInfo may lead to showMusic, which uses the adapter
        // created in initMusicList.
        initMusicList();
        presenter.refreshMusicInfo();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mediachoice;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, and a picker that comes back without an Intent is skipped, so
        // this screen stays open.
        if (requestCode == 2 && data != null) {

            // Converts the content URI returned by the picker into a MusicInfo, which is then
            // returned just like a tapped list row.
            MusicInfo info = MusicLoader.getMusicInfo(activity, data.getData());

            Intent intent = new Intent();
            intent.putExtra("music", info);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    @OnClick(R.id.ivClose)
    public void onClickClose() {
        // Sets the cancelled result before going back, so the caller receives RESULT_CANCELED
        // rather than an empty OK result.
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }

    @OnClick(R.id.tvGotoFilemanager)
    public void onClickGotoFileM() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The picker asks for audio content, and the result is read through
        // MusicLoader.getMusicInfo.
        intent.setType("audio/*");
        // Uses the same request code 2 that onActivityResult checks for.
        startActivityForResult(intent, 2);
    }




}
