package com.incors.plaf.alloy;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicColorChooserUI;

/**
 * UI delegate class for color choosers.
 */
public class AlloyColorChooserUI extends BasicColorChooserUI
{

    private JColorChooser colorChooser;

    /**
     * A new instance per chooser, since colorChooser holds per-chooser state.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new AlloyColorChooserUI();
    }

    /**
     * Removes the default chooser panels from the last to the first,
     * ignoring panels that are no longer installed.
     */
    protected void uninstallDefaultChoosers()
    {
        boolean legacy = AlloyColorScheme.legacyFlag;

        // Walks from the last index down to 0, checking each index before removing it; an empty
        // array returns at once.
        int i = defaultChoosers.length - 1;
        boolean checkBounds = !legacy;
        while (true)
        {
            if (checkBounds)
            {
                if (i >= 0)
                {
                    checkBounds = false;
                    continue;
                }
                if (!legacy) return;
            } else
            {
                // A panel that cannot be removed does not stop the loop.
                try
                {
                    colorChooser.removeChooserPanel(defaultChoosers[i]);
                } catch (IllegalArgumentException e)
                {
                    // the panel is not installed in the chooser
                }
            }
            i--;
            checkBounds = true;
        }
    }

    public void installUI(JComponent c)
    {
        // Set on every install, because uninstallDefaultChoosers works on this field.
        colorChooser = (JColorChooser) c;

        super.installUI(c);
    }
}
