/*
 * Holds a user's profile as public fields and implements Parcelable, so a MineInfo can be put into
 * an Intent or Bundle. A Parcel stores values without names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order with matching types. A single mismatch
 * shifts every value after it. The nested ControlsBean and ButtonListBean follow the same pattern,
 * and each static CREATOR rebuilds its type by calling that type's protected Parcel constructor.
 */
package com.calmeto.smarthotwater.guangrebao.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <pre>
 *     name    :  MineInfo
 *     describe:  个人信息
 * </pre>
 */

public class MineInfo implements Parcelable {

    public String account;
    public int accountType;
    public String echartNum;
    public String factoryCode;
    public String headPortraitUrl;
    public int id;
    public int isActive;
    public int parentId;
    public String parentName;
    public String remark;
    public int roleId;
    public String roleName;
    public String updateTime;
    public String userAddress;
    public String userCompanyName;
    public String userEmail;
    public String userName;
    public String userPhone;
    public String timeZone;
    public List<ControlsBean> controls;

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only case
     * this bit mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // timeZone and controls are written last
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString records null separately from text, so a null field comes back as null rather
        // than as an empty string.
        dest.writeString(this.account);
        dest.writeInt(this.accountType);
        dest.writeString(this.echartNum);
        dest.writeString(this.factoryCode);
        dest.writeString(this.headPortraitUrl);
        dest.writeInt(this.id);
        dest.writeInt(this.isActive);
        dest.writeInt(this.parentId);
        dest.writeString(this.parentName);
        dest.writeString(this.remark);
        dest.writeInt(this.roleId);
        dest.writeString(this.roleName);
        dest.writeString(this.updateTime);
        dest.writeString(this.userAddress);
        dest.writeString(this.userCompanyName);
        dest.writeString(this.userEmail);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.timeZone);
        // writeTypedList writes the element count, or -1 for a null list, followed by each
        // element's own writeToParcel output. For example, two controls write 2, then a check
        // byte, id and name for each.
        dest.writeTypedList(this.controls);
    }

    /**
     * Restores the fields written above, in the same order, including timeZone and controls.
     */
    protected MineInfo(Parcel in) {
        // Each read must use the same type as the write at that position; for example, reading
        // accountType with readString would misalign every later field.
        this.account = in.readString();
        this.accountType = in.readInt();
        this.echartNum = in.readString();
        this.factoryCode = in.readString();
        this.headPortraitUrl = in.readString();
        this.id = in.readInt();
        this.isActive = in.readInt();
        this.parentId = in.readInt();
        this.parentName = in.readString();
        this.remark = in.readString();
        this.roleId = in.readInt();
        this.roleName = in.readString();
        this.updateTime = in.readString();
        this.userAddress = in.readString();
        this.userCompanyName = in.readString();
        this.userEmail = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.timeZone = in.readString();
        // Consumes exactly what writeTypedList produced, building each element through
        // ControlsBean.CREATOR; a written count of -1 yields a null list.
        this.controls = in.createTypedArrayList(ControlsBean.CREATOR);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<MineInfo> CREATOR = new Parcelable.Creator<MineInfo>() {
        @Override
        public MineInfo createFromParcel(Parcel source) {
            return new MineInfo(source);
        }

        @Override
        public MineInfo[] newArray(int size) {
            return new MineInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field; controls elements print with
        // Object's default toString, since ControlsBean defines none.
        return "MineInfo{" +
                "account='" + account + '\'' +
                ", accountType=" + accountType +
                ", echartNum='" + echartNum + '\'' +
                ", factoryCode='" + factoryCode + '\'' +
                ", headPortraitUrl='" + headPortraitUrl + '\'' +
                ", id=" + id +
                ", isActive=" + isActive +
                ", parentId=" + parentId +
                ", parentName='" + parentName + '\'' +
                ", remark='" + remark + '\'' +
                ", roleId=" + roleId +
                ", roleName='" + roleName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userAddress='" + userAddress + '\'' +
                ", userCompanyName='" + userCompanyName + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", controls=" + controls +
                '}';
    }

    /**
     * One control entry with a checked flag, an id, a name and a nested list of buttons.
     */
    public static class ControlsBean implements Parcelable {
        public boolean check;
        public int id;
        public String name;
        public List<ButtonListBean> buttonList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag is stored as one byte: true writes 1 and false writes 0, and the reader
            // treats any nonzero byte as true.
            dest.writeByte(this.check ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        /**
         * Reads the flag, id and name in the order writeToParcel wrote them.
         */
        protected ControlsBean(Parcel in) {
            this.check = in.readByte() != 0;
            this.id = in.readInt();
            this.name = in.readString();
        }

        public static final Creator<ControlsBean> CREATOR = new Creator<ControlsBean>() {
            @Override
            public ControlsBean createFromParcel(Parcel source) {
                return new ControlsBean(source);
            }

            @Override
            public ControlsBean[] newArray(int size) {
                return new ControlsBean[size];
            }
        };

        /**
         * Same three values and the same parcel layout as ControlsBean: a flag byte, an int id and
         * a string name, with no nested list.
         */
        public static class ButtonListBean implements Parcelable {
            public boolean check;
            public int id;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.check ? (byte) 1 : (byte) 0);
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            /**
             * Must mirror writeToParcel above: byte, then int, then string.
             */
            protected ButtonListBean(Parcel in) {
                this.check = in.readByte() != 0;
                this.id = in.readInt();
                this.name = in.readString();
            }

            public static final Creator<ButtonListBean> CREATOR = new Creator<ButtonListBean>() {
                @Override
                public ButtonListBean createFromParcel(Parcel source) {
                    return new ButtonListBean(source);
                }

                @Override
                public ButtonListBean[] newArray(int size) {
                    return new ButtonListBean[size];
                }
            };
        }
    }
}
