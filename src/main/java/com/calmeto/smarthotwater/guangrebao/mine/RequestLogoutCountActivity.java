/*
 * Screen for applying to cancel the account identified by the "id" intent extra. Tapping the
 * logout button opens a confirmation popup, and confirming sends request 1031 with that id. A
 * successful reply whose data is true opens LogoutCountConfirmActivity through a result launcher.
 * When that screen returns result code 11, this one passes 11 on to its own caller and closes.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.model.RequestLogoutCountModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 申请注销账号
 */
public class RequestLogoutCountActivity extends BaseMvpActivity<RequestLogoutCountModel> {

    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Account id from the launching intent; it is forwarded both to request 1031 and to the
     * confirm screen.
     */
    private String id;

    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void setUpView() {
        id = getIntent().getStringExtra("id");
        titleText.setText(getString(R.string.account_cancellation_application));
        // Registered during setup because activity result launchers must be registered before use.
        // Any result other than 11 leaves this screen open.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
           if (result.getResultCode() == 11) {
               setResult(11);
               finish();
           }
        });

    }

    @Override
    public void setUpData() {

    }

    @Override
    public RequestLogoutCountModel setModel() {
        return new RequestLogoutCountModel();
    }

    @Override
    public void onDataBack(int i, Object... objects) {
        switch (i) {
            case 1031:
                V2BaseInfo baseInfo = (V2BaseInfo) objects[0];
                // Both conditions are needed: a reply with code 0 but data false still shows the
                // tips toast instead of continuing.
                if (baseInfo.code == 0 && (boolean) baseInfo.data) {
                    Intent intent = new Intent(this, LogoutCountConfirmActivity.class);
                    intent.putExtra("id", id);
                    launcher.launch(intent);
                } else {
                    ToastUtils.showShort(getString(R.string.cancellation_application_tips));
                }

                break;
        }
    }

    @OnClick({R.id.title_finish, R.id.logout_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.logout_btn:
                // Nothing is sent until the user confirms in the popup; the cancel listener is
                // null, so cancelling only closes it.
                new XPopup.Builder(this).asConfirm(getString(R.string.submit_cancellation_application), getString(R.string.confirm_whether_submit_account_cancellation),
                        getString(R.string.cancel), getString(R.string.sure), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.getData(RequestLogoutCountActivity.this, 1031, id);
                            }
                        }, null, false, R.layout.my_confim_popup).show();
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_request_logout_count;
    }
}
