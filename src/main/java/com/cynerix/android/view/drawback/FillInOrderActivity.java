/*
 * Collects a refund application: five text fields plus three photo groups (passport, refund slip,
 * optional other material), then uploads the photos and submits the order. Photos arrive from a
 * picker (result codes 1001-1003) or the camera (1004-1006) in onActivityResult, which updates the
 * group's path list and starts a background thread that base64-encodes the images into that
 * group's upload list and sets a ready flag. Submitting runs validateForm, which builds submitVo,
 * then uploadPictures sends group 1, then 2, then 3 if other photos exist, storing each returned
 * string as M1, M2 or M3. submitOrder then sends submitVo with userId and the access token,
 * fetching the token first if it is still empty. The path lists, upload lists, ready flags and the
 * submitting flag are shared by the UI thread, the encoder threads and the upload callbacks.
 */
package com.cynerix.android.view.drawback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ApplicationConfig;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.drawback.DrawbackOrderSubmitCallBackVo;
import com.cynerix.android.model.drawback.DrawbackOrderSubmitVo;
import com.cynerix.android.model.drawback.DrawbackUploadPicItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PermissionUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.hybrid.ShareLabels;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.links.AppUtils;
import media.PhotoPicker;
import app.storage.StorageHelper;

/**
 * 退税申请填写页面。
 */
public class FillInOrderActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener, TextWatcher, camera.OnPermissionCallback {
    private RelativeLayout backLayout, tipLayout;
    private EditText nameEdit, mobileEdit, bankCardEdit, bankUserEdit, bankNameEdit;
    private TextView idCardSampleLink, slipSampleLink, otherSampleLink, submitButton, tipText, titleTextView, refundRuleLink;
    private GridViewInScroll idCardGrid, slipGrid, otherGrid;
    private ImageView agreeCheckBox;
    private RelativeLayout rootLayout;
    private View unusedView;
    /**
     * accessToken starts empty and is filled by loadAccessToken; submitOrder fetches it first
     * whenever it is still empty. userId is read from preferences in initData, and submitOrder
     * sends nothing while it is empty.
     */
    private String accessToken = "", userId;
    private PhotoGridAdapter idCardGridAdapter, slipGridAdapter, otherGridAdapter;
    /**
     * Each group's photo paths, possibly holding "添加" placeholder entries that removeAddEntries
     * strips. A picker result replaces the whole list object, and a camera result appends to it.
     */
    private ArrayList idCardPaths = new ArrayList(), slipPaths = new ArrayList(), otherPaths = new ArrayList();
    /**
     * Upload items carrying each file's name and base64 stream, built on background threads in
     * onActivityResult and reused by uploadPictures when the matching ready flag is set.
     */
    private ArrayList idCardUploads = new ArrayList(), slipUploads = new ArrayList(), otherUploads = new ArrayList();
    private DrawbackOrderSubmitVo submitVo;
    /**
     * Starts true and is flipped by each tap on agreeCheckBox; validateForm refuses to continue
     * while it is false.
     */
    private boolean agreed = true;
    /**
     * Drawable resource ids shown by showSampleDialog, filled once in initData.
     */
    private ArrayList refundRuleSampleIds = new ArrayList(), idCardSampleIds = new ArrayList(), slipSampleIds = new ArrayList();
    /**
     * Keeps a second source popup from opening while one is already up; the popup's dismiss
     * listener clears it.
     */
    private boolean popupShowing = false;
    /**
     * currentPath is the image that the preview dialog's delete button removes; it must track the
     * visible page. formattedBankCard is rebuilt from scratch on each formatting pass in
     * onTextChanged.
     */
    private String currentPath, formattedBankCard = "";
    /**
     * setText inside onTextChanged calls onTextChanged again; this flag makes that nested call
     * return without formatting, which prevents endless recursion.
     */
    private boolean textChangeGuard = false;
    private PhotoFilePagerAdapter previewAdapter;
    private drawback.DataHelper drawbackService;
    /**
     * A ready flag means that group's upload list was fully encoded from the current selection and
     * can be sent unchanged. It is cleared whenever the group's selection changes. submitting is
     * set when uploads begin and cleared on failure, and encoder threads do not mark a group ready
     * while it is true.
     */
    private boolean idCardStreamReady = false, slipStreamReady = false, otherStreamReady = false, submitting = false;
    /**
     * The list the preview dialog pages through and deletes from. Callers pass a filtered copy, so
     * removing from it does not touch the group list itself.
     */
    private ArrayList previewPaths = new ArrayList();
    private Dialog picPreviewDialog, samplePreviewDialog;
    /**
     * 1-based position of the visible preview page, used for the "n/total" counter and for
     * clamping after a delete.
     */
    private int currentIndex = -1;
    private camera.PermissionHelper cameraHelper;
    private File photoFile;
    /**
     * Camera result code 1004-1006 chosen in startCameraWithPermission and read by openCamera,
     * which has no parameter for it. Method parameters named requestCode shadow this field.
     */
    private int requestCode;

