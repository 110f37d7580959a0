/*
 * Loads grouped dialogue entries from a presenter and shows each group's entries in a three-column
 * grid under a tab bar. The user can preview one entry, with audio, in a top dialog, or write a
 * custom entry in an edit dialog. initViews reads the incoming entry, builds the grid, creates the
 * player and calls presenter.loadAll; the presenter answers through showActors, which builds the
 * tabs. Tapping a grid item opens the preview, shows a spinning icon and asks the presenter for
 * audio; the string that comes back through showError becomes the player source, and onPrepared
 * starts playback while autoPlay is set. Both dialogs finish the activity with RESULT_OK and an
 * entry under "extra_actor".
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.DensityUtil;
import android.FileUtils;
import android.Logger;
import android.VoicePlayer;
import android.PlayerCallback;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.ActorPresenterImpl;
import android.DialogueAdapter;
import android.ActorContentAdapter;
import android.ActorView;
import android.DialogHelper;
import android.ItemDecorationHelper;
import android.BaseListAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.bean.ActorBean;
import com.brivinex.beauty.bean.TabEntity;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.FuckEdittext;
import com.brivinex.beauty.widget.ViewPagerSlide;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

public class ActorActivity extends BaseActivity<ActorPresenterImpl> implements ActorView {

    private static final String TAG = "ActorActivity";
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tl_2)
    CommonTabLayout commonTabLayout;
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    String[] tabNames = {"\u8d31\u8bdd", "\u6bb5\u5b50", "\u65b0\u5e74\u795d\u798f", "\u7838\u6742", "\u9e21\u6c64",
            "\u8001\u859bdf"};
    @BindView(R.id.viewpager)
    ViewPagerSlide viewPagerSlide;
    int tabIndex;
    int itemIndex;
    List<ActorBean.ResultBean.DataListBean.DialogueListBean> dialogueList;
    DialogueAdapter dialogueAdapter;
    Dialog editDialog;
    Dialog actorDialog;
    Dialog progressDialog;

    VoicePlayer player;
    String voiceUrl;
    boolean autoPlay;
    ActorBean.ResultBean.DataListBean.DialogueListBean currentBean;

    TextView useButton;
    ActorContentAdapter contentAdapter;
    RecyclerView actorRecycler;
    ImageView playButton;

    /**
     * Opens this screen with the current entry under "extra_actor" and request code 4096, so the
     * caller gets the chosen, built or cleared entry back in onActivityResult.
     */
    public static void start(Activity activity, ActorBean.ResultBean.DataListBean.DialogueListBean dialogueListBean) {
        Intent intent = new Intent(activity, ActorActivity.class);
        intent.putExtra("extra_actor", dialogueListBean);
        activity.startActivityForResult(intent, 4096);
    }

    @Override
    public void showError(String s) {
        // Takes the incoming string as the audio location, and an empty value means nothing can be
        // previewed. A non-empty value stops any current playback and resets the player before it
        // prepares the new source asynchronously, so playback only begins later in onPrepared.
        voiceUrl = s;
        if (!TextUtils.isEmpty(voiceUrl)) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            // If setting the source or preparing throws, the temp file and the file at that path
            // are deleted. The toast appears only while autoPlay is set, that is, while the
            // preview dialog asked for playback.
            try {
                player.setSource(1, voiceUrl);
                player.prepareAsync();
            } catch (Throwable e) {
                Logger.logWarn(TAG, Log.getStackTraceString(e));
                player.clearTempFile();
                FileUtils.deleteFile(voiceUrl);
                if (autoPlay) {
                    // Toasts are posted through runOnUiThread so they work whichever thread this
                    // method is called from.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.showToast("播放错误，请稍后重试");
                        }
                    });
                }
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showToast("暂时无法试听，请稍后重试");
                }
            });
        }
    }

    private void fillEditText(EditText content) {
        // Prefills the text only for a custom entry, which is recognised by a title equal to the
        // string_zidingyi resource. Each content line is followed by a newline, so ["a","b"] gives
        // "a\nb\n".
        if (currentBean != null && getResources().getString(R.string.string_zidingyi).equals(currentBean.getTitle())) {
            StringBuilder builder = new StringBuilder("");
            for (String s : currentBean.getContentList()) {
                builder.append(s).append("\n");
            }
            content.setText(builder.toString());
        }
    }

    private void playDialogue(ActorBean.ResultBean.DataListBean.DialogueListBean bean) {
        // The preview dialog and its views are built once and then reused, and later calls only
        // swap the adapter and listeners. This is why actorRecycler, playButton and useButton stay
        // null until the first item tap.
        if (actorDialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_actor, null);
            actorDialog = DialogHelper.createDialog(activity, contentView, Gravity.TOP).build();
            WindowManager.LayoutParams params = actorDialog.getWindow().getAttributes();
            params.height = DensityUtil.dp2px(activity, 344.0F);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is fixed at 344dp and width spans the screen; a verticalMargin of 0.1 moves
            // the top-gravity window down by a tenth of the screen height.
            params.verticalMargin = 0.1f;
            actorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            actorDialog.getWindow().setAttributes(params);
            actorRecycler = contentView.findViewById(R.id.recyclerActor);
            playButton = contentView.findViewById(R.id.ivTryPlay);
            TextView tvTitle = contentView.findViewById(R.id.tvTryTitle);
            useButton = contentView.findViewById(R.id.tvToUse);
            tvTitle.setText("试听");
            actorRecycler.setLayoutManager(new InconsistencyLayoutManager(activity));
            ItemDecorationHelper.addDecoration(actorRecycler, activity, 0, 0, 0, 10);
            // Closing the dialog clears autoPlay so a late onPrepared does not start audio, and it
            // stops the player.
            actorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    autoPlay = false;
                    stopPlayback();
                }
            });
        }
        contentAdapter = new ActorContentAdapter(activity, bean.getContentList());
        actorRecycler.setAdapter(contentAdapter);
        // The listeners are replaced on every call so that they capture the newly tapped bean
        // instead of the one from the first tap.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Player state 3 (playing) pauses, and state 2 or isPrepared() starts playback;
                // anything else asks the presenter for the URL again.
                if (player.getState() == 3) {
                    replayMedia();
                } else if (player.getState() == 2 || player.isPrepared()) {
                    startPlayback();
                } else {
                    presenter.loadActors(bean.getTitle(), bean.getVoiceUrl());
                }
            }
        });
        // Returns the previewed entry unchanged to the caller and closes the screen.
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_actor", bean);
                setResult(RESULT_OK, intent);
                dismissActorDialog();
                finish();
            }
        });
        actorDialog.show();
        // autoPlay is set before audio is requested so onPrepared starts playback as soon as the
        // source is ready.
        autoPlay = true;
        showPrepareAnimation();
        presenter.loadActors(bean.getTitle(), bean.getVoiceUrl());
    }

    private void showDialogues(ActorBean.ResultBean.DataListBean dataListBean) {
        // Replaces the grid contents with the entries of the selected group.
        dialogueAdapter.setData(dataListBean.getDialogueList());
        dialogueAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one tab per group, labelled with its name. The listener keeps the data list, so tab
     * position p maps directly to data.get(p).
     */
    private void setupTabs(List<ActorBean.ResultBean.DataListBean> data) {
        tabEntities.clear();
        for (int i = 0; i < data.size(); i++) {
            tabEntities.add(new TabEntity(data.get(i).getName()));
        }
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                showDialogues(data.get(tabIndex));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Resets to the first tab and shows it. The size check skips this when the presenter
        // returns an empty list, which leaves the grid empty.
        tabIndex = 0;
        if (tabIndex < data.size()) {
            showDialogues(data.get(tabIndex));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_actor;
    }

    private void readIntentExtras() {
        currentBean = (ActorBean.ResultBean.DataListBean.DialogueListBean) getIntent().getSerializableExtra("extra_actor");
    }

    /**
     * Creates the player. Its onPrepared callback hides progress and shows the pause icon when
     * autoPlay is set; its onCompletion callback resets the icon and calls player.resetState().
     */
    private void initPlayer() {
        player = new VoicePlayer(new PlayerCallback() {
            @Override
            public void onPrepared() {
                onFinish2();
                if (autoPlay) {
                    startPlayback();
                }
            }

            @Override
            public void onCompletion() {
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.ic_actor_play);
                }
                player.resetState();
            }
        });
    }

    /**
     * Resets the icon to play and stops the player, and any exception thrown by stop is ignored.
     */
    private void stopPlayback() {
        playButton.clearAnimation();
        playButton.setImageResource(R.drawable.ic_actor_play);
        try {
            player.stop();
        } catch (Exception e) {

        }
    }

    @Override
    public void initViews() {
        // Order matters here: loadAll's answer reaches showDialogues, which needs dialogueAdapter,
        // so the grid is set up first. The player must also exist before any tap leads to
        // showError.
        readIntentExtras();
        initDialogueList();
        initPlayer();
        presenter.loadAll();
    }

    @Override
    public void initData() {
    }

    private void initDialogueList() {
        // The null check means the grid, its layout manager, its decoration and its listener are
        // set up only once.
        if (dialogueAdapter == null) {
            dialogueList = new ArrayList<>();
            dialogueAdapter = new DialogueAdapter(activity, dialogueList);
            recyclerView.setLayoutManager(new InconsistencyGridManager(activity, 3));
            ItemDecorationHelper.addDecoration(recyclerView, activity, 0, 0, 0, 2);
            recyclerView.setAdapter(dialogueAdapter);
            dialogueAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                    // Marks the tapped cell as selected and opens the preview for the entry at
                    // that position in the adapter's current data.
                    itemIndex = position;
                    dialogueAdapter.setSelectedPosition(itemIndex);
                    playDialogue(dialogueAdapter.getData().get(itemIndex));
                }

                @Override
                public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
    }

    private void showEditDialog() {
        // The dialog is built once, so the prefill runs only on the first build. When the dialog
        // is reopened it keeps whatever the user typed.
        if (editDialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_actor_edit, null);
            editDialog = DialogHelper.createDialog(activity, contentView, Gravity.TOP).build();
            WindowManager.LayoutParams params = editDialog.getWindow().getAttributes();
            params.height = DensityUtil.dp2px(activity, 344.0F);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.verticalMargin = 0.1f;
            editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            editDialog.getWindow().setAttributes(params);
            TextView tvConfirm = contentView.findViewById(R.id.tvToUse);
            FuckEdittext editText = contentView.findViewById(R.id.etContent);
            fillEditText(editText);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    ActorBean.ResultBean.DataListBean.DialogueListBean bean;
                    String content = editText.getText().toString().trim();
                    // Non-empty trimmed text becomes a custom entry whose title, icon and voiceUrl
                    // are all the string_zidingyi resource. That title is what fillEditText
                    // matches on a later visit.
                    if (content.length() > 0 && !TextUtils.isEmpty(content)) {
                        List<String> mContent = new ArrayList<>();
                        // Break every line into pieces of at most 10 characters
                        for (String s : content.split("\n")) {
                            // A 23-character line adds pieces of 10, 10 and 3 characters, a line
                            // of exactly 10 adds one piece, and an empty line adds an empty
                            // string.
                            while (s.length() > 10) {
                                mContent.add(s.substring(0, 10));
                                s = s.substring(10);
                            }
                            mContent.add(s);
                        }
                        bean = new ActorBean.ResultBean.DataListBean.DialogueListBean();
                        bean.setTitle(getString(R.string.string_zidingyi));
                        bean.setIcon(getString(R.string.string_zidingyi));
                        bean.setVoiceUrl(getString(R.string.string_zidingyi));
                        bean.setContentList(mContent);
                        intent = new Intent();
                    } else {
                        // Empty input returns an entry titled "CLEAR" with an empty content list,
                        // still as RESULT_OK.
                        bean = new ActorBean.ResultBean.DataListBean.DialogueListBean();
                        bean.setTitle("CLEAR");
                        bean.setContentList(new ArrayList<String>());
                        intent = new Intent();
                    }
                    intent.putExtra("extra_actor", bean);
                    setResult(RESULT_OK, intent);
                    dismissEditDialog();
                    finish();
                }
            });
        }
        editDialog.show();
    }

    @OnClick(R.id.ivAdd)
    public void onClickAdd() {
        showEditDialog();
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    @Override
    public void showActors(List<ActorBean.ResultBean.DataListBean> data) {
        setupTabs(data);
    }

    @Override
    public void onStart2() {
        Logger.logDebug(TAG, "showProgress");
    }

    @Override
    public void onFinish2() {
        Logger.logDebug(TAG, "hideProgress");
        dismissProgress();
    }

    @Override
    public void onError2(String s) {

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectActorActivity(this);
    }

    private void dismissEditDialog() {
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }

    private void dismissActorDialog() {
        if (actorDialog != null) {
            actorDialog.dismiss();
        }
    }

    /**
     * Pauses playback and restores the play icon, which also stops any spin still running.
     */
    private void replayMedia() {
        playButton.clearAnimation();
        playButton.setImageResource(R.drawable.ic_actor_play);
        player.pause();
    }

    /**
     * Spins the prepare icon at a constant rate with a linear interpolator until startPlayback,
     * stopPlayback or replayMedia clears the animation.
     */
    private void showPrepareAnimation() {
        Logger.logDebug(TAG, "prepareMedia");
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        playButton.setImageResource(R.drawable.ic_actor_prepare);
        playButton.startAnimation(rotateAnimation);
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears the spinner and shows the pause icon before starting the player, so the icon matches
     * the tap action that will pause it.
     */
    private void startPlayback() {
        playButton.clearAnimation();
        playButton.setImageResource(R.drawable.ic_actor_pause);
        player.start();
    }

    @Override
    public void onDestroy() {
        // Releases the player and closes every dialog before the superclass teardown, so no dialog
        // window outlives the activity.
        player.release();
        dismissProgress();
        dismissEditDialog();
        dismissActorDialog();
        super.onDestroy();
    }
}
