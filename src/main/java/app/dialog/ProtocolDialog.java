/*
 * Frameless dialog fragment that shows the app's protocol terms. It inflates its layout, checks
 * that each of its seven text views exists, and wraps them in a ProtocolBinding. It fills the
 * welcome line with the app name. The service and privacy links each open PrivacyProtocolActivity
 * with a different sendProtocolType extra. The decline and agree buttons map to the listener's
 * onCancel and onConfirm, so listener must be set before either is tapped.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.view.activity.PrivacyProtocolActivity;

import app.binding.ProtocolBinding;
import app.util.CommonUtils;

public class ProtocolDialog extends DialogFragment {

    public DialogActionListener listener;
    public ProtocolBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_protocol, null, false);
        int mAgreeBtn = R.id.tv_protocol_agree;
        int mNoUsedBtn = R.id.tv_protocol_noUsedBtn;
        int mPrivacyTxt = R.id.tv_protocol_privacyProtocol;
        int mProtocolContentTxt = R.id.tv_protocol_protocolContent;
        int mServiceTxt = R.id.tv_protocol_serviceProtocol;
        int mTitle = R.id.tv_protocol_title;
        int mWelcomeTxt = R.id.tv_protocol_welcomeTip;
        // A missing id throws a NullPointerException naming that view, so a layout mismatch fails
        // when the view is created.
        TextView agreeView = contentView.findViewById(mAgreeBtn);
        if (agreeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvProtocolAgree"));
        }
        TextView noUsedView = contentView.findViewById(mNoUsedBtn);
        if (noUsedView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvProtocolNoUsedBtn"));
        }
        TextView privacyView = contentView.findViewById(mPrivacyTxt);
        if (privacyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvProtocolPrivacyProtocol"));
        }
        TextView protocolContentView = contentView.findViewById(mProtocolContentTxt);
        if (protocolContentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvProtocolProtocolContent"));
        }
        TextView serviceView = contentView.findViewById(mServiceTxt);
        if (serviceView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvProtocolServiceProtocol"));
        }
        TextView titleView = contentView.findViewById(mTitle);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvProtocolTitle"));
        }
        TextView welcomeView = contentView.findViewById(mWelcomeTxt);
        if (welcomeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvProtocolWelcomeTip"));
        }
        binding = new ProtocolBinding((ConstraintLayout) contentView, agreeView, noUsedView, privacyView,
                protocolContentView, serviceView, titleView, welcomeView);
        // String.format fills the first specifier in the welcome-tip resource with the app name.
        // If the resource has no specifier, the extra argument is ignored. A specifier that is not
        // string-compatible, such as %d, throws IllegalFormatConversionException.
        String welcomeTip = String.format(CommonUtils.getString(R.string.Protocol_Msg_WelComeTip),
                CommonUtils.getString(R.string.app_name));
        binding.welcomeTipText.setText(welcomeTip);
        binding.serviceProtocolBtn.setOnClickListener(v -> {
            // getContext() is null once the fragment is detached; the click is then ignored
            // instead of failing while building the Intent.
            if (getContext() == null) return;
            Intent intent = new Intent(getContext(), PrivacyProtocolActivity.class);
            Bundle bundle = new Bundle();
            // The two links start the same activity and differ only in this extra: 1 for the
            // service link here, 0 for the privacy link below.
            bundle.putInt("sendProtocolType",1);
            intent.putExtras(bundle);
            getContext().startActivity(intent);

        });

        binding.privacyProtocolBtn.setOnClickListener(v -> {
            if (getContext() == null) return;
            Intent intent = new Intent(getContext(), PrivacyProtocolActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("sendProtocolType",0);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
        // The decline button counts as cancel and the agree button as confirm.
        binding.noUsedBtn.setOnClickListener(v -> listener.onCancel());
        binding.agreeBtn.setOnClickListener(v -> listener.onConfirm());
        return binding.rootLayout;
    }
}
