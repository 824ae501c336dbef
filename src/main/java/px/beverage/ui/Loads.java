package px.beverage.ui;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What a screen does with a background load that failed: it shows nothing for that load, and the
 * user is told why once the screen has been emptied (on the console where there is no display).
 */
public class Loads {

    /** Whether the finished load threw; a failure is told. */
    public static boolean failed(Future<?> load) {
        try {
            load.get();
            return false;
        } catch (InterruptedException | ExecutionException ex) {
            tell(ex);
            return true;
        }
    }

    public static void tell(Exception ex) {
        String message = "Not loaded: " + (ex.getCause() == null ? ex : ex.getCause()).getMessage();
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(message);
        } else {
            SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, message));
        }
    }
}
