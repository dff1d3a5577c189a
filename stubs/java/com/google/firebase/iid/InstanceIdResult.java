/* Stand-in for the Firebase instance id result (firebase-iid, not served by any registry reachable
 * here): the push registration token of this install. */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
