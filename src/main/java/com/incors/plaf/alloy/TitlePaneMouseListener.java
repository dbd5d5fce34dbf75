/*
 * Toggles a resizable window between maximized and restored on a left-button double click. Other
 * buttons, other click counts and non-resizable owners are ignored.
 */
package com.incors.plaf.alloy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TitlePaneMouseListener extends MouseAdapter {
	private final AlloyFrameSupport owner;

	TitlePaneMouseListener( AlloyFrameSupport owner ) {
		this.owner = owner;
	}

	public void mouseClicked( MouseEvent e ) {
		if ( e.getButton() == MouseEvent.BUTTON1 ) {
			if ( e.getClickCount() == 2 && owner.isResizable() ) {
				if ( owner.isMaximized() ) {
					owner.restore();
					// With legacyFlag set, a restore is followed by maximize in the same click.
					if ( !AlloyColorScheme.legacyFlag ) return;
				}
				owner.maximize();
			}
		}
	}
}
