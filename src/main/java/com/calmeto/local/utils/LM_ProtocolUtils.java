/*
 * Builds and decodes Modbus RTU traffic sent over BLE, for a device described by a protocol XML
 * file. getDTUData first registers field decoders found in the app's dex, then parses the XML into
 * a DevRtu, and loadProtocol turns that DevRtu's register segments into read commands for
 * sendDeviceData. Replies posted to EventBus by startNotify are handed to parseDeviceData, which
 * decodes fields against the DevRtu stored with setDevRtu, fills the display entries built by the
 * getDtu*List methods, and posts message 0 to the caller's handler. Static joinBytes and
 * segmentTag carry state between replies, and ctrlDevice builds write frames.
 */
package com.calmeto.local.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.dev.core.DevMgr;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.rtu.DevDataRtu;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.dev.rtu.DevRtuLoader;
import com.calmeto.dev.rtu.RtuSegment;
import com.calmeto.local.R;
import com.calmeto.local.bean.ImportantParameterBean;
import com.calmeto.local.interfaces.DirectiveListener;
import com.calmeto.local.interfaces.UpDataListener;
import com.calmeto.modbus.ModBus;
import com.calmeto.modbus.ModBusRtuWriteMultiReg;
import com.calmeto.modbus.ModBusRtuWriteSingleReg;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import misc.Crypto;
import misc.Net;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.greenrobot.eventbus.EventBus;
import org.xml.sax.SAXException;

public class LM_ProtocolUtils {
    private static final String TAG = "LM_ProtocolUtils";

    /**
     * Public static list shared by any holder of this class; the methods here never read or fill
     * it.
     */
    public static List<ImportantParameterBean.DtuBean> mImportantParameterListData = new ArrayList<>();
    private static final String packageName = "com.calmeto.dev.fs";

    private DevRtu devRtu;
    /**
     * Slave address written into the first byte of every read command that datFetchCmds builds.
     */
    public static int mDevAddress = 1;
    /**
     * Register payload collected across replies: getDevDataRtu restarts it for segment 0 and
     * appends to it for later segments.
     */
    public static byte[] joinBytes;
    /**
     * Counts handled replies; parseDeviceData increments it after each reply, including one that
     * throws.
     */
    public static int segmentTag = 0;

    /**
     * Holder idiom: INSTANCE is created by class initialization on the first getInstance call, and
     * that initialization runs only once.
     */
    private static class ProtocolUtilsHelper {
        private static final LM_ProtocolUtils INSTANCE = new LM_ProtocolUtils();
    }

    public static LM_ProtocolUtils getInstance() {
        return ProtocolUtilsHelper.INSTANCE;
    }

    private static final int DAT_LIMIT = 256;


    /**
     * Returns the read commands from datFetchCmds, or null if building them throws; in that case
     * the stack trace, followed by each nested cause, is logged and a short toast is shown.
     */
    public ArrayList<byte[]> loadProtocol(Context context, DevRtu rtu, int devAddress) {

        ArrayList<byte[]> list = null;


        try {
            list = this.datFetchCmds(rtu, devAddress);
        } catch (Exception e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = stringWriter.toString();
            // The whole trace is joined into one string so that it appears as a single log entry.
            Log.e(TAG, "loadProtocol" + result);
            ToastUtils.showShort(context.getResources().getString(R.string.check_agreement));
        }

        return list;

    }

    public DevRtu getDevRtu() {
        return devRtu;
    }

    public void setDevRtu(DevRtu devRtu) {
        this.devRtu = devRtu;
    }

