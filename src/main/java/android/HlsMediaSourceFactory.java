/*
 * Builds an ExtractorMediaSource for a URI, reading through a data source factory from the
 * inherited buildDataSourceFactory with the caller's user agent and transfer listener.
 */
package android;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A class that handles the creation of {@link ExtractorMediaSource} instances.
 */
public class HlsMediaSourceFactory extends MediaSourceFactory {

    @Override
    @NonNull
    public MediaSource createMediaSource(@NonNull Context context, @NonNull Uri uri,@NonNull String userAgent, @NonNull Handler handler, @Nullable TransferListener transferListener) {
        DataSource.Factory factory = buildDataSourceFactory(context, userAgent, transferListener);
        // The extractors factory is set on this builder before createMediaSource, so the returned
        // source is built with DefaultExtractorsFactory as its extractors.
        return new ExtractorMediaSource.Factory(factory).setExtractorsFactory(new DefaultExtractorsFactory()).createMediaSource(uri);
    }
}
