// Stand-in for Firebase Installations' persisted entry (Firebase is not in the build): the
// installation id and its registration status.
package persistence;

public final class InstallationEntry {
    public final String id;
    public final int status;

    public InstallationEntry(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public static final class Builder {
        public String id;
        private int status;

        public Builder(InstallationEntry entry) {
            id = entry.id;
            status = entry.status;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public InstallationEntry build() {
            return new InstallationEntry(id, status);
        }
    }
}
