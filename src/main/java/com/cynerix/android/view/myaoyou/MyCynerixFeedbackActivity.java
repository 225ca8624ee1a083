/*
 * Feedback form screen that checks the optional title and contact fields and the required content
 * field, then submits all three through MemberApiClient. The submit handler, the 300-character
 * content limit and the close button all report through one in-page toast overlay. showToast fades
 * that overlay in and schedules a hide 3 s later through a Handler. When a submission succeeds, a
 * loading overlay is shown, and its cancel button closes the screen.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResultCallback;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import app.common.UiHelper;
import app.member.MemberApiClient;

/**
 * 意见反馈页面
 */
public class MyCynerixFeedbackActivity extends BaseActivity<HomeViewModel>
{

	private TextView submitButton;
	private EditText titleInput, contactInput, contentInput;
	private String userId;
	private ImageView backButton;
	private TextView loadingText, cancelButton;
	private RelativeLayout loadingLayout;
	private ImageView toastCloseButton;
	private TextView toastText;
	private RelativeLayout toastLayout;
	private MemberApiClient feedbackService;

	private UiHelper contentFilter;

	/**
	 * The hide task is a single shared Runnable instance, so removeCallbacks in showToast can
	 * cancel the exact task posted earlier.
	 */
	private final Handler toastHandler = new Handler();
	private final Runnable hideToastRunnable = new Runnable()
	{

		public void run()
		{
			setToastVisibility(View.GONE);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdsMain.activity_feedback);
		// The inherited title bar is hidden; this layout's own feedback_back view closes the
		// screen instead.
		baseTitleBar.setVisibility(View.GONE);

		feedbackService = new MemberApiClient(MyCynerixFeedbackActivity.this);
		contentFilter = new UiHelper(MyCynerixFeedbackActivity.this);
		initData();
	}

	@Override
	public void findViews()
	{
		backButton = (ImageView) findViewById(ViewIds.feedback_back);
		titleInput = (EditText) findViewById(ViewIds.feedback_title_input);
		contactInput = (EditText) findViewById(ViewIds.feedback_contact_input);
		contentInput = (EditText) findViewById(ViewIds.feedback_content_input);
		submitButton = (TextView) findViewById(ViewIds.feedback_submit);

		loadingText = (TextView) findViewById(ViewIds.feedback_loading_text);
		loadingLayout = (RelativeLayout) findViewById(ViewIds.feedback_loading_layout);
		cancelButton = (TextView) findViewById(ViewIds.feedback_cancel);

		toastLayout = (RelativeLayout) findViewById(ViewIds.toast_layout);
		toastText = (TextView) findViewById(ViewIds.toast_text);
		toastCloseButton = (ImageView) findViewById(ViewIds.toast_close);

	}

	@Override
	public void bindListeners()
	{
		// The user id is read once, when the listeners are bound, and "0" is the default when none
		// is stored; the submit handler compares against that same "0".
		userId = sharePreferenceHelper.getString("user_id", "0");
		backButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Trimming makes whitespace-only input count as empty, so a blank optional field
				// skips its check.
				String tempPhone = titleInput.getText().toString().trim();
				String tempAddress = contactInput.getText().toString().trim();
				String tempContent = contentInput.getText().toString().trim();

				// Checks run in order (title, then contact, then content), and the first failure
				// shows its message and stops the submit.
				if (!TextUtils.isEmpty(tempPhone) && !contentFilter.isValidPhone(tempPhone))
				{
					showToast(getResources().getString(AppResourceIds.feedback_phone_invalid));
					return;

				}

				if (!TextUtils.isEmpty(tempAddress) && !isValidContact(tempAddress))
				{
					showToast(getResources().getString(AppResourceIds.feedback_contact_invalid));
					return;

				}

				String userName;

				// The stored name is looked up only when a non-default user id exists; otherwise
				// an empty name is sent.
				if (!"0".equals(userId))
				{
					userName = sharePreferenceHelper.getString("uesr_name", "");
				}
				else
				{
					userName = "";
				}

				// Content is the only required field, and it is checked after the optional ones,
				// so their errors are shown first.
				if (TextUtils.isEmpty(tempContent))
				{
					showToast(getResources().getString(AppResourceIds.feedback_content_empty));
					return;

				}
				else
				{
					// Arguments go in the order name, contact text, title text, content; on
					// failure the server message is shown, and on success the loading overlay
					// appears.
					feedbackService.submitFeedback(userName, tempAddress, tempPhone, tempContent, new ResultCallback<MemberApiClient.FeedbackResult>()
					{

						@Override
						public void callback(MemberApiClient.FeedbackResult result)
						{
							if (!result.success)
							{
								showToast(result.message);
							}
							else
							{
								setLoadingVisible(true);
							}
						}
					});
				}

			}
		});

		contentInput.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Example: pasting text that reaches 305 characters keeps the first 300 and moves
				// the cursor to the end; the setText call fires this watcher again, but the length
				// is then 300, so it does not loop.
				if (!TextUtils.isEmpty(s) && s.toString().length() > 300)
				{
					showToast(getResources().getString(AppResourceIds.feedback_content_too_long));
					String newstr = s.toString().substring(0, 300);
					contentInput.setText(newstr);
					contentInput.setSelection(newstr.length());
				}
			}
		});

		// 关闭 提示框
		toastCloseButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				setToastVisibility(View.GONE);
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				setLoadingVisible(false);
				finish();
			}
		});

	}

	private void setLoadingVisible(boolean On)
	{

		if (On)
		{
			loadingText.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			loadingText.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * For VISIBLE, alpha is reset to 0 and animated to 0.95 over 300 ms; for any other value,
	 * visibility changes at once while the fade is started and the text is cleared.
	 */
	public void setToastVisibility(int mVisibility)
	{

		if (mVisibility == View.VISIBLE)
		{
			toastLayout.setAlpha(0);
			toastLayout.setVisibility(mVisibility);
			toastLayout.animate().alpha(0.95f).setDuration(300);
		}
		else
		{
			toastLayout.animate().alpha(0f).setDuration(300);
			toastLayout.setVisibility(mVisibility);
			toastText.setText("");
		}

	}

	/**
	 * 显示提示
	 */
	public void showToast(String text)
	{
		toastText.setText(text);
		// Passing an empty string hides the overlay instead of showing a blank one; text must be
		// non-null because equals is called on it.
		if (text.equals(""))
		{
			setToastVisibility(View.GONE);
			return;
		}

		setToastVisibility(View.VISIBLE);
		// Each call replaces any pending hide, so the newest message stays for the full 3 s.
		toastHandler.removeCallbacks(hideToastRunnable);
		toastHandler.postDelayed(hideToastRunnable, 3000);
	}

	/**
	 * 联系方式（QQ 号或邮箱）：5 到 12 位数字，或合法的邮箱地址
	 */
	private boolean isValidContact(String contact) {
		// A null contact returns false; the trimmed value must be 5 to 12 digits in full (for
		// example, "12345" passes and "1234" does not), or else be accepted by isValidEmail.
		if (contact == null) {
			return false;
		}
		String value = contact.trim();
		return value.matches("\\d{5,12}") || isValidEmail(value);
	}

}
