/*
 * Carries the accept decision for one statement id. It can be sent as a Serializable or as an
 * Android Parcelable.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StatementAgreement implements Serializable, Parcelable {

    private boolean accepted;
    private String id;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other corrupts every read.
     */
    protected StatementAgreement(Parcel in) {
        accepted = in.readByte() != 0;
        id = in.readString();
    }

    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<StatementAgreement> CREATOR = new Creator<StatementAgreement>() {
        @Override
        public StatementAgreement createFromParcel(Parcel in) {
            return new StatementAgreement(in);
        }

        @Override
        public StatementAgreement[] newArray(int size) {
            return new StatementAgreement[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (accepted ? 1 : 0));
        dest.writeString(id);
    }
}
