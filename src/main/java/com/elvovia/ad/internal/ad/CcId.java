/*
 * Immutable value that identifies a campaign, its version and a creative by three ints.
 * Value-based equals and hashCode let it serve as a map key, and toKey gives a dash-joined string
 * form.
 */
package com.elvovia.ad.internal.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CcId {
    public final int campaignId;
    public final int campaignVersion;
    public final int creativeId;

    /**
     * Joins the three ids with dashes in field order, so campaignId 12, campaignVersion 3 and
     * creativeId 45 give "12-3-45". Negative ids keep their minus sign, so -1, 2, 3 gives
     * "-1-2-3".
     */
    public String toKey() {
        final StringBuilder s = new StringBuilder();
        s.append(this.campaignId);
        s.append("-");
        s.append(this.campaignVersion);
        s.append("-");
        s.append(this.creativeId);
        return s.toString();
    }

    @Override
    @NonNull
    public String toString() {
        return "CcId{" +
                "campaignId=" + this.campaignId +
                ", campaignVersion=" + this.campaignVersion +
                ", creativeId=" + this.creativeId +
                '}';
    }

    public CcId(final int campaignId, final int campaignVersion, final int creativeId) {
        this.campaignId = campaignId;
        this.campaignVersion = campaignVersion;
        this.creativeId = creativeId;
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        if (this == obj) return true;
        // Uses an exact class check instead of instanceof, so an instance of a subclass never
        // equals a CcId.
        if (obj == null || CcId.class != obj.getClass()) return false;
        final CcId b = (CcId) obj;
        if (this.campaignId != b.campaignId) return false;
        if (this.campaignVersion != b.campaignVersion) return false;
        return this.creativeId == b.creativeId;
    }

    @Override
    public int hashCode() {
        // Folds the three ids with multiplier 31 in field order, so ids 1, 2, 3 give (1*31+2)*31+3
        // = 1026.
        int result = this.campaignId;
        result = result * 31 + this.campaignVersion;
        result = result * 31 + this.creativeId;
        return result;
    }
}
