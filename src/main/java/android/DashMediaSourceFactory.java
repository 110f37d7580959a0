/*
 * Builds a StreamingMediaSource for a URI over a data source factory from the inherited
 * buildDataSourceFactory, which receives the caller's user agent and optional transfer listener.
 */
package android;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A class the handles the creation of {@link StreamingMediaSource} instances.
 */
public class DashMediaSourceFactory extends MediaSourceFactory {

    @Override
    @NonNull
    public MediaSource createMediaSource(@NonNull Context context, @NonNull Uri uri,@NonNull String userAgent, @NonNull Handler handler, @Nullable TransferListener transferListener) {
        DataSource.Factory factory = buildDataSourceFactory(context, userAgent, transferListener);
        // A new builder is made on every call, so sources from separate calls share no builder
        // state.
        return new StreamingMediaSource.Factory(factory).createMediaSource(uri);
    }
}
