/*
 * Builds the renderer list used for playback: one audio, one video, one text and one metadata
 * renderer, plus any extra audio or video renderers registered by class name in
 * ExoMedia.Data.registeredRendererClasses. buildRenderers joins the groups in audio, video, text,
 * metadata order. The event handler and listeners given to the constructor are shared by every
 * renderer built, and the handler's looper is the one handed to the text and metadata renderers.
 * The DRM manager is read only when the audio and video renderers are created, so
 * setDrmSessionManager must come before buildRenderers for it to take effect.
 */
package android;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.devbrackets.android.exomedia.ExoMedia;
import com.google.android.exoplayer2.Renderer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class RendererFactory {
    @NonNull
    protected Context context;
    @NonNull
    protected Handler eventHandler;
    @NonNull
    protected TextOutput textOutput;
    @NonNull
    protected MetadataOutput metadataOutput;
    @NonNull
    protected AudioRendererEventListener audioRendererEventListener;
    @NonNull
    protected VideoRendererEventListener videoRendererEventListener;

    @Nullable
    protected DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;

    /**
     * Passed to every video renderer as its dropped-frame count, 50 frames here.
     */
    protected int maxDroppedFrameCount = 50;
    /**
     * Passed to every video renderer as the joining time in milliseconds: 5000 ms is 5 seconds.
     */
    protected int allowedVideoJoiningTimeMs = 5000;

    public RendererFactory(@NonNull Context context,
                           @NonNull Handler eventHandler,
                           @NonNull TextOutput textOutput,
                           @NonNull MetadataOutput metadataOutput,
                           @NonNull AudioRendererEventListener audioRendererEventListener,
                           @NonNull VideoRendererEventListener videoRendererEventListener) {
        this.context = context;
        this.eventHandler = eventHandler;
        this.textOutput = textOutput;
        this.metadataOutput = metadataOutput;
        this.audioRendererEventListener = audioRendererEventListener;
        this.videoRendererEventListener = videoRendererEventListener;
    }

    /**
     * The built-in renderer of each group comes before that group's registered extras, so audio
     * and video defaults always precede the reflection-built ones.
     */
    @NonNull
    public List<Renderer> buildRenderers() {
        List<Renderer> list = new ArrayList<>();
        list.addAll(buildAudioRenderers());
        list.addAll(buildVideoRenderers());
        list.addAll(buildTextRenderers());
        list.addAll(buildMetadataRenderers());
        return list;
    }

    @NonNull
    protected List<Renderer> buildAudioRenderers() {
        List<Renderer> renderers = new ArrayList<>();

        // AudioCapabilities is read from the context each time this method runs, not cached in the
        // factory.
        renderers.add(new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, drmSessionManager, true, eventHandler, audioRendererEventListener, AudioCapabilities.getCapabilities(context)));

        // Additional renderers registered by class name
        List<String> renderersClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.AUDIO);
        // Each registered class must be a Renderer with a public (Handler,
        // AudioRendererEventListener) constructor. A class that is missing, lacks that
        // constructor, throws while constructing, or is not a Renderer is skipped without notice,
        // and the remaining names are still tried.
        if (renderersClasses != null) {
            for (String className : renderersClasses) {
                try {
                    Class rendererClass = Class.forName(className);
                    Constructor constructor = rendererClass.getConstructor(Handler.class, AudioRendererEventListener.class);

                    Renderer renderer = (Renderer) constructor.newInstance(eventHandler, audioRendererEventListener);
                    renderers.add(renderer);
                } catch (Exception ignored) {
                }
            }
        }

        return renderers;
    }

    @NonNull
    protected List<Renderer> buildTextRenderers() {
        List<Renderer> renderers = new ArrayList<>();
        renderers.add(new TextRenderer(textOutput, eventHandler.getLooper()));

        return renderers;
    }

    @NonNull
    protected List<Renderer> buildVideoRenderers() {
        List<Renderer> renderers = new ArrayList<>();
        renderers.add(new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, allowedVideoJoiningTimeMs, drmSessionManager, false, eventHandler, videoRendererEventListener, maxDroppedFrameCount));

        // Additional renderers registered by class name
        List<String> renderersClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.VIDEO);
        // Extra video renderers need a public (boolean, long, Handler, VideoRendererEventListener,
        // int) constructor. The int allowedVideoJoiningTimeMs is widened to the long parameter by
        // reflection, and failures are skipped the same way as for audio.
        if (renderersClasses != null) {
            for (String className : renderersClasses) {
                try {
                    Class rendererClass = Class.forName(className);
                    Constructor constructor = rendererClass.getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class, int.class);

                    Renderer renderer = (Renderer) constructor.newInstance(true, allowedVideoJoiningTimeMs, eventHandler, videoRendererEventListener, maxDroppedFrameCount);
                    renderers.add(renderer);
                } catch (Exception ignored) {
                }
            }
        }

        return renderers;
    }

    @NonNull
    protected List<Renderer> buildMetadataRenderers() {
        List<Renderer> renderers = new ArrayList<>();
        // Metadata is decoded with MetadataDecoderFactory.DEFAULT and passed to metadataOutput,
        // using the event handler's looper.
        renderers.add(new MetadataRenderer(metadataOutput, eventHandler.getLooper(), MetadataDecoderFactory.DEFAULT));

        return renderers;
    }

    /**
     * null is accepted; the value only affects renderers built after this call.
     */
    public void setDrmSessionManager(@Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }
}
