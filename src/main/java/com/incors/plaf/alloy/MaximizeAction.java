/*
 * Action labelled from the UIManager maximize title key; it maximizes the title pane's window and
 * does nothing if the window is already maximized.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

class MaximizeAction extends AbstractAction {
	private final AlloyTitlePane titlePane;

	public MaximizeAction( AlloyTitlePane titlePane ) {
		super(UIManager.getString("AlloyTitlePane.maximizeTitle"));
		this.titlePane = titlePane;
	}

	public void actionPerformed( ActionEvent e ) {
		if ( !titlePane.isMaximized() )
			titlePane.maximize();
	}
}
