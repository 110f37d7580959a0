/*
 * Lets the user put text stickers on a copy of a chosen image, restyle them with colors and fonts,
 * then save and share the result. initViews copies the source image to a temp path and decodes
 * that copy at a capped size into the IMGView. It then builds the color and style lists and adds a
 * first sticker, and taps switch between three bottom panels. Downloadable fonts are requested
 * through the presenter, which answers through onFontLoaded or onError2, while a delayed runnable
 * warns if loading still runs. Saving runs saveBitmap on an IO thread, then scans and shares the
 * file on the main thread; onDestroy disposes both subscriptions and closes the dialogs.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Dialog;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.kareluo.imaging.core.IMGText;
import me.kareluo.imaging.core.file.IMGDecoder;
import me.kareluo.imaging.core.file.IMGFileDecoder;
import me.kareluo.imaging.IMGTextEditDialog;
import me.kareluo.imaging.core.util.IMGUtils;
import android.FlagHolder;
import android.VipManager;
import android.StatsHelper;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.RxBus2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.FontPresenterImpl;
import android.net.Uri;
import android.ColorAdapter;
import android.TxStyleAdapter;
import android.FontView;
import android.AppConstants;
import android.ShareUtils;
import android.WeChatShare;
import android.TypefacePresets;
import android.AndroidUtils;
import android.MediaScanHelper;
import android.DownloadableFonts;
import android.DialogHelper;
import android.ConfirmListener;
import android.ItemDecorationHelper;
import android.BaseListAdapter;
import android.FileUtils;
import android.Logger;
import android.NetworkUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.txstyle.TxStyle;
import com.brivinex.beauty.widget.IMGShareDialog;
import com.brivinex.beauty.widget.InceptFrameLayout;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.umeng.socialize.UMShareAPI;
import com.almefen.texttopicture.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.imaging.view.IMGStickerView;
import me.kareluo.imaging.view.IMGView;

import net.sourceforge.gallarel.wxapi.PayActivity;

/**
 * Serves as its own callback for the text-edit dialog, the dialog show and dismiss events, the
 * font presenter and the share dialog, so those components report straight back into this screen.
 */
public class ImgEditActivity extends BaseActivity<FontPresenterImpl> implements IMGTextEditDialog.TextCallback, DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, FontView, IMGShareDialog.ShareListener {

    private static final String TAG = ImgEditActivity.class.getSimpleName();

