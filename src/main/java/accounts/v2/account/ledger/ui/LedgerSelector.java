/*
 * An abstract window for picking a ledger, built on ReportFrame. A subclass supplies the three
 * hooks and fills the window by calling setList and then setTableItem. The table's rows are drawn
 * from lList only, and the Enter handler reads lList back, so the two must stay in step.
 */
package accounts.v2.account.ledger.ui;

import accounts.models.Ledgers;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import px.beverage.xrpts.ReportFrame;

/**
 * A search field over a table of ledgers: defaultLoad fills it on opening, each change of the text
 * calls search, Enter in the field moves to the table and Enter on a row calls onLedgerSelect.
 */
public abstract class LedgerSelector extends ReportFrame {

    public abstract void defaultLoad();

    public abstract void search(String text);

    public abstract void onLedgerSelect(Ledgers ledger);

    /**
     * Must hold the same ledgers, in the same order, as the table model's rows, because the Enter
     * handler looks up a ledger by its model row index.
     */
    ArrayList<Ledgers> lList = new ArrayList<>();
    JTextField tf_search = new JTextField(24);

    public LedgerSelector() {
        super("ID", "LEDGER NAME", "CITY");
        headline("SELECT LEDGER");
        top.add(tf_search);
        tf_search.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                search(tf_search.getText());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                search(tf_search.getText());
            }

            // Attribute changes do not alter the text, so they start no search.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        // Enter in the field selects the first row and moves focus to the table; when the table is
        // empty it does nothing.
        tf_search.addActionListener(e -> {
            if (table.getRowCount() > 0) {
                table.setRowSelectionInterval(0, 0);
                table.requestFocusInWindow();
            }
        });
        // The id given by onRow is not used. The ledger is taken from lList at the selected row
        // converted to its model index, so a sorted view still picks the right ledger.
        onRow(KeyEvent.VK_ENTER, id -> onLedgerSelect(lList.get(table.convertRowIndexToModel(table.getSelectedRow()))));
        onOpen(this::defaultLoad);
        setSize(560, 480);
    }

    public void setList(ArrayList<Ledgers> list) {
        // This only swaps the reference and does not redraw; setTableItem shows the new list.
        lList = list;
    }

    public void setTableItem() {
        // Rows are cleared first so that repeated searches replace the table instead of adding to
        // it.
        ts.ClearRows();
        lList.forEach(l -> model.addRow(new Object[] { l.getId(), l.getLedgerName(), l.getCity() }));
    }
}
