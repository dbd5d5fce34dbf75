package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.incors.plaf.GradientColor;
import com.incors.plaf.StateColor;

/** Job 6: toggle buttons. */
public class ToggleButtonJobTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    /** The column x = 3 inside the 2 px border is the gradient chosen for the state. */
    static String face(JToggleButton b, Color gradient)
    {
        BufferedImage img = ButtonJobTest.paint(b);
        BufferedImage ref = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
        ((GradientColor) gradient).paintVerticalGradient(ref.getGraphics(), 2, 2, b.getWidth() - 4, b.getHeight() - 4);
        String column = "";
        for (int y = 3; y < b.getHeight() - 3; y++)
        {
            assertEquals("y " + y, ref.getRGB(3, y), img.getRGB(3, y));
            column += img.getRGB(3, y) + " ";
        }
        return column;
    }

    @Test
    public void faceByState()
    {
        StateColor bg = (StateColor) UIManager.getColor("ToggleButton.background");
        JToggleButton b = new JToggleButton("Face");
        b.setSize(81, 25);
        Set faces = new HashSet();
        faces.add(face(b, bg.getNormal()));
        b.getModel().setRollover(true);
        faces.add(face(b, bg.getRollover()));
        b.setSelected(true);
        faces.add(face(b, bg.getSelected()));
        b.getModel().setArmed(true);
        b.getModel().setPressed(true);
        faces.add(face(b, bg.getPressed()));
        b.getModel().setArmed(false);
        b.getModel().setPressed(false);
        b.setEnabled(false);
        faces.add(face(b, bg.getDisabledSelected()));
        b.setSelected(false);
        faces.add(face(b, bg.getDisabled()));
        assertEquals(6, faces.size());
    }

    @Test
    public void toolBarSelectedBackground()
    {
        JToolBar bar = new JToolBar();
        JToggleButton b = new JToggleButton("Tool");
        bar.add(b);
        b.setSize(41, 25);
        b.setSelected(true);
        face(b, UIManager.getColor("ToggleButton.toolBarSelectedBackground"));
    }
}
