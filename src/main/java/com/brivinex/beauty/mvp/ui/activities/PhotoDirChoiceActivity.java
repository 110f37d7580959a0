/*
 * Lets the user pick one image from the device gallery, filtered by album, or take a new photo,
 * then sends it on according to the caller's "from" code. initViews reads the intent extras and
 * builds the title bar, the album popup and a four-column photo grid. Each onResume asks the
 * presenter for the current album's photos and for the album list, which come back through
 * showPhotos and showPhotoGroups. Confirm or a camera shot either opens ImgEditActivity directly
 * or, for from codes 2 and 4, goes through a UCrop step; onActivityResult then posts the result on
 * RxBus as a PhotoEvent or hands it to VACImageEditActivity. Any PhotoEvent seen on the bus closes
 * this screen.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.Album;
import android.AndroidUtils;
import android.BaseListAdapter;
import android.BitmapUtils;
import android.ConfirmListener;
import android.DialogHelper;
import android.FileUtils;
import android.ItemDecorationHelper;
import android.Manifest;
import android.PhotoAdapter;
import android.PhotoDirAdapter;
import android.PhotoGroupView;
import android.PhotoListPresenter;
import android.StatsHelper;
import android.TextPictureStorage;
import com.yalantis.ucrop.UCrop;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.eventbus.PhotoEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.photo.bean.Photo;
import com.brivinex.beauty.photo.data.Cover;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.unistrong.yang.zb_permission.ZbPermission;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoDirChoiceActivity extends BaseActivity<PhotoListPresenter> implements PhotoGroupView {

    private static final String TAG = "PhotoDirChoiceActivity";
    PhotoDirAdapter dirAdapter;
    PhotoAdapter photoAdapter;
    PopupWindow dirPopup;
    /**
     * Shared output file for the camera shot and for every crop, named once per readIntentExtras
     * call; a crop started from the grid overwrites whatever was last captured here.
     */
    File captureFile;
    boolean isSingleChoice;
    boolean isOneByOne;
    boolean isCoverType;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvConfirm)
    TextView confirm;
    private String dirTitle = "全部照片";
    /**
     * "ALL" is the album id passed to searchPhotos until the user picks an album from the popup;
     * only the popup's item click changes it.
     */
    private String dirId = "ALL";
    private int fromType;
    private String mediaType;

    /**
     * The extra keys here must match the ones read in readIntentExtras, including the spelling
     * "isOnebOne". Renaming either side alone silently falls back to the defaults.
     */
    public static void start(Context context, int from, boolean isOneByOne, String mediaType, boolean isCoverType) {
        Intent intent = new Intent(context, PhotoDirChoiceActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("isOnebOne", isOneByOne);
        intent.putExtra("media", mediaType);
        intent.putExtra("cover_type", isCoverType);
        context.startActivity(intent);
    }

    /**
     * The crop is square when isOneByOne is set and 9:16 otherwise, and the output is capped at
     * 1080x1920 pixels. UCrop returns its result to onActivityResult under its request code 69.
     */
    private void cropImage(Uri sourceUri, Uri destinationUri) {
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        if (isOneByOne) {
            uCrop.withAspectRatio(1.0F, 1.0F);
        } else {
            uCrop.withAspectRatio(9.0F, 16.0F);
        }
        uCrop.withMaxResultSize(1080, 1920).start(activity);
    }

    /**
     * The album adapter starts empty and is filled later by showPhotoGroups. The click handler can
     * use dirPopup because initDirPopup assigns it before calling this method.
     */
    private void setupDirList(RecyclerView recyclerView) {
        dirAdapter = new PhotoDirAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(this));
        recyclerView.setAdapter(dirAdapter);
        dirAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // dirId and dirTitle must be set before initTitleBar and loadPhotos, because
                // both read them.
                Album album = dirAdapter.getData().get(position);
                dirId = album.getBucketId();
                dirTitle = album.getName();
                initTitleBar();
                loadPhotos();
                dirPopup.dismiss();
            }
        });
    }

    /**
     * Setting EXTRA_OUTPUT makes the camera write the full image into captureFile through the
     * FileProvider URI, so the request-code-1 branch of onActivityResult reads the file rather
     * than intent data.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = FileProvider.getUriForFile(activity, "com.almefen.texttopicture.provider", captureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    private void loadPhotos() {
        presenter.searchPhotos(dirId);
    }

    /**
     * Width -1 is MATCH_PARENT, and the height is a fixed 300dp converted to pixels.
     */
    private void initDirPopup() {
        dirPopup = new PopupWindow();
        View dirView = LayoutInflater.from(activity).inflate(R.layout.dialog_photodir_choice, null);
        setupDirList((RecyclerView) dirView.findViewById(R.id.recyclerPhotoDir));
        dirPopup.setContentView(dirView);
        dirPopup.setWidth(-1);
        dirPopup.setHeight(AndroidUtils.dpToPx(activity, 300.0F));

        // Outside-touchable, focusable and a non-null background are set together so that a tap
        // outside the popup or the back key can close it.
        dirPopup.setOutsideTouchable(true);
        dirPopup.setFocusable(true);
        dirPopup.setBackgroundDrawable(new BitmapDrawable());
        dirPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 4 is MotionEvent.ACTION_OUTSIDE; the event is consumed after dismissing,
                // so the touch does not pass on to the screen below.
                if (event.getAction() == 4) {
                    dirPopup.dismiss();
                    return true;
                }
                return false;
            }
        });
        dirPopup.setAnimationStyle(R.style.popwindow_anim_style);
    }

    /**
     * The capture button is shown only when fromType is neither 2 nor 4.
     */
    private void initTitleBar() {
        tvTitle.setText(dirTitle);
        (fromType != 4 && fromType != 2 ? ivCapture : ivCapture).setVisibility(fromType != 4 && fromType != 2 ? View.VISIBLE : View.GONE);
    }

    private void readIntentExtras() {
        // The name is the storage directory plus the current milliseconds and ".png", fixed for
        // the life of this screen.
        captureFile = new File(TextPictureStorage.STORAGE_DIR + "/" + System.currentTimeMillis() + ".png");
        // Defaults when an extra is missing: from is 3, cover_type is true, isOnebOne is false,
        // and media is null.
        fromType = getIntent().getIntExtra("from", 3);
        mediaType = getIntent().getStringExtra("media");
        isSingleChoice = fromType == 2;
        isCoverType = getIntent().getBooleanExtra("cover_type", true);
        isOneByOne = getIntent().getBooleanExtra("isOnebOne", false);
    }

    private void loadDirectories() {
        presenter.refreshPhotos();
    }

    /**
     * Request code 365 ties this request to ZbPermission, which gets the platform result through
     * onRequestPermissionsResult. On denial the dialog's confirm calls this method again, so the
     * prompt repeats until the user grants the permission or cancels.
     */
    private void requestCameraPermission() {
        ZbPermission.with(this).permissions(Manifest.permission.CAMERA).addRequestCode(365).request(new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionFail(int requestCode) {
                DialogHelper.createDialog(activity, "提示", "不授权将无法进行拍照！", null, null, "确定", null, true, false, false, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestCameraPermission();
                    }
                    @Override
                    public void onCancel() {
                    }
                }).build();
            }

            @Override
            public void permissionSuccess(int requestCode) {
                openCamera();
            }
        });
    }

    /**
     * The grid has four columns. A tap only moves the adapter's selected position, which
     * onClickConfirm reads later.
     */
    private void setupPhotoGrid() {
        photoAdapter = new PhotoAdapter(this, new ArrayList<>());

        recyclerView.setLayoutManager(new InconsistencyGridManager(this, 4));
        ItemDecorationHelper.addDecoration(recyclerView, activity, 0, 0, 0, 2);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                photoAdapter.setSelectedPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onError2(String msg) {
    }

    @Override
    public void showPhotoGroups(List<Album> directories) {
        // A null or empty album list is ignored, so the popup keeps its previous albums.
        if (directories != null && directories.size() > 0) {
            dirAdapter.setData(directories);
            dirAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPhotos(List<Photo> photos) {
        // An empty result leaves the previous grid in place. A non-empty one selects the first
        // photo, so Confirm works without a tap.
        if (photos != null && photos.size() > 0) {
            photoAdapter.setData(photos);
            photoAdapter.setSelectedPosition(0);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        // This must run first, because initTitleBar reads fromType.
        readIntentExtras();
        initTitleBar();
        initDirPopup();
        setupPhotoGrid();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photodir;
    }

    @Override
    public void initData() {
        // The subscription is stored in the base class's compositeSubscription. Any PhotoEvent
        // closes this screen, including the ones this screen posts from onActivityResult.
        compositeSubscription = RxBus.getDefault().toObservable(PhotoEvent.class).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhotoEvent>() {
            @Override
            public void accept(PhotoEvent photoEvent) {
                close();
            }
        });
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectPhotoDirChoiceActivity(this);
    }

    @Override
    public void onFinish2() {
    }

    public void close() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK, so a cancelled camera or crop does nothing. Request 1 is the camera, 69
        // is the crop, and 36000 reads a bitmap from the "data" extra.
        if (resultCode == -1) {
            if (requestCode != 1) {
                if (requestCode == 69) {//crop后
                    Uri uri = UCrop.getOutput(data);
                    // From code 2 posts the cropped path on the bus. From code 4 builds a Cover,
                    // using the path without its extension plus the full path, and opens the cover
                    // editor. Any other code just finishes.
                    if (fromType == 2) {
                        RxBus.getDefault().post(new PhotoEvent(uri.getPath()));
                    } else if (fromType == 4) {
                        Cover cover =
                            new Cover(FileUtils.removeExtension(uri.getPath()), uri.getPath(), "", "", 512);
                        cover.setMediaPath(mediaType);
                        VACImageEditActivity.start(activity, cover, isCoverType);
                    }
                    finish();
                    return;
                }
                if (requestCode != 36000) {
                    return;
                }
                // The bitmap is saved as PNG over captureFile before the path is posted. A null
                // bundle skips both steps, and the screen still finishes.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap bitmap = bundle.getParcelable("data");
                    BitmapUtils.saveBitmap(bitmap, captureFile, Bitmap.CompressFormat.PNG);
                    RxBus.getDefault().post(new PhotoEvent(captureFile.getAbsolutePath()));
                }
                finish();
            } else if (fromType != 4 && fromType != 2) {
                ImgEditActivity.start(this, captureFile.getAbsolutePath());
            } else {
                // Source and destination are the same file, so the crop replaces the camera shot
                // in place.
                cropImage(Uri.fromFile(captureFile), Uri.fromFile(captureFile));
                return;
            }
        }
    }

    @OnClick(R.id.ivCapture)
    public void onClickCapture() {
        requestCameraPermission();
        StatsHelper.onEvent("100201");
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    @OnClick(R.id.tvConfirm)
    public void onClickConfirm() {
        int position = photoAdapter.getSelectedPosition();
        // This covers an empty grid as well. For example, with 0 items, a selected position of 0
        // is not below the count of 0, so the toast is shown.
        if (position >= photoAdapter.getItemCount()) {
            DialogHelper.showToast("您未选择相片，请重新选择");
            return;
        }
        if (fromType == 2 || fromType == 4) {
            // The crop writes to captureFile, leaving the gallery original untouched.
            cropImage(Uri.fromFile(new File(photoAdapter.getData().get(position).getPath())),
                Uri.fromFile(captureFile));//跳转到裁剪页面
        } else {
            StatsHelper.onEvent("100202");
            ImgEditActivity.start(activity, photoAdapter.getData().get(position).getPath());
        }
    }

    @OnClick(R.id.tvTitle)
    public void onClickTitle() {
        if (dirPopup.isShowing()) {
            dirPopup.dismiss();
        } else {
            // The popup drops down below the whole header row, not below the title text.
            dirPopup.showAsDropDown(llHeaderContent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists reload each time the screen returns, for example after the camera or an
        // editor, and the photo reload keeps the current dirId.
        loadPhotos();

        loadDirectories();
    }
}
