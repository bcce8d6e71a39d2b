/*
 * Holds a plain reference from the owning entity to a foreign entity. Unlike the child and parent
 * relations, it creates no paired field and only supplies a default name built from the foreign
 * entity's name.
 */
package com.taldevia.applicationmetamodel.model.field.relation.foreign;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.util.Util;

public class MetaModelFieldRelationForeign extends MetaModelFieldRelation {

	public MetaModelFieldRelationForeign(MetaModelEntity anEntity, Integer anOrder, String aName,
			MetaModelEntity aForeignEntity) {
		super(anEntity, anOrder, aName, FieldType.FOREIGN, aForeignEntity);
	}

	public MetaModelEntity getForeignEntity() {
		return getDestinationEntity();
	}

	@Override
	public String getDefaultFieldName() {
		return buildForeignFieldName(getForeignEntity().getName());
	}

	/**
	 * Example: Customer gives foreignCustomer. Only the first character is uppercased, and an
	 * empty name throws from charAt(0).
	 */
	public static String buildForeignFieldName(String aForeignEntityName) {
		return new StringBuilder("foreign").append(Util.toUpperCase(aForeignEntityName.charAt(0)))
				.append(aForeignEntityName.substring(1)).toString();
	}
}
