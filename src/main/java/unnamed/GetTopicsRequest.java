/*
 * Value object for a topics request that holds one flag; two requests are equal exactly when their
 * flags match.
 */
package unnamed;

public final class GetTopicsRequest {
    public final boolean mShouldRecordObservation;

    public GetTopicsRequest(boolean shouldRecordObservation) {
        this.mShouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof GetTopicsRequest)) return false;
        GetTopicsRequest that = (GetTopicsRequest) object;
        if (that.mShouldRecordObservation != this.mShouldRecordObservation) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the standard Boolean hash, 1231 for true and 1237 for false, to a fixed constant;
        // for example, true gives 1169069415.
        return 1169068184 + (mShouldRecordObservation ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The SDK name in this text is fixed and is not stored in a field.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation="
                + mShouldRecordObservation;
    }
}
