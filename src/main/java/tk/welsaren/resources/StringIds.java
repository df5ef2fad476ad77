/*
 * Holds one fixed int constant, named as a string resource id.
 */
package tk.welsaren.resources;

public final class StringIds 
{
    public static final int stringResId = 2131099684;
}
