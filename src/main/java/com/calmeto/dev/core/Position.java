/*
 * An immutable run of registers that equals another only when area, first address and length all
 * match, so it can key hash maps.
 */
package com.calmeto.dev.core;

import java.util.Objects;

/** A run of registers: area, first address and length. */
public class Position {
    public final DevProtocol.RegsArea area;
    public final int addr;
    public final int len;

    public Position(DevProtocol.RegsArea area, int addr, int len) {
        this.area = area;
        this.addr = addr;
        this.len = len;
    }

    public boolean compare(Position p) {
        return equals(p);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Position)) {
            return false;
        }
        Position p = (Position) o;
        // Enum constants are singletons, so == suffices to compare the areas.
        return area == p.area && addr == p.addr && len == p.len;
    }

    @Override
    public int hashCode() {
        return Objects.hash(area, addr, len);
    }
}
