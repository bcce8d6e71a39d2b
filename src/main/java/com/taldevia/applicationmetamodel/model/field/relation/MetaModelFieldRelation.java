/*
 * Base for fields that point from their owning entity to a destination entity. The relation type
 * is derived once, at construction, from the field type that each subclass passes up, and each
 * subclass supplies its own default field name. The is-methods test the concrete subclass. format
 * appends a one-line indented description, and export adds the relation type and the destination
 * entity's name after the inherited field data.
 */
package com.taldevia.applicationmetamodel.model.field.relation;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.string.StringUtil;

import org.json.JSONObject;

public abstract class MetaModelFieldRelation extends MetaModelField {

	private final RelationType relationType;

	private final MetaModelEntity destinationEntity;

	protected MetaModelFieldRelation(MetaModelEntity anEntity, Integer anOrder, String aName, FieldType aFieldType,
			MetaModelEntity aDestinationEntity) {
		super(anEntity, anOrder, aName, aFieldType);
		// This runs after super(), so getFieldType() already returns the type passed up. Each
		// shown subclass passes a fixed FieldType, so the relation type does not change
		// afterwards.
		relationType = getFieldType().convertAsRelationType();
		destinationEntity = aDestinationEntity;
	}

	public MetaModelEntity getDestinationEntity() {
		return destinationEntity;
	}

	public abstract String getDefaultFieldName();

	/**
	 * These checks test the runtime class, so an instance of a subclass of the named type also
	 * answers true.
	 */
	public boolean isChildMultiple() {
		return (this instanceof MetaModelFieldRelationChildMultiple);
	}

	public boolean isChildSingle() {
		return (this instanceof MetaModelFieldRelationChildSingle);
	}

	public boolean isForeign() {
		return (this instanceof MetaModelFieldRelationForeign);
	}

	public boolean isParent() {
		return (this instanceof MetaModelFieldRelationParent);
	}

	public RelationType getRelationType() {
		return relationType;
	}

	@Override
	public void format(StringBuilder buffer, int aLevel) {
		// Example at level 1: a newline, then the indentation from StringUtil, then
		// RELATION-->Destination(Order), Name(childOrders), Type( followed by the relation type's
		// text and a closing parenthesis.
		buffer.append(new StringBuilder("\n").append(StringUtil.getIndentation(aLevel, 1)).append("RELATION-->")
				.append("Destination(").append(getDestinationEntity().getName()).append(")").append(", Name(")
				.append(getName()).append(")").append(", Type(").append(getRelationType()).append(")").toString());
	}

	@Override
	public void export(JSONObject aJson) {
		// Inherited field data is written first. The destination is exported only by its entity
		// name, not as a nested object.
		super.export(aJson);
		DataTypeToJSONUtil.setEnum(aJson, "relation-type", getRelationType());
		DataTypeToJSONUtil.setString(aJson, "destination", getDestinationEntity().getName());
	}
}
