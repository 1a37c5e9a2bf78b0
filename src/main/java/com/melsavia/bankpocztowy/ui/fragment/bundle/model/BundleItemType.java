/*
 * Kinds of bundle list item, each bound to a fixed integer key from 0 to 3.
 */
package com.melsavia.bankpocztowy.ui.fragment.bundle.model;

public enum BundleItemType {
	ACCOUNT(0),
	ORDER(1),
	CARD(2),
	BUTTON(3);

	private final int key;

	BundleItemType(int key) {
		this.key = key;
	}

	/**
	 * Searches values() linearly; a key with no match throws IllegalArgumentException rather than
	 * returning null.
	 */
	public static BundleItemType forKey(int key) {
		for (BundleItemType bundleItemType : BundleItemType.values()) {
			if (bundleItemType.key() == key) {
				return bundleItemType;
			}
		}
		throw new IllegalArgumentException("Unknown key value");
	}

	public int key() {
		return this.key;
	}
}
