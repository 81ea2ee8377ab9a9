/*
 * NoInternetDialog calls checkFinish on each button tap and never uses the returned boolean.
 */
package com.esports.service.settings;

/**
 * Answer of the no-internet dialog: true for retry, false for quit.
 */
public interface UtilResponse {
    boolean checkFinish(boolean retry);
}
