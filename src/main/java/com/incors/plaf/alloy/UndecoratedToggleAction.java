/*
 * Action that opens the title pane's system menu, but only when the root pane's container is an
 * undecorated JFrame or JDialog and a title pane exists; in every other case it does nothing.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;

class UndecoratedToggleAction extends AbstractAction {
	private final AlloyRootPaneUI rootPaneUI;

	UndecoratedToggleAction( AlloyRootPaneUI rootPaneUI ) {
		this.rootPaneUI = rootPaneUI;
	}

	public void actionPerformed( ActionEvent e ) {
		// The container is fetched again for each instanceof test and cast rather than held in a
		// local variable.
		if ( ((AlloyRootPaneUI.getRootPaneContainer(rootPaneUI) instanceof JFrame && ((JFrame)AlloyRootPaneUI.getRootPaneContainer(rootPaneUI)).isUndecorated()) ||
		      (AlloyRootPaneUI.getRootPaneContainer(rootPaneUI) instanceof JDialog && ((JDialog)AlloyRootPaneUI.getRootPaneContainer(rootPaneUI)).isUndecorated())) ) {
			if ( AlloyRootPaneUI.getTitlePane(rootPaneUI) != null )
				AlloyRootPaneUI.getTitlePane(rootPaneUI).showSystemMenu();
		}
	}
}
