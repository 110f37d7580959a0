/*
 * Wraps one MediaPlayer behind a lazily created shared instance, for playing audio files and
 * formatting times. Most calls check the player for null and print and swallow MediaPlayer
 * exceptions, so a failed prepare or seek gives the caller no error signal. release frees the
 * player and clears the instance, so the next getInstance builds a fresh one. Of the other
 * methods, only loadDuration re-creates a missing player.
 */
package android;

import android.media.MediaPlayer;

import java.util.Formatter;
import java.util.Locale;

public class MusicPlayer2 {

	private boolean released = false;
	private MediaPlayer player;
	private static MusicPlayer2 instance;
	
	
	
	private MusicPlayer2() {
		
		player = new MediaPlayer();
	}
	
	public static MusicPlayer2 getInstance()	{
		
		if(instance == null)	{
			
			instance = new MusicPlayer2();
		}
		return instance;
	}
	
	public void seekTo(int location)	{
		
		if (player != null)	{
			
			try {
				
				player.seekTo(location);
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
	}
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener a_listener)	{
		
		if (player != null)	{
			
			player.setOnCompletionListener(a_listener);
		}
	}
	
	public void setOnErrorListener(MediaPlayer.OnErrorListener a_listener)	{
		
		if (player != null)	{
			
			player.setOnErrorListener(a_listener);
		}
	}
	
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)	{
		
		if (player != null)	{
			
			player.setOnPreparedListener(listener);
		}
	}
	
	/**
	 * reset first returns the player to the idle state that setDataSource requires. prepare then
	 * blocks until the file is ready, and play starts it later.
	 */
	public void prepare(String a_filePath)	{
		
		if (player != null)	{
			
			try	{
				
				player.reset();
				player.setDataSource(a_filePath);
				player.prepare();
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
	}

	/**
	 * Splits whole seconds into hours, minutes and seconds, truncating the milliseconds, and shows
	 * hours only when non-zero. Example: 3,725,000 ms gives 3725 s, that is 1 h, 2 min, 5 s,
	 * printed as 01:02:05; 75,500 ms gives 01:15.
	 */
	public String formatTime(int timeMs) {
		
		StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
		
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		return hours > 0 ? formatter.format("%02d:%02d:%02d", hours, minutes,
				seconds).toString() : formatter.format("%02d:%02d", minutes,
				seconds).toString();
	}

	
	public void play()	{
		
		if (player != null && !player.isPlaying())	{
			
			try	{
				
				player.start();
				
			} catch (Exception e)	{
				
				e.printStackTrace();
			}
		}
	}
	
	public void playFile(String a_file) {

		if (player != null) {

			try {

				player.reset();
				player.setDataSource(a_file);
				player.prepare();
				player.start();
				

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	}
	
	
	public void stop() {

		if (player != null && player.isPlaying())	{
			try {

				player.stop();

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Stops and resets before loading, so any current playback ends. The file stays prepared
	 * afterwards, so play() will start it. Returns 0 when loading fails.
	 */
	public int loadDuration(String a_pathName) {

		int duration = 0;

		if (player != null) {
			
			if(player.isPlaying())	{
				
				player.stop();
			}
			
			player.reset();
		}

		try {

			if (player == null) {
				player = new MediaPlayer();
			}
			player.setDataSource(a_pathName);
			player.prepare();

			duration = player.getDuration();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return duration;
	}


	public void pause() {

		if (player != null) {

			try {

				player.pause();

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	public String getFormattedPosition()	{
		
		int time = getCurrentPosition();
		return formatTime(time);
	}
	
	/**
	 * Returns 0 whenever the player is not playing, including while it is paused.
	 */
	public int getCurrentPosition() {

		int position = 0;

		if (player != null) {

			if (player.isPlaying()) {

				position = player.getCurrentPosition();
			}
		}

		return position;
	}
	
	public boolean isPlaying()	{
		
		if (player != null)	{
			
			return player.isPlaying();
		}
		
		return false;
	}

	public void release() {

		if (player != null) {

			if (player.isPlaying()) {
				player.stop();
			}
			released = false;

			player.release();
			player = null;

		}
		
		instance = null;
	}
}
