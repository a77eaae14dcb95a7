/*
 * Builds the profile screen's binding by hand, fills the avatar and nickname from stored login
 * data, and routes taps to avatar upload, nickname editing, logout and account cancellation. An
 * avatar change runs as a chain: onClick checks permissions, pickAvatarImage resolves a file path
 * into photoPath, the presenter asks for an upload token, onResult compresses the file off the
 * main thread and uploads the bytes, avatarUploadListener submits the resulting URL, and the
 * "user/edit" reply stores it and redraws the header. photoPath and uploadedAvatarUrl carry state
 * between these asynchronous steps, so each step relies on the one before it having set them.
 * profileChanged records any successful edit, so that leaving the screen posts StatusEvent(114).
 */
package com.lorreria.wulaila.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.bean.QiNiuCallbackData;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.custom.TextImageView;

import com.qiniu.android.http.ResponseInfo;
import com.ypx.imagepicker.bean.ImageItem;
import app.base.BaseActivity;
import app.binding.TopBarBinding;
import app.binding.UserInfoBinding;
import app.config.AppConfig;
import app.eventbus.EventBusProvider;
import app.eventbus.StatusEvent;
import app.net.RetrofitClient;
import app.listener.UserInfoListener;
import app.dialog.CancelConfirmDialog;
import app.params.UploadListener;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.util.PreferenceCache;
import app.util.ActivityHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the logged-in user's avatar and nickname and handles avatar upload, nickname editing,
 * logout and account cancellation. Request results arrive in onResult(), keyed by URL, and failures
 * arrive in onError().
 */
public class UserInfoActivity extends BaseActivity implements BaseView, View.OnClickListener {

    // 当前用户
    public LoginCallbackData.DataBean currentUser;

    // 当前头像照片的路径
    public String photoPath = "";

    /**
     * Set after a successful avatar change or nickname edit. The toolbar back arrow and
     * onBackPressed both check it before closing the screen.
     */
    public boolean profileChanged = false;
    /**
     * Created on the first cancel-account tap and reused after that. Its listener is replaced each
     * time it is shown.
     */
    public CancelConfirmDialog cancelAccountDialog;

    /**
     * Reset on each avatar tap. Any refused permission in the request callback sets it, which
     * keeps the picker from opening in that round.
     */
    public boolean permissionDenied;// 权限是否被拒绝


