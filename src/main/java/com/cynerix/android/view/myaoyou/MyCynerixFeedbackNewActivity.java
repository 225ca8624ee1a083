/*
 * Runs a feedback form screen where the user picks one of three feedback tabs, marks tags for that
 * tab, writes a description of at most 500 characters, may attach one photo and may give a name,
 * phone and email. onCreate sets the layout and initializes ImagePicker before calling initPage.
 * findViews fills the view fields that initViews and every listener use. On submit the form is
 * checked and the current tab's tags are joined with commas. Without a photo the feedback goes
 * straight to the view model; with one, the photo is Base64-encoded and uploaded first, and
 * handleUploadResult sends the feedback with the first string the upload returns. A true feedback
 * result shows a closing dialog whose button finishes the activity.
 */
package com.cynerix.android.view.myaoyou;

import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.drawback.FeedBackBean;
import com.cynerix.android.model.drawback.UploadRequestBody;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.FlowLayoutMore;
import com.cynerix.android.util.ImagePicker;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.AgentWebActivity;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.common.UiHelper;
import app.member.MemberApiClient;
import app.links.AppUtils;
import drawback.DataHelper;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class MyCynerixFeedbackNewActivity extends BaseActivity<HomeViewModel> {

    //返回Btn
    private ImageView backButton;
    //tab Btn
    private TextView tabOne, tabTwo, tabThree, servicePlanButton;
    //问题描述
    private EditText descriptionEdit;
    //图片按钮 & 图片Layout & 图片
    private RelativeLayout addPicLayout, removePicLayout ;
    /**
     * Thumbnail of the picked photo; tapping it opens the full-screen preview. It is visible
     * together with removePicLayout only while a picture is held, and addPicLayout is hidden for
     * that time.
     */
    private FilletImageView picPreview;
    //所有问题
    private FlowLayoutMore tagFlowLayout ;
    //姓名Edit & 清除按钮
    private EditText nameEdit ;
    private ImageView nameClearIcon ;
    /**
     * Tap targets that empty the matching field. The icon inside each one shows only while its
     * field has text.
     */
    private RelativeLayout clearNameLayout, clearPhoneLayout, clearEmailLayout;
    //电话Edit & 清除按钮
    private EditText phoneEdit ;
    private ImageView phoneClearIcon ;
    //邮箱Edit & 清除按钮
    private EditText emailEdit ;
    private ImageView emailClearIcon ;
    //提交反馈Btn
    private TextView submitButton ;
    //Toast
    private RelativeLayout toastLayout ;
    private TextView toastText ;
    private ImageView toastIcon ;
    /**
     * Created with the activity on the main thread, so it posts to that thread's looper. showToast
     * uses it to schedule and cancel the delayed hide.
     */
    private final Handler toastHandler = new Handler();
    //反馈提交成功
    private TextView tipText, dialogCloseButton;
    private RelativeLayout tipLayout ;


    /**
     * Raw list of picked photo URIs kept as strings. Only index 0 is ever read, by the preview,
     * the file name and the Base64 encoding. The add button is hidden once a picture is added, and
     * both delete paths empty the list.
     */
    private ArrayList picturePaths =new ArrayList<>();
    /**
     * Stops showPhotoPopup from opening a second popup over the first. It is set before showing
     * and cleared by the popup's dismiss listener.
     */
    private boolean popupShowing = false;


    private MemberApiClient imageLoaderHelper;

    /**
     * Read from preferences with default "0". Any other value makes initViews prefill the contact
     * fields from saved values.
     */
    private String userId;
    /**
     * Current tab, 1 to 3 as the tab handlers set it. It picks which tag list is joined on submit
     * and is sent as a decimal string.
     */
    private int feedbackType ;
    /**
     * Comma-joined tags of the current tab. Built on submit and read again when the upload result
     * arrives, so it must keep its value between the two steps.
     */
    private String selectedTags;
    /**
     * Last item reported by the tag layout's onItemClick. The selection callback in setupTagFlow
     * adds or removes exactly this value.
     */
    private String pendingItem;

    private UiHelper statHelper;

    private DataHelper dataHelper;
    /**
     * Base64 of the first picture, set by the submit handler right before uploadPicture reads it.
     * It is set to empty when submitting without a photo.
     */
    private String encodedPicture;
    /**
     * Holds whichever was built last, the camera permission explanation or the success dialog. A
     * new dialog replaces the reference, and onDestroy dismisses the current one if it is showing.
     */
    private Dialog exitDialog;

    /**
     * Rebuilt on every preview. Its own click handlers use this field to dismiss it.
     */
    private Dialog previewDialog;

    /**
     * Each of the four tab types has a pair of lists: the labels offered and the labels the user
     * has marked. The marked lists are separate per type, so marks survive switching tabs, and
     * setSelectedItems shows them again when a tab is reopened.
     */
    private List selectedTypeOne = new ArrayList<>();
    private List typeOneOptions = new ArrayList<>();

    private List selectedTypeTwo = new ArrayList<>();
    private List typeTwoOptions = new ArrayList<>();


    private List selectedTypeThree = new ArrayList<>();
    private List typeThreeOptions = new ArrayList<>();

    private List selectedTypeFour = new ArrayList<>();
    private List typeFourOptions = new ArrayList<>();


    /**
     * Keeps the name clear icon in step with the field: GONE when the text is empty, VISIBLE
     * otherwise. It is attached in initViews after the prefill, so prefilled text does not pass
     * through it.
     */
    TextWatcher nameWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            nameClearIcon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                nameClearIcon.setVisibility(View.GONE);
            } else {
                nameClearIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Same rule as nameWatcher, for the phone field and its clear icon.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneClearIcon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                phoneClearIcon.setVisibility(View.GONE);
            } else {
                phoneClearIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Same rule as nameWatcher, for the email field and its clear icon.
     */
    TextWatcher emailWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            emailClearIcon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                emailClearIcon.setVisibility(View.GONE);
            } else {
                emailClearIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Caps the description at 500 characters. When an edit pushes the text past that, a toast
     * appears and the character just before the cursor is removed.
     */
    TextWatcher descriptionWatcher = new TextWatcher() {

        private CharSequence lastText;
        private int selectionEnd;
        private int selectionStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = descriptionEdit.getSelectionStart();
            selectionEnd = descriptionEdit.getSelectionEnd();
            // lastText was set in onTextChanged to the same Editable, so its length is the current
            // length of the text.
            if (lastText.length() > 500) {
                showToast(getResources().getString(R.string.feedback_description_too_long));
                // Example: 500 characters with the cursor at the end. Typing one more gives length
                // 501 with start and end both at 501, so delete(500, 501) removes the new
                // character and leaves 500.
                s.delete(selectionStart - 1,
                        selectionEnd);
                // s.delete ran this watcher again, which set selectionStart to the cursor after the
                // delete (500 in the example). Setting the text again moves the cursor, so it is
                // put back there.
                int tempSelection = selectionStart;
                // setText runs this watcher again, but the length is then 500, so nothing more is
                // cut.
                descriptionEdit.setText(s);
                descriptionEdit.setSelection(tempSelection);
            }
        }
    };




    /**
     * Shown after the feedback result comes back true. setCancelable(false) keeps the back key
     * from closing it, so the close text is the only way out, and that also finishes the activity.
     */
    private void showExitDialog() {
        //创建Dialog
        exitDialog = new Dialog(this, R.style.my_dialog_style);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.sent_drawback_tips, null);
        TextView closeTv = v.findViewById(R.id.id_dialog_close);
        exitDialog.setContentView(v);
        exitDialog.setCancelable(false);
        exitDialog.show();
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
    }



    /**
     * Bottom popup offering camera, gallery or cancel. It dims the window to half alpha while
     * open. Every way of closing it, including a tap on the transparent area or outside, goes
     * through the dismiss listener, which restores full alpha and clears popupShowing.
     */
    private void showPhotoPopup(ArrayList picturePaths) {
        if (popupShowing) {
            return;
        }

        popupShowing = true;

        View popupView = View.inflate(this, R.layout.popup_cardpay_select_view, null);

        View tranView = popupView.findViewById(R.id.tran_view);
        TextView photoBtn = (TextView) popupView.findViewById(R.id.click_the_photo_text);
        TextView mPhotoAlbumBtn = (TextView) popupView.findViewById(R.id.show_the_photo_text);
        TextView cancelBtn = (TextView) popupView.findViewById(R.id.click_the_cancel_text);

        // 创建PopupWindow对象
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tranView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });

        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes right away. A picture is added only when the ImagePicker
                // callback reports one, so cancelling the camera leaves picturePaths unchanged.
                takePhoto(1002);

                setBackgroundAlpha(1.0f);
                popupWindow.dismiss();

            }
        });
        mPhotoAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery();
                setBackgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });

        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // 设置Gravity，让它显示在最下层
        popupWindow.showAtLocation((View) findViewById(R.id.baseTitleBar), Gravity.BOTTOM, 0, 0);
        // Without this reset the popupShowing guard would block every later tap on the add button.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupShowing = false;
                setBackgroundAlpha(1.0f);
            }
        });
        setBackgroundAlpha(0.5f);
    }



    /**
     * Opens the gallery through ImagePicker. A picked URI is appended as a string, the add button
     * is swapped for the remove button, and Glide loads the image into the thumbnail. Cancel and
     * errors only show a toast.
     */
    private void pickFromGallery() {
        ImagePicker.getInstance().pickImage(new ImagePicker.PickCallback() {
            @Override
            public void onImagePicked(Uri imagePath) {
                picturePaths.add(imagePath.toString());

                if (picturePaths != null && picturePaths.size() > 0) {
                    addPicLayout.setVisibility(View.GONE);
                    removePicLayout.setVisibility(View.VISIBLE);
                    picPreview.setVisibility(View.VISIBLE);
                    Glide.with(MyCynerixFeedbackNewActivity.this)
                            .load(imagePath)
                            .into(picPreview);
                }

            }

            @Override
            public void onCancel() {
                ToastUtil.showTextToast(MyCynerixFeedbackNewActivity.this, "已取消");
            }

            @Override
            public void onError(String error) {
                ToastUtil.showTextToast(MyCynerixFeedbackNewActivity.this, error);
            }
        });
    }



    /**
     * Starts the upload step of a submission. The request holds one Pic built from encodedPicture,
     * which must already be set, plus the file name ImagePicker derives from the first URI and a
     * fixed tag string. Nothing is returned; the submission resumes in handleUploadResult once the
     * view model's upload result is observed.
     */
    private void uploadPicture(FileInputStream fileInputStream) {

        UploadRequestBody.Pic pic = new UploadRequestBody.Pic(encodedPicture, ImagePicker.getInstance().getFileName(Uri.parse((String) picturePaths.get(0))),"BaseDataOperation");
        List<UploadRequestBody.Pic> picList = new ArrayList<>();
        picList.add(pic);
        UploadRequestBody uploadRequestBody =
                new UploadRequestBody(picList);
        mViewModel.uploadDrawBackPic(uploadRequestBody);
    }


    /**
     * Final step of a submission. Only a true result does anything: it closes the loading dialog
     * and shows the success dialog. A false result leaves the form as it is.
     */
    private void handleFeedbackResult(Boolean aBoolean) {
        if (aBoolean) {
            cynerixLoadingDialog.dismissLoading();
            showExitDialog();
        }
    }

    //上传照片结果
    private void handleUploadResult(List<String> strings) {
        // A null or empty list sets the loading dialog to status 2 with the upload-failed text and
        // shows it, and no feedback is sent. Otherwise only the first string goes into the picture
        // array. The form fields are read now, so edits made while the upload runs are what gets
        // sent.
        if (strings == null || strings.size() <= 0) {
            cynerixLoadingDialog.setStatus(2, getResources().getString(R.string.upload_picture_failed));
            cynerixLoadingDialog.show();
            return;
        }
        String[] list = {strings.get(0)};
        submitFeedback(descriptionEdit.getText().toString(),
                nameEdit.getText().toString(),
                phoneEdit.getText().toString(),
                emailEdit.getText().toString(),
                list,
                feedbackType,
                selectedTags);
    }

    // 拍照后的处理与从相册选择相同
    private void takePhoto(int requestCode) {
        ImagePicker.getInstance().takePhoto(new ImagePicker.PickCallback() {
            @Override
            public void onImagePicked(Uri imagePath) {
                // The URI is kept in string form and turned back into a Uri with Uri.parse for the
                // preview, the file name and the encoding.
                picturePaths.add(imagePath.toString());

                if (picturePaths != null && picturePaths.size() > 0) {
                    addPicLayout.setVisibility(View.GONE);
                    removePicLayout.setVisibility(View.VISIBLE);
                    picPreview.setVisibility(View.VISIBLE);
                    Glide.with(MyCynerixFeedbackNewActivity.this)
                            .load(imagePath)
                            .into(picPreview);
                }
            }

            @Override
            public void onCancel() {
                ToastUtil.showTextToast(MyCynerixFeedbackNewActivity.this, "取消拍照");
            }

            @Override
            public void onError(String error) {
                ToastUtil.showTextToast(MyCynerixFeedbackNewActivity.this, error);
            }
        });
    }

    /**
     * Opens a full-screen dialog for the first picture; with no picture it does nothing. A new
     * dialog and a new PhotoView are built on each call and sized to the display's width and
     * height.
     */
    private void showPicturePreview(ArrayList picturePaths) {
        if (picturePaths != null && picturePaths.size() != 0) {
            previewDialog = new Dialog(this, R.style.my_dialog_style);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.dialog_picture_preview, null);
            RelativeLayout closeLayout = (RelativeLayout) v.findViewById(R.id.id_preview_close_btn);
            RelativeLayout deleteLayout = (RelativeLayout) v.findViewById(R.id.id_preview_delete_btn);
            RelativeLayout imageLayout = (RelativeLayout) v.findViewById(R.id.id_preview_image_layout);
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            PhotoView photoView = new PhotoView(this);
            photoView.getLayoutParams();
            photoView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // FIT_CENTER shows the whole picture. The PhotoView is created in code and added to
            // the layout's image holder.
            Glide.with(this).load(Uri.parse((String) picturePaths.get(0))).into(photoView);
            imageLayout.addView(photoView);
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the list from itself empties it, the same as clear(). The form then
                    // shows the add button again, just as removePicLayout does.
                    MyCynerixFeedbackNewActivity.this.picturePaths.removeAll(MyCynerixFeedbackNewActivity.this.picturePaths);
                    addPicLayout.setVisibility(View.VISIBLE);
                    removePicLayout.setVisibility(View.GONE);
                    picPreview.setVisibility(View.GONE);
                    if (previewDialog.isShowing()) {
                        previewDialog.dismiss();
                    }
                }
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            previewDialog.setContentView(v, params);
            previewDialog.show();
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (previewDialog.isShowing()) {
                        previewDialog.dismiss();
                    }
                }
            });
            previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * Connects the two results of a submission to their handlers. The casts assume the upload
     * result carries a List of strings and the feedback result a Boolean.
     */
    @Override
    public void observeData() {
        super.observeData();
        mViewModel.getFeedbackResult().observe(this, aBoolean -> handleFeedbackResult((Boolean) aBoolean));
        mViewModel.getUploadPicResult().observe(this, strings -> handleUploadResult((List<String>) strings));
    }



    /**
     * Builds the request body and passes it to the view model. FeedBackBean takes the email before
     * the phone and the name after both. After those come the picture list, a fixed label, the
     * type as a decimal string (2 gives "2") and the comma-joined tags.
     */
    public void submitFeedback(String btDes, String btName, String btTelOrMail, String btMailOrTel, String[] btPic, int btLx, String btWt) {
        FeedBackBean feedBackBean = new FeedBackBean(btDes, btMailOrTel, btTelOrMail, btName, Arrays.asList(btPic),"我的" ,btLx+"",btWt);
        mViewModel.feedbackInfoNew(feedBackBean);
    }


    /**
     * Wires every listener and sets the starting state, so it needs the fields that findViews
     * assigns.
     */
    @Override
    public void initViews() {
        dataHelper = new DataHelper();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A stored id other than the default "0" means a known user. That user's saved name, phone
        // and email fill the fields, and empty saved values are skipped.
        userId = sharePreferenceHelper.getString("user_id", "0");

        if (!("0").equals(userId)) {
            String nikename = sharePreferenceHelper.getString("uesr_name", "");
            if (!TextUtils.isEmpty(nikename)){
                nameEdit.setText(nikename);
            }
            String phone =  sharePreferenceHelper.getString("user_phone", "");
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
            }
            String email =  sharePreferenceHelper.getString("uesr_email", "");
            if (!TextUtils.isEmpty(email)) {
                emailEdit.setText(email);
            }
        }

        // The watchers are attached after the prefill, so the clear icon state for prefilled text
        // is set by hand further down.
        nameEdit.addTextChangedListener(nameWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
        emailEdit.addTextChangedListener(emailWatcher);

        clearNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also runs the watcher, which hides the icon for the empty text.
                nameEdit.setText("");
                nameClearIcon.setVisibility(View.GONE);
            }
        });

        clearPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
                phoneClearIcon.setVisibility(View.GONE);
            }
        });

        clearEmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailEdit.setText("");
                emailClearIcon.setVisibility(View.GONE);
            }
        });

        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            nameClearIcon.setVisibility(View.GONE);
        } else {
            nameClearIcon.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            phoneClearIcon.setVisibility(View.GONE);
        } else {
            phoneClearIcon.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(emailEdit.getText().toString())) {
            emailClearIcon.setVisibility(View.GONE);
        } else {
            emailClearIcon.setVisibility(View.VISIBLE);
        }



        // These option lists only append, without clearing. initViews has to run once, or every
        // label would appear twice.
        initTypeOneOptions();
        initTypeTwoOptions();
        initTypeThreeOptions();
        initTypeFourOptions();

        //描述hint
        descriptionEdit.setHint( getResources().getString(R.string.feedback_description_hint_type_one));

        descriptionEdit.addTextChangedListener(descriptionWatcher);


        // Start on tab one, in the same state that tapping tab one produces.
        feedbackType = 1;
        setupTagFlow(typeOneOptions,feedbackType);
        tagFlowLayout.setSelectedItems(MyCynerixFeedbackNewActivity.this ,selectedTypeOne);

        tabOne.setBackgroundResource(R.drawable.feedback_tab_selected_bg);
        tabTwo.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
        tabThree.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
        servicePlanButton.setBackgroundResource(R.drawable.feedback_tab_normal_bg);

        tabOne.setTextColor(getResources().getColor(R.color.feedback_tab_selected_text));
        tabTwo.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
        tabThree.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
        servicePlanButton.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
        // Each tab handler sets the hint, feedbackType and tag list for its type and shows that
        // type's marked tags again. Its own tab gets the selected background and text color, and
        // the other three get the normal ones. The service plan button takes part only in this
        // styling.
        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descriptionEdit.setHint( getResources().getString(R.string.feedback_description_hint_type_one));
                feedbackType = 1;
                setupTagFlow(typeOneOptions,feedbackType);
                tagFlowLayout.setSelectedItems(MyCynerixFeedbackNewActivity.this,selectedTypeOne);

                tabOne.setBackgroundResource(R.drawable.feedback_tab_selected_bg);
                tabTwo.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                tabThree.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                servicePlanButton.setBackgroundResource(R.drawable.feedback_tab_normal_bg);

                tabOne.setTextColor(getResources().getColor(R.color.feedback_tab_selected_text));
                tabTwo.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
                tabThree.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
                servicePlanButton.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
            }
        });
        tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descriptionEdit.setHint( getResources().getString(R.string.feedback_description_hint_type_two));
                feedbackType = 2;
                setupTagFlow(typeTwoOptions,feedbackType);
                tagFlowLayout.setSelectedItems(MyCynerixFeedbackNewActivity.this,selectedTypeTwo);
                tabOne.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                tabTwo.setBackgroundResource(R.drawable.feedback_tab_selected_bg);
                tabThree.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                servicePlanButton.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                tabOne.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
                tabTwo.setTextColor(getResources().getColor(R.color.feedback_tab_selected_text));
                tabThree.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
                servicePlanButton.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
            }
        });
        tabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descriptionEdit.setHint( getResources().getString(R.string.feedback_description_hint_type_three));
                feedbackType = 3;
                setupTagFlow(typeThreeOptions,feedbackType);
                tagFlowLayout.setSelectedItems(MyCynerixFeedbackNewActivity.this,selectedTypeThree);
                tabOne.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                tabTwo.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                tabThree.setBackgroundResource(R.drawable.feedback_tab_selected_bg);
                servicePlanButton.setBackgroundResource(R.drawable.feedback_tab_normal_bg);
                tabOne.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
                tabTwo.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
                tabThree.setTextColor(getResources().getColor(R.color.feedback_tab_selected_text));
                servicePlanButton.setTextColor(getResources().getColor(R.color.feedback_tab_normal_text));
            }
        });
        // Opens the in-app web page for the service plan with a fixed address and title.
        // feedbackType and the tab styling stay unchanged.
        servicePlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivityContext(), AgentWebActivity.class);
                String url, title ;
                url = "https://member-plan.example/?source=feedback";
                title = "宠客计划";
                intent.putExtra("url",url );
                intent.putExtra("title",title );
                startActivity(intent);
            }
        });
        // Only the camera permission is checked here. If it is granted, the popup opens.
        // Otherwise, from Android 6.0 on an explanation dialog comes first and its open button
        // makes the request, while older versions request at once. A grant does not open the
        // popup, so the user has to tap again.
        addPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissionList = {"android.permission.CAMERA"};
                if (XXPermissions.isGranted(MyCynerixFeedbackNewActivity.this, permissionList)) {
                        showPhotoPopup(picturePaths);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Stored in exitDialog so onDestroy can dismiss it if the activity goes
                        // away while it is showing.
                        exitDialog = new Dialog(MyCynerixFeedbackNewActivity.this, R.style.my_dialog_style);
                        exitDialog.setCanceledOnTouchOutside(false);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
                        View permissionView = inflater.inflate(R.layout.permission_gallery, null);
                        LinearLayout layout = permissionView.findViewById(R.id.cancel_pop_window_layout);
                        layout.setVisibility(View.VISIBLE);
                        TextView open = permissionView.findViewById(R.id.open);
                        exitDialog.setContentView(permissionView);
                        exitDialog.show();
                        open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPermissions(permissionList);
                                exitDialog.dismiss();
                            }
                        });
                    } else {
                        requestPermissions(permissionList);
                    }
                }
            }
        });

        picPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicturePreview( picturePaths);
            }
        });

        // Drops the picture without opening the preview; this is the same reset as the preview's
        // delete button.
        removePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picturePaths.removeAll(picturePaths);
                addPicLayout.setVisibility( View.VISIBLE);
                removePicLayout.setVisibility( View.GONE);
                picPreview.setVisibility( View.GONE);
            }
        });

        // Checks run in order, and the first one that fails shows a toast and stops. The
        // description must be non-empty. Name, phone and email are optional, but each one that is
        // filled in must pass its check.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
                    showToast(getResources().getString(R.string.feedback_description_empty));
                    return;
                }
                if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                    // matches() needs the whole name to be one or more characters from U+4E00 to
                    // U+9FA5. Two such characters pass, while Latin letters, digits, spaces or a
                    // middle dot fail.
                    if (TextUtils.isEmpty(nameEdit.getText().toString())
                            || Pattern.compile("[\\u4E00-\\u9FA5]+$").matcher(nameEdit.getText().toString()).matches()) {
                        // 中文
                    } else {
                        showToast("中文姓名请输入汉字");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    if (!isValidPhone(phoneEdit.getText().toString())) {
                        showToast(getResources().getString(R.string.phone_format_error));
                        return;
                    }
                }
                if (!TextUtils.isEmpty(emailEdit.getText().toString())) {
                    if (!isValidEmail(emailEdit.getText().toString())) {
                        showToast(getResources().getString(R.string.email_format_error));
                        return;
                    }
                }
                // Only the current tab's marks are joined, with commas and no spaces. [A, B, C]
                // gives "A,B,C", a single mark stands alone, and no marks give an empty string.
                if (feedbackType == 1) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < selectedTypeOne.size(); i++) {
                        String item = (String) selectedTypeOne.get(i);
                        stringBuffer.append(item);
                        if ((selectedTypeOne.size() - 1) != i) {
                            stringBuffer.append(",");
                        }
                    }
                    selectedTags = stringBuffer.toString();

                }

                if (feedbackType == 2) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < selectedTypeTwo.size(); i++) {
                        String item = (String) selectedTypeTwo.get(i);
                        stringBuffer.append(item);
                        if ((selectedTypeTwo.size() - 1) != i) {
                            stringBuffer.append(",");
                        }
                    }
                    selectedTags = stringBuffer.toString();
                }
                if (feedbackType == 3) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < selectedTypeThree.size(); i++) {
                        String item = (String) selectedTypeThree.get(i);
                        stringBuffer.append(item);
                        if ((selectedTypeThree.size() - 1) != i) {
                            stringBuffer.append(",");
                        }
                    }
                    selectedTags = stringBuffer.toString();
                }
                if (feedbackType == 4) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < selectedTypeFour.size(); i++) {
                        String item = (String) selectedTypeFour.get(i);
                        stringBuffer.append(item);
                        if ((selectedTypeFour.size() - 1) != i) {
                            stringBuffer.append(",");
                        }
                    }
                    selectedTags = stringBuffer.toString();
                }

                // With a picture the submission runs in two steps. encodedPicture is set from the
                // decoded bitmap, uploadPicture starts the upload, and handleUploadResult sends
                // the feedback. The try-with-resources closes the stream opened here when
                // uploadPicture returns.
                if (picturePaths != null && picturePaths.size() > 0 &&
                        picturePaths.get(0) != null) {
                    try {
                        encodedPicture = AppUtils.bitmapToBase64(
                                ImagePicker.getInstance().decodeUriBitmap(
                                        MyCynerixFeedbackNewActivity.this,
                                        Uri.parse((String) picturePaths.get(0))));
                        try (FileInputStream pictureStream = ImagePicker.getInstance().
                                openFileInputStream(
                                        Uri.parse((String) picturePaths.get(0)))) {
                            uploadPicture(pictureStream);
                        }
                    } catch (Exception e) {
                        // Any failure while decoding, encoding or opening the picture shows the
                        // exception text, and nothing is sent.
                        e.printStackTrace();
                        ToastUtil.showTextToast( MyCynerixFeedbackNewActivity.this, e.toString());
                    }
                } else {
                    // Without a picture the feedback goes out in one step with an empty picture
                    // array.
                    encodedPicture = "";
                    String[] list = {};
                    submitFeedback(descriptionEdit.getText().toString(),
                            nameEdit.getText().toString(),
                            phoneEdit.getText().toString(),
                            emailEdit.getText().toString(),
                            list, feedbackType,
                            selectedTags);
                }

            }
        });



    }

    /**
     * Gives a tab's labels to the tag layout and routes its callbacks into that tab's marked list.
     * The listener captures type, so each setup keeps writing to the list it was built for.
     */
    public void setupTagFlow(List typeOptions, int type) {

        // 初始化数据、设置数据回调监听器，设置每项数据单击监听器
        tagFlowLayout.setItems(typeOptions, new FlowLayoutMore.SelectionListener() {
            @Override
            public void onSelectionChanged(String item ) {
                // "ok" adds pendingItem and "no" removes it, so the layout's onItemClick for an
                // item has to arrive before its selection change. ArrayList.add keeps duplicates
                // and remove drops only the first equal entry. Any other string is ignored.
                if (item.equals("ok")) {
                    if (type == 1) {
                        selectedTypeOne.add(pendingItem);
                    } else if (type == 2) {
                        selectedTypeTwo.add(pendingItem);
                    } else if (type == 3) {
                        selectedTypeThree.add(pendingItem);
                    } else if (type == 4) {
                        selectedTypeFour.add(pendingItem);
                    }
                } else if (item.equals("no")) {
                    if (type == 1) {
                        selectedTypeOne.remove(pendingItem);
                    } else if (type == 2) {
                        selectedTypeTwo.remove(pendingItem);
                    } else if (type == 3) {
                        selectedTypeThree.remove(pendingItem);
                    } else if (type == 4) {
                        selectedTypeFour.remove(pendingItem);
                    }
                }
            }

            @Override
            public void onItemClick(String item) {
                pendingItem = item;
            }
        });

    }

    /**
     * 动态申请权限
     */
    public void requestPermissions(String[] permissionList) {
        // Asks for the given permissions through XXPermissions. A full grant stores a preference
        // flag and shows a toast, while a partial grant only shows a toast. If the system will no
        // longer ask, the app's permission settings page opens. An ordinary denial closes this
        // screen, and whatever was typed is dropped.
        XXPermissions.with(MyCynerixFeedbackNewActivity.this)
                .permission(permissionList)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            sharePreferenceHelper.putString("isPopFilePermission", "yes");
                            ToastUtil.showTextToast( MyCynerixFeedbackNewActivity.this, "获取拍照权限成功");
                        } else {
                            ToastUtil.showTextToast( MyCynerixFeedbackNewActivity.this, "获取拍照权限失败");
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showTextToast( MyCynerixFeedbackNewActivity.this, "被永久拒绝授权，请手动授予完全的存储权限");
                            XXPermissions.startPermissionActivity(MyCynerixFeedbackNewActivity.this, permissions);
                        } else {
                            ToastUtil.showTextToast( MyCynerixFeedbackNewActivity.this, "获取拍照权限失败");
                            finish();
                        }
                    }
                });
    }

    /**
     * Both branches set alpha to 0 and apply the visibility first. Showing fades in to 0.95 over
     * 300 ms. Hiding makes the view GONE at once and leaves alpha at 0 for the next show.
     */
    public void setToastVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            toastLayout.setAlpha( 0f);
            toastLayout.setVisibility(visibility);
            toastLayout.animate().alpha( 0.95f).setDuration( 300);
        } else {
            toastLayout.setAlpha( 0f);
            toastLayout.setVisibility(visibility);
            toastLayout.animate().alpha( 0f).setDuration( 300);
        }
    }

    /**
     * Looks up every view the screen uses. initViews and all listeners read these fields, so this
     * has to run before them. The toast icon starts hidden.
     */
    @Override
    public void findViews() {
        backButton = (ImageView) findViewById(R.id.base_back_btn) ;

        tabOne = (TextView) findViewById(R.id.id_type_one_btn) ;
        tabTwo = (TextView) findViewById(R.id.id_type_two_btn) ;
        tabThree = (TextView) findViewById(R.id.id_type_three_btn) ;
        servicePlanButton = (TextView) findViewById(R.id.id_service_plan_btn) ;

        descriptionEdit = (EditText) findViewById(R.id.id_question_description_edit) ;

        addPicLayout= (RelativeLayout) findViewById(R.id.id_drawback_add_photo_btn) ;
        picPreview= (FilletImageView) findViewById(R.id.id_pic_preview_image) ;
        removePicLayout= (RelativeLayout) findViewById(R.id.id_drawback_del_photo_btn) ;

        tagFlowLayout = (FlowLayoutMore) findViewById(R.id.id_marker_layout) ;

        nameEdit = (EditText) findViewById(R.id.id_user_name_edit) ;
        clearNameLayout = (RelativeLayout) findViewById(R.id.id_clear_name_btn) ;
        clearPhoneLayout = (RelativeLayout) findViewById(R.id.id_clear_phone_btn) ;
        clearEmailLayout = (RelativeLayout) findViewById(R.id.id_clear_email_btn) ;
        nameClearIcon = (ImageView) findViewById(R.id.id_clear_name_icon) ;

        phoneEdit = (EditText) findViewById(R.id.id_user_contact_edit) ;
        phoneClearIcon = (ImageView) findViewById(R.id.id_clear_contact_icon) ;
        emailEdit = (EditText) findViewById(R.id.id_user_email_edit) ;
        emailClearIcon = (ImageView) findViewById(R.id.id_clear_email_icon) ;

        submitButton = (TextView) findViewById(R.id.id_drawback_save_btn) ;

        toastLayout = (RelativeLayout) findViewById(R.id.id_toast_layout);
        toastText = (TextView) findViewById(R.id.id_toast_text);
        toastIcon = (ImageView) findViewById(R.id.id_toast_icon);
        toastIcon.setVisibility(View.GONE);

        tipText =   findViewById(R.id.id_dialog_des);
        tipLayout =  findViewById(R.id.id_bottom_ll);
        dialogCloseButton =     findViewById(R.id.id_dialog_close);
    }


    /**
     * An empty notice hides the toast immediately. Otherwise it is shown and hidden 3 seconds
     * later. An earlier pending hide is cancelled, so each message stays for its own 3 seconds.
     */
    public void showToast(String notice) {
        toastText.setText(notice);
        // The text is set before this check, so an empty notice also blanks the label.
        if (notice.equals("")) {
            setToastVisibility(View.GONE);
            return;
        }
        setToastVisibility(View.VISIBLE);
        toastHandler.removeCallbacksAndMessages(null);
        toastHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisibility(View.GONE);
            }
        }, 3000);
    }



    /**
     * Each init method appends its labels from resources: six for type one, ten for type two, and
     * five each for types three and four.
     */
    public void initTypeOneOptions() {
        typeOneOptions.add(getResources().getString(R.string.feedback_type_one_option_1));
        typeOneOptions.add(getResources().getString(R.string.feedback_type_one_option_2));
        typeOneOptions.add(getResources().getString(R.string.feedback_type_one_option_3));
        typeOneOptions.add(getResources().getString(R.string.feedback_type_one_option_4));
        typeOneOptions.add(getResources().getString(R.string.feedback_type_one_option_5));
        typeOneOptions.add(getResources().getString(R.string.feedback_type_one_option_6));
    }

    public void initTypeTwoOptions() {
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_1));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_2));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_3));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_4));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_5));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_6));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_7));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_8));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_9));
        typeTwoOptions.add(getResources().getString(R.string.feedback_type_two_option_10));
    }

    public void initTypeThreeOptions() {
        typeThreeOptions.add(getResources().getString(R.string.feedback_type_three_option_1));
        typeThreeOptions.add(getResources().getString(R.string.feedback_type_three_option_2));
        typeThreeOptions.add(getResources().getString(R.string.feedback_type_three_option_3));
        typeThreeOptions.add(getResources().getString(R.string.feedback_type_three_option_4));
        typeThreeOptions.add(getResources().getString(R.string.feedback_type_three_option_5));
    }

    public void initTypeFourOptions() {
        typeFourOptions.add(getResources().getString(R.string.feedback_type_four_option_1));
        typeFourOptions.add(getResources().getString(R.string.feedback_type_four_option_2));
        typeFourOptions.add(getResources().getString(R.string.feedback_type_four_option_3));
        typeFourOptions.add(getResources().getString(R.string.feedback_type_four_option_4));
        typeFourOptions.add(getResources().getString(R.string.feedback_type_four_option_5));
    }



    /**
     * The layout is set before initPage so the views exist, and the base title bar is hidden.
     * ImagePicker gets this activity before any pick or photo can be requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cynerix_feedback_new);
        baseTitleBar.setVisibility(View.GONE);

        imageLoaderHelper = new MemberApiClient(this);

        statHelper = new UiHelper(this);

        ImagePicker.init(this);

        initPage();

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so
        // exitDialog is dismissed first.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

}
