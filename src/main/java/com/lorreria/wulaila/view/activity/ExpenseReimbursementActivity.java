/*
 * Lets the user enter a title, an amount and a remark, attach photos, and submit an expense claim.
 * Photos go through a chain of steps. Tapping the add tile checks permissions and opens the
 * picker. pickPhotos turns the picked items into file paths and asks the presenter for an upload
 * token. onResult, on the qiniu/token path, turns each path into bytes and uploads it.
 * uploadCallback rebuilds the grid once the whole batch is in. These steps share photoList,
 * imagePaths, uploadedUrls, uploadCount, uploadFailed and nextPhotoIndex. Submitting joins the
 * uploaded URLs, signs the fields and sends them, and the reply returns through onResult on the
 * client/finance path.
 */
package com.lorreria.wulaila.view.activity;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.QiNiuCallbackData;
import com.lorreria.wulaila.bean.UploadPhotoBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.adapter.AddPhotoRvAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.ypx.imagepicker.bean.ImageItem;

import app.base.BaseActivity;
import app.binding.ExpenseReimbursementBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.decor.SpaceItemDecoration;
import app.util.AppUtils;
import app.util.DecimalInputFilter;
import app.util.ActivityHelper;
import app.config.AppConfig;
import app.net.RetrofitClient;
import app.params.UploadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the BaseView of its own BasePresentImpl (see createPresenter), and it handles
 * replies to its requests in onResult and onError.
 */
public class ExpenseReimbursementActivity extends BaseActivity implements BaseView {

    /**
     * Reset to false on each tap of the add tile and set by any refusal in that round; the
     * permission callback opens the picker only while it is still false.
     */
    public boolean permissionDenied; /* a requested permission was refused */
    /**
     * Renders photoList; it is refreshed with notifyDataSetChanged after each delete and after
     * each finished batch.
     */
    public AddPhotoRvAdapter photoAdapter;
    /**
     * Grid entries: each rebuild puts the add tile (index 0) first, then one entry per uploaded
     * URL, so the photo at grid position p matches uploadedUrls at p - 1.
     */
    public List<UploadPhotoBean> photoList = new ArrayList<>();
    /**
     * Next index handed out by buildPhotoBeans; it is reset to 1 before each rebuild, so photo
     * entries are numbered 1, 2, ... and never take the add tile's 0.
     */
    public int nextPhotoIndex = 1; /*current image index */
    /**
     * Local file paths of the current batch only; cleared at the start of pickPhotos, and its size
     * is the number of uploads the batch waits for.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Full image URLs of every photo kept so far, across batches; on submit they are joined with
     * commas.
     */
    public List<String> uploadedUrls = new ArrayList<>();
    /**
     * Successful uploads in the current batch; reset in pickPhotos and compared against
     * imagePaths.size().
     */
    public int uploadCount = 0;
    /**
     * Set by a failed upload or a failed compression; only pickPhotos clears it.
     */
    public boolean uploadFailed; /*upload failed flag */
    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        ((ExpenseReimbursementBinding) binding).topBar.titleText.setText("费用报销");

        // A null list adds no photo entries, so the grid starts with the add tile alone.
        AppUtils.addAllIfNotNull(photoList, buildPhotoBeans(null));

        photoAdapter = new AddPhotoRvAdapter(photoList);
        ((ExpenseReimbursementBinding) binding).photoContent.setLayoutManager(new GridLayoutManager(this, 4));
        ((ExpenseReimbursementBinding) binding).photoContent.addItemDecoration(new SpaceItemDecoration(10, 4));
        ((ExpenseReimbursementBinding) binding).photoContent.setAdapter(photoAdapter);
        // Registers the delete button so that taps on it go to the item child click listener set
        // below.
        photoAdapter.addChildClickViewIds(R.id.iv_item_add_photo_deleteBtn);

