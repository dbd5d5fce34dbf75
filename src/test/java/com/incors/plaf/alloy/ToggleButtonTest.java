/*
 * Checks that the Alloy toggle button face follows each state of the StateColor installed as
 * ToggleButton.background, and that a selected toggle inside a tool bar uses the tool-bar selected
 * colour. ButtonTest.face paints and checks a face; its results go into a set so that distinct
 * states can be counted.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.incors.plaf.StateColor;

/** Toggle buttons. */
public class ToggleButtonTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    @Test
    public void faceByState()
    {
        StateColor bg = (StateColor) UIManager.getColor("ToggleButton.background");
        JToggleButton b = new JToggleButton("Face");
        b.setSize(81, 25);
        Set faces = new HashSet();
        faces.add(ButtonTest.face(b, bg.getNormal()));
        // The states add up: rollover stays on when the button is selected and then pressed.
        b.getModel().setRollover(true);
        faces.add(ButtonTest.face(b, bg.getRollover()));
        b.setSelected(true);
        faces.add(ButtonTest.face(b, bg.getSelected()));
        b.getModel().setArmed(true);
        b.getModel().setPressed(true);
        faces.add(ButtonTest.face(b, bg.getPressed()));
        // Armed and pressed are cleared before disabling, so the next face is for disabled and
        // selected only.
        b.getModel().setArmed(false);
        b.getModel().setPressed(false);
        b.setEnabled(false);
        faces.add(ButtonTest.face(b, bg.getDisabledSelected()));
        b.setSelected(false);
        faces.add(ButtonTest.face(b, bg.getDisabled()));
        // Six entries mean each of the six states gives a face of its own.
        assertEquals(6, faces.size());
    }

    @Test
    public void toolBarSelectedBackground()
    {
        JToolBar bar = new JToolBar();
        JToggleButton b = new JToggleButton("Tool");
        bar.add(b);
        // Its size is set directly because the bar is never laid out.
        b.setSize(41, 25);
        b.setSelected(true);
        ButtonTest.face(b, UIManager.getColor("ToggleButton.toolBarSelectedBackground"));
    }
}
