package com.calmeto.dev.rtu;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;

/** A device spoken to with Modbus-RTU: its segments by register area. */
public class DevRtu extends Dev {
    public RtuSegment[] cfg = new RtuSegment[0];
    public RtuSegment[] dat = new RtuSegment[0];
    public RtuSegment[] wo = new RtuSegment[0];
    public RtuSegment[] mixed = new RtuSegment[0];

    private RtuSegment[] area(DevProtocol.RegsArea area) {
        switch (area) {
            case CFG:
                return cfg;
            case DAT:
                return dat;
            case WO:
                return wo;
            default:
                return mixed;
        }
    }

    /** The field that starts at the position's register, in its area. */
    @Override
    public Field getField(Position p) {
        if (p == null) {
            return null;
        }
        for (RtuSegment s : area(p.area)) {
            for (Field f : s.field) {
                if (s.rsreg + f.seek / 2 == p.addr) {
                    return f;
                }
            }
        }
        return null;
    }

    @Override
    public DevData parse(byte[] recv) {
        return new DevDataRtu(this, recv);
    }

    public byte getWfunc(Position p) {
        Field f = getField(p);
        return f == null ? 6 : f.wfunc;
    }

    public byte getWmfunc(Position p) {
        return 16;
    }

    /** The register a write of that position starts at. */
    public short getFiledWsreg(Position p) {
        return (short) p.addr;
    }
}