    @BindView(R.id.flContent)
    InceptFrameLayout     flContent;
    @BindView(R.id.image_canvas)
    IMGView               imageCanvas;
    @BindView(R.id.llColor)
    LinearLayout          llColor;
    @BindView(R.id.textColorRecyler)
    RecyclerView          textColorRecyler;
    @BindView(R.id.llStyle)
    LinearLayout          llStyle;
    @BindView(R.id.textStyleRecyler)
    RecyclerView          textStyleRecyler;
    @BindView(R.id.llFormat)
    LinearLayout          llFormat;
    @BindView(R.id.pb)
    ProgressBar           pb;
    @BindView(R.id.ivCancle)
    ImageView             ivCancle;
    @BindView(R.id.llcolor)
    LinearLayout          llcolor;
    @BindView(R.id.llfirst)
    LinearLayout          llfirst;
    @BindView(R.id.llsecond)
    LinearLayout          llsecond;
    @BindView(R.id.llthird)
    LinearLayout          llthird;
    @BindView(R.id.llalpha)
    LinearLayout          llalpha;
    @BindView(R.id.llshadow)
    LinearLayout          llshadow;
    @BindView(R.id.llstroke)
    LinearLayout          llstroke;
    @BindView(R.id.ivFinish)
    TextView              ivFinish;
    @BindView(R.id.ll_header_content)
    LinearLayout          llHeaderContent;
    @BindView(R.id.vs_right_op)
    ViewSwitcher          vsRightOp;
    @BindView(R.id.lladdText)
    LinearLayout          lladdText;
    @BindView(R.id.llhengpai)
    LinearLayout          llhengpai;
    @BindView(R.id.llshupai)
    LinearLayout          llshupai;
    @BindView(R.id.llyangshi)
    LinearLayout          llyangshi;
    /**
     * Source path taken from the "imgpath" extra; it is read only in initImagePaths and is never
     * edited.
     */
    String                imgPath;
    /**
     * Output file under SAVE_DIR, named with a fixed prefix, the current time in milliseconds and
     * the source file name, so repeated saves of one image do not overwrite each other; saveBitmap
     * writes it and both sharing paths read it.
     */
    String                savePath;
    Dialog                progressDialog;
    List<TxStyle>         txStyles;
    List<String>          colorList;
    TxStyleAdapter        styleAdapter;
    ColorAdapter          colorAdapter;
    Bitmap                originalBitmap;
    /**
     * Handle for the running save; onDestroy disposes it so a save that finishes late does not
     * touch a destroyed screen.
     */
    Disposable           saveDisposable;
    /**
     * Bus subscription made in initData and disposed in onDestroy.
     */
    Disposable           userSubscription;
    /**
     * panel1 to panel5 are looked up in initPanels; showPanel hides all five but can only make
     * panel1 to panel3 visible.
     */
    LinearLayout panel1;
    LinearLayout panel2;
    LinearLayout panel3;
    LinearLayout panel4;
    LinearLayout panel5;
    private Dialog                loadingDialog;
    /**
     * True from a font request until onFontLoaded or onDestroy clears it; busyToast checks it so a
     * font that arrived in time gives no warning.
     */
    private boolean                 textLoading;
    /**
     * Starts at 0 to match the first panel; showPanel returns early when asked for the panel
     * already shown.
     */
    private int                     currentPanel    = 0;
    /**
     * Kept across clicks so it can be shown again as selected and reported in the save event; both
     * indices start at 0.
     */
    private int                     selectedColorIndex;
    private int                     selectedStyleIndex;
    /**
     * Working copy in TEMP_DIR; decodeBitmap reads this path, not imgPath, and it stays null when
     * the source file is missing.
     */
    String tempImgPath;
    // Shown when a font download is still running after the timeout
    private Runnable busyToast = new Runnable() {
        @Override
        public void run() {
            if (textLoading) {
                DialogHelper.showToast("字库繁忙，请稍后重试");
            }
        }
    };

    /**
     * Callers must pass the image path under the "imgpath" key, the one initImagePaths reads.
     */
    public static void start(Context context, String imgPath) {
        Intent intent = new Intent(context, ImgEditActivity.class);
        intent.putExtra("imgpath", imgPath);
        context.startActivity(intent);
    }

    /**
     * Ids 0, 1 and 2 show panel1, panel2 or panel3; panel 0 turns interception off on flContent
     * and the other two turn it on. Any other id leaves all five hidden. Calling showPanel(1)
     * twice sends the stats event only once, because of the early return.
     */
    private void showPanel(int panelID) {
        if (currentPanel == panelID) {
            return;
        }

        currentPanel = panelID;
        panel1.setVisibility(View.GONE);
        panel2.setVisibility(View.GONE);
        panel3.setVisibility(View.GONE);
        panel4.setVisibility(View.GONE);
        panel5.setVisibility(View.GONE);

        switch (panelID) {
            case 0:
                panel1.setVisibility(View.VISIBLE);
                flContent.setNeedIntercept(false);
                StatsHelper.onEvent("100206");
                break;
            case 1:
                panel2.setVisibility(View.VISIBLE);
                flContent.setNeedIntercept(true);
                StatsHelper.onEvent("100207");
                break;
            case 2:
                panel3.setVisibility(View.VISIBLE);
                flContent.setNeedIntercept(true);
                StatsHelper.onEvent("100208");
                break;
            default:
                break;
        }
    }

