/*
 * Pick-one list dialog for a parameter: it shows the parameter name as a title and the candidate
 * values, and highlights the entry matching the current value. The two constructors choose the
 * data source. One is a plain String array compared exactly. The other is a StepEnumernation list
 * (dataType true) whose shown text and compared value differ, and whose current value has its unit
 * stripped before comparing. Tapping a row stores the picked value in mParamNewValue and calls
 * onDialogPositiveClick; the dialog does not dismiss itself. setmParamValueList changes the
 * current value later and redraws the highlight.
 */
package com.calmeto.wificonfig.Link.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.base.protocol.bean.StepEnumernation;
import com.calmeto.base.util.EbLog;
import com.calmeto.ble.R;

import java.util.List;

public class SelectDialog extends Dialog {

    private static final String TAG = SelectDialog.class.getName() + ".TAG";
    private static final String ARG_PARAM_ID = "com.sinengpower.android.powerinsight.SelectDialogFragment.ARG_PARAM_ID";
    private static final String ARG_PARAM_INDEX = "com.sinengpower.android.powerinsight.SelectDialogFragment.ARG_PARAM_INDEX";
    private static final String ARG_PARAM_NAME = "com.sinengpower.android.powerinsight.SelectDialogFragment.ARG_PARAM_NAME";
    private static final String ARG_PARAM_VALUE = "com.sinengpower.android.powerinsight.SelectDialogFragment.ARG_PARAM_VALUE";
    private static final String ARG_PARAM_VALUE_LIST = "com.sinengpower.android.powerinsight.SelectDialogFragment.ARG_PARAM_VALUE_LIST";


    private String        mparamName;
    /**
     * Current value, used only to decide which row is highlighted.
     */
    private String        mParamValue;
    private String[]      mParamValueList;
    /**
     * Null until a row is tapped.
     */
    private String        mParamNewValue;

    private String        mParamId;
    private int           mParamIndex;
    /**
     * True selects the StepEnumernation list path in both the adapter and the click handler.
     */
    private boolean dataType = false;

    private ParamValueListAdapter mParamValueListAdapter;
    private SelectDialogListener  mListener;
    private Context      context;
    private List<StepEnumernation> mList;

    public SelectDialog(Context context, String paramName, String paramValue, String[] paramValueList, SelectDialogListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.mparamName = paramName;
        this.mParamValue = paramValue;
        this.mParamValueList = paramValueList;
        this.mListener = listener;
    }

    /**
     * This constructor leaves the array field null, so dataType must be true here because the
     * false path reads the array.
     */
    public SelectDialog(Context context, String paramName, String paramValue, List<StepEnumernation> paramValueList,boolean dataType, SelectDialogListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.mparamName = paramName;
        this.mParamValue = paramValue;
        this.mList = paramValueList;
        this.dataType = dataType;
        this.mListener = listener;
    }


    public String getParamId() {
        return mParamId;
    }


    public int getParamIndex() {
        return mParamIndex;
    }

    public String getParamNewValue() {
        return mParamNewValue;
    }


    public interface SelectDialogListener {

        public abstract void onDialogPositiveClick(SelectDialog dialog);
        public abstract void onDialogNegativeClick(SelectDialog dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are built here, so the list and adapter exist only once the dialog has been shown.
        setContentView(com.calmeto.smarthotwater.R.layout.link_fragment_dialog_select_local);
        ListView listView = (ListView) this.findViewById(com.calmeto.smarthotwater.R.id.fragment_dialog_select_listview);
        if (dataType){
            mParamValueListAdapter = new ParamValueListAdapter(mList,true);
        }else {
            mParamValueListAdapter = new ParamValueListAdapter(mParamValueList);
        }
        listView.setAdapter(mParamValueListAdapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (dataType){
                    // In list mode the stored value is getValue, not the getShowValue text the row
                    // displays.
                    mParamNewValue = mList.get(position).getValue();
                }else {
                    mParamNewValue = mParamValueList[position];
                }

                // The dialog stays open after this call, so closing it is up to the listener.
                mListener.onDialogPositiveClick(SelectDialog.this);
            }
        });
        TextView textView = (TextView) this.findViewById(com.calmeto.smarthotwater.R.id.fragment_dialog_select_textview_paramname);
        textView.setText(mparamName);
    }


    /**
     * Backs the ListView from whichever source the constructor set; isList chooses the path in
     * every method.
     */
    private class ParamValueListAdapter extends BaseAdapter {

        private String[] mParamValueList;
        private List<StepEnumernation> list;
        private boolean isList = false;
        private Context mContext;

        public ParamValueListAdapter(List<StepEnumernation> list,boolean isList) {
            super();
            this.list = list;
            this.isList = isList;
            mContext = SelectDialog.this.getContext();
        }

        public ParamValueListAdapter(String[] paramValueList) {
            super();
            this.mParamValueList = paramValueList;
            mContext = SelectDialog.this.getContext();
        }


        @Override
        public int getCount() {
            if (isList)
                return list.size();
            else
            return mParamValueList.length;
        }

        @Override
        public Object getItem(int i) {
            if (isList)
                return list.get(i);
            else
            return mParamValueList[i];
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses the recycled row view when the ListView supplies one, inflating only when
            // there is none.
            if (view == null) {
                view = View.inflate(mContext, com.calmeto.smarthotwater.R.layout.param_value_list_item_local, null);
            }
            boolean addLevel = false;

            TextView paramValue = (TextView) view.findViewById(com.calmeto.smarthotwater.R.id.param_value_list_item_textview);
            String showValue = "";
            if (isList){
                StepEnumernation paramValue1 = list.get(i);
                if (paramValue1!=null){
                showValue = list.get(i).getShowValue();
                String value = paramValue1.getValue();
                // Strips the item's unit from the current value before comparing: a current value
                // of "40C" with unit "C" becomes "40" and matches an item whose value is "40".
                String currentValue = mParamValue.replace(paramValue1.getUnit(),"");
                // Empty item values never highlight, even when the stripped current value is also
                // empty.
                addLevel = TextUtils.isEmpty(value)?false:currentValue.equals(value);
                EbLog.e("value:"+showValue+"--------"+value+"----equals:"+addLevel);
                }
            }else {
                showValue = mParamValueList[i];
            addLevel = showValue.equals(mParamValue);
            }
            paramValue.setText(showValue);

            // Both branches set a color because a recycled row keeps the color from whatever it
            // showed before.
            if (addLevel) {
                EbLog.e("value:"+mParamValue+"--------"+showValue);
                paramValue.setTextColor(context.getResources().getColor(R.color.bg_title_start_color_default));
            } else {
                paramValue.setTextColor(context.getResources().getColor(R.color.gray_lighter));
            }

            return view;
        }
    }

    /**
     * The adapter is created in onCreate, so call this only after the dialog has been shown;
     * notifyDataSetChanged in finally redraws the rows against the new current value.
     */
    public void setmParamValueList(String stepRang) {
        try {
            mParamValue = stepRang;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mParamValueListAdapter.notifyDataSetChanged();
        }
    }
}
