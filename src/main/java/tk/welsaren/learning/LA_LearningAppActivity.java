/*
 * Runs the matching game screen: each resume reads the card count, builds a fresh deck from the
 * subclass, deals a grid and plays the options for the target card. Touches reach handleTouch,
 * which maps the position to a card. A correct pick shows the target alone and sets redealPending,
 * and a wrong one plays the options for that pair. advance, the Callback method, then consumes
 * advancePending, or redeals and plays answers, or sets awaitingAdvance.
 */
package tk.welsaren.learning;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import tk.welsaren.resources.LayoutIds;
import tk.welsaren.resources.PreferenceIds;
import tk.welsaren.resources.ViewIds;

public abstract class LA_LearningAppActivity extends Activity implements Callback 
{
    CardPresenter presenter;
    Deck deck;

    private boolean answersShown = false;
    
    int cardCount = 4;

    /**
     * Cleared by each handled touch on a correct pick and set by advance when nothing is pending.
     */
    boolean awaitingAdvance = false;
    /**
     * Set after a correct pick so that the next advance deals a new hand.
     */
    boolean redealPending = false;
    private SharedPreferences preferences;
    private View.OnTouchListener touchListener = null;
    /**
     * Holds the result of the last deck check; a true value makes the next advance only clear it.
     */
    boolean advancePending = false;

    /**
     * Screen size filled in onCreate; handleTouch and both adapters size their work from it.
     */
    DisplayMetrics metrics;

    public abstract Deck createDeck();

    // Maps a touch position to the card under it and checks that card against the current one.
    static void handleTouch(LA_LearningAppActivity activity, int x, int y)
    {
        int index;
        // Portrait shows two columns of cardCount/2 rows. The left half gives even indices and the
        // right half odd ones. With cardCount 4 and height 800, y 500 is row 1, so index 2 or 3.
        if (activity.isPortrait())
        {
            if (x < activity.metrics.widthPixels / 2)
            {
                index = y * (activity.cardCount / 2) / activity.metrics.heightPixels * 2;
            }
            else
            {
                index = y * (activity.cardCount / 2) / activity.metrics.heightPixels * 2 + 1;
            }
        }
        else if (y < activity.metrics.heightPixels / 2)
        {
            // Landscape shows two rows of cardCount/2 cards, and the bottom row is offset by
            // cardCount/2.
            index = x * (activity.cardCount / 2) / activity.metrics.widthPixels;
        }
        else
        {
            index = x * (activity.cardCount / 2) / activity.metrics.widthPixels + activity.cardCount / 2;
        }

        // A pick matches only when it is the very same Card object as the target.
        if (activity.deck.getCards()[index].equals(activity.deck.getCurrent()))
        {
            activity.awaitingAdvance = false;
            GridView grid = activity.findViewById(ViewIds.grid);
            grid.removeAllViewsInLayout();
            // Shows the target card alone in a one-column grid, slightly smaller than the screen.
            grid.setAdapter(new CardAdapter(activity,
                    activity.metrics.widthPixels - 1, activity.metrics.heightPixels - 25,
                    activity.deck.getCurrent(), activity.isPortrait()));
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setNumColumns(1);
            grid.setBackgroundColor(Color.WHITE);
            activity.advancePending = activity.deck.checkAll(activity.presenter);
            activity.redealPending = true;
        }
        else
        {
            if (activity.deck.getCurrent().getType().equals(CardType.COUNT))
            {
                activity.awaitingAdvance = false;
            }
            activity.advancePending = activity.deck.checkAgainst(activity.presenter,
                    activity.deck.getCards()[index]);
        }
    }
    
    private void updateGrid() 
    {
        GridView grid = findViewById(ViewIds.grid);
        deck.dealCards(cardCount);
        // The grid is disabled while its views and adapter are replaced, and enabled again once
        // the listener is set.
        grid.setEnabled(false);
        grid.removeAllViewsInLayout();
        if (isPortrait()) 
        {
            grid.setNumColumns(GridView.AUTO_FIT);
        } 
        else 
        {
            // Landscape uses cardCount/2 cards per row, which matches the two-row mapping in
            // handleTouch.
            grid.setNumColumns(cardCount / 2);
        }
        // The adapter gets a shallow copy of the card array, so later deals don't change its
        // slots, though the Card objects are shared.
        grid.setAdapter(new CardAdapter(this,
                metrics.widthPixels, metrics.heightPixels - 18, deck
                        .getCards().clone(), isPortrait()));
        grid.setBackgroundColor(Color.WHITE);

        ArrayList<View> touchables = new ArrayList<View>();
        touchables.add(grid);
        grid.addTouchables(touchables);
        // One listener is created per activity instance and reused on every redeal.
        if (touchListener == null) 
        {
            touchListener = new CardClickListener(this);
        }
        grid.setOnTouchListener(touchListener);
        grid.setEnabled(true);
    }

    final boolean isPortrait() 
    {
        // Every orientation other than portrait counts as landscape.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public final void advance() 
    {
      // A pending check result is consumed first, then a pending redeal; only when neither is set
      // is the activity marked as waiting. Example: after a correct pick advancePending is false
      // and redealPending true, so this call redeals and plays the answers.
      if (advancePending) 
      {
        advancePending = false;
      }
      else if (redealPending) 
      {
        redealPending = false;
        updateGrid();
        presenter.show( deck.getAnswers( deck.getCurrent() ) );
      }
      else
      {
        awaitingAdvance = true;
      }
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    	                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(LayoutIds.main);
        
        findViewById(ViewIds.grid).getRootView().setBackgroundColor(getResources().getColor(android.R.color.white));

        // Read once here; the index math in handleTouch assumes these sizes match the grid.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	
        presenter = new CardPresenter(this);
    }
    
    protected void onPause()
    {
    	presenter.release();
    	super.onPause();
    }
    
	/**
	 * Each resume creates a new deck, so card count and selection changes made in preferences take
	 * effect here.
	 */
	protected void onResume() 
    {
		super.onResume();

		String key = getResources().getString(PreferenceIds.cardCountKey);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String value = preferences.getString(key, "4");
		cardCount = Integer.parseInt(value);

		deck = createDeck();

		updateGrid();

		Option[] options;
		
		// answersShown picks whether the first hand plays the options or the answers for the
		// target.
		if (!answersShown) 
		{
			options = deck.getOptions(deck.getCurrent());
			presenter.show(options);
		} 
		else 
		{
    		options = deck.getAnswers(deck.getCurrent());
    		presenter.show(options);
		}
		
		// complete is false when buildPool fell back to all cards, so the user is told the
		// selection is too small.
		if (deck.complete == false)
		{
			Toast.makeText(getApplicationContext(), getResources().getString(PreferenceIds.selectionTooSmallMessage), Toast.LENGTH_LONG).show();
		}
    }
}
