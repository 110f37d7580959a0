/*
 * Dagger factory that builds a new VideoEditFragment on each get. It runs the given members
 * injector on the fragment before returning it.
 */
package android;

import com.brivinex.beauty.mvp.ui.fragments.VideoEditFragment;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoEditFragmentFactory implements Factory {
    private static final boolean assertionsOff;
    private final MembersInjector<VideoEditFragment> membersInjector;

    static {
        assertionsOff = true;
    }

    public VideoEditFragmentFactory(MembersInjector<VideoEditFragment> membersInjector) {
        // assertionsOff is set true in the static block, so this check never throws and a null
        // injector is stored as given.
        if (!(assertionsOff || membersInjector != null)) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    public static Factory<VideoEditFragment> create(MembersInjector<VideoEditFragment> membersInjector) {
        return new VideoEditFragmentFactory(membersInjector);
    }

    public VideoEditFragment createFragment() {
        // MembersInjectors.injectMembers applies the injector to the fresh fragment and returns
        // that fragment.
        return MembersInjectors.injectMembers(this.membersInjector, new VideoEditFragment());
    }

    @Override
    public java.lang.Object get() {
        return createFragment();
    }
}
