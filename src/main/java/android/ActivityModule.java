/*
 * Supplies the Activity and binds each source interface to a concrete loader for the activity
 * component. The Activity is fixed at construction, and every other method returns its argument
 * unchanged; the component's DoubleCheck wrappers are what limit each binding to one instance per
 * component.
 */
package android;

import android.app.Activity;

import com.brivinex.beauty.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private Activity activity;

    /**
     * No null check here; a null Activity fails only when the component first asks for it, in
     * ActivityModuleProvideActivityFactory.provide.
     */
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * 提供activity
     *
     * @return Activity
     */
    @ActivityScope
    @Provides
    Activity provideActivity(){
        return this.activity;
    }

    /**
     * Each method from here on is an identity binding: the interface value is the loader object
     * itself, not a wrapper.
     */
    @ActivityScope
    @Provides
    TopicSource provideTopicSource(BannerLoader topicRepository){
        return topicRepository;
    }

    @ActivityScope
    @Provides
    ResultSource provideResultSource(VipChecker tagRepository){
        return tagRepository;
    }


    @ActivityScope
    @Provides
    PhotoSource providePhotoSource(AlbumLoader photoRepository){
        return photoRepository;
    }

    @ActivityScope
    @Provides
    MusicSource provideMusicSource(MusicLoader2 musicLoader){
        return musicLoader;
    }

    @ActivityScope
    @Provides
    FileSource provideFileSource(GalnonexFontLoader sourceAnime){
        return sourceAnime;
    }

    @ActivityScope
    @Provides
    ValueSource provideValueSource(MmEffectLoader effectRepository){
        return effectRepository;
    }

    @ActivityScope
    @Provides
    ActorRepository provideActorRepository(MediaRepository actorRepository){
        return actorRepository;
    }

    @ActivityScope
    @Provides
    ProcessingSource provideProcessingSource(TopicLoader topicSourceRepository){
        return topicSourceRepository;
    }

    @ActivityScope
    @Provides
    MediaSource provideMediaSource(VideoLoader2 mediaRepository){
        return mediaRepository;
    }

    @ActivityScope
    @Provides
    ItemSource provideItemSource(BgListLoader itemRepository){
        return itemRepository;
    }

    @ActivityScope
    @Provides
    PageSource providePageSource(CoverListLoader itemRepository){
        return itemRepository;
    }


}
