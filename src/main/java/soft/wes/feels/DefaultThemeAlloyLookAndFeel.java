/*
 * Alloy look and feel preset to the default Alloy theme, registered by class name in AddUI.
 */
package soft.wes.feels;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.DefaultAlloyTheme;

public class DefaultThemeAlloyLookAndFeel extends AlloyLookAndFeel {
    
    public DefaultThemeAlloyLookAndFeel() {
        super(new DefaultAlloyTheme());
    }

}
