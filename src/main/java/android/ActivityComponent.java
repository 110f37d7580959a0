/*
 * Declares a Dagger component that fills the @Inject fields of each listed activity, with one
 * scope instance per built component. It depends on AppComponent, so it can only use bindings that
 * AppComponent exposes through provision methods, namely Context and Text2VideoManager, plus
 * whatever ActivityModule provides. The generated implementation has to be built with an
 * AppComponent instance before any inject method is called. Each activity calls its own method,
 * usually while it is being created, and after that call its injected fields are set.
 */
package android;

import com.brivinex.beauty.TestActivity;
import com.brivinex.beauty.di.scope.ActivityScope;
import com.brivinex.beauty.mvp.ui.activities.AccountAcitivity;
import com.brivinex.beauty.mvp.ui.activities.ActorActivity;
import com.brivinex.beauty.mvp.ui.activities.BgBaseActivity;
import com.brivinex.beauty.mvp.ui.activities.ChikenActivity;
import com.brivinex.beauty.mvp.ui.activities.FeedBackActivity;
import com.brivinex.beauty.mvp.ui.activities.IMGShareDialogActivity;
import com.brivinex.beauty.mvp.ui.activities.ImgEditActivity;
import com.brivinex.beauty.mvp.ui.activities.MainActivity;
import com.brivinex.beauty.mvp.ui.activities.MediaChoiceActivity;
import com.brivinex.beauty.mvp.ui.activities.MediaImportActivity;
import com.brivinex.beauty.mvp.ui.activities.MineActivity;
import com.brivinex.beauty.mvp.ui.activities.PhotoActivity;
import com.brivinex.beauty.mvp.ui.activities.PhotoDirChoiceActivity;
import com.brivinex.beauty.mvp.ui.activities.PreViewActivity;
import com.brivinex.beauty.mvp.ui.activities.SettingActivity;
import com.brivinex.beauty.mvp.ui.activities.SplashActivity;
import com.brivinex.beauty.mvp.ui.activities.T2APreviewActivity;
import com.brivinex.beauty.mvp.ui.activities.T2ARecordActivity;
import com.brivinex.beauty.mvp.ui.activities.T2VRecordActivity;
import com.brivinex.beauty.mvp.ui.activities.VACImageEditActivity;
import com.brivinex.beauty.mvp.ui.activities.VideoAddCoverActivity;
import com.brivinex.beauty.mvp.ui.activities.VideoImportActivity;
import com.brivinex.beauty.mvp.ui.activities.WebActivity;

import dagger.Component;

/**
 * 此类的作用: 为每个页面注入依赖
 *
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {


    /**
     * Dagger matches members-injection methods by parameter type, not by name. Each method has to
     * take the exact activity class whose fields it fills, because passing a subclass injects only
     * the fields visible on the declared type.
     */
    void injectTestActivity(TestActivity activity);


    void injectAccountAcitivity(AccountAcitivity activity);


    void injectActorActivity(ActorActivity activity);


    /**
     * Injecting this base type fills only the fields declared on it and on its supertypes, not
     * fields declared in subclasses.
     */
    void injectBgBaseActivity(BgBaseActivity activity);


    void injectChikenActivity(ChikenActivity activity);


    void injectFeedBackActivity(FeedBackActivity activity);


    void injectIMGShareDialogActivity(IMGShareDialogActivity activity);


    void injectImgEditActivity(ImgEditActivity activity);


    void injectMainActivity(MainActivity activity);


    void injectMediaChoiceActivity(MediaChoiceActivity activity);


    void injectMediaImportActivity(MediaImportActivity activity);


    void injectMineActivity(MineActivity activity);


    void injectPhotoActivity(PhotoActivity activity);


    void injectPhotoDirChoiceActivity(PhotoDirChoiceActivity activity);


    void injectPreViewActivity(PreViewActivity activity);


    void injectSettingActivity(SettingActivity activity);


    void injectSplashActivity(SplashActivity activity);


    void injectT2APreviewActivity(T2APreviewActivity activity);


    void injectT2ARecordActivity(T2ARecordActivity activity);


    void injectT2VRecordActivity(T2VRecordActivity activity);


    void injectVACImageEditActivity(VACImageEditActivity activity);


    void injectVideoAddCoverActivity(VideoAddCoverActivity activity);


    void injectVideoImportActivity(VideoImportActivity activity);


    /**
     * A new activity needs its own method here before its injected fields are filled.
     */
    void injectWebActivity(WebActivity activity);
}
