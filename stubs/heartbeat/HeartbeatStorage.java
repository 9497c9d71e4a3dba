// Stand-in for Firebase's heartbeat storage (Firebase is not in the build); the recorder only holds
// a provider of it.
package heartbeat;

public interface HeartbeatStorage {
}
