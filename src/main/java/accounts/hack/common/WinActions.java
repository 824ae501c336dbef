package accounts.hack.common;

import javax.swing.JInternalFrame;

import uiAction.win.WinKeysAction;

/** The window keys of an accounts screen: the framework's focus keys. */
public class WinActions extends WinKeysAction {

    public WinActions(JInternalFrame frame) {
        super(frame);
    }
}
