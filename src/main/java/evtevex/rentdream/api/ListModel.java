/*
 * Holds the status code, message and paging counters (page number, list count, total pages) of a
 * list reply, all kept as strings, and carries them across Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the five fields in one fixed order, and CREATOR
 * lets the platform rebuild instances from that stream.
 */
package evtevex.rentdream.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ListModel implements Parcelable {

    private String code;
    private String code_msg;
    private String page_num;
    private String list_count;
    private String total_page;

    public ListModel() {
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

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public String getList_count() {
        return list_count;
    }

    public void setList_count(String list_count) {
        this.list_count = list_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in ListModel(Parcel); swapping two lines
        // would put, say, page_num into code_msg without any error.
        dest.writeString(this.code);
        dest.writeString(this.code_msg);
        dest.writeString(this.page_num);
        dest.writeString(this.list_count);
        dest.writeString(this.total_page);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them; a field written as null
     * reads back as null.
     */
    protected ListModel(Parcel in) {
        this.code = in.readString();
        this.code_msg = in.readString();
        this.page_num = in.readString();
        this.list_count = in.readString();
        this.total_page = in.readString();
    }

    public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
        @Override
        public ListModel createFromParcel(Parcel source) {
            return new ListModel(source);
        }

        @Override
        public ListModel[] newArray(int size) {
            return new ListModel[size];
        }
    };
}
