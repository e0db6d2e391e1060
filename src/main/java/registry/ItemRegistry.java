/*
 * Holder with a static instance field and a list of CategoryItem objects; both fields are public
 * and start null.
 */
package registry;

import java.util.ArrayList;

import sidebar2.item.CategoryItem;

public final class ItemRegistry
{
    public static ItemRegistry instance;
    public ArrayList<CategoryItem> items;

}
