/*
 * Callback the user-service tasks, NewsCounter among them, call with their reply text.
 */
package com.esports.service.main;

/**
 * Receives the text answer of a user-service task on the main thread.
 */
public interface AsyncResponse {
    String processFinish(String output);
}
