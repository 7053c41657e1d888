package com.calmeto.dev.rtu;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.math.BigDecimal;

/** Values of a Modbus-RTU device, decoded from its data area's bytes. */
public class DevDataRtu extends DevData {

    /** Decodes recv (the data area's registers, in order) with the device's fields; null recv decodes nothing. */
    public DevDataRtu(Dev dev, byte[] recv) {
        super(dev);
        if (!(dev instanceof DevRtu) || recv == null) {
            return;
        }
        int base = 0;
        for (RtuSegment s : ((DevRtu) dev).dat) {
            for (Field f : s.field) {
                if (f.struct == null || base + f.seek >= recv.length) {
                    continue;
                }
                try {
                    Object v = f.struct.decode(recv, base + f.seek);
                    if (v instanceof Number) {
                        values.put(f.id, ((Number) v).doubleValue() * f.view);
                    }
                } catch (RuntimeException e) {
                    // a field the bytes do not hold stays without value
                }
            }
            base += (s.rereg - s.rsreg + 1) * 2;
        }
    }

    /** The decoded value as shown: numbers scaled by the field's view, other values as text. */
    public String getViewVal(Object decoded, Field f) {
        if (decoded instanceof Number) {
            BigDecimal v = new BigDecimal(decoded.toString()).multiply(new BigDecimal(Float.toString(f.view)));
            return v.stripTrailingZeros().toPlainString();
        }
        return String.valueOf(decoded);
    }
}
