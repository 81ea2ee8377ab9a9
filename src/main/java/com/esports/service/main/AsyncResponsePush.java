/*
 * A separate type from AsyncResponse, so one class can implement both and keep the token reply
 * apart.
 */
package com.esports.service.main;

/**
 * Receives the user service's answer to SendToken on the main thread.
 */
public interface AsyncResponsePush {
    String beginPushResponse(String response);
}
