/*
 * Lets the sponsor click handler drive any bet dialog: show or close it and toggle its progress
 * spinner.
 */
package com.bridelix.fantasygame;

/**
 * A bet dialog as the sponsor link sees it: it can be shown, closed, and show its spinner while
 * it waits.
 */
public interface BetDialogsView {
    void showDialog();

    void removeDialog();

    void showProgress();

    void hideProgress();
}
