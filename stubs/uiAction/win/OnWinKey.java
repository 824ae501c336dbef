// Stand-in for the maker's desktop framework.
package uiAction.win;

/** Runs when its key is pressed in a window (see WinKeysAction). */
public interface OnWinKey {
    void run();
}
