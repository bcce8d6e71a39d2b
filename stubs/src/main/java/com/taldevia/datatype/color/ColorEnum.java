// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.datatype.color;

public enum ColorEnum {
	BLACK,
	WHITE,
	GREY,
	RED,
	ORANGE,
	YELLOW,
	GREEN,
	BLUE,
	PURPLE,
	PINK,
	BROWN
}
