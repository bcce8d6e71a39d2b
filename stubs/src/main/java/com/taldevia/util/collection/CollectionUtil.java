// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.util.collection;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtil {

	private CollectionUtil() {
	}

	public static boolean isEmptyOrNull(Object[] anArray) {
		return anArray == null || anArray.length == 0;
	}

	public static boolean isEmptyOrNull(Collection<?> aCollection) {
		return aCollection == null || aCollection.isEmpty();
	}

	public static boolean isEmptyOrNull(Map<?, ?> aMap) {
		return aMap == null || aMap.isEmpty();
	}

	public static int getLength(Collection<?> aCollection) {
		return aCollection == null ? 0 : aCollection.size();
	}
}
