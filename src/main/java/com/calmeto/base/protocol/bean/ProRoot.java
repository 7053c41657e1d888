/*
 * Describes one data entry: its id, address and length, hints for turning raw bytes into a value
 * such as digits, scale, value and BCD types and byte order, labels and enumeration tables, and
 * the raw bytes last held for it. Several getters replace a missing value with a default, and
 * getLength also stores that default, which changes how setData later checks byte counts. setData
 * accepts only arrays sized at two bytes per length unit, while setData2 stores any array.
 */
package com.calmeto.base.protocol.bean;

import java.util.Arrays;

public class ProRoot {
    private String id;//ID
    private int address;//地址
    private Integer digits; //小数点位数
    private Integer valueType;//数据类型 int=0,bcd=1
    private String iconName;//icon链接名称
    private String units;//单位
    private String subTitle;
    private Double scale;//扩大缩小倍
    private ProTitle title;//名称
    private String subModels;//有效子型号
    private Integer length;//长度
    private String spaceMark;//数组取值标记
    private int versionType;//版本专使用区别标记
    private Integer bcdType;//显示格式 year=0,month=1,day=2,date=3,time=4
    private String remark;//备注
    private int byteSort;//字节序  //(0, "Normal Sort"), 正常 //(1, "Reversed Sort"), 反转
    /**
     * The field name matches its type name, so the setter assigns it without this.
     */
    private RangeEnumerationStrings RangeEnumerationStrings;//区间枚举类
    private String enumerationStr;//枚举默认显示键值
    private EnumerationString enumerationStrings;//枚举类
    private String stepEnumeration;//枚举步骤key

    /**
     * funNumber and data carry no default, and data stays null until a setter stores an array.
     */
    private int funNumber;
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Stores data only when it is null, when length is unset, or when it holds exactly two
        // bytes per length unit. For length 3, only a 6-byte array is kept; any other size is
        // ignored and the previous data stays in place. The check reads the field directly, so a
        // length of 0 accepts only an empty array.
        if (data == null || length == null || data.length == length * 2) {
            this.data = data;
        }
    }
    /**
     * Stores any array, including one whose size does not match length.
     */
    public void setData2(byte[] data) {
        this.data = data;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getBcdType() {
        // Returns -1 when no BCD type was set.
        if (bcdType == null)
            return -1;
        return bcdType;
    }

    public void setBcdType(Integer bcdType) {
        this.bcdType = bcdType;
    }

    public int getFunNumber() {
        return funNumber;
    }

    public void setFunNumber(int funNumber) {
        this.funNumber = funNumber;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public Integer getDigits() {
        // Returns 0 when no digits were set. setDigits takes an int, so digits cannot be set back
        // to null.
        if (digits == null)
            return 0;
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public Integer getValueType() {
        return valueType;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getSubTitle() {
        return subTitle;
    }



    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Double getScale() {
        // A missing scale counts as 1.0, so callers always get a non-null factor.
        if (scale == null)
            return 1.0;
        return scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public ProTitle getTitle() {
        return title;
    }

    public void setTitle(ProTitle title) {
        this.title = title;
    }

    public RangeEnumerationStrings getRangeEnumerationStrings() {
        return RangeEnumerationStrings;
    }

    public void setRangeEnumerationStrings(RangeEnumerationStrings rangeEnumerationStrings) {
        RangeEnumerationStrings = rangeEnumerationStrings;
    }

    public String getSubModels() {
        return subModels;
    }

    public void setSubModels(String subModels) {
        this.subModels = subModels;
    }

    public int getByteSort() {
        return byteSort;
    }

    public void setByteSort(int byteSort) {
        this.byteSort = byteSort;
    }

    public Integer getLength() {
        // A null or 0 length is replaced by 1 and written back to the field. After this call,
        // setData accepts only 2-byte arrays where it previously accepted any size, or for 0, only
        // empty ones.
        if (length == null || length == 0)
            length = 1;
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public String getSpaceMark() {
        // An empty mark is returned as null, so callers need to test only for null.
        if (spaceMark == null || spaceMark.length() <= 0) {
            return null;
        }
        return spaceMark;
    }

    public void setSpaceMark(String spaceMark) {
        this.spaceMark = spaceMark;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public EnumerationString getEnumerationStrings() {
        return enumerationStrings;
    }

    public void setEnumerationStrings(EnumerationString enumerationStrings) {
        if (enumerationStrings == null)
            this.enumerationStrings = null;
        else
            this.enumerationStrings = enumerationStrings;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnumerationStr() {
        return enumerationStr;
    }

    public void setEnumerationStr(String enumerationStr) {
        this.enumerationStr = enumerationStr;
    }

    public String getStepEnumeration() {
        return stepEnumeration;
    }

    public void setStepEnumeration(String stepEnumeration) {
        this.stepEnumeration = stepEnumeration;
    }

    /**
     * Prints a short form. Unlike toString, it calls title.toString() directly and throws
     * NullPointerException when title is null.
     */
    public String toString2() {
        return "ProRoot{" +
                "id='" + id + '\'' +
                ", address=" + address +
                ", length=" + length +
                ", title=" + title.toString() +
                ", funNumber=" + funNumber +
                '}';
    }
    /**
     * Lists every field. Null objects print as null, and data is shown element by element through
     * Arrays.toString.
     */
    @Override
    public String toString() {
        return "ProRoot{" +
                "id='" + id + '\'' +
                ", address=" + address +
                ", digits=" + digits +
                ", valueType=" + valueType +
                ", iconName='" + iconName + '\'' +
                ", units='" + units + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", scale=" + scale +
                ", title=" + title +
                ", subModels='" + subModels + '\'' +
                ", length=" + length +
                ", spaceMark='" + spaceMark + '\'' +
                ", versionType=" + versionType +
                ", bcdType=" + bcdType +
                ", remark='" + remark + '\'' +
                ", byteSort=" + byteSort +
                ", RangeEnumerationStrings=" + RangeEnumerationStrings +
                ", enumerationStr='" + enumerationStr + '\'' +
                ", enumerationStrings=" + enumerationStrings +
                ", stepEnumeration='" + stepEnumeration + '\'' +
                ", funNumber=" + funNumber +
                ", data=" + Arrays.toString(data) +
                '}';
    }

}
