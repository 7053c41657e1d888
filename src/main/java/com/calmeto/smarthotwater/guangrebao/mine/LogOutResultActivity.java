/*
 * Lets a user withdraw a pending account cancellation. The withdraw button sends request 57 with
 * the id extra through a CommonPresenter over LogOutResultModel. Answers come back to this
 * activity's ICommonView methods. A zero code shows the withdrawn message and returns to login;
 * any other code shows the server's message and stays here.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.CommonPresenter;
import com.calmeto.base.ui.ICommonView;
import com.calmeto.login.activity.V2LoginActivity;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.databinding.ActivityLogOutResultBinding;
import com.calmeto.smarthotwater.guangrebao.mine.model.LogOutResultModel;

/**
 * Shown at login for an account whose cancellation is pending: the user can withdraw the request
 * (LogOutResultModel type 57) and log in again, or go back to the login screen.
 */
public class LogOutResultActivity extends AppCompatActivity implements ICommonView {
    private ActivityLogOutResultBinding binding;
    private CommonPresenter<ICommonView, LogOutResultModel> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogOutResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter gets this activity as its view, so its answers arrive in onSuccess and
        // onFailed below.
        presenter = new CommonPresenter<>(this, new LogOutResultModel());
        binding.titleText.setText(R.string.account_cancellation_application);
        binding.titleFinish.setOnClickListener(v -> finish());
        binding.finishLogin.setOnClickListener(v -> backToLogin());
        // The id extra is read on each tap; if it is missing, null is sent.
        binding.btnWithdrawalApplications.setOnClickListener(v -> presenter.getData(this, 57, getIntent().getStringExtra("id")));
    }

    private void backToLogin() {
        // CLEAR_TOP removes any activities above an existing login screen in the task; finish then
        // closes this one as well.
        startActivity(new Intent(this, V2LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onSuccess(int requestCode, Object... data) {
        V2BaseInfo info = (V2BaseInfo) data[0];
        if (info.code == 0) {
            ToastUtils.showShort(getString(R.string.withdrawn_cancellation));
            backToLogin();
        } else {
            ToastUtils.showShort(info.message);
        }
    }

    @Override
    public void onSuccessWithLoadType(int requestCode, int loadType, Object... data) {
    }

    @Override
    public void onFailed(int requestCode, Throwable t) {
        // Any failed request shows the network module's generic connection text, whatever the
        // cause.
        ToastUtils.showShort(getString(com.example.network.R.string.network_connect_failed_tips));
    }
}
