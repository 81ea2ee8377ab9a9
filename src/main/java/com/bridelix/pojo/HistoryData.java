/*
 * Pairs a text and a bitmap with an int index, using public fields that the accessors only read
 * and write; the text starts empty, the picture null and the index 0.
 */
package com.bridelix.pojo;

import android.graphics.Bitmap;

public class HistoryData {

	public String historyText = "";

	public String getHistoryText() {
		return historyText;
	}

	public void setHistoryText(String historyText) {
		this.historyText = historyText;
	}

	public Bitmap historyPicture;
	public int index;

	public Bitmap getHistoryPicture() {
		return historyPicture;
	}

	public void setHistoryPicture(Bitmap historyPicture) {
		this.historyPicture = historyPicture;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
