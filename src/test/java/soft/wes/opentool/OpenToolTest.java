/*
 * Calls the plug-in's AddUI and Help entry points the way the host does, through
 * initOpenTool(byte, byte) with the same 4 and 0 that Browser passes. The Help menu group and the
 * Browser window come from the stubs folder, so the Help test can open a real window and find the
 * dialog that the menu item shows.
 */
package soft.wes.opentool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.borland.jbuilder.JBuilderMenu;
import com.borland.primetime.ide.Browser;

/**
 * The host's calls into the plug-in's two start classes.
 */
public class OpenToolTest {

    @Test
    public void addUIListsTheSixLookAndFeelsOnce() {
        int before = UIManager.getInstalledLookAndFeels().length;
        // Called twice, yet the installed list grows by only six, so a second call adds nothing.
        // The indexes below assume the new entries come after those present before.
        AddUI.initOpenTool((byte) 4, (byte) 0);
        AddUI.initOpenTool((byte) 4, (byte) 0);
        UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
        assertEquals(before + 6, infos.length);
        assertEquals("GlassThemeAlloy", infos[before + 3].getName());
        assertEquals("com.incors.plaf.kunststoff.KunststoffLookAndFeel", infos[before + 5].getClassName());
    }

    @Test
    public void helpAboutOpensTheInformationDialog() throws Exception {
        Help.initOpenTool((byte) 4, (byte) 0);
        JMenu help = JBuilderMenu.GROUP_Help;
        // Help adds its item as the last entry of the Help group.
        final JMenuItem about = help.getItem(help.getItemCount() - 1);
        assertEquals(Help.TITLE, about.getText());

        // The Browser is shown first; its menu bar holds the Help group, so the item is inside a
        // showing window when it is clicked.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new Browser().setVisible(true);
            }
        });
        // invokeLater and not invokeAndWait, because the click opens a modal dialog that would
        // block until it is closed; this thread polls for the dialog instead.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                about.doClick();
            }
        });
        JDialog dialog = null;
        // Polls up to 100 times at 50 ms, about 5 seconds, for any showing JDialog.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++)
                if (windows[w] instanceof JDialog && windows[w].isShowing())
                    dialog = (JDialog) windows[w];
        }
        assertNotNull(dialog);
        assertEquals(Help.TITLE, dialog.getTitle());
        // The JOptionPane is taken as the first component of the dialog's content pane.
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        assertEquals(Help.ABOUT, pane.getMessage());
        assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
        dialog.dispose();
    }
}
