/*
 * Abstract base for a device protocol description. Subclasses supply getField and parse; the base
 * keeps named register positions, chart positions and error-code lists. It maps a Position plus a
 * value to warning text, a display code or a level, using the Field's ecbit array, its ecenum map,
 * or its enumval map. parsePosition builds a Position from comma-separated text.
 */
package com.calmeto.dev.core;

import java.util.ArrayList;
import java.util.HashMap;

import misc.Misc;
import misc.Net;

// 每个设备都要重写这个抽象基类
public abstract class Dev
{
	public DevProtocol.ProType protype ;
	public String vendor ; // 厂家
	public String[] vendor_i18n ; // 厂家(多语言)
	public String[] vendor_desc_i18n ; // 厂家描述(多语言)
	public int devcode ; // 设备类型
	public String phase ; // 改版
	public boolean writeMultiReg = false ; // 是否用写多个寄存器的命令
	public ArrayList<String> vcode = new ArrayList<String>() ; // 多个固件版本

	// 可选的
	public HashMap<String, Position> optional = new HashMap<String, Position>(); // 可选的
	public HashMap<String, Position> charts = new HashMap<String, Position>(); // 整理的曲线集合
	public ArrayList<Position> errcodeBitx = new ArrayList<Position>(); // 错误代码bit类型
	public ArrayList<Position> errcodeEnum = new ArrayList<Position>(); // 设备状态错误代码
	public boolean dynamic = false; // 是否考虑动态拼装字段
	public boolean protolqone = false;

	public String md5 = null; // 标记

	// 根据位置获取字段
	public abstract Field getField(Position p) ;
	
	// 解析某个设备的协议寄存器, 得到结构体中存储的临时值
	public abstract DevData parse(byte[] recv) ;

	// 获取序列号位置
	public final Position findSerialNumberPosition()
	{
		return optional.get("sn");
	}


	
	// 特定寄存器
	public final Position getOptionalField(String key)
	{
		return optional.get(key);
	}

	// 字符串转换为位置
	public final static Position parsePosition(String se)
	{
		// Needs exactly three comma-separated parts: a RegsArea token, an address and a length. A
		// null input, a wrong part count, an unparsed area, or a negative address or length yields
		// null.
		if(se == null)
			return null ;
		
		String[] ss = se.split(",") ;
		if(ss.length != 3)
			return null ;
		DevProtocol.RegsArea ra = DevProtocol.RegsArea.parse(ss[0]) ;
		if(ra == null)
			return null ;
		int addr = Misc.forceInt_1(ss[1]) ;
		int len = Misc.forceInt_1(ss[2]) ;
		if(addr < 0 || len < 0)
			return null ;
		Position p = new Position(ra, addr, len) ;
		return p ;
	}
	
	public final Field isValidChartPosition(Position pa)
	{
		// Returns the field only when pa compares equal to one of the chart positions. The lookup
		// itself uses pa.
		for(Position p: charts.values())
		{
			if(pa.compare(p))
				return getField(pa) ;
		}

		return null ;
	}

	// 错误代码描述 检测错误或者状态错误代码
	public final String getWarningDesc(DevProtocol.I18nSupport si, Position p, int val)
	{
		Field f = getField(p) ;
		if(f == null)
			return "undefined: " + val ;
		
		// ecbit is checked before ecenum, so a field with both uses bit descriptions. A field with
		// neither gives "undefined: " plus the value.
		if(f.ecbit != null) // bit位数据类型
			return getWarningDesc4Bitx(si, f, p, val) ;
		else
			if(f.ecenum != null)
				return getWarningDesc4Enum(si, f, p, val) ;
			else
				return "undefined: " + val ; // 不存在的错误
	}


	private final String getWarningDesc4Bitx(DevProtocol.I18nSupport si, Field f, Position p, int val)
	{
		// val indexes ecbit directly as the bit number. The description is picked by the
		// language's ordinal in i18n.
		Field.ErrCodeVal icv = f.ecbit[val] ;
		if(icv == null)
			return "undefined: " + val ; // 不存在的错误
		return icv.i18n[si.ordinal()] ;
	}

	private final String getWarningDesc4Enum(DevProtocol.I18nSupport si, Field f, Position p, int val)
	{
		Field.ErrCodeVal icv = f.ecenum.get(val) ;
		if(icv == null)
			return "undefined:" + val ; // 不存在的错误
		return icv.i18n[si.ordinal()] ;
	}

	// 注意与上面的一般的错误代码区分开
	public final String getWarningDesc4Status(DevProtocol.I18nSupport si, Position p, int val)
	{
		// Status text comes from enumval, keyed by the decimal string of val, so val 3 looks up
		// "3". A null position or a missing entry gives "undefined:" plus the value, with no
		// space, unlike getWarningDesc.
		String fail = "undefined:" + val ;
		if(p == null)
			return fail;
		Field f = getField(p) ;

		Field.EnumFieldDesc iceval = null;
		if(f != null && f.enumval != null)
			iceval = f.enumval.get(String.valueOf(val)) ;

		if(iceval == null)
			return fail;
		else
			return iceval.i18n[si.ordinal()] ;
	}


	// 错误代码展示
	public final String getWarningErrCode(Position p, int val)
	{
		Field f = getField(p) ;
		if(f == null)
			return "undefined: " + val ;

		// Bit fields show their viewcode, or "bit:" plus the index when none is set. Every other
		// field shows val in the 0x%08X pattern, i.e. eight uppercase hex digits.
		if(f.ecbit != null) // bit位数据类型
		{
			Field.ErrCodeVal icv = f.ecbit[val] ;
			if(icv != null && icv.viewcode != null)
				return icv.viewcode ;
			return "bit:" + val ;
		}
		return Misc.printf2Str("0x%08X", val) ;
	}

	// 错误级别
	public final DevProtocol.ErrLevel getWarningErrLevel(Position p, int val)
	{
		Field f = getField(p) ;
		if(f == null)
			return null ;
		Field.ErrCodeVal icv = null ;
		
		// Uses the same ecbit-before-ecenum precedence as getWarningDesc. Returns null when the
		// field or its entry is missing.
		if(f.ecbit != null)
		{
			icv = f.ecbit[val] ;
		}
		else if(f.ecenum != null)
		{
			icv = f.ecenum.get(val) ;
		}
		
		return icv == null ? null : icv.lev ;
	}

	@Override
	public String toString()
	{
		return Misc.obj2json(this);
	}

	// 特殊补救手段通过INFO
	public static final String getSnByManual(byte[] info)
	{
		// Info that is not readable ASCII is shown as "err:" plus its hex. The result is cut to at
		// most 32 characters.
		String sn = Misc.isReadableAscii(info)? new String(info): "err:" + Net.byte2HexStr(info) ;
		if(sn.length() > 32)
			sn = sn.substring(0, 32);
		return sn;
	}

}
