// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: there is no push service here, so a
// topic subscription is only kept in memory.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing here; the SDK returns a Task that completes once the subscription is done.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public static Set<String> getSubscribedTopics() {
        return topics;
    }
}
