/*
 * Carries one filter condition: display text in brandOrPay plus index, position, type and id. It
 * can be passed between components as a Parcelable. Each constructor sets only some fields,
 * leaving the rest null or 0.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class RvConditionBean implements Parcelable {
    String brandOrPay;
    int index, position;
    String type, id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RvConditionBean(String brandOrPay, String type, String id) {
        this.brandOrPay = brandOrPay;
        this.type = type;
        this.id = id;
    }

    public RvConditionBean(String brandOrPay, String type) {
        this.brandOrPay = brandOrPay;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them (brandOrPay, index, type, id), so
     * the two methods must change together. position is not in the parcel, so a restored bean has
     * position 0.
     */
    protected RvConditionBean(Parcel in) {
        brandOrPay = in.readString();
        index = in.readInt();
        type = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandOrPay);
        dest.writeInt(index);
        dest.writeString(type);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds beans from a parcel through the protected constructor; newArray allocates an array
     * of the requested size with every slot null.
     */
    public static final Creator<RvConditionBean> CREATOR = new Creator<RvConditionBean>() {
        @Override
        public RvConditionBean createFromParcel(Parcel in) {
            return new RvConditionBean(in);
        }

        @Override
        public RvConditionBean[] newArray(int size) {
            return new RvConditionBean[size];
        }
    };

    public String getBrandOrPay() {
        return brandOrPay;
    }

    public void setBrandOrPay(String brandOrPay) {
        this.brandOrPay = brandOrPay;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public RvConditionBean(String brandOrPay, int index, String type) {
        this.brandOrPay = brandOrPay;
        this.index = index;
        this.type = type;
    }

    public RvConditionBean(String brandOrPay, int index) {
        this.brandOrPay = brandOrPay;
        this.index = index;
    }

    public RvConditionBean(String brandOrPay) {
        this.brandOrPay = brandOrPay;
    }

    /**
     * Used when both index and position are needed; type and id stay null.
     */
    public RvConditionBean(String brandOrPay, int index, int position) {
        this.brandOrPay = brandOrPay;
        this.index = index;
        this.position = position;
    }


    /**
     * Only brandOrPay and index appear in the text; type, id and position are left out.
     */
    @Override
    public String toString() {
        return "RvConditionBean{" +
                "brandOrPay='" + brandOrPay + '\'' +
                ", index=" + index +
                '}';
    }
}
