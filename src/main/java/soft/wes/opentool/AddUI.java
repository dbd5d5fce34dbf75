/*
 * Registers six look-and-feel class names with Swing's UIManager so they appear among the
 * installed look and feels. Each class is named only as a string and is loaded only when it is
 * chosen.
 */
package soft.wes.opentool;

import javax.swing.UIManager;

/**
 * 功能：为jbuilder增加多界面支持
 */
public class AddUI {

    /**
     * This is set after the first registration so later calls add no duplicate entries. The major
     * and minor arguments are not read.
     */
    static boolean addOK = false;
    public static void initOpenTool(byte major, byte minor){
        if(!addOK){
            UIManager.installLookAndFeel("DefaultAlloy", "soft.wes.feels.DefaultThemeAlloyLookAndFeel");
            UIManager.installLookAndFeel("AcidThemeAlloy", "soft.wes.feels.AcidThemeAlloyLookAndFeel");
            UIManager.installLookAndFeel("BedouinThemeAlloy", "soft.wes.feels.BedouinThemeAlloyLookAndFeel");
            UIManager.installLookAndFeel("GlassThemeAlloy", "soft.wes.feels.GlassThemeAlloyLookAndFeel");
            UIManager.installLookAndFeel("CustomOneAlloy", "soft.wes.feels.CustomOneAlloyLookAndFeel");
            UIManager.installLookAndFeel("kunststoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");
            addOK = true;
        }
    }
}
