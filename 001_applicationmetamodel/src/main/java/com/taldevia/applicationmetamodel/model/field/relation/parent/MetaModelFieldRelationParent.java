package com.taldevia.applicationmetamodel.model.field.relation.parent;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.RelationType;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import org.json.JSONObject;

public class MetaModelFieldRelationParent extends MetaModelFieldRelation {
	private MetaModelFieldRelationChildSingle childSingleField = null;
	private MetaModelFieldRelationChildMultiple childMultipleField = null;

	public MetaModelFieldRelationParent(final MetaModelEntity anEntity, final Integer anOrder, final String aName, final MetaModelEntity aParentEntity) {
		super(anEntity, anOrder, aName, RelationType.PARENT, aParentEntity);
		getProperties().getRightProperties().setEditable(false);
	}

	public MetaModelEntity getParentEntity() {
		return getDestinationEntity();
	}

	public MetaModelFieldRelationChildSingle getChildSingleField() {
		return childSingleField;
	}

	public void setChildSingleField(final MetaModelFieldRelationChildSingle childSingleField) {
		this.childSingleField = childSingleField;
	}

	public MetaModelFieldRelationChildMultiple getChildMultipleField() {
		return childMultipleField;
	}

	public void setChildMultipleField(final MetaModelFieldRelationChildMultiple childMultipleField) {
		this.childMultipleField = childMultipleField;
	}

	@Override
	public String getDefaultFieldName() {
		return buildChildToParentFieldName(getParentEntity().getName());
	}

	public static String buildChildToParentFieldName(final String aParentEntityName) {
		return "parent" + Util.toUpperCase(aParentEntityName.charAt(0)) + aParentEntityName.substring(1);
	}

	@Override
	public void export(final JSONObject aJson) {
		super.export(aJson);
		if (getChildSingleField() != null)
			DataTypeToJSONUtil.setString(aJson, "child-single-field", getChildSingleField().getName());
		if (getChildMultipleField() != null)
			DataTypeToJSONUtil.setString(aJson, "child-multiple-field", getChildMultipleField().getName());
	}
}
