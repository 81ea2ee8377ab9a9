/*
 * Row item whose getTypeItem always reports the TYPE_COMMERCIAL code defined in Item.
 */
package com.bridelix.adapters.homescreenrecycleradapter;

public class CommericalItem extends Item {

	@Override
	public int getTypeItem() {
		return TYPE_COMMERCIAL;
	}
}
