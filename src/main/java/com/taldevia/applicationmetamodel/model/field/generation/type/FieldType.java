/*
 * Enumerates the kinds of metamodel field and tags each with a FieldGroup. The static convertFrom
 * methods map DataType, TemplateType and RelationType values to a FieldType by matching constant
 * names. The convertAs methods map back through explicit switches and return null for any constant
 * outside the target type.
 */
package com.taldevia.applicationmetamodel.model.field.generation.type;

import com.taldevia.applicationmetamodel.model.field.relation.RelationType;
import com.taldevia.applicationmetamodel.model.field.template.type.TemplateType;
import com.taldevia.datatype.DataType;

public enum FieldType {

	URL(FieldGroup.TYPED),
	TEXT(FieldGroup.TYPED),
	PASSWORD(FieldGroup.TYPED),
	COLOR(FieldGroup.TYPED),
	EMAIL(FieldGroup.TYPED),
	TEXTAREA(FieldGroup.TYPED),
	BOOLEAN(FieldGroup.TYPED),
	FILEDATA(FieldGroup.TYPED),
	TIME(FieldGroup.TYPED),
	TIMESTAMP(FieldGroup.TYPED),
	CHRONO(FieldGroup.TYPED),
	YEAR(FieldGroup.TYPED),
	MONTH(FieldGroup.TYPED),
	DAY(FieldGroup.TYPED),
	INTEGER(FieldGroup.TYPED),
	DOUBLE(FieldGroup.TYPED),
	LONG(FieldGroup.TYPED),
	BIGDECIMAL(FieldGroup.TYPED),

	ENUM(FieldGroup.ENUM),

	PARENT(FieldGroup.RELATION),
	FOREIGN(FieldGroup.RELATION),
	CHILD_SINGLE(FieldGroup.RELATION),
	CHILD_MULTIPLE(FieldGroup.RELATION),

	COLOREDINDICATOR(FieldGroup.TEMPLATE),
	INDICATOR(FieldGroup.TEMPLATE),
	CONTAINER(FieldGroup.TEMPLATE),

	;

	private final FieldGroup group;

	private FieldType(FieldGroup aGroup) { group = aGroup; }

	public FieldGroup getGroup() { return group; }

	/**
	 * Matching is by name, so valueOf throws IllegalArgumentException when no FieldType shares the
	 * name, and a null argument throws NullPointerException at name().
	 */
	public static FieldType convertFromDataType(DataType aDataType) { return FieldType.valueOf(aDataType.name()); }

	public static FieldType convertFromTemplateType(TemplateType aTemplateType) { return FieldType.valueOf(aTemplateType.name()); }

	public static FieldType convertFromRelationType(RelationType aRelationType) { return FieldType.valueOf(aRelationType.name()); }

	/**
	 * Only the three TEMPLATE-group constants map; any other constant returns null, so callers
	 * must check the result.
	 */
	public TemplateType convertAsTemplateType() { switch (this) {
		case COLOREDINDICATOR: { return TemplateType.COLOREDINDICATOR; }
		case INDICATOR: { return TemplateType.INDICATOR; }
		case CONTAINER: { return TemplateType.CONTAINER; }
		default: return null; } }

	/**
	 * Only the four RELATION-group constants map; any other constant returns null.
	 */
	public RelationType convertAsRelationType() { switch (this) {
		case PARENT: { return RelationType.PARENT; }
		case FOREIGN: { return RelationType.FOREIGN; }
		case CHILD_SINGLE: { return RelationType.CHILD_SINGLE; }
		case CHILD_MULTIPLE: { return RelationType.CHILD_MULTIPLE; }
		default: return null; } }

	/**
	 * Every TYPED constant and ENUM map to the DataType of the same name, so null here means a
	 * relation or template type.
	 */
	public DataType convertAsDataType() {
		switch (this) {
			case URL: { return DataType.URL; }
			case TEXT: { return DataType.TEXT; }
			case PASSWORD: { return DataType.PASSWORD; }
			case COLOR: { return DataType.COLOR; }
			case EMAIL: { return DataType.EMAIL; }
			case TEXTAREA: { return DataType.TEXTAREA; }
			case BOOLEAN: { return DataType.BOOLEAN; }
			case FILEDATA: { return DataType.FILEDATA; }
			case TIME: { return DataType.TIME; }
			case TIMESTAMP: { return DataType.TIMESTAMP; }
			case CHRONO: { return DataType.CHRONO; }
			case YEAR: { return DataType.YEAR; }
			case MONTH: { return DataType.MONTH; }
			case DAY: { return DataType.DAY; }
			case INTEGER: { return DataType.INTEGER; }
			case DOUBLE: { return DataType.DOUBLE; }
			case LONG: { return DataType.LONG; }
			case BIGDECIMAL: { return DataType.BIGDECIMAL; }
			case ENUM: { return DataType.ENUM; }
			default: return null;
		}
	}

}