    @Override
    public ViewBinding createBinding() {
        // Inflates with no parent, then looks up each required child in turn. missingId always
        // holds the name of the view about to be checked, so the exception below names the first
        // one that is absent.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null, false);
        String missingId = "clUserInfoSubLayout";
        ConstraintLayout clUserInfoSubLayout = view.findViewById(R.id.cl_user_info_subLayout);
        if (clUserInfoSubLayout != null) {
            missingId = "includeUserInfoTopBar";
            View includeUserInfoTopBar = view.findViewById(R.id.include_user_info_topBar);
            if (includeUserInfoTopBar != null) {
                // The top bar is an included layout, so it gets its own binding built from the
                // include's root view.
                TopBarBinding binding = TopBarBinding.bind(includeUserInfoTopBar);
                missingId = "ivUserInfoHeader";
                TextImageView imageView = view.findViewById(R.id.iv_user_info_header);
                if (imageView != null) {
                    missingId = "ivUserInfoRightArrow1";
                    ImageView imageView1 = view.findViewById(R.id.iv_user_info_rightArrow1);
                    if (imageView1 != null) {
                        missingId = "ivUserInfoRightArrow2";
                        ImageView imageView2 = view.findViewById(R.id.iv_user_info_rightArrow2);
                        if (imageView2 != null) {
                            missingId = "tvUserInfoCancelAccountBtn";
                            TextView textView = view.findViewById(R.id.tv_user_info_cancelAccountBtn);
                            if (textView != null) {
                                missingId = "tvUserInfoHeaderLabel";
                                TextView tvUserInfoHeaderLabel = view.findViewById(R.id.tv_user_info_headerLabel);
                                if (tvUserInfoHeaderLabel != null) {
                                    missingId = "tvUserInfoLogoutBtn";
                                    TextView textView1 = view.findViewById(R.id.tv_user_info_logoutBtn);
                                    if (textView1 != null) {
                                        missingId = "tvUserInfoNameContent";
                                        TextView nameContentTv = view.findViewById(R.id.tv_user_info_nameContent);
                                        if (nameContentTv != null) {
                                            missingId = "tvUserInfoNameLabel";
                                            TextView nameLabTv = view.findViewById(R.id.tv_user_info_nameLabel);
                                            if (nameLabTv != null) {
                                                missingId = "viewUserInfoColorBg";
                                                View bgView = view.findViewById(R.id.view_user_info_color_bg);
                                                if (bgView != null) {
                                                    missingId = "viewUserInfoLine2";
                                                    View view2 = view.findViewById(R.id.view_user_info_line2);
                                                    if (view2 != null) {
                                                        // Reached only when all twelve children are found.
                                                        // The arguments are positional, so their order must
                                                        // follow UserInfoBinding's constructor.
                                                        return new UserInfoBinding((ConstraintLayout) view,
                                                                clUserInfoSubLayout,
                                                                binding,
                                                                imageView,
                                                                imageView1,
                                                                imageView2,
                                                                textView,
                                                                tvUserInfoHeaderLabel,
                                                                textView1,
                                                                nameContentTv,
                                                                nameLabTv,
                                                                bgView,
                                                                view2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for any layout that lacks a required ID. For example, if R.id.iv_user_info_header
        // were absent, the message would end in "ivUserInfoHeader".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        ((UserInfoBinding) binding).topBar.backButton.setOnClickListener(v -> {
            // This is the same check as in onBackPressed, so the toolbar arrow and the system back
            // key behave alike.
            if (profileChanged) {
                EventBusProvider.getEventBus().post(new StatusEvent(114));
            }
            finish();
        });
        ((UserInfoBinding) binding).topBar.titleText.setText(CommonUtils.getString(R.string.UserInfo_Label_personInfo));

        // 获取登录用户数据
        currentUser = AppUtils.getLoginData(this);
        // Without stored login data, the header falls back to a default image and the nickname
        // field is not set.
        if (null != currentUser) {
            // 头像
            if (!AppUtils.isEmpty(currentUser.getUser_info().getAvatar())) {
                // A remote avatar replaces the initial-letter fallback, so the text overlay is
                // cleared.
                CommonUtils.loadImage(this, currentUser.getUser_info().getAvatar(), 0, ((UserInfoBinding) binding).header);
                ((UserInfoBinding) binding).header.setText("");
            } else {
                ((UserInfoBinding) binding).header.setImageResource(R.drawable.bg_gray_f0_solid_18dp);
                // Fallback avatar: a gray background with the nickname's first character.
                // substring(0, 1) cannot throw because the emptiness check runs first. For
                // example, the nickname "Lin" shows "L".
                if (!AppUtils.isEmpty(currentUser.getUser_info().getNickname())) {
                    ((UserInfoBinding) binding).header.setText(currentUser.getUser_info().getNickname().substring(0, 1));
                }
            }
            // 昵称
            ((UserInfoBinding) binding).nameContent.setText(currentUser.getUser_info().getNickname());
        } else {
            // 头像
            ((UserInfoBinding) binding).header.setImageResource(R.drawable.bg_gray_f0_solid_18dp);
            ((UserInfoBinding) binding).header.setImageResource(R.drawable.ic_head_photo_default);
        }
        ((UserInfoBinding) binding).headerLabel.setOnClickListener(this);
        ((UserInfoBinding) binding).header.setOnClickListener(this);
        ((UserInfoBinding) binding).nameLabel.setOnClickListener(this);
        ((UserInfoBinding) binding).nameContent.setOnClickListener(this);

        // 退出登录
        ((UserInfoBinding) binding).logoutBtn.setOnClickListener(v -> {
            // onError also closes this dialog if the request fails.
            toggleCenterProgressDialog(true);// 打开进度框
            // The result is handled in onResult() under the "logout" URL, which also closes the
            // progress dialog.
            BasePresentImpl basePresent = (BasePresentImpl) presenter;
            // The network call runs on the io scheduler, and the result is observed on the main
            // thread because the handling in onResult updates views and calls finish().
            String token = basePresent.getToken();
            RetrofitClient.getInstance().getApiService().logout(token)
                    .doOnSubscribe(EventSink.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(CommonUtils.bindLifecycle(basePresent)).subscribe(basePresent.observer);
        });
        // 注销账号
        ((UserInfoBinding) binding).cancelAccountBtn.setOnClickListener(v -> {
            // The dialog instance is reused, but the listener is reassigned before every show, so
            // it always wraps the current activity.
            if (null == cancelAccountDialog) {
                cancelAccountDialog = new CancelConfirmDialog();
            }
            cancelAccountDialog.listener = new UserInfoListener(this);
            cancelAccountDialog.show(getSupportFragmentManager(), "ProtocolDialogFragment");
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // pickAvatarImage, the logout handler, the upload listener and onResult all cast presenter
        // back to BasePresentImpl, so this must stay that type.
        return new BasePresentImpl(this);
    }

    /**
     * Picks one image and resolves it to a file path, then asks for an upload token. The upload
     * continues in onResult() when "qiniu/token" answers.
     */
    public final void pickAvatarImage() {
        // Asks for a single image (count 1), so only param.get(0) is read.
        AppUtils.openImagePicker(this, 1, param -> {
            // The Uri is converted to a file path because the compression step later decodes it
            // with BitmapFactory.decodeFile.
            photoPath = AppUtils.getFilePathFromUri(this, ((ImageItem) param.get(0)).getUri());
            CommonUtils.logD("onImagePickComplete() photoPath = " + photoPath +
                    "; photoUri = " + ((ImageItem) param.get(0)).getUri() +
                    "; photoCorpUrl = " + ((ImageItem) param.get(0)).getCropUrl() +
                    "; photoCorpUrl = " + ((ImageItem) param.get(0)).getCropUrl()
            );
            // An unresolved path stops the flow here, before the progress dialog opens or a token
            // is requested.
            if (AppUtils.isEmpty(photoPath)) {
                showToast("获取图片路径失败.");
                return;
            }
            // The dialog stays open through the token fetch, compression and upload. Each failure
            // branch further on closes it.
            toggleCenterProgressDialog(true);
            ((BasePresentImpl) presenter).getQiNiuToken();// 获取七牛云token
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 204 is the request code used when starting EditUserInfoActivity.
        // The nickname is reread from stored login data, not from the returned intent.
        if (requestCode == 204 && RESULT_OK == resultCode) {
            // The flag is set on RESULT_OK even if no login data can be reloaded.
            profileChanged = true;
            currentUser = AppUtils.getLoginData(UserInfoActivity.this);
            if (null != currentUser) {
                ((UserInfoBinding) binding).nameContent.setText(currentUser.getUser_info().getNickname());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Posts StatusEvent(114) only when something changed, then lets the default back handling
        // close the screen.
        if (profileChanged) {
            EventBusProvider.getEventBus().post(new StatusEvent(114));
        }
        super.onBackPressed();
    }

    /**
     * Full avatar URL built from the upload key. It is kept so the "user/edit" success branch can
     * store exactly the value that was sent.
     */
    public String uploadedAvatarUrl;
    /**
     * Upload callbacks. A null or empty key in write is treated as a failed upload. Otherwise the
     * full URL is submitted as the "avatar" field, and the reply is handled in onResult() under
     * "user/edit".
     */
    public UploadListener avatarUploadListener = new UploadListener() {
        @Override
        public void onSuccess(String url) {
            CommonUtils.logI("uploadSuccess() url = " + url);
            // The returned key is appended to AppConfig.avatarUrl. For example, the key "a.jpg"
            // gives AppConfig.avatarUrl + "a.jpg".
            uploadedAvatarUrl = AppConfig.avatarUrl + url;
            if (null == url || url.isEmpty()) {
                toggleCenterProgressDialog(false);// 关闭进度框
                showToast(CommonUtils.getString(R.string.Common_Msg_PicUploadFail));
            } else {
                // Keeps the dialog open for the profile edit request. onResult closes it under
                // "user/edit".
                toggleCenterProgressDialog(true);
                ((BasePresentImpl) presenter).editUserInfo("avatar", uploadedAvatarUrl);
            }
        }

        @Override
        public void onFailure(String key, ResponseInfo info) {
            CommonUtils.logI("uploadFail() key = " + key + "; info = " + info);
            // An upload failure ends the avatar flow here. photoPath keeps its value.
            toggleCenterProgressDialog(false);// 关闭进度框
            showToast(CommonUtils.getString(R.string.Common_Msg_PicUploadFail));
        }

        @Override
        public void onProgress(String key, double percent) {
            // Progress is only logged and is not shown to the user.
            CommonUtils.logI("uploadSuccess() key = " + key + "; percent = " + percent);
        }
    };

    @Override
    public boolean isActive() {
        // The view counts as usable until finish() has been called.
        return !isFinishing();
    }

    /**
     * Dispatches on the request URL, compared without regard to case. type 200 means success; any
     * other value comes with a BaseCallbackData whose message is shown. URLs not listed here are
     * ignored.
     */
    @Override
    public void onResult(int type, String url, Object data) {
        if (AppUtils.equalsIgnoreCase("qiniu/token", url)) {
            if (type == 200) {
                // 获取到服务器生成token
                QiNiuCallbackData qiNiu = (QiNiuCallbackData) data;
                // The observer below captures this token and passes it to the upload.
                String token = qiNiu.getData();
                // 压缩图片
                Observable<String> source = Observable.just(photoPath);
                // Decodes the whole file and converts the bitmap to bytes on the computation
                // scheduler. Results come back on the main thread because the upload listener
                // shows toasts and toggles the dialog.
                Function<String, byte[]> mapper = path -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    return AppUtils.bitmapToBytes(bitmap);
                };
                source.map(mapper)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<byte[]>() {
                            // Kept from onSubscribe so that onError and onComplete can dispose the
                            // subscription.
                            public Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                CommonUtils.logD("onSubscribe()");
                                disposable = d;
                            }

                            @Override
                            public void onNext(byte[] bytes) {
                                CommonUtils.logD("onNext()");
                                // Observable.just emits one item, so exactly one upload starts for
                                // each token received.
                                CommonUtils.upload(bytes, token, avatarUploadListener);
                            }

                            @Override
                            public void onError(Throwable error) {
                                CommonUtils.logE("onError() 压缩图片出错.", error);
                                showToast("压缩图片出错");
                                toggleCenterProgressDialog(false);// 关闭进度框
                                disposable.dispose();
                            }

                            @Override
                            public void onComplete() {
                                CommonUtils.logD("onComplete()");
                                disposable.dispose();
                            }
                        });
            } else {
                // A failed token request ends the avatar flow before any compression or upload.
                CommonUtils.logI("获取七牛云token失败.");
                toggleCenterProgressDialog(false);// 关闭进度框
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("user/edit", url)) {
            // Closed for both outcomes, because this reply is the last step of the avatar flow.
            toggleCenterProgressDialog(false);// 关闭进度框
            if (type == 200) {
                profileChanged = true;
                // 更改SP中的头像
                currentUser.getUser_info().setAvatar(uploadedAvatarUrl);
                PreferenceCache.putObject(this, currentUser, "saveLoginDataHandler");
                // The header is redrawn from the local file rather than the remote URL. photoPath
                // is then cleared so it does not carry over into the next pick.
                CommonUtils.loadImage(this, photoPath, 0, ((UserInfoBinding) binding).header);
                ((UserInfoBinding) binding).header.setText("");
                photoPath = "";
                showToast("头像修改成功");
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
        else if (AppUtils.equalsIgnoreCase("logout", url) || AppUtils.equalsIgnoreCase("cancel", url)) {
            toggleCenterProgressDialog(false);// 关闭进度框
            // logout and cancel share this branch. On success, both the saved token and
            // AppUtils.token are cleared, StatusEvent(106) is posted and the screen closes.
            if (type == 200) {
                PreferenceCache.putString(this, "saveToken","");
                AppUtils.token = "";
                EventBusProvider.getEventBus().post(new StatusEvent(106));
                finish();
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Any failed request ends here, so the progress dialog is closed no matter which step was
        // running.
        toggleCenterProgressDialog(false);// 关闭进度框
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_info_header:
            case R.id.tv_user_info_headerLabel:
                permissionDenied = false;// 权限是否被拒绝
                // Runtime permissions only exist from API 23, so older devices open the picker
                // straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 如果6.0+设备打开图库需要申请权限
                    String[] param = new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // A request runs only if one of the three permissions is missing. Otherwise
                    // the picker opens directly.
                    if (AppUtils.hasDeniedPermission(this, param)) {
                        AppUtils.requestPermissions(this, permission -> {
                                    // Both refusal branches set permissionDenied and differ only
                                    // in the toast they show.
                                    if (!permission.granted) {// 未获取权限
                                        if (permission.shouldShowRequestPermissionRationale) {// 权限被拒绝, 但还没有勾选以后不在询问选项
                                            permissionDenied = true;
                                            showToast(permission.name + "未授权无法使用此功能");
                                        } else {// 用户勾选“以后不在询问”，并拒绝了权限
                                            permissionDenied = true;
                                            showToast(permission.name + "授权被拒，请前往设置界面手动授权后再来使用此功能");
                                        }
                                    }
                                    // The callback is taken per permission: the picker opens once, on the
                                    // last answer, when none of this round was refused.
                                    if (!permissionDenied && permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        pickAvatarImage();
                                    }
                                }
                                , param);
                    } else {
                        pickAvatarImage();
                    }
                } else {
                    pickAvatarImage();
                }
                break;
            case R.id.tv_user_info_nameContent:
            case R.id.tv_user_info_nameLabel:
                // The edit screen receives a title and the current nickname text. Its result comes
                // back in onActivityResult under request code 204.
                Bundle bundle = new Bundle();
                bundle.putString("sendEditTitleKey", "昵称编辑");
                bundle.putString("sendEditContentKey", ((UserInfoBinding) binding).nameContent.getText().toString());
                Intent intent = new Intent(this, EditUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 204);
                break;
        }
    }

}
