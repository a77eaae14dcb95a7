/*
 * Handles the add-record dialog on the customer detail screen. Cancel just closes the dialog.
 * Confirm reads the typed text, closes the dialog and, when a customer is known, signs and sends
 * an add-record request. The result of that request is delivered to the presenter's observer on
 * the main thread.
 */
package app.listener;

import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.CustomDetailActivity;

import app.shared.events.EventSink;
import app.net.RetrofitClient;
import app.dialog.DialogActionListener;
import app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CustomDetailListener implements DialogActionListener {

    public final CustomDetailActivity activity;

    public CustomDetailListener(CustomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.addRecordDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // The text is captured before dismiss, so the value sent is exactly what was typed.
        String content = activity.addRecordDialog.binding.contentInput.getText().toString();
        activity.addRecordDialog.dismiss();
        // A customerId of -1 sends nothing; the dialog is already closed and the typed text is
        // dropped.
        if (activity.customerId == -1) return;

        activity.toggleCenterProgressDialog(true);
        BasePresentImpl presenter = (BasePresentImpl) activity.presenter;
        String customerId = activity.customerId + "";
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = presenter.getToken();
        // Keys and values are in the same order: customer_id, content, timestamp. The signature
        // built from them must cover the same three values passed to addCustomerRecord.
        String[] keys = {"customer_id", "content", "timestamp"};
        ArrayList values = new ArrayList<>();
        AppUtils.addIfNotNull(values, customerId);
        AppUtils.addIfNotNull(values, content);
        AppUtils.addIfNotNull(values, timestamp);
        String sign = presenter.sign(presenter.buildParams(keys, values));
        // The request runs on the io scheduler and its result comes back on the main thread. The
        // subscription is handed to EventSink.INSTANCE when it starts.
        RetrofitClient.getInstance().getApiService()
                .addCustomerRecord(token, sign, customerId, content, timestamp)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.observer);
    }
}
