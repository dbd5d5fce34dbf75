/*
 * Action whose label comes from the UIManager close title key, and which asks its title pane to
 * close when performed.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

class CloseAction extends AbstractAction {
	private final AlloyTitlePane titlePane;

	public CloseAction( AlloyTitlePane titlePane ) {
		super(UIManager.getString("AlloyTitlePane.closeTitle"));
		this.titlePane = titlePane;
	}

	public void actionPerformed( ActionEvent e ) {
		titlePane.close();
	}
}
