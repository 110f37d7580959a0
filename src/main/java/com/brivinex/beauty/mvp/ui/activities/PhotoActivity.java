/*
 * Shows the device's photos in a four-column grid and marks one as selected on tap. initViews
 * builds an empty PhotoAdapter and attaches it to the grid. initData asks the presenter for the
 * all-photos bucket, and the presenter answers through showPhotos, which replaces the adapter's
 * data and redraws. The back button leaves the screen.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.BaseListAdapter;
import android.ItemDecorationHelper;
import android.PhotoAdapter;
import android.PhotoSearchPresenter;
import android.PhotoView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.photo.bean.Photo;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of all photos on the device, loaded through the presenter from the PhotoSource.
 */
public class PhotoActivity extends BaseActivity<PhotoSearchPresenter> implements PhotoView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PhotoAdapter photoAdapter;

    @Override
    public void injectDependencies() {
        getActivityComponent().injectPhotoActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initViews() {
        // Starts empty so the grid can be attached before the presenter has answered.
        photoAdapter = new PhotoAdapter(this, new ArrayList<Photo>());
        // Four photos per row.
        recyclerView.setLayoutManager(new InconsistencyGridManager(this, 4));
        ItemDecorationHelper.addDecoration(recyclerView, activity, 0, 0, 0, 2);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // A tap only records the selection in the adapter; nothing leaves this screen.
                photoAdapter.setSelectedPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * "ALL" is the bucket id of the all-photos album.
     */
    @Override
    public void initData() {
        presenter.searchPhotos("ALL");
    }

    @Override
    public void showPhotos(List<Photo> photos) {
        // A null list keeps the current grid, while an empty list clears it.
        if (photos != null) {
            photoAdapter.setData(photos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }
}
