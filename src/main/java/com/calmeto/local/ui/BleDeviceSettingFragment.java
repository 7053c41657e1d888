/*
 * Polls a water heater over BLE with Modbus-style frames and lets the user change its settings. A
 * self-rescheduling runnable on mainHandle sends one of three register reads every refreshTime in
 * rotation. Replies come back as byte[] EventBus events, are sorted by length into
 * handleForward1/2/3, and are written to the views and to the isDs/isSd/isCloseSd switch flags.
 * Taps in onClick build write frames through settingParam at the same register addresses the reads
 * cover, or send a raw restart command, while String events update the shown product code and
 * target device from BLeDevinfoData. setUpData loads the protocol, starts polling and registers
 * for events, and onDestroyView undoes all of it.
 */
package com.calmeto.local.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.dialog.BasisDialog;
import com.calmeto.base.dialog.SetTempDialog;
import com.calmeto.base.dialog.TimePickerDialog;
import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.protocol.bean.Configuration;
import com.calmeto.base.protocol.bean.EnumerationString;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.RangeEnumerationStrings;
import com.calmeto.base.protocol.bean.Segment;
import com.calmeto.base.protocol.bean.SystemVC;
import com.calmeto.base.util.DateUtil;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.local.R;
import com.calmeto.local.base.BaseFragment;
import com.calmeto.local.databinding.FragmentBleDeviceSettingBinding;
import com.calmeto.local.utils.BLeDevinfoData;
import com.calmeto.local.utils.LM_ProtocolUtils;
import com.calmeto.network.testlog.XLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import misc.Net;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热水器解析
 */
public class BleDeviceSettingFragment extends BaseFragment<FragmentBleDeviceSettingBinding> implements View.OnClickListener {

    /**
     * Name handed to the ProtocolUtils loaders; setUpData sets it from ProtocolUtils.protocolName
     * before initProtocol runs, so it is null until then.
     */
    private String protocolName = null;

    /**
     * 协议配置信息
     */
    private Configuration configuration = null;
    /**
     * 协议的节点列表
     */
    private List<ProRoot> protocolNodes;
    /**
     * ID:节点
     * KEY=ID
     * VALUE=节点
     */
    private Map<String, ProRoot> idNodeMap = new HashMap<>();
    /**
     * Device that every read and write frame goes to; it first comes from the arguments and
     * onBleEvent replaces it whenever BLeDevinfoData holds a device.
     */
    private BleDevice bleDevice;
    /**
     * Product code shown in tvName; onBleEvent compares a newly reported PN against it to decide
     * whether the screen must be reset first.
     */
    private String mpnCode;
    /**
     * VC 列表
     */
    private List<Segment> segmentList = new ArrayList<>();
    private int segmentIndex = 0;
    private final Pattern NUMBER_PATTERN = Pattern.compile("");
    /**
     * Delay in milliseconds between polls; because getwaterinfo2 rotates through three requests,
     * each register block is re-read every 3 × 3000 = 9000 ms.
     */
    private long refreshTime = 3000;
    /**
     * Progress marker: "01" before the first poll, "02" once a request has been sent, and "03"
     * when a 0x31 reply arrives after that; the code shown only ever advances it.
     */
    private String isFirst = "01";
    private boolean isDs;//定时启动/关闭热水器
    /**
     * isCloseSd mirrors the switch at register 0x0022 and isSd the one at 0x0021; each tap sends
     * the flipped value, and node2Switch or resetUi overwrite them from device data or on reset.
     */
    private boolean isCloseSd;
    private boolean isSd;


    public BleDeviceSettingFragment() {

    }


