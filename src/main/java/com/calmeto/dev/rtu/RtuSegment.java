package com.calmeto.dev.rtu;

import com.calmeto.dev.core.Field;

/** Registers read with one Modbus-RTU request: read function, first and last register (inclusive), fields. */
public class RtuSegment {
    public byte rfunc;
    public short rsreg;
    public short rereg;
    public Field[] field;
}
