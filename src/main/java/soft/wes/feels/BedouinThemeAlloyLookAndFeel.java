/*
 * Alloy look and feel preset to the Bedouin theme, registered by class name in AddUI.
 */
package soft.wes.feels;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.themes.bedouin.BedouinTheme;

public class BedouinThemeAlloyLookAndFeel extends AlloyLookAndFeel {
    
    public BedouinThemeAlloyLookAndFeel() {
        super(new BedouinTheme());
    }

}
