/*
 * Builds one voucher's entry window around a POS_Components. The constructor sets its IO type, TCS
 * base and price choice, prepares the fields and the table through POS_UIActions, then either
 * seeds a new master (id 0) or lets load read the saved one. This frame is also the observer, so
 * pos.load and every later line change end in updateUI, which hands the labels and fields to
 * POS_UI to fill. Subclasses pick the group and flags; keepHeader writes the bill and permit
 * fields back, and changeVchType is the F11 callback.
 */
package px.beverage.pos.entr.ui;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.pos.vchtype.InvVoucherType_Loader;
import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherType;
import px.beverage.pos.entr.parts.Pos_EntryLayer;
import px.beverage.pos.entr.utils.POS_Components;
import px.beverage.pos.entr.utils.POS_Ledger;
import px.beverage.pos.entr.utils.POS_Observer;
import px.beverage.pos.entr.utils.POS_Print;
import px.beverage.pos.entr.utils.POS_UI;
import px.beverage.pos.entr.utils.POS_UIActions;
import px.beverage.pos.entr.utils.VchTypeResetter;

/**
 * The entry screen of a sale, purchase or proforma invoice: id 0 starts a new voucher of the group,
 * a saved id loads it. Items come through the search field and the entry layer; F11 changes the
 * type of an unsaved voucher; Ctrl+P prints silently, the Print button with a preview, PDF writes document.pdf.
 */
public abstract class Voucher_Entry extends JInternalFrame implements POS_Observer, VchTypeResetter {

    /**
     * Headings of the item table's model, which starts with no rows.
     */
    static final String[] COLUMNS = {"SL", "CODE", "ITEM", "PACKING", "MRP", "QNTY", "PRICE", "ADV. LEVY", "VAT", "FEES", "TOTAL"};

    /**
     * Kept so changeVchType can rebuild the title as group : type.
     */
    final String GROUP;
    /**
     * This frame is passed as both frame and observer, so every show() inside pos calls back
     * updateUI here.
     */
    final POS_Components pos = new POS_Components(this, this);
    final POS_UIActions actions = new POS_UIActions(this);
    final POS_Print posPrint = new POS_Print(this, pos);
    final Pos_EntryLayer layer;

    final JTextField TF_LedgerName = new JTextField(22), TF_Address = new JTextField(22), TF_ItemSearch = new JTextField(30),
            TF_BillNo = new JTextField(8), TF_BillDate = new JTextField(8), TF_PermitNo = new JTextField(8),
            TF_PermitDate = new JTextField(8);
    final JXDatePicker dt = new JXDatePicker();
    final JCheckBox chkItemDisplay = new JCheckBox("Item display");
    final JButton BtnPrint = new JButton("Print"), BtnPdf = new JButton("PDF");
    final JLabel L_VchNo = new JLabel(), L_Items = new JLabel(), L_Qnty = new JLabel(), L_ItemTotal = new JLabel(),
            L_Adv = new JLabel(), L_Fees = new JLabel(), L_Vat = new JLabel(), L_Tcs = new JLabel(), L_Tax = new JLabel(),
            L_RoundOff = new JLabel(), L_GrandTotal = new JLabel();
    final JTable itemTable = new JTable(new DefaultTableModel(COLUMNS, 0));

