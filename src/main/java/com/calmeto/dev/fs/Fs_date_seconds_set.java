package com.calmeto.dev.fs;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import misc.Dateu;
import misc.Net;

/**
 * Four bytes of seconds since the Unix epoch.
 */
public class Fs_date_seconds_set extends FieldStruct {

	public Fs_date_seconds_set(){
		super(32);
	}

	@Override
	public Object decode(byte[] b, int offset) {
		int i = Net.byte2int(b, offset);
		
		long a = Net.int2long(i);
		
		// Date takes milliseconds, hence the ×1000.
		Date date = new Date(a * 1000);
		
		return Dateu.parseDateyyyyMMddHHmmss(date);
	}

	@Override
	public byte[] encode(String value) {
		try {
			// Parses in the JVM default time zone. Seconds above the int range are stored as unsigned;
			// toIntExact throws ArithmeticException once they exceed four bytes.
			long s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime()/1000;
			return Net.int2byte(s > Integer.MAX_VALUE && s <= 0xFFFFFFFFL ? (int) s : Math.toIntExact(s));
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}
}
