/*
 * Drives frame playback of an image sequence onto a surface and keeps background music in step
 * with it. Subclasses supply prepareFrames and getFrameCount. runPlaybackThread runs prepareFrames
 * on a new thread, which reports through frameCallback; that callback starts music, forwards
 * progress to the PlaybackListener and ends the run. The integer state is shared between the
 * caller and the playback thread: startPlayback and rewindPlayback set 1, seekToProgress sets 4,
 * and stopping sets 3. Music goes to the shared AudioEffectPlayer when setMusic got a path, and
 * otherwise to the MusicPlayer given by setMusicAt.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivinex.anima.model.AV;

import java.util.ArrayList;
import java.util.HashMap;
import com.almefen.texttopicture.R;

public abstract class ShotPlayer implements SurfaceHolder.Callback {
	private static final String TAG = "fi";

	protected int state, currentFrame;
	private FinishCallback callback;
	protected Surface surface;
	protected FrameCallback frameCallback;
	protected ImageSequence config;
	protected Context context;
	protected long frameStartTime;
	protected HashMap<Integer, ArrayList<Box>> frameEffects;
	private float volume = 1.0f;
	private AudioEffectPlayer soundManager;
	private MusicPlayer musicPlayer;
	private WatermarkItem markSprite;
	private String markPath;
	private int markType = -1;
	private boolean musicEnabled;
	ImageLayer watermark;
	private boolean frameDone = false;

	public ShotPlayer(Context context, ImageSequence seq, SurfaceView surface, FinishCallback callback) {
		frameEffects = new HashMap<Integer, ArrayList<Box>>();
		// The first state is read from the shared AV, and a later seek or start overwrites it.
		state = VideoExportHelper.getInstance().getAv().getState();
		this.callback = callback;
		this.context = context;
		if (surface != null) {
			this.surface = surface.getHolder().getSurface();
			// Registering as the holder's callback lets surfaceCreated and surfaceDestroyed swap
			// the surface and pause playback.
			surface.getHolder().addCallback(this);
		}
		this.config = seq;
		musicPlayer = new MusicPlayer();
		soundManager = AudioEffectPlayer.getInstance();
		musicPlayer.setVolume(volume);
		frameCallback = new FrameCallback() {
			@Override
			public void onFrameEnd() {
				// Music and the start notice are skipped while state is 4.
				if (state != 4) {
					playMusic();
					if (progressListener != null)
						progressListener.onStart();
				}

			}

			@Override
			public boolean onFrameTick(int i) {
				currentFrame = i;
				if (progressListener != null)
					progressListener.onProgress(i, getFrameCount());
				// Outside state 4 this returns true. In state 4 it records frame i, moves state to
				// 3 and returns false.
				if (state != 4)
					return true;

				state = 3;
				return false;

			}

			@Override
			public void onLastFrame() {
				// The end notice and clearing of effects happen only when the run reached the last
				// index. An earlier stop still stops the music and sets frameDone.
				if (currentFrame == getFrameCount() - 1) {
					if (progressListener != null) {
						progressListener.onEnd();
					}
					state = 3;
					clearEffects();
				}
				stopMusic();
				// Setting frameDone releases the polling loop in waitFrameDone.
				frameDone = true;
			}
		};

	}

	private void setState(int state) {
		this.state = state;
	}

	// Asks the playback loop to stop and waits up to about one second for the current frame to finish.
	private void waitFrameDone() {
		if (state != 1)
			return;
		frameDone = false;
		setState(3);

		int i = 0;
		// Polls every 10 ms for at most 100 rounds, about one second, and then returns even if
		// onLastFrame never ran.
		while (!frameDone && i < 100) {
			try {
				Thread.sleep(10);
				i++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	public interface PlaybackListener {
		void onStart();

		void onProgress(int current, int count);

		void onEnd();
	}

	public interface FrameCallback {
		void onFrameEnd();

		boolean onFrameTick(int i);

		void onLastFrame();
	}

	private PlaybackListener progressListener;


	public void setVolume(float volume) {
		this.volume = volume;
		if (musicPlayer != null) {
			musicPlayer.setVolume(volume);
		}
	}

	public int drawSurface(Surface surface, int delay) {
		return 0;
	}

	// Sleeps until the given number of frames (30 fps) has passed since the frame start.
	public void waitForFrame(int delay) {

		// Example: delay 2 gives about 66 ms; if 20 ms have passed since markFrameStart, it sleeps
		// 46 ms.
		long wait = (long) (33.3333333f * delay - (System.currentTimeMillis() - frameStartTime));
		if (wait > 0)
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}

	public void setMark(int markType, String path) {
		this.markType = markType;
		this.markPath = path;
	}

	public void setProgressListener(PlaybackListener progressListener) {
		this.progressListener = progressListener;
	}

	protected void drawOverlays(Canvas canvas, Paint paint, int play) {
		drawMark(canvas, paint, play);
		drawWatermark(canvas, paint, play);
	}


	public void setMusic(String path) {
		// An empty path sends the music calls to musicPlayer, and a non-empty one sends them to
		// soundManager.
		if (TextUtils.isEmpty(path)) {
			musicEnabled = false;
		} else {
			musicEnabled = true;
			soundManager.setSourceTitle(path);
		}
	}

	public void setMusicAt(String path, int startSeconds) {
		musicPlayer.setSource(path, startSeconds);
		soundManager.setSource(path);
	}

	public void setMusicMuted(boolean val) {
		Text2VideoLog.writeLogLine(TAG, "musicMute " + val);
		if (musicEnabled)
			soundManager.setMuted(val);
		else
			musicPlayer.setMuted(val);
	}

	public boolean hasMusic() {
		return musicEnabled;
	}

	public long getMusicPosition() {
		return musicEnabled ? soundManager.getPosition() : -1;
	}

	public void seekToProgress(float progress) {
		setState(4);
		// Example: 300 frames at progress 0.5 give frame 150, and the music seeks to 4999 ms past
		// the start offset.
		this.currentFrame = (int) (getFrameCount() * progress);
		musicPlayer.seekTo((int) (currentFrame * 33.3333333f));

		// A new playback thread starts on every seek, and state 4 makes the frame callback treat
		// the run as a seek.
		runPlaybackThread();
	}


	protected void drawMark(Canvas canvas, Paint paint, int play) {
		// markType 1 draws nothing. 0 uses a bundled drawable at half scale, 3 decodes the file at
		// markPath, and 2 passes the path itself. The sprite is built once and kept.
		if (markType == 1)
			return;

		if (markSprite == null) {
			if (markType == 0) {
				markSprite = new WatermarkItem(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mark), 0, 0, 0, 0);
				markSprite.scale(0.5f);
			} else if (markType == 3) {
				markSprite = new WatermarkItem(BitmapFactory.decodeFile(markPath), 0, 0, 0, 0);
			} else if (markType == 2)
				markSprite = new WatermarkItem(markPath, 0, 0, 0, 0);
		}
		if (markSprite != null)
			markSprite.draw(canvas, paint, play);
	}


	public abstract void prepareFrames();

	public abstract int getFrameCount();


	public void release() {
		// Waits for the frame loop to stop before music and effects are released. The finish
		// callback fires once and is then dropped.
		waitFrameDone();

		musicPlayer.release();

		clearEffects();
		if (callback != null) {
			callback.onFinished();
			callback = null;
		}
		config = null;
		surface = null;
		context = null;

	}


	public boolean applyMute(boolean val) {
		if (musicPlayer == null)
			return false;

		return musicPlayer.setMuted(val);

	}

	public void pausePlayback() {
		waitFrameDone();
		pauseMusic();
	}

	public void playMusic() {
		if (musicEnabled) {
			Text2VideoLog.writeLogLine(TAG, "musicPlay 1");
			soundManager.startPlayback();
		} else {

			Text2VideoLog.writeLogLine(TAG, "musicPlay 2");

			musicPlayer.play();
		}
	}


	public void saveMusic() {
		Text2VideoLog.writeLogLine(TAG, "musicSave");
		if (musicEnabled)
			soundManager.restart();
	}


	protected void drawWatermark(Canvas canvas, Paint paint, int play) {
		// Play 0 loads the watermark from the AV on first use and draws it; with no watermark path
		// set, it uses shot image 1's edited image. Any other value frees the watermark, so the
		// next play-0 call loads it again.
		if (play == 0) {
			if (watermark == null && VideoExportHelper.getInstance().getAv() != null) {
				String wmPath = "";
				AV av = VideoExportHelper.getInstance().getAv();
				if (TextUtils.isEmpty(av.getWatermarkPath())) {
					wmPath = av.getShotImages().get(1).getEditedImage().getPath();
				} else
					wmPath = av.getWatermarkPath();

				if (!TextUtils.isEmpty(wmPath)) {
					Bitmap bitmap = BitmapUtils.loadBitmap(wmPath);
					if (bitmap != null)
						watermark = new ImageLayer(bitmap, 0, 2, 2, 2);
				}
			}
			if (watermark != null)
				watermark.draw(canvas, paint, play);
		} else {
			if (watermark != null) {
				watermark.refresh();
				watermark = null;
			}
		}
	}

	public void stopMusic() {
		if (musicEnabled) {
			Text2VideoLog.writeLogLine(TAG, "musicStop  1");
			soundManager.pause();
		} else {

			Text2VideoLog.writeLogLine(TAG, "musicStop  2");

			musicPlayer.pause();
		}
	}

	public void pauseMusic() {
		if (musicEnabled) {
			Text2VideoLog.writeLogLine(TAG, "musicPause  1");
			soundManager.pause();
		} else {
			Text2VideoLog.writeLogLine(TAG, "musicPause  2");

			musicPlayer.pause();
		}
	}

	public void restartMusic() {
		if (musicEnabled) {
			Text2VideoLog.writeLogLine(TAG, "musicRestart  1");

			soundManager.resume();
		} else {

			Text2VideoLog.writeLogLine(TAG, "musicRestart  2");

			musicPlayer.resume();
		}
	}


	public LabeledPoint getPlaybackInfo() {
		// Returns a path, a time in seconds and the sequence length at 30 fps, so 450 frames give
		// 15.0. The middle value is the start offset for musicPlayer but the duration for
		// soundManager.
		if (!musicEnabled)
			return new LabeledPoint(musicPlayer.getDataPath(), (1.0f * musicPlayer.getStartMs() / 1000), getFrameCount() / 30.0f);
		else
			return new LabeledPoint(soundManager.getOutputPath(), (1.0f * soundManager.getDuration() / 1000), getFrameCount() / 30.0f);
	}

	public boolean isActive() {
		return ((state == 1) || (state == 4));
	}

	public void haltMusic() {
		// Unlike pausePlayback, this stops both music sources and frees the MediaPlayer, and a
		// later play builds a new one.
		waitFrameDone();
		soundManager.stop();
		musicPlayer.release();
	}

	public void resumePlayback() {
		startPlayback();
		restartMusic();
	}

	public void rewindPlayback() {
		// Ignored while already in state 1; otherwise playback restarts from frame 0 on a new
		// thread.
		if (state == 1)
			return;
		state = 1;
		currentFrame = 0;
		runPlaybackThread();
	}

	public void startPlayback() {
		// The state check keeps a second call from starting another playback thread.
		if (state == 1) {
			return;
		}
		state = 1;

		runPlaybackThread();

	}

	public <T extends FinishCallback> T getCallback() {
		return (T) callback;
	}


	public void runPlaybackThread() {
		Thread playbackThread = new Thread(new Runnable() {


			@Override
			public void run() {
				prepareFrames();
				// Once prepareFrames returns, effects are cleared only if the state is still 1.
				if (state == 1)
					clearEffects();


			}
		});
		playbackThread.start();
	}

	public void markFrameStart() {
		frameStartTime = System.currentTimeMillis();
	}

	public void waitNextFrame() {
		waitForFrame(1);
	}

	public long getFrameDelay() {
		return 10;
	}

	public void clearEffects() {
		// Each Box is refreshed before the map is emptied.
		for (Integer i : frameEffects.keySet())
			for (Box box : frameEffects.get(i))
				box.refresh();

		frameEffects.clear();

	}


	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

	}

	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		Text2VideoLog.writeLogLine(TAG, "surfaceCreated");
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		surface = surfaceHolder.getSurface();
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Text2VideoLog.writeLogLine(TAG, "surfaceDestroy");
		if (surface != null) {
			// Pausing first waits for the frame loop before the surface it draws to is released.
			pausePlayback();
			surface.release();
			surface = null;
		}

	}


}
