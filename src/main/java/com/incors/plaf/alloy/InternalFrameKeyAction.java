package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key-binding action that opens the internal frame's system menu through its title pane.
 */
class InternalFrameKeyAction extends AbstractAction {
	private final AlloyInternalFrameUI frameUI;

	InternalFrameKeyAction( AlloyInternalFrameUI frameUI ) {
		this.frameUI = frameUI;
	}

	public void actionPerformed( ActionEvent e ) {
		AlloyInternalFrameUI.getTitlePane(frameUI).showSystemMenu();
	}

	/**
	 * The enabled state is asked of frameUI on every query rather than stored in the action.
	 */
	public boolean isEnabled() {
		return frameUI.isKeyBindingActive();
	}
}
