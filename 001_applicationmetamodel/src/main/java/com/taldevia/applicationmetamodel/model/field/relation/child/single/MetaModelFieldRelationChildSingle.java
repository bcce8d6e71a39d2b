package com.taldevia.applicationmetamodel.model.field.relation.child.single;

import com.taldevia.applicationmetamodel.model.IModelModifier;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.RelationType;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import org.json.JSONObject;

public class MetaModelFieldRelationChildSingle extends MetaModelFieldRelation implements IModelModifier {
	private final String reverseName; // For paired field
	private MetaModelFieldRelationParent parentField = null;

	public MetaModelFieldRelationChildSingle(final MetaModelEntity anEntity, final Integer anOrder, final String aName, final String aReverseName, final MetaModelEntity aChildEntity) {
		super(anEntity, anOrder, aName, RelationType.CHILD_SINGLE, aChildEntity);
		reverseName = aReverseName;
	}

	public MetaModelEntity getChildEntity() {
		return getDestinationEntity();
	}

	public MetaModelFieldRelationParent getParentField() {
		return parentField;
	}

	public void setParentField(final MetaModelFieldRelationParent parentField) {
		this.parentField = parentField;
	}

	@Override
	public String getDefaultFieldName() {
		return buildParentToChildFieldName(getChildEntity().getName());
	}

	public static String buildParentToChildFieldName(final String aChildEntityName) {
		return "child" + Util.toUpperCase(aChildEntityName.charAt(0)) + aChildEntityName.substring(1);
	}

	@Override
	public void modifyModel() throws Exception {
		final MetaModelEntity aChildEntity = getDestinationEntity();
		if (aChildEntity.hasField(reverseName)) {
			final MetaModelField anExistingParentField = aChildEntity.getField(reverseName);
			if (!anExistingParentField.isFieldRelationParent())
				throw new Exception("Expect field(" + anExistingParentField.getFullName() + ") of type parent but found field of type: " + anExistingParentField.getFieldType());
		} else {
			final MetaModelFieldRelationParent aChildToParentField = aChildEntity.createFieldRelationParent(-1, reverseName, getEntity());
			aChildToParentField.getProperties().getModelProperties().setGenerated(true);
			setParentField(aChildToParentField);
			aChildToParentField.setChildSingleField(this);
		}
	}

	@Override
	public void export(final JSONObject aJson) {
		super.export(aJson);
		DataTypeToJSONUtil.setString(aJson, "parent-field", getParentField().getName());
	}
}
