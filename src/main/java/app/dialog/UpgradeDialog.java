/*
 * Frameless upgrade prompt built as a dialog fragment. The caller must set version and detail
 * before the view is created, because onCreateView reads them only once. onCreateView inflates the
 * layout, checks that each of its eight views exists, and wraps them in an UpgradeBinding. It
 * shows the version with a "V" prefix and replaces the layout's detail text only when detail is
 * non-empty. Both buttons go to listener, which must be non-null when tapped.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.lorreria.wulaila.R;

import app.binding.UpgradeBinding;
import app.util.AppUtils;

public class UpgradeDialog extends DialogFragment {

    /**
     * Read once in onCreateView; changing it afterwards does not update the shown text.
     */
    public String version;
    /**
     * Optional release notes; if isEmpty reports it as empty, the layout's own text is kept.
     */
    public String detail;
    public DialogActionListener listener;
    public UpgradeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each of the following lookups throws a NullPointerException naming the view if its id is
        // absent from the layout.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_app_upgrade, null, false);
        int cancelBtn = R.id.tv_upgrade_dialog_cancelBtn;
        int confirmBtn = R.id.tv_upgrade_dialog_confirmBtn;
        int tvDetail = R.id.tv_upgrade_dialog_detail;
        int title = R.id.tv_upgrade_dialog_title;
        int icon = R.id.iv_upgrade_dialog_icon;
        int line1 = R.id.view_upgrade_dialog_line1;
        int line2 = R.id.view_upgrade_dialog_line2;
        int versionId = R.id.tv_upgrade_dialog_version;
        ImageView iconView = contentView.findViewById(icon);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivUpgradeDialogIcon"));
        }
        TextView cancelView = contentView.findViewById(cancelBtn);
        if (cancelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvUpgradeDialogCancelBtn"));
        }
        TextView confirmView = contentView.findViewById(confirmBtn);
        if (confirmView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvUpgradeDialogConfirmBtn"));
        }
        TextView detailView = contentView.findViewById(tvDetail);
        if (detailView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvUpgradeDialogDetail"));
        }
        TextView titleView = contentView.findViewById(title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvUpgradeDialogTitle"));
        }
        TextView versionView = contentView.findViewById(versionId);
        if (versionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvUpgradeDialogVersion"));
        }
        View line1View = contentView.findViewById(line1);
        if (line1View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewUpgradeDialogLine1"));
        }
        View line2View = contentView.findViewById(line2);
        if (line2View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewUpgradeDialogLine2"));
        }
        binding = new UpgradeBinding((ConstraintLayout) contentView, iconView, cancelView, confirmView, detailView,
                titleView, versionView, line1View, line2View);

        // For version "2.1.0" the text becomes "V2.1.0"; a null version is shown as "Vnull" by
        // string concatenation.
        binding.versionText.setText("V" + version);
        // When isEmpty reports detail as empty, the text from the layout stays in place.
        if (!AppUtils.isEmpty(detail)) {
            binding.detailText.setText(detail);
        }

        // The cancel and confirm buttons are forwarded to listener without a null check.
        binding.cancelBtn.setOnClickListener(v -> listener.onCancel());
        binding.confirmBtn.setOnClickListener(v -> listener.onConfirm());
        return binding.rootView;
    }
}
