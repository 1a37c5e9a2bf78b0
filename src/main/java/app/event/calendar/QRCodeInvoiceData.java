/*
 * Carries invoice payment details (sellerNIP, country code, account, gross amount, issuer, title
 * and three extra fields) between Android components as a Parcelable, while Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package app.event.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import lombok.Data;

@Data
public class QRCodeInvoiceData implements Parcelable {

    private String sellerNIP;
    private String countryCode;
    private String sellerAccountNrb;
    private Amount invoiceGrossAmount;
    private String issuerName;
    private String invoiceTitle;
    private String extraFiled1;
    private String extraField2;
    private String extraField3;

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field into the wrong slot.
     */
    protected QRCodeInvoiceData(Parcel in) {
        sellerNIP = in.readString();
        countryCode = in.readString();
        sellerAccountNrb = in.readString();
        // The amount travels as a Serializable, so Amount has to implement Serializable for the
        // parcel round trip to work.
        invoiceGrossAmount = (Amount) in.readSerializable();
        issuerName = in.readString();
        invoiceTitle = in.readString();
        extraFiled1 = in.readString();
        extraField2 = in.readString();
        extraField3 = in.readString();
    }

    public static final Creator<QRCodeInvoiceData> CREATOR = new Creator<QRCodeInvoiceData>() {
        @Override
        public QRCodeInvoiceData createFromParcel(Parcel in) {
            return new QRCodeInvoiceData(in);
        }

        @Override
        public QRCodeInvoiceData[] newArray(int size) {
            return new QRCodeInvoiceData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * The no-argument constructor leaves every field null, to be filled through the generated
     * setters.
     */
    public QRCodeInvoiceData() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sellerNIP);
        dest.writeString(countryCode);
        dest.writeString(sellerAccountNrb);
        dest.writeSerializable(invoiceGrossAmount);
        dest.writeString(issuerName);
        dest.writeString(invoiceTitle);
        dest.writeString(extraFiled1);
        dest.writeString(extraField2);
        dest.writeString(extraField3);
    }
}
