package com.taldevia.applicationmetamodel.model.field.relation.foreign;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.RelationType;
import com.taldevia.util.Util;

public class MetaModelFieldRelationForeign extends MetaModelFieldRelation {
	public MetaModelFieldRelationForeign(final MetaModelEntity anEntity, final Integer anOrder, final String aName, final MetaModelEntity aForeignEntity) {
		super(anEntity, anOrder, aName, RelationType.FOREIGN, aForeignEntity);
	}

	public MetaModelEntity getForeignEntity() {
		return getDestinationEntity();
	}

	@Override
	public String getDefaultFieldName() {
		return buildForeignFieldName(getForeignEntity().getName());
	}

	public static String buildForeignFieldName(final String aForeignEntityName) {
		return "foreign" + Util.toUpperCase(aForeignEntityName.charAt(0)) + aForeignEntityName.substring(1);
	}

}
