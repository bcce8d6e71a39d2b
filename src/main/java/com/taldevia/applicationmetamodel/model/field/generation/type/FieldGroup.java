/*
 * Coarse categories; each FieldType constant belongs to one of them.
 */
package com.taldevia.applicationmetamodel.model.field.generation.type;

public enum FieldGroup {

	TYPED,
	ENUM,
	TEMPLATE,
	RELATION

}
