// Stand-in for datatransport's priority mapping (datatransport is not in the build): the priority
// stored as a number in the event store's rows.
package priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    public static Priority fromValue(int value) {
        Priority[] priorities = Priority.values();
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }
}