    private void initPanels() {
        panel1 = (LinearLayout) findViewById(R.id.panel1);
        panel2 = (LinearLayout) findViewById(R.id.panel2);
        panel3 = (LinearLayout) findViewById(R.id.panel3);
        panel4 = (LinearLayout) findViewById(R.id.panel4);
        panel5 = (LinearLayout) findViewById(R.id.panel5);

        // While panel 1 or 2 is open, a touch on the content area goes back to panel 0 and
        // consumes the event; on panel 0 it returns false so the touch reaches the canvas and its
        // stickers.
        flContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (currentPanel != 0) {
                    showPanel(0);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Posted to the UI thread so it can be called from any thread; the null check covers a
     * dismiss, for example from onDestroy, before showSavingDialog's runnable has run.
     */
    private void dismissSavingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * progressDialog is assigned only when this runnable runs on the UI thread, not at the call
     * itself.
     */
    private void showSavingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = DialogHelper.create(activity, "正在保存...", true, false, false, true).build();
            }
        });
    }

    /**
     * Opens the share screen with the saved file path and a request value of 10.
     */
    private void shareSavedImage() {
        IMGShareDialogActivity.start(activity, getString(R.string.picture_saveto_local), savePath, 10);
    }


    private void initColorList() {
        // colorList wraps PALETTE_A, so an adapter position is also an index into PALETTE_A.
        colorList = Arrays.asList(AppConstants.PALETTE_A);
        colorAdapter = new ColorAdapter(activity, colorList, 100);

        InconsistencyGridManager layoutManager = new InconsistencyGridManager(activity, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        textColorRecyler.setLayoutManager(layoutManager);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(textColorRecyler);

        ItemDecorationHelper.addDecoration(textColorRecyler, activity, 4, 0, 4, 0);

        textColorRecyler.setAdapter(colorAdapter);

        colorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The chosen index is recorded even when no sticker is selected; only the color of
                // the selected sticker changes, by reading its IMGText, setting the parsed color
                // and setting the text back.
                selectedColorIndex = position;
                colorAdapter.setSelected(position);
                if (imageCanvas.getCurrentStickerTxv() != null) {
                    IMGText text = imageCanvas.getCurrentStickerTxv().getText();
                    text.setColor(Color.parseColor(AppConstants.PALETTE_A[position]));
                    imageCanvas.getCurrentStickerTxv().setText(text);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Restores the last chosen color, which is 0 on the first build.
        colorAdapter.setSelected(selectedColorIndex);

    }

    /**
     * Decodes the temp copy into the canvas. When decoding gives nothing, a toast is shown and the
     * screen closes after 500 ms through a delayed runnable.
     */
    private void loadImage() {
        originalBitmap = decodeBitmap();
        if (originalBitmap == null) {
            DialogHelper.showToast("您选择的图片不存在，请重新选择");
            MediaScanHelper.getInstance(activity).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
        imageCanvas.setImageBitmap(originalBitmap);
    }


    /**
     * Must run before loadImage, because it sets tempImgPath. With no intent the screen finishes
     * at once. With a missing file it shows a toast, schedules finish in 500 ms and returns before
     * tempImgPath is set, so decodeBitmap later returns null.
     */
    private void initImagePaths() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        imgPath = intent.getStringExtra("imgpath");
        File file = new File(imgPath);
        if (!file.exists()) {
            DialogHelper.showToast("您选择的图片不存在，请重新选择");
            MediaScanHelper.getInstance(activity).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
            return;
        }
        tempImgPath = AppConstants.TEMP_DIR + "/" + file.getName();
        savePath = AppConstants.SAVE_DIR + "/图片文字大师_" + System.currentTimeMillis() + "-" + file.getName();
        // The editor works on this copy, so the source file is left unchanged.
        FileUtils.copyFile(imgPath, tempImgPath);
        Logger.logDebug(TAG, "imgPath :" + imgPath + "   tempImg : " + AppConstants.TEMP_DIR + "/" + file.getName() );
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }


    /**
     * Only logs a stats event when the sticker's edit action is used.
     */
    private IMGTextEditDialog.Callback textEditCallback = new IMGTextEditDialog.Callback() {
        @Override
        public void onStickerAction() {
            StatsHelper.onEvent("100203");
        }
    };


    /**
     * Only logs a stats event when a sticker is selected.
     */
    private IMGStickerView.Callback stickerCallback = new IMGStickerView.Callback() {
        @Override
        public void onSelected() {
            StatsHelper.onEvent("100205");
        }

    };

    /**
     * Adds a white placeholder sticker; it is called from initViews and from the add-text tap.
     */
    private void addTextSticker() {
        imageCanvas.addStickerText(new IMGText("双击编辑文字", Color.parseColor("#ffffff")), textEditCallback, stickerCallback, null);
    }


    /**
     * Built-in styles come first, marked enabled, and their size field holds the
     * TypefacePresets.typefaceStyles value that the click handler later uses as an index into
     * typefaces. Downloadable styles follow, marked not enabled, with the font name plus ".ttf",
     * the font key and the display name.
     */
    private void initTextStyles() {
        txStyles = new ArrayList<>();
        for (int i = 0; i < TypefacePresets.typefaces.length; i++) {
            TxStyle style = new TxStyle(true, null, null, TypefacePresets.typefaceNames[i]);
            style.setSize(TypefacePresets.typefaceStyles[i]);
            txStyles.add(style);
        }
        for (int i = 0; i < DownloadableFonts.fontNames.length; i++) {
            txStyles.add(new TxStyle(
                    false,
                    DownloadableFonts.fontNames[i] + ".ttf",
                    DownloadableFonts.fontKeys[i], DownloadableFonts.fontNames[i]));
        }

        styleAdapter = new TxStyleAdapter(activity, txStyles, 125);
        InconsistencyGridManager layoutManager = new InconsistencyGridManager(activity, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textStyleRecyler.setLayoutManager(layoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(textStyleRecyler);
        ItemDecorationHelper.addDecoration(textStyleRecyler, activity, 4, 0, 4, 0);
        textStyleRecyler.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The first six styles, positions 0 to 5, are open to everyone. Later ones need
                // VipManager.isVip(). Otherwise the user goes to payment if VipManager.isLoggedIn() holds, or to
                // login if it does not.
                if (position > 5 && !VipManager.isVip()) {
                    //弹出登陆对话框或者VIP升级对话框
                    if (VipManager.isLoggedIn()) {
                        PayActivity.launch(activity, "1001", "");
                    } else {
                        showLoginDialog();
                    }
                } else {
                    selectedStyleIndex = position;
                    styleAdapter.setSelected(selectedStyleIndex);
                    TxStyle style = styleAdapter.getData().get(position);
                    if (imageCanvas.getCurrentStickerTxv() != null) {
                        IMGText stickerText = imageCanvas.getCurrentStickerTxv().getText();
                        // Built-in styles come first in txStyles and apply at once from
                        // TypefacePresets.typefaces. Other styles need a font fetched through the presenter, so
                        // they need a network connection.
                        if (style.isEnabled()) {
                            stickerText.setTypeface(TypefacePresets.typefaces[style.getSize()]);
                            imageCanvas.getCurrentStickerTxv().setText(stickerText);
                        } else {
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                textLoading = true;
                                // The warning runs 5 seconds later; if onFontLoaded has cleared
                                // textLoading by then, it shows nothing.
                                imageCanvas.postDelayed(busyToast, 5000);
                                // Passes the font family and the sticker's current text; the
                                // result comes back in onFontLoaded.
                                presenter.loadFont(style.getFontFamily(), stickerText.getText());
                            } else {
                                DialogHelper.showLongToast("当前无网络，请检查网络后再重试");
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Restores the last chosen style, which is 0 on the first build.
        styleAdapter.setSelected(selectedStyleIndex);
    }

    /**
     * Share-dialog callback; both sharing cases send the file already written to savePath.
     */
    @Override
    public void onItemSelected(int positon) {
        File file;
        // Position 1 opens the file in the QQ app by package and activity. Position 2 goes through
        // WeChatShare with type 2. Other positions do nothing.
        switch (positon) {
            case 1:
                file = new File(savePath);
                ShareUtils.shareFile(activity, file, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case 2:
                WeChatShare.getInstance(activity).shareByType(2, savePath);
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    /**
     * Text-dialog callback that adds the edited text as a new sticker with the same callbacks as
     * the placeholder.
     */
    @Override
    public void onText(IMGText sticker) {
        imageCanvas.addStickerText(sticker, textEditCallback, stickerCallback, null);
    }

    /**
     * Presenter error for a font request; it shows a toast.
     */
    @Override
    public void onError2(String error) {
        DialogHelper.showLongToast("字库系统繁忙，请稍后重试");
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectImgEditActivity(this);
    }

    /**
     * Clears the loading flag first so busyToast stays silent. The font is applied only when a
     * path came back and a sticker is still selected; otherwise the result is dropped.
     */
    @Override
    public void onFontLoaded(String fontPath) {
        textLoading = false;
        if (!TextUtils.isEmpty(fontPath) && imageCanvas.getCurrentStickerTxv() != null) {
            IMGText stickerText = imageCanvas.getCurrentStickerTxv().getText();
            stickerText.setTypeface(Typeface.createFromFile(fontPath));
            imageCanvas.getCurrentStickerTxv().setText(stickerText);
        }
    }



    /**
     * Order matters: panels and the touch listener first, paths before loadImage because decoding
     * reads tempImgPath, the lists next, and the sticker last, once the canvas holds the image.
     */
    @Override
    public void initViews() {
        initPanels();
        initImagePaths();
        loadImage();
        initColorList();
        initTextStyles();
        addTextSticker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imgedit;
    }

    @Override
    public void initData() {
        // Each FlagHolder event on the bus refreshes both adapters. This lets the style and color lists
        // redraw after the user's status changes.
        userSubscription = RxBus2.getInstance().observe(FlagHolder.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlagHolder>() {
                    @Override
                    public void accept(FlagHolder event) {
                        updateView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only logged; under RxJava an error also ends this
                        // subscription, so later events are not received.
                        Logger.logWarn(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    /**
     * Runs on an IO thread from onClickFinish. Quality 2 writes a lossless PNG, 1 writes JPEG at
     * 80, and any other value writes JPEG at 50. It returns false when the canvas gives no bitmap
     * or the file cannot be opened; the stream is closed in finally on every path.
     */
    public boolean saveBitmap() {
        Bitmap bitmap = imageCanvas.saveBitmap();

        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(savePath);
                int quality = userStatus.getImgQuality();
                Logger.logDebug(TAG, "quality = " + quality);
                if (quality == 2) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else if (quality == 1) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }


    /**
     * Reads the temp copy in two passes, first for the size and then for the pixels, and returns
     * null for an empty path or a failed decode.
     */
    public Bitmap decodeBitmap() {
        final String uri = tempImgPath;
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        Bitmap bmp;
        Uri u = Uri.fromFile(new File(uri));

        IMGDecoder id = new IMGFileDecoder(u);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With 1 as the default, an image within both limits decodes at full size.
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;

        id.decode(options);
        // Limit the decoded image to at most 1280 x 1920
        if (options.outWidth > 1280) {
            // Two passes. This first one only reads the size, then the sampled image is decoded.
            // Width and height are each reduced to a factor, and the larger factor wins. For
            // example, a 2560 x 4000 image gives round(2560 / 1280) = 2 and round(4000 / 1920) =
            // round(2.08) = 2, so the factor is IMGUtils.inSampleSize(2) for both.
            options.inSampleSize = IMGUtils.inSampleSize(Math.round((float) options.outWidth / (float) 1280));
        }
        // Height is checked on its own, and Math.max keeps the stronger reduction. For 1000 x 3840
        // the width leaves 1, and round(3840 / 1920) = 2 gives IMGUtils.inSampleSize(2).
        if (options.outHeight > 1920) {
            int i = IMGUtils.inSampleSize(Math.round((float) options.outHeight / (float) 1920));
            options.inSampleSize = Math.max(options.inSampleSize, i);
        }
        // Switching this off makes the second decode return pixels instead of only the size.
        options.inJustDecodeBounds = false;

        bmp = id.decode(options);
        if (bmp == null) {
            return null;
        }

        return bmp;
    }

    /**
     * The null checks cover a bus event that arrives before initColorList or initTextStyles has
     * built the adapters.
     */
    @Override
    public void updateView() {
        super.updateView();
        if (styleAdapter != null)
            styleAdapter.notifyDataSetChanged();
        if (colorAdapter != null)
            colorAdapter.notifyDataSetChanged();
    }


    public void onFinish() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the sharing library gets its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share-listener result; on success the user goes to MainActivity, and nothing happens
     * otherwise.
     */
    @Override
    public void onClick(boolean success) {
        if (success) {
            MainActivity.start(activity);
        }
    }

    /**
     * lladdText is also bound in onClickPanel, so one tap adds a sticker and also switches to
     * panel 0.
     */
    @OnClick(R.id.lladdText)
    public void onClickAddText() {
        addTextSticker();
    }

    @OnClick({R.id.lladdText, R.id.llColor, R.id.llStyle})
    public void onClickPanel(View view) {
        // Maps each tapped view to a panel id, and anything unknown falls back to panel 0.
        int panelId = 0;
        int id = view.getId();
        switch (id) {
            case R.id.lladdText:
                panelId = 0;
                break;
            case R.id.llColor:
                panelId = 1;
                break;
            case R.id.llStyle:
                panelId = 2;
                break;
            default:
                panelId = 0;
        }

        showPanel(panelId);
    }

    @OnClick(R.id.ivCancle)
    public void onClickCancle() {
        // Asks before leaving; confirming goes to MainActivity and closes this screen, while
        // cancelling keeps the edit.
        DialogHelper.createDialog(activity, "提示", "确定要放弃本次操作吗?", new ConfirmListener() {
            @Override
            public void onConfirm() {
                MainActivity.start(activity);
                finish();
            }

            @Override
            public void onCancel() {

            }
        }).build();
    }

    @OnClick(R.id.ivFinish)
    public void onClickFinish() {
        // The dialog is shown before the save starts. The media scan runs for both results, and
        // the dialog is closed on both success and error.
        showSavingDialog();
        saveDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                e.onNext(saveBitmap());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        MediaScanHelper.getInstance(activity).scanFile(new File(savePath), activity);
                        if (aBoolean) {
                            shareSavedImage();
                        } else {
                            DialogHelper.showToast("保存图片失败");
                        }
                        dismissSavingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.logWarn(TAG, Log.getStackTraceString(throwable));
                        dismissSavingDialog();
                    }
                });

        // Logged right away, while the save may still be running, using the selected color string
        // and style name.
        TxStyle txStyle = styleAdapter.getData().get(selectedStyleIndex);
        StatsHelper.onEvent("100210", colorAdapter.getData().get(selectedColorIndex), txStyle.getName());
    }






    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDestroy() {
        // Clearing the flag keeps busyToast silent even if it still runs after destruction.
        textLoading = false;
        MediaScanHelper.getInstance(activity).removeCallbacks(busyToast);
        dismissSavingDialog();
        dismissLoadingDialog();
        AndroidUtils.disposeQuietly(saveDisposable);
        AndroidUtils.disposeQuietly(userSubscription);
        super.onDestroy();



    }


}
