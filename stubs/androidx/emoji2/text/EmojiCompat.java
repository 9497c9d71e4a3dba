// Stand-in for emoji2's EmojiCompat (emoji2 is not in the build): only the callback that a
// metadata loader reports to.
package androidx.emoji2.text;

public final class EmojiCompat {
    /** Told once: onFailed(error) when the load failed, onLoaded(repo) when it succeeded. */
    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onFailed(Throwable error);

        public abstract void onLoaded(MetadataRepo repo);
    }
}
