/*
 * Shows the signed-in account and a list of account rows that open the matching screens. Each
 * onResume asks NewMineModel for request type 3. On a successful answer, onDataBack stores the
 * MineInfo, fills the name and account labels and rebuilds the five rows in a list shared with the
 * adapter. Row taps go through open, which does nothing until an answer has arrived. The
 * cancellation screen is started through an ActivityResultLauncher; its LogoutRegist result and
 * the log-out button both lead to logOut.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.calmeto.base.constants.FligConstant;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpFragment;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.login.activity.V2LoginActivity;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.MoreLanguageActivity;
import com.calmeto.smarthotwater.guangrebao.mine.adapter.AccountSecurityAdapter;
import com.calmeto.smarthotwater.guangrebao.mine.bean.AccountSecurityItemData;
import com.calmeto.smarthotwater.guangrebao.mine.bean.MineInfo;
import com.calmeto.smarthotwater.guangrebao.mine.model.NewMineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Me tab: the account (NewMineModel type 3) and the way to the account screens: phone, email,
 * password, language, account cancellation and log out.
 */
public class GrbMineFragment extends BaseMvpFragment<NewMineModel> {
    /**
     * Row type codes stored in each AccountSecurityItemData and switched on in open; they are not
     * list positions, though the rows are added in this order.
     */
    private static final int PHONE = 1, EMAIL = 2, PASSWORD = 3, LANGUAGE = 4, CANCEL_ACCOUNT = 5;
    /**
     * The same list object the adapter draws, so it is cleared and refilled in place and then
     * notified, never replaced.
     */
    private final List<AccountSecurityItemData> rows = new ArrayList<>();
    private AccountSecurityAdapter adapter;
    private MineInfo mineInfo;
    private ActivityResultLauncher<Intent> cancelLauncher;

    @Override
    public int setLayout() {
        return R.layout.me_fragment;
    }

    @Override
    public void setUpView() {
        // The activity result API needs registration before the fragment reaches STARTED; calling
        // registerForActivityResult later, for example in a click, throws.
        cancelLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == FligConstant.LogoutRegist) {
                logOut();
            }
        });
        RecyclerView list = requireView().findViewById(R.id.rv_account_security);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AccountSecurityAdapter(R.layout.item_account_security, rows);
        // The tapped row's type is looked up, not its position, so reordering rows does not change
        // what each one opens.
        adapter.setOnItemClickListener((a, view, position) -> open(rows.get(position).getType()));
        list.setAdapter(adapter);
        requireView().findViewById(R.id.btn_logout).setOnClickListener(v -> logOut());
    }

    @Override
    public void setUpData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the labels and row values refresh after returning from a bind,
        // password or language screen.
        mPresenter.getData(getContext(), 3);
    }

    @Override
    public NewMineModel setModel() {
        return new NewMineModel();
    }

    @Override
    public void onDataBack(int type, Object... data) {
        // data[0] is cast before type is checked, so every answer delivered here must start with a
        // V2BaseInfo. Non-zero codes and null data are ignored and leave the previous values
        // shown.
        V2BaseInfo info = (V2BaseInfo) data[0];
        if (type != 3 || info.code != 0 || info.data == null) {
            return;
        }
        mineInfo = (MineInfo) info.data;
        ((TextView) requireView().findViewById(R.id.tv_name)).setText(mineInfo.userName != null ? mineInfo.userName : mineInfo.account);
        ((TextView) requireView().findViewById(R.id.tv_account)).setText(mineInfo.account);
        rows.clear();
        // Phone and email show the stored value, or the not-bound text when it is null or empty.
        rows.add(new AccountSecurityItemData(PHONE, getString(R.string.bind_phone), empty(mineInfo.userPhone) ? getString(R.string.no_bind_phone) : mineInfo.userPhone, true));
        rows.add(new AccountSecurityItemData(EMAIL, getString(R.string.bind_email), empty(mineInfo.userEmail) ? getString(R.string.no_bind_email) : mineInfo.userEmail, true));
        rows.add(new AccountSecurityItemData(PASSWORD, getString(R.string.modify_password)));
        // Shows the saved SpConfig.LANGUAGE value, or English if none is saved.
        rows.add(new AccountSecurityItemData(LANGUAGE, getString(R.string.more_language), SharedPrefrenceUtils.getString(getContext(), SpConfig.LANGUAGE, "English"), true));
        rows.add(new AccountSecurityItemData(CANCEL_ACCOUNT, getString(R.string.account_cancellation_application)));
        adapter.notifyDataSetChanged();
    }

    private void open(int type) {
        // Rows exist only after onDataBack has set mineInfo, so this guard only stops taps that
        // have no account data behind them.
        if (mineInfo == null) {
            return;
        }
        switch (type) {
            case PHONE:
                startActivity(new Intent(getContext(), PhoneBindActivity.class).putExtra("userData", mineInfo));
                break;
            case EMAIL:
                startActivity(new Intent(getContext(), EmailBindActivity.class).putExtra("userData", mineInfo));
                break;
            case PASSWORD:
                startActivity(new Intent(getContext(), UpdatePassWordActivity.class).putExtra("userData", mineInfo));
                break;
            case LANGUAGE:
                startActivity(new Intent(getContext(), MoreLanguageActivity.class).putExtra("type", 0));
                break;
            case CANCEL_ACCOUNT:
                // Passes the account id as text; the launcher's callback logs out if that screen
                // returns LogoutRegist.
                cancelLauncher.launch(new Intent(getContext(), RequestLogoutCountActivity.class).putExtra("id", String.valueOf(mineInfo.id)));
                break;
            default:
                break;
        }
    }

    /** Forgets the session, as the password change does, and goes back to the login screen. */
    private void logOut() {
        // Clears the four session keys before any screen is closed.
        SharedPrefrenceUtils.clear(getContext(), SpConfig.IS_NOT_PROJECT);
        SharedPrefrenceUtils.clear(getContext(), SpConfig.USERID);
        SharedPrefrenceUtils.clear(getContext(), SpConfig.TOKEN);
        SharedPrefrenceUtils.clear(getContext(), SpConfig.SECRET);
        // finishAllActivities(true) closes every activity in the app's stack with its exit
        // animation, so the login screen starts alone.
        ActivityUtils.finishAllActivities(true);
        startActivity(new Intent(getContext(), V2LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Treats null and "" alike; whitespace counts as a value.
     */
    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
