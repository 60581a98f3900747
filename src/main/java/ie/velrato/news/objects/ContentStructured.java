/*
 * Carries three text fields of an article between Android components. Gson fills them from JSON,
 * and the Parcelable members write them out and rebuild them.
 */
package ie.velrato.news.objects;

import android.os.Parcel;
import android.os.Parcelable;

/** An article's "content_structured" object (filled by Gson): review metadata. */
public class ContentStructured implements Parcelable {

    private String other_ids;
    private String provider;
    private String details;

    public String getOtherIds() {
        return other_ids;
    }

    public String getProvider() {
        return provider;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing either order alone swaps values
     * between fields.
     */
    public ContentStructured(Parcel in) {
        other_ids = in.readString();
        provider = in.readString();
        details = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(other_ids);
        dest.writeString(provider);
        dest.writeString(details);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are set.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild objects from a Parcel, so it must stay
     * public and named CREATOR.
     */
    public static final Parcelable.Creator<ContentStructured> CREATOR = new Parcelable.Creator<ContentStructured>() {
        @Override
        public ContentStructured createFromParcel(Parcel source) {
            return new ContentStructured(source);
        }

        @Override
        public ContentStructured[] newArray(int size) {
            return new ContentStructured[size];
        }
    };
}
