/*
 * Turns the root element of a parsed Modbus-RTU protocol into a DevRtu: root attributes and
 * optional positions first, then each of the four area elements into segments of fields, each
 * field with its decoder and enumeration texts. Absent numeric attributes take defaults through
 * number(), and a text missing in a language falls back to the en_US one.
 */
package com.calmeto.dev.rtu;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.fs.FieldStruct;

import org.dom4j.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import misc.Misc;

/**
 * Reads a Modbus-RTU device protocol file:
 * <pre>
 * &lt;dev protype="RW" vendor="..."&gt;
 *   &lt;optional key="sn" pos="DAT,11,9"/&gt;
 *   &lt;dat&gt;  (also cfg, wo, mixed)
 *     &lt;seg rfunc="3" rsreg="1" rereg="19"&gt;
 *       &lt;field id="..." zh_CN="..." en_US="..." unit="..." disp="1" rw="false" view="0.1"
 *              struct="Fs_..." bits="16" seek="0" ofst="0" wfunc="6"&gt;
 *         &lt;enum key="0" zh_CN="..." en_US="..."/&gt;
 *       &lt;/field&gt;
 * </pre>
 * Numbers may be decimal or 0x-prefixed hex; seek is the byte offset in the segment's data.
 */
public class DevRtuLoader {

    /**
     * devcode and protype come from the caller; writeMultiReg is true only for a case-insensitive
     * "true", so an absent attribute means false.
     */
    public static DevRtu parseDev(Element root, int devcode, DevProtocol.ProType protype) {
        DevRtu dev = new DevRtu();
        dev.devcode = devcode;
        dev.protype = protype;
        dev.vendor = root.attributeValue("vendor");
        dev.writeMultiReg = Boolean.parseBoolean(root.attributeValue("writeMultiReg"));
        for (Element o : root.elements("optional")) {
            dev.optional.put(o.attributeValue("key"), Dev.parsePosition(o.attributeValue("pos")));
        }
        dev.cfg = segments(root.element("cfg"));
        dev.dat = segments(root.element("dat"));
        dev.wo = segments(root.element("wo"));
        dev.mixed = segments(root.element("mixed"));
        return dev;
    }

    private static RtuSegment[] segments(Element area) {
        // An absent area gives an empty array, which keeps every DevRtu area non-null.
        if (area == null) {
            return new RtuSegment[0];
        }
        List<RtuSegment> list = new ArrayList<>();
        for (Element e : area.elements("seg")) {
            RtuSegment s = new RtuSegment();
            s.rfunc = (byte) number(e.attributeValue("rfunc"), 3);
            s.rsreg = (short) number(e.attributeValue("rsreg"), 0);
            // With no rereg the segment is one register long, e.g. rsreg="0x10" alone reads
            // register 16 through 16.
            s.rereg = (short) number(e.attributeValue("rereg"), s.rsreg);
            List<Field> fields = new ArrayList<>();
            for (Element f : e.elements("field")) {
                fields.add(field(f));
            }
            s.field = fields.toArray(new Field[0]);
            list.add(s);
        }
        return list.toArray(new RtuSegment[0]);
    }

    private static Field field(Element e) {
        Field f = new Field();
        f.id = e.attributeValue("id");
        f.i18n = i18n(e);
        f.unit = e.attributeValue("unit");
        f.disp = number(e.attributeValue("disp"), 0);
        f.rw = Boolean.parseBoolean(e.attributeValue("rw"));
        f.view = e.attributeValue("view") == null ? 1.0F : Float.parseFloat(e.attributeValue("view"));
        // bits defaults to 16 and reaches a decoder with an int constructor as a byte count, e.g.
        // bits="32" gives 4; an unknown struct name leaves struct null, and DevDataRtu skips such
        // fields.
        f.struct = FieldStruct.newInstance(e.attributeValue("struct"), number(e.attributeValue("bits"), 16));
        f.seek = number(e.attributeValue("seek"), 0);
        f.ofst = number(e.attributeValue("ofst"), 0);
        f.wfunc = (byte) number(e.attributeValue("wfunc"), 6);
        // With no enum children, enumval stays null rather than an empty map.
        if (!e.elements("enum").isEmpty()) {
            f.enumval = new HashMap<>();
            for (Element v : e.elements("enum")) {
                Field.EnumFieldDesc d = new Field.EnumFieldDesc();
                d.i18n = i18n(v);
                f.enumval.put(v.attributeValue("key"), d);
            }
        }
        return f;
    }

    /** The element's texts in I18nSupport order. */
    private static String[] i18n(Element e) {
        DevProtocol.I18nSupport[] langs = DevProtocol.I18nSupport.values();
        String[] texts = new String[langs.length];
        for (DevProtocol.I18nSupport l : langs) {
            String t = e.attributeValue(l == DevProtocol.I18nSupport.ZH_CN ? "zh_CN" : "en_US");
            // A missing text takes the en_US one, e.g. a field with only en_US shows that text
            // under Chinese too; with neither attribute, the entry is null.
            texts[l.ordinal()] = t != null ? t : e.attributeValue("en_US");
        }
        return texts;
    }

    private static int number(String s, int dflt) {
        if (s == null) {
            return dflt;
        }
        s = s.trim();
        // Only 0x or 0X text is read as hex, strictly, so a bad hex digit throws; other text goes
        // through Misc.forceInt_1, and a negative result yields dflt, e.g. "0x1F" gives 31.
        return s.startsWith("0x") || s.startsWith("0X") ? Integer.parseInt(s.substring(2), 16) : Misc.forceInt_1(s) < 0 ? dflt : Misc.forceInt_1(s);
    }
}
