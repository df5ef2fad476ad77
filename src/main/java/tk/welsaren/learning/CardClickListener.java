/*
 * Forwards only presses (ACTION_DOWN), with their pixel position, to the lesson's static
 * handleTouch, and only while awaitingAdvance is set. Every other event, and any press made while
 * sounds still play, is swallowed.
 */
package tk.welsaren.learning;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a touch on the grid to handleTouch while the lesson waits for one.
 */
public final class CardClickListener implements View.OnTouchListener 
{
	private LA_LearningAppActivity activity;

	public CardClickListener(LA_LearningAppActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.awaitingAdvance) 
		{
			LA_LearningAppActivity.handleTouch(activity, (int) event.getX(), (int) event.getY());
		}
		// Returning true consumes every event, so the grid's own touch handling never runs.
		return true;
	}
}
