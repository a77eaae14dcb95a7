/*
 * Handles the upgrade prompt on the main screen. Confirm opens the download URL with ACTION_VIEW.
 * Cancel either closes the main screen for a forced update or stores the offered version under
 * "ignoreVersion". Both paths dismiss the dialog.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;

import com.lorreria.wulaila.bean.AppVersionBean;
import com.lorreria.wulaila.view.activity.MainActivity;

import app.util.PreferenceCache;
import app.dialog.DialogActionListener;
import app.dialog.UpgradeDialog;

public class MainUpgradeListener implements DialogActionListener {

    public final MainActivity activity;
    public final AppVersionBean.DataBean versionBean;
    public final UpgradeDialog dialog;

    public MainUpgradeListener(MainActivity activity, AppVersionBean.DataBean versionBean, UpgradeDialog dialog) {
        this.activity = activity;
        this.versionBean = versionBean;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        // A mustUpdate value of 1 means cancelling closes the main screen; any other value records
        // the version name instead.
        if (versionBean.getMustUpdate() == 1) {
            activity.finish();
        } else {
            PreferenceCache.putString(activity, "ignoreVersion", versionBean.getVersionName());
        }
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // startActivity throws ActivityNotFoundException if no installed app can view the parsed
        // URL.
        intent.setData(Uri.parse(versionBean.getDownloadUrl()));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
