/*
 * One static int array whose ascending order and positions matter, since attributes read with it
 * come back indexed by their place in the array.
 */
package app.ui.attrs;

// Attribute resource ids, read together as one styleable set.
public abstract class AttrIds
{
    public static final int[] ids =
            {
                    16842948,
                    16842987,
                    16842993,
                    2130969025,
                    2130969026,
                    2130969027,
                    2130969028,
                    2130969029,
                    2130969172,
                    2130969450,
                    2130969503,
                    2130969509
            };
}
