/*
 * Picks a MediaSourceFactory for a URI by checking it against the definitions registered in
 * ExoMedia.Data.sourceTypeBuilders, then has that factory build the source with this instance's
 * user agent. Matching runs by scheme, then by file extension, then by a regular expression over
 * the whole URI. The first definition to match in a pass wins, so registration order settles ties
 * within a pass. When nothing matches, a new HlsMediaSourceFactory is used instead.
 */
package android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.devbrackets.android.exomedia.ExoMedia;

/**
 * A class that handles the creation of {@link MediaSource} instances.
 */
public class MediaSourceResolver {
    /**
     * Formatted once per instance from fixed text plus the device's Android release and model,
     * e.g. "ExoMedia 4.3.0 (43000) / Android <release> / <model>"; %d takes the int 43000, and the
     * lint suppression covers format's use of the default locale.
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    protected String userAgent = String.format("ExoMedia %s (%d) / Android %s / %s", "4.3.0", 43000, Build.VERSION.RELEASE, Build.MODEL);


    /**
     * The passes are ordered, so when a URI's scheme matches one definition and its extension
     * another, the scheme's definition is returned.
     */
    @Nullable
    protected static MediaSourceDefinition getDefinition(@NonNull Uri uri) {
        MediaSourceDefinition definition = findByScheme(uri);
        if (definition != null)
            return definition;

        definition = findByExtension(uri);
        if (definition != null)
            return definition;

        definition = findByUriPattern(uri);
        if (definition != null)
            return definition;

        return null;
    }

    @Nullable
    protected static MediaSourceDefinition findByScheme(@NonNull Uri uri) {
        String scheme = uri.getScheme();

        // A URI with no scheme, such as a bare relative path, skips the scan; comparison ignores
        // case, so "RTSP" matches a definition whose scheme is "rtsp".
        if (scheme == null || scheme.isEmpty())
            return null;

        for (MediaSourceDefinition sourceDefinition : ExoMedia.Data.sourceTypeBuilders) {
            if (sourceDefinition.scheme != null && sourceDefinition.scheme.equalsIgnoreCase(scheme))
                return sourceDefinition;
        }

        return null;
    }

    @Nullable
    protected static MediaSourceDefinition findByUriPattern(@NonNull Uri uri) {
        for (MediaSourceDefinition sourceDefinition : ExoMedia.Data.sourceTypeBuilders) {
            // String.matches needs the pattern to cover the whole URI string, not part of it: the
            // pattern "abc" does not match "xabc". The pattern is compiled again on every call,
            // and a malformed pattern throws PatternSyntaxException.
            if (sourceDefinition.uriPattern != null && uri.toString().matches(sourceDefinition.uriPattern))
                return sourceDefinition;
        }

        return null;
    }

    @Nullable
    protected static MediaSourceDefinition findByExtension(@NonNull Uri uri) {
        // A null or empty extension, as for a URI whose path has no extension, ends the search;
        // matches ignore case.
        String extension = MediaSourceUtil.getExtension(uri);

        if (extension == null || extension.isEmpty())
            return null;

        for (MediaSourceDefinition sourceDefinition : ExoMedia.Data.sourceTypeBuilders) {
            if (sourceDefinition.extension != null && sourceDefinition.extension.equalsIgnoreCase(extension))
                return sourceDefinition;
        }

        return null;
    }

    /**
     * The handler and transfer listener are passed through unchanged to whichever factory is
     * chosen, together with this instance's user agent.
     */
    @NonNull
    public MediaSource createMediaSource(@NonNull Context context, @NonNull Handler handler, @NonNull Uri uri, @Nullable TransferListener transferListener) {
        MediaSourceDefinition sourceDefinition = getDefinition(uri);
        MediaSourceFactory factory;
        if (sourceDefinition != null) {
            factory = sourceDefinition.factory;
        } else {
            factory = new HlsMediaSourceFactory();
        }
        return factory.createMediaSource(context, uri, userAgent, handler, transferListener);
    }


    /**
     * One registry entry: a factory and up to three keys. Each lookup skips entries whose key for
     * that pass is null, so an entry with all three keys null is never chosen.
     */
    public static class MediaSourceDefinition {
        @NonNull
        public final MediaSourceFactory factory;
        @Nullable
        public final String scheme;
        @Nullable
        public final String extension;
        @Nullable
        public final String uriPattern;

        public MediaSourceDefinition(@NonNull MediaSourceFactory factory, @Nullable String scheme, @Nullable String extension, @Nullable String uriPattern) {
            this.factory = factory;
            this.scheme = scheme;
            this.extension = extension;
            this.uriPattern = uriPattern;
        }
    }
}
