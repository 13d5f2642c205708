package evtevex.rentdream.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member as the login and join calls send and answer it. Gson fills it by field name, and
 * RTDataUtils.getMap turns it into form fields through its getters.
 */
public class MainModel extends BaseModel implements Parcelable {

    private String member_idx;
    private String member_id;
    private String member_pw;
    private String member_join_type;
    private String device_os;
    private String gcm_key;
    private String member_name;
    private String member_phone;
    private String member_gender;
    private String member_birth;

    public MainModel() {
    }

    public String getMember_idx() {
        return member_idx;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_pw() {
        return member_pw;
    }

    public void setMember_pw(String member_pw) {
        this.member_pw = member_pw;
    }

    public String getMember_join_type() {
        return member_join_type;
    }

    public void setMember_join_type(String member_join_type) {
        this.member_join_type = member_join_type;
    }

    public String getDevice_os() {
        return device_os;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public String getGcm_key() {
        return gcm_key;
    }

    public void setGcm_key(String gcm_key) {
        this.gcm_key = gcm_key;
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
        super.writeToParcel(dest, flags);
        // Write order must match the read order in MainModel(Parcel).
        dest.writeString(this.member_idx);
        dest.writeString(this.member_id);
        dest.writeString(this.member_pw);
        dest.writeString(this.member_join_type);
        dest.writeString(this.device_os);
        dest.writeString(this.gcm_key);
        dest.writeString(this.member_name);
        dest.writeString(this.member_phone);
        dest.writeString(this.member_gender);
        dest.writeString(this.member_birth);
    }

    protected MainModel(Parcel in) {
        super(in);
        this.member_idx = in.readString();
        this.member_id = in.readString();
        this.member_pw = in.readString();
        this.member_join_type = in.readString();
        this.device_os = in.readString();
        this.gcm_key = in.readString();
        this.member_name = in.readString();
        this.member_phone = in.readString();
        this.member_gender = in.readString();
        this.member_birth = in.readString();
    }

    public static final Creator<MainModel> CREATOR = new Creator<MainModel>() {
        @Override
        public MainModel createFromParcel(Parcel source) {
            return new MainModel(source);
        }

        @Override
        public MainModel[] newArray(int size) {
            return new MainModel[size];
        }
    };
}
