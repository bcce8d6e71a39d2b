package com.taldevia.applicationmetamodel.model.field.relation;

/**
 * Kinds of field relation; only CHILD_MULTIPLE relates to many.
 */
public enum RelationType {
	PARENT, // to-one
	FOREIGN, // to-one
	CHILD_SINGLE, // to-one
	CHILD_MULTIPLE // to-many
}
