package app.listener;

import android.content.Intent;
import android.net.Uri;

import com.lorreria.wulaila.bean.AppVersionBean;
import com.lorreria.wulaila.view.activity.AboutActivity;

import app.dialog.DialogActionListener;
import app.dialog.UpgradeDialog;

/**
 * Upgrade prompt handler for the about screen. Cancel only calls dialog.dismiss; unlike the main-screen
 * handler, no version is remembered and the screen stays open.
 */
public class AboutUpgradeListener implements DialogActionListener {

    public final AboutActivity activity;
    public final UpgradeDialog dialog;
    public final AppVersionBean.DataBean versionBean;

    public AboutUpgradeListener(AboutActivity context, UpgradeDialog dialog, AppVersionBean.DataBean versionBean) {
        this.activity = context;
        this.dialog = dialog;
        this.versionBean = versionBean;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // Hands the download URL to whichever app handles ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(versionBean.getDownloadUrl()));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
