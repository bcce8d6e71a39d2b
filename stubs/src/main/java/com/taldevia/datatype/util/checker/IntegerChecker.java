// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.datatype.util.checker;

public final class IntegerChecker {

	private static final IntegerChecker INSTANCE = new IntegerChecker();

	private IntegerChecker() {
	}

	public static IntegerChecker getInstance() {
		return INSTANCE;
	}

	// Null-safe: null comes before any value
	public int compare(Integer aValue1, Integer aValue2) {
		if (aValue1 == null || aValue2 == null) {
			return aValue1 == aValue2 ? 0 : (aValue1 == null ? -1 : 1);
		}
		return aValue1.compareTo(aValue2);
	}
}
