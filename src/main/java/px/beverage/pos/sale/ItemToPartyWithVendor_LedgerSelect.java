/*
 * Lets the user pick a ledger and opens the item sales summary by party with vendor for it.
 * defaultLoad() fills the table from ledger group 26 in the background, search() refills it with
 * matches for typed text, and a chosen ledger's id is passed to the summary window.
 */
package px.beverage.pos.sale;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.LedgerSelector;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import uiAction.win.WindowOpener;

public class ItemToPartyWithVendor_LedgerSelect extends LedgerSelector {

    public void defaultLoad() {
        SwingWorker<ArrayList<Ledgers >, ArrayList<Ledgers>> task = new SwingWorker<ArrayList<Ledgers >, ArrayList<Ledgers>>() {
            @Override
            protected ArrayList<Ledgers> doInBackground() throws Exception {
                return new LedgerList2().getByGroup(26);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<Ledgers> list = get();
                    
                    setList(list);
                    setTableItem();
                    
                } catch (InterruptedException | ExecutionException ex) {
                    // On failure the error is logged and the table keeps its previous rows.
                    Logger.getLogger(ItemToPartyWithVendor_LedgerSelect.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        task.execute();
    }
    
    public void search(String text) {

        // Unlike defaultLoad(), this query runs on the calling thread before the table is
        // refilled.
        ArrayList<Ledgers> list = new LedgerList2().search(text);
        setList(list);
        setTableItem();
       
    }
    
    public void onLedgerSelect(Ledgers  lezer) {
         
         new WindowOpener(this).OpenDown(new Sale_Item_Summary_ByPartyWithVendor(lezer.getId()));
   }
    
}
