package com.cynerix.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cynerix.android.R;

/**
 * Dialog whose content view, when clicked, reports to a DialogInterface.OnClickListener as if a
 * dialog button was pressed.
 */
public class CynerixGuidDialog extends Dialog {

	public CynerixGuidDialog(Context context, int theme) {
		super(context, theme);
	}

	public CynerixGuidDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private View contentView;
		private DialogInterface.OnClickListener onClickListner;

		public Builder(Context context) {
			this.context = context;

		}

		/**
		 * Set the Dialog content view.
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the listener called when the content view is clicked
		 */
		public Builder setOnClickListener(
				DialogInterface.OnClickListener listener) {
			this.onClickListner = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CynerixGuidDialog create() {
			// Every dialog uses the full-screen style; the one-argument constructor is not used
			// here.
			final CynerixGuidDialog dialog = new CynerixGuidDialog(context,
					R.style.dialog_fullscreen);
			// The content view is attached only when both it and the listener are set; otherwise
			// the dialog is returned with no content.
			if (contentView != null && onClickListner != null) {
				contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The listener sees the click as
						// the neutral button of this dialog.
						onClickListner.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
					}
				});
				dialog.setContentView(contentView);
			}
			return dialog;
		}

		/**
		 * @return contentView
		 */
		public View getContentView() {
			return contentView;
		}
	}
}
