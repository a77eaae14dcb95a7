/*
 * Full-screen dialog that lists two fixed entries, each a title paired with an activity class, in
 * a vertical RecyclerView. Tapping the background layout dismisses the dialog. Tapping an entry
 * passes its position and its HomeTypeBean to listener, if one is set. The entries are built in
 * the constructor and handed to the adapter. listener is read at click time, so it can be assigned
 * after construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.HomeTypeBean;
import com.lorreria.wulaila.view.activity.CreateCompanyActivity;
import com.lorreria.wulaila.view.activity.ExpenseReimbursementActivity;
import com.lorreria.wulaila.view.adapter.SwitchDialogAdapter;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchFamilyDialog extends Dialog {

    public SwitchDialogAdapter adapter;
    public ConstraintLayout layout;
    public RecyclerView recyclerView;
    public ItemClickListener listener;
    public List<HomeTypeBean> items = new ArrayList<>();


    public SwitchFamilyDialog(Context context) {
        super(context, R.style.fullScreenThemeDialog1);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_family, null);
        setContentView(contentView);
        int mLayout = R.id.cl_switch_dialog_layout;
        int mRecyclerView = R.id.rv_switch_content;

        items.clear();
        HomeTypeBean item1 = new HomeTypeBean();
        item1.setTitle("新建公司");
        item1.setActivityClass(CreateCompanyActivity.class);
        AppUtils.addIfNotNull(items, item1);

        HomeTypeBean item2 = new HomeTypeBean();
        item2.setTitle("添加报销");
        item2.setActivityClass(ExpenseReimbursementActivity.class);
        AppUtils.addIfNotNull(items, item2);

        adapter = new SwitchDialogAdapter(items);
        // These lookups are used without checks, so a missing id shows up as a
        // NullPointerException at the next call on that view.
        layout = contentView.findViewById(mLayout);
        recyclerView = contentView.findViewById(mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        layout.setOnClickListener(v -> dismiss());
        // getWindow() can be null, hence the guard. MATCH_PARENT makes the dialog fill the screen,
        // so the dismiss-on-tap layout covers the whole display.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The lambda's adapter parameter shadows the field. position indexes items, the list given
        // to the adapter, so row 1 yields the second bean added above.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemClick(position, items.get(position));
            }
        });
    }

}
