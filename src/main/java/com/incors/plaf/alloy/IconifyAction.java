/*
 * Action labelled from the UIManager iconify title key; it iconifies the title pane's window and
 * does nothing if the window is already iconified.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

class IconifyAction extends AbstractAction {
	private final AlloyTitlePane titlePane;

	public IconifyAction( AlloyTitlePane titlePane ) {
		super(UIManager.getString("AlloyTitlePane.iconifyTitle"));
		this.titlePane = titlePane;
	}

	public void actionPerformed( ActionEvent e ) {
		if ( !titlePane.isIconified() )
			titlePane.iconify();
	}
}
