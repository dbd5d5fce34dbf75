/*
 * Action labelled from the UIManager restore title key that always calls restore on its title
 * pane, with no state check first.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

class RestoreAction extends AbstractAction {
	private final AlloyTitlePane titlePane;

	public RestoreAction( AlloyTitlePane titlePane ) {
		super(UIManager.getString("AlloyTitlePane.restoreTitle"));
		this.titlePane = titlePane;
	}

	public void actionPerformed( ActionEvent e ) {
		titlePane.restore();
	}
}
