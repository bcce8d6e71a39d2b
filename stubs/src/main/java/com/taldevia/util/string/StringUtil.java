// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.util.string;

import java.util.Collection;
import java.util.stream.Collectors;

public final class StringUtil {

	private StringUtil() {
	}

	public static String getIndentation(int aLevel, int aSize) {
		return " ".repeat(Math.max(0, aLevel * aSize));
	}

	public static boolean isEmptyOrNull(String aString) {
		return aString == null || aString.isEmpty();
	}

	public static String formatAsString(Object anObject) {
		return String.valueOf(anObject);
	}

	public static String formatAsString(Collection<?> aCollection, char aSeparator) {
		if (aCollection == null) {
			return "";
		}
		return aCollection.stream().map(String::valueOf).collect(Collectors.joining(String.valueOf(aSeparator)));
	}
}
