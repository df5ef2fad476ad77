/*
 * Gives shared code the splash animation's id through a constant outside R.
 */
package tk.welsaren.resources;

import tk.welsaren.learningletters.R;

public final class AnimationIds 
{
    public static final int splash = R.anim.splash;
}
