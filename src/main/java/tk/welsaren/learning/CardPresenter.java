/*
 * Keeps one SoundPool, created on the first show and dropped by release, and a map from raw ids to
 * loaded ids so each sound loads once per pool. show resets the index and plays the first sound.
 * Each play posts step on the main-thread Handler after that option's duration, and step calls
 * playNext until the index passes the end, when the activity's advance runs.
 */
package tk.welsaren.learning;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.SparseIntArray;

/**
 * Plays the sounds of a sequence one after another, each for its length, then tells the
 * activity to advance.
 */
public final class CardPresenter 
{
	private LA_LearningAppActivity activity;
	private Handler handler = new Handler();
	/**
	 * Package-visible so the tests can read what was played; null before the first show and after
	 * release.
	 */
	SoundPool pool;
	// Raw resource id to the pool's sound id.
	private SparseIntArray sounds = new SparseIntArray();
	private Option[] options;
	/**
	 * Index of the option to play next; it equals options.length once the last one has started.
	 */
	private int next;

	private final Runnable step = new Runnable() 
	{
		@Override
		public void run() 
		{
			playNext();
		}
	};

	public CardPresenter(LA_LearningAppActivity activity) 
	{
		this.activity = activity;
	}

	/**
	 * Drops what is left of a running sequence and starts this one. One stream at a time, so a
	 * new sound stops the one before.
	 */
	public final void show(Option[] options) 
	{
		// Cancelling the pending step first keeps the old sequence from playing on or calling
		// advance a second time.
		handler.removeCallbacks(step);
		if (pool == null) 
		{
			pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		}
		for (Option o : options) 
		{
			if (sounds.indexOfKey(o.getSound()) < 0) 
			{
				sounds.put(o.getSound(), pool.load(activity, o.getSound(), 1));
			}
		}
		this.options = options;
		next = 0;
		playNext();
	}

	private void playNext() 
	{
		// An empty array arrives here with next at 0 and advances at once without playing
		// anything.
		if (next == options.length) 
		{
			activity.advance();
			return;
		}
		Option o = options[next++];
		pool.play(sounds.get(o.getSound()), 1, 1, 1, 0, 1);
		handler.postDelayed(step, o.getDuration());
	}

	public final void release() 
	{
		// Removing the step before dropping the pool stops a posted playNext from using it. sounds
		// is cleared because its ids belong to the old pool.
		handler.removeCallbacks(step);
		pool.release();
		pool = null;
		sounds.clear();
	}
}