    /**
     * The keys "bleDevice" and "pnCode" must match the ones setUpData reads back; the device
     * travels as a Parcelable.
     */
    public static BleDeviceSettingFragment newInstance(BleDevice bleDevice, String pnCode) {
        BleDeviceSettingFragment fragment = new BleDeviceSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable("bleDevice", bleDevice);
        args.putString("pnCode", pnCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public FragmentBleDeviceSettingBinding setLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater and no parent; the inflater and container that
        // are passed in are not used.
        return FragmentBleDeviceSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setUpView() {
    }

    @Override
    public void setUpData() {
        // Without arguments, bleDevice and mpnCode stay null and tvName keeps the text from its
        // layout.
        if (getArguments() != null) {
            bleDevice = getArguments().getParcelable("bleDevice");
            mpnCode = getArguments().getString("pnCode");
            binding.tvName.setText(mpnCode);
        }
        //设置默认协议名
        protocolName = ProtocolUtils.protocolName;
        // The protocol is loaded before polling starts; post queues the runnable instead of
        // running it inline, and it then keeps rescheduling itself.
        initProtocol(protocolName);
        mainHandle.post(dataRunnable);

        // This pairs with the unregister in onDestroyView; until it runs, neither onEvent nor
        // onBleEvent receives anything.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initEvent() {
        // All ten clickable views share onClick, which dispatches on the view id.
        binding.ivSd.setOnClickListener(this);
        binding.ivDs.setOnClickListener(this);
        binding.ivCloseSd.setOnClickListener(this);
        binding.llTbTime.setOnClickListener(this);//同步设备时间
        binding.llCloseSdJr.setOnClickListener(this);
        binding.llTimerOne.setOnClickListener(this);
        binding.llTimerTwo.setOnClickListener(this);
        binding.llRestart.setOnClickListener(this);
        binding.llPvTemp.setOnClickListener(this);
        binding.llSdTemp.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setImageSrc(ImageView iamge, boolean is) {
        // True shows the open icon and false the close icon; the toggles use it to show the new
        // state before the device confirms it.
        iamge.setImageDrawable(is ? getResources().getDrawable(R.mipmap.open_icon) : getResources().getDrawable(R.mipmap.close_icon));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_tb_time) {
            //同步时间
            Date date = new Date(System.currentTimeMillis());
            // The date parts are read when the row is tapped, so the frame sent on confirm carries
            // that moment; curTimeDesc is only the text shown in the dialog.
            String curTimeDesc = DateUtil.parseDateyyyyMMddHHmmssms3(date);
            DateUtil.parseDateyyyy_MM_dd(date);
            DateUtil.parseDateHHmmss(date);
            //获取当前年份
            int year = DateUtil.yearInt(date);
            //获取当前月份
            int month = DateUtil.monthInt(date);
            //获取当前日期
            int day = DateUtil.dayInt(date);
            //获取当前小时
            int hour = DateUtil.hourInt(date);
            int minute = DateUtil.minuteInt(date);
            int second = DateUtil.secondInt(date);

            BasisDialog dialog = new BasisDialog.Builder(requireContext())
                    .setTitle(getResources().getString(R.string.sync_time))
                    .setMainContent(getResources().getString(R.string.synchronised_time))
                    .setSecondContentText(curTimeDesc + "?")
                    .setConfirmClickListener(new BasisDialog.OnConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This is a multi-register write at 0x0015, the block that index 2 of
                            // getwaterinfo2 reads. Six bytes make three registers, with the year
                            // counted from 2000 so it fits one byte. The frame is 01 10 00 15 00
                            // 03 06, then the six values and two CRC bytes, 15 bytes in all.
                            settingParam(true, 0x0015, new byte[]{(byte) (year - 2000), (byte) month, (byte) day, (byte) hour, (byte) minute, (byte) second});
                        }
                    })
                    .create();
            dialog.show();
        } else if (v.getId() == R.id.iv_ds) {
            // The flag and icon change before anything is sent; the next reply for the 0x001d
            // block rewrites both through node2Switch, so the value the device reports wins.
            isDs = !isDs;
            setImageSrc(binding.ivDs, isDs);
            //定时启动/关闭热水器
            settingParam(false, 0x0020, new byte[]{0, (byte) (isDs ? 1 : 0)});
        } else if (v.getId() == R.id.iv_close_sd) {
            // Same pattern for register 0x0022: the high byte is 0 and the low byte is 1 for on
            // and 0 for off, e.g. 01 06 00 22 00 01 followed by the CRC.
            isCloseSd = !isCloseSd;
            setImageSrc(binding.ivCloseSd, isCloseSd);
            //自动加热
            settingParam(false, 0x0022, new byte[]{0, (byte) (isCloseSd ? 1 : 0)});
        } else if (v.getId() == R.id.iv_sd) {
            // Register 0x0021; turning it on sends 01 06 00 21 00 01 followed by two CRC bytes.
            isSd = !isSd;
            setImageSrc(binding.ivSd, isSd);
            //手动加热
            settingParam(false, 0x0021, new byte[]{0, (byte) (isSd ? 1 : 0)});
        } else if (v.getId() == R.id.ll_restart) {
            //重启
            BasisDialog dialog = new BasisDialog.Builder(requireContext())
                    .setMainContent(getResources().getString(R.string.restart_device))
                    .setConfirmClickListener(new BasisDialog.OnConfirmClickListener() {
                        // Restart goes out as the raw ASCII text AT+RESET=S, with no Modbus
                        // framing or CRC and not through settingParam, so no toast is shown.
                        @Override
                        public void onClick(View view) {
                            //设备重启
                            LM_ProtocolUtils.getInstance().sendDeviceData(requireActivity(), bleDevice, "AT+RESET=S".getBytes());

                            //延迟2秒退出本页面
                            mainHandle.postDelayed(new Runnable() {
                                // This runs on mainHandle, so removeCallbacksAndMessages in
                                // onDestroyView cancels it if the view is destroyed within the 2
                                // seconds.
                                @Override
                                public void run() {
                                    requireActivity().finish();
                                }
                            }, 2 * 1000);
                        }
                    })
                    .create();
            dialog.show();
        } else if (v.getId() == R.id.ll_timer_one) {
            // The hour goes in the high byte and the minute in the low byte of register 0x001e,
            // the layout handleForward1 reads back; e.g. 07:30 sends 01 06 00 1E 07 1E plus CRC.
            // The seconds from the picker are not sent.
            TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute, int second) {
                    settingParam(false, 0x001e, new byte[]{(byte) hourOfDay, (byte) minute});
                }
            });
            timePickerDialog.setTvTitle(getResources().getString(R.string.time_one_title));
            timePickerDialog.show();
        } else if (v.getId() == R.id.ll_timer_two) {
            // Register 0x001f, with the same hour and minute layout as timer one.
            TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute, int second) {
                    settingParam(false, 0x001f, new byte[]{(byte) hourOfDay, (byte) minute});
                }
            });
            timePickerDialog.setTvTitle(getResources().getString(R.string.time_two_title));
            timePickerDialog.show();
        } else if (v.getId() == R.id.ll_sd_temp) {
            // Seeds the dialog with the displayed temperature: the digits before the last ℃ are
            // parsed and clamped to 30..80. For example "85℃" gives 80, "25℃" gives 30, and text
            // without ℃, such as "--", leaves 50.
            int temp = 50;
            String temp1 = binding.tvSdTemp.getText().toString();
            if (temp1.contains("\u2103")) {
                if (Integer.parseInt(temp1.substring(0, temp1.lastIndexOf("\u2103"))) > 80) {
                    temp = 80;
                } else {
                    if (Integer.parseInt(temp1.substring(0, temp1.lastIndexOf("\u2103"))) < 30) {
                        temp = 30;
                    } else {
                        temp = Integer.parseInt(temp1.substring(0, temp1.lastIndexOf("\u2103")));
                    }
                }
            }
            //设置数字   索引
            SetTempDialog setTempDialog = new SetTempDialog(getContext(), getResources().getString(R.string.city_max_temp), temp, new SetTempDialog.OnEditNameListener() {
                @Override
                public void onClick(Dialog dialog, int numerical) {
                    // Writes register 0x002e, which index 1 of getwaterinfo2 reads and tvSdTemp
                    // shows. The value goes in the low byte, keeping only its low 8 bits, e.g. 60
                    // sends 01 06 00 2E 00 3C plus CRC.
                    settingParam(false, 0x002e, new byte[]{(byte) 0, (byte) numerical});
                }
            });
            setTempDialog.show();
        } else if (v.getId() == R.id.ll_pv_temp) {
            // Same seeding as above, but from tvGfTemp, which handleForward1 fills from register
            // 0x001d.
            int temp = 50;
            String temp1 = binding.tvGfTemp.getText().toString();
            if (temp1.contains("\u2103")) {
                if (Integer.parseInt(temp1.substring(0, temp1.lastIndexOf("\u2103"))) > 80) {
                    temp = 80;
                } else {
                    if (Integer.parseInt(temp1.substring(0, temp1.lastIndexOf("\u2103"))) < 30) {
                        temp = 30;
                    } else {
                        temp = Integer.parseInt(temp1.substring(0, temp1.lastIndexOf("\u2103")));
                    }
                }
            }
            //设置数字   索引
            SetTempDialog setTempDialog = new SetTempDialog(getContext(), getResources().getString(R.string.city_max_temp), temp, new SetTempDialog.OnEditNameListener() {
                @Override
                public void onClick(Dialog dialog, int numerical) {
                    // Writes register 0x001d, the first register of the block that index 0 of
                    // getwaterinfo2 reads.
                    settingParam(false, 0x001d, new byte[]{(byte) 0, (byte) numerical});
                }
            });
            setTempDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(String str) {
        // The "1019" event means BLeDevinfoData holds a new PN. A non-empty PN that differs from
        // mpnCode clears the screen before it is shown, so values from the previous device do not
        // stay on screen; an empty PN changes nothing.
        if (!TextUtils.isEmpty(str) && str.equals("1019")) { // PN
            if (!TextUtils.isEmpty(BLeDevinfoData.getInstance().getLocalPN())) {
                if (!BLeDevinfoData.getInstance().getLocalPN().equals(mpnCode)) {
                    resetUi();
                }
                mpnCode = BLeDevinfoData.getInstance().getLocalPN();
                binding.tvName.setText(BLeDevinfoData.getInstance().getLocalPN());

            }
        }
        // This runs for every String event, not only "1019", so the target device follows
        // BLeDevinfoData whenever a device is set there.
        if (BLeDevinfoData.getInstance().getBleDevice() != null) {
            bleDevice = BLeDevinfoData.getInstance().getBleDevice();
        }
    }

    /**
     * Puts every value view back to "--" and the three switch flags to false with close icons, so
     * the next tap on a switch sends 1 until a fresh reply arrives.
     */
    private void resetUi() {
        binding.tvTdData.setText("--");
        binding.tvTdTime.setText("--");

        isCloseSd = false;
        binding.ivCloseSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));

        setText(binding.tvGfTemp, "--", "", "--");
        setText(binding.tvSdTemp, "--", "", "--");

        setText(binding.tvTimeOne, "--", null, "--");
        setText(binding.tvTimeTwo, "--", null, "--");

        isDs = false;
        binding.ivDs.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));

        isSd = false;
        binding.ivSd.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(byte[] data) {
        // Raw notification bytes arrive here through EventBus on the main thread; only frames
        // whose hex text begins with 31 are handled.
        String send = Net.byte2HexStrSpace(data);
        XLog.d("TAG", send + "");
        if (!send.startsWith("31")) return;

        // Frames of 13 bytes or fewer carry no reply data for the handlers, but they still advance
        // isFirst.
        if (data.length > 13) {
            if (!TextUtils.isEmpty(isFirst) && "02".equals(isFirst)) {
                isFirst = "03";
            }
            // The first 8 bytes are dropped. The remaining length identifies the request, since 3
            // + 2 × registers + 2 gives 17, 7 and 11 for the 6, 1 and 3 registers that
            // getwaterinfo2 asks for. Any other length is ignored.
            int groupLen = data.length - 8;
            byte[] groupBuf = new byte[groupLen];
            System.arraycopy(data, 8, groupBuf, 0, groupLen);
            Net.byte2HexStrSpace(groupBuf);
            // 按应答长度区分三种读取请求
            if (groupLen == 17) {
                byte[] bleResultHex = ProtocolUtils.getByteDataDeal(groupBuf);
                handleForward1(bleResultHex);
            }
            if (groupLen == 7) {
                byte[] bleResultHex = ProtocolUtils.getByteDataDeal(groupBuf);
                handleForward2(bleResultHex);
            }
            if (groupLen == 11) {
                byte[] bleResultHex = ProtocolUtils.getByteDataDeal(groupBuf);
                handleForward3(bleResultHex);
            }
        } else {
            if (!TextUtils.isEmpty(isFirst) && "02".equals(isFirst)) {
                isFirst = "03";
            }
        }
    }


    /**
     * Decodes the six-register block at 0x001d, two bytes per register in order: preset
     * temperature, timer 1, timer 2, the timed switch at 0x0020, manual heating at 0x0021 and
     * automatic heating at 0x0022. The result must hold at least 12 bytes.
     */
    private synchronized void handleForward1(byte[] result) {
        if (result == null) {
            return;
        }

        //预设热水器温度——保留0位小数
        byte[] by = new byte[2];
        by[0] = result[0];
        by[1] = result[1];
        // ProtocolUtils.byte2Int combines the two bytes, which are then formatted with no
        // decimals; the unit is empty, so tvGfTemp shows exactly what decimalDeal returns.
        int val = ProtocolUtils.byte2Int(by);
        XLog.d("", val + "");
        String num = "";
        try {
            num = val + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = ProtocolUtils.decimalDeal(num, 0);
        setText(binding.tvGfTemp, str, "", "--");

        //定时时间1
        by = new byte[2];
        by[0] = result[2];
        by[1] = result[3];

        // Each timer byte is printed as a signed decimal number and padded to two digits when it
        // has one character, e.g. 7 and 5 give "07:05"; results longer than five characters keep
        // only their last five.
        String str0 = String.valueOf(by[0]);
        String str1 = String.valueOf(by[1]);
        if (str0.length() == 1) {
            str0 = "0" + str0;
        }
        if (str1.length() == 1) {
            str1 = "0" + str1;
        }
        String str2 = str0 + ":" + str1;
        XLog.d("", str2 + "");
        if (TextUtils.isEmpty(str2)) {
            binding.tvTimeOne.setText("--");
        } else {
            if (str2.length() > 5) {
                setText(binding.tvTimeOne, str2.substring(str2.length() - 5), "", "--");
            } else {
                setText(binding.tvTimeOne, str2, "", "--");
            }
        }

        //定时时间2
        by = new byte[2];
        by[0] = result[4];
        by[1] = result[5];
        // Same formatting as timer 1, but without the five-character trim.
        String str3 = String.valueOf(by[0]);
        String str4 = String.valueOf(by[1]);
        if (str3.length() == 1) {
            str3 = "0" + str3;
        }
        if (str4.length() == 1) {
            str4 = "0" + str4;
        }
        String str5 = str3 + ":" + str4;
        XLog.d("", str5 + "");
        setText(binding.tvTimeTwo, str5, "", "--");


        //定时启动关闭
        by = new byte[2];
        by[0] = result[6];
        by[1] = result[7];
        XLog.d("", by);
        // Each switch value is wrapped in a throwaway ProRoot carrying an id that node2Switch
        // recognises, so node2Switch sets the matching flag along with the icon.
        ProRoot dsNode = new ProRoot();
        dsNode.setId("id_heating_timing");
        dsNode.setData2(by);
        node2Switch(dsNode, binding.ivDs);

        //手动加热
        by = new byte[2];
        by[0] = result[8];
        by[1] = result[9];
        ProRoot sdNode = new ProRoot();
        sdNode.setId("id_heating_manually");
        sdNode.setData2(by);
        node2Switch(sdNode, binding.ivSd);


        //自动加热
        by = new byte[2];
        by[0] = result[10];
        by[1] = result[11];
        ProRoot cdsNode = new ProRoot();
        cdsNode.setId("id_heating_auto");
        cdsNode.setData2(by);


        node2Switch(cdsNode, binding.ivCloseSd);

    }

    /**
     * Single register 0x002e: the whole two-byte value becomes the text of tvSdTemp, with no
     * decimals and no unit.
     */
    private void handleForward2(byte[] result) {
        if (result == null) {
            return;
        }

        int val = ProtocolUtils.byte2Int(result);
        String num = "";
        try {
            num = val + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = ProtocolUtils.decimalDeal(num, 0);
        XLog.d("", str + "");
        setText(binding.tvSdTemp, str, "", "--");
    }

    /**
     * Decodes the three-register device clock at 0x0015 with ProtocolUtils.parseDateHotWater. The
     * first ten characters go to tvTdData and the trimmed rest to tvTdTime. A string of 10 to 12
     * characters shows only the date, and anything shorter, including "--", shows "--" in both
     * views.
     */
    private void handleForward3(byte[] result) {
        if (result == null) {
            return;
        }
        String str6 = ProtocolUtils.parseDateHotWater(result);
        if (TextUtils.isEmpty(str6) || str6.equals("--")) {
            str6 = "--";
        }

        XLog.d("", str6 + "");


        if (str6.length() > 9) {
            binding.tvTdData.setText(str6.substring(0, 10));
        } else {
            binding.tvTdData.setText("--");
        }
        if (str6.length() > 12) {
            binding.tvTdTime.setText(str6.substring(10).trim());
        } else {
            binding.tvTdTime.setText("--");
        }
    }


    /**
     * Builds a write frame for slave 1 and sends it to bleDevice. With Dp true it uses function
     * 0x10: address, register count, byte count, then data. With Dp false it uses function 0x06:
     * the address followed directly by the data, and every caller passes two bytes. The toast
     * appears right after the send call, without waiting for a reply.
     */
    private void settingParam(boolean Dp, int offsetAddress, byte[] parama) {
        byte[] bytes;
        if (Dp) {
            //01 10 00 20 00 01 02 00 00
            bytes = new byte[7 + parama.length + 2];
            bytes[0] = (byte) 0x01;
            bytes[1] = (byte) 0x10;
            bytes[2] = (byte) (offsetAddress >> 8);
            bytes[3] = (byte) offsetAddress;
            // The register count is parama.length / 2 and the byte count is parama.length, so the
            // time sync's 6 bytes give a count of 3 and a byte count of 6.
            bytes[4] = (byte) ((parama.length / 2) >> 8);
            bytes[5] = (byte) (parama.length / 2);
            bytes[6] = (byte) (parama.length);
            System.arraycopy(parama, 0, bytes, 7, parama.length);

            // The CRC covers everything before the last two bytes and is stored high byte first,
            // as in the read frames of getwaterinfo2.
            int crc = ProtocolUtils.getCrc16(bytes, 0, bytes.length - 2);
            bytes[bytes.length - 2] = (byte) (crc >> 8);
            bytes[bytes.length - 1] = (byte) crc;
        } else {
            //01 06 00 34 00 00
            bytes = new byte[4 + parama.length + 2];
            bytes[0] = (byte) 0x01;
            bytes[1] = (byte) 0x06;
            bytes[2] = (byte) (offsetAddress >> 8);
            bytes[3] = (byte) offsetAddress;
            System.arraycopy(parama, 0, bytes, 4, parama.length);

            int crc = ProtocolUtils.getCrc16(bytes, 0, bytes.length - 2);
            bytes[bytes.length - 2] = (byte) (crc >> 8);
            bytes[bytes.length - 1] = (byte) crc;
        }
        LM_ProtocolUtils.getInstance().sendDeviceData(requireActivity(), bleDevice, bytes);
        CommonToast.longToast(getContext(), getString(R.string.link_setting_param_order_success));
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; it runs both the poll loop and the delayed finish after a restart.
     */
    Handler mainHandle = new Handler();

    /**
     * Sends one poll and then reschedules itself after refreshTime; onPause does not stop it, and
     * only onDestroyView removes it.
     */
    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            getwaterinfo2();
            mainHandle.postDelayed(this, refreshTime);
        }
    };
    /**
     * Selects the read getwaterinfo2 sends next: 0 is the block at 0x001d, 1 is 0x002e and 2 is
     * 0x0015.
     */
    private int index = 0;

    private void getwaterinfo() {
        if (isFirst.equals("01")) {
            isFirst = "02";
        }
        if (configuration == null) {
            configuration = ProtocolUtils.getProConfiguration(getContext(), protocolName);
        }
        if (configuration == null) {
            return;
        }
        int modbusId = Integer.parseInt(configuration.getDevAddrs()[0]);
        segmentIndex = 1;
        Segment vcSeg = segmentList.get(segmentIndex);

        int startAddress = vcSeg.getStartAddress();
        startAddress = ProtocolUtils.addressOffset(startAddress, configuration.getAddressOffset());
        int length = vcSeg.getTotalLenth();
        byte[] bytes = new byte[8];
        bytes[0] = (byte) modbusId;
        bytes[1] = (byte) Integer.parseInt(vcSeg.getFunNumber());
        bytes[2] = (byte) (startAddress >> 8);
        bytes[3] = (byte) startAddress;
        bytes[4] = (byte) (length >> 8);
        bytes[5] = (byte) length;
        int crc = ProtocolUtils.getCrc16(bytes, 0, bytes.length - 2);
        bytes[bytes.length - 2] = (byte) (crc >> 8);
        bytes[bytes.length - 1] = (byte) crc;

        getwaterinfo2();
    }

    // 轮流发送三条读取请求：0x001d, 0x002e, 0x0015
    private void getwaterinfo2() {
        // Each call builds all three frames but sends only the one for index, then advances it;
        // index wraps to 0 before the frames are built, so the order is 0, 1, 2, 0 and so on.
        if (isFirst.equals("01")) {
            isFirst = "02";
        }
        if (index >= 3) {
            index = 0;
        }
        segmentIndex = 1;

        //预设温度
        byte[] bytes0 = new byte[8];
        //modbusId
        bytes0[0] = (byte) 01;
        // Function 3 reads registers; six registers from 0x001d cover 0x001d to 0x0022, which
        // handleForward1 splits into its six values.
        bytes0[1] = (byte) 03;

        //getfunNumbers + getStartAddress
        bytes0[2] = (byte) (0x001d >> 8);
        bytes0[3] = (byte) 0x001d;

        //getTotalLenth
        bytes0[4] = (byte) (0);
        bytes0[5] = (byte) 6;

        // The CRC covers the first six bytes and goes into the last two, high byte first.
        int crc0 = ProtocolUtils.getCrc16(bytes0, 0, bytes0.length - 2);
        bytes0[bytes0.length - 2] = (byte) (crc0 >> 8);
        bytes0[bytes0.length - 1] = (byte) crc0;


        /**
         * 热水器温度
         *
         */

        byte[] bytes22 = new byte[8];
        //modbusId
        bytes22[0] = (byte) 01;
        bytes22[1] = (byte) 03;

        //地址 0x002e--46
        bytes22[2] = (byte) (0x002e >> 8);
        bytes22[3] = (byte) 0x002e;

        //getTotalLenth
        bytes22[4] = (byte) (0);
        // One register, 01 03 00 2E 00 01 plus CRC; its reply is the 7-byte group that goes to
        // handleForward2.
        bytes22[5] = (byte) 1;

        int crc22 = ProtocolUtils.getCrc16(bytes22, 0, bytes22.length - 2);
        bytes22[bytes22.length - 2] = (byte) (crc22 >> 8);
        bytes22[bytes22.length - 1] = (byte) crc22;


        /**
         * 设备时间
         */
        byte[] bytes11 = new byte[8];
        //modbusId
        bytes11[0] = (byte) 01;
        bytes11[1] = (byte) 03;
        //地址 0x0015--21
        bytes11[2] = (byte) (0x0015 >> 8);
        bytes11[3] = (byte) 0x0015;

        //getTotalLenth
        bytes11[4] = (byte) (0);
        // Three registers, the same ones the time sync writes; the reply is the 11-byte group that
        // goes to handleForward3.
        bytes11[5] = (byte) 3;

        int crc11 = ProtocolUtils.getCrc16(bytes11, 0, bytes11.length - 2);
        bytes11[bytes11.length - 2] = (byte) (crc11 >> 8);
        bytes11[bytes11.length - 1] = (byte) crc11;


        byte[] bytes = new byte[8];
        if (index == 0) {
            bytes = bytes0;
        }
        if (index == 1) {
            bytes = bytes22;
        }
        if (index == 2) {
            bytes = bytes11;
        }
        XLog.d("TAG", "蓝牙发送数据33 ---> " + Net.byte2HexStrSpace(bytes));


        // Sent without waiting for the previous reply; onEvent matches replies to requests only by
        // their length.
        LM_ProtocolUtils.getInstance().sendDeviceData(requireActivity(), bleDevice, bytes);
        index++;
    }

    /**
     * 读取VC协议的配置文件
     * get protocol vc
     */
    private void initProtocol(String name) {

        // Loads the configuration and the node list by protocol name; if either is missing the
        // method returns early, and idNodeMap and segmentList stay as they were.
        configuration = ProtocolUtils.getProConfiguration(getContext(), name);
        protocolNodes = ProtocolUtils.getProtocol(getContext(), name);
        if (protocolNodes == null) {
            Log.e("init protocol", "get protocol nodes error:" + name);
            return;
        }
        if (configuration == null) {
            Log.e("init protocol", "get configuration error:" + name);
            return;
        }
        // A later node with the same id replaces an earlier one, and nodes without an id stay out
        // of the map.
        for (ProRoot nd : protocolNodes) {
            if (null != nd.getId())
                idNodeMap.put(nd.getId(), nd);
        }
        //初始化 VC Segment
        List<SystemVC> vcs = configuration.getSystemInfoVC();
        List<SystemVC> sets = configuration.getSystemSettingVC();

        // The segments of the system info VCs come first, then those of the system setting VCs,
        // each in list order.
        for (int i = 0; i < vcs.size(); i++) {
            SystemVC vc = vcs.get(i);
            segmentList.addAll(vc.getSegments());
        }
        for (int i = 0; i < sets.size(); i++) {
            SystemVC set = sets.get(i);
            segmentList.addAll(set.getSegments());
        }

        if (null == segmentList || segmentList.isEmpty()) {
            Log.e("initProtocol", "can not found segments from " + name);
            return;
        }
        // For each segment, the start node is the node whose address equals the segment's start
        // and whose function number, as text, equals the segment's.
        for (int i = 0; i < segmentList.size(); i++) {
            Segment segment = segmentList.get(i);
            int startAddress = segment.getStartAddress();
            String funNumber = segment.getFunNumber();
            int index = 0;
            boolean found = false;
            for (int j = 0; j < protocolNodes.size(); j++) {
                ProRoot nd = protocolNodes.get(j);
                if ((nd.getAddress() == startAddress) &&
                        funNumber.equals((nd.getFunNumber()) + "")) {
                    index = j;
                    found = true;
                    break;
                }
            }
            // 未找到起始节点时从地址0、第一个节点开始
            if (!found) {
                startAddress = 0;
                index = 0;
            }

            //设置数据段
            int lenSum = 0;
            for (int j = startAddress; j < startAddress + segment.getLength(); ) {
                ProRoot nd = protocolNodes.get(index);
                lenSum += nd.getLength();
                index++;
                j += nd.getLength();
            }
            segment.setTotalLenth(lenSum);
        }
    }


    //通知更新UI
    private void notifyUI() {
        ProRoot gfTempNode, sdTempNode, gfTimingNode, sdTimgingNode, tbTimeNode;

        gfTempNode = idNodeMap.get("id_preset_temperature");//预设热水器温度
        setText(binding.tvGfTemp, gfTempNode.getSubTitle(), gfTempNode.getUnits(), "--");

        sdTempNode = idNodeMap.get("id_max_water_temperature");//supper hot max temp
        setText(binding.tvSdTemp, sdTempNode.getSubTitle(), sdTempNode.getUnits(), "--");


        //手动加热
        node2Switch(idNodeMap.get("id_heating_manually"), binding.ivSd);
        //自动加热
        node2Switch(idNodeMap.get("id_heating_auto"), binding.ivCloseSd);

        //定时启动/关闭
        node2Switch(idNodeMap.get("id_heating_timing"), binding.ivDs);


        //时间同步
        tbTimeNode = idNodeMap.get("id_time_sync");
        String str;
        if (TextUtils.isEmpty(tbTimeNode.getSubTitle()) || tbTimeNode.getSubTitle().equals("--")) {
            str = "--";
        } else {
            str = tbTimeNode.getSubTitle();
        }

        if (str.length() > 9) {
            binding.tvTdData.setText(str.substring(0, 10));
        } else {
            binding.tvTdData.setText("--");
        }
        if (str.length() > 12) {
            binding.tvTdTime.setText(str.substring(10).trim());
        } else {
            binding.tvTdTime.setText("--");
        }


        gfTimingNode = idNodeMap.get("id_timing1");//定时1
        if (TextUtils.isEmpty(gfTimingNode.getSubTitle())) {
            binding.tvTimeOne.setText("--");
        } else if (gfTimingNode.getSubTitle().length() > 5) {
            setText(binding.tvTimeOne, gfTimingNode.getSubTitle().substring(gfTimingNode.getSubTitle().length() - 5), gfTimingNode.getUnits(), "--");
        } else {
            setText(binding.tvTimeOne, gfTimingNode.getSubTitle(), gfTimingNode.getUnits(), "--");
        }


        sdTimgingNode = idNodeMap.get("id_timing2");//定时2
        setText(binding.tvTimeTwo, sdTimgingNode.getSubTitle(), sdTimgingNode.getUnits(), "--");
    }


    /**
     * Shows defaultText for a null or empty value, otherwise the value followed by the unit.
     */
    private void setText(TextView textView, String value, String unit, String defaultText) {
        if (TextUtils.isEmpty(value)) {
            textView.setText(defaultText);
        } else {
            textView.setText(value + unit);
        }
    }

    /**
     * Maps a node's data to a switch icon and to the flag named by its id. No data turns the
     * switch off, 1 turns it on, and any other value shows it off. Ids other than the three switch
     * ids only change the icon, and when data is present the id must not be null.
     */
    private void node2Switch(ProRoot node, ImageView imageView) {
        String id = node.getId();
        byte[] temp = node.getData();
        if (null == temp) {
            if (id != null) {
                if (id.equals("id_heating_manually")) { // 手动-----》关闭
                    isSd = false;
                }
                if (id.equals("id_heating_auto")) {//  SD自动加热-----》关闭
                    isCloseSd = false;
                }
                if (id.equals("id_heating_timing")) {//定时启动/关闭--》关闭
                    isDs = false;
                }
            }
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon));
            return;
        }

        int value = ProtocolUtils.byte2Int(temp);
        imageView.setImageDrawable(getResources().getDrawable(value == 1 ? R.mipmap.open_icon : R.mipmap.close_icon));

        if (id.equals("id_heating_manually")) {
            isSd = value == 1;
        }
        if (id.equals("id_heating_auto")) {
            isCloseSd = value == 1;
        }
        if (id.equals("id_heating_timing")) {
            isDs = value == 1;
        }
    }


    private void handleForward2DeviceRsp2(byte[] bleResultHex, int segmentIndex) {
        byte[] result = ProtocolUtils.getByteDataDeal(bleResultHex);
        XLog.d("TAG", "" + Net.byte2HexStrSpace(result));

        //获取数据段
        Segment segment = segmentList.get(segmentIndex);
        int start = segment.getStartAddress();
        int end = segment.getStartAddress() + segment.getTotalLenth();
        int dataLen = segment.getTotalLenth() * 2;
        if (result.length != dataLen) {
            misc.Log.debug("", dataLen, result.length);
            return;
        }

        //取数据
        String segFunNumString = segment.getFunNumber();
        for (ProRoot node : protocolNodes) {
            int naddress = node.getAddress();
            int ndataLen = node.getLength() * 2;
            //地址判断
            //功能码判断
            boolean condition = (segFunNumString.equals(String.valueOf(node.getFunNumber())) &&
                    (naddress >= start) &&
                    ((node.getLength() + naddress) <= end));
            if (condition) {
                byte[] bs = new byte[ndataLen];
                System.arraycopy(result, (naddress - start) * 2, bs, 0, ndataLen);
                String descVal = "--";
                try {
                    descVal = parseNodeDescVal(node, bs);
                    XLog.d("", node.getId() + descVal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                node.setSubTitle(descVal);
                node.setData(bs);
                System.out.println(node.getTitle().getZh_cn() + " ---> " + node.getSubTitle());
            } else {
                continue;
            }
        }
        idNodeMap.clear();
        for (ProRoot nd : protocolNodes) {
            if (null != nd.getId())
                idNodeMap.put(nd.getId(), nd);
        }
        notifyUI();
    }


    /**
     * 根据协议节点，解析节点的值
     *
     * @param node      节点
     * @param nodeValue 节点对应的16进制值
     * @return 节点对应的字符串
     */
    private String parseNodeDescVal(ProRoot node, byte[] nodeValue) throws Exception {
        if (node.getByteSort() == 1) { //高低字交换
            try {
                for (int j = 0; j < nodeValue.length - 1; j += 2) {
                    byte b = nodeValue[j + 1];
                    nodeValue[j + 1] = nodeValue[j];
                    nodeValue[j] = b;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String descVal = "-";
        RangeEnumerationStrings rangeEnumeration = node.getRangeEnumerationStrings();
        EnumerationString enumerationStrings = node.getEnumerationStrings();
        String defineEnum = node.getEnumerationStr();
        String spaceMark = node.getSpaceMark();

        if (rangeEnumeration != null) {
            descVal = ProtocolUtils.getRangValue(rangeEnumeration, nodeValue);
        } else if (enumerationStrings != null) {
            descVal = ProtocolUtils.getEnumerationStrings(getContext(), protocolName, enumerationStrings, nodeValue);
        } else if (!TextUtils.isEmpty(defineEnum)) {
            descVal = ProtocolUtils.getEnumerationStrings(getContext(), protocolName, nodeValue, defineEnum);
        } else {
            int valueType = node.getValueType();
            switch (valueType) {
                case 0:
                case 1:
                    double scare = node.getScale();
                    int digit = node.getDigits();
                    int value = ProtocolUtils.byte2Int(nodeValue);
                    String num = "";
                    try {
                        if (scare != 0)
                            num = (value * scare) + "";
                        else
                            num = value + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    descVal = ProtocolUtils.decimalDeal(num, digit);
                    break;
                case 2: // ASCII
                    descVal = ProtocolUtils.byteToString(nodeValue);
                    break;
                case 3:// BCD
                    int bcdType = node.getBcdType();
                    if (bcdType == -1) {//  不转换数字【数字为十六进制】高位字节在前  低位字节在后
                        if (spaceMark != null && spaceMark.length() > 0) {
                            if (nodeValue.length >= 2) {
                                descVal = nodeValue[0] + spaceMark + nodeValue[1];
                            }
                        } else {
                            descVal = ProtocolUtils.bcd2Str(nodeValue);
                        }
                    } else {
                        if (spaceMark != null && spaceMark.length() > 0) {
                            String tem = ProtocolUtils.bcd2Str(nodeValue);
                            if (tem.length() == 3) {
                                tem = "0" + tem;
                            }
                            descVal = tem.substring(0, 2) + spaceMark + tem.substring(2, 4);
                        } else {
                            try {
                                String temp = ProtocolUtils.bcd2Str(nodeValue);
                                descVal = Integer.parseInt(temp) + "";
                            } catch (Exception e) {
                                e.printStackTrace();
                                descVal = ProtocolUtils.bcd2Str(nodeValue);
                            }
                        }
                    }
                    break;
                case 5: // 字节序，末位前加小数点
                    descVal = ProtocolUtils.bytes2Hex(nodeValue);
                    if (!TextUtils.isEmpty(descVal) && descVal.length() >= 2) {
                        descVal = descVal.substring(0, descVal.length() - 1) + "." + descVal.substring(descVal.length() - 1);
                    }
                    break;
                case 4://  字节序
                    descVal = ProtocolUtils.bytes2Hex(nodeValue);
                    break;
                case 7: //毫秒时间
                    descVal = ProtocolUtils.MKByteToTime(nodeValue, node.getSpaceMark());
                    break;
                case 11:
                    descVal = ProtocolUtils.parseDateHotWater(nodeValue);
                    break;
                case 15: // 时间H:mm
                    if (nodeValue.length == 2) {
                        String str0 = String.valueOf(nodeValue[0]);
                        String str1 = String.valueOf(nodeValue[1]);
                        if (str0.length() == 1) {
                            str0 = "0" + str0;
                        }
                        if (str1.length() == 1) {
                            str1 = "0" + str1;
                        }
                        descVal = str0 + spaceMark + str1;
                    } else {
                        descVal = "00:00";
                    }

                    break;
            }

        }
        return descVal;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mainHandle) {
            mainHandle.removeCallbacks(dataRunnable); // 关闭定时器处理
            // Drops every pending runnable and message on mainHandle, including the delayed finish
            // posted after a restart, on top of the poll loop removed above.
            mainHandle.removeCallbacksAndMessages(null);
        }
        // Clears the device and PN held in BLeDevinfoData, so they are not picked up again after
        // this view is gone.
        BLeDevinfoData.getInstance().setBleDevice(null);
        BLeDevinfoData.getInstance().setLocalPN(null);
        EventBus.getDefault().unregister(this);
        // Stops notifications on ConstantsUrl.NOTIFY_UUID of the current device, the channel that
        // replies arrive on.
        BleManager.getInstance().stopNotify(bleDevice, ConstantsUrl.SERVICE_UUID, ConstantsUrl.NOTIFY_UUID);
    }
}
