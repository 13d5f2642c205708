package evtevex.rentdream.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The code and message every response of the service carries. A code above zero means success.
 */
public class BaseModel implements Parcelable {

    private String code;
    private String code_msg;

    public BaseModel() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode_msg() {
        return code_msg;
    }

    public void setCode_msg(String code_msg) {
        this.code_msg = code_msg;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in BaseModel(Parcel).
        dest.writeString(this.code);
        dest.writeString(this.code_msg);
    }

    protected BaseModel(Parcel in) {
        this.code = in.readString();
        this.code_msg = in.readString();
    }

    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel source) {
            return new BaseModel(source);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };
}
