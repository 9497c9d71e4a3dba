// Stand-in for the Firebase user-agent entries that a heartbeat recorder is given (Firebase is not
// in the build): a library name and version.
package agents;

public final class AgentInfo {
    public final String name;
    public final String version;

    public AgentInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
