/*
 * Describes a block by length, a function number string, a start address, a total length and an
 * editable flag, and can be passed through an Android Parcel. writeToParcel writes the function
 * number, then the flag as one byte, then length and start address as a two-element int array. The
 * Parcel constructor reads them back in that same order, which both sides must keep.
 */
package com.calmeto.base.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Segment implements android.os.Parcelable {
    //长度
    private int length;
    //功能码
    private String funNumber;
    //起始地址
    private int startAddress;
    //数据长度
    private int totalLenth;

    /**
     * Leaves funNumber null, all numbers 0 and canEdit false.
     */
    public Segment() {
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    //可编辑
    private boolean canEdit;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getFunNumber() {
        return funNumber;
    }

    public void setFunNumber(String funNumber) {
        this.funNumber = funNumber;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(int startAddress) {
        this.startAddress = startAddress;
    }

    public int getTotalLenth() {
        return totalLenth;
    }

    public void setTotalLenth(int totalLenth) {
        this.totalLenth = totalLenth;
    }

    public static Parcelable.Creator<Segment> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // totalLenth is not written, so a Segment rebuilt from a Parcel has totalLenth 0.
        int[] inLint = new int[2];
        inLint[0] = length;
        inLint[1] = startAddress;
        dest.writeString(funNumber);
        dest.writeByte((byte) (canEdit ? 1 : 0));
        dest.writeIntArray(inLint);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Segments from a Parcel; getCreator
     * returns this same object.
     */
    public static final Parcelable.Creator<Segment> CREATOR = new Parcelable.Creator<Segment>() {

        @Override
        public Segment createFromParcel(Parcel source) {
            return new Segment(source);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }

    };

    public Segment(Parcel source) {
        funNumber = source.readString();
        int[] outLint = new int[2];
        // The flag byte is read before the int array because writeToParcel wrote it first; any
        // nonzero byte counts as true.
        canEdit = source.readByte() != 0;
        source.readIntArray(outLint);

        length = outLint[0];
        startAddress = outLint[1];

    }

    @Override
    public String toString() {
        return "Segment{" +
                "canEdit=" + canEdit +
                ", length=" + length +
                ", funNumber='" + funNumber + '\'' +
                ", startAddress=" + startAddress +
                ", totalLenth=" + totalLenth +
                '}';
    }
}