    /**
     * 开启监听，成功后发送波特率设置指令
     */
    public void startNotify(Context context, BleDevice bleDevice, String baudrate) {
        // Subscribes to notifications on the service's notify characteristic; the baud-rate
        // command is sent only after the subscription succeeds.
        BleManager.getInstance().notify(
                bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.NOTIFY_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // new Handler() binds to the looper of the thread running this callback,
                        // so the delayed run happens on that thread.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The baud rate is inserted into a fixed AT command, and the other
                                // parameters stay constant; for example "9600" gives
                                // AT+INTPARA=34,9600,8,1,NONE.
                                String str = "AT+INTPARA=34," + baudrate + ",8,1,NONE";
                                sendBaudRate(context, bleDevice, str);
                            }
                        }, 200);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Each notification is posted as a raw byte[] event, and its subscribers
                        // receive the device replies that parseDeviceData expects.
                        EventBus.getDefault().post(data);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {

                    }
                });
    }


    /**
     * 发送波特率设置指令
     */
    public void sendBaudRate(Context context, BleDevice bleDevice, String str) {

        // The AT command text is written as the platform-default encoding of the string, on the
        // same write characteristic used for data.
        BleManager.getInstance().write(
                bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.WRITE_UUID,
                str.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.e(TAG, "[ 波特率 onWriteSuccess ]");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "[ 波特率 onWriteFailure ]" + exception.toString());
                    }
                }
        );
    }

    /**
     * 向设备写入指令，失败且仍连接时 200ms 后重试
     */
    public void sendDeviceData(Context context, BleDevice bleDevice, byte[] blesendList) {
        // Writes one command frame; the success callback does nothing, so completion is only
        // visible through the reply notification.
        BleManager.getInstance().write(
                bleDevice,
                ConstantsUrl.SERVICE_UUID,
                ConstantsUrl.WRITE_UUID,
                blesendList,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        // Retries only while the device is still connected; each failure schedules
                        // another attempt of the same frame 200 ms later, until one succeeds or
                        // the link drops.
                        if (BleManager.getInstance().isConnected(bleDevice)) {
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendDeviceData(context, bleDevice, blesendList);
                                }
                            }, 200);
                        }
                    }
                }
        );
    }

    public DevRtu getDTUData(Context context, String fileName) {

        // Decoder classes must be registered with FieldStruct before parseDev runs, so the dex
        // scan happens first on every call.
        getClasses(context, packageName);

        // The protocol file is read from the app's external "download" files directory under the
        // given name.
        File file = new File(context.getExternalFilesDir("download") + "/" + fileName);

        Document document = null;
        SAXReader reader = new SAXReader();
        try {
            // 禁止加载外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // If the parser rejects one of these features, the error is only printed and parsing
            // continues.
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        try {
            // A read or parse failure returns null instead of a DevRtu.
            document = reader.read(file);
        } catch (DocumentException e) {
            e.printStackTrace();
            return null;
        }

        Element rootElement = document.getRootElement();
        // The device type comes from the file name without its last four characters, for example a
        // name with a four-character extension; that stem is read as a hex short and widened to
        // int. The protocol type comes from the root element's protype attribute.
        DevRtu rtu = DevRtuLoader.parseDev(rootElement, Net.short2int(Net.hex2short(file.getName().substring(0, file.getName().length() - 4))), DevProtocol.ProType.parse(rootElement.attributeValue("protype")));
        return rtu;
    }

    /**
     * 注册 dex 中以 com.calmeto.dev.fs.Fs_ 开头的字段结构类
     */
    public void getClasses(Context context, String packageName) {
        // Opens the installed APK's dex to list every class name it contains; the finally block
        // closes the file even after a failure.
        DexFile dx = null;
        try {
            String apkPath = context.getPackageCodePath();
            dx = new DexFile(apkPath);
            Enumeration<String> apkClassName = dx.entries();
            while (apkClassName.hasMoreElements()) {
                String className = apkClassName.nextElement();
                // The prefix is fixed here, so every class under com.calmeto.dev.fs whose name
                // starts with Fs_ is registered.
                if (className.startsWith("com.calmeto.dev.fs.Fs_")) {
                    // Each matching class is loaded by name and handed to FieldStruct.putCls.
                    FieldStruct.putCls((Class) Class.forName(className));
                }
            }
        } catch (IOException | RuntimeException e) {
            // Where the app runs without a dex (a JVM host), the scan finds nothing and FieldStruct
            // keeps the decoders it registers itself.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (dx != null) {
                try {
                    dx.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 得到协议 cfg 段里 disp 大于 0 的字段，前几个标记为重要参数
     */
    public HashMap<String, ImportantParameterBean.DtuBean> getDtuInfoList(DevRtu rtu) {

        HashMap<String, ImportantParameterBean.DtuBean> list = new HashMap<>();

        // Names are taken from each field's i18n array at the position of the chosen locale, and
        // EN_US is used when parsing the locale returns null.
        DevProtocol.I18nSupport support = DevProtocol.I18nSupport.parse(LanguageUtil.checkLanguageZh() ? "zh_CN" : "en_US");
        if (null == support) {
            support = DevProtocol.I18nSupport.EN_US;
        }

        // A missing DevRtu or cfg section gives an empty map, not null.
        if (rtu == null || rtu.cfg == null) {
            return list;
        }

        for (int i = 0; i < rtu.cfg.length; ++i) {
            Field[] fields = rtu.cfg[i].field;
            if (fields != null) {
                for (int j = 0; j < fields.length; ++j) {
                    if (fields[j].disp > 0) {
                        ImportantParameterBean.DtuBean mData = new ImportantParameterBean.DtuBean();
                        mData.setRtuName(fields[j].i18n[support.ordinal()]);
                        mData.setOptional(fields[j].id);
                        mData.setRtuUnit(TextUtils.isEmpty(fields[j].unit) ? "" : fields[j].unit);
                        // The flag is set from the map size before the put, so entries are
                        // important while the map holds 0 to 8 entries, which makes nine in all. A
                        // repeated id replaces its entry without increasing the size.
                        if (list.size() <= 8) {
                            mData.setImportant(true);
                        } else {
                            mData.setImportant(false);
                        }
                        // Keyed by field id, which is the same value stored as optional, so
                        // parsing can match decoded fields to these entries.
                        list.put(fields[j].id, mData);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 得到协议 dat 段里 disp 大于 0 的字段，前几个标记为重要参数
     */
    public HashMap<String, ImportantParameterBean.DtuBean> getDtuNumberList(DevRtu rtu) {

        // Same as getDtuInfoList but reads the dat section, which is the section that
        // getDevDataRtu decodes into these entries.
        HashMap<String, ImportantParameterBean.DtuBean> list = new HashMap<>();

        DevProtocol.I18nSupport support = DevProtocol.I18nSupport.parse(LanguageUtil.checkLanguageZh() ? "zh_CN" : "en_US");
        if (null == support) {
            support = DevProtocol.I18nSupport.EN_US;
        }

        if (rtu == null || rtu.dat == null) {
            return list;
        }

        for (int i = 0; i < rtu.dat.length; ++i) {
            Field[] fields = rtu.dat[i].field;
            if (fields != null) {
                for (int j = 0; j < fields.length; ++j) {
                    if (fields[j].disp > 0) {
                        ImportantParameterBean.DtuBean mData = new ImportantParameterBean.DtuBean();
                        mData.setRtuName(fields[j].i18n[support.ordinal()]);
                        mData.setOptional(fields[j].id); // 数据中的英文key值
                        mData.setRtuUnit(TextUtils.isEmpty(fields[j].unit) ? "" : fields[j].unit);
                        if (list.size() <= 8) {
                            mData.setImportant(true);
                        } else {
                            mData.setImportant(false);
                        }
                        list.put(fields[j].id, mData);
                    }
                }
            }
        }
        return list;

    }

    /**
     * 得到设置页面的数据，取协议 wo 段里 disp 为 0 的字段
     */

    public List<ImportantParameterBean.DtuBean> getDtuSettingList(DevRtu rtu) {
        // Unlike the two map builders, this one keeps duplicate ids and preserves field order,
        // because it adds to a list.
        List<ImportantParameterBean.DtuBean> list = new ArrayList<>();
        DevProtocol.I18nSupport support = DevProtocol.I18nSupport.parse(LanguageUtil.checkLanguageZh() ? "zh_CN" : "en_US");
        if (null == support) {
            support = DevProtocol.I18nSupport.EN_US;
        }

        if (rtu == null || rtu.wo == null) {
            return list;
        }

        for (int i = 0; i < rtu.wo.length; ++i) {
            Field[] fields = rtu.wo[i].field;
            if (fields != null) {
                for (int j = 0; j < fields.length; ++j) {
                    // Selects fields whose disp is exactly 0, the opposite of the disp > 0 test
                    // used by the read-side lists.
                    if (fields[j].disp == 0) {
                        ImportantParameterBean.DtuBean mData = new ImportantParameterBean.DtuBean();
                        mData.setRtuName(fields[j].i18n[support.ordinal()]);
                        mData.setOptional(fields[j].id);
                        mData.setRtuUnit(TextUtils.isEmpty(fields[j].unit) ? "" : fields[j].unit);
                        // The first nine entries added (list sizes 0 through 8) are marked
                        // important.
                        if (list.size() <= 8) {      // 第一个部分是重要参数 后面数据则是更多数据
                            mData.setImportant(true);
                        } else {
                            mData.setImportant(false);
                        }
                        list.add(mData);
                    }
                }
            }
        }

        return list;
    }

    //////////////////////////////////////////////////////  数据解析区   /////////////////////////////

    /**
     * 生成读取各段寄存器的指令，超过 256 个寄存器的段拆成多条
     */
    private final ArrayList<byte[]> datFetchCmds(DevRtu rtu, int devAddress) {
        ArrayList<byte[]> vCtrls = new ArrayList<>();
        // A MIXED protocol reads only its mixed segments. An RW protocol reads cfg followed by
        // dat, or just the section that is present.
        RtuSegment[] segments = rtu.protype == DevProtocol.ProType.MIXED ? rtu.mixed : null;
        areaLabel:
        if (rtu.protype == DevProtocol.ProType.RW) {
            int cfgLen = rtu.cfg == null ? 0 : rtu.cfg.length;
            int datLen = rtu.dat == null ? 0 : rtu.dat.length;
            if (cfgLen == 0 && datLen != 0) {
                segments = rtu.dat;
            } else if (cfgLen != 0 && datLen == 0) {
                segments = rtu.cfg;
            } else {
                if (cfgLen == 0 && datLen == 0) {
                    // Leaves the labelled block with segments still null when neither section has
                    // entries.
                    break areaLabel;
                }

                segments = new RtuSegment[cfgLen + datLen];
                // cfg segments come first, so command order follows cfg indices and then dat
                // indices.
                System.arraycopy(rtu.cfg, 0, segments, 0, cfgLen);
                System.arraycopy(rtu.dat, 0, segments, cfgLen, datLen);
            }
        }

        final int count = segments.length;

        for (int i = 0; i < count; ++i) {
            RtuSegment segment = segments[i];
            // Six-byte request: slave address, read function, two-byte start register, two-byte
            // register count. Every position is overwritten below.
            byte[] seg = new byte[]{0x00, 0x00, 0x01, 0x00, 0x00, 0x00};
            // The address comes from the static mDevAddress rather than from the devAddress
            // argument.
            seg[0] = (byte) mDevAddress;
            seg[1] = segment.rfunc;
            // The register range is inclusive at both ends.
            int regCount = segment.rereg - segment.rsreg + 1;
            if (regCount > 256) {
                // Splits into chunks of at most 256 registers. For example, rsreg 0 and rereg 599
                // give 600 registers and 3 chunks, starting at 0, 256 and 512 with counts 256, 256
                // and 88.
                int segCnt = (regCount + 255) / 256;
                for (int j = 0; j < segCnt; ++j) {
                    byte[] regBytes = Net.short2byte((short) (segment.rsreg + j * 256));
                    System.arraycopy(regBytes, 0, seg, 2, 2);
                    if (j == segCnt - 1) {
                        regBytes = Net.short2byte((short) (regCount - j * 256));
                        System.arraycopy(regBytes, 0, seg, 4, 2);
                    } else {
                        regBytes = Net.short2byte((short) 256);
                        System.arraycopy(regBytes, 0, seg, 4, 2);
                    }
                    // Each frame is rendered as hex text and passed to Crypto.getSendBuf, and the
                    // result is the command stored.
                    vCtrls.add(Crypto.getSendBuf(Net.byte2HexStr(seg)));
                }
            } else {
                byte[] regBytes = Net.short2byte(segment.rsreg);
                System.arraycopy(regBytes, 0, seg, 2, 2);
                regBytes = Net.short2byte((short) regCount);
                System.arraycopy(regBytes, 0, seg, 4, 2);
                vCtrls.add(Crypto.getSendBuf(Net.byte2HexStr(seg)));
            }
        }

        return vCtrls;
    }


    /**
     * 解析设备返回的数据
     */
    public void parseDeviceData(Context context, byte[] data, String devKey, Map<String, ImportantParameterBean.DtuBean> list, Handler handler, UpDataListener listener) {
        try {
            // Nothing is decoded until a DevRtu has been set; without one, the reply is silently
            // dropped and no message is posted.
            final DevRtu devRtu = getDevRtu();
            if (devRtu != null) {
                if (devRtu.dat != null) {
                    // Always decodes against dat segment 0, whatever the current value of
                    // segmentTag.
                    getDevDataRtu(data, 0, devRtu, devKey, list, new DirectiveListener() {
                        @Override
                        public void sendDirective() {
                            // The handler is messaged only while its looper's thread is alive,
                            // which avoids posting to a finished thread.
                            boolean isAlive = handler.getLooper().getThread().isAlive();
                            if (isAlive) {
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void upDataMap(Map<String, ImportantParameterBean.DtuBean> map) {
                            listener.upDataMap(map);
                        }
                    });
                    segmentTag++;
                } else {
                    ToastUtils.showShort(context.getResources().getString(R.string.check_agreement));
                }
            }
        } catch (Exception exception) {
// 防止当解析数据出现异常时,也要将新的命令发出去,以防解析数据一直卡主
            try {
                // Blocks the calling thread for one second before asking for the next command.
                Thread.sleep(1000);
                //segmentTag为解析数据第几条
                boolean isAlive = handler.getLooper().getThread().isAlive();
                if (isAlive) {
                    segmentTag++;
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            exception.printStackTrace();
        }
    }

    /**
     * 针对收到数据解析并更新集合
     *
     * @param data       设备返回的数据
     * @param segTag     第几段数据
     */
    public void getDevDataRtu(byte[] data, int segTag, DevRtu rtu, String devKey, Map<String, ImportantParameterBean.DtuBean> list, DirectiveListener listener) {
        // Reads the segment at index segTag in the dat section; an index past the end throws.
        RtuSegment segment = rtu.dat[segTag];

        // 起止寄存器各 2 字节，后接去掉 3 字节头和 2 字节校验的数据
        byte[] segmentBytes = new byte[data.length + 4 - 3 - 2];
        byte[] rsreg = Net.short2byte(segment.rsreg);
        System.arraycopy(rsreg, 0, segmentBytes, 0, rsreg.length);
        byte[] rereg = Net.short2byte(segment.rereg);
        System.arraycopy(rereg, 0, segmentBytes, rsreg.length, rereg.length);
        System.arraycopy(data, 3, segmentBytes, rsreg.length + rereg.length, data.length - 3 - 2);

        String hex = LM_BinaryConversionUtils.byte2hex(segmentBytes);
        // Both slices are taken from the hex text of segmentBytes: bit drops its first 18
        // characters and segmentData its first 24 before converting back to bytes.
        byte[] bit = LM_BinaryConversionUtils.hex2byte(hex.substring(18));
        byte[] segmentData = LM_BinaryConversionUtils.hex2byte(hex.substring(24));
        if (segTag > 0) {
            // Later segments append their slice to the bytes gathered so far; segment 0 starts a
            // fresh copy.
            joinBytes = byteMergerAll(joinBytes, bit);
        } else {
            joinBytes = byteMergerAll(bit);
        }

        if (bit == joinBytes) {
            return;
        }
        Log.e("LM_ProtocolUtils", "[ 截取协议第18位后的: ] 第" + segTag + "条协议数据 " + Net.byte2HexStr(bit));
        Log.e("LM_ProtocolUtils", "[ 截取协议第24位后的: ] 第" + segTag + "条数据 " + Net.byte2HexStr(segmentData));

        // The device definition is looked up in DevMgr.devs by the part of devKey before the first
        // dot.
        DevDataRtu devDataRtu = new DevDataRtu(DevMgr.devs.get(devKey.split("[.]")[0]), joinBytes);

        Field[] fields = segment.field;
        String value = null;
        int baseSeek = 0;

        for (int i = 0; i < fields.length; ++i) {
            try {
                if (fields[i].struct != null) {
                    // A field with ofst 0 resets the base, so seeks are relative to the start of
                    // segmentData. For example, seek 10 with ofst 0 sets the base to 10 and gives
                    // offset 0; a following field at seek 12 gives offset 2.
                    if (fields[i].ofst == 0) {
                        baseSeek = fields[i].seek;
                    }

                    // Decodes from a fresh copy of segmentData, so a decoder cannot change the
                    // bytes seen by later fields.
                    Object decoded = fields[i].struct.decode(byteMergerAll(segmentData), fields[i].seek - baseSeek);
                    if (decoded != null) {
                        if (fields[i].struct.isEnum()) {
                            if (fields[i].enumval != null && !fields[i].enumval.isEmpty()) {
                                // Enum values are matched by the string form of the decoded
                                // object, and enumunexpect is used when no key matches.
                                Field.EnumFieldDesc desc = fields[i].enumval.get(String.valueOf(decoded));
                                if (desc == null) {
                                    desc = fields[i].enumunexpect;
                                }

                                if (desc != null) {
                                    // Uses the first i18n entry of the enum description, whatever
                                    // the UI language is.
                                    value = desc.i18n[0];
                                } else {
                                    value = "--";
                                }
                            } else {
                                value = "--";
                            }
                        } else if (decoded != null) {
                            // Non-enum values are converted for display by DevDataRtu.getViewVal.
                            value = devDataRtu.getViewVal(decoded, fields[i]);
                        } else {
                            value = "--";
                        }

                        if (fields[i].disp > 0) {
                            Log.e(TAG, "[ 解析第 " + segTag + " 条的数据List为: ] \n解析下标: " + i + "\n数据key: " + fields[i].i18n[0] + "\n数据value: " + value + "\nfields: " + fields.length + "\n数据单位: " + (TextUtils.isEmpty(fields[i].unit) ? "" : fields[i].unit));

                            // Linear scan of the entries: the first one whose optional equals the
                            // field id gets the value. Fields without a matching entry change
                            // nothing.
                            for (ImportantParameterBean.DtuBean dtuBean : list.values()) {
                                if (dtuBean.optional.equals(fields[i].id)) { // 按key找到对应项并更新值
                                    dtuBean.setRtuValue(value);
                                    break;
                                }
                            }
                        }
                    }

                    // With more than one field, the listener fires only after the last field; a
                    // one-field segment fires right away.
                    if (fields.length != 1) {
                        if (i != fields.length - 1) {
                            continue;
                        }
                    }
                    if (listener != null) {
                        listener.sendDirective();
                        listener.upDataMap(list);
                    }
                }

            } catch (Exception e) {
                // When the last field throws, the handler is still signalled but upDataMap is
                // skipped.
                if (i == fields.length - 1) {
                    if (listener != null) {
                        listener.sendDirective();
                    }
                }
            }
        }
    }

    /**
     * 将多个 byte[] 依次拼接成一个
     */
    private byte[] byteMergerAll(byte[]... values) {
        // Concatenates the arrays in argument order into a new array. A single argument therefore
        // yields a copy, and no argument may be null.
        int length_byte = 0;
        for (int i = 0; i < values.length; i++) {
            length_byte += values[i].length;
        }
        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (int i = 0; i < values.length; i++) {
            byte[] b = values[i];
            System.arraycopy(b, 0, all_byte, countLength, b.length);
            countLength += b.length;
        }
        return all_byte;
    }

    ////////////////////////////////  写  入  数  据 ///////////////////////////

    public final byte[] ctrlDevice(int devAddress, String key, String value, DevRtu rtu) throws Exception {
        // Returns a complete write frame, or null when the key or value is null, the field is
        // unknown or read-only, the enum value is not listed, or encoding fails.
        if (key != null && value != null) {
            Position optFld = rtu.getOptionalField(key);
            if (optFld != null) {
                Field fld = rtu.getField(optFld);
                if (!fld.rw) {
                    return null;
                }
                // For an enum field the value must be one of enumval's keys, because it is encoded
                // as given.
                if (fld.struct.isEnum() && !fld.enumval.containsKey(value)) {
                    return null;
                } else {
                    // Converts the shown value back to a raw value by dividing by the view scale
                    // and truncating. For example, view 0.1 and value "25.3" give 253. A
                    // non-terminating quotient makes BigDecimal.divide throw, and the exception
                    // propagates to the caller.
                    if (fld.view != 1.0F) {
                        BigDecimal bg = new BigDecimal(value);
                        int raw = bg.divide(new BigDecimal("" + fld.view)).intValue();
                        value = raw + "";
                    }

                    byte[] encoded = fld.struct.encode(value);
                    if (encoded == null) {
                        return null;
                    } else if (rtu instanceof DevRtu) {
                        return ctrlDevice4Rtu(devAddress, rtu, fld, optFld, encoded);
                    }
                }
            }
        }
        return null;
    }

    public final byte[] ctrlDevice4Rtu(int devAddress, DevRtu rtu, Field fld, Position pos, byte[] bcmds) throws Exception {
        // Register writes need whole 16-bit words, so an odd byte count is rejected.
        if (bcmds.length % 2 != 0) {
            return null;
        } else if (bcmds.length == 2) {
            // A one-register value uses the multi-register form when the field's write function is
            // 16; otherwise it uses the single-register form.
            if (rtu.getWfunc(pos) == 16) {
                // The register count is the struct width in bits divided by 16; for example, a
                // 32-bit struct gives 2.
                ModBusRtuWriteMultiReg mr = new ModBusRtuWriteMultiReg((byte) devAddress, rtu.getWmfunc(pos), rtu.getFiledWsreg(pos), (short) (fld.struct.bits() / 16), bcmds);
                return ModBus.encodeForward2DeviceReq((short) 0, (short) 1, (byte) devAddress, mr.bytes());
            } else {
                // ModBusRtuWriteSingleReg
                ModBusRtuWriteSingleReg mr = new ModBusRtuWriteSingleReg((byte) devAddress, rtu.getWfunc(pos), rtu.getFiledWsreg(pos), bcmds);
                return ModBus.encodeForward2DeviceReq((short) 0, (short) 1, (byte) devAddress, mr.bytes());
            }
        } else if (rtu.writeMultiReg) {
            ModBusRtuWriteMultiReg mr = new ModBusRtuWriteMultiReg((byte) devAddress, rtu.getWmfunc(pos), rtu.getFiledWsreg(pos), (short) (fld.struct.bits() / 16), bcmds);
            return ModBus.encodeForward2DeviceReq((short) 0, (short) 1, (byte) devAddress, mr.bytes());
        } else if (bcmds.length > 0) {
            // Otherwise only the first register's two bytes are written, through the
            // single-register function.
            byte[] d = new byte[2];
            System.arraycopy(bcmds, 0, d, 0, 2);
            ModBusRtuWriteSingleReg mr = new ModBusRtuWriteSingleReg((byte) devAddress, rtu.getWfunc(pos), rtu.getFiledWsreg(pos), d);
            return ModBus.encodeForward2DeviceReq((short) 0, (short) 1, (byte) devAddress, mr.bytes());
        } else {
            return null;
        }
    }

}
