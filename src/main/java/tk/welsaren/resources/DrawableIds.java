/*
 * Holds one fixed int constant, named as an image resource id.
 */
package tk.welsaren.resources;

public final class DrawableIds 
{
    public static final int imageResId = 2130837557;
}
