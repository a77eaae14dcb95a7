/*
 * Inflates the welcome layout and binds its root and one required inner layout as typed fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;

public final class WelcomeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout welcomeLayout;

    public WelcomeBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout welcomeLayout) {
        this.rootLayout = rootLayout;
        this.welcomeLayout = welcomeLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root to a
     * window or container itself.
     */
    public static WelcomeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_welcome, null, false);

        int clWelcomLayoutId = R.id.cl_welcome_layout;
        ConstraintLayout welcome = (ConstraintLayout) root.findViewById(clWelcomLayoutId);

        // Fails at once with a message naming the missing view, instead of leaving a null field
        // for later code to trip over.
        if (welcome == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("clWelcomeLayout"));
        }

        // The cast assumes the layout's top element is a ConstraintLayout; any other root type
        // throws ClassCastException.
        return new WelcomeBinding((ConstraintLayout) root, welcome);
    }
}
