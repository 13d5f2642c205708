package evtevex.rentdream.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The identity that KMCWebViewActivity hands back after verification.
 */
public class UserModel implements Parcelable {

    private String member_name;
    private String member_phone;
    private String member_gender;
    private String member_birth;

    public UserModel() {
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getMember_gender() {
        return member_gender;
    }

    public void setMember_gender(String member_gender) {
        this.member_gender = member_gender;
    }

    public String getMember_birth() {
        return member_birth;
    }

    public void setMember_birth(String member_birth) {
        this.member_birth = member_birth;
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
        // Write order must match the read order in UserModel(Parcel).
        dest.writeString(this.member_name);
        dest.writeString(this.member_phone);
        dest.writeString(this.member_gender);
        dest.writeString(this.member_birth);
    }

    protected UserModel(Parcel in) {
        this.member_name = in.readString();
        this.member_phone = in.readString();
        this.member_gender = in.readString();
        this.member_birth = in.readString();
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
