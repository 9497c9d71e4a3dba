/*
 * Pairs a CcId with an int score in final fields, and toString prints both.
 */
package com.elvovia.ad.internal.ad;

public class AdScore {
    public final CcId ccId;
    public final int score;

    public AdScore(CcId ccId, int score) {
        this.ccId = ccId;
        this.score = score;
    }

    @Override
    public String toString() {
        return "AdScore{" + "ccId=" + ccId + ", score=" + score + '}';
    }
}