    /**
     * 检查必填字段，失败时会显示对应提示并返回 false。
     */
    private boolean validateForm() {
        // A new submitVo on every attempt discards the M1-M3 results of an earlier failed submit,
        // so each submission uploads every group again.
        submitVo = new DrawbackOrderSubmitVo();
        // All spaces are removed, including inner ones, so "Li Ming" is stored as "LiMing".
        String currentText = nameEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(currentText)) {
            showTip("姓名不能为空");
            return false;
        }
        submitVo.setUserName(currentText);
        currentText = mobileEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(currentText)) {
            showTip("手机号不能为空");
            return false;
        } else if (!Pattern.compile("^\\d{11}$").matcher(currentText).matches()) {
            showTip("输入正确的手机号");
            return false;
        }
        submitVo.setMobileNo(currentText);
        // The bank card field shows a space after every 4 digits (see onTextChanged); stripping
        // them sends the bare number.
        currentText = bankCardEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(currentText)) {
            showTip("银行卡号不能为空");
            return false;
        }
        submitVo.setBankCardNo(currentText);
        // Account holder and bank name are only trimmed, so their inner spaces are kept.
        currentText = bankUserEdit.getText().toString().trim();
        if (TextUtils.isEmpty(currentText)) {
            showTip("开户人姓名不能为空");
            return false;
        }
        submitVo.setBankUser(currentText);
        currentText = bankNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(currentText)) {
            showTip("开户行名称不能为空");
            return false;
        }
        submitVo.setBankName(currentText);
        // Checks stop at the first failure, so only one tip shows at a time. Passport and slip
        // photos are required, and the other-material group may be empty.
        if (removeAddEntries(idCardPaths).size() == 0) {
            showTip("护照照片不能为空");
            return false;
        } else if (removeAddEntries(slipPaths).size() == 0) {
            showTip("退税单照片不能为空");
            return false;
        } else if (!agreed) {
            showTip("请接受《示例假日回国退税服务条款》");
            return false;
        }
        return true;
    }

    /**
     * 去掉上传列表中的“添加”占位项。
     */
    private ArrayList removeAddEntries(ArrayList items) {
        // Returns a new list and leaves the input untouched; every element is cast to String. For
        // example, ["a.jpg", "添加"] gives ["a.jpg"].
        ArrayList filtered = new ArrayList();
        for (String item : (ArrayList<String>) items) {
            if (!item.equals("添加")) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * 为指定材料列表展示图片来源菜单。
     */
    private void showSourcePopup(ArrayList items, int requestCode) {
        // Drops repeat taps while the sheet is already open; the flag is reset only by the dismiss
        // listener below.
        if (popupShowing) {
            return;
        }
        popupShowing = true;
        // Hides the soft keyboard so it does not cover the bottom sheet.
        AppUtils.hideKeyboard(bankNameEdit, FillInOrderActivity.this);
        View contentView = View.inflate(FillInOrderActivity.this, ResourceIdsMain.pickerPopup, null);
        View overlay = contentView.findViewById(ResourceIds2.pickerOutside);
        TextView takePhotoButton = (TextView) contentView.findViewById(ResourceIds2.pickerTakePhoto),
                choosePhotoButton = (TextView) contentView.findViewById(ResourceIds2.pickerChoosePhoto), cancelButton = (TextView) contentView.findViewById(ResourceIds2.pickerCancel);
        // focusable=true lets outside
        // taps and back dismiss it.
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha((float) 1);
                popup.dismiss();
            }
        });
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestCode here is the group's picker code 1001-1003; startCameraWithPermission
                // turns it into the matching camera code.
                startCameraWithPermission(requestCode);
                setWindowAlpha((float) 1);
                popup.dismiss();
            }
        });
        choosePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same group list and code go to the picker, which preselects the list's
                // current photos.
                pickPicturesWithPermission(items, requestCode);
                setWindowAlpha((float) 1);
                popup.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha((float) 1);
                popup.dismiss();
            }
        });
        // PopupWindow needs a background drawable to handle outside touches on older platform
        // versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(ExtraResourceIds.popupAnimation);
        // The sheet slides up from the bottom of the root layout.
        popup.showAtLocation((View) findViewById(ResourceIds2.fillInOrderRoot), Gravity.BOTTOM, 0, 0);
        // The listener runs on every way the sheet closes, including outside taps and back, so
        // popupShowing and the window alpha are always restored.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
                setWindowAlpha((float) 1);
            }
        });
        // Dims the activity window to half alpha while the sheet is visible; each close path sets
        // it back to 1.
        setWindowAlpha((float) 0.5);
    }

    /**
     * 上传一类资料图片，成功后继续上传下一类，全部完成后提交订单。
     */
    private void uploadPictures(ArrayList items, int requestCode) {
        // Builds the item list for one group and sends it. An empty group sends nothing and gets
        // no callback, so the chain stops; callers only reach group 3 when it has photos.
        List uploadItems = new ArrayList();
        if (removeAddEntries(items).size() > 0) {
            // Marks a submission in progress so the encoder threads stop building lists and do not
            // set ready flags that this method would then read.
            submitting = true;
            // requestCode here is the upload type 1-3 (passport, slip, other), not an activity
            // result code.
            if (requestCode == 1) {
                // The index runs over the filtered paths, so idCardUploads must hold at least that
                // many entries or get(index) throws. When it holds fewer, every passport image is
                // encoded again here on the calling thread.
                if (idCardUploads.size() < removeAddEntries(items).size()) {
                    for (int index = 0; index < removeAddEntries(items).size(); index++) {
                        DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                        uploadItem.setPicStream(AppUtils.fileToBase64((String) removeAddEntries(items).get(index)));
                        uploadItem.setPicName((String) removeAddEntries(items).get(index));
                        uploadItems.add(uploadItem);
                    }
                } else {
                    // Items already encoded in the background are kept. Any whose stream is still
                    // empty are filled in now, so every item sent carries data.
                    for (int index = 0, total = removeAddEntries(items).size(); index < total; index++) {
                        if (TextUtils.isEmpty(((DrawbackUploadPicItemVo) idCardUploads.get(index)).getPicStream())) {
                            ((DrawbackUploadPicItemVo) idCardUploads.get(index)).setPicName((String) removeAddEntries(items).get(index));
                            ((DrawbackUploadPicItemVo) idCardUploads.get(index)).setPicStream(AppUtils.fileToBase64((String) removeAddEntries(items).get(index)));
                        }
                    }
                    uploadItems = idCardUploads;
                }
            } else if (requestCode == 2) {
                // A ready slip list is sent as built. Otherwise each slip image is encoded here,
                // on the calling thread, into a fresh list.
                if (slipStreamReady) {
                    uploadItems = slipUploads;
                } else {
                    for (int index = 0; index < removeAddEntries(items).size(); index++) {
                        DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                        uploadItem.setPicStream(AppUtils.fileToBase64((String) removeAddEntries(items).get(index)));
                        uploadItem.setPicName((String) removeAddEntries(items).get(index));
                        uploadItems.add(uploadItem);
                    }
                }
            } else if (requestCode == 3) {
                if (removeAddEntries(items).size() > 0) {
                    // Same reuse rule as for slips: the prebuilt list is sent only when
                    // otherStreamReady says it matches the current selection.
                    if (otherStreamReady) {
                        uploadItems = otherUploads;
                    } else {
                        for (int index = 0; index < removeAddEntries(items).size(); index++) {
                            DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                            uploadItem.setPicStream(AppUtils.fileToBase64((String) removeAddEntries(items).get(index)));
                            uploadItem.setPicName((String) removeAddEntries(items).get(index));
                            uploadItems.add(uploadItem);
                        }
                    }
                }
            }
            if (uploadItems != null) {
                // The type is passed through and comes back to onUploaded, which chains to the
                // next group.
                drawbackService.uploadPictures(FillInOrderActivity.this, requestCode, uploadItems, new callbacks.UploadCallback() {

                    @Override
                    public void onUploaded(String data, int type) {
                        handleResult(data, type);
                    }

                    public void handleResult(String result, int requestCode) {
                        // An empty upload result counts as failure: the loading dialog switches to
                        // the failure text, and submitting is cleared so encoders may mark groups
                        // ready again.
                        if (TextUtils.isEmpty(result)) {
                            cynerixLoadingDialog.setStatus(2, getResources().getString(AppResourceIds.submitFailed));
                            cynerixLoadingDialog.show();
                            submitting = false;
                            return;
                        }
                        // Chain order: 1, then 2, then 3 only if other photos exist, then
                        // submitOrder. Example: one passport, two slips and no other photos gives
                        // M1, then M2; otherPaths filters to empty, so submitOrder runs.
                        if (requestCode == 1) {
                            submitVo.setM1(result);
                            uploadPictures(slipPaths, 2);
                        } else if (requestCode == 2) {
                            submitVo.setM2(result);
                            if (removeAddEntries(otherPaths).size() <= 0) {
                                submitOrder(result, requestCode);
                            } else {
                                uploadPictures(otherPaths, 3);
                            }
                        } else if (requestCode == 3) {
                            submitVo.setM3(result);
                            // After the third group succeeds, submitOrder re-checks that M1-M3 are
                            // present and sends the order.
                            submitOrder(result, requestCode);
                        }
                    }
                }, new callback.ResultCallback() {

                    @Override
                    public void callback(Object error) {
                        onError((String) error);
                    }

                    // A transport error gets the same handling as an empty result: failure dialog,
                    // and submitting cleared.
                    public void onError(String error) {
                        cynerixLoadingDialog.setStatus(2, getResources().getString(AppResourceIds.submitFailed));
                        cynerixLoadingDialog.show();
                        submitting = false;
                    }
                });
            }
        }
    }

    /**
     * 打开图片选择器选择图片。
     */
    private void selectPictures(ArrayList items, int requestCode) {
        // Passes straight through to launchPicker with the same list and result code.
        launchPicker(items, requestCode);
    }

    /**
     * 启动图片选择器，并写入当前已选资料列表。
     */
    private void launchPicker(ArrayList items, int requestCode) {
        // Passport (1001) allows one image, while slip (1002) and other (1003) allow ten. Opening
        // the picker clears the group's ready flag, since its selection is about to be replaced.
        int maxCount = 1;
        if (requestCode == 1001) {
            idCardStreamReady = false;
        } else if (requestCode == 1002) {
            slipStreamReady = false;
            maxCount = 10;

        } else if (requestCode == 1003) {
            otherStreamReady = false;
            maxCount = 10;
        }
        PhotoPicker picker = PhotoPicker.create(FillInOrderActivity.this);
        picker.setShowCamera(false);
        picker.setMaxCount(maxCount);
        picker.disableCrop();
        // Preselecting the current photos, without placeholders, makes the picker return the whole
        // new selection, which onActivityResult puts in place of the group list.
        picker.setSelected(removeAddEntries(items));
        // The picker's result code is the same 1001-1003 code, which onActivityResult uses to find
        // the group.
        picker.start(FillInOrderActivity.this, requestCode);

    }

    /**
     * 在图片权限检查通过后续接原流程。
     */
    private void pickPicturesWithPermission(ArrayList items, int requestCode) {
        // The picker is launched from the lambda handed to PermissionUtils.runWithImagePermission,
        // not directly.
        PermissionUtils.runWithImagePermission(FillInOrderActivity.this, () -> selectPictures(items, requestCode));
    }

    /**
     * 记录拍照回传码，检查相机权限后启动拍照。
     */
    private void startCameraWithPermission(int requestCode) {
        // Maps the picker code to the camera result code: 1001 to 1004, 1002 to 1005, 1003 to
        // 1006. It is stored in the field because openCamera reads it later, and the group's ready
        // flag is cleared because a new photo is coming.
        if (requestCode == 1001) {
            idCardStreamReady = false;
            FillInOrderActivity.this.requestCode = 1004;
        } else if (requestCode == 1002) {
            slipStreamReady = false;
            FillInOrderActivity.this.requestCode = 1005;
        } else if (requestCode == 1003) {
            otherStreamReady = false;
            FillInOrderActivity.this.requestCode = 1006;
        }
        // This activity is the helper's callback, providing openCamera, onCameraPermissionDenied,
        // the permission list and the request code.
        cameraHelper = new camera.PermissionHelper(FillInOrderActivity.this, FillInOrderActivity.this);
        // Without the camera permission, an explanation dialog comes first: "同意" calls takePhoto
        // and "取消" does nothing. With it, takePhoto is called at once.
        if (ContextCompat.checkSelfPermission(FillInOrderActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(FillInOrderActivity.this)
                    .setTitle("相机权限申请")
                    .setMessage("扫一扫需要调用摄像头权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cameraHelper.takePhoto();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
            return;
        }
        cameraHelper.takePhoto();
    }

    /**
     * 显示已选图片预览弹窗，并支持翻页和删除当前图片。
     */
    private void showPicturePreviewDialog(ArrayList photoPaths, String selectedPath, int selectedIndex, int requestCode) {
        // The dialog works on the list it is given; callers pass a filtered copy, so deletes must
        // also be applied to the group list.
        previewPaths = photoPaths;
        currentPath = selectedPath;
        // selectedIndex is 0-based, so the counter starts at selectedIndex + 1: index 0 of 3
        // photos shows "1/3".
        currentIndex = selectedIndex + 1;
        picPreviewDialog = new Dialog(FillInOrderActivity.this, ExtraResourceIds.fullScreenDialog);
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIdsMain.picturePreview, null);
        TextView positionText = (TextView) contentView.findViewById(ResourceIds2.previewPosition);
        RelativeLayout closeButton = (RelativeLayout) contentView.findViewById(ResourceIds2.previewClose), deleteButton = (RelativeLayout) contentView.findViewById(ResourceIds2.previewDelete);
        ViewPager photoPager = (ViewPager) contentView.findViewById(ResourceIds2.imagePager);
        positionText.setText(currentIndex + "/" + previewPaths.size());
        previewAdapter = new PhotoFilePagerAdapter(photoPaths, FillInOrderActivity.this);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is found by result code 1001-1003. Its path is removed and, for slip
                // and other, the ready flag cleared so the next upload re-encodes the remaining
                // images.
                if (!TextUtils.isEmpty(currentPath)) {
                    previewPaths.remove(currentPath);
                    if (requestCode == 1001) {
                        idCardPaths.remove(currentPath);
                        if (idCardGridAdapter != null) {
                            idCardGridAdapter.setItems(idCardPaths);
                        }
                    } else if (requestCode == 1002) {
                        slipPaths.remove(currentPath);
                        slipStreamReady = false;
                        if (slipGridAdapter != null) {
                            slipGridAdapter.setItems(slipPaths);
                        }
                    } else if (requestCode == 1003) {
                        otherPaths.remove(currentPath);
                        otherStreamReady = false;
                        if (otherGridAdapter != null) {
                            otherGridAdapter.setItems(otherPaths);
                        }
                    }
                    // Deleting the last image closes the dialog; otherwise the pager is rebuilt
                    // from the shortened list.
                    if (previewPaths.size() <= 0) {
                        picPreviewDialog.dismiss();
                    } else {
                        // A new adapter and listener are set, rather than updating the old ones,
                        // so the pages rebuild from previewPaths after the removal.
                        photoPager.setAdapter(new PhotoFilePagerAdapter(previewPaths, FillInOrderActivity.this));
                        photoPager.setOnPageChangeListener(new PreviewPathPageListener(previewPaths, positionText));
                        // Keeps the position in range. At 3/3, deleting leaves 2 images, so
                        // currentIndex becomes 2 and "2/2" shows. At 2/3, currentIndex stays 2 and
                        // the image that was third slides into view.
                        if (previewPaths.size() <= currentIndex) {
                            currentIndex = previewPaths.size();
                        }
                        photoPager.setCurrentItem(currentIndex - 1);
                        // currentPath must match the visible image, or the next delete would
                        // remove the wrong path.
                        currentPath = (String) previewPaths.get(currentIndex - 1);
                        positionText.setText(currentIndex + "/" + previewPaths.size());
                    }
                }
            }
        });
        photoPager.setAdapter(previewAdapter);
        // The listener keeps currentPath and currentIndex in step with swipes; the initial
        // currentPath comes from the selectedPath argument.
        photoPager.setOnPageChangeListener(new PreviewPathPageListener(photoPaths, positionText));
        photoPager.setCurrentItem(selectedIndex);
        Display display = getWindowManager().getDefaultDisplay();
        // The content view is sized to the full display in pixels, so the preview fills the
        // screen.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(display.getWidth(), display.getHeight());
        picPreviewDialog.setContentView(contentView, params);
        picPreviewDialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picPreviewDialog.isShowing()) {
                    picPreviewDialog.dismiss();
                }
            }
        });
        picPreviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 显示示例图片预览弹窗。
     */
    private void showSampleDialog(ArrayList sampleViewIds) {
        // A null or empty id list opens nothing.
        if (sampleViewIds != null) {
            if (sampleViewIds.size() != 0) {
                samplePreviewDialog = new Dialog(FillInOrderActivity.this, ExtraResourceIds.fullScreenDialog);
                View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIdsMain.samplePreview, null);
                TextView positionText = (TextView) contentView.findViewById(ResourceIds2.samplePosition);
                RelativeLayout closeButton = (RelativeLayout) contentView.findViewById(ResourceIds2.sampleClose);
                ViewPager samplePager = (ViewPager) contentView.findViewById(ResourceIds2.imagePager);
                // The pager opens on its first page, so the counter starts at "1/n" and the
                // listener updates it on each swipe.
                positionText.setText("1/" + sampleViewIds.size());
                samplePager.setAdapter(new SampleResourcePagerAdapter(sampleViewIds, FillInOrderActivity.this));
                samplePager.setOnPageChangeListener(new SampleCounterPageListener(sampleViewIds, positionText));
                Display display = getWindowManager().getDefaultDisplay();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(display.getWidth(), display.getHeight());
                samplePreviewDialog.setContentView(contentView, params);
                samplePreviewDialog.show();
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (samplePreviewDialog.isShowing()) {
                            samplePreviewDialog.dismiss();
                        }
                    }
                });
                samplePreviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
        }
    }

    /**
     * 确认各类图片已上传后提交退税订单。
     */
    private void submitOrder(String callBackUrl, final int requestCode) {
        // Restarts the upload chain at the first missing result. The method therefore serves both
        // as the chain's last step and as the re-entry point after a token fetch.
        if (TextUtils.isEmpty(submitVo.getM1())) {
            uploadPictures(idCardPaths, 1);
        } else {
            if (TextUtils.isEmpty(submitVo.getM2())) {
                uploadPictures(slipPaths, 2);
            } else {
                // The other-material result is required only when that group has photos.
                if (removeAddEntries(otherPaths).size() > 0 && TextUtils.isEmpty(submitVo.getM3())) {
                    uploadPictures(otherPaths, 3);
                } else {
                    // With an empty userId nothing is sent and the loading dialog is left as it
                    // is.
                    if (!TextUtils.isEmpty(userId)) {
                        if (TextUtils.isEmpty(accessToken)) {
                            // With no token yet, it fetches one with submitAfterFetch true and
                            // failedStatus 2. Success re-enters submitOrder(null, -1); failure
                            // shows the failure dialog.
                            loadAccessToken(true, 2);
                        } else {
                            submitVo.setOuterUser(userId);
                            submitVo.setAccessToken(accessToken);
                            drawbackService.submitRefund(FillInOrderActivity.this, submitVo, new callback.ResultCallback() {

                                @Override
                                public void callback(Object resultData) {
                                    onSuccess((DrawbackOrderSubmitCallBackVo) resultData);
                                }

                                public void onSuccess(DrawbackOrderSubmitCallBackVo resultData) {
                                    DrawbackOrderSubmitCallBackVo resultVo = resultData;
                                    // Only status 100 is treated as success. The loading dialog is
                                    // closed, the result screen opened, and this activity
                                    // finished; any other status shows the failure state.
                                    if (resultVo.getStatus() == 100) {
                                        if (cynerixLoadingDialog.isShowing()) {
                                            cynerixLoadingDialog.dismiss();
                                        }
                                        startActivity(new Intent(FillInOrderActivity.this, DrawbackOrderResaultActivity.class));
                                        finish();
                                    } else {
                                        cynerixLoadingDialog.setStatus(2, getResources().getString(AppResourceIds.submitFailed));
                                        cynerixLoadingDialog.show();
                                        submitting = false;
                                    }
                                }
                            }, new callback.ResultCallback() {

                                @Override
                                public void callback(Object error) {
                                    onError((String) error);
                                }

                                public void onError(String error) {
                                    cynerixLoadingDialog.setStatus(2, getResources().getString(AppResourceIds.submitFailed));
                                    cynerixLoadingDialog.show();
                                    submitting = false;
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches an access token. On success it is stored and, if submitAfterFetch is true,
     * submitOrder runs again. On an empty result or an error the token is reset to empty; the
     * failure dialog appears only when failedStatus is 2, and initData passes 1 to fail silently.
     */
    public void loadAccessToken(boolean submitAfterFetch, final int failedStatus) {
        drawbackService.fetchAccessToken(FillInOrderActivity.this, new callback.ResultCallback() {

            @Override
            public void callback(Object resultData) {
                onSuccess((String) resultData);
            }

            public void onSuccess(String resultData) {
                if (!TextUtils.isEmpty(resultData)) {
                    accessToken = resultData;
                    if (submitAfterFetch) {
                        submitOrder(null, -1);
                    }
                } else {
                    accessToken = "";
                    if (failedStatus == 2) {
                        cynerixLoadingDialog.setStatus(2, getResources().getString(AppResourceIds.submitFailed));
                        cynerixLoadingDialog.show();
                    }
                }
            }
        }, new callback.ResultCallback() {

            @Override
            public void callback(Object error) {
                onError((String) error);
            }

            public void onError(String error) {
                accessToken = "";
                if (failedStatus == 2) {
                    cynerixLoadingDialog.setStatus(2, getResources().getString(AppResourceIds.submitFailed));
                    cynerixLoadingDialog.show();
                }
            }
        });
    }

    /**
     * Entry point of the submit button. Since validateForm has just replaced submitVo, the chain
     * always starts with the passport group (type 1).
     */
    public void submitApplication() {
        if (validateForm()) {
            // Status 0 with empty text puts the loading dialog into its in-progress state before
            // the first upload.
            cynerixLoadingDialog.setStatus(0, "");
            cynerixLoadingDialog.show();
            uploadPictures(idCardPaths, 1);
        }
    }

    @Override
    public void initData() {
        // The preference value falls back to "0" when "user_id" is missing.
        userId = sharePreferenceHelper.getString("user_id", "0");
        drawbackService = new drawback.DataHelper();
        // Each adapter starts on its group's path list and a group number 1-3. Later list
        // replacements in onActivityResult are pushed to it through setItems.
        idCardGridAdapter = new PhotoGridAdapter(FillInOrderActivity.this, idCardPaths, 1);
        idCardGrid.setAdapter(idCardGridAdapter);
        idCardGridAdapter.setListener(new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onDelete(String path) {
                // Tapping delete on a placeholder removes nothing; the grid is still refreshed
                // with the filtered list.
                if (!path.equals("添加")) {
                    idCardPaths.remove(path);
                }
                idCardGridAdapter.setItems(removeAddEntries(idCardPaths));
            }

            @Override
            public void clickItem(String path, int position) {
                // The placeholder tile opens the source popup with the group's picker code. A
                // photo tile opens the preview on a filtered copy of the list at the tapped
                // position.
                if (path.equals("添加")) {
                    showSourcePopup(idCardPaths, 1001);
                } else {
                    showPicturePreviewDialog(removeAddEntries(idCardPaths), path, position, 1001);
                }
            }
        });
        slipGridAdapter = new PhotoGridAdapter(FillInOrderActivity.this, slipPaths, 2);
        slipGrid.setAdapter(slipGridAdapter);
        slipGridAdapter.setListener(new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onDelete(String path) {
                if (!path.equals("添加")) {
                    slipPaths.remove(path);
                    // Removing a slip invalidates the prebuilt upload list, so uploadPictures
                    // encodes the remaining slips afresh.
                    slipStreamReady = false;
                }
                slipGridAdapter.setItems(removeAddEntries(slipPaths));
            }

            @Override
            public void clickItem(String path, int position) {
                if (path.equals("添加")) {
                    showSourcePopup(slipPaths, 1002);
                } else {
                    showPicturePreviewDialog(removeAddEntries(slipPaths), path, position, 1002);
                }
            }
        });
        otherGridAdapter = new PhotoGridAdapter(FillInOrderActivity.this, otherPaths, 3);
        otherGrid.setAdapter(otherGridAdapter);
        otherGridAdapter.setListener(new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onDelete(String path) {
                if (!path.equals("添加")) {
                    otherPaths.remove(path);
                    // Same invalidation for the other-material group.
                    otherStreamReady = false;
                }
                otherGridAdapter.setItems(removeAddEntries(otherPaths));
            }

            @Override
            public void clickItem(String path, int position) {
                if (path.equals("添加")) {
                    showSourcePopup(otherPaths, 1003);
                } else {
                    showPicturePreviewDialog(removeAddEntries(otherPaths), path, position, 1003);
                }
            }
        });
        // Three sample images go into refundRuleSampleIds, and one each into idCardSampleIds and
        // slipSampleIds; onClick decides which list each link shows.
        refundRuleSampleIds.add(Integer.valueOf(ApplicationConfig.samplePicture1));
        refundRuleSampleIds.add(Integer.valueOf(ApplicationConfig.samplePicture2));
        refundRuleSampleIds.add(Integer.valueOf(ApplicationConfig.samplePicture3));
        idCardSampleIds.add(Integer.valueOf(ApplicationConfig.samplePicture4));
        slipSampleIds.add(Integer.valueOf(ApplicationConfig.samplePicture5));
        // Fetches the token in advance with failedStatus 1, so a failure here shows nothing and
        // submitOrder tries again later.
        loadAccessToken(false, 1);
        // The activity itself is the TextWatcher; only onTextChanged does work, formatting the
        // card number.
        this.bankCardEdit.addTextChangedListener(FillInOrderActivity.this);
    }

    @Override
    public int getPermissionRequestCode() {
        // Permission request code and permission list this class reports through the
        // camera.OnPermissionCallback interface.
        return 10007;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * 创建拍照临时文件并通过兼容 URI 启动系统相机。
     */
    @Override
    public void openCamera() {
        // If no activity resolves the capture intent, a toast reports that no camera app was found
        // and nothing starts.
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = StorageHelper.createImageFile(FillInOrderActivity.this);
            } catch (IOException e) {
                e.printStackTrace();
                photoFile = null;
            }
            // If createImageFile throws, photoFile is cleared so a file from an earlier capture is
            // not reused. The existence check rules out null or a missing file.
            if (photoFile == null || !photoFile.exists()) {
                ToastUtil.showTextToast(FillInOrderActivity.this, "图片错误");
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Uri imageUri = FileProvider.getUriForFile(FillInOrderActivity.this, getResources().getString(ShareLabels.fileProviderAuthority), photoFile);
                    FillInOrderActivity.this.grantUriPermission(getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                // The result code is the 1004-1006 value set in startCameraWithPermission, which
                // picks the group in onActivityResult.
                startActivityForResult(captureIntent, requestCode);
            }
        } else {
            ToastUtil.showTextToast(FillInOrderActivity.this, "没有找到系统摄像机");
        }
    }

    public void setTipVisibility(int visibility) {
        // Showing fades the tip in from alpha 0 to 0.95 over 300 ms. Hiding sets GONE at once.
        if (visibility == View.VISIBLE) {
            tipLayout.setAlpha((float) 0);
            tipLayout.setVisibility(visibility);
            tipLayout.animate().alpha((float) 0.95).setDuration(300);
        } else {
            tipLayout.setAlpha((float) 0);
            tipLayout.setVisibility(visibility);
            tipLayout.animate().alpha((float) 0).setDuration(300);
        }
    }

    /**
     * Created while the activity is constructed, so its delayed hide runs on the main thread,
     * where the tip views may be touched.
     */
    private final Handler tipHandler = new Handler();

    public void showTip(String message) {
        tipText.setText(message);
        // An empty message hides the tip at once. Any other message auto-hides after 3 seconds;
        // an earlier timer is cancelled, so each tip stays for its own 3 seconds.
        if (message.equals("")) {
            setTipVisibility(View.GONE);
        } else {
            setTipVisibility(View.VISIBLE);
            tipHandler.removeCallbacksAndMessages(null);
            tipHandler.postDelayed(new Runnable() {
                public void run() {
                    setTipVisibility(View.GONE);
                }

            }, 3000);
        }
    }

    @Override
    public void bindViews() {
        // Every click target registered here is handled by onClick in this class, which compares
        // the view against these fields.
        backLayout = (RelativeLayout) findViewById(ResourceIds2.backLayout);
        nameEdit = findViewById(ResourceIds2.nameInput);
        mobileEdit = findViewById(ResourceIds2.mobileInput);
        bankCardEdit = findViewById(ResourceIds2.bankCardInput);
        bankUserEdit = findViewById(ResourceIds2.bankUserInput);
        bankNameEdit = findViewById(ResourceIds2.bankNameInput);
        idCardSampleLink = (TextView) findViewById(ResourceIds2.idCardSampleLink);
        idCardGrid = findViewById(ResourceIds2.idCardGrid);
        slipSampleLink = findViewById(ResourceIds2.slipSampleLink);
        slipGrid = findViewById(ResourceIds2.slipGrid);
        otherSampleLink = findViewById(ResourceIds2.otherSampleLink);
        otherGrid = findViewById(ResourceIds2.otherGrid);
        agreeCheckBox = (ImageView) findViewById(ResourceIds2.agreeCheck);
        titleTextView = (TextView) findViewById(ResourceIds2.titleText);
        submitButton = (TextView) findViewById(ResourceIds2.submitButton);
        rootLayout = (RelativeLayout) findViewById(ResourceIds2.fillInOrderRoot);
        tipLayout = (RelativeLayout) findViewById(ResourceIds2.tipLayout);
        tipText = (TextView) findViewById(ResourceIds2.tipText);
        refundRuleLink = (TextView) findViewById(ResourceIds2.refundRuleLink);
        unusedView = findViewById(ResourceIds2.placeholderView);
        backLayout.setOnClickListener(this);
        idCardSampleLink.setOnClickListener(this);
        slipSampleLink.setOnClickListener(this);
        otherSampleLink.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        refundRuleLink.setOnClickListener(this);
    }

    @Override
    public void onCameraPermissionDenied() {
        // Shown when the camera helper reports the permission was refused; no photo is taken.
        ToastUtil.showTextToast(FillInOrderActivity.this, "无法获取相机权限");
    }


    /**
     * 处理图片选择和相机拍摄返回，更新当前材料列表及上传状态。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器返回(护照)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The group list becomes the picker's "select_result" list. Only the first path is
            // encoded, matching the passport picker's one-image limit.
            idCardPaths = data.getStringArrayListExtra("select_result");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList uploadPaths = removeAddEntries(idCardPaths);
                    // A fresh list is assigned before encoding, so a half-built list is never
                    // appended to an older one.
                    idCardUploads = new ArrayList();
                    if (uploadPaths.size() > 0) {
                        DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                        uploadItem.setPicName((String) uploadPaths.get(0));
                        uploadItem.setPicStream(AppUtils.fileToBase64((String) uploadPaths.get(0)));
                        idCardUploads.add(uploadItem);
                        // The ready flag is left false if a submission has started; uploadPictures
                        // then fills in any empty streams itself.
                        if (!submitting) {
                            idCardStreamReady = true;
                        }
                    }
                }
            }).start();
            // The grid is refreshed at once on the main thread, without waiting for the background
            // encoding.
            idCardGridAdapter.setItems(idCardPaths);
        }

        if (requestCode == 1002 && resultCode == RESULT_OK) {
            slipPaths = data.getStringArrayListExtra("select_result");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList uploadPaths = removeAddEntries(slipPaths);
                    slipUploads = new ArrayList();
                    for (int index = 0; index < uploadPaths.size(); index++) {
                        // The loop stops as soon as a submission starts, leaving the list partial;
                        // the ready flag then stays false, so uploadPictures encodes the slips
                        // itself.
                        if (!submitting) {
                            DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                            uploadItem.setPicName((String) uploadPaths.get(index));
                            uploadItem.setPicStream(AppUtils.fileToBase64((String) uploadPaths.get(index)));
                            slipUploads.add(uploadItem);
                        } else {
                            break;
                        }
                    }
                    if (!submitting) {
                        slipStreamReady = true;
                    }
                }
            }).start();
            slipGridAdapter.setItems(slipPaths);
        }

        if (requestCode == 1003 && resultCode == RESULT_OK) {
            otherPaths = data.getStringArrayListExtra("select_result");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList uploadPaths = removeAddEntries(otherPaths);
                    otherUploads = new ArrayList();
                    for (int index = 0; index < uploadPaths.size(); index++) {
                        if (!submitting) {
                            DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                            uploadItem.setPicName((String) uploadPaths.get(index));
                            uploadItem.setPicStream(AppUtils.fileToBase64((String) uploadPaths.get(index)));
                            otherUploads.add(uploadItem);
                        } else {
                            break;
                        }
                    }
                    if (!submitting) {
                        otherStreamReady = true;
                    }
                }
            }).start();
            otherGridAdapter.setItems(otherPaths);
        }

        // 摄像机返回(护照)
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            // photoFile was set by openCamera, or restored in onCreate if the activity was
            // recreated while the camera ran.
            if (photoFile != null) {
                // The camera appends to the passport list, so it can hold two paths after a pick
                // and a capture. Only the first is encoded here; uploadPictures then sees fewer
                // upload items than paths and re-encodes them all.
                idCardPaths.add(photoFile.toString());
                idCardGridAdapter.setItems(removeAddEntries(idCardPaths));
                // Asks the media scanner to index the new photo so gallery apps can see it.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(photoFile)));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList uploadPaths = removeAddEntries(idCardPaths);
                        if (uploadPaths.size() > 0) {
                            idCardUploads = new ArrayList();
                            DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                            uploadItem.setPicName((String) uploadPaths.get(0));
                            uploadItem.setPicStream(AppUtils.fileToBase64((String) uploadPaths.get(0)));
                            idCardUploads.add(uploadItem);
                            if (!submitting) {
                                idCardStreamReady = true;
                            }
                        }
                    }
                }).start();
            }
        }

        // 摄像机返回(退税单)
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            if (photoFile != null) {
                // The new slip photo is appended to both the path list and the existing
                // slipUploads, so the upload list keeps matching the paths and can be marked
                // ready.
                slipPaths.add(photoFile.toString());
                slipGridAdapter.setItems(removeAddEntries(slipPaths));
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(photoFile)));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                        uploadItem.setPicName(photoFile.toString());
                        uploadItem.setPicStream(AppUtils.fileToBase64(photoFile.toString()));
                        slipUploads.add(uploadItem);
                        if (!submitting) {
                            slipStreamReady = true;
                        }
                    }
                }).start();
            }
        }

        // 摄像机返回(其他资料)
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            if (photoFile != null) {
                // Same append-and-encode step as for slips, applied to the other-material group.
                otherPaths.add(photoFile.toString());
                otherGridAdapter.setItems(removeAddEntries(otherPaths));
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(photoFile)));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DrawbackUploadPicItemVo uploadItem = new DrawbackUploadPicItemVo();
                        uploadItem.setPicName(photoFile.toString());
                        uploadItem.setPicStream(AppUtils.fileToBase64(photoFile.toString()));
                        otherUploads.add(uploadItem);
                        if (!submitting) {
                            otherStreamReady = true;
                        }
                    }
                }).start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view with the fields bound in bindViews.
        if (v == backLayout) {
            finish();
        } else if (v == idCardSampleLink) {
            showSampleDialog(slipSampleIds);
        } else if (v == slipSampleLink) {
            showSampleDialog(refundRuleSampleIds);
        } else if (v == otherSampleLink) {
            showSampleDialog(idCardSampleIds);
        } else if (v == agreeCheckBox) {
            // Each tap flips agreed and swaps the checkbox background between the checked and
            // unchecked drawables.
            if (agreed) {
                agreeCheckBox.setBackground(getResources().getDrawable(ApplicationConfig.agreeUnchecked));
                agreed = false;
            } else {
                agreeCheckBox.setBackground(getResources().getDrawable(ApplicationConfig.agreeChecked));
                agreed = true;
            }
        } else if (v == submitButton) {
            submitApplication();
        } else if (v == refundRuleLink) {
            // Opens the refund rules page in OldWapTempActivity through its "url" extra.
            Intent refundRuleIntent = new Intent(FillInOrderActivity.this, OldWapTempActivity.class);
            refundRuleIntent.putExtra("url", "http://m.travel-site.example/refund.html");
            startActivity(refundRuleIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this activity, so the photo path comes back from the saved state.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        setContentView(ResourceIdsMain.fillInOrder);
        // The base class title bar is hidden because the layout provides its own back button and
        // title.
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "photoFile" key that onCreate reads back.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed before destruction, which avoids a leaked-window
        // error.
        if (picPreviewDialog != null && picPreviewDialog.isShowing()) {
            picPreviewDialog.dismiss();
        }
        if (samplePreviewDialog != null && samplePreviewDialog.isShowing()) {
            samplePreviewDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // cameraHelper is only created once the camera is chosen. Before that it is null, and the
        // result goes straight to the base class.
        if (cameraHelper != null && cameraHelper.handleResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Pages through image files by path, loading each into a zoomable PhotoView with Glide.
     */
    class PhotoFilePagerAdapter extends PagerAdapter {
        Context context;
        List items;

        public PhotoFilePagerAdapter(List items, Context context) {
            this.items = items;
            this.context = context;
        }

        public int getCount() {
            if (items == null) {
                return 0;
            }
            return this.items.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view, so a view matches only itself.
            return arg0 == arg1;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not cached; the pager removes a page's view when it leaves the retained
            // range, and instantiateItem creates it again.
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView preViewImage = new PhotoView(context);
            preViewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each list entry is a file path string, loaded as a File.
            Glide.with(context).load(new File((String) items.get(position))).into(preViewImage);
            container.addView(preViewImage);
            return preViewImage;
        }

    }

    /**
     * Keeps the preview's counter and current-path state in step with swipes.
     */
    class PreviewPathPageListener implements ViewPager.OnPageChangeListener {
        private List paths;
        private TextView counterView;

        public PreviewPathPageListener(List paths, TextView counterView) {
            this.paths = paths;
            this.counterView = counterView;
        }

        public void onPageSelected(int position) {
            // Reads the activity's previewPaths, not the list given to the constructor, and
            // updates currentPath and currentIndex, which delete relies on. Example: position 1 of
            // 3 shows "2/3".
            currentPath = (String) previewPaths.get(position);
            currentIndex = position + 1;
            counterView.setText(currentIndex + "/" + previewPaths.size());
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Counter-only listener for the sample dialog; it changes no activity state.
     */
    class SampleCounterPageListener implements ViewPager.OnPageChangeListener {
        private ArrayList resourceIds;
        private TextView counterView;

        public SampleCounterPageListener(ArrayList resourceIds, TextView counterView) {
            this.resourceIds = resourceIds;
            this.counterView = counterView;
        }

        public void onPageSelected(int position) {
            // Converts the 0-based page to 1-based: page 0 of 3 reads "1/3".
            counterView.setText((position + 1) + "/" + resourceIds.size());
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Same paging as PhotoFilePagerAdapter, but the entries are drawable resource ids, not file
     * paths.
     */
    class SampleResourcePagerAdapter extends PagerAdapter {
        Context context;
        ArrayList resourceIds;

        public SampleResourcePagerAdapter(ArrayList resourceIds, Context context) {
            this.resourceIds = resourceIds;
            this.context = context;
        }

        public int getCount() {
            if (resourceIds == null) {
                return 0;
            }
            return this.resourceIds.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView previewImage = new PhotoView(context);
            previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each entry is an Integer drawable resource id given to Glide.
            Glide.with(context).load((Integer) resourceIds.get(position)).into(previewImage);
            container.addView(previewImage);
            return previewImage;
        }
    }

    /**
     * Unused callback of the TextWatcher interface; all formatting happens in onTextChanged.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 银行卡号每 4 位插入一个空格，并尽量保持光标位置。
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The call made by the setText below lands here, clears the guard and returns, so each
        // user edit is formatted once.
        if (textChangeGuard) {
            textChangeGuard = false;
        } else {
            textChangeGuard = true;
            formattedBankCard = "";
            // Existing spaces are removed first so groups are rebuilt from the bare digits.
            String rawCardNumber = s.toString().replace(" ", "");
            int segmentStart = 0;
            // A group of four plus a space is added only while more than four characters remain,
            // so no trailing space appears. "123456789" becomes "1234 5678 9", and "12345678"
            // becomes "1234 5678".
            while (segmentStart + 4 < rawCardNumber.length()) {
                formattedBankCard += rawCardNumber.substring(segmentStart, segmentStart + 4) + " ";
                segmentStart += 4;
            }
            formattedBankCard += rawCardNumber.substring(segmentStart, rawCardNumber.length());
            // Length of the text as the user left it, taken before setText replaces it; it is used
            // to place the cursor.
            int length = bankCardEdit.getText().toString().length();
            bankCardEdit.setText(formattedBankCard);
            try {
                // Typing the 5th character gives length 5, 5 % 5 == 0 and before == 0, and "1234
                // 5" has length 6, so the cursor goes to 6, after the new space. The other
                // branches keep the old length when it still fits, or move to the end.
                if (length % 5 == 0 && before == 0) {
                    if (length + 1 <= formattedBankCard.length()) {
                        bankCardEdit.setSelection(length + 1);
                    } else {
                        bankCardEdit.setSelection(formattedBankCard.length());
                    }
                } else if (before == 1 && length < formattedBankCard.length()) {
                    bankCardEdit.setSelection(length);
                } else if (before == 0 && length < formattedBankCard.length()) {
                    bankCardEdit.setSelection(length);
                } else {
                    bankCardEdit.setSelection(formattedBankCard.length());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unused callback of the TextWatcher interface.
     */
    public void afterTextChanged(Editable s) {
    }
}
