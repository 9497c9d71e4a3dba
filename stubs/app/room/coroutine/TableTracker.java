// Stand-in for the state of Room's InvalidationTracker (private in room-runtime, so it can't be
// pointed at): whether the tracker is initialized and, per observed table, whether its trigger is
// installed and whether the triggers need a sync.
package app.room.coroutine;

public final class TableTracker {
    public boolean initialized;
    public final ObservedTables observedTables;

    public TableTracker(int tableCount) {
        observedTables = new ObservedTables(tableCount);
    }

    public static final class ObservedTables {
        public final boolean[] triggerStates;
        public boolean needsSync;

        public ObservedTables(int tableCount) {
            triggerStates = new boolean[tableCount];
        }
    }
}
