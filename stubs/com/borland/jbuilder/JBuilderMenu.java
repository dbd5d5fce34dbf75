/*
 * Stand-in for the IDE host's menu groups (the host is not on any registry). Only the Help group
 * that the plug-in adds to is here, as a plain menu that the stand-in Browser puts in its menu bar.
 */
package com.borland.jbuilder;

import javax.swing.JMenu;

public class JBuilderMenu {
    public static final JMenu GROUP_Help = new JMenu("Help");
}
