/*
 * Row item whose getTypeItem always reports the TYPE_HEADER code defined in Item.
 */
package com.bridelix.adapters.homescreenrecycleradapter;

public class HeaderItem extends Item {

	@Override
	public int getTypeItem() {
		return TYPE_HEADER;
	}
}
