/*
 * Plugs ledger search into GlassList: typed text is searched through LedgerList2, each row reads
 * name, address and city, and the chosen ledger is passed to a LedgerSetter.
 */
package px.beverage.pos.entr.parts;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/** Lists the ledgers whose name or alias holds the typed text; a pick goes to LedgerSetter. */
public class Glass_LedgerLoader extends GlassList<Ledgers> {

    /**
     * Null until setActions is called, and a pick needs it to have been set.
     */
    LedgerSetter setter;

    public Glass_LedgerLoader(JTextField tf, JInternalFrame frame) {
        super(tf, frame);
    }

    public void setActions(LedgerSetter setter) {
        this.setter = setter;
    }

    @Override
    ArrayList<Ledgers> find(String text) {
        return new LedgerList2().search(text);
    }

    @Override
    String text(Ledgers l) {
        // Three spaces separate the name from the address in each row.
        return l.getLedgerName() + "   " + l.getAddress() + " " + l.getCity();
    }

    @Override
    void picked(Ledgers l) {
        setter.setLedgerDetail(l);
    }
}
