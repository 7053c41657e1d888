/*
 * A centered popup that lists the caller's project items, lets the user check one, filters the
 * rows by name from the keyboard's search key, and reports the choice through ConfirmListener. The
 * constructor keeps the caller's list as the adapter's data and copies its entries into a second
 * list that searches read from. onCreate binds the views, builds the adapter and attaches both
 * listeners, so it must run before any tap or search. Confirm reads the item at the last tapped
 * position from the caller's list, while the other button calls onOtherListener with no selection.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.adapter.AddDeviceToProjectAdapter;
import com.calmeto.smarthotwater.guangrebao.device.bean.AddDeviceToProjectItemData;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定的项目选择/新增项目选择集合
 */
public class SelectProjectPop extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search_name)
    EditText etSearchName;
    @BindView(R.id.rv_project_parameters)
    RecyclerView rvProjectParameters;


    private Context mContext;

    /**
     * Copy of the constructor data that each search scans, so a search always starts from every
     * original entry rather than from the previous result.
     */
    private List<AddDeviceToProjectItemData> dataList = new ArrayList<>();

    /**
     * Reused for every search: it is emptied, refilled with the matches and handed to the adapter.
     */
    private List<AddDeviceToProjectItemData> searchData = new ArrayList<>();

    private String strTitle;
    /**
     * Starts at 0, so confirming without a tap reports the first item.
     */
    private int mSelectPosition = 0;
    private AddDeviceToProjectAdapter projectAdapter;
    /**
     * Same list object the caller passed in, so the checked flags set on taps are visible to the
     * caller.
     */
    private List<AddDeviceToProjectItemData> list;


    public SelectProjectPop(Context context, List<AddDeviceToProjectItemData> data) {
        super(context);
        this.mContext = context;
        strTitle = mContext.getString(R.string.select_add_item_to);
        list = data;
        if (dataList.size() != 0) {
            dataList.clear();
        }
        dataList.addAll(data);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        tvTitle.setText(strTitle);
        // The adapter shows the caller's list directly until the first search replaces its rows.
        projectAdapter = new AddDeviceToProjectAdapter(R.layout.item_project_parameters, list);

        // Clears every flag and then sets the tapped one, so at most one row is checked; with
        // three items and a tap on position 1 the flags become false, true, false.
        projectAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectPosition = position;
            if (position < list.size()) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                list.get(position).setChecked(true);
                projectAdapter.notifyDataSetChanged();
            }
        });

        // Only the search action is consumed; returning false for any other action leaves it to
        // the default handling.
        etSearchName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onListRefresh();
                return true;
            }
            return false;
        });
        rvProjectParameters.setAdapter(projectAdapter);
    }

    /**
     * Keeps the entries whose name contains the trimmed query, case-sensitively; an empty query
     * matches every entry, and " ab " matches "Lab 1" but not "AB".
     */
    private void onListRefresh() {

        if (searchData.size() != 0) {
            searchData.clear();
        }
        for (AddDeviceToProjectItemData searchBean : dataList) {
            if (searchBean.getParametersName().contains(etSearchName.getText().toString().trim())) {
                searchData.add(searchBean);
            }
        }
        projectAdapter.setList(searchData);
    }

    /**
     * The listener is optional, and the popup is dismissed on each of the three buttons whether or
     * not a listener is set.
     */
    @OnClick({R.id.tv_confirm, R.id.iv_close, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                KeyboardUtils.hideSoftInput(etSearchName);
                dismiss();
                break;
            case R.id.tv_other:
                if (confirmListener != null) {
                    confirmListener.onOtherListener();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                //确认
                KeyboardUtils.hideSoftInput(etSearchName);
                if (confirmListener != null) {
                    // Sends the selected item's ID, business id, item business id, item type and
                    // time zone, in the order of the five-argument onListener.
                    confirmListener.onListener(list.get(mSelectPosition).getParametersID(),
                            list.get(mSelectPosition).getParametersBusinessId(),
                            list.get(mSelectPosition).getParametersItemBusinessId(),
                            list.get(mSelectPosition).getParametersItemType(),
                            list.get(mSelectPosition).getParametersTimeZone());
                }
                dismiss();
                break;
        }
    }

    /**
     * The listener is read only when a button is clicked, so it can be set before or after the
     * popup is shown.
     */
    public void setCustomConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onListener(int id);
        void onListener(String name, int businessId,int itemBusinessId,int itemType,int timezone);

        void onOtherListener();
    }

    /**
     * This layout must contain every id that the fields and the click handler are bound to.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_project_select_list_layout;
    }
}
