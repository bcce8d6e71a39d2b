// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.util.property;

public final class PropertyUtil {

	private PropertyUtil() {
	}

	// The name as a Java field name: words joined in camel case, first letter in lower case
	public static String buildClassFieldName(String aName) {
		StringBuilder buffer = new StringBuilder();
		for (String aWord : aName.split("[^\\p{Alnum}]+")) {
			if (!aWord.isEmpty()) {
				buffer.append(buffer.length() == 0 ? Character.toLowerCase(aWord.charAt(0)) : Character.toUpperCase(aWord.charAt(0))).append(aWord.substring(1));
			}
		}
		return buffer.toString();
	}
}
