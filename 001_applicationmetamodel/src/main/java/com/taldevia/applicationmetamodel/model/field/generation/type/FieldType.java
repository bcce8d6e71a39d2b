package com.taldevia.applicationmetamodel.model.field.generation.type;

public enum FieldType {
	TYPED,
	ENUM,
	TEMPLATE,
	RELATION
}
