// Stand-in for the maker's desktop framework.
package styles;

/** A combo box entry: an id and the text shown for it. */
public class ComboBoxItem {

    private final long id;
    private final String text;

    public ComboBoxItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
