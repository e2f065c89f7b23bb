// Stand-in written for this project: Realm (io.realm) needs its native library and a build-time
// transformer, so it cannot run on the JVM. This stand-in keeps the app's RealmObjects in memory,
// saved as JSON in the app's files directory on each commit (see Realm).
package io.realm;

public abstract class RealmObject {
}
