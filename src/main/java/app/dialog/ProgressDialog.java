/*
 * A plain Dialog using the progressDialog theme. Its constructor inflates the progress layout,
 * verifies that the bar and the text view exist, wraps them in a LoadingBinding and sets the root
 * as the content. It then hides the text, so a new instance shows only the spinning bar.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorreria.wulaila.R;

import app.binding.LoadingBinding;

public class ProgressDialog extends Dialog {

    public LoadingBinding binding;

    public ProgressDialog(Context context) {
        super(context, R.style.progressDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.progresspop, null, false);
        int mProgressBar = R.id.progress_bar;
        int mLoadingText = R.id.progress_txt;
        ProgressBar progressBar = contentView.findViewById(mProgressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("progressBar"));
        }
        TextView loadingView = contentView.findViewById(mLoadingText);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("progressTxt"));
        }

        // The root of the progress layout must be a ConstraintLayout, or this cast throws.
        binding = new LoadingBinding((ConstraintLayout) contentView, progressBar, loadingView);
        setContentView(binding.rootView);
        // GONE also removes the text's space from the layout; a caller that wants a message must
        // make loadingText visible again through binding.
        binding.loadingText.setVisibility(View.GONE);
    }

}
