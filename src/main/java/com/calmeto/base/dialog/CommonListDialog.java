/*
 * Presents a list of CommonListDialogBean entries in a dimmed, cancelable dialog and reports the
 * tapped entry to an optional OnEditNameListener. The constructors only store the title, list and
 * listener. onCreate builds the view: initView wires a RecyclerView to a ListDialogAdapter, and
 * setAttribute sizes the window from the Activity's display. A tap passes this dialog, the bean
 * and its position to the listener and then dismisses. setTitle must run before the first show(),
 * because the title is applied only in initView.
 */
package com.calmeto.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.base.R;
import com.calmeto.base.databean.CommonListDialogBean;

import java.util.ArrayList;

public class CommonListDialog extends Dialog {

    private ArrayList<CommonListDialogBean> listData = new ArrayList<>();

    private String titleText;
    private String confirmText;
    private Context mContext;
    private OnEditNameListener listener;
    /**
     * Holds this instance so the anonymous item listener can pass the dialog out.
     */
    private Dialog dialog;

    /**
     * Without a list constructor the dialog shows an empty list.
     */
    public CommonListDialog(Context context) {
        super(context);
        dialog = this;
        this.mContext = context;
    }

    public CommonListDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.mContext = context;
        this.titleText = title;
        dialog = this;
    }

    public CommonListDialog(Context context, int themeResId, String title, OnEditNameListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.titleText = title;
        this.listener = listener;
        dialog = this;
    }

    public CommonListDialog(Context context, OnEditNameListener listener) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.listener = listener;
        dialog = this;
    }

    /**
     * The list is stored by reference; its size at onCreate time decides whether the height is
     * capped.
     */
    public CommonListDialog(Context context, String title, ArrayList<CommonListDialogBean> list, OnEditNameListener listener) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.titleText = title;
        this.listData = list;
        this.listener = listener;
        dialog = this;
    }

    public CommonListDialog(Context context, String title, ArrayList<CommonListDialogBean> list) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.titleText = title;
        this.listData = list;
        dialog = this;
    }

    public CommonListDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public CommonListDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
        setContentView(R.layout.list_dialog);
        // Back press and outside touches close the dialog without calling the listener.
        setCanceledOnTouchOutside(true);// 设置在外边点击取消dialog
        setCancelable(true); // 设置可取消
        initView();
        setAttribute();
    }

    /**
     * mContext must be an Activity for the display lookup. Width is 90% of the display width.
     * Height becomes 70% of the display height only above 20 entries: on a 1080x2340 display with
     * 25 entries the window is 972 by 1638. With 20 or fewer entries the height keeps its existing
     * value.
     */
    private void setAttribute() {
        Window mWindow = getWindow();
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();

        //适配设备的尺寸
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getMetrics(d);

        int x = d.widthPixels;
        int y = d.heightPixels;

        layoutParams.width = (int) (x * 0.9);
        if (listData.size() > 20) {
            layoutParams.height = (int) (y * 0.7);
        }

        mWindow.setAttributes(layoutParams);
        //背景变暗
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initView() {
        LinearLayout rootView = findViewById(R.id.root_view);
        TextView tvTitle = findViewById(R.id.tv_title);
        // A dialog without a listener gets a centred title.
        if (listener == null) {
            tvTitle.setGravity(Gravity.CENTER);
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Passes whether a listener is set as the adapter's third argument, unlike BleListDialog,
        // which always passes true.
        ListDialogAdapter adapter = new ListDialogAdapter(mContext, listData, listener != null);
        rv.setAdapter(adapter);
        adapter.setItemOnClickListener(new ListDialogAdapter.ItemOnClickListener() {
            @Override
            public void onClick(CommonListDialogBean listBean, int position) {
                // The dialog dismisses after any tap, even when no listener is set.
                if (listener != null) {
                    listener.onClick(dialog, listBean, position);
                }
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
    }

    public interface OnEditNameListener {
        void onClick(Dialog dialog, CommonListDialogBean listBean, int position);
    }
}
