/*
 * Builds and parses the binary frames of a Modbus-style protocol between a collector and a server,
 * all through static methods with no shared state. Every frame starts with an 8-byte header
 * (transaction id, device code, length, device address, function code) followed by a payload that
 * depends on the function code. Each encoder allocates the frame at its final size before calling
 * encodeModeBusHeader, because the header's length field is taken from the array length. Each
 * decoder first checks the frame length, then reads the header and payload fields, and logs and
 * returns null on malformed input. decodeC2S and decodeS2C pick the decoder from the function
 * code, and register blocks share the segment layout handled by parseSegments and segments2bytes.
 */
package com.calmeto.wificonfig.Link.modbus;

import com.calmeto.base.util.DateUtil;
import com.calmeto.wificonfig.Link.misc.ELog;
import com.calmeto.wificonfig.Link.misc.Misc;
import com.calmeto.wificonfig.Link.misc.Net;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class ModBus {
	public static final byte COLLECTOR_PN_LEN = 14;// 采集器PN码长度

	// 响应码
	public static final byte RSP_CODE_SUCCESS = 0;// 成功
	public static final byte RSP_CODE_FAILED = 1;// 失败
	public static final byte RSP_CODE_ERROR = 2;// 操作错误
	/**
	 * These two share the values of RSP_CODE_FAILED and RSP_CODE_SUCCESS, so which meaning a 0 or
	 * 1 carries depends on the message being read.
	 */
	public static final byte RSP_CODE_CONTINUE = 1;// 还有数据
	public static final byte RSP_CODE_END = 0;// 数据已经全部发完
	// 功能码
	public static final byte FC_HEARTBEAT = 0x01;
	public static final byte FC_QUERY_COLLECTOR = 0x02;
	public static final byte FC_SET_COLLECTOR = 0x03;
	public static final byte FC_FORWARD2DEVICE = 0x04;
	public static final byte FC_TRIGGER_QUERY_REAL_TIME = 0x11;
	public static final byte FC_SET_DEIVCE_REG = 0x12;
	public static final byte FC_TRIGGER_QUERY_HISTORY = 0x13;

	public static final byte DEVICE_ADDRESS_BROADCAST = 0x00;// 广播地址
	public static final byte DEVICE_ADDRESS_UNKNOWN = (byte) 0xFF;// 未知地址

	public static final byte DATATYPE_MIXED = 0;
	public static final byte DATATYPE_READONLY_REG = 1;
	public static final byte DATATYPE_READWRITE_REG = 2;

	public static final boolean FC_DIR_C2S = false;
	public static final boolean FC_DIR_S2C = true;

	// 设备类型
	public static final int DEVICE_TYPE_COLLECTOR = 0x0100;
	public static final int DEVICE_TYPE_ENV_MONITOR = 0x0300;
	public static final int DEVICE_TYPE_SUPPLY_METER = 0x0400;
	public static final int DEVICE_TYPE_INVERTER = 0x0200;
	public static final int DEVICE_TYPE_COMBINER_BOX = 0x0500;

	// 设备编码（前8位为设备类型，后8位为设备编号）
	public static final short DEVICE_CODE_UNKNOWN = 0x0001;
	public static final short DEVICE_CODE_SMARTBOX = 0x0101;
	public static final short DEVICE_CODE_WIFIKIT = 0x0102;

	public static final short DEVICE_CODE_INVERTER = (short) 0x0200;

	public static final short DEVICE_CODE_ENV_MONITOR = (short) 0x0300;

	public static final short DEVICE_CODE_SUPPLY_METER = (short) 0x0400;

	public static final short DEVICE_CODE_COMBINER_BOX = (short) 0x0500;

	public static final short DEVICE_CODE_INVERTER_MOSO_1_PHASE = 0x0210;
	public static final short DEVICE_CODE_INVERTER_MOSO_3_PHASE = 0x0211;

	public static final short DEVICE_CODE_INVERTER_MOSO_50KW_PHASE = 0x0212;

	/**
	 * Packs who into bits 32-47, devcode into bits 16-31 and devaddr into bits 0-7, leaving bits
	 * 8-15 zero. The masks drop the sign extension of negative shorts and bytes. Example: who=1,
	 * devcode=0x0210, devaddr=5 gives 0x000102100005.
	 */
	public final static long makWarnCode(short who, short devcode, byte devaddr) {
		long retv = (long) who;
		retv = retv << 32;
		retv = retv & 0xFFFF00000000L;
		retv = retv | (((long) devcode << 16) & 0xFFFF0000L);
		retv = retv | (devaddr & 0xFFL);

		return retv;
	}

	/**
	 * The length field counts everything after byte 5 (address, function code and payload), so a
	 * 16-byte heartbeat gets 10. The caller must size buf exactly before this call, and buf needs
	 * at least 8 bytes.
	 */
	public final static void encodeModeBusHeader(short tid, short devcode, byte addr, byte fcode, byte[] buf) {
		System.arraycopy(Net.short2byte(tid), 0, buf, 0, 2);
		System.arraycopy(Net.short2byte(devcode), 0, buf, 2, 2);

		short len = (short) (buf.length - 6);
		System.arraycopy(Net.short2byte(len), 0, buf, 4, 2);

		buf[6] = addr;
		buf[7] = fcode;
	}

	/**
	 * The len argument is not read here; callers check the frame length themselves. The length
	 * field is masked to an unsigned 0..65535.
	 */
	public final static ModBusHeader decodeModBusHeader(byte[] buf, int off, int len) {
		final ModBusHeader retv = new ModBusHeader();

		retv.tid = Net.byte2short(buf, off);
		retv.devcode = Net.byte2short(buf, off + 2);
		retv.len = Net.byte2short(buf, off + 4) & 0xFFFF;
		retv.devaddr = buf[off + 6];
		retv.fcode = buf[off + 7];

		return retv;
	}

	/**
	 * Frames sent by the client are replies, so this dispatches on the function code at byte 7 to
	 * the response decoders. The result is null for an unknown code and also when the chosen
	 * decoder rejects the frame.
	 */
	public final static ModBusMsg decodeC2S(byte[] pdu, int off, int len) {
		ModBusMsg msg;

		switch (pdu[off + 7]) {
			case FC_HEARTBEAT: {
				msg = decodeHeartBeatRsp(pdu, off, len);
				break;
			}
			case FC_QUERY_COLLECTOR: {
				msg = decodeQueryCollectorRsp(pdu, off, len);
				break;
			}
			case FC_SET_COLLECTOR: {
				msg = decodeSetCollectorRsp(pdu, off, len);
				break;
			}
			case FC_FORWARD2DEVICE: {
				msg = decodeForward2DeviceRsp(pdu, off, len);
				break;
			}
			case FC_TRIGGER_QUERY_REAL_TIME: {
				msg = decodeTriggerQueryRealTimeRsp(pdu, off, len);
				break;
			}
			case FC_SET_DEIVCE_REG: {
				msg = decodeSetDeviceRegRsp(pdu, off, len);
				break;
			}
			case FC_TRIGGER_QUERY_HISTORY: {
				msg = decodeTriggerQueryHistoryRsp(pdu, off, len);
				break;
			}
			default: {
				if (ELog.isError())
					ELog.error("unsupported fcode, pdu: %s", Net.byte2HexStrSpace(pdu, off, len));
				msg = null;
				break;
			}
		}

		return msg;
	}

	/**
	 * The mirror of decodeC2S: server-to-client frames are requests, so the request decoders are
	 * used.
	 */
	public final static ModBusMsg decodeS2C(byte[] pdu, int off, int len) {
		ModBusMsg msg;

		switch (pdu[off + 7]) {
			case FC_HEARTBEAT: {
				msg = decodeHeartBeatReq(pdu, off, len);
				break;
			}
			case FC_QUERY_COLLECTOR: {
				msg = decodeQueryCollectorReq(pdu, off, len);
				break;
			}
			case FC_SET_COLLECTOR: {
				msg = decodeSetCollectorReq(pdu, off, len);
				break;
			}
			case FC_FORWARD2DEVICE: {
				msg = decodeForward2DeviceReq(pdu, off, len);
				break;
			}
			case FC_TRIGGER_QUERY_REAL_TIME: {
				msg = decodeTriggerQueryRealTimeReq(pdu, off, len);
				break;
			}
			case FC_SET_DEIVCE_REG: {
				msg = decodeSetDeviceRegReq(pdu, off, len);
				break;
			}
			case FC_TRIGGER_QUERY_HISTORY: {
				msg = decodeTriggerQueryHistoryReq(pdu, off, len);
				break;
			}
			default: {
				if (ELog.isError())
					ELog.error("unsupported fcode, pdu: %s", Net.byte2HexStrSpace(pdu, off, len));
				msg = null;
				break;
			}
		}

		return msg;
	}

	public final static RegSegment[] parseSegments(byte[] buf) {
		return parseSegments(buf, 0, buf.length);
	}

	/**
	 * Each segment is a start register, an end register and then one 16-bit value per register in
	 * the inclusive range. Example: sreg 0x0010 and ereg 0x0012 hold 3 values, so the segment
	 * takes 4 + 6 = 10 bytes. The result is null if a segment header is cut short, the range is
	 * inverted or the data runs past the end. Empty input gives an empty array.
	 */
	public final static RegSegment[] parseSegments(byte[] buf, int off, int len) {
		RegSegment[] retv;
		ArrayList<RegSegment> segs = new ArrayList<RegSegment>();

		int eos = off + len;
		int curp = off;
		while (curp < eos) {
			if (eos - curp < 4) {
				if (ELog.isError()) {
					ELog.error("segments format error: %s", Net.byte2HexStrSpace(buf, off, len));
				}
				return null;
			}
			RegSegment seg = new RegSegment();
			int sreg = Net.short2int(Net.byte2short(buf, curp));
			curp += 2;

			int ereg = Net.short2int(Net.byte2short(buf, curp));
			curp += 2;

			if (ereg < sreg) {
				if (ELog.isError()) {
					ELog.error("segments format error: %s", Net.byte2HexStrSpace(buf, off, len));
				}
				return null;
			}

			// Data length in bytes is (ereg - sreg + 1) * 2, and the cursor skips past the data
			// before the bounds check. The values are then read back from curp - l.
			int l = ereg - sreg;
			l++;
			l *= 2;
			curp += l;
			if (off + len - curp < 0) {
				if (ELog.isError()) {
					ELog.error("segments format error: %s", Net.byte2HexStrSpace(buf, off, len));
				}
				return null;
			}
			seg.sreg = (short) sreg;
			seg.ereg = (short) ereg;
			seg.dat = new short[l / 2];
			for (int i = 0; i < seg.dat.length; i++)
				seg.dat[i] = Net.byte2short(buf, curp - l + i * 2);

			segs.add(seg);
		}

		retv = new RegSegment[segs.size()];
		for (int i = 0; i < retv.length; i++)
			retv[i] = segs.get(i);

		return retv;
	}

	/**
	 * Sizes the output as 4 header bytes plus 2 bytes per value for each segment. The sreg/ereg
	 * pair is written as stored and is not checked against dat.length.
	 */
	public final static byte[] segments2bytes(RegSegment[] segs) {
		int l = 0;
		for (int i = 0; i < segs.length; i++) {
			RegSegment seg = segs[i];
			l += 4;
			l += seg.dat.length * 2;
		}

		byte[] retv = new byte[l];
		segments2bytes(segs, retv, 0);

		return retv;
	}

	public final static void segments2bytes(RegSegment[] segs, byte[] buf, int off) {

		for (int i = 0; i < segs.length; i++) {
			RegSegment seg = segs[i];
			System.arraycopy(Net.short2byte(seg.sreg), 0, buf, off, 2);
			off += 2;
			System.arraycopy(Net.short2byte(seg.ereg), 0, buf, off, 2);
			off += 2;
			System.arraycopy(Net.shortArr2byte(seg.dat), 0, buf, off, seg.dat.length * 2);
			off += seg.dat.length * 2;
		}
	}

	/**
	 * 16 bytes: header, six time bytes (year minus 2000 mod 256, month, day, hour, minute, second)
	 * and a 2-byte heartbeat interval. The current time is first shifted back by the default
	 * zone's raw offset, with daylight saving not included, before its fields are read. Example:
	 * year 2024 becomes byte 24.
	 */
	public final static byte[] encodeHeartBeatReq(short tid, short devcode, byte addr, short hbi) {
		final byte[] retv = new byte[16];

		encodeModeBusHeader(tid, devcode, addr, FC_HEARTBEAT, retv);
		Date now = new Date(System.currentTimeMillis() - TimeZone.getDefault().getRawOffset());
		retv[8] = (byte) ((DateUtil.yearInt(now) - 2000) % 256);
		retv[9] = (byte) DateUtil.monthInt(now);
		retv[10] = (byte) DateUtil.dayInt(now);
		retv[11] = (byte) DateUtil.hourInt(now);
		retv[12] = (byte) DateUtil.minuteInt(now);
		// Seconds come from the epoch millis rather than DateUtil: millis / 1000 % 60.
		retv[13] = (byte) (now.getTime() / 1000 % 60);

		System.arraycopy(Net.short2byte(hbi), 0, retv, 14, 2);

		return retv;
	}

	public final static byte[] encodeHeartBeatReq(short tid, short devcode, byte addr, byte y, byte m, byte d, byte h,
			byte mi, byte s, short hbi) {
		final byte[] retv = new byte[16];

		encodeModeBusHeader(tid, devcode, addr, FC_HEARTBEAT, retv);

		retv[8] = y;
		retv[9] = m;
		retv[10] = d;
		retv[11] = h;
		retv[12] = mi;
		retv[13] = s;

		System.arraycopy(Net.short2byte(hbi), 0, retv, 14, 2);

		return retv;
	}

	/**
	 * Only an exact 16-byte frame is accepted.
	 */
	public final static HeartBeatReq decodeHeartBeatReq(byte[] pdu, int off, int len) {
		if (len != 16) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final HeartBeatReq retv = new HeartBeatReq();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.y = pdu[off + 8];
		retv.m = pdu[off + 9];
		retv.d = pdu[off + 10];
		retv.h = pdu[off + 11];
		retv.mi = pdu[off + 12];
		retv.s = pdu[off + 13];
		retv.interval = Net.byte2short(pdu, off + 14);

		return retv;
	}

	/**
	 * 22 bytes: the header plus COLLECTOR_PN_LEN (14) PN bytes taken from the default-charset
	 * encoding of pn. Bytes after the 14th are dropped, and a PN shorter than 14 bytes makes
	 * arraycopy throw.
	 */
	public final static byte[] encodeHeartBeatRsp(short tid, short devcode, byte addr, String pn) {
		final byte[] retv = new byte[22];

		encodeModeBusHeader(tid, devcode, addr, FC_HEARTBEAT, retv);
		System.arraycopy(pn.getBytes(), 0, retv, 8, 14);

		return retv;
	}

	public final static HeartBeatRsp decodeHeartBeatRsp(byte[] pdu, int off, int len) {
		if (len != 22) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final HeartBeatRsp retv = new HeartBeatRsp();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.pn = new String(pdu, off + 8, 14);

		return retv;
	}

	public final static byte[] encodeQueryCollectorReq(short tid, short devcode, byte addr, byte[] pars) {
		final byte[] retv = new byte[8 + pars.length];

		encodeModeBusHeader(tid, devcode, addr, FC_QUERY_COLLECTOR, retv);
		System.arraycopy(pars, 0, retv, 8, pars.length);

		return retv;
	}

	/**
	 * Needs at least one parameter byte (9 or more). Every byte after the header becomes pars.
	 */
	public final static QueryCollectorReq decodeQueryCollectorReq(byte[] pdu, int off, int len) {
		if (len < 9) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final QueryCollectorReq retv = new QueryCollectorReq();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.pars = new byte[len - 8];
		System.arraycopy(pdu, off + 8, retv.pars, 0, retv.pars.length);

		return retv;
	}

	/**
	 * Layout: header, result code at byte 8, parameter number at byte 9, then optional value
	 * bytes. A null dat gives a bare 10-byte frame.
	 */
	public final static byte[] encodeQueryCollectorRsp(short tid, short devcode, byte addr, byte code, byte par,
			byte[] dat) {
		final byte[] retv = new byte[10 + (dat == null ? 0 : dat.length)];

		encodeModeBusHeader(tid, devcode, addr, FC_QUERY_COLLECTOR, retv);
		retv[8] = code;
		retv[9] = par;
		if (dat != null)
			System.arraycopy(dat, 0, retv, 10, dat.length);

		return retv;
	}

	public final static QueryCollectorRsp decodeQueryCollectorRsp(byte[] pdu, int off, int len) {
		if (len < 10) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final QueryCollectorRsp retv = new QueryCollectorRsp();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.code = pdu[off + 8];
		retv.par = pdu[off + 9];
        // Frames longer than 10 bytes carry a value. If the total equals the header's own length +
        // 6, it is a single frame and the tail is read as text. Otherwise the buffer holds several
        // back-to-back replies, which are merged into JSON. A 10-byte frame leaves dat null.
        retv.dat = len > 10 ? (len == retv.header.len + 6 ? new String(pdu, off + 10, len - 10) : decodeMultiQueryCollectorRsp(pdu, off, len)) : null;
		return retv;
	}

	// 多个连续的查询响应，按参数号汇总为JSON
	private final static String decodeMultiQueryCollectorRsp(byte[] data, int off, int len) {
		// The offset argument doubles as the cursor. Each frame's size is its header length field
		// + 6, so the recursive decode sees a single frame. A frame too short to decode is skipped
		// but still advances the cursor. A repeated parameter number keeps the last value, and
		// keys come from a signed byte, so 0x80 becomes -128.
		Map<Integer, String> pars = new HashMap<Integer, String>();

		int eos = off + len;
		do {
			// Six bytes are needed to reach the length field at offset 4. A truncated tail stops
			// the walk and keeps what was already collected.
			if (eos - off < 6) {
				if (ELog.isError())
					ELog.error("PDU format error: %s", Net.byte2HexStrSpace(data, off, eos - off));
				break;
			}
			int reqlen = (Net.byte2short(data, off + 4) & 0xFFFF) + 6;
			if (reqlen > eos - off) {
				if (ELog.isError())
					ELog.error("PDU format error: %s", Net.byte2HexStrSpace(data, off, eos - off));
				break;
			}
			QueryCollectorRsp rsp = decodeQueryCollectorRsp(data, off, reqlen);
			if (rsp != null)
				pars.put((int)rsp.par, rsp.dat);
			off += reqlen;
		} while (off < eos);

		return Misc.obj2json(pars);
	}
	
	/**
	 * Layout: header, parameter number at byte 8, then the value's default-charset bytes.
	 */
	public final static byte[] encodeSetCollectorReq(short tid, short devcode, byte addr, byte par, String pv) {
		final byte[] d = pv.getBytes();
		final byte[] retv = new byte[9 + d.length];

		encodeModeBusHeader(tid, devcode, addr, FC_SET_COLLECTOR, retv);
		retv[8] = par;
		System.arraycopy(d, 0, retv, 9, d.length);

		return retv;
	}

	/**
	 * At least 10 bytes means a value of one byte or more. The rest of the frame is read as the
	 * value string.
	 */
	public final static SetCollectorReq decodeSetCollectorReq(byte[] data, int off, int len) {
		if (len < 10) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(data, off, len));
			return null;
		}

		final SetCollectorReq retv = new SetCollectorReq();

		retv.header = decodeModBusHeader(data, off, len);
		retv.par = data[off + 8];
		retv.val = new String(data, off + 9, len - 9);

		return retv;
	}
	
	/**
	 * status is written before par, which is the reverse of the argument order.
	 */
	public final static byte[] encodeSetCollectorRsp(short tid, short devcode, byte addr, byte par, byte status) {
		final byte[] retv = new byte[10];

		encodeModeBusHeader(tid, devcode, addr, FC_SET_COLLECTOR, retv);
		retv[8] = status;
		retv[9] = par;
		
		return retv;
	}

	/**
	 * Only exact 10-byte frames are accepted: status at byte 8, parameter at byte 9.
	 */
	public final static SetCollectorRsp decodeSetCollectorRsp(byte[] data, int off, int len) {
		if (len != 10) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(data, off, len));
			return null;
		}

		final SetCollectorRsp retv = new SetCollectorRsp();

		retv.header = decodeModBusHeader(data, off, len);
		retv.status = data[off + 8];
		retv.par = data[off + 9];

		return retv;
	}
	
	/**
	 * The payload is copied unchanged after the header for passing through to a device.
	 */
	public final static byte[] encodeForward2DeviceReq(short tid, short devcode, byte addr, byte[] data) {
		final byte[] retv = new byte[8 + data.length];

		encodeModeBusHeader(tid, devcode, addr, FC_FORWARD2DEVICE, retv);
		System.arraycopy(data, 0, retv, 8, data.length);

		return retv;
	}

	/**
	 * At least one payload byte is required, and everything after the header is copied into dat.
	 */
	public final static Forward2DeviceReq decodeForward2DeviceReq(byte[] pdu, int off, int len) {
		if (len < 9) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final Forward2DeviceReq retv = new Forward2DeviceReq();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.dat = new byte[len - 8];
		System.arraycopy(pdu, off + 8, retv.dat, 0, retv.dat.length);

		return retv;
	}

	public static byte[] encodeForward2DeviceRsp(short tid, short devcode, byte addr, byte[] dat) {
		final byte[] retv = new byte[8 + dat.length];

		encodeModeBusHeader(tid, devcode, addr, FC_FORWARD2DEVICE, retv);
		System.arraycopy(dat, 0, retv, 8, dat.length);

		return retv;
	}

	public final static Forward2DeviceRsp decodeForward2DeviceRsp(byte[] pdu, int off, int len) {
		if (len < 9) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final Forward2DeviceRsp retv = new Forward2DeviceRsp();

		retv.header = decodeModBusHeader(pdu, off, len);

		retv.dat = new byte[len - 8];
		System.arraycopy(pdu, off + 8, retv.dat, 0, retv.dat.length);

		Net.byte2HexStrSpace(retv.dat, 0, retv.dat.length);

		return retv;
	}

	/**
	 * 9 bytes: the header plus a single data-type byte.
	 */
	public final static byte[] encodeTriggerQueryRealTimeReq(short tid, short devcode, byte addr, byte type) {
		final byte[] retv = new byte[9];

		encodeModeBusHeader(tid, devcode, addr, FC_TRIGGER_QUERY_REAL_TIME, retv);
		retv[8] = type;

		return retv;
	}

	public final static TriggerQueryRealTimeReq decodeTriggerQueryRealTimeReq(byte[] pdu, int off, int len) {
		if (len != 9) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final TriggerQueryRealTimeReq retv = new TriggerQueryRealTimeReq();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.type = pdu[off + 8];

		return retv;
	}

	/**
	 * Segment bytes are counted as in segments2bytes. A null or empty array gives a bare 10-byte
	 * frame with only code and type.
	 */
	public final static byte[] encodeTriggerQueryRealTimeRsp(short tid, short devcode, byte addr, byte code, byte type, RegSegment[] data) {
		int l = 0;
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				RegSegment seg = data[i];
				l += 4;
				l += seg.dat.length * 2;
			}
		}

		final byte[] retv = new byte[10 + l];

		encodeModeBusHeader(tid, devcode, addr, FC_TRIGGER_QUERY_REAL_TIME, retv);
		retv[8] = code;
		retv[9] = type;

		if (l != 0)
			segments2bytes(data, retv, 10);

		return retv;
	}

	/**
	 * A 10-byte frame returns with segments left unset. Longer frames have their segment chain
	 * validated (at least 6 bytes, one register, per segment) but are kept as raw bytes that
	 * parseSegments can split later.
	 */
	public final static TriggerQueryRealTimeRsp decodeTriggerQueryRealTimeRsp(byte[] pdu, int off, int len) {
		if (len < 10) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final TriggerQueryRealTimeRsp retv = new TriggerQueryRealTimeRsp();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.code = pdu[off + 8];
		retv.type = pdu[off + 9];

		if (len == 10)
			return retv;

		int curp = off + 10;
		int remain = len - 10;
		while (remain > 0) {
			if (remain < 6) {
				if (ELog.isError())
					ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
				return null;
			}
			int sreg = Net.short2int(Net.byte2short(pdu, curp + 0));
			int ereg = Net.short2int(Net.byte2short(pdu, curp + 2));
			if (ereg < sreg) {
				if (ELog.isError())
					ELog.error("PDU format error, ereg: %04X, sreg: %04X, pdu: %s", ereg, sreg,
							Net.byte2HexStrSpace(pdu, off, len));
				return null;
			}

			// Segment size is 4 + 2 bytes per register. Example: sreg 0x0100 and ereg 0x0101 give
			// 4 + 4 = 8 bytes.
			int dl = ereg - sreg + 1;
			dl *= 2;
			dl += 4;

			// Rejects a segment whose data would run past the frame end.
			if ((off + len - curp) < dl) {
				if (ELog.isError())
					ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
				return null;
			}

			curp += dl;
			remain -= dl;
		}

		retv.segments = new byte[len - 10];
		System.arraycopy(pdu, off + 10, retv.segments, 0, retv.segments.length);

		return retv;
	}

	/**
	 * Layout: header, sreg at bytes 8-9, ereg at bytes 10-11, then the values. The decoder
	 * requires exactly ereg - sreg + 1 values, but this encoder writes dat as given.
	 */
	public final static byte[] encodeSetDeviceRegReq(short tid, short devcode, byte addr, RegSegment seg) {
		// At least one register is required. An empty write is refused with null.
		if (seg == null || seg.dat == null || seg.dat.length < 1) {
			if (ELog.isError())
				ELog.error("RegSegment format error.");
			return null;
		}
		final byte[] retv = new byte[12 + seg.dat.length * 2];

		encodeModeBusHeader(tid, devcode, addr, FC_SET_DEIVCE_REG, retv);
		System.arraycopy(Net.short2byte(seg.sreg), 0, retv, 8, 2);
		System.arraycopy(Net.short2byte(seg.ereg), 0, retv, 10, 2);
		for (int i = 0; i < seg.dat.length; i++) {
			System.arraycopy(Net.short2byte(seg.dat[i]), 0, retv, 12 + i * 2, 2);
		}

		return retv;
	}

	/**
	 * Pairs of bytes become register values through Net.byte2short. An odd trailing byte is
	 * ignored, and fewer than 2 bytes leaves dat empty, so the overload above returns null.
	 */
	public final static byte[] encodeSetDeviceRegReq(short tid, short devcode, byte addr, short sreg, short ereg, byte[] data) {
		RegSegment seg = new RegSegment();
		seg.sreg = sreg;
		seg.ereg = ereg;
		seg.dat = new short[data.length / 2];
		for (int i = 0; i < seg.dat.length; i++) {
			seg.dat[i] = Net.byte2short(data, i * 2);
		}

		return encodeSetDeviceRegReq(tid, devcode, addr, seg);
	}

	/**
	 * The minimum of 14 is one register. The frame must then be exactly 12 + 2 * (ereg - sreg + 1)
	 * bytes, for example 16 for two registers.
	 */
	public final static SetDeviceRegReq decodeSetDeviceRegReq(byte[] pdu, int off, int len) {
		if (len < 14) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final SetDeviceRegReq retv = new SetDeviceRegReq();

		retv.header = decodeModBusHeader(pdu, off, len);

		int sreg = Net.short2int(Net.byte2short(pdu, off + 8));
		int ereg = Net.short2int(Net.byte2short(pdu, off + 10));
		if (ereg < sreg) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		int l = ereg - sreg + 1;
		l *= 2;
		l += 12;
		if (len != l) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		retv.seg.sreg = (short) sreg;
		retv.seg.ereg = (short) ereg;
		retv.seg.dat = new short[(l - 12) / 2];
		for (int i = 0; i < retv.seg.dat.length; i++) {
			retv.seg.dat[i] = Net.byte2short(pdu, off + 12 + i * 2);
		}

		return retv;
	}

	/**
	 * 13 bytes: the header, the echoed register range and a one-byte result code.
	 */
	public final static byte[] encodeSetDeviceRegRsp(short tid, short devcode, byte addr, short sreg, short ereg, byte code) {
		final byte[] retv = new byte[13];

		encodeModeBusHeader(tid, devcode, addr, FC_SET_DEIVCE_REG, retv);

		System.arraycopy(Net.short2byte(sreg), 0, retv, 8, 2);
		System.arraycopy(Net.short2byte(ereg), 0, retv, 10, 2);

		retv[12] = code;

		return retv;
	}

	public final static SetDeviceRegRsp decodeSetDeviceRegRsp(byte[] pdu, int off, int len) {
		if (len != 13) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final SetDeviceRegRsp retv = new SetDeviceRegRsp();

		retv.header = decodeModBusHeader(pdu, off, len);

		retv.sreg = Net.byte2short(pdu, off + 8);
		retv.ereg = Net.byte2short(pdu, off + 10);

		retv.code = pdu[off + 12];

		return retv;
	}

	/**
	 * Both dates are shifted back by the default zone's raw offset and split into year-2000,
	 * month, day, hour, minute and second bytes, as in encodeHeartBeatReq. The byte-level overload
	 * then builds the frame.
	 */
	public final static byte[] encodeTriggerQueryHistoryReq(short tid, short devcode, byte addr, Date start, Date end,
			short interval) {
		Date now = start;
		start = new Date(now.getTime() - TimeZone.getDefault().getRawOffset());
		byte y = (byte) ((DateUtil.yearInt(start) - 2000) % 256);
		byte m = (byte) DateUtil.monthInt(start);
		byte d = (byte) DateUtil.dayInt(start);
		byte h = (byte) DateUtil.hourInt(start);
		byte mi = (byte) DateUtil.minuteInt(start);
		byte s = (byte) (start.getTime() / 1000 % 60);

		now = end;
		end = new Date(now.getTime() - TimeZone.getDefault().getRawOffset());
		byte y0 = (byte) ((DateUtil.yearInt(end) - 2000) % 256);
		byte m0 = (byte) DateUtil.monthInt(end);
		byte d0 = (byte) DateUtil.dayInt(end);
		byte h0 = (byte) DateUtil.hourInt(end);
		byte mi0 = (byte) DateUtil.minuteInt(end);
		byte s0 = (byte) (end.getTime() / 1000 % 60);

		return encodeTriggerQueryHistoryReq(tid, devcode, addr, y, m, d, h, mi, s, y0, m0, d0, h0, mi0, s0, interval);
	}

	/**
	 * 22 bytes: start time at bytes 8-13, end time at bytes 14-19 and interval at bytes 20-21.
	 */
	public final static byte[] encodeTriggerQueryHistoryReq(short tid, short devcode, byte addr, byte y, byte m, byte d,
			byte h, byte mi, byte s, byte y0, byte m0, byte d0, byte h0, byte mi0, byte s0, short interval) {
		final byte[] retv = new byte[22];

		encodeModeBusHeader(tid, devcode, addr, FC_TRIGGER_QUERY_HISTORY, retv);
		retv[8] = y;
		retv[9] = m;
		retv[10] = d;
		retv[11] = h;
		retv[12] = mi;
		retv[13] = s;
		retv[14] = y0;
		retv[15] = m0;
		retv[16] = d0;
		retv[17] = h0;
		retv[18] = mi0;
		retv[19] = s0;
		System.arraycopy(Net.short2byte(interval), 0, retv, 20, 2);
		return retv;
	}

	/**
	 * Only exact 22-byte frames are accepted. Fields y0..s0 hold the start time and y1..s1 the end
	 * time.
	 */
	public final static TriggerQueryHistoryReq decodeTriggerQueryHistoryReq(byte[] pdu, int off, int len) {
		if (len != 22) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final TriggerQueryHistoryReq retv = new TriggerQueryHistoryReq();

		retv.header = decodeModBusHeader(pdu, off, len);
		retv.y0 = pdu[off + 8];
		retv.m0 = pdu[off + 9];
		retv.d0 = pdu[off + 10];
		retv.h0 = pdu[off + 11];
		retv.mi0 = pdu[off + 12];
		retv.s0 = pdu[off + 13];
		retv.y1 = pdu[off + 14];
		retv.m1 = pdu[off + 15];
		retv.d1 = pdu[off + 16];
		retv.h1 = pdu[off + 17];
		retv.mi1 = pdu[off + 18];
		retv.s1 = pdu[off + 19];

		retv.interval = Net.byte2short(pdu, off + 20);

		return retv;
	}

	/**
	 * Converts the date to six time bytes the same way as the request encoder and delegates.
	 */
	public final static byte[] encodeTriggerQueryHistoryRsp(short tid, short devcode, byte addr, byte code, Date d,
			RegSegment[] segs) {
		d = new Date(d.getTime() - TimeZone.getDefault().getRawOffset());

		return encodeTriggerQueryHistoryRsp(tid, devcode, addr, code, (byte) ((DateUtil.yearInt(d) - 2000) % 256),
				(byte) DateUtil.monthInt(d), (byte) DateUtil.dayInt(d), (byte) DateUtil.hourInt(d),
				(byte) DateUtil.minuteInt(d), (byte) (d.getTime() / 1000 % 60), segs);
	}

	/**
	 * With null segs the frame is 9 bytes (header plus code) and carries no timestamp. Otherwise
	 * it adds 6 time bytes and the segments. Example: one segment of two registers gives 9 + 6 + 8
	 * = 23 bytes.
	 */
	public final static byte[] encodeTriggerQueryHistoryRsp(short tid, short devcode, byte addr, byte code, byte y,
			byte m, byte d, byte h, byte mi, byte s, RegSegment[] segs) {
		int l = 0;
		if (segs != null) {
			for (int i = 0; i < segs.length; i++) {
				RegSegment seg = segs[i];
				l += 4;
				l += seg.dat.length * 2;
			}
			l += 6;
		}

		l += 9;

		final byte[] retv = new byte[l];

		encodeModeBusHeader(tid, devcode, addr, FC_TRIGGER_QUERY_HISTORY, retv);

		retv[8] = code;

		if (segs == null)
			return retv;
		retv[9] = y;
		retv[10] = m;
		retv[11] = d;
		retv[12] = h;
		retv[13] = mi;
		retv[14] = s;

		segments2bytes(segs, retv, 15);

		return retv;
	}

	/**
	 * A 9-byte frame carries only the code. Anything longer needs at least 21 bytes (15 fixed plus
	 * one single-register segment of 6). The chain is then validated the same way as in
	 * decodeTriggerQueryRealTimeRsp and kept as raw bytes from offset 15.
	 */
	public final static TriggerQueryHistoryRsp decodeTriggerQueryHistoryRsp(byte[] pdu, int off, int len) {
		if (len < 9) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		final TriggerQueryHistoryRsp retv = new TriggerQueryHistoryRsp();

		retv.header = decodeModBusHeader(pdu, off, len);

		retv.code = pdu[off + 8];

		if (len == 9)
			return retv;

		if (len < 21) {
			if (ELog.isError())
				ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
			return null;
		}

		retv.y = pdu[off + 9];
		retv.m = pdu[off + 10];
		retv.d = pdu[off + 11];
		retv.h = pdu[off + 12];
		retv.mi = pdu[off + 13];
		retv.s = pdu[off + 14];

		int curp = off + 15;
		int remain = len - 15;
		while (remain > 0) {
			if (remain < 6) {
				if (ELog.isError())
					ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
				return null;
			}
			int sreg = Net.short2int(Net.byte2short(pdu, curp + 0));
			int ereg = Net.short2int(Net.byte2short(pdu, curp + 2));
			if (ereg < sreg) {
				if (ELog.isError())
					ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
				return null;
			}

			int dl = ereg - sreg + 1;
			dl *= 2;
			dl += 4;

			if ((off + len - curp) < dl) {
				if (ELog.isError())
					ELog.error("PDU format error: %s", Net.byte2HexStrSpace(pdu, off, len));
				return null;
			}

			curp += dl;
			remain -= dl;
		}
		retv.segments = new byte[len - 15];
		System.arraycopy(pdu, off + 15, retv.segments, 0, retv.segments.length);

		return retv;
	}

	/**
	 * Keeps the high byte of the code, which holds the device type. Example: 0x0211 gives 0x0200.
	 */
	public final static short getDeviceType(short devCode) {
		return (short) (devCode & 0xFF00);
	}

	/**
	 * This check and the three below accept a type constant or any code sharing its high byte, so
	 * 0x0211 also counts as an inverter.
	 */
	public static boolean isCombinerBox(int devType) {
		return devType >= DEVICE_TYPE_COMBINER_BOX && devType <= (DEVICE_TYPE_COMBINER_BOX + 0xFF);
	}

	public static boolean isEnvMonitor(int devType) {
		return devType >= DEVICE_TYPE_ENV_MONITOR && devType <= (DEVICE_TYPE_ENV_MONITOR + 0xFF);
	}

	public static boolean isInverter(int devType) {
		return devType >= DEVICE_TYPE_INVERTER && devType <= (DEVICE_TYPE_INVERTER + 0xFF);
	}

	public static boolean isSupplyMeter(int devType) {
		return devType >= DEVICE_TYPE_SUPPLY_METER && devType <= (DEVICE_TYPE_SUPPLY_METER + 0xFF);
	}
}