        ((ExpenseReimbursementBinding) binding).inputExpense.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(10)});

        ((ExpenseReimbursementBinding) binding).topBar.backButton.setOnClickListener(v -> finish());

        photoAdapter.setOnItemClickListener((adapter, view, position) -> { /* add photos listener */
            // Only the add tile carries index 0, so a tap on a photo entry does nothing.
            if (photoList.get(position).getIndex() != 0) return; /*check is add photo or showing photo*/
            // The size includes the add tile, so this limit is hit once the photo entries reach
            // maxPhotoItems - 1.
            if (photoList.size() >= AppConfig.maxPhotoItems) {
                showToast("最多可允许上传3张图片");
                return;
            }

            // Cleared before each round so that a refusal from an earlier tap does not keep the
            // picker closed now.
            permissionDenied = false;

            if (Build.VERSION.SDK_INT >= 23) {
                // Order matters here: the callback opens the picker on the WRITE_EXTERNAL_STORAGE
                // answer, so that permission has to stay last.
                String[] permiss = new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};

                /* pick photos check*/
                if (AppUtils.hasDeniedPermission(this, permiss)) {
                    AppUtils.requestPermissions(this, permission -> {/* start request permission*/
                        if (!permission.granted) {/*if request permission fail*/
                            // Both branches block the picker and differ only in the message; while
                            // a rationale may still be shown, the user can be asked again on the
                            // next tap.
                            if (permission.shouldShowRequestPermissionRationale) {
                                permissionDenied = true;
                                showToast(permission.name + "未授权无法使用此功能");
                            } else { /*记录授权请求被拒绝并且不再询问*/
                                permissionDenied = true;
                                showToast(permission.name + "授权被拒，请前往设置界面手动授权后再来使用此功能");
                            }
                        }
                        // The callback is taken per permission: the picker opens once, on the
                        // last answer, when none of this round was refused.
                        if (!permissionDenied && permission.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            pickPhotos();
                        }
                    }, permiss);
                } else { /*pass permission*/
                    pickPhotos();
                }
            } else { /* below android 6.0 no runtime permissions*/
                pickPhotos();
            }
        });
        // Position 0 is the add tile, so grid position p maps to index p - 1 in the URL and path
        // lists; deleting position 2 removes uploadedUrls[1].
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                // A list of one holds only the add tile, and that tile is kept.
                if (photoList.size() > 1) {
                    photoList.remove(position);
                }
                if (uploadedUrls.size() > 0) {
                    uploadedUrls.remove(position - 1);
                }
                if (imagePaths.size() > 0) {
                    imagePaths.remove(position - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoAdapter.notifyDataSetChanged();
        });
        ((ExpenseReimbursementBinding) binding).submitBtn.setOnClickListener(v -> {
            String title = ((ExpenseReimbursementBinding) binding).inputTitle.getText().toString();
            if(AppUtils.isEmpty(title)){
                showToast("请输入标题");
                return;
            }
            String cost = ((ExpenseReimbursementBinding) binding).inputExpense.getText().toString();
            if(AppUtils.isEmpty(cost)){
                showToast("请输入金额");
                return;
            }
            // The text is read as a number, and amounts up to and including 10000 pass.
            if(Double.parseDouble(cost) > 10000){
                showToast("单次费用报销不得超过10000元");
                return;
            }
            // Joins the URLs with commas in list order: [a, b, c] gives "a,b,c".
            StringBuilder imgBuilder = new StringBuilder();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                if (AppUtils.isEmpty(imgBuilder.toString())) {
                    imgBuilder.append(uploadedUrls.get(i));
                } else {
                    imgBuilder.append(",").append(uploadedUrls.get(i));
                }
            }
            // An empty string means no photo has been uploaded, and a claim needs at least one.
            if (AppUtils.isEmpty(imgBuilder.toString())) {
                showToast("请上传相应图片");
                return;
            }
            String remark = ((ExpenseReimbursementBinding) binding).remarkInput.getText().toString();
            // The dialog stays up until onResult() or onError() closes it.
            toggleCenterProgressDialog(true);
            // The cast holds because createPresenter returns a BasePresentImpl.
            BasePresentImpl presentImpl = (BasePresentImpl) presenter;
            String img = imgBuilder.toString();
            // The same timestamp string goes into the signature and into the request.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String token = presentImpl.getToken();
            // values is filled in the same order as keys, so the i-th key pairs with the i-th
            // value when buildParams receives them.
            String[] keys = {"title", "cost", "img", "remark", "timestamp"};
            ArrayList values = new ArrayList<>();
            AppUtils.addIfNotNull(values, title);
            AppUtils.addIfNotNull(values, cost);
            AppUtils.addIfNotNull(values, img);
            AppUtils.addIfNotNull(values, remark);
            AppUtils.addIfNotNull(values, timestamp);
            // The signature covers these five fields and is sent with the token alongside them.
            String sign = presentImpl.sign(presentImpl.buildParams(keys, values));
            // The request runs on the io scheduler and reports on the main thread to
            // presentImpl.observer; onResult handles the reply under client/finance.
            RetrofitClient.getInstance().getApiService().submitExpense(token, sign, title, cost, img, remark, timestamp)
                    .doOnSubscribe(EventSink.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(presentImpl.observer);
        });
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        // Inflates without a parent and checks each required view in a fixed order. The first view
        // found missing names the exception: a layout without the title field fails with
        // etExpenseReimbursementInputTitle even if later views are missing too.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_expense_reimbursement, null, false);
        EditText inputExpense = (EditText) view.findViewById(R.id.et_expense_reimbursement_inputExpense);
        String missingId;
        if (inputExpense != null) {
            EditText inputRemark = (EditText) view.findViewById(R.id.et_expense_reimbursement_inputRemark);
            if (inputRemark != null) {
                EditText inputTitle = (EditText) view.findViewById(R.id.et_expense_reimbursement_inputTitle);
                if (inputTitle != null) {
                    View topBarView = view.findViewById(R.id.include_expense_reimbursement_topBar);
                    if (topBarView != null) {
                        // The included top bar is bound as its own TopBarBinding and passed in as
                        // one field.
                        TopBarBinding topBar = TopBarBinding.bind(topBarView);
                        RecyclerView photoContent = (RecyclerView) view.findViewById(R.id.rv_expense_reimbursement_photoContent);
                        if (photoContent != null) {
                            TextInputLayout remarkLayout = (TextInputLayout) view.findViewById(R.id.til_expense_reimbursement_remarkLayout);
                            if (remarkLayout != null) {
                                TextInputLayout titleLayout = (TextInputLayout) view.findViewById(R.id.til_expense_reimbursement_titleLayout);
                                if (titleLayout != null) {
                                    TextView expenseLabel = (TextView) view.findViewById(R.id.tv_expense_reimbursement_expenseLabel);
                                    if (expenseLabel != null) {
                                        TextView photoLabel = (TextView) view.findViewById(R.id.tv_expense_reimbursement_photoLabel);
                                        if (photoLabel != null) {
                                            TextView remarkLabel = (TextView) view.findViewById(R.id.tv_expense_reimbursement_remarkLabel);
                                            if (remarkLabel != null) {
                                                TextView submitBtn = (TextView) view.findViewById(R.id.tv_expense_reimbursement_submitBtn);
                                                if (submitBtn != null) {
                                                    TextView titleLabel = (TextView) view.findViewById(R.id.tv_expense_reimbursement_titleLabel);
                                                    if (titleLabel != null) {
                                                        View line1 = view.findViewById(R.id.view_expense_reimbursement_line1);
                                                        if (line1 != null) {
                                                            View line2 = view.findViewById(R.id.view_expense_reimbursement_line2);
                                                            if (line2 != null) {
                                                                View line3 = view.findViewById(R.id.view_expense_reimbursement_line3);
                                                                if (line3 != null) {
                                                                    View line4 = view.findViewById(R.id.view_expense_reimbursement_line4);
                                                                    if (line4 != null) {
                                                                        View line5 = view.findViewById(R.id.view_expense_reimbursement_line5);
                                                                        if (line5 != null) {
                                                                            // The inflated root is cast to ConstraintLayout and
                                                                            // becomes the binding's root.
                                                                            return new ExpenseReimbursementBinding((ConstraintLayout) view, inputExpense,
                                                                                    inputRemark, inputTitle, topBar, photoContent, remarkLayout, titleLayout,
                                                                                    expenseLabel, photoLabel, remarkLabel, submitBtn, titleLabel,
                                                                                    line1, line2, line3, line4, line5);
                                                                        }
                                                                        missingId = "viewExpenseReimbursementLine5";
                                                                    } else {
                                                                        missingId = "viewExpenseReimbursementLine4";
                                                                    }
                                                                } else {
                                                                    missingId = "viewExpenseReimbursementLine3";
                                                                }
                                                            } else {
                                                                missingId = "viewExpenseReimbursementLine2";
                                                            }
                                                        } else {
                                                            missingId = "viewExpenseReimbursementLine1";
                                                        }
                                                    } else {
                                                        missingId = "tvExpenseReimbursementTitleLabel";
                                                    }
                                                } else {
                                                    missingId = "tvExpenseReimbursementSubmitBtn";
                                                }
                                            } else {
                                                missingId = "tvExpenseReimbursementRemarkLabel";
                                            }
                                        } else {
                                            missingId = "tvExpenseReimbursementPhotoLabel";
                                        }
                                    } else {
                                        missingId = "tvExpenseReimbursementExpenseLabel";
                                    }
                                } else {
                                    missingId = "tilExpenseReimbursementTitleLayout";
                                }
                            } else {
                                missingId = "tilExpenseReimbursementRemarkLayout";
                            }
                        } else {
                            missingId = "rvExpenseReimbursementPhotoContent";
                        }
                    } else {
                        missingId = "includeExpenseReimbursementTopBar";
                    }
                } else {
                    missingId = "etExpenseReimbursementInputTitle";
                }
            } else {
                missingId = "etExpenseReimbursementInputRemark";
            }
        } else {
            missingId = "etExpenseReimbursementInputExpense";
        }
        // Reached only when a lookup returned null, with missingId naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BasePresenter createPresenter() {
        // The activity passes itself as the presenter's view.
        return new BasePresentImpl(this);
    }

    /**
     * Starts a new batch: the per-batch state is reset so that uploadCount and uploadFailed cover
     * only the photos picked now.
     */
    public final void pickPhotos() {
        imagePaths.clear();
        uploadCount = 0;
        uploadFailed = false;
        // Asks for no more images than the room left: maxPhotoItems minus photoList.size(), with the
        // add icon included in that size.
        AppUtils.openImagePicker(this, AppConfig.maxPhotoItems - photoList.size(), list -> {
            Observable<ImageItem> source = Observable.fromIterable(list);
            // Runs on the computation scheduler; a null path ends the stream in onError, because
            // RxJava 2 rejects null items.
            Function<ImageItem, String> mapper = item -> AppUtils.getFilePathFromUri(this, item.getUri());
            // Results are observed on the main thread, so imagePaths is appended there.
            Observable<String> pathObservable = source.map(mapper).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            // Ties the subscription to the activity lifecycle up to ON_DESTROY, so the conversion
            // stops if the activity is destroyed first.
            ObservableLife<String> observableLife = pathObservable.as(RxLife.as(this, event));
            Consumer<String> onNext = path -> imagePaths.add(path);
            Consumer<Throwable> onError = throwable -> {
                toggleCenterProgressDialog(false);
                showToast("图片路径转化失败");
            };
            Action onComplete = () -> {
                // Goes on only if every picked item produced a path: 3 picked and 3 paths
                // continues, while an empty pick falls through to the toast.
                if (imagePaths.size() > 0 && imagePaths.size() == list.size()) {
                    // Opened before the token request; the onResult and onError paths and
                    // uploadCallback close it.
                    toggleCenterProgressDialog(true);
                    ((BasePresentImpl) presenter).getQiNiuToken();
                } else {
                    showToast("获取图片路径失败.");
                }
            };
            observableLife.subscribe(onNext, onError, onComplete);
        });
    }

    @Override
    public boolean isActive() {
        // Reports false once the activity is finishing, for example after finish().
        return !isFinishing();
    }

    /**
     * Builds a fresh list with the add tile first (index 0, empty URL), then one entry per URL
     * numbered from nextPhotoIndex. With nextPhotoIndex 1 and URLs [a, b], the result is add(0),
     * a(1), b(2), and nextPhotoIndex ends at 3. A null list gives the add tile alone.
     */
    public final List<UploadPhotoBean> buildPhotoBeans(List<String> uploadedUrls) {
        List<UploadPhotoBean> list = new ArrayList<>();
        // The list was just created, so this branch runs on every call.
        if (list.size() == 0) { /* add icon entry*/
            UploadPhotoBean up = new UploadPhotoBean();
            up.setAddIcon(true);
            up.setImgUrl("");
            up.setIndex(0);
            list.add(up);
        }
        if (uploadedUrls != null) {
            for (int i = 0; i < uploadedUrls.size(); i++) { /*add uploaded images*/
                UploadPhotoBean up = new UploadPhotoBean();
                up.setAddIcon(false);
                up.setImgUrl(uploadedUrls.get(i));
                up.setIndex(nextPhotoIndex);
                list.add(up);
                nextPhotoIndex = nextPhotoIndex + 1;
            }
        }
        return list;
    }

    @Override
    public void onResult(int code, String path, Object data) {
        // Routes replies by request path: qiniu/token starts the uploads and client/finance ends
        // the submit.
        if (AppUtils.equalsIgnoreCase("qiniu/token", path)) {
            if (code == 200) {
                // On code 200 the data is read as QiNiuCallbackData; on other codes it is read as
                // BaseCallbackData.
                String qiNiuToken = ((QiNiuCallbackData) data).getData();
                /*convert images to byte*/
                Observable<String> source = Observable.fromIterable(imagePaths);
                // Each file is decoded to a Bitmap and converted to bytes on the computation
                // scheduler.
                Function<String, ObservableSource<byte[]>> mapper = imagePath -> Observable.just(AppUtils.bitmapToBytes(BitmapFactory.decodeFile(imagePath)));
                // concatMap keeps the order of imagePaths, so uploads start in pick order; the
                // order in which they finish depends on the uploads themselves.
                Observable<byte[]> bytesObservable = source.concatMap(mapper);
                bytesObservable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<byte[]>() {
                    public Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;

                    }
                    @Override
                    public void onNext(byte[] bytes) {
                        // Each upload reports to uploadCallback, which counts successes toward
                        // imagePaths.size().
                        CommonUtils.upload(bytes, qiNiuToken, uploadCallback);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        CommonUtils.logE("onError()", throwable);
                        // A conversion error closes the dialog here, because no upload callback
                        // will close it. The batch fails as a failed upload does (see
                        // uploadCallback), so its images already uploaded are dropped too.
                        uploadFailed = true;
                        // Worked case: with two photos shown (photoList size 3) and one URL from
                        // this batch already added (uploadedUrls size 3), subList(2, 3) is cleared
                        // and the two shown URLs remain.
                        uploadedUrls.subList(photoList.size() - 1, uploadedUrls.size()).clear();
                        toggleCenterProgressDialog(false);
                        showToast("图片压缩出错");
                        disposable.dispose(); //release
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
            } else {
                // Without a token, nothing is uploaded, so the dialog opened by pickPhotos closes.
                CommonUtils.logI("获取七牛云token失败.");
                toggleCenterProgressDialog(false);
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("client/finance", path)) {
            // Closed for either outcome of the submit.
            toggleCenterProgressDialog(false);
            if (code == 200) {
                showToast("提交成功");
                // The screen closes only after a successful claim; on failure the entries stay for
                // another try.
                finish();
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Closes the progress dialog whether it came from the token request or the submit.
        toggleCenterProgressDialog(false);
        showToast(msg);
    }
    /**
     * Receives upload results. Each success adds its URL and is counted. Once the count reaches
     * imagePaths.size(), the grid is rebuilt from all of uploadedUrls. With one earlier photo and
     * a new batch of two, uploadedUrls ends at 3 and the grid shows 4 entries. A failure drops the
     * whole batch: uploadedUrls keeps only what the grid shows.
     */
    public UploadListener uploadCallback = new UploadListener() {
        @Override
        public void onSuccess(String url) {
            CommonUtils.logI("uploadSuccess() url = " + url);
            // The returned key is turned into a full URL by prefixing AppConfig.imageUrl.
            url = AppConfig.imageUrl + url;
            // After any failure in the batch, later successes are not recorded and the grid is
            // not rebuilt.
            if (uploadFailed) return;
            uploadedUrls.add(url);
            uploadCount = uploadCount + 1;
            // Compares against the batch size: a batch of 2 rebuilds the grid on its second
            // success.
            if (uploadCount == imagePaths.size()) { /*all images uploaded*/
                photoList.clear();
                nextPhotoIndex = 1;
                toggleCenterProgressDialog(false);
                // Rebuilds from every URL, not just this batch, so earlier photos keep their place
                // ahead of the new ones.
                AppUtils.addAllIfNotNull(photoList, buildPhotoBeans(uploadedUrls));
                photoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onProgress(String key, double percent) {
            // Progress is only logged.
            CommonUtils.logI("uploadSuccess() key = " + key + "; percent = " + percent);
        }

        @Override
        public void onFailure(String key, ResponseInfo info) {
            CommonUtils.logI("uploadFail() key = " + key + "; info = " + info);
            // Marks the batch as failed so write() stops recording it, and drops the batch's
            // earlier successes: the grid holds the add icon and one entry per earlier URL.
            uploadFailed = true;
            // Worked case: with one photo shown (photoList size 2) and uploadedUrls holding it
            // plus one success from this batch, subList(1, 2) is cleared.
            uploadedUrls.subList(photoList.size() - 1, uploadedUrls.size()).clear();
            // The dialog closes on the first failure; later successes in the batch change nothing,
            // because uploadFailed is set.
            toggleCenterProgressDialog(false);
            showToast(CommonUtils.getString(R.string.Common_Msg_PicUploadFail));
        }
    };
}
