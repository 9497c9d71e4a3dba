// Stand-in for emoji2's EmojiCompat (emoji2 is not in the build): only the callback that a
// metadata loader reports to.
package androidx.emoji2.text;

public final class f_2 {
    /** Told once: a(error) when the load failed, b(repo) when it succeeded. */
    public abstract static class h_2 {
        public abstract void a(Throwable error);

        public abstract void b(n_2 repo);
    }
}
