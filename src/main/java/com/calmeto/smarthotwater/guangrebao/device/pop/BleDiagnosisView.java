/*
 * Shows a pop-up diagnosis of a BLE-connected device as three link states, each drawn as one of
 * two images, with matching result and advice texts. The constructor stores the flags and
 * listeners, and then initView binds the layout and registers on EventBus. It then either draws
 * the given states, shows the phone-disconnected layout, or writes the "AT+INTPARA48?" query. The
 * reply reaches onEvent as a String and is cut into three flags, which either hand off through
 * IntoWindowListener or redraw the states. A one-second poll closes the pop-up when the device
 * drops, and onDispose stops the poll, the loading dialog and the EventBus subscription.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.ble.util.BinaryConversionUtils;
import com.calmeto.smarthotwater.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleDiagnosisView extends ConstraintLayout {


    /**
     * These view fields are filled by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.tv_diagnosis_result)
    TextView diagnosisResult;
    @BindView(R.id.iv_device_bt_collector)
    ImageView deviceBtCollector;
    @BindView(R.id.iv_collector_bt_router)
    ImageView collectorBtRouter;
    @BindView(R.id.iv_router_bt_cloud)
    ImageView routerBtCloud;
    @BindView(R.id.tv_diagnosis_advice)
    TextView tvDiagnosisAdvice;
    @BindView(R.id.tv_re_diagnosis)
    TextView reDiagnosis;
    @BindView(R.id.tv_diagnosis_mobile_result)
    TextView mobileResult;
    @BindView(R.id.layout_state)
    ConstraintLayout stateLayout;
    @BindView(R.id.layout_mobile_state)
    ConstraintLayout mobileLayout;
    /**
     * The device whose connection the poll checks and to which every command is written.
     */
    private BleDevice bleDevice;

    private static final String TAG = "BleDiagnosisView";
    private Disposable mDisposable;
    public Context mContext;
    private LoadingDialog loading;
    /**
     * When true, the poll only stops and does not close the pop-up, and the finish button calls
     * close instead of finish; with notDiagnosis false it also selects the phone-disconnected
     * layout.
     */
    private boolean isNotMobile;
    /**
     * When true, the three constructor flags are drawn directly and no query is sent.
     */
    private boolean notDiagnosis;
    /**
     * Link states used only when notDiagnosis is true; setView draws five_by_five for true and
     * zero_by_zero for false.
     */
    private boolean isOne;
    private boolean isTwo;
    private boolean isThree;
    private AgainNetWorkListener againNetWorkListener;
    private IntoWindowListener intoWindowListener;
    private PopViewListener popViewListener;
    /**
     * Created with the view, so posted work runs on the looper of the thread that built the view.
     */
    private Handler handler = new Handler();

    /**
     * Checked in notifyMessage's success callback for the "29,1" command.
     */
    private String mCurrentOrder = "";

    /**
     * All state is taken up front, and initView runs after the assignments so its branches see
     * every field set.
     */
    public BleDiagnosisView(Context context, BleDevice bleDevice, boolean isNotMobile, boolean notDiagnosis, boolean isOne, boolean isTwo, boolean isThree, AgainNetWorkListener againNetWorkListener, IntoWindowListener intoWindowListener, PopViewListener popViewListener) {
        super(context);
        mContext = context;
        this.bleDevice = bleDevice;
        this.isNotMobile = isNotMobile;
        this.notDiagnosis = notDiagnosis;
        this.isOne = isOne;
        this.isTwo = isTwo;
        this.isThree = isThree;
        this.againNetWorkListener = againNetWorkListener;
        this.intoWindowListener = intoWindowListener;
        this.popViewListener = popViewListener;
        this.popViewListener = popViewListener;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_ble_diagnosis, this);
        ButterKnife.bind(this, view);
        // Registration must come before any onEvent delivery; onDispose undoes it, so each exit
        // path that calls onDispose also ends event handling.
        EventBus.getDefault().register(this);
        loading = new LoadingDialog(context);
        loading.setInterceptBack(true);

        // There are four cases from isNotMobile and notDiagnosis: true/true draws the given states
        // at once, true/false shows the phone-disconnected layout, false/true draws the states
        // after 100 ms, and false/false shows the loading dialog and queries the device.
        if (isNotMobile) {
            if (notDiagnosis) {
                setView(isOne, isTwo, isThree);
            } else {
                stateLayout.setVisibility(GONE);
                mobileLayout.setVisibility(VISIBLE);
                mobileResult.setText(mContext.getString(R.string.mobile_phone_disconnect));
                String format = String.format(getResources().getString(R.string.diagnosis_collector_router5));
                tvDiagnosisAdvice.setText(format);
            }
        } else {
            if (notDiagnosis) {
                // A new Handler on the constructing thread's looper runs setView 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setView(isOne, isTwo, isThree);
                    }
                }, 100);
            } else {
                stateLayout.setVisibility(VISIBLE);
                mobileLayout.setVisibility(GONE);
                loading.setLoadingText(mContext.getString(R.string.loading_diagnosis)).show();
                // The answer arrives later through onEvent, which also closes the loading dialog.
                sendDirective("AT+INTPARA48?");
            }

        }
        // The poll starts in every branch, so even a preset result is dismissed when the device
        // disconnects.
        setConnect();
    }


    /**
     * Each link image follows its flag, and then the texts come from the first matching rule
     * below.
     */
    private void setView(boolean isOne, boolean isTwo, boolean isThree) {
        if (!isOne) {
            deviceBtCollector.setImageResource(R.mipmap.zero_by_zero);
        } else {
            deviceBtCollector.setImageResource(R.mipmap.five_by_five);
        }
        if (!isTwo) {
            collectorBtRouter.setImageResource(R.mipmap.zero_by_zero);
        } else {
            collectorBtRouter.setImageResource(R.mipmap.five_by_five);
        }
        if (!isThree) {
            routerBtCloud.setImageResource(R.mipmap.zero_by_zero);
        } else {
            routerBtCloud.setImageResource(R.mipmap.five_by_five);
        }

        // The rules are checked in order; for example, one=true, two=false, three=false matches
        // none of the first three and falls to router_not_wifi, as do all three true. Only the
        // first rule hides the re-diagnose button.
        if (!isOne && isTwo && isThree) {
            diagnosisResult.setText(mContext.getString(R.string.device_bt_collector));
            String f = mContext.getString(R.string.diagnosis_collector_router4);
            tvDiagnosisAdvice.setText(f);
            reDiagnosis.setVisibility(GONE);
        } else if (!isTwo && isThree) {
            diagnosisResult.setText(mContext.getString(R.string.collector_bt_router));
            String format = String.format(getResources().getString(R.string.diagnosis_collector_router1));
            tvDiagnosisAdvice.setText(format);
        } else if (isTwo && !isThree) {
            diagnosisResult.setText(mContext.getString(R.string.router_bt_cloud));
            String format = String.format(getResources().getString(R.string.diagnosis_collector_router2));
            tvDiagnosisAdvice.setText(format);
        } else {
            diagnosisResult.setText(mContext.getString(R.string.router_not_wifi));
            String format = String.format(getResources().getString(R.string.diagnosis_collector_router1));
            tvDiagnosisAdvice.setText(format);
        }
    }

    /**
     * Polls every second on an io thread and handles each tick on the main thread; the Disposable
     * is kept so onDispose can stop it.
     */
    private void setConnect() {
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // A missing BluetoothManager is treated like a lost connection.
                    if (BleManager.getInstance().getBluetoothManager() != null) {
                        if (!BleManager.getInstance().isConnected(bleDevice)) {
                            onDispose();
                            // With isNotMobile true the poll only stops and the pop-up stays open.
                            if (!isNotMobile) {
                                if (null != popViewListener) {
                                    popViewListener.close();
                                }
                            }
                        }
                    } else {
                        onDispose();

                        if (!isNotMobile) {
                            if (null != popViewListener) {
                                popViewListener.close();
                            }
                        }
                    }
                });
    }

    /**
     * Makes the text between a language-specific marker and the closing bracket clickable. The
     * offsets 5 and 20 are the marker lengths, so the span starts right after the marker; for "A
     * (Click Me to quickly X)." the start is 2+20=22, the end is index 24 of ").", and the span
     * covers " X".
     */
    private void toSetRestartClick(String rawString) {
        int restartStartIndex;
        int restartEndIndex;
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(rawString);
        if (LanguageUtil.checkLanguageZh()) {
            restartStartIndex = rawString.indexOf("（点我快速") + 5;
            restartEndIndex = rawString.indexOf("）。");

        } else {
            restartStartIndex = rawString.indexOf("(Click Me to quickly") + 20;
            restartEndIndex = rawString.indexOf(").");

        }
        // Both markers for the current language must be present in rawString for these indices to
        // be meaningful.
        spannable.setSpan(new RestartClickableSpan(), restartStartIndex, restartEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Paints the span in the given color and turns the underline off.
        spannable.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(Color.parseColor("#5B8FF9"));
                tp.setUnderlineText(false);
            }
        }, restartStartIndex, restartEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDiagnosisAdvice.setText(spannable);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
        tvDiagnosisAdvice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Tapping the span shows the loading dialog and writes "AT+INTPARA=29,1"; the dialog closes on
     * a failed write or on the next onEvent.
     */
    private class RestartClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            loading.setLoadingText(mContext.getString(R.string.loading_loading)).show();
            sendDirective("AT+INTPARA=29,1");
        }
    }

    //指令发送
    private void sendDirective(String message) {
        // Commands are plain ASCII text sent as bytes. Success is only logged; a failed write
        // also closes the loading dialog.
        BleManager.getInstance().write(bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.WRITE_UUID,
                message.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 发送数据到设备成功");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.i(TAG, "onWriteFailure: 发送数据到设备失败");
                        // The close is posted through handler so it runs on the looper of the
                        // thread that built the view.
                        handler.post(() -> {
                            if (null != loading) {
                                loading.close();
                            }
                        });
                    }
                });
    }


    /**
     * Subscribes to the notify characteristic and parses replies the same way onEvent does, except
     * that any reply other than an AT+INTPARA:48 answer disposes the view.
     */
    private void notifyMessage() {
        BleManager.getInstance().notify(
                bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.NOTIFY_UUID,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        Log.e(TAG, "onNotifySuccess: 读特征值数据成功");
                        // After a "29,1" command, the poll and subscription are stopped 2 s after
                        // notifications start.
                        if (mCurrentOrder.contains("29,1")) {
                            handler.postDelayed(() -> {
                                onDispose();
                            }, 2000);
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e(TAG, "onNotifyFailure: 读特征值数据失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.e(TAG, "onCharacteristicChanged: 读特征值数据成功");
                        // The bytes are turned into a hex string and then decoded to text before
                        // matching.
                        String result = BinaryConversionUtils.byte2hex(data);
                        String decode = BinaryConversionUtils.decode(result);
                        Log.e(TAG, "onCharacteristicChanged: decode=" + decode);

                        // decode=AT+INTPARA:48:13,1,0,0
                        if (decode.contains("AT+INTPARA:48")) {

                            String result1 = null;
                            try {
                                result1 = decode.substring(decode.indexOf(",") + 1).trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String trim = result1.substring(0, result1.indexOf(",")).trim();

                            String result2 = result1.substring(result1.indexOf(",") + 1).trim();
                            String trim1 = result2.substring(0, result2.indexOf(",")).trim();

                            String trim2 = result2.substring(result2.indexOf(",") + 1).trim();
                            Log.e(TAG, "剪切 : trim=" + trim + "   trim1=" + result2 + "   trim2=" + trim1 + "   trim3=" + trim2);
                            boolean one = "1".equals(trim);
                            boolean two = "0".equals(trim1);
                            boolean three = "0".equals(trim2);
                            if (one && two && three) {
                                intoSuccessActivity();
                            } else {
                                setView(one, two, three);
                            }

                        } else {
                            onDispose();
                        }

                    }
                });
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread, while registered.
     * Any event closes the loading dialog, and only AT+INTPARA:48 replies are parsed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String decode) {
        Log.e(TAG, "View ==== onEvent: decode=" + decode);
        if (loading != null) {
            loading.close();
        }
        // decode=AT+INTPARA:48:13,1,0,0
        if (decode.contains("AT+INTPARA:48")) {

            String result1 = null;
            try {
                // For "AT+INTPARA:48:13,1,0,0" the cut after the first comma gives "1,0,0", so
                // trim="1", trim1="0" and trim2="0", and all three flags come out true. The value
                // before the first comma is skipped, and at least three commas are expected.
                result1 = decode.substring(decode.indexOf(",") + 1).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String trim = result1.substring(0, result1.indexOf(",")).trim();

            String result2 = result1.substring(result1.indexOf(",") + 1).trim();
            String trim1 = result2.substring(0, result2.indexOf(",")).trim();

            String trim2 = result2.substring(result2.indexOf(",") + 1).trim();
            Log.e(TAG, "剪切 : trim=" + trim + "   trim1=" + result2 + "   trim2=" + trim1 + "   trim3=" + trim2);
            // A link counts as good only when the first value is "1" and the next two are "0".
            boolean one = "1".equals(trim);
            boolean two = "0".equals(trim1);
            boolean three = "0".equals(trim2);
            // All three good hands off to the success window; any other mix redraws the states.
            if (one && two && three) {
                intoSuccessActivity();
            } else {
                setView(one, two, three);
            }

        }
    }

    @OnClick({R.id.finish, R.id.tv_re_diagnosis, R.id.img_close, R.id.tv_re_link})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.finish:
                // Finish stops everything first; the listener then gets close when isNotMobile is
                // true and finish otherwise.
                onDispose();
                if (isNotMobile) {
                    if (null != popViewListener) {
                        popViewListener.close();
                    }
                } else {
                    if (null != popViewListener) {
                        popViewListener.finish();
                    }

                }
                break;
            case R.id.tv_re_diagnosis:
                // Re-queries only while connected; otherwise the pop-up is closed without
                // onDispose being called here.
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    loading.setLoadingText(mContext.getString(R.string.loading_loading)).show();
                    sendDirective("AT+INTPARA48?");
                } else {
                    if (null != popViewListener) {
                        popViewListener.close();
                    }
                }
                break;
            case R.id.img_close:
                onDispose();
                if (null != popViewListener) {
                    popViewListener.close();
                }
                break;
            case R.id.tv_re_link:
                // Re-link stops this view before calling again() on the listener.
                onDispose();
                if (null != againNetWorkListener) {
                    againNetWorkListener.again();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Disposes only when a listener exists; with none, the view stays as it is and the poll keeps
     * running.
     */
    private void intoSuccessActivity() {
        if (null != intoWindowListener) {
            onDispose();
            intoWindowListener.intoWindow();
        }
    }

    /**
     * Called from the re-link button after this view has been disposed.
     */
    public interface AgainNetWorkListener {
        void again();
    }

    /**
     * Called when the reply reports all three links good.
     */
    public interface IntoWindowListener {
        void intoWindow();
    }

    /**
     * 中断遍历定时器
     */
    private void onDispose() {
        // Each step checks for null, so this can run before the poll or the dialog exists.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        if (null != loading) {
            loading.close();
        }
        // Stops onEvent deliveries; registration happens once, in initView.
        EventBus.getDefault().unregister(this);
    }
}