    /**
     * io: the lines' IO type; taxIo, tcsOnItemTotal and salePrice as XLS_to_Db sets them; bills
     * shows the bill and permit fields; printFile is Ctrl+P's template and print the button's.
     */
    Voucher_Entry(long id, String group, String io, String taxIo, boolean tcsOnItemTotal, boolean salePrice,
            boolean bills, String printFile, Consumer<POS_Print> print) {
        super(group, true, true, true, true);
        GROUP = group;
        dt.setFormats(Application.DATE_FORMAT);
        layer = new Pos_EntryLayer(pos, () -> TF_ItemSearch.grabFocus());
        // With no editor for Object cells, typing in the table cannot change a line's values in
        // place.
        itemTable.setDefaultEditor(Object.class, null);
        // Set before pos.load, which reads only the lines of this IO type; the TCS flag is used
        // whenever the totals are recomputed.
        pos.setIO_TYPE(io);
        pos.setTcsOnItemTotal(tcsOnItemTotal);
        pos.setIsSalePrice(salePrice);

        actions.setPosComponent(pos);
        actions.prepareTextField(TF_LedgerName, TF_Address, TF_ItemSearch);
        actions.prepareItemTable(itemTable);
        actions.prepareEntryLayer(layer);

        // Must come before pos.load, whose show() fills this table through POS_UI.
        pos.setupUI(itemTable);
        // A new voucher gets the group as its group, type and category, ledger 1 and the first
        // millisecond of today; load(0) keeps this master, and nothing is stored until addItem
        // inserts it.
        if (id == 0) {
            InvVoucherMaster m = new InvVoucherMaster();
            m.setVchGroup(group);
            m.setVchType(group);
            m.setCategory(group);
            m.setTaxIo(taxIo);
            m.setLedgerId(1);
            m.setLongDate(new DateSetter().getFirstMillisOfDay());
            pos.setMaster(m);
            // Looked up by the group's name, matching the type set just above.
            pos.setInvVoucherType(InvVoucherType_Loader.getVoucherTypeByName(group));
        }
        // For a saved id this replaces the master, lines and voucher type from the database;
        // either way it ends in updateUI.
        pos.load(id);
        POS_Ledger ledger = new POS_Ledger(pos.getMaster()).setLedgerDetail();
        ledger.setLedgerName(TF_LedgerName);
        ledger.setLedgerAddress(TF_Address);
        // Uses the master's type, which for a saved voucher may differ from the group.
        setTitle(group + " : " + pos.getMaster().getVchType());

        actions.prepareGlass();
        actions.setActions();
        actions.layerActions();
        // Registers this frame as the resetter, so F11 ends in changeVchType.
        actions.changeVchType(this);
        actions.changeDate(dt);
        actions.changeItemDisplay(chkItemDisplay);
        // Ctrl+P uses printFile, while the button runs the subclass's print consumer with the same
        // POS_Print.
        posPrint.printWithShortcut(printFile);
        BtnPrint.addActionListener(e -> print.accept(posPrint));
        BtnPdf.addActionListener(e -> posPrint.savePDF());

        JPanel head = new JPanel(new GridLayout(0, 1));
        head.add(row("Party", TF_LedgerName, "Address", TF_Address, "Date", dt, "No.", L_VchNo));
        if (bills) {
            head.add(row("Bill No", TF_BillNo, "Bill Date", TF_BillDate, "Permit No", TF_PermitNo, "Permit Date", TF_PermitDate));
            // Leaving any of the four fields copies all four into the master through keepHeader.
            FocusAdapter keep = new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    keepHeader();
                }
            };
            for (JTextField tf : new JTextField[]{TF_BillNo, TF_BillDate, TF_PermitNo, TF_PermitDate}) tf.addFocusListener(keep);
        }
        head.add(row("Item", TF_ItemSearch, chkItemDisplay, BtnPrint, BtnPdf));
        add(head, BorderLayout.NORTH);
        add(new JScrollPane(itemTable));
        JPanel foot = new JPanel(new GridLayout(0, 1));
        foot.add(row("Items", L_Items, "Qnty", L_Qnty, "Item Total", L_ItemTotal, "Adv. Levy", L_Adv, "Fees", L_Fees));
        foot.add(row("VAT", L_Vat, "TCS", L_Tcs, "Tax", L_Tax, "Round Off", L_RoundOff, "Grand Total", L_GrandTotal));
        add(foot, BorderLayout.SOUTH);
        setSize(1060, 600);
    }

    /** Copies the bill and permit fields into the master, and stores them at once when it is saved. */
    void keepHeader() {
        InvVoucherMaster m = pos.getMaster();
        m.setBillNo(TF_BillNo.getText());
        m.setBillDate(TF_BillDate.getText());
        m.setOrderNo(TF_PermitNo.getText());
        m.setOrderDate(TF_PermitDate.getText());
        // An unsaved master (id 0) only holds them in memory; for a saved one updateExtra also
        // recomputes the totals, stores the master and posts its ledgers.
        if (m.getId() > 0) pos.updateExtra();
    }

    private static JPanel row(Object... parts) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 3));
        // A String becomes a label; any other part must be a JComponent or the cast throws
        // ClassCastException.
        for (Object o : parts) p.add(o instanceof String s ? new JLabel(s) : (JComponent) o);
        return p;
    }

    @Override
    public void updateUI(POS_UI ui) {
        // The bill and permit fields are handed over even when bills is false and they are not on
        // screen.
        ui.setInvoiceNo(L_VchNo);
        ui.setDate(dt);
        ui.setBillNo(TF_BillNo);
        ui.setBillDate(TF_BillDate);
        ui.setOrderNo(TF_PermitNo);
        ui.setOrderDate(TF_PermitDate);
        ui.setItemCount(L_Items);
        ui.setTotalQnty(L_Qnty);
        ui.setItemTotal(L_ItemTotal);
        ui.setAdvLavy(L_Adv);
        ui.setFees(L_Fees);
        ui.setVat(L_Vat);
        ui.setTcs(L_Tcs);
        ui.setTaxAmount(L_Tax);
        ui.setRoundOff(L_RoundOff);
        ui.setGrandTotal(L_GrandTotal);
    }

    /** Only an unsaved voucher gets here (POS_UIActions' F11). */
    @Override
    public void changeVchType(InvVoucherType vchType) {
        // The master is changed in memory only; the new type also becomes the one pos posts
        // ledgers with when updateExtra next runs.
        pos.getMaster().setVchType(vchType.getVoucherName());
        pos.setInvVoucherType(vchType);
        setTitle(GROUP + " : " + vchType.getVoucherName());
    }
}
