/*
 * Wires the per-screen object graph: initialize builds a chain of Dagger providers and members
 * injectors once, and each inject method then fills one screen's fields from those chains. Most
 * chains run the same way: a loader gets Text2VideoManager or the Activity, an ActivityModule
 * binding turns it into a source, a presenter reads that source, and the screen's injector takes
 * the presenter's provider. The bindings wrapped in DoubleCheck are the shared state, since each
 * component instance creates at most one of each and hands it to every consumer. Instances come
 * only from Builder, which needs both an ActivityModule and an AppComponent.
 */
package android;

import android.app.Activity;
import android.content.Context;

import com.brivinex.beauty.TestActivity;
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
import com.brivinex.beauty.mvp.ui.fragments.PreviewFrament;
import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;
import com.brivinex.beauty.mvp.ui.fragments.VideoEditFragment;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityComponent2 implements ActivityComponent {
  /**
   * Scoped through DoubleCheck, so the album, music and video loaders built from it all receive
   * the one Activity held by the ActivityModule.
   */
  private Provider<Activity> activityProvider;

  /**
   * Not scoped here: each get() goes back to the app component, so whether loaders share one
   * manager depends on that component; AppComponent2 caches a single one.
   */
  private Provider<Text2VideoManager> text2VideoManagerProvider;

  private MembersInjector<BannerLoader> bannerLoaderInjector;

  private Provider<BannerLoader> bannerLoaderProvider;

  private Provider<TopicSource> topicSourceProvider;

  private MembersInjector<VipChecker> vipCheckerInjector;

  private Provider<VipChecker> vipCheckerProvider;

  private Provider<ResultSource> resultSourceProvider;

  private MembersInjector<BannerPresenter> bannerPresenterInjector;

  private Provider<BannerPresenter> bannerPresenterProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private Provider<AlbumLoader> albumLoaderProvider;

  private Provider<PhotoSource> photoSourceProvider;

  private MembersInjector<PhotoListPresenter> photoListPresenterInjector;

  private Provider<PhotoListPresenter> photoListPresenterProvider;

  private MembersInjector<PhotoDirChoiceActivity> photoDirChoiceActivityInjector;

  private MembersInjector<PhotoSearchPresenter> photoSearchPresenterInjector;

  private Provider<PhotoSearchPresenter> photoSearchPresenterProvider;

  private MembersInjector<PhotoActivity> photoActivityInjector;

  private MembersInjector<GalnonexFontLoader> imgEditLoaderInjector;

  private Provider<GalnonexFontLoader> imgEditLoaderProvider;

  private Provider<FileSource> imgEditSourceProvider;

  private MembersInjector<FontPresenterImpl> imgEditPresenterInjector;

  private Provider<FontPresenterImpl> imgEditPresenterProvider;

  private MembersInjector<ImgEditActivity> imgEditActivityInjector;

  private MembersInjector<MmEffectLoader> mmEffectLoaderInjector;

  private Provider<MmEffectLoader> mmEffectLoaderProvider;

  private Provider<ValueSource> valueSourceProvider;

  private MembersInjector<SearchPresenter> searchPresenterInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  /**
   * Serves every screen and fragment that needs only the default presenter, and is not wrapped in
   * DoubleCheck, so no instance is kept by this component.
   */
  private Provider<Presenter> presenterProvider;

  private MembersInjector<PreviewFrament> previewFragmentInjector;

  private Provider<PreviewFrament> previewFragmentProvider;

  private MembersInjector<VideoEditFragment> videoEditFragmentInjector;

  private Provider<VideoEditFragment> videoEditFragmentProvider;

  private MembersInjector<PreViewActivity> preViewActivityInjector;

  private MembersInjector<T2VRecordActivity> t2vRecordActivityInjector;

  private MembersInjector<TestActivity> testActivityInjector;

  private MembersInjector<MineActivity> mineActivityInjector;

  private MembersInjector<SettingActivity> settingActivityInjector;

  private MembersInjector<ChikenActivity> chikenActivityInjector;

  private MembersInjector<WebActivity> webActivityInjector;

  private MembersInjector<AccountAcitivity> accountActivityInjector;

  private MembersInjector<FeedBackActivity> feedBackActivityInjector;

  private MembersInjector<IMGShareDialogActivity> imgShareDialogActivityInjector;

  /**
   * Used only by ReportPresenterFactory, and through it only by the splash screen.
   */
  private Provider<Context> contextProvider;

  private Provider<ReportPresenter> reportPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private Provider<MusicLoader2> musicLoader2Provider;

  private Provider<MusicSource> musicSourceProvider;

  private MembersInjector<MusicInfoPresenter> musicInfoPresenterInjector;

  private Provider<MusicInfoPresenter> musicInfoPresenterProvider;

  private MembersInjector<MediaChoiceActivity> mediaChoiceActivityInjector;

  private MembersInjector<MediaRepository> mediaRepositoryInjector;

  private Provider<MediaRepository> mediaRepositoryProvider;

  private Provider<ActorRepository> actorRepositoryProvider;

  private MembersInjector<ActorPresenterImpl> actorPresenterInjector;

  private Provider<ActorPresenterImpl> actorPresenterProvider;

  private MembersInjector<ActorActivity> actorActivityInjector;

  private MembersInjector<T2ARecordActivity> t2aRecordActivityInjector;

  /**
   * Declared before its injector but assigned after it in initialize, because TopicLoaderFactory
   * takes the injector as input.
   */
  private Provider<TopicLoader> processingLoaderProvider;

  private Provider<ProcessingSource> processingSourceProvider;

  private MembersInjector<TopicLoader> processingLoaderInjector;

  private MembersInjector<TopicPresenter> topicPresenterInjector;

  private Provider<TopicPresenter> topicPresenterProvider;

  private MembersInjector<T2APreviewFragment> t2aPreviewFragmentInjector;

  private Provider<T2APreviewFragment> t2aPreviewFragmentProvider;

  private MembersInjector<T2APreviewActivity> t2aPreviewActivityInjector;

  private Provider<VideoLoader2> videoLoader2Provider;

  private Provider<MediaSource> mediaSourceProvider;

  private MembersInjector<MusicListPresenter> musicListPresenterInjector;

  private Provider<MusicListPresenter> musicListPresenterProvider;

  private MembersInjector<MediaImportActivity> mediaImportActivityInjector;

  private Provider<BgListLoader> bgListLoaderProvider;

  private MembersInjector<BgListLoader> bgListLoaderInjector;

  private Provider<ItemSource> itemSourceProvider;

  private MembersInjector<BgPresenterImpl> bgPresenterInjector;

  private Provider<BgPresenterImpl> bgPresenterProvider;

  private MembersInjector<BgBaseActivity> bgBaseActivityInjector;

  private MembersInjector<VideoImportActivity> videoImportActivityInjector;

  private Provider<CoverListLoader> coverListLoaderProvider;

  private Provider<PageSource> pageSourceProvider;

  private MembersInjector<CoverListLoader> coverListLoaderInjector;

  private MembersInjector<CoverPresenter> coverPresenterInjector;

  private Provider<CoverPresenter> coverPresenterProvider;

  private MembersInjector<VideoAddCoverActivity> videoAddCoverActivityInjector;

  private MembersInjector<VACImageEditActivity> vacImageEditActivityInjector;

  /**
   * Assigns fields in dependency order. Each create call receives the current value of the fields
   * passed to it, so a provider must be assigned before any line that passes it on; moving a line
   * above its inputs would hand null to a factory, which the factories shown here catch only by
   * assert when assertions are enabled. Runs once, from the constructor.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first Activity the module returns, so later gets never call
    // provideActivity again; a null from the module raises NullPointerException on the first get.
    this.activityProvider = DoubleCheck.provider(ActivityModuleProvideActivityFactory.create(builder.activityModule));

    // Exposes the app component's Text2VideoManager as a provider.
    this.text2VideoManagerProvider =
        new Factory() {
          // Read once when this factory object is created, so it keeps the AppComponent the
          // builder held at that moment.
          private final AppComponent appComponent = builder.appComponent;

          public Text2VideoManager provide() {
            // A null manager from the app component fails here with NullPointerException instead
            // of reaching a loader.
            return Preconditions.checkNotNull(
                appComponent.getText2VideoManager(), "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public Object get() {
            // The anonymous class implements the raw Factory type, so get() is declared as
            // returning Object and just forwards to the typed provide().
            return provide();
          }
        };

    // Main screen chain: BannerLoader gets Text2VideoManager injected, then the module binds it as
    // TopicSource.
    this.bannerLoaderInjector = BannerLoaderMembersInjector.create(text2VideoManagerProvider);

    this.bannerLoaderProvider = BannerLoaderFactory.create(bannerLoaderInjector);

    // One TopicSource per component, made from the first BannerLoader the factory returns.
    this.topicSourceProvider =
        DoubleCheck.provider(ProvideTopicSourceFactory.create(builder.activityModule, bannerLoaderProvider));

    this.vipCheckerInjector = VipCheckerMembersInjector.create(text2VideoManagerProvider);

    this.vipCheckerProvider = VipCheckerFactory.create(vipCheckerInjector);

    // VipChecker becomes the scoped ResultSource in the same way.
    this.resultSourceProvider =
        DoubleCheck.provider(ProvideResultSourceFactory.create(builder.activityModule, vipCheckerProvider));

    // BannerPresenter receives both scoped sources, so every presenter made from this provider
    // sees the same TopicSource and ResultSource.
    this.bannerPresenterInjector =
        BannerPresenterMembersInjector.create(topicSourceProvider, resultSourceProvider);

    this.bannerPresenterProvider = BannerPresenterFactory.create(bannerPresenterInjector);

    // MainActivity is the only consumer of the banner presenter chain.
    this.mainActivityInjector = MainActivityMembersInjector.create(bannerPresenterProvider);

    // AlbumLoader is built from the Activity rather than from Text2VideoManager.
    this.albumLoaderProvider = ActivityHelperFactory.create(activityProvider);

    // Scoped, so the photo list presenter and the photo search presenter both read the same
    // AlbumLoader.
    this.photoSourceProvider =
        DoubleCheck.provider(ProvidePhotoSourceFactory.create(builder.activityModule, albumLoaderProvider));

    this.photoListPresenterInjector =
        PhotoListPresenterMembersInjector.create(photoSourceProvider);

    this.photoListPresenterProvider = PhotoListPresenterFactory.create(photoListPresenterInjector);

    this.photoDirChoiceActivityInjector =
        PhotoDirChoiceActivityMembersInjector.create(photoListPresenterProvider);

    this.photoSearchPresenterInjector =
        PhotoSearchPresenterMembersInjector.create(photoSourceProvider);

    this.photoSearchPresenterProvider =
        PhotoSearchPresenterFactory.create(photoSearchPresenterInjector);

    // PhotoActivity gets the search presenter, PhotoDirChoiceActivity the list presenter, both
    // over one PhotoSource.
    this.photoActivityInjector = PhotoActivityMembersInjector.create(photoSearchPresenterProvider);

    // Image edit chain: GalnonexFontLoader gets Text2VideoManager and is bound as FileSource
    // below.
    this.imgEditLoaderInjector = GalnonexFontLoaderMembersInjector.create(text2VideoManagerProvider);

    this.imgEditLoaderProvider = GalnonexFontLoaderFactory.create(imgEditLoaderInjector);

    // Scoped FileSource is shared by FontPresenterImpl and SearchPresenter, and through the
    // presenter by both image edit screens.
    this.imgEditSourceProvider =
        DoubleCheck.provider(ProvideFileSourceFactory.create(builder.activityModule, imgEditLoaderProvider));

    this.imgEditPresenterInjector = FontPresenterImplMembersInjector.create(imgEditSourceProvider);

    this.imgEditPresenterProvider = FontPresenterImplFactory.create(imgEditPresenterInjector);

    this.imgEditActivityInjector = ImgEditActivityMembersInjector.create(imgEditPresenterProvider);

    // MmEffectLoader becomes the scoped ValueSource, the second input of SearchPresenter.
    this.mmEffectLoaderInjector = MmEffectLoaderMembersInjector.create(text2VideoManagerProvider);

    this.mmEffectLoaderProvider = MmEffectLoaderFactory.create(mmEffectLoaderInjector);

    this.valueSourceProvider =
        DoubleCheck.provider(ProvideValueSourceFactory.create(builder.activityModule, mmEffectLoaderProvider));

    this.searchPresenterInjector =
        SearchPresenterMembersInjector.create(imgEditSourceProvider, valueSourceProvider);

    this.searchPresenterProvider = SearchPresenterFactory.create(searchPresenterInjector);

    // The no-op members injector means this component sets no fields on the default presenter.
    this.presenterProvider = DefaultPresenterImplFactory.create(MembersInjectors.noOp());

    // Both fragment chains wrap injectors that take the same default presenter provider.
    this.previewFragmentInjector = PreviewFragmentMembersInjector.create(presenterProvider);

    this.previewFragmentProvider = PreviewFragmentFactory.create(previewFragmentInjector);

    this.videoEditFragmentInjector = VideoEditFragmentInjector.create(presenterProvider);

    this.videoEditFragmentProvider = VideoEditFragmentFactory.create(videoEditFragmentInjector);

    // PreViewActivity's injector gets three providers: the search presenter, over the scoped
    // FileSource and ValueSource, and one provider for each fragment.
    this.preViewActivityInjector =
        PreViewActivityMembersInjector.create(
            searchPresenterProvider, previewFragmentProvider, videoEditFragmentProvider);

    // This screen and the eight after it take only the default presenter provider.
    this.t2vRecordActivityInjector = T2VRecordActivityMembersInjector.create(presenterProvider);

    this.testActivityInjector = TestActivityInjector.create(presenterProvider);

    this.mineActivityInjector = MineActivityMembersInjector.create(presenterProvider);

    this.settingActivityInjector = SettingActivityMembersInjector.create(presenterProvider);

    this.chikenActivityInjector = ChikenActivityMembersInjector.create(presenterProvider);

    this.webActivityInjector = WebActivityMembersInjector.create(presenterProvider);

    this.accountActivityInjector = AccountActivityMembersInjector.create(presenterProvider);

    this.feedBackActivityInjector = FeedBackActivityMembersInjector.create(presenterProvider);

    this.imgShareDialogActivityInjector =
        IMGShareDialogActivityMembersInjector.create(presenterProvider);

    // Exposes the app component's Context as a provider.
    this.contextProvider =
        new Factory() {
          private final AppComponent appComponent = builder.appComponent;

          public Context provide() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public Object get() {
            return provide();
          }
        };

    // ReportPresenter has no members injected but is given the app Context provider.
    this.reportPresenterProvider =
        ReportPresenterFactory.create(MembersInjectors.noOp(), contextProvider);

    // SplashActivity is the only screen given ReportPresenter.
    this.splashActivityInjector = SplashActivityMembersInjector.create(reportPresenterProvider);

    // MusicLoader2 is built from the Activity, like AlbumLoader.
    this.musicLoader2Provider = MusicLoaderFactory.create(activityProvider);

    this.musicSourceProvider =
        DoubleCheck.provider(ProvideMusicSourceFactory.create(builder.activityModule, musicLoader2Provider));

    // MusicInfoPresenter reads the scoped MusicSource and serves only MediaChoiceActivity.
    this.musicInfoPresenterInjector = MusicInfoPresenterMembersInjector.create(musicSourceProvider);

    this.musicInfoPresenterProvider = MusicInfoPresenterFactory.create(musicInfoPresenterInjector);

    this.mediaChoiceActivityInjector =
        MediaChoiceActivityMembersInjector.create(musicInfoPresenterProvider);

    // The injector for MediaRepository comes from BannerMembersInjectorFactory and takes
    // Text2VideoManager.
    this.mediaRepositoryInjector = BannerMembersInjectorFactory.create(text2VideoManagerProvider);

    this.mediaRepositoryProvider = MediaRepositoryFactory.create(mediaRepositoryInjector);

    // The ActorRepository binding is the scoped MediaRepository, so one instance serves every
    // ActorPresenterImpl in this component.
    this.actorRepositoryProvider =
        DoubleCheck.provider(
            ActivityModuleProvideActorRepositoryFactory.create(builder.activityModule, mediaRepositoryProvider));

    this.actorPresenterInjector = ActorPresenterImplMembersInjector.create(actorRepositoryProvider);

    this.actorPresenterProvider = ActorPresenterImplFactory.create(actorPresenterInjector);

    this.actorActivityInjector = ActorActivityMembersInjector.create(actorPresenterProvider);

    // T2ARecordActivity needs only the default presenter.
    this.t2aRecordActivityInjector = T2ARecordActivityMembersInjector.create(presenterProvider);

    // Processing chain: TopicLoader gets Text2VideoManager and becomes the scoped ProcessingSource
    // that TopicPresenter reads.
    this.processingLoaderInjector = TopicLoaderMembersInjector.create(text2VideoManagerProvider);

    this.processingLoaderProvider = TopicLoaderFactory.create(processingLoaderInjector);

    this.processingSourceProvider =
        DoubleCheck.provider(ProvideProcessingSourceFactory.create(builder.activityModule, processingLoaderProvider));

    this.topicPresenterInjector = TopicPresenterMembersInjector.create(processingSourceProvider);

    this.topicPresenterProvider = TopicPresenterFactory.create(topicPresenterInjector);

    this.t2aPreviewFragmentInjector =
        T2APreviewFragmentMembersInjector.create(topicPresenterProvider);

    this.t2aPreviewFragmentProvider = T2APreviewFragmentFactory.create(t2aPreviewFragmentInjector);

    // T2APreviewActivity gets the topic presenter provider both directly and inside the fragment
    // provider, and both paths end at the same scoped ProcessingSource.
    this.t2aPreviewActivityInjector =
        T2APreviewActivityMembersInjector.create(topicPresenterProvider, t2aPreviewFragmentProvider);

    // VideoLoader2 is built from the Activity and bound as the scoped MediaSource.
    this.videoLoader2Provider = VideoLoaderFactory.create(activityProvider);

    this.mediaSourceProvider =
        DoubleCheck.provider(ProvideMediaSourceFactory.create(builder.activityModule, videoLoader2Provider));

    // MusicListPresenter reads MediaSource; its provider serves both MediaImportActivity and
    // VideoImportActivity.
    this.musicListPresenterInjector = MusicListPresenterMembersInjector.create(mediaSourceProvider);

    this.musicListPresenterProvider = MusicListPresenterFactory.create(musicListPresenterInjector);

    this.mediaImportActivityInjector =
        MediaImportActivityMembersInjector.create(musicListPresenterProvider);

    // Background chain: BgListLoader gets Text2VideoManager and is bound as the scoped ItemSource
    // read by BgPresenterImpl.
    this.bgListLoaderInjector = BgListLoaderMembersInjector.create(text2VideoManagerProvider);

    this.bgListLoaderProvider = BgListLoaderFactory.create(bgListLoaderInjector);

    this.itemSourceProvider =
        DoubleCheck.provider(ProvideItemSourceFactory.create(builder.activityModule, bgListLoaderProvider));

    this.bgPresenterInjector = BgPresenterImplMembersInjector.create(itemSourceProvider);

    this.bgPresenterProvider = BgPresenterImplFactory.create(bgPresenterInjector);

    this.bgBaseActivityInjector = BgBaseActivityMembersInjector.create(bgPresenterProvider);

    // Reuses the music list presenter provider, so this screen and MediaImportActivity work over
    // one MediaSource.
    this.videoImportActivityInjector =
        VideoImportActivityMembersInjector.create(musicListPresenterProvider);

    // Cover chain: CoverListLoader gets Text2VideoManager and becomes the scoped PageSource behind
    // CoverPresenter.
    this.coverListLoaderInjector = CoverListLoaderMembersInjector.create(text2VideoManagerProvider);

    this.coverListLoaderProvider = CoverListLoaderFactory.create(coverListLoaderInjector);

    this.pageSourceProvider =
        DoubleCheck.provider(ProvidePageSourceFactory.create(builder.activityModule, coverListLoaderProvider));

    this.coverPresenterInjector = CoverPresenterMembersInjector.create(pageSourceProvider);

    this.coverPresenterProvider = CoverPresenterFactory.create(coverPresenterInjector);

    this.videoAddCoverActivityInjector =
        VideoAddCoverActivityMembersInjector.create(coverPresenterProvider);

    // Reuses the image edit presenter provider, so this screen shares FileSource with
    // ImgEditActivity.
    this.vacImageEditActivityInjector =
        VACImageEditActivityMembersInjector.create(imgEditPresenterProvider);
  }

  /**
   * Each inject method passes the screen to the injector built for it in initialize; the component
   * keeps no reference to the screen afterwards.
   */
  @Override
  public void injectMainActivity(MainActivity activity) {
    mainActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectPhotoDirChoiceActivity(PhotoDirChoiceActivity activity) {
    photoDirChoiceActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectPhotoActivity(PhotoActivity activity) {
    photoActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectImgEditActivity(ImgEditActivity activity) {
    imgEditActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectPreViewActivity(PreViewActivity activity) {
    preViewActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectT2VRecordActivity(T2VRecordActivity activity) {
    t2vRecordActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectTestActivity(TestActivity activity) {
    testActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectMineActivity(MineActivity activity) {
    mineActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectSettingActivity(SettingActivity activity) {
    settingActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectChikenActivity(ChikenActivity activity) {
    chikenActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectWebActivity(WebActivity activity) {
    webActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectAccountAcitivity(AccountAcitivity acitivity) {
    accountActivityInjector.injectMembers(acitivity);
  }

  @Override
  public void injectFeedBackActivity(FeedBackActivity activity) {
    feedBackActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectIMGShareDialogActivity(IMGShareDialogActivity activity) {
    imgShareDialogActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectMediaChoiceActivity(MediaChoiceActivity activity) {
    mediaChoiceActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectActorActivity(ActorActivity activity) {
    actorActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectT2ARecordActivity(T2ARecordActivity activity) {
    t2aRecordActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectT2APreviewActivity(T2APreviewActivity activity) {
    t2aPreviewActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectMediaImportActivity(MediaImportActivity activity) {
    mediaImportActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectBgBaseActivity(BgBaseActivity activity) {
    bgBaseActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectVideoImportActivity(VideoImportActivity activity) {
    videoImportActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectVideoAddCoverActivity(VideoAddCoverActivity activity) {
    videoAddCoverActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectVACImageEditActivity(VACImageEditActivity activity) {
    vacImageEditActivityInjector.injectMembers(activity);
  }

  /**
   * Private, so instances come only from Builder.build after it has checked both inputs; the
   * assert guards again only when assertions are enabled.
   */
  private ActivityComponent2(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, so when both are missing the error names ActivityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Every build makes a new component with its own set of scoped instances, none shared with
      // earlier builds.
      return new ActivityComponent2(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once with NullPointerException, so build only has to catch a setter that
      // was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
