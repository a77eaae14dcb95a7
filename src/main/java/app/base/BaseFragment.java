/*
 * Base fragment that ties a presenter and a view binding to the fragment's view lifecycle.
 * onCreateView creates the presenter and attaches the fragment to it, runs initParams and
 * afterInitView, registers with EventBus when needed, then builds the binding, hands its root (or
 * null) to initView and returns it as the fragment's view. onDestroyView cuts the presenter's view
 * link, drops the binding and unregisters. Toast, progress dialog and start helpers forward to the
 * host activity.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.base.BasePresenter;

import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.Reference;

/**
 * Super Fragment
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>, K extends ViewBinding> extends Fragment {
    public T presenter;

    public K binding;

    public abstract T createPresenter();

    public abstract K createBinding(ViewGroup container);

    public abstract void initView(View rootView);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建P层 将P与V层绑定
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView((V) this);
        }

        initParams();
        // Unlike BaseActivity, afterInitView runs before createBinding and initView here, so
        // binding is still null while it runs.
        afterInitView();

        if (EventBusHelper.needsRegistration(this)) {
            EventBus.getDefault().register(this);
        }

        //initView
        binding = createBinding(container);
        // With a null binding, initView is still called with null and the fragment has no view.
        if (null != binding) {
            //createBinding根据自己项目需求来创建
            initView(binding.getRoot());
            return binding.getRoot();
        } else {
            initView(null);
            return null;
        }
    }

    public void initParams() {

    }

    public void afterInitView() {
    }

    /**
     * Fragment销毁，切断Fragment和presenter的联系，防止内存泄漏
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view link is cut; the presenter field stays until the next onCreateView
        // replaces it with a new presenter.
        if (null != presenter) {
            Reference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
                presenter.viewRef = null;
            }
        }
        if (null != binding) {
            binding = null;
        }

        EventBusHelper.unregisterIfNeeded(this);
    }


    /**
     * 页面创建好，隐藏后即不可见时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Fragment的可见与不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 跳转Activity
     */
    public void startActivityTo(Class<?> cls) {
        // Both start helpers do nothing while the fragment is not attached to an activity.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }

    /**
     * 跳转Activity（有bundle值）
     */
    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        if (getActivity() != null) {
            Intent mIntent = new Intent(getActivity(), cls);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        }
    }


    public void showToast(String msg) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showToast(msg);
    }

    public void toggleCenterProgressDialog(boolean isShow) {
        if (getActivity() != null) {
            if (isShow) {
                // Show requests are dropped while the fragment is not visible, but hide requests
                // always pass, so a dialog shown earlier can still be dismissed.
                if (!this.isVisible())
                    return;
                ((BaseActivity) getActivity()).toggleCenterProgressDialog(isShow);
            } else {
                ((BaseActivity) getActivity()).toggleCenterProgressDialog(isShow);
            }
        }
    }
}
