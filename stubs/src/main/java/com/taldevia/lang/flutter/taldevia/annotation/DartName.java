// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.lang.flutter.taldevia.annotation;

// The name that a member takes in the generated Dart code
public @interface DartName {
	String name();
}
