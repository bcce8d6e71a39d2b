/*
 * Builds the primary-key field of an entity, named "id" with integer type. It is marked generated,
 * generic, non-null, unique, hidden and read-only, and it adds a primary flag when exported to
 * JSON.
 */
package com.taldevia.applicationmetamodel.model.field.typed.primary;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelFieldTypedPrimary extends MetaModelFieldTyped
{

    public static final String FIELD_NAME = "id";
    public static final DataType FIELD_TYPE = DataType.INTEGER;

    public MetaModelFieldTypedPrimary(

            MetaModelEntity aParentEntity)
    {

        super(aParentEntity, -10, FIELD_NAME, FIELD_TYPE);

        getProperties().getModelProperties().setGenerated(true);
        getProperties().getModelProperties().setGeneric(true);

        // The key column accepts no nulls and no duplicate values.
        getProperties().getDatabaseProperties().setNullable(false);
        getProperties().getDatabaseProperties().setUnique(true);

        getProperties().getRightProperties().setVisible(false);
        getProperties().getRightProperties().setEditable(false);

    }

    @Override
    public void export(JSONObject aJson)
    {

        // The parent writes the inherited properties first, then the primary flag is added to the
        // same object.
        super.export(aJson);

        DataTypeToJSONUtil.setBoolean(aJson, "primary", true);

    }

}
