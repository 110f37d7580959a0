/*
 * Shows a dialog with a save-path label and a horizontal list of share targets, and reports taps
 * to a ShareListener. onCreate inflates the layout and binds the views through ButterKnife. It
 * then shows savePath, fills shareBeans and builds the RecyclerView adapter over that same list.
 * listener and savePath are plain fields that are not assigned in this class, so they must be set
 * before the dialog is created; a null listener just makes taps do nothing beyond closing.
 */
package com.brivinex.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.ShareAdapter;
import android.os.Bundle;
import android.ItemDecorationHelper;
import android.BaseListAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivinex.beauty.share.ShareBean;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

public class IMGShareDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    ImageView tvCancel;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tvSavePath)
    TextView tvSavePath;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    ShareListener listener;
    Context context;
    ShareAdapter adapter;
    List<ShareBean> shareBeans = new ArrayList<>();
    String savePath;

    public interface ShareListener {
        void onItemSelected(int position);

        void onClick(boolean ok);
    }

    public interface Callback {
        void onShareItemSelected(int position);

        void onClick(boolean ok);
    }

    protected IMGShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds one ShareBean per entry of ShareBean.types, taking the icon and title at the same
     * index, so icons and titles must be at least as long as types.
     */
    private void populateShareBeans() {
        for (int i = 0; i < ShareBean.types.length; i++) {
            shareBeans.add(i, new ShareBean(ShareBean.types[i], ShareBean.icons[i], ShareBean.titles[i]));
        }
    }

    private void setupRecyclerView() {
        // The adapter holds shareBeans itself, so the list must be filled first (onCreate calls
        // populateShareBeans before this).
        adapter = new ShareAdapter(context, shareBeans);
        InconsistencyLayoutManager linearLayoutManager = new InconsistencyLayoutManager(
                context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ItemDecorationHelper.addDecoration(recyclerView, context, 8, 0, 8, 0);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The value sent to onItemSelected is the tapped bean's getIcon() result, looked
                // up by adapter position in shareBeans.
                if (listener != null) listener.onItemSelected(shareBeans.get(position).getIcon());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_done})
    public void onClickCd(View view) {
        // Cancel only dismisses without telling the listener; done calls onClick(true) before
        // dismissing, and no path here passes false.
        switch (view.getId()) {
            /**
             * 取消
             */
            case R.id.tv_cancel:
                dismiss();
                break;
            /**
             * 完成
             */
            case R.id.tv_done:
                if (listener != null) listener.onClick(true);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgshare);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);

        // savePath is read only here, so a value set after the dialog is created is not displayed.
        tvSavePath.setText(savePath);

        populateShareBeans();
        setupRecyclerView();
    }
}
