// Stand-in for an androidx.activity internal of a newer activity version (activity 1.3.1, in the
// build, has no such class), run by the lambda group androidx.activity.TaskRunnable kind 0. Nothing in the
// app constructs one and its job is not known, so d() has nothing to do.
package androidx.activity;

public final class j_2 {
    public static void d(j_2 target) {
    }
}
