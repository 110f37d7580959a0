/*
 * Plays one local video file onto a Surface with MediaPlayer, creating a new player on each
 * prepare. setDataSource must come first. prepare opens the file as a descriptor, configures the
 * player and prepares it. The prepared callback waits 100 ms on the handler, then starts, seeks to
 * the requested position and calls onStart. On completion the player is released and the field set
 * to null, so the next seekTo rebuilds it from the stored context and surface.
 */
package android;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

/**
 * 简单的视频播放器
 */
public class VideoPlayer {

	private static final String TAG = "eh";

	private MediaPlayer mediaPlayer;

	private PlaybackListener listener;

	private Context context;

	private String dataSource;

	private Surface surface;

	/**
	 * No method here assigns it, so seekTo(p) targets p itself.
	 */
	private int basePosition = 0;//跳转时叠加的基准位置。

	/**
	 * Bound to the looper of the thread that builds this object; the delayed start in onPrepared
	 * runs there.
	 */
	private Handler handler = new Handler();

	/**
	 * Kept within 0 to 1 and applied to every new player in prepare.
	 */
	private float volume = 1.0f;

	public VideoPlayer(Context context) {
		this.context = context;
	}

	// 成功时流保持打开，返回的描述符交给 MediaPlayer 使用；失败时关闭流并返回 null
	private FileDescriptor openFileDescriptor(String url) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(url));
			return fis.getFD();
		} catch (Exception e) {
			e.printStackTrace();
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return null;
	}

	public void stop() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException ignored) {
			}
		}
	}

	/**
	 * Values outside 0 to 1 are ignored entirely, neither stored nor applied.
	 */
	public void setVolume(float volume) {
		if (volume >= 0 && volume <= 1) {
			if (mediaPlayer != null) {
				try {
					mediaPlayer.setVolume(volume, volume);
				} catch (IllegalStateException ignored) {
				}
			}
			this.volume = volume;
		}
	}

	/**
	 * With no player, before the first prepare or after completion, this builds one through
	 * prepare and the prepared callback seeks there. Example: after completion, seekTo(5000)
	 * creates a player that starts and then jumps to 5000 ms.
	 */
	public void seekTo(int position) {
		if (mediaPlayer == null) {
			prepare(this.context, this.surface, position);
			return;
		}
		try {
			mediaPlayer.seekTo(basePosition + position);
		} catch (IllegalStateException ignored) {
		}
	}

	public void prepare(final Context context, Surface surface) {
		prepare(context, surface, 0);
	}

	/**
	 * Returns without creating a player when dataSource is empty; otherwise assigns a new
	 * MediaPlayer to the field.
	 */
	public void prepare(final Context context, Surface surface, final int position) {
		if (TextUtils.isEmpty(dataSource))
			return;
		this.surface = surface;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setVolume(volume, volume);
		try {
			// An IOException or IllegalArgumentException here is only logged, and the rest of the setup still runs.
			mediaPlayer.setDataSource(openFileDescriptor(dataSource));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setSurface(surface);
		mediaPlayer.setLooping(false);
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				Text2VideoLog.writeLogLine(TAG, "onSeekComplete----" + mp.getCurrentPosition());
			}
		});
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(final MediaPlayer mp) {
				// 延时 100ms 后开始播放并跳转到指定位置
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							mp.start();
							// The field is set by now, so this seeks the live player instead of
							// preparing again.
							seekTo(position);
							if (listener != null)
								listener.onStart();
						} catch (IllegalStateException ignored) {
						}
					}
				},100);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// After this, start, pause, stop and release find a null field and do nothing, and
				// seekTo rebuilds the player.
				mp.stop();
				mp.release();
				mediaPlayer = null;
				if (listener != null)
					listener.onComplete();
			}
		});
		try {
			// Blocking prepare; an IOException or IllegalStateException is printed and not passed
			// on.
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Same arithmetic as AudioEffectPlayer.formatTime. Example: 59,999 ms truncates to 59 s and
	 * gives 00:59.
	 */
	public String formatTime(int position) {
		StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
		final int totalSeconds = position / 1000;
		final int seconds = totalSeconds % 60;
		final int minutes = (totalSeconds / 60) % 60;
		final int hours = totalSeconds / 3600;
		return (hours > 0 ?
				formatter.format("%02d:%02d:%02d", hours, minutes, seconds)
				: formatter.format("%02d:%02d", minutes, seconds)).toString();
	}

	/**
	 * After this, start and pause do nothing until a later seekTo or prepare creates a new player.
	 */
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void start() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException ignored) {
			}
		}
	}

	public void pause() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.pause();
			} catch (IllegalStateException ignored) {
			}
		}
	}
}
