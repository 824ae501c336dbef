// Stand-in for the maker's desktop framework.
package uistyle.fileChooser;

import java.io.File;

import javax.swing.JFileChooser;

/** A file chooser that picks a folder, starting in the given one. */
public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser(File folder) {
        super(folder);
        setFileSelectionMode(DIRECTORIES_ONLY);
        setDialogTitle("Choose a folder");
    }
}
