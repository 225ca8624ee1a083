/*
 * A dialog themed with a custom style and assembled through its nested Builder. Callers set a
 * message and the confirm button's text and listener; create then inflates the dialog_clear
 * layout, fills its views and hands that layout to the dialog. The builder holds every value until
 * create, so setters must be called first, and later changes don't reach a dialog that is already
 * built. If no confirm text is given, the button is hidden.
 */
package com.cynerix.aoyouframework.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;

public class CynerixMoreSettingDialog extends Dialog {
	private Context context;

	public CynerixMoreSettingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public void show() {
		super.show();
	}

	public static class Builder {

		private Context context;
		private String message;
		private String positiveButtonText;
		private OnClickListener positiveButtonClickListener;
		private String title;

		/**
		 * Constructor using a context for this builder and the {@link CynerixMoreSettingDialog} it creates.
		 */
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message
		 * 
		 * @param message
		 * @return
		 */

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * A non-null context yields the fully built dialog with the CynerixDialog style; otherwise
		 * it constructs a bare dialog with the CustomDialog style and no content view.
		 */
		public CynerixMoreSettingDialog create() {
			if (null != context) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final CynerixMoreSettingDialog dialog = new CynerixMoreSettingDialog(context, R.style.CynerixDialog);

				// Inflating with a null parent means no container resolves the root's layout
				// params; setContentView attaches the root to the dialog.
				View layout = inflater.inflate(R.layout.dialog_clear, null);
				// A null message or title leaves the layout's own text in place.
				if (message != null) {
					((TextView) layout.findViewById(R.id.content)).setText(message);
				}
				if (title != null) {
					((TextView) layout.findViewById(R.id.title)).setText(title);
				}
				// set the confirm button
				if (positiveButtonText != null) {
					((Button) layout.findViewById(R.id.confirm_btn)).setText(positiveButtonText);
					// If text is set but the listener is null, the button shows but does nothing
					// on click.
					if (positiveButtonClickListener != null) {
						((Button) layout.findViewById(R.id.confirm_btn))
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {

										// The listener gets the built dialog and BUTTON_POSITIVE;
										// the dialog is not dismissed here, so the listener must
										// close it.
										positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
									}
								});
					}
				} else {
					// if no confirm button just set the visibility to GONE
					layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
				}

				dialog.setContentView(layout);
				return dialog;
			}else {

				return new CynerixMoreSettingDialog(context, R.style.CustomDialog);
			}
		}
		/**
		 * Text and listener are set together; null text hides the button at create time even when
		 * a listener is given.
		 */
		public Builder setPositiveButtonText(String positiveButtonText,OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}
	}



}
