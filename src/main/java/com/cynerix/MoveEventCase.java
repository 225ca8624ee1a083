/*
 * Message payload for one animation step: the view to move and its target top, eimY.
 */
package com.cynerix;

import android.view.View;

public class MoveEventCase {
		public View v ;
		public int eimY ;
}
