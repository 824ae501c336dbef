/*
 * Frame that creates a voucher type under the group passed to its constructor. The constructor
 * builds the widgets, then loadDefault fetches an InvVoucherType for that group into the type
 * field and shows its group name read-only. Pressing SAVE validates the upper-cased, trimmed name,
 * writes name and description into that same object and hands it to InvVoucherType_Save; on
 * success it opens the voucher type setup frame for the group and closes itself. The "[x]" label
 * closes the frame without saving.
 */
package px.beverage.pos.vchtype.ui;

import com.peasx.desktop.conf.Application;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import px.bev.db.pos.vchtype.InvVoucherType_Loader;
import px.bev.db.pos.vchtype.InvVoucherType_Save;
import px.bev.mdls.pos.InvVoucherType;

import uiAction.focus.TField;
import uiAction.win.WindowOpener;

public class AddVchType extends javax.swing.JInternalFrame {

    /**
     * Order matters: vchGroup must be stored before loadDefault reads it, and initComponents must
     * create the text fields before loadDefault writes into them.
     */
    public AddVchType(String vchGroup) {
        this.vchGroup = vchGroup;
        initComponents();
        loadDefault();
    }

    private void loadDefault() {
        setBackground(Application.FRAME_TRANSPARENT);

        // type is loaded once here and kept for the life of the frame; Save mutates and persists
        // this same instance.
        type = InvVoucherType_Loader.getVoucherType(vchGroup);
        TF_VchGroup.setText(type.getGroupName());

        // Links the fields in the order name, description, save button through TField.moveTo.
        new TField(TF_VchName).moveTo(TF_Description);
        new TField(TF_Description).moveTo(BtnSave);
    }


    @SuppressWarnings("unchecked")

    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        L_Headline = new JLabel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel3 = new JPanel();
        BtnSave = new JButton();
        TF_VchName = new JTextField();
        TF_VchGroup = new JTextField();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        L_Message = new JLabel();
        jLabel15 = new JLabel();
        TF_Description = new JTextField();

        // Layout is nested grid bags: the content pane holds jPanel1, sized 600x320, which holds
        // jPanel2, whose rows are the close label, headline, separator and the form panel jPanel3.
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(600, 320));
        jPanel1.setPreferredSize(new Dimension(600, 320));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        L_Headline.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        L_Headline.setForeground(new Color(0, 102, 102));
        L_Headline.setText("CREATE VOUCHER TYPE");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(L_Headline, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        // Row 0 with an east anchor puts the close label at the top right, above the headline in
        // row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        BtnSave.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        BtnSave.setText("SAVE");
        BtnSave.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        BtnSave.setContentAreaFilled(false);
        BtnSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BtnSaveActionPerformed(evt);
            }
        });
        // In jPanel3, row 0 holds the name label and field in columns 0 and 1 and the group label
        // and field in columns 2 and 3, row 1 the description, row 2 this button spanning four
        // columns, and row 3 the message label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(15, 30, 5, 30);
        jPanel3.add(BtnSave, gridBagConstraints);

        TF_VchName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_VchName, gridBagConstraints);

        TF_VchGroup.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Disabled because the group is fixed by the constructor argument; only loadDefault fills
        // it.
        TF_VchGroup.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_VchGroup, gridBagConstraints);

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Voucher Name");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Under Group");
        jLabel14.setEnabled(false);
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        L_Message.setBackground(new Color(204, 204, 204));
        L_Message.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_Message.setHorizontalAlignment(SwingConstants.CENTER);
        // Starts as a warning and is replaced by red error text whenever a validation fails.
        L_Message.setText("Warning..! You cannot undo this option.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel3.add(L_Message, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel15.setText(" Description");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel15, gridBagConstraints);

        TF_Description.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // A gridwidth of 4 from column 1 lets the description field run beneath both the name
        // field and the group columns.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Description, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }

    private void jLabel1MouseClicked(MouseEvent evt) {
        // Closes through the frame's default close operation; nothing is saved.
        doDefaultCloseAction();
    }

    private void BtnSaveActionPerformed(ActionEvent evt) {
        Save();
    }

    private void Save() {
        // Each check below runs regardless of earlier failures and overwrites L_Message, so the
        // text shown comes from the last failing check: an 11-character name that already exists
        // shows "Duplicate voucher name.", not the length error.
        boolean savable=true;
        InvVoucherType_Loader loader = new InvVoucherType_Loader();
        L_Message.setForeground(Color.red);
        // Names longer than 10 characters are refused. Every check tests the name as it is
        // stored: upper-cased and trimmed.
        String name = TF_VchName.getText().toUpperCase().trim();
        if(name.length()>10){
            L_Message.setText("Voucher name is too long");
            savable=false;
        }
        if(name.isEmpty()){
            L_Message.setText("Voucher name is empty");
            savable=false;
        }
        // This lookup runs on every attempt, even when the name has already failed the length or
        // empty check.
        if(loader.VoucherNameExists(name)){
            L_Message.setText("Duplicate voucher name.");
            savable=false;
        }

        // On failure the frame stays open and type is untouched, so the user can edit the fields
        // and press SAVE again.
        if(!savable){
            return;
        }

                L_Message.setForeground(Color.red);
                // The description is stored as typed, without the upper-casing or trimming applied
                // to the name.
                type.setVoucherName(name);
                type.setDescription(TF_Description.getText());

                InvVoucherType_Save save = new InvVoucherType_Save();
                // The setup frame opens before this one closes; when Save returns false no message
                // is set, so the label keeps its previous text and the frame stays open.
                if(save.Save(type)){
                    new WindowOpener(this).Open(new Vch_Type_Setup(vchGroup));
                    doDefaultCloseAction();
                }
    }

    // Variables declaration - do not modify
    private JButton BtnSave;
    private JLabel L_Headline;
    private JLabel L_Message;
    private JTextField TF_Description;
    private JTextField TF_VchGroup;
    private JTextField TF_VchName;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JSeparator jSeparator1;
    // End of variables declaration
    String vchGroup="";
    InvVoucherType type;



}
