// Stand-in for a Room object that the lambda groups androidx.activity.UiRunnable kind 6 and TaskRunnable kind 4
// were built around; the build that made them found it always null, so those kinds only throw, and
// nothing in the app constructs them. The type has no members.
package app.room.coroutine;

public final class PendingQuery {
}
