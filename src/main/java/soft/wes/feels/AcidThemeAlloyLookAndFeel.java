/*
 * Alloy look and feel preset to the Acid theme, registered by class name in AddUI.
 */
package soft.wes.feels;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.themes.acid.AcidTheme;

public class AcidThemeAlloyLookAndFeel extends AlloyLookAndFeel {
    
    public AcidThemeAlloyLookAndFeel() {
        super(new AcidTheme());
    }

}
