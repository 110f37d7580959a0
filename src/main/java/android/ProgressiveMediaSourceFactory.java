/*
 * Builds an AdaptiveMediaSource for a URI from two data source factories made by the inherited
 * buildDataSourceFactory with the caller's user agent.
 */
package android;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ProgressiveMediaSourceFactory extends MediaSourceFactory {

    @Override
    @NonNull
    public MediaSource createMediaSource(@NonNull Context context, @NonNull Uri uri,@NonNull String userAgent, @NonNull Handler handler, @Nullable TransferListener transferListener) {
        // This factory gets a null transfer listener; the one below gets the caller's listener and
        // is the one given to AdaptiveChunkSource.Factory.
        DataSource.Factory fileDataSourceFactory = buildDataSourceFactory(context, userAgent, null);
        DataSource.Factory dataSourceFactory = buildDataSourceFactory(context, userAgent, transferListener);

        return new AdaptiveMediaSource.Factory(new AdaptiveChunkSource.Factory(dataSourceFactory), fileDataSourceFactory).createMediaSource(uri);
    }
}
