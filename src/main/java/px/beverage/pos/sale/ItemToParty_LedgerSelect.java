/*
 * Lets the user pick a ledger and opens the item sales summary by party for it. defaultLoad()
 * lists ledger group 26 off the event thread, search() refills the table with matches for typed
 * text, and onLedgerSelect() passes the chosen ledger's id on.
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

public class ItemToParty_LedgerSelect extends LedgerSelector {

    public void defaultLoad() {

        SwingWorker<ArrayList<Ledgers >, ArrayList<Ledgers>> task = new SwingWorker<ArrayList<Ledgers >, ArrayList<Ledgers>>() {
            @Override
            protected ArrayList<Ledgers> doInBackground() throws Exception {
                return new LedgerList2().getByGroup(26);
            }

            @Override
            protected void done() {
                try {
                    // get() returns the list from doInBackground(), or throws ExecutionException
                    // if that step threw.
                    ArrayList<Ledgers> list = get();
                    
                    setList(list);
                    setTableItem();
                    
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(ItemToParty_LedgerSelect.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        task.execute();
    }

    public void search(String text) {

        // Runs on the calling thread, unlike defaultLoad(), before the table is rebuilt from the
        // result.
        ArrayList<Ledgers> list = new LedgerList2().search(text);
        setList(list);
        setTableItem();
       
    }

    public void onLedgerSelect(Ledgers lezer) {
        
        new WindowOpener(this).OpenDown(new Sale_Item_Summary_ByParty(lezer.getId()));
        
    }

}
