/*
 * View ids for the lesson grid and for the splash's text, two buttons and animated image, so
 * shared code names them without R.
 */
package tk.welsaren.resources;

import tk.welsaren.learningletters.R;

public final class ViewIds 
{
    public static final int grid = R.id.grid;
    public static final int splashText = R.id.splashText;
    public static final int startButton = R.id.startButton;
    public static final int preferencesButton = R.id.preferencesButton;
    public static final int animatedImage = R.id.animatedImage;
}
