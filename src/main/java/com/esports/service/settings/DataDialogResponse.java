/*
 * NoDataDialog calls checkData(true) once for each accepted Retry tap and ignores the returned
 * boolean.
 */
package com.esports.service.settings;

/**
 * Answer of the no-data dialog: true when the user asks to download again.
 */
public interface DataDialogResponse {
    boolean checkData(boolean retry);
}
