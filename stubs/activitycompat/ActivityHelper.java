// Stand-in for the androidx.core helper class whose static state TaskRunnable kind 2 reads before it
// recreates an activity (androidx.core keeps it package-private under another name). Nothing sets it.
package activitycompat;

public final class ActivityHelper {
    public static int state;

    private ActivityHelper() {
    }
}
