// Stand-in for the maker's desktop framework.
package uiAction.focus;

/** Runs when Enter is pressed in a combo box (see CBox). */
public interface OnEnter {
    void run();
}
