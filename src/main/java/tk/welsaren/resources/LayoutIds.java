/*
 * Layout ids for the lesson and splash screens, re-exported from R.
 */
package tk.welsaren.resources;

import tk.welsaren.learningletters.R;

public final class LayoutIds 
{
    public static final int main = R.layout.main;
    public static final int splash = R.layout.splash;
}
