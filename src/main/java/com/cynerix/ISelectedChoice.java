/*
 * Callback for the slide-down frame: it reports the current drag area and the chosen menu item.
 */
package com.cynerix;

public interface ISelectedChoice{
	void getMoveAreaType(EnumMoveAreaType enumMoveAreaType);
	void choice(int choiceId);
}
