/*
 * Callback through which a POS_UI is handed to observers for refreshing.
 */
package px.beverage.pos.entr.utils;

public interface POS_Observer {

    public void updateUI(POS_UI pos_UI);
    
}
