// Stand-in for the maker's desktop framework.
package uiAction.table;

/** Runs when its key is pressed on a table (see TableKeysAction). */
public interface OnTableKey {
    void run();
}
