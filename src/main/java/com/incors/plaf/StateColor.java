package com.incors.plaf;

import java.awt.Color;

/**
 * An AlloyColor that also has selected variants, for toggle buttons. One value serves the
 * delegates that test for AlloyColor and the toggle delegate that tests for StateColor.
 */
public class StateColor extends AlloyColor {
	private final Color selected;
	private final Color disabledSelected;

	public StateColor( Color normal, Color rollover, Color pressed, Color selected, Color disabled,
	                   Color disabledSelected ) {
		super(normal, rollover, pressed, disabled);
		this.selected = selected;
		this.disabledSelected = disabledSelected;
	}

	public Color getNormal() {
		return getNormalColor();
	}

	public Color getRollover() {
		return getRolloverColor();
	}

	public Color getPressed() {
		return getPressedColor();
	}

	public Color getSelected() {
		return selected;
	}

	public Color getDisabled() {
		return getDisabledColor();
	}

	public Color getDisabledSelected() {
		return disabledSelected;
	}
}
