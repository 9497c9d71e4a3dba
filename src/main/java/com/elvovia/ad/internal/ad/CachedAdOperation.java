/*
 * Describes one action on a cached ad identified by ccId, with an optional Long timestamp. The
 * action comes from an enum whose numeric codes are fixed explicitly.
 */
package com.elvovia.ad.internal.ad;

// キャッシュされた広告に対する操作を表現します。
public class CachedAdOperation {
    public enum OperationType {
        NONE(0),
        SET_NEXT_PLAYABLE_TIMESTAMP_MS(1),
        DELETE(2),
        ;

        /**
         * Kept apart from ordinal(), so reordering the constants does not change any constant's
         * code.
         */
        public final int code;

        OperationType(int code) {
            this.code = code;
        }
    };

    public final OperationType operationType;
    public final CcId ccId;
    public final Long nextPlayableTimestampMs;

    public CachedAdOperation(
            OperationType operationType,
            CcId ccId,
            Long nextPlayableTimestampMs) {
        this.operationType = operationType;
        this.ccId = ccId;
        this.nextPlayableTimestampMs = nextPlayableTimestampMs;
    }

    @Override
    public String toString() {
        return "CachedAdOperation{"
                + "operationType="
                + this.operationType
                + ", nextPlayableTimestampMs="
                + this.nextPlayableTimestampMs
                + ", ccId="
                + ccId
                + '}';
    }
}
