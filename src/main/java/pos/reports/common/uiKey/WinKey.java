package pos.reports.common.uiKey;

import javax.swing.JInternalFrame;

import uiAction.win.WinKeysAction;

/** The window keys of a report screen: the framework's focus keys. */
public class WinKey extends WinKeysAction {

    public WinKey(JInternalFrame frame) {
        super(frame);
    }
}
