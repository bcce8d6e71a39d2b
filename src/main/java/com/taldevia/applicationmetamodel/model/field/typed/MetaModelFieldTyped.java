/*
 * Models an entity field that carries a DataType: the constructor derives the parent's FieldType
 * from that DataType, text formatting prints the name and DataType, and JSON export adds the
 * DataType to the parent's output.
 */
package com.taldevia.applicationmetamodel.model.field.typed;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.datatype.DataType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.string.StringUtil;

import org.json.JSONObject;

public class MetaModelFieldTyped extends MetaModelField {

  public static final DataType DEFAULT_DATATYPE = DataType.TEXT;

  private final DataType dataType;

  public MetaModelFieldTyped(final MetaModelEntity aParentEntity, final Integer anOrder, final String aName, final DataType aDataType) {
    // Java requires the super call first, so the field type is computed inline from aDataType
    // before dataType itself is stored.
    super(aParentEntity, anOrder, aName, FieldType.convertFromDataType(aDataType));

    dataType = aDataType;

  }

  public DataType getDataType() {
    return dataType;
  }

  @Override
  public void format(final StringBuilder buffer, final int aLevel) {
    buffer.append("\n" + StringUtil.getIndentation(aLevel, 1) + "FIELD-->Name(" + getName() + "), DataType(" + getDataType() + ")");
  }

  @Override
  public void export(final JSONObject aJson) {
    // The parent's keys are written first, then the "data-type" entry is added to the same object.
    super.export(aJson);
    DataTypeToJSONUtil.setEnum(aJson, "data-type", getDataType());
  }

}
