/*
 * Plain mutable card record: a key used for ordering, a display title, and a visibility flag.
 */
package app.search.cards;

public final class CardItem {
	public String key;
	public String title;
	public boolean visible;
}
