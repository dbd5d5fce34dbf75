/*
 * Checks that the Alloy list delegate stays the same instance when the list gets an ordinary new
 * model. It must be replaced by a fresh Alloy delegate when the model becomes a
 * BasicDirectoryModel, the kind of model a file chooser list uses.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.ListUI;
import javax.swing.plaf.basic.BasicDirectoryModel;

import org.junit.Test;

/** The list delegate, installed again when the model becomes a directory model. */
public class ListTest
{
    @Test
    public void reinstalledForDirectoryModel() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
        JList list = new JList();
        ListUI ui = list.getUI();
        assertTrue(ui instanceof AlloyListUI);
        list.setModel(new DefaultListModel());
        // A DefaultListModel leaves the delegate instance unchanged.
        assertSame(ui, list.getUI());
        // The chooser is opened on the temporary directory so the directory model points at a real
        // folder.
        list.setModel(new BasicDirectoryModel(new JFileChooser(System.getProperty("java.io.tmpdir"))));
        assertNotSame(ui, list.getUI());
        assertTrue(list.getUI() instanceof AlloyListUI);
    }
}
