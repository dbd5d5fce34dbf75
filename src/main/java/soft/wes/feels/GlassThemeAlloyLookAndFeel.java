/*
 * Alloy look and feel preset to the Glass theme, registered by class name in AddUI.
 */
package soft.wes.feels;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.themes.glass.GlassTheme;

public class GlassThemeAlloyLookAndFeel extends AlloyLookAndFeel {
    
    public GlassThemeAlloyLookAndFeel() {
        super(new GlassTheme());
    }

}
