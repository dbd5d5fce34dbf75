/*
 * Alloy look and feel whose theme CustomThemeFactory builds from six fixed RGB colors in the
 * constructor; changing the theme means editing that call.
 */
package soft.wes.feels;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.themes.custom.CustomThemeFactory;

import java.awt.Color;

public class CustomOneAlloyLookAndFeel extends AlloyLookAndFeel {
    
    public CustomOneAlloyLookAndFeel() {
        super(CustomThemeFactory.createTheme(new Color(171,177,128), new Color(242,242,235), new Color(100,103,92), new Color(112,142,148), new Color(182,204,216), new Color(180,208,213)));
    }

}
