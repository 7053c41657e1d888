/*
 * Turns typed hex text into a raw forward request sent through a bound ModbusTCPService, and shows
 * the device's reply as hex. sendCommand parses the input and writes the frame with a
 * DefaultResponseHandler. That handler reports back through the handler field, which either clears
 * the response box on failure or prints the reply bytes. The service is bound on each resume and
 * unbound and stopped in onDestroy, and modbusTCPService stays null until the connection callback
 * fires.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;

public class DebugCommandActivity extends AnimateBaseActivity {

    Button sendCommandBtn;
    Button clearDataBtn;
    EditText commandEt;
    EditText commandResponseEt;
    private ImageView ivHelp;
    private View ivBack;
    private TextView tvMainTitle;

    /**
     * Success code; sendCommand passes the literal 0, which has the same value.
     */
    private static final int DEBUG_COMMAND_CODE =  0;
    /**
     * Failure code passed to DefaultResponseHandler and checked in the handler to clear the
     * response box.
     */
    private static final int DEBUG_COMMAND_ERROE_CODE =  -1;

        private ModbusTCPService modbusTCPService;

    @Override
    protected int getLayoutId() {
        return R.layout.debug_command_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sendCommandBtn = (Button) findViewById(R.id.send_command_btn);
        clearDataBtn = (Button) findViewById(R.id.clear_data_btn);
        commandEt = (EditText) findViewById(R.id.command_et);
        commandResponseEt = (EditText) findViewById(R.id.command_response_et);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        ivHelp = (ImageView) findViewById(com.calmeto.login.R.id.iv_help);
        ivBack = findViewById(com.calmeto.ble.R.id.iv_back);
    }

    @Override
    public void initData() {
        String title = getResources().getString(com.calmeto.ble.R.string.link_debug);
        tvMainTitle.setText(title);
        ivHelp.setVisibility(View.GONE);

    }

    @Override
    public void initListener() {

        sendCommandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand();
            }
        });

        clearDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = getResources().getString(com.calmeto.ble.R.string.link_debug_command_hint);
                // Clears only the command box; the response box keeps its last reply.
                commandEt.setText("");
                commandEt.setHint(string);
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void sendCommand() {
        String command = commandEt.getText().toString();
        if (TextUtils.isEmpty(command)) {
            Toast.makeText(this, "请输入需要调试的指令", Toast.LENGTH_SHORT).show();
            return;
        }
        // Tokens are split on single spaces and each token supplies one byte. "01 0A" gives {0x01,
        // 0x0A}. A token like "010A" keeps only its first byte, 0x01. A one-digit or empty token
        // (from a double space) gives no byte, so that slot stays 0.
        String[] splitCommand = command.split(" ");
        byte[] reg = new byte[splitCommand.length];
        for (int i = 0; i < splitCommand.length; i++) {
            byte[] statusCode;
            // A non-hex token such as "ZZ" makes parseInt throw, which stops the whole send with a
            // format-error toast.
            try {
                statusCode = hex2Bytes(splitCommand[i]);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "指令格式错误", Toast.LENGTH_SHORT).show();
                return;
            }
            if (statusCode != null && statusCode.length > 0) {
                reg[i] = statusCode[0];
            }
        }

        LinkForward2DeviceReq forward2DeviceReq = new LinkForward2DeviceReq(reg, (byte)1, reg.length);
        // If the service connection has not arrived yet, the command is dropped without a message.
        if (modbusTCPService != null) {
            modbusTCPService.writeFrame(forward2DeviceReq, new DefaultResponseHandler(0, DEBUG_COMMAND_ERROE_CODE, handler));
        }
    }
    /**
     * Created on the UI thread, so the response callbacks can touch the views directly. What -1
     * means failure. A Forward2DeviceRsp object is rendered as spaced hex.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return false;
            }

            if (msg.what == DEBUG_COMMAND_ERROE_CODE) {
                commandResponseEt.setText("");
                Toast.makeText(DebugCommandActivity.this,"指令下发失败",Toast.LENGTH_SHORT).show();
                return false;
            }

            if (msg.obj instanceof Forward2DeviceRsp) {
                Forward2DeviceRsp forward2DeviceRsp = (Forward2DeviceRsp) msg.obj;
                byte[] data = forward2DeviceRsp.dat;
                commandResponseEt.setText(DebugCommandActivity.bytes2Hex(data));
            }
            return true;
        }
    });

    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // Only after this runs can sendCommand reach the device.
            modbusTCPService = ((ModbusTCPService.LocalBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        Intent serviceIntent = new Intent(this, ModbusTCPService.class);
        bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is stopped as well as unbound, so leaving this page ends the service started
        // by BIND_AUTO_CREATE.
        unbindService(mConnection);
        stopService(new Intent(this, ModbusTCPService.class));
    }


    /**
     * Uppercase digits, indexed by a 4-bit nibble value from 0 to 15.
     */
    private static final char[] HEXES = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',  'C', 'D', 'E', 'F' };


    /**
     * Reads two characters per byte and ignores a trailing odd character. "0A" gives {10}, "FF"
     * gives {(byte)0xFF}, "A" gives an empty array, and null or "" gives null.
     */
    public static byte[] hex2Bytes(String hexString) {
        if (hexString == null || hexString.length() == 0) return null;
        char[] hexChars = hexString.toCharArray();
        int length = hexChars.length/2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i*2;
            String singleHex = ""+hexChars[pos]+hexChars[pos+1];
            d[i] = (byte)Integer.parseInt(singleHex, 16);
        }
        return d;
    }
    /**
     * Each byte becomes two uppercase digits and a trailing space. For (byte)0xA5, which is -91, b
     * >> 4 sign-extends to -6, and & 0x0F masks it to 0xA, giving "A5 ". Null or empty input
     * returns null.
     */
    public static String bytes2Hex(byte[] bs) {
        if (bs==null||bs.length==0) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : bs) {
            char h = HEXES[(b >> 4) & 0x0F];//高四位
            char l = HEXES[b & 0x0F];//低四位
            sb.append(h);
            sb.append(l);
            sb.append(" ");
        }
        return sb.toString();
    }


}
