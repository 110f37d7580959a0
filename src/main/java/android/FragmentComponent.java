/*
 * Builds the graph behind T2APreviewFragment: Text2VideoManager from the app component feeds a
 * TopicLoader, FragmentModule binds it as a scoped ProcessingSource, TopicPresenter reads that
 * source, and the presenter provider feeds the fragment's injector. The chain matches the one in
 * ActivityComponent2 but starts from FragmentModule, so each FragmentComponent holds its own
 * ProcessingSource, separate from any activity component's. Instances come only from Builder,
 * which requires both an AppComponent and a FragmentModule.
 */
package android;

import android.app.Activity;

import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentComponent implements FragmentInjector {
  private Provider<Activity> activityProvider;

  private Provider<Text2VideoManager> text2VideoManagerProvider;

  private MembersInjector<TopicLoader> processingLoaderInjector;

  private Provider<TopicLoader> processingLoaderProvider;

  private Provider<ProcessingSource> processingSourceProvider;

  private MembersInjector<TopicPresenter> topicPresenterInjector;

  private Provider<TopicPresenter> topicPresenterProvider;

  private MembersInjector<T2APreviewFragment> t2aPreviewFragmentInjector;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.fragmentModule));

    // Exposes the app component's Text2VideoManager as a provider.
    this.text2VideoManagerProvider =
        new Factory() {
          // Captured when initialize runs; each get then asks this app component again, since this
          // factory caches nothing.
          private final AppComponent appComponent = builder.appComponent;

          public Text2VideoManager provide() {
            return Preconditions.checkNotNull(
                appComponent.getText2VideoManager(),
                "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public Object get() {
            return provide();
          }
        };

    this.processingLoaderInjector = TopicLoaderMembersInjector.create(text2VideoManagerProvider);

    this.processingLoaderProvider = TopicLoaderFactory.create(processingLoaderInjector);

    // DoubleCheck makes this one ProcessingSource per fragment component, shared by every
    // TopicPresenter it creates.
    this.processingSourceProvider =
        DoubleCheck.provider(ProvideFragmentProcessingSourceFactory.create(builder.fragmentModule, processingLoaderProvider));

    this.topicPresenterInjector = TopicPresenterMembersInjector.create(processingSourceProvider);

    this.topicPresenterProvider = TopicPresenterFactory.create(topicPresenterInjector);

    this.t2aPreviewFragmentInjector =
        T2APreviewFragmentMembersInjector.create(topicPresenterProvider);
  }

  @Override
  public void injectT2APreviewFragment(T2APreviewFragment target) {
    t2aPreviewFragmentInjector.injectMembers(target);
  }

  private FragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Checks fragmentModule before appComponent; the setters already reject null, so either error
     * means a setter was never called.
     */
    public FragmentInjector build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }
  }
}
