/*
 * Public desc, dat and err fields, plus a nested DatBean holding two picture strings.
 */
package com.calmeto.smarthotwater.guangrebao.mine.bean;

public class ImageBean {

    public String desc;
    public String dat;
    public int err;

    public static class DatBean {

        public String picBig;
        public String picSmall;
    }
}
