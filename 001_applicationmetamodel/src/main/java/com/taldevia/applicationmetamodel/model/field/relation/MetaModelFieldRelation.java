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
	protected MetaModelFieldRelation(final MetaModelEntity anEntity, final Integer anOrder, final String aName, final RelationType aRelationType, final MetaModelEntity aDestinationEntity) {
		super(anEntity, anOrder, aName, FieldType.RELATION);
		relationType = aRelationType;
		destinationEntity = aDestinationEntity;
	}

	public RelationType getRelationType() {
		return relationType;
	}

	public MetaModelEntity getDestinationEntity() {
		return destinationEntity;
	}

	abstract public String getDefaultFieldName();

	public boolean isChildMultiple() {
		return this instanceof MetaModelFieldRelationChildMultiple;
	}

	public boolean isChildSingle() {
		return this instanceof MetaModelFieldRelationChildSingle;
	}

	public boolean isForeign() {
		return this instanceof MetaModelFieldRelationForeign;
	}

	public boolean isParent() {
		return this instanceof MetaModelFieldRelationParent;
	}

	@Override
	public void toString(final StringBuilder buffer, final int aLevel) {
		buffer.append("\n" + StringUtil.getIndentation(aLevel, 1) + "RELATION-->Destination(" + getDestinationEntity().getName() + "), Name(" + getName() + "), Type("+getRelationType()+")");
	}

	@Override
	public void export(final JSONObject aJson) {
		super.export(aJson);
		DataTypeToJSONUtil.setEnum(aJson, "relation-type", getRelationType());
		DataTypeToJSONUtil.setString(aJson, "destination", getDestinationEntity().getName());
	}
}
